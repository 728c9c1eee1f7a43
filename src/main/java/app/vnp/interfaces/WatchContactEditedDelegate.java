/*
 * Callback passing an edited flag together with a WatchContactsPojo list.
 */
package app.vnp.interfaces;

import app.vnp.WatchContactsPojo;

import java.util.ArrayList;

public interface WatchContactEditedDelegate {
    void isEdited(boolean isEdited, ArrayList<WatchContactsPojo> list);
}
