/*
 * Listener contract with one no-argument selectionUpdated callback for implementers.
 */
package app.vnp.interfaces;

public interface VehicleSelectedDelegate {
    void selectionUpdated();
}
