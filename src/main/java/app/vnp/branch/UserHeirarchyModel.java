/*
 * Holds the array of child-user entries from the hierarchy request; the array may be null, which
 * the click handler treats as having no children.
 */
package app.vnp.branch;

public class UserHeirarchyModel {

    UserHeirarchySubModelModel data[];

    public UserHeirarchyModel(UserHeirarchySubModelModel[] data) {
        this.data = data;
    }

    public UserHeirarchySubModelModel[] getData() {
        return data;
    }

    public void setData(UserHeirarchySubModelModel[] data) {
        this.data = data;
    }
}
