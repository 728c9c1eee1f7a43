/*
 * Maps one device position record from JSON, with Gson filling each field from the key in its
 * annotation. Nearly every value, including coordinates, speed, course and distances, is kept as a
 * String, and only id and filterStatus are ints, so callers parse the rest themselves. A key
 * absent from the payload leaves its String field null and its int field 0. Getters and setters do
 * no work beyond reading and writing the field, so they also serve code that builds or edits a
 * record by hand.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CombinedDataResponsePojo {

    /**
     * A caller that turns latitude, speed or totalDistance into a number with Double.parseDouble
     * gets a NullPointerException when the key was missing and a NumberFormatException for text
     * that is not a number.
     */
    @SerializedName("alarm")
    @Expose
    private String alarm;


    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("course")
    @Expose
    private String course;

    @SerializedName("deviceStatus")
    @Expose
    private String deviceStatus;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("external_id")
    @Expose
    private String externalId;

    /**
     * filterStatus and id are the two int fields; an absent key gives 0, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("filterStatus")
    @Expose
    private int filterStatus;

    /**
     * fixTime and the other time fields (serverTime, lastUpdate, idleFixTime and the two ignition
     * times) are unparsed strings; this class fixes no format, so any date handling falls to the
     * caller.
     */
    @SerializedName("fixTime")
    @Expose
    private String fixTime;

    /**
     * geofenceIds is a single String despite the plural name; any splitting into separate ids is
     * left to the caller.
     */
    @SerializedName("geofenceIds")
    @Expose
    private String geofenceIds;


    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("idleFixTime")
    @Expose
    private String idleFixTime;

    /**
     * ignition is text as well, so a caller checks its content as a string rather than as a Java
     * boolean.
     */
    @SerializedName("ignition")
    @Expose
    private String ignition;

    @SerializedName("lastIgnitionOffFixTime")
    @Expose
    private String lastIgnitionOffFixTime;

    @SerializedName("lastIgnitionOnFixTime")
    @Expose
    private String lastIgnitionOnFixTime;

    @SerializedName("lastUpdate")
    @Expose
    private String lastUpdate;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("owlMode")
    @Expose
    private String owlMode;

    @SerializedName("parkingMode")
    @Expose
    private String parkingMode;

    @SerializedName("posAttr")
    @Expose
    private String posAttr;

    @SerializedName("prevOdometer")
    @Expose
    private String prevOdometer;

    @SerializedName("protocol")
    @Expose
    private String protocol;

    @SerializedName("pushedtoServer")
    @Expose
    private String pushedtoServer;

    @SerializedName("serverTime")
    @Expose
    private String serverTime;

    @SerializedName("speed")
    @Expose
    private String speed;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("tmp")
    @Expose
    private String tmp;

    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;

    /**
     * uniqueId and uniqueid below are separate keys, because JSON keys are case-sensitive; Gson
     * fills whichever the payload contains and leaves the other null, so a reader may need to
     * check both.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;

    @SerializedName("valid")
    @Expose
    private String valid;

    /**
     * The no-argument constructor gives Gson a way to create the object; every field starts null
     * or 0 until a key or setter fills it.
     */
    public CombinedDataResponsePojo() {
    }

    /**
     * Each accessor pair is a plain read or write of its field; nothing here validates, trims or
     * converts, so a value set by hand is returned exactly as stored.
     */
    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public int getFilterStatus() {
        return filterStatus;
    }

    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    public String getFixTime() {
        return fixTime;
    }

    public void setFixTime(String fixTime) {
        this.fixTime = fixTime;
    }

    public String getGeofenceIds() {
        return geofenceIds;
    }

    public void setGeofenceIds(String geofenceIds) {
        this.geofenceIds = geofenceIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdleFixTime() {
        return idleFixTime;
    }

    public void setIdleFixTime(String idleFixTime) {
        this.idleFixTime = idleFixTime;
    }

    public String getIgnition() {
        return ignition;
    }

    public void setIgnition(String ignition) {
        this.ignition = ignition;
    }

    public String getLastIgnitionOffFixTime() {
        return lastIgnitionOffFixTime;
    }

    public void setLastIgnitionOffFixTime(String lastIgnitionOffFixTime) {
        this.lastIgnitionOffFixTime = lastIgnitionOffFixTime;
    }

    public String getLastIgnitionOnFixTime() {
        return lastIgnitionOnFixTime;
    }

    public void setLastIgnitionOnFixTime(String lastIgnitionOnFixTime) {
        this.lastIgnitionOnFixTime = lastIgnitionOnFixTime;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwlMode() {
        return owlMode;
    }

    public void setOwlMode(String owlMode) {
        this.owlMode = owlMode;
    }

    public String getParkingMode() {
        return parkingMode;
    }

    public void setParkingMode(String parkingMode) {
        this.parkingMode = parkingMode;
    }

    public String getPosAttr() {
        return posAttr;
    }

    public void setPosAttr(String posAttr) {
        this.posAttr = posAttr;
    }

    public String getPrevOdometer() {
        return prevOdometer;
    }

    public void setPrevOdometer(String prevOdometer) {
        this.prevOdometer = prevOdometer;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPushedtoServer() {
        return pushedtoServer;
    }

    public void setPushedtoServer(String pushedtoServer) {
        this.pushedtoServer = pushedtoServer;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * getUniqueid reads the lowercase-key field and is distinct from getUniqueId above; the two
     * can hold different values, or one can be null.
     */
    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    /**
     * The category accessors come last although the field is second; the mapping comes from the
     * annotation, so their place in the class changes nothing.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
