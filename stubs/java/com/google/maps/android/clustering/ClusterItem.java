// Stand-in for android-maps-utils' ClusterItem (for Maps SDK v3 types): not the vendor's code.
package com.google.maps.android.clustering;

import com.google.android.libraries.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
