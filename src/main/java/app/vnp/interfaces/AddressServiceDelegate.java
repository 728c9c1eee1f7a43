/*
 * Listener contract with one no-argument addressFetched callback for implementers to override.
 */
package app.vnp.interfaces;

public interface AddressServiceDelegate {
    void addressFetched();
}
