/*
 * Callback passing an ArrayList of Integer values from a vehicle filter.
 */
package app.vnp.interfaces;

import java.util.ArrayList;

public interface NotificationVehicleFilterDelegate {
    void filteredList(ArrayList<Integer> list);
}
