/*
 * Callback pair: no-argument success, and failure carrying an int status.
 */
package app.vnp.interfaces;

public interface GeofenceResponseDelegate {
    void onSuccess();
    void onFailure(int status);
}
