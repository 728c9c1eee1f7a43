/*
 * Holds the alarm and event strings of a notification filter reply: a general alarm and value,
 * typed alarms such as shock, power cut, low battery, overspeed, vibration and SOS, ignition and
 * geofence events, and a command result. Gson fills each field from the key in its
 * @SerializedName, so most snake_case JSON keys land in camelCase fields. Every field is a String
 * with a plain getter and setter.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationFilterResponse {

    /**
     * A key missing from the reply leaves its field null, so callers must check for null before
     * comparing. Gson's String reading turns a JSON number or boolean into its text, but an object
     * or array under any key here makes parsing fail.
     */
    @SerializedName("alarm")
    @Expose
    private String alarm;
    /**
     * Underscored keys such as alarm_shock and alarm_lowBattery map to camelCase names here, and
     * the accessors use the Java name, not the key.
     */
    @SerializedName("alarm_shock")
    @Expose
    private String alarmShock;
    @SerializedName("alarm_powerRestored")
    @Expose
    private String alarmPowerRestored;
    /**
     * commandResult sits among the alarm keys but is filled and read the same way, as a single
     * string.
     */
    @SerializedName("commandResult")
    @Expose
    private String commandResult;
    @SerializedName("alarm_powerCut")
    @Expose
    private String alarmPowerCut;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("alarm_lowBattery")
    @Expose
    private String alarmLowBattery;
    /**
     * alarm_value and value are separate keys with separate fields, and nothing here copies one
     * into the other.
     */
    @SerializedName("alarm_value")
    @Expose
    private String alarmValue;
    /**
     * deviceOverspeed and alarm_overspeed arrive under different keys and are stored separately in
     * deviceOverspeed and alarmOverspeed.
     */
    @SerializedName("deviceOverspeed")
    @Expose
    private String deviceOverspeed;
    @SerializedName("ignitionOn")
    @Expose
    private String ignitionOn;
    @SerializedName("alarm_overspeed")
    @Expose
    private String alarmOverspeed;
    @SerializedName("alarm_vibration")
    @Expose
    private String alarmVibration;
    /**
     * geofenceEnter and geofenceExit, like ignitionOn and ignitionOff, are independent strings,
     * and nothing keeps an enter paired with an exit.
     */
    @SerializedName("geofenceEnter")
    @Expose
    private String geofenceEnter;
    @SerializedName("alarm_powerOn")
    @Expose
    private String alarmPowerOn;
    /**
     * Unlike its neighbours, this field keeps the key's own name, so its accessors are
     * getAlarm_powerOff and setAlarm_powerOff.
     */
    @SerializedName("alarm_powerOff")
    @Expose
    private String alarm_powerOff;
    @SerializedName("geofenceExit")
    @Expose
    private String geofenceExit;
    @SerializedName("ignitionOff")
    @Expose
    private String ignitionOff;
    @SerializedName("alarm_sos")
    @Expose
    private String alarmSos;

    public String getAlarmPowerOn() {
        return alarmPowerOn;
    }

    public void setAlarmPowerOn(String alarmPowerOn) {
        this.alarmPowerOn = alarmPowerOn;
    }

    public String getAlarm_powerOff() {
        return alarm_powerOff;
    }

    public void setAlarm_powerOff(String alarm_powerOff) {
        this.alarm_powerOff = alarm_powerOff;
    }

    public String getGeofenceExit() {
        return geofenceExit;
    }

    public void setGeofenceExit(String geofenceExit) {
        this.geofenceExit = geofenceExit;
    }

    public String getIgnitionOff() {
        return ignitionOff;
    }

    public void setIgnitionOff(String ignitionOff) {
        this.ignitionOff = ignitionOff;
    }

    public String getAlarmSos() {
        return alarmSos;
    }

    public void setAlarmSos(String alarmSos) {
        this.alarmSos = alarmSos;
    }

    public String getAlarmPowerRestored() {
        return alarmPowerRestored;
    }

    public void setAlarmPowerRestored(String alarmPowerRestored) {
        this.alarmPowerRestored = alarmPowerRestored;
    }

    public String getAlarmOverspeed() {
        return alarmOverspeed;
    }

    public void setAlarmOverspeed(String alarmOverspeed) {
        this.alarmOverspeed = alarmOverspeed;
    }

    public String getIgnitionOn() {
        return ignitionOn;
    }

    public void setIgnitionOn(String ignitionOn) {
        this.ignitionOn = ignitionOn;
    }

    public String getDeviceOverspeed() {
        return deviceOverspeed;
    }

    public void setDeviceOverspeed(String deviceOverspeed) {
        this.deviceOverspeed = deviceOverspeed;
    }

    public String getAlarmVibration() {
        return alarmVibration;
    }

    public void setAlarmVibration(String alarmVibration) {
        this.alarmVibration = alarmVibration;
    }

    public String getGeofenceEnter() {
        return geofenceEnter;
    }

    public void setGeofenceEnter(String geofenceEnter) {
        this.geofenceEnter = geofenceEnter;
    }

    public String getAlarmPowerCut() {
        return alarmPowerCut;
    }

    public void setAlarmPowerCut(String alarmPowerCut) {
        this.alarmPowerCut = alarmPowerCut;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlarmLowBattery() {
        return alarmLowBattery;
    }

    public void setAlarmLowBattery(String alarmLowBattery) {
        this.alarmLowBattery = alarmLowBattery;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(String alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAlarmShock() {
        return alarmShock;
    }

    public void setAlarmShock(String alarmShock) {
        this.alarmShock = alarmShock;
    }

    public String getCommandResult() {
        return commandResult;
    }

    public void setCommandResult(String commandResult) {
        this.commandResult = commandResult;
    }

}
