/*
 * Holds one point of a trip path: time texts, device id, coordinates, location text, speed,
 * distance, external power and totals. All fields are public, so direct field access and the
 * accessors read and write the same state. Ignition and motion are kept as text, not booleans. The
 * fields typed Object hold whatever was assigned, so callers must check the runtime type before
 * using them. There are no constructors or checks; unset numbers read 0 and unset references read
 * null.
 */
package app.vnp.models2;

public class TripPath {

    public String timestamp;
    public int device_id;

    public double distance,speed;
    /**
     * Declared as Object, so the stored value can be of any type, or null when unset.
     */
    public Object engine2;
    public Object engine_hours;
    public double ext_power;
    /**
     * stopTime is a String and separate from the Object field stop_time; each has its own
     * accessors and neither is derived from the other.
     */
    public String fix_time,stopTime;
    /**
     * Ignition is text here, unlike the boolean used in TrackerData, so comparisons must be done
     * on strings.
     */
    public String ignition;
    public double latitude;
    public String location;
    public double longitude;
    public String motion;
    public String server_time;
    public Object stop_time;
    public Object temperature;
    /**
     * A double with no setter-side checks, so any value including negative or NaN is stored as
     * given.
     */
    public double total_distance;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Object getEngine2() {
        return engine2;
    }

    public void setEngine2(Object engine2) {
        this.engine2 = engine2;
    }

    public Object getEngine_hours() {
        return engine_hours;
    }

    public void setEngine_hours(Object engine_hours) {
        this.engine_hours = engine_hours;
    }

    public double getExt_power() {
        return ext_power;
    }

    public void setExt_power(double ext_power) {
        this.ext_power = ext_power;
    }

    public String getFix_time() {
        return fix_time;
    }

    public void setFix_time(String fix_time) {
        this.fix_time = fix_time;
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public Object getStop_time() {
        return stop_time;
    }

    public void setStop_time(Object stop_time) {
        this.stop_time = stop_time;
    }

    public Object getTemperature() {
        return temperature;
    }

    public void setTemperature(Object temperature) {
        this.temperature = temperature;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }
    /**
     * Reads the String stopTime field, not stop_time; the two can differ.
     */
    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

}
