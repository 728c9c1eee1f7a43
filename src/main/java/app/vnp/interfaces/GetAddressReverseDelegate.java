/*
 * Callback delivering an address as a single String through onResult.
 */
package app.vnp.interfaces;

public interface GetAddressReverseDelegate {

    void onResult(String address);
}
