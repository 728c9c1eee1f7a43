/*
 * Carries one parking-mode record from two sources: Gson fills it from the JSON keys named in the
 * @SerializedName annotations, or the second constructor builds it from a stored ParkingModeRealm.
 * All fields but one are copied straight across. The schedule days, which the realm side holds in
 * a form handed to Gson.fromJson, are parsed back into a list of strings. Timestamps and the
 * schedule start and end stay as unparsed strings.
 */
package app.vnp.models;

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
     * No-argument constructor, which Gson can use to create an instance before it assigns the
     * annotated fields.
     */
    public ParkingModeResponsePojo() {
    }

    /**
     * Copies each realm value in through the setters. parkingModeRealm must not be null, because
     * the first call dereferences it.
     */
    public ParkingModeResponsePojo(ParkingModeRealm parkingModeRealm) {
        setDeviceId(parkingModeRealm.getDeviceId());
        setCreatedOn(parkingModeRealm.getCreatedOn());
        setId(parkingModeRealm.getId());
        setParkingMode(parkingModeRealm.isParkingMode());
        setParkingSchedule(parkingModeRealm.isParkingSchedule());

        // Defaults to an empty list so the result never holds null days, even when the realm value
        // is missing or decodes to null.
        List<String> scheduleDays = new ArrayList<>();

        if (parkingModeRealm.getParkingScheduleDays() != null) {

            // The anonymous TypeToken subclass keeps the generic List<String> type, which Gson
            // needs in order to build a list of strings. For example, a stored ["a","b"] becomes a
            // two-element list. Malformed input makes fromJson throw, and nothing here catches it,
            // so the constructor fails.
            Type dataType = new TypeToken<List<String>>() {}.getType();
            List<String> list = new Gson().fromJson(parkingModeRealm.getParkingScheduleDays(), dataType);

            // fromJson can return null, for example for the JSON literal null; in that case the
            // empty default is kept.
            if (list != null) scheduleDays = list;

        }

        setParkingScheduleDays(scheduleDays);


        // Start and end are copied as text, with no parsing and no check that start comes before
        // end.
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
