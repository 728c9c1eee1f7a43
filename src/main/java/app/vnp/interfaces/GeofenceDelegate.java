/*
 * Selection callback handing the chosen GeofenceResponse item to the implementer.
 */
package app.vnp.interfaces;

import app.vnp.models2.GeofenceResponse;

public interface GeofenceDelegate {

    public void onItemSelected(GeofenceResponse item);
}
