package app.vnp.helper;

import android.graphics.Bitmap;

import com.google.android.libraries.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A stop marker for clustering: its position, its bitmap (drawn by MarkerClusterRenderer), the
 * stop's length in minutes and its title. The snippet is set later (the stop's address when the
 * marker is tapped).
 */
public class MarkerCluster implements ClusterItem {
    private final LatLng mPosition;
    private final Bitmap mBitmap;
    private final long mMinutes;
    private final String mTitle;
    private String mSnippet;

    public MarkerCluster(LatLng position, Bitmap bitmap, long minutes, String title) {
        mPosition = position;
        mBitmap = bitmap;
        mMinutes = minutes;
        mTitle = title;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public long getMinutes() {
        return mMinutes;
    }
}
