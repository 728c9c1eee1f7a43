/*
 * Describes a tracker refresh: which ids changed, what kind of update to apply, and whether it
 * concerns positions. The update type is a plain int that the constants below name, and neither
 * constructor checks it against them.
 */
package app.vnp.eventBus;

import java.util.ArrayList;

public class SocketToTracker {

    /**
     * Codes for updateType, numbered 0 to 4; any new kind needs a value distinct from these.
     */
    final public static int SHOW_DISCONNECTION_TEXT = 0;
    final public static int UPDATE_ALL = 1;
    final public static int UPDATE_SELECTED = 2;
    final public static int SHOW_CONNECTION_TEXT = 3;
    final public static int REFRESH_ALL = 4;

    private ArrayList<Integer> changedIds;
    private int updateType;
    private boolean isPositionUpdate;

    /**
     * This form leaves isPositionUpdate at its default of false.
     */
    public SocketToTracker(ArrayList<Integer> changedIds, int updateType) {
        this.changedIds = changedIds;
        this.updateType = updateType;
    }

    /**
     * Use this form when the position flag must be true.
     */
    public SocketToTracker(ArrayList<Integer> changedIds, int updateType, boolean isPositionUpdate) {
        this.changedIds = changedIds;
        this.updateType = updateType;
        this.isPositionUpdate = isPositionUpdate;
    }

    public ArrayList<Integer> getChangedIds() {
        return changedIds;
    }

    public void setChangedIds(ArrayList<Integer> changedIds) {
        this.changedIds = changedIds;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public boolean isPositionUpdate() {
        return isPositionUpdate;
    }

    public void setPositionUpdate(boolean positionUpdate) {
        isPositionUpdate = positionUpdate;
    }
}
