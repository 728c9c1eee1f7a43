/*
 * Represents a device position: identifiers, three time stamps, validity flags, coordinates,
 * motion values, an address and a PositionAttributes object. An instance is either empty or
 * rebuilt from a stored PositionRealm, whose attribute JSON text Gson parses back into
 * PositionAttributes. Every field is read through getters only.
 */
package app.vnp.models2;

import app.vnp.realmModels.PositionRealm;
import com.google.gson.Gson;

/**
 * A device position (id, time stamps, coordinates and the position attributes).
 */
public class PositionResponse {
    private long id;
    private int deviceId;
    private String type;
    private String protocol;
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
    private PositionAttributes attributes;

    public PositionResponse() {
    }

    /**
     * Copies only id, device id, protocol, fix time, coordinates, speed, course, address and
     * attributes. type, serverTime, deviceTime, outdated, valid, altitude and accuracy keep their
     * Java defaults, which are null, false or 0.0.
     */
    public PositionResponse(PositionRealm positionRealm) {
        id = positionRealm.getId();
        deviceId = positionRealm.getDeviceId();
        protocol = positionRealm.getProtocol();
        fixTime = positionRealm.getFixTime();
        latitude = positionRealm.getLatitude();
        longitude = positionRealm.getLongitude();
        speed = positionRealm.getSpeed();
        course = positionRealm.getCourse();
        address = positionRealm.getAddress();
        // A new Gson instance parses the stored attribute text. Null text gives null attributes,
        // and malformed JSON throws JsonSyntaxException out of this constructor.
        attributes = new Gson().fromJson(positionRealm.getAttributes(), PositionAttributes.class);
    }

    public long getId() {
        return id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public String getFixTime() {
        return fixTime;
    }

    public boolean isOutdated() {
        return outdated;
    }

    public boolean isValid() {
        return valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getCourse() {
        return course;
    }

    public String getAddress() {
        return address;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public PositionAttributes getAttributes() {
        return attributes;
    }
}
