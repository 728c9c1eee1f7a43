/*
 * Hosts a barcode reader fragment and hands the first scanned value back to the activity that
 * started it. On a scan it beeps, puts the barcode's displayValue in the "scannedImei" extra, sets
 * result code 100046 and finishes. Scan errors and a denied camera permission only show a toast
 * and leave the screen open.
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;

import butterknife.ButterKnife;

import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

public class ScannerActivity extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener {

  BarcodeReader barcodeReader;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_activity_scanner);
    ButterKnife.bind(this);

    // onScanned needs this reference for the beep, and the lookup only works after setContentView
    // has added the fragment from the layout.
    barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_scanner);
  }

  @Override public void onScanned(Barcode barcode) {
    barcodeReader.playBeep();
    Intent intent = new Intent();
    intent.putExtra("scannedImei", barcode.displayValue);
    // The caller has to check for this custom code 100046 rather than RESULT_OK before reading
    // "scannedImei".
    setResult(100046, intent);
    finish();
  }

  /**
   * Bitmap and multi-barcode callbacks are left empty, so onScanned is the one path that returns a
   * result.
   */
  @Override public void onBitmapScanned(final SparseArray<Barcode> barcode) {
  }

  @Override public void onScannedMultiple(final List<Barcode> list) {
  }

  @Override public void onScanError(final String errorMessage) {
    Toast.makeText(ScannerActivity.this, getString(R.string.some_issue_while_scanning_please_try_again), Toast.LENGTH_SHORT).show();
  }

  @Override public void onCameraPermissionDenied() {
    Toast.makeText(ScannerActivity.this, "Camera permission denied!", Toast.LENGTH_LONG).show();
  }
}
