/*
 * Wraps an array of UserHeirarchySubModelModel entries; the constructor and setData store the
 * given array reference, which getData returns.
 */
package app.vnp.models2;

public class UserHeirarchyModel {

    UserHeirarchySubModelModel[] data;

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
