/*
 * Carries one parking-mode record for a device and user. It is either filled by Gson from JSON
 * whose keys the SerializedName annotations name, or copied field by field from a stored
 * ParkingModeRealm. The two sources differ in how they hold the schedule days: the stored row
 * keeps them as JSON text, which the copy constructor parses back into a list of strings. Every
 * field carries Expose, so all of them are kept when Gson is set to skip fields without that
 * annotation.
 */
package app.vnp.models2;

import app.vnp.realmModels.ParkingModeRealm;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParkingModeResponsePojo {


    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("device_id")
    @Expose
    private long deviceId;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("parking_mode")
    @Expose
    private boolean parkingMode;
    @SerializedName("parking_schedule")
    @Expose
    private boolean parkingSchedule;
    @SerializedName("parking_schedule_days")
    @Expose
    private List<String> parkingScheduleDays = null;
    @SerializedName("parking_schedule_end_utc")
    @Expose
    private String parkingScheduleEndUtc;
    @SerializedName("parking_schedule_start_utc")
    @Expose
    private String parkingScheduleStartUtc;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    @SerializedName("user_id")
    @Expose
    private long userId;

    /**
     * Gson calls this no-arg constructor when one is present, so field initializers such as the
     * null days list apply before keys are read.
     */
    public ParkingModeResponsePojo() {
    }

    public ParkingModeResponsePojo(ParkingModeRealm parkingModeRealm) {
        setDeviceId(parkingModeRealm.getDeviceId());
        setCreatedOn(parkingModeRealm.getCreatedOn());
        setId(parkingModeRealm.getId());
        setParkingMode(parkingModeRealm.isParkingMode());
        setParkingSchedule(parkingModeRealm.isParkingSchedule());
        // Starts empty so that a missing stored value, or one that parses to null, still yields a
        // non-null list.
        List<String> stringList = new ArrayList<>();
        if (parkingModeRealm.getParkingScheduleDays() != null) {
            // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
            // would drop from a plain List.class.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // A stored value of ["Mon","Tue"] gives a two-element list. fromJson returns null for
            // blank input, and malformed text throws a JsonSyntaxException out of this
            // constructor.
            List<String> stringList1 = new Gson().fromJson(parkingModeRealm.getParkingScheduleDays(), listType);
            if (stringList1 != null) stringList = stringList1;
        }
        setParkingScheduleDays(stringList);
        // Start and end times are copied as strings, with no parsing or time zone conversion.
        setParkingScheduleStartUtc(parkingModeRealm.getParkingScheduleStartUtc());
        setParkingScheduleEndUtc(parkingModeRealm.getParkingScheduleEndUtc());
        setUpdatedOn(parkingModeRealm.getUpdatedOn());
        setUserId(parkingModeRealm.getUserId());

    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isParkingMode() {
        return parkingMode;
    }

    public void setParkingMode(boolean parkingMode) {
        this.parkingMode = parkingMode;
    }

    public boolean isParkingSchedule() {
        return parkingSchedule;
    }

    public void setParkingSchedule(boolean parkingSchedule) {
        this.parkingSchedule = parkingSchedule;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public List<String> getParkingScheduleDays() {
        return parkingScheduleDays;
    }

    public void setParkingScheduleDays(List<String> parkingScheduleDays) {
        this.parkingScheduleDays = parkingScheduleDays;
    }

    public String getParkingScheduleEndUtc() {
        return parkingScheduleEndUtc;
    }

    public void setParkingScheduleEndUtc(String parkingScheduleEndUtc) {
        this.parkingScheduleEndUtc = parkingScheduleEndUtc;
    }

    public String getParkingScheduleStartUtc() {
        return parkingScheduleStartUtc;
    }

    public void setParkingScheduleStartUtc(String parkingScheduleStartUtc) {
        this.parkingScheduleStartUtc = parkingScheduleStartUtc;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
