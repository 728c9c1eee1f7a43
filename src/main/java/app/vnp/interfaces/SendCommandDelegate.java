/*
 * Callback pair: no-argument success, and failure carrying an int status code.
 */
package app.vnp.interfaces;

public interface SendCommandDelegate {
    void requestSuccess();
    void requestFailure(int status);
}
