// Stand-in for android-maps-utils' ClusterManager (for Maps SDK v3 types): not the vendor's code.
// Groups its items by distance on screen at the current zoom: each item not yet taken starts a
// cluster at its position and takes the free items within 100 dp of it (Web-Mercator pixels).
// cluster() regroups and redraws through the renderer; a camera idle at a new zoom does too.
// Marker taps and info-window taps are routed to the cluster and cluster-item listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private static final double MAX_DISTANCE_DP = 100;

    private final Context context;
    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private float clusteredZoom = -1;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this(context, map, new MarkerManager(map));
    }

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.context = context;
        this.map = map;
        this.markerManager = markerManager;
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        markers.setOnMarkerClickListener(marker -> {
            T item = renderer.getClusterItem(marker);
            return item != null && onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        });
        markers.setOnInfoWindowClickListener(marker -> {
            T item = renderer.getClusterItem(marker);
            if (item != null && onClusterItemInfoWindowClickListener != null) {
                onClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            }
        });
        clusterMarkers.setOnMarkerClickListener(marker -> {
            Cluster<T> cluster = renderer.getCluster(marker);
            return cluster != null && onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        });
        clusterMarkers.setOnInfoWindowClickListener(marker -> {
            Cluster<T> cluster = renderer.getCluster(marker);
            if (cluster != null && onClusterInfoWindowClickListener != null) {
                onClusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
            }
        });
        renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        cluster();
    }

    public void setAnimation(boolean animate) {
        renderer.setAnimation(animate);
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Regroups the items at the current zoom and redraws them. */
    public void cluster() {
        // Grouping and rendering run on the calling thread, and callers block until both finish;
        // the library's cluster() hands this work to a background task.
        clusteredZoom = map.getCameraPosition().zoom;
        renderer.onClustersChanged(group(clusteredZoom));
    }

    private Set<Cluster<T>> group(float zoom) {
        // The float zoom is used as it is, so grouping shifts with fractional zoom; the library's
        // distance-based algorithm first truncates the zoom to a whole level.
        double world = 256.0 * Math.pow(2, zoom); // in dp
        double reach = MAX_DISTANCE_DP;
        Set<Cluster<T>> result = new LinkedHashSet<>();
        List<T> free = new ArrayList<>(items);
        while (!free.isEmpty()) {
            T seed = free.remove(0);
            List<T> members = new ArrayList<>();
            members.add(seed);
            double[] s = point(seed.getPosition(), world);
            for (int i = 0; i < free.size(); ) {
                double[] p = point(free.get(i).getPosition(), world);
                double dx = Math.abs(p[0] - s[0]);
                dx = Math.min(dx, world - dx);
                // An item joins when it lies within a circle of this reach around the seed, and it
                // stays with the first seed that takes it; the library searches a square of that
                // span and moves an item to a later cluster whose centre is nearer.
                if (Math.hypot(dx, p[1] - s[1]) <= reach) members.add(free.remove(i));
                else i++;
            }
            result.add(new ItemGroup<>(seed.getPosition(), members));
        }
        return result;
    }

    private static double[] point(LatLng p, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude))));
        return new double[]{(p.longitude + 180.0) / 360.0 * world,
                (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world};
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        markerManager.onInfoWindowClick(marker);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        onClusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
    }

    private static final class ItemGroup<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> members;

        ItemGroup(LatLng position, List<T> members) {
            this.position = position;
            this.members = members;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }
    }
}
