/*
 * Gson model for one point on a device's path. Each field is bound to a JSON key by
 * @SerializedName, and the accessors only store or return values. Coordinates, speed and distances
 * are doubles. Times, external power, ignition, motion, location and temperature stay as strings
 * exactly as received, so callers must parse them themselves.
 */
package app.vnp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PathPositionsPojo {

    /**
     * Primitive numeric fields read 0 when the JSON omits their key, which cannot be told apart
     * from a reported 0.
     */
    @SerializedName("device_id")
    @Expose
    private long deviceId;
    /**
     * distance and total_distance are separate keys; nothing here relates them or sums one into
     * the other.
     */
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("ext_power")
    @Expose
    private String extPower;
    @SerializedName("fix_time")
    @Expose
    private String fixTime;
    /**
     * Kept as a string rather than a boolean, so whatever text the source sends is preserved.
     * PositionAttributes, by contrast, reads ignition and motion as booleans.
     */
    @SerializedName("ignition")
    @Expose
    private String ignition;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("motion")
    @Expose
    private String motion;
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("speed")
    @Expose
    private double speed;
    @SerializedName("stop_time")
    @Expose
    private String stopTime;
    @SerializedName("temperature")
    @Expose
    private String temperature;
    @SerializedName("total_distance")
    @Expose
    private double totalDistance;
    /**
     * The JSON key begins with @, which is not legal in a Java identifier, so this annotation is
     * the only way the field gets mapped.
     */
    @SerializedName("@timestamp")
    @Expose
    private String timestamp;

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
