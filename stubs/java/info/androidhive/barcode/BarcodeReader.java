// Stand-in for the androidhive barcode-reader library (info.androidhive:barcode-reader, not
// served): not the vendor's code. A plain fragment: no camera here, so it shows a grey area with
// a label and never scans (its host, a BarcodeReaderListener, gets no result from it).
package info.androidhive.barcode;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class BarcodeReader extends Fragment {
    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    public BarcodeReader() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xff303030);
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        view.setText("Barcode camera (stand-in)");
        return view;
    }

    public void playBeep() {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
}
