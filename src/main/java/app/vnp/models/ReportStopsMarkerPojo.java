/*
 * Bundles a map position, a time gap in seconds, an integer marker type and a title for one
 * marker. The four-argument constructor fills all of them. The no-argument constructor leaves the
 * position and title null and the gap and type at 0.
 */
package app.vnp.models;

import com.google.android.libraries.maps.model.LatLng;

public class ReportStopsMarkerPojo {

    private long timeGapInSeconds;
    private int markerType;
    private LatLng latLng;
    private String title;

    /**
     * Sets the gap and the type to 0 explicitly, although 0 is already Java's default for both
     * fields.
     */
    public ReportStopsMarkerPojo() {
        timeGapInSeconds = 0L;
        markerType = 0;
    }

    public ReportStopsMarkerPojo(LatLng latLng, long timeGapInSeconds, int markerType, String title) {
        this.latLng = latLng;
        this.timeGapInSeconds = timeGapInSeconds;
        this.markerType = markerType;
        setTitle(title);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public long getTimeGapInSeconds() {
        return timeGapInSeconds;
    }

    public void setTimeGapInSeconds(long timeGapInSeconds) {
        this.timeGapInSeconds = timeGapInSeconds;
    }

    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
