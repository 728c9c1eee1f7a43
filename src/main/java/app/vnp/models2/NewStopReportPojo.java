/*
 * Holds one stop row: device id and position id as text, start time, latitude and longitude, and
 * duration and location as text. It also keeps an address that can be replaced later. Only the
 * position id and the address have setters.
 */
package app.vnp.models2;

/**
 * One row of the stop report (reports/stop).
 */
public class NewStopReportPojo {
    private String device_id;
    private String start_time;
    private String position_id;
    private double latitude;
    private double longitude;
    /**
     * Can be changed through setAddress, unlike location, which has only a getter.
     */
    private String address;
    private String duration;
    private String location;

    public String getDevice_id() {
        return device_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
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

    public String getDuration() {
        return duration;
    }

    public String getLocation() {
        return location;
    }
}
