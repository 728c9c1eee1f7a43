/*
 * Holds the attribute map of one position as read by Gson, with each JSON key bound by
 * SerializedName. Three numeric readings start at -1 and the charge flag starts at true. Because
 * the class has a no-arg constructor, Gson runs these initializers, so those values survive when a
 * key is absent. Other numbers default to 0, other flags to false and the string readings to null.
 * The accessors only read or assign.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionAttributes {

    /**
     * Left at -1 when batteryLevel is missing, so a missing reading can be told apart from a
     * reported 0. power and extBatt follow the same rule.
     */
    @Expose
    @SerializedName("batteryLevel")
    private double batteryLevel = -1;

    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("totalDistance")
    private double totalDistance;

    @Expose
    @SerializedName("motion")
    private boolean motion;

    @Expose
    @SerializedName("ignition")
    private boolean ignition;

    @Expose
    @SerializedName("door")
    private boolean door;

    /**
     * temp1, fuel, pulse and battery are kept as raw strings, with no unit or number parsing here.
     */
    @Expose
    @SerializedName("temp1")
    private String temp1;

    @Expose
    @SerializedName("fuel")
    private String fuel;

    /**
     * Defaults to true, so a position without a charge key returns true from isCharge.
     */
    @Expose
    @SerializedName("charge")
    private boolean charge = true;

    @Expose
    @SerializedName("power")
    private double power = -1;

    @Expose
    @SerializedName("steps")
    private long steps;

    @Expose
    @SerializedName("pulse")
    private String pulse;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Because the field name starts with is, its accessors are isLBS and setLBS. The JSON key
     * isLBS is fixed by the annotation either way.
     */
    @Expose
    @SerializedName("isLBS")
    private boolean isLBS;

    @Expose
    @SerializedName("extBatt")
    private double extBatt = -1;

    @Expose
    @SerializedName("battery")
    private String battery;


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
     * The boolean motion flag is read through getMotion rather than an is-prefixed method.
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
