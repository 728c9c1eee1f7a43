/*
 * Holds one trip row: device id and name, distance, average speed, duration as a long, start and
 * end times, start and end addresses, coordinates as doubles and a numeric start position id. Only
 * the two addresses have setters, so address text can be filled in after the row is created.
 */
package app.vnp.models2;

/**
 * One row of the trip report.
 */
public class TripReportPojo {
    private int deviceId;
    private String deviceName;
    private double distance;
    private double averageSpeed;
    private long duration;
    private String startTime;
    private String endTime;
    private String startAddress;
    private String endAddress;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    /**
     * A long with no setter. The class defines no equals, so two rows compare by reference even
     * when their ids match.
     */
    private long startPositionId;

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public double getDistance() {
        return distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public long getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public long getStartPositionId() {
        return startPositionId;
    }
}
