package app.vnp.models2;

import java.util.ArrayList;

/**
 * A sub-user and the ids of its devices, built from the stored user hierarchy.
 */
public class SubUserPojo {
    private String subUserId;
    private String userName;
    private ArrayList<String> deviceIdList;

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceIdList(ArrayList<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
