/*
 * Holds one summary row: device id and name, distance, average speed, start and end times, start
 * and end addresses, four coordinate strings and a start position id. The addresses and the start
 * position id can be replaced through setters; the other fields are read-only.
 */
package app.vnp.models2;

/**
 * One row of the summary report; coordinates come as text.
 */
public class SummaryReportPojo {
    private int deviceId;
    private String deviceName;
    private double distance;
    private double averageSpeed;
    private String startTime;
    private String endTime;
    private String startAddress;
    private String endAddress;
    /**
     * Coordinates are text, not double, so a caller needing numbers must parse them.
     * Double.parseDouble throws NumberFormatException on malformed text and NullPointerException
     * on null.
     */
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    /**
     * A text id, unlike the long startPositionId in TripReportPojo, so the two kinds of row cannot
     * be matched by comparing ids directly.
     */
    private String startPosId;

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

    public String getStartLat() {
        return startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public String getStartPosId() {
        return startPosId;
    }

    public void setStartPosId(String startPosId) {
        this.startPosId = startPosId;
    }
}
