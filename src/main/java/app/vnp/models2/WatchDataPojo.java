/*
 * Holds a smart watch's settings: device id, alarm time and on/off switch, a real-time update
 * flag, three phone numbers and a list of WatchContactsPojo contacts. Every value goes into a
 * single constructor. After that, every field except deviceId can be changed through its setter,
 * so deviceId stays as constructed.
 */
package app.vnp.models2;

import app.vnp.WatchContactsPojo;
import java.util.ArrayList;

/**
 * A smart watch's settings, stored as JSON in the session.
 */
public class WatchDataPojo {
    private int deviceId;
    /**
     * Hour and minute are plain ints. Nothing here limits them to 0–23 or 0–59, so callers must
     * keep them in range.
     */
    private int alarmHour;
    private int alarmMinute;
    private boolean alarmOn;
    private boolean realTimeUpdate;
    private String centerNumber;
    private String alertNumber;
    private String sosNumber;
    /**
     * The list passed in is kept as the same object and not copied. Later changes made by the
     * caller show up here, and the getter hands out that same list.
     */
    private ArrayList<WatchContactsPojo> contactsList;

    /**
     * Takes the values in field order. A null contactsList is accepted and stored as null, so
     * readers of getContactsList must handle null.
     */
    public WatchDataPojo(int deviceId, int alarmHour, int alarmMinute, boolean alarmOn, boolean realTimeUpdate,
                         String centerNumber, String alertNumber, String sosNumber,
                         ArrayList<WatchContactsPojo> contactsList) {
        this.deviceId = deviceId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmOn = alarmOn;
        this.realTimeUpdate = realTimeUpdate;
        this.centerNumber = centerNumber;
        this.alertNumber = alertNumber;
        this.sosNumber = sosNumber;
        this.contactsList = contactsList;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public boolean isAlarmOn() {
        return alarmOn;
    }

    public void setAlarmOn(boolean alarmOn) {
        this.alarmOn = alarmOn;
    }

    public boolean isRealTimeUpdate() {
        return realTimeUpdate;
    }

    public void setRealTimeUpdate(boolean realTimeUpdate) {
        this.realTimeUpdate = realTimeUpdate;
    }

    public String getCenterNumber() {
        return centerNumber;
    }

    public void setCenterNumber(String centerNumber) {
        this.centerNumber = centerNumber;
    }

    public String getAlertNumber() {
        return alertNumber;
    }

    public void setAlertNumber(String alertNumber) {
        this.alertNumber = alertNumber;
    }

    public String getSosNumber() {
        return sosNumber;
    }

    public void setSosNumber(String sosNumber) {
        this.sosNumber = sosNumber;
    }

    public ArrayList<WatchContactsPojo> getContactsList() {
        return contactsList;
    }

    public void setContactsList(ArrayList<WatchContactsPojo> contactsList) {
        this.contactsList = contactsList;
    }
}
