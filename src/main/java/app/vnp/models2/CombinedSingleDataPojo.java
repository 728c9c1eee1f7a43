/*
 * Read-only holder for a device's latest position, speed, course and ignition state. Nothing in
 * the class assigns its fields, so they keep Java defaults (0, 0.0, false, null) unless filled
 * reflectively.
 */
package app.vnp.models2;

/**
 * Latest position of one device, looked up by IMEI.
 */
public class CombinedSingleDataPojo {
    private long id;
    private int deviceId;
    private String deviceImei;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String deviceLastupdate;
    private double latitude;
    private double longitude;
    private double speed;
    private double course;
    private boolean ignition;

    public long getId() {
        return id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getDeviceLastupdate() {
        return deviceLastupdate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getCourse() {
        return course;
    }

    public boolean isIgnition() {
        return ignition;
    }
}
