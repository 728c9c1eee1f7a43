// Stand-in for the Maps SDK v3 OnMapReadyCallback: not the vendor's code.
package com.google.android.libraries.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
