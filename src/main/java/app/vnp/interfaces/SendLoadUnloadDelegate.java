/*
 * Listener contract with one no-argument loadUnloadCompleted callback for implementers.
 */
package app.vnp.interfaces;

public interface SendLoadUnloadDelegate {
    void loadUnloadCompleted();
}
