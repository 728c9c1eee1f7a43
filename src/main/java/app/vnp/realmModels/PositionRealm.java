/*
 * Stores a device's last reported position as a Realm row keyed by device id, copied field by
 * field from a PositionResponse. The attribute object is turned into JSON text through Gson.
 * Setters let a caller change an existing row's fields one at a time instead of building it again.
 * lastIdleTime is the one field no response carries and is set only through its setter.
 */
package app.vnp.realmModels;

import app.vnp.models2.PositionResponse;

import com.google.gson.Gson;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The latest position of a device, one row per device id. attributes is the position's attribute
 * JSON object as text; lastIdleTime is when the current idle period began (Unix ms, 0 when none).
 */
public class PositionRealm extends RealmObject {

    /**
     * The position record's id. It is not the key: it tells which position the row currently
     * holds, while deviceId decides which row is written.
     */
    private long id;
    @PrimaryKey
    private int deviceId;
    private String type;
    private String protocol;
    /**
     * The three times are the response's strings, stored as received without parsing into a
     * numeric time.
     */
    private String serverTime;
    private String deviceTime;
    private String fixTime;
    private boolean outdated;
    private boolean valid;
    private double latitude;
    private double longitude;
    private double altitude;
    private double speed;
    private double course;
    private String address;
    private double accuracy;
    /**
     * Code that reads this text must parse it as JSON. When the response has no attributes, Gson
     * writes the four-letter text null, not a Java null.
     */
    private String attributes;
    /**
     * No constructor sets this, so a row built from a PositionResponse starts at 0, meaning no
     * idle period, until setLastIdleTime is called.
     */
    private long lastIdleTime;

    public PositionRealm() {
    }

    public PositionRealm(PositionResponse positionResponse) {
        this.id = positionResponse.getId();
        this.deviceId = positionResponse.getDeviceId();
        this.type = positionResponse.getType();
        this.protocol = positionResponse.getProtocol();
        this.serverTime = positionResponse.getServerTime();
        this.deviceTime = positionResponse.getDeviceTime();
        this.fixTime = positionResponse.getFixTime();
        this.outdated = positionResponse.isOutdated();
        this.valid = positionResponse.isValid();
        this.latitude = positionResponse.getLatitude();
        this.longitude = positionResponse.getLongitude();
        this.altitude = positionResponse.getAltitude();
        this.speed = positionResponse.getSpeed();
        this.course = positionResponse.getCourse();
        this.address = positionResponse.getAddress();
        this.accuracy = positionResponse.getAccuracy();
        this.attributes = new Gson().toJson(positionResponse.getAttributes());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so this works
     * only on an object not yet saved.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }

    public String getFixTime() {
        return fixTime;
    }

    public void setFixTime(String fixTime) {
        this.fixTime = fixTime;
    }

    public void setOutdated(boolean outdated) {
        this.outdated = outdated;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public long getLastIdleTime() {
        return lastIdleTime;
    }

    /**
     * Nothing else in this class touches the value, so the caller alone decides when an idle
     * period starts or ends.
     */
    public void setLastIdleTime(long lastIdleTime) {
        this.lastIdleTime = lastIdleTime;
    }

    /**
     * Whether the fix is valid. Named so as not to hide RealmObject.isValid().
     */
    public void setIsValid(boolean valid) {
        this.valid = valid;
    }
}
