// Stand-in for android-maps-utils' ClusterRenderer (for Maps SDK v3 types): not the vendor's code.
// What a ClusterManager asks of its renderer: draw the clusters, and map markers back to them.
package com.google.maps.android.clustering.view;

import com.google.android.libraries.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void setAnimation(boolean animate);

    void onAdd();

    void onRemove();

    Cluster<T> getCluster(Marker marker);

    T getClusterItem(Marker marker);
}
