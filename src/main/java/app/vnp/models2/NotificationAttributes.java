/*
 * Holds notification alarm details that Gson maps from the JSON keys alarm, speedLimit and speed,
 * all kept as strings.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationAttributes {

    @SerializedName("alarm")
    @Expose
    private String alarmType;


    @SerializedName("speedLimit")
    @Expose
    private String speedLimit;

    /**
     * The JSON key "speed" fills overSpeed, so getOverSpeed returns that value. Both speed fields
     * hold text and need parsing before any numeric comparison.
     */
    @SerializedName("speed")
    @Expose
    private String overSpeed;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public String getOverSpeed() {
        return overSpeed;
    }

    public void setOverSpeed(String overSpeed) {
        this.overSpeed = overSpeed;
    }
}
