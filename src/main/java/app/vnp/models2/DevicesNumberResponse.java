/*
 * Holds a device's contact numbers and alert settings, read by Gson from the keys in its
 * annotations or built through the eight-argument constructor. All values are Strings, so numbers
 * such as speedLimit stay as text. countryCode and centerNumber are public as well as having
 * accessors.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DevicesNumberResponse {

    @SerializedName("countryCode")
    @Expose
    public String countryCode;

    @SerializedName("centerNumber")
    @Expose
    public String centerNumber;

    @SerializedName("alertNumber")
    @Expose
    private String alertNumber;

    @SerializedName("overspeedAlert")
    @Expose
    private String overspeedAlert;

    @SerializedName("vibrationAlert")
    @Expose
    private String vibrationAlert;

    @SerializedName("overspeedValue")
    @Expose
    private String overspeedValue;

    @SerializedName("speedLimit")
    @Expose
    private String speedLimit;

    @SerializedName("prevOdometer")
    @Expose
    private String prevOdometer;

    /**
     * The empty constructor is there for Gson and leaves every field null until a key or setter
     * fills it.
     */
    public DevicesNumberResponse(){

    }

    /**
     * Argument order differs from field order: overspeedValue is fourth and overspeedAlert fifth,
     * so a caller passing (code, center, alert, "80", "1", ...) stores "80" as overspeedValue and
     * "1" as overspeedAlert. The first argument, centerCode, is stored in countryCode.
     */
    public DevicesNumberResponse(String centerCode, String centerNumber, String alertNumber, String overspeedValue, String overspeedAlert, String vibrationAlert, String speedLimit, String prevOdometer) {
        this.countryCode = centerCode;
        this.centerNumber = centerNumber;
        this.alertNumber = alertNumber;
        this.overspeedAlert = overspeedAlert;
        this.vibrationAlert = vibrationAlert;
        this.overspeedValue = overspeedValue;
        // The last two values go through their setters, which assign the field directly, so the
        // result is the same as the assignments above.
        setSpeedLimit(speedLimit);
        setPrevOdometer(prevOdometer);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public void setVibrationAlert(String vibrationAlert) {
        this.vibrationAlert = vibrationAlert;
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

    public String getPrevOdometer() {
        return prevOdometer;
    }

    public void setPrevOdometer(String prevOdometer) {
        this.prevOdometer = prevOdometer;
    }
}
