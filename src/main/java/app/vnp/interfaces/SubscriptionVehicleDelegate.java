/*
 * Callback passing two Integer lists, vehicles and group ids, in one call.
 */
package app.vnp.interfaces;

import java.util.ArrayList;

public interface SubscriptionVehicleDelegate {

    public void itemUpdated(ArrayList<Integer> vehicles, ArrayList<Integer> groupid);
}
