/*
 * Describes one marker for a stops report. It holds a map position as the maps library's LatLng, a
 * time gap in seconds, an int marker type and a title, set either through the four-argument
 * constructor or through the setters.
 */
package app.vnp.models2;

import com.google.android.libraries.maps.model.LatLng;

public class ReportStopsMarkerPojo {
    private LatLng latLng;
    private long timeGapInSeconds = 0;
    private int markerType = 0;
    private String title;


    /**
     * Leaves latLng and title null and both numbers at 0.
     */
    public ReportStopsMarkerPojo() {
    }

    public ReportStopsMarkerPojo(LatLng latLng, long timeGapInSeconds, int markerType, String title) {
        this.latLng = latLng;
        this.timeGapInSeconds = timeGapInSeconds;
        this.markerType = markerType;
        // Goes through setTitle, which only assigns, so the result matches setting the field
        // directly.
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
