/*
 * Holds one geofence reachability record: the set point and radius, where and when it was reached,
 * a status, notification flags and two address strings. The fields carry no serialization
 * annotations, so any name-based mapper sees them under these exact snake_case names. Each field
 * has a public getter and setter with no checks.
 */
package app.vnp.models2;

public class NewReachabilityReportPojo {

    private String date_added;
    private int device_id;
    /**
     * Kept as an int, like web below, not as an address string. notification_configs and sms are
     * plain Object, so callers must cast or inspect whatever value was stored.
     */
    private int email;
    private String geofence_id;
    private String geofence_name;
    private int id;
    private double lat;
    /**
     * Stored as a primitive double but exposed through Double accessors below, so an unset value
     * reads back as 0.0 rather than null.
     */
    private double lat_at_reach;
    private double lng;
    private double lng_at_reach;
    private Object notification_configs;
    private double radius;
    private String reach_date;
    private String status;
    private Object sms;
    private int user_id;
    private int web;
    /**
     * The two address strings sit apart from the coordinate fields and are never filled from them
     * here. They stay null until their setters run.
     */
    private String endAddress;
    private String setAddress;

    public String getSetAddress() {
        return setAddress;
    }

    public void setSetAddress(String setAddress) {
        this.setAddress = setAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getEmail() {
        return email;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public String getGeofence_id() {
        return geofence_id;
    }

    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }

    public String getGeofence_name() {
        return geofence_name;
    }

    public void setGeofence_name(String geofence_name) {
        this.geofence_name = geofence_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public Double getLat_at_reach() {
        return lat_at_reach;
    }

    /**
     * The Double argument is unboxed into the primitive field, so passing null throws
     * NullPointerException. The getter always returns a non-null boxed value.
     */
    public void setLat_at_reach(Double lat_at_reach) {
        this.lat_at_reach = lat_at_reach;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Double getLng_at_reach() {
        return lng_at_reach;
    }

    /**
     * Uses the same unboxing as setLat_at_reach, so a null argument throws NullPointerException.
     */
    public void setLng_at_reach(Double lng_at_reach) {
        this.lng_at_reach = lng_at_reach;
    }

    public Object getNotification_configs() {
        return notification_configs;
    }

    public void setNotification_configs(Object notification_configs) {
        this.notification_configs = notification_configs;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getReach_date() {
        return reach_date;
    }

    public void setReach_date(String reach_date) {
        this.reach_date = reach_date;
    }

    public Object getSms() {
        return sms;
    }

    public void setSms(Object sms) {
        this.sms = sms;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getWeb() {
        return web;
    }

    public void setWeb(int web) {
        this.web = web;
    }
}
