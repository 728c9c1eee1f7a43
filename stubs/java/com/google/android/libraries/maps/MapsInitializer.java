// Stand-in for the Maps SDK v3 MapsInitializer: not the vendor's code. Nothing to load here.
package com.google.android.libraries.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0 (success): the stand-in map needs no service. */
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
