// Stand-in for android-maps-utils' Cluster (for Maps SDK v3 types): not the vendor's code.
package com.google.maps.android.clustering;

import com.google.android.libraries.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
