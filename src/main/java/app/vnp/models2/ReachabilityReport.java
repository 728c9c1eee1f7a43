/*
 * Carries one reachability row, all as text: id, device name, status, geofence id, a coordinate
 * pair with a radius, a second coordinate pair with a reach date, the date added and an address.
 * Only the id has a setter.
 */
package app.vnp.models2;

/**
 * One row of the reachability report.
 */
public class ReachabilityReport {
    private String id;
    private String deviceName;
    private String status;
    private String geofence_id;
    private String lat;
    private String lng;
    /**
     * Coordinates recorded at reach time. They are kept separate from lat and lng, so both pairs
     * can be shown side by side.
     */
    private String lat_at_reach;
    private String lng_at_reach;
    private String radius;
    private String reach_date;
    private String date_added;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getStatus() {
        return status;
    }

    public String getGeofence_id() {
        return geofence_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLat_at_reach() {
        return lat_at_reach;
    }

    public String getLng_at_reach() {
        return lng_at_reach;
    }

    public String getRadius() {
        return radius;
    }

    public String getReach_date() {
        return reach_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getAddress() {
        return address;
    }
}
