// Stand-in for the ImagePicker library's picking screen: not the vendor's code. No camera or
// gallery here: it writes a small placeholder PNG (a solid grey square, within the asked
// maximum size) to the cache dir and returns RESULT_OK with the file's Uri as the intent data,
// as the callers read it (data.getData()).
// Needs <activity android:name="com.github.dhaval2404.imagepicker.ImagePickerActivity"/>.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerActivity extends Activity {
    private static final int SIDE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int w = SIDE, h = SIDE;
        int maxW = in.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0), maxH = in.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        if (maxW > 0) w = Math.min(w, maxW);
        if (maxH > 0) h = Math.min(h, maxH);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x9e, 0x9e, 0x9e));
        File dir = new File(getCacheDir(), "image_picker");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
