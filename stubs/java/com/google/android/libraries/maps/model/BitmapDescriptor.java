// Stand-in for the Maps SDK v3 BitmapDescriptor: not the vendor's code. Holds the marker image:
// a bitmap, or a hue for the default pin.
package com.google.android.libraries.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The image, or null for a default pin. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The hue of a default pin (0..360). */
    public float getHue() {
        return hue;
    }
}
