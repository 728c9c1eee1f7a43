/*
 * Maps one recorded position on a device's path from JSON, with each field tied to its key by
 * SerializedName and marked with Expose. Coordinates, speed and distances are parsed as numbers.
 * Times, power, ignition, motion, location and temperature stay as raw strings that callers must
 * interpret themselves. Getters and setters only read and assign their field.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PathPositionsPojo {
    /**
     * The key begins with @, which no Java identifier can, so this annotation is what links it to
     * the field.
     */
    @Expose
    @SerializedName("@timestamp")
    private String timestamp;

    /**
     * Primitive numeric fields keep 0 or 0.0 when their key is absent, and a JSON null for them
     * also leaves that default in place.
     */
    @Expose
    @SerializedName("device_id")
    private long deviceId;

    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("ext_power")
    private String extPower;

    @Expose
    @SerializedName("fix_time")
    private String fixTime;

    /**
     * Kept as a string, so values such as "true" or "1" are passed on without being turned into a
     * boolean.
     */
    @Expose
    @SerializedName("ignition")
    private String ignition;

    /**
     * An absent latitude or longitude reads as 0.0, which cannot be told apart from a real point
     * on the equator or prime meridian.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("motion")
    private String motion;

    @Expose
    @SerializedName("server_time")
    private String serverTime;

    @Expose
    @SerializedName("speed")
    private double speed;

    @Expose
    @SerializedName("stop_time")
    private String stopTime;

    @Expose
    @SerializedName("temperature")
    private String temperature;

    /**
     * total_distance is read independently of distance, and no code here adds one to the other.
     */
    @Expose
    @SerializedName("total_distance")
    private double totalDistance;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getExtPower() {
        return extPower;
    }

    public void setExtPower(String extPower) {
        this.extPower = extPower;
    }

    public String getFixtime() {
        return fixTime;
    }

    public void setFixTime(String fixTime) {
        this.fixTime = fixTime;
    }

    public String getIgnition() {
        return ignition;
    }

    public void setIgnition(String ignition) {
        this.ignition = ignition;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMotion() {
        return motion;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

}
