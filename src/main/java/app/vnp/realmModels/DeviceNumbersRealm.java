/*
 * Stores a device's centre and alert phone numbers, overspeed and vibration alert settings, an
 * overspeed value and a speed limit in Realm, keyed by deviceId. Every setting value is text, so
 * numeric ones such as the speed limit must be parsed by readers. Every field except deviceId and
 * vibrationAlert has a setter, and deviceId has no getter.
 */
package app.vnp.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A device's configured phone numbers and alert settings, one row per device.
 */
public class DeviceNumbersRealm extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one row per device. An update-style copy of an object
     * with an existing id replaces that row, while a plain insert of a duplicate id fails.
     */
    @PrimaryKey
    private int deviceId;
    private String centerNumber;
    private String alertNumber;
    private String overspeedAlert;
    private String vibrationAlert;
    private String overspeedValue;
    private String speedLimit;

    /**
     * Realm needs a public no-argument constructor to build objects when it reads rows.
     */
    public DeviceNumbersRealm() {
    }

    /**
     * Sets every field, the key included. The object stays unmanaged until it is written to Realm.
     */
    public DeviceNumbersRealm(int deviceId, String centerNumber, String alertNumber, String overspeedAlert,
                              String vibrationAlert, String overspeedValue, String speedLimit) {
        this.deviceId = deviceId;
        this.centerNumber = centerNumber;
        this.alertNumber = alertNumber;
        this.overspeedAlert = overspeedAlert;
        this.vibrationAlert = vibrationAlert;
        this.overspeedValue = overspeedValue;
        this.speedLimit = speedLimit;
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

    public String getOverspeedAlert() {
        return overspeedAlert;
    }

    public void setOverspeedAlert(String overspeedAlert) {
        this.overspeedAlert = overspeedAlert;
    }

    public String getVibrationAlert() {
        return vibrationAlert;
    }

    public String getOverspeedValue() {
        return overspeedValue;
    }

    public void setOverspeedValue(String overspeedValue) {
        this.overspeedValue = overspeedValue;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }
}
