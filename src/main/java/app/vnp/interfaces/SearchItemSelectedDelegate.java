/*
 * Selection callback handing the chosen TrackerData item to the implementer.
 */
package app.vnp.interfaces;

import app.vnp.models2.TrackerData;

public interface SearchItemSelectedDelegate {
    public void onItemSelected(TrackerData item);
}
