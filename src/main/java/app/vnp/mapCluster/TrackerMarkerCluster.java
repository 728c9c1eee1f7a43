/*
 * Holds one map marker's data for the clustering library. Position, title and snippet satisfy
 * ClusterItem, while the bitmap and TrackerData travel along for code that draws or handles the
 * marker. No member changes after construction.
 */
package app.vnp.mapCluster;

import android.graphics.Bitmap;

import app.vnp.models2.TrackerData;

import com.google.android.libraries.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class TrackerMarkerCluster implements ClusterItem {

    /**
     * Returned by getPosition, which the clustering library uses to place and group this item.
     */
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private Bitmap mBitmap;
    private TrackerData trackerData;

    /**
     * mIconPicture is stored as the bitmap later returned by getBitmap.
     */
    public TrackerMarkerCluster(LatLng mPosition, String mTitle, String mSnippet, Bitmap mIconPicture, TrackerData trackerData) {
        this.mPosition = mPosition;
        this.mTitle = mTitle;
        this.mSnippet = mSnippet;
        this.mBitmap = mIconPicture;
        this.trackerData = trackerData;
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

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public TrackerData getTrackerData() {
        return trackerData;
    }
}
