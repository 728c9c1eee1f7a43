package app.vnp.helper;

import android.content.Context;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each stop marker with its own bitmap (the stop icon labelled with the stop's length) and
 * title; groups of stops are drawn as the renderer's numbered cluster bubble. A longer stop is
 * drawn above a shorter one where they overlap.
 */
public class MarkerClusterRenderer extends DefaultClusterRenderer<MarkerCluster> {

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<MarkerCluster> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerCluster item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(item.getBitmap()));
        markerOptions.zIndex(item.getMinutes());
    }
}
