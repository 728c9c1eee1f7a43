/*
 * Listener contract exposing one no-argument checkAppVersion callback to implementers.
 */
package app.vnp.interfaces;

public interface CheckAppVesionDelegate {
    void checkAppVersion();
}
