/*
 * Holds three string lists: parent entries, child entries and child user ids. They are passed in
 * together and can be replaced one at a time. Nothing here ties the lengths or order of the child
 * lists to each other.
 */
package app.vnp.eventBus;

import java.util.ArrayList;

public class UserListEvent {

    private ArrayList<String> parentArrayList;
    private ArrayList<String> childArrayList;
    private ArrayList<String> childUserIdList;

    /**
     * Arguments are stored as given, so a null list stays null and no copy is made.
     */
    public UserListEvent(ArrayList<String> parentArrayList, ArrayList<String> childArrayList, ArrayList<String> childUserIdList) {
        this.parentArrayList = parentArrayList;
        this.childArrayList = childArrayList;
        this.childUserIdList = childUserIdList;
    }

    public ArrayList<String> getParentArrayList() {
        return parentArrayList;
    }

    /**
     * Each setter replaces only its own list and leaves the other two untouched.
     */
    public void setParentArrayList(ArrayList<String> parentArrayList) {
        this.parentArrayList = parentArrayList;
    }

    public ArrayList<String> getChildArrayList() {
        return childArrayList;
    }

    public void setChildArrayList(ArrayList<String> childArrayList) {
        this.childArrayList = childArrayList;
    }
    public ArrayList<String> getChildUserIdList() {
        return childUserIdList;
    }

    public void setChildUserIdList(ArrayList<String> childUserIdList) {
        this.childUserIdList = childUserIdList;
    }
}
