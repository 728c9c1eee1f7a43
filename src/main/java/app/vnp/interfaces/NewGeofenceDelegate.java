/*
 * Listener contract with one no-argument updateGeofenceList callback for implementers.
 */
package app.vnp.interfaces;

public interface NewGeofenceDelegate {
    void updateGeofenceList();
}
