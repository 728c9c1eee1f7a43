/*
 * Listener contract with one no-argument markerAdded callback for implementers.
 */
package app.vnp.interfaces;

public interface MarkerAddedDelegate {
    void markerAdded();
}
