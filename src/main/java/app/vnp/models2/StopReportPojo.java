/*
 * Holds one stop row with numeric device and position ids, device name, start time, duration as a
 * long, coordinates and an address. The position id and the address have setters; every other
 * field keeps the value it was created with.
 */
package app.vnp.models2;

/**
 * One row of the stop report.
 */
public class StopReportPojo {
    private int deviceId;
    private String deviceName;
    /**
     * A long here, while NewStopReportPojo carries its position id as text.
     */
    private long positionId;
    private String startTime;
    private long duration;
    private double latitude;
    private double longitude;
    private String address;

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
