/*
 * Callback contract with separate no-argument success and failure notifications.
 */
package app.vnp.interfaces;

public interface APIRequestDelegate {
    void success();
    void failure();
}
