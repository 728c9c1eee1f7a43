/*
 * Callback delivering one android.location.Location per singleLocationUpdate call.
 */
package app.vnp.interfaces;

import android.location.Location;

public interface SingleLocationDelegate {
    void singleLocationUpdate(Location location);
}
