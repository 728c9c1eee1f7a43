/*
 * Carries either a user id with a name, or a list of device id strings with a user name, depending
 * on which constructor built it.
 */
package app.vnp.eventBus;

import java.util.ArrayList;

public class UpdateDeviceListEvent{
    String namel;
    String userid;
    private ArrayList<String> deviceIdList;
    private String userName;

    /**
     * Leaves deviceIdList and userName null, so only getUserid and getNamel return values set
     * here.
     */
    public UpdateDeviceListEvent(String userid,String namel){
        this.userid=userid;
        this.namel=namel;
    }
    /**
     * Leaves userid and namel null, so getUserid and getNamel return null for objects built this
     * way.
     */
    public UpdateDeviceListEvent(ArrayList<String> list, String userName) {
        this.userName = userName;
        this.deviceIdList = list;
    }

    public String getUserid(){return userid;}
    public String getNamel() {
        return namel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(ArrayList<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
