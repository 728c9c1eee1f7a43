/*
 * Listener contract with one no-argument updateExtraFields callback for implementers.
 */
package app.vnp.interfaces;

public interface UpdateExtraFieldUIDelegate {
    void updateExtraFields();
}
