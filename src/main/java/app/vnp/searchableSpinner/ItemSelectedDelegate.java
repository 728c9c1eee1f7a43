package app.vnp.searchableSpinner;

import app.vnp.models2.TrackerData;

/**
 * any activity, fragment, list to implement this interface and get callback with any custom item in onItemSelected method
 */
public interface ItemSelectedDelegate {

    /**
     * Receives the same TrackerData object the adapter holds for the tapped row.
     */
    void onItemSelected(TrackerData item);
}
