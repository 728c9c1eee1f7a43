/*
 * Flattens a ParkingModeResponsePojo into a Realm row keyed by device id. Each field is copied as
 * is, except the schedule days, which become JSON text because the row stores them as a String.
 * After construction the row is read-only: only getters follow.
 */
package app.vnp.realmModels;

import app.vnp.models2.ParkingModeResponsePojo;

import com.google.gson.Gson;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A device's parking mode and schedule, one row per device. The schedule days are kept as a JSON
 * array string.
 */
public class ParkingModeRealm extends RealmObject {

    /**
     * Primary key, so a device has at most one row. The record id below is a plain column, not the
     * key.
     */
    @PrimaryKey
    private long deviceId;
    private long id;
    private long userId;
    private boolean parkingMode;
    private boolean parkingSchedule;
    private String parkingScheduleDays;
    private String parkingScheduleStartUtc;
    private String parkingScheduleEndUtc;
    private String createdOn;
    private String updatedOn;

    public ParkingModeRealm() {
    }

    public ParkingModeRealm(ParkingModeResponsePojo pojo) {
        this.deviceId = pojo.getDeviceId();
        this.id = pojo.getId();
        this.userId = pojo.getUserId();
        this.parkingMode = pojo.isParkingMode();
        this.parkingSchedule = pojo.isParkingSchedule();
        // A null day list stays null instead of becoming the text "null". Otherwise readers must
        // parse the JSON back with Gson to get the days.
        this.parkingScheduleDays = pojo.getParkingScheduleDays() != null ? new Gson().toJson(pojo.getParkingScheduleDays()) : null;
        // Start and end are the server's strings, kept unparsed.
        this.parkingScheduleStartUtc = pojo.getParkingScheduleStartUtc();
        this.parkingScheduleEndUtc = pojo.getParkingScheduleEndUtc();
        this.createdOn = pojo.getCreatedOn();
        this.updatedOn = pojo.getUpdatedOn();
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isParkingMode() {
        return parkingMode;
    }

    public boolean isParkingSchedule() {
        return parkingSchedule;
    }

    public String getParkingScheduleDays() {
        return parkingScheduleDays;
    }

    public String getParkingScheduleStartUtc() {
        return parkingScheduleStartUtc;
    }

    public String getParkingScheduleEndUtc() {
        return parkingScheduleEndUtc;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }
}
