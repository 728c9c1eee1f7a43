/*
 * Gson model for a position's attribute block. It binds camelCase JSON keys through
 * @SerializedName and exposes each value through a getter and setter that do no conversion.
 * Several fields start with non-default values: batteryLevel, power and extBatt begin at -1, and
 * charge begins at true. When the JSON leaves one of these keys out, the field keeps that starting
 * value rather than 0 or false.
 */
package app.vnp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionAttributes {

    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("totalDistance")
    @Expose
    private double totalDistance;
    @SerializedName("motion")
    @Expose
    private boolean motion;
    @SerializedName("ignition")
    @Expose
    private boolean ignition;
    /**
     * Stays -1 unless the JSON or a setter supplies a value. A check for below 0 therefore
     * separates a missing reading from a real level of 0.
     */
    @SerializedName("batteryLevel")
    @Expose
    private double batteryLevel = -1;
    @SerializedName("door")
    @Expose
    private boolean door;
    /**
     * temp1, fuel, pulse and image are strings kept exactly as received; no numeric parsing
     * happens here.
     */
    @SerializedName("temp1")
    @Expose
    private String temp1;
    @SerializedName("fuel")
    @Expose
    private String fuel;
    /**
     * power and extBatt use the same -1 starting value, whereas battery is a string and reads null
     * when its key is missing.
     */
    @SerializedName("power")
    @Expose
    private double power = -1;
    @SerializedName("extBatt")
    @Expose
    private double extBatt =-1;
    @SerializedName("battery")
    @Expose
    private String battery;

    /**
     * Because of this initializer, isCharge() returns true when the JSON has no charge key.
     */
    @SerializedName("charge")
    @Expose
    private boolean charge = true;

    @SerializedName("steps")
    @Expose
    private long steps;
    @SerializedName("pulse")
    @Expose
    private String pulse;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The field itself is named isLBS, so its accessors are isLBS() and setLBS(). The setter can
     * assign without this. because its parameter name differs from the field.
     */
    @SerializedName("isLBS")
    @Expose
    private boolean isLBS;

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * This boolean getter uses the get prefix rather than is, unlike isIgnition and isDoor, so
     * code that looks up accessors by name must ask for getMotion.
     */
    public boolean getMotion() {
        return motion;
    }

    public void setMotion(boolean motion) {
        this.motion = motion;
    }

    public boolean isIgnition() {
        return ignition;
    }

    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public boolean isDoor() {
        return door;
    }

    public void setDoor(boolean door) {
        this.door = door;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isLBS() {
        return isLBS;
    }

    public void setLBS(boolean LBS) {
        isLBS = LBS;
    }

    public double getExtBatt() {
        return extBatt;
    }

    public void setExtBatt(double extBatt) {
        this.extBatt = extBatt;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}
