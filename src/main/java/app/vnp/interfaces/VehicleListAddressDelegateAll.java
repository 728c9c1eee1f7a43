/*
 * No-argument getResult callback, the position-free form of VehicleListAddressDelegate.
 */
package app.vnp.interfaces;

public interface VehicleListAddressDelegateAll {
    public void getResult();
}
