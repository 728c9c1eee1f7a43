/*
 * Wraps an array of UserHeirarchySubModelModel; the constructor and setData store the caller's
 * array reference, and getData returns it.
 */
package app.vnp.models;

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
