/*
 * Listener contract with one no-argument devicesUpdated callback for implementers.
 */
package app.vnp.interfaces;

public interface DevicesUpdatedDelegate {
    void devicesUpdated();
}
