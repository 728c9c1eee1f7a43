/*
 * Click callback passing a list of Integer values plus a boolean isAll flag.
 */
package app.vnp.interfaces;

import java.util.ArrayList;

public interface SelectVehicleDelegate {

    public void itemClick(ArrayList<Integer> clickable, boolean isAll);
}
