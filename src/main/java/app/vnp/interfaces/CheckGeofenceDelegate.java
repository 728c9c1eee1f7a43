/*
 * Callback receiving a whole list of GeofenceResponse objects in one call.
 */
package app.vnp.interfaces;

import app.vnp.models2.GeofenceResponse;

import java.util.List;

public interface CheckGeofenceDelegate {
    void checkGeofence(List<GeofenceResponse> geofenceResponses);
}
