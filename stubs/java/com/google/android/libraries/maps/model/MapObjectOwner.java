// Part of the stand-in for the Maps SDK v3 (not the vendor's API): the link from a marker or
// shape back to the stand-in GoogleMap that holds it, so that setters redraw and remove() drops it.
package com.google.android.libraries.maps.model;

public interface MapObjectOwner {
    void onChanged(Object mapObject);

    void onRemoved(Object mapObject);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
