/*
 * Callback reporting one int adapter position through getResult.
 */
package app.vnp.interfaces;

public interface VehicleListAddressDelegate {
    public void getResult(int adapterPosition);
}
