// Stand-in for android-maps-utils' DefaultClusterRenderer (for Maps SDK v3 types): not the
// vendor's code. Draws each cluster as one marker labelled with its size (when
// shouldRenderAsCluster says so) or else each of its items as its own marker, in the cluster
// manager's two marker collections; subclasses adjust the MarkerOptions before a marker is added.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final Context context;
    private final MarkerManager.Collection itemMarkers;
    private final MarkerManager.Collection clusterMarkers;
    private final Map<T, Marker> markerOfItem = new HashMap<>();
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<Cluster<T>, Marker> markerOfCluster = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private boolean animate = true;
    private IconGenerator iconGenerator;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        itemMarkers = clusterManager.getMarkerCollection();
        clusterMarkers = clusterManager.getClusterMarkerCollection();
    }

    /**
     * Empty here, while the library's renderer sets the marker collections' click listeners at
     * this point, so marker clicks on these collections reach no cluster listener.
     */
    @Override
    public void onAdd() {
    }

    @Override
    public void onRemove() {
        itemMarkers.clear();
        clusterMarkers.clear();
        forget();
    }

    private void forget() {
        markerOfItem.clear();
        itemOfMarker.clear();
        markerOfCluster.clear();
        clusterOfMarker.clear();
    }

    @Override
    public void setAnimation(boolean animate) {
        this.animate = animate;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // Every marker is removed and made again on each change, at once on the calling thread and
        // never animated, whatever setAnimation gave; the library reuses markers that stay put,
        // renders off the main thread and animates moves.
        itemMarkers.clear();
        clusterMarkers.clear();
        forget();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterMarkers.addMarker(options);
                markerOfCluster.put(cluster, marker);
                clusterOfMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = itemMarkers.addMarker(options);
                    markerOfItem.put(item, marker);
                    itemOfMarker.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** Default: the item's title and snippet. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null) markerOptions.title(item.getTitle());
        if (item.getSnippet() != null) markerOptions.snippet(item.getSnippet());
    }

    /** Default: a round bubble showing the cluster size. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        if (iconGenerator == null) {
            iconGenerator = new IconGenerator(context);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setShape(GradientDrawable.OVAL);
            bubble.setColor(0xff2c6fb7);
            iconGenerator.setBackground(bubble);
        }
        // The label is the exact size on a bubble of one fixed colour, where the library shows
        // bucketed labels such as 10+ and shades icons by size.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    public Marker getMarker(T clusterItem) {
        return markerOfItem.get(clusterItem);
    }

    @Override
    public T getClusterItem(Marker marker) {
        return itemOfMarker.get(marker);
    }

    @Override
    public Cluster<T> getCluster(Marker marker) {
        return clusterOfMarker.get(marker);
    }
}
