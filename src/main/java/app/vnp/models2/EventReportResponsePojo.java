package app.vnp.models2;

import com.google.gson.JsonObject;

/**
 * One row of the event report; attributes is the event's JSON object.
 */
public class EventReportResponsePojo {
    private long id;
    private String type;
    private String serverTime;
    private double latitude;
    private double longitude;
    private String address;
    private JsonObject attributes;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getServerTime() {
        return serverTime;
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

    /**
     * The attributes as JSON text, or null when the event has none.
     */
    public String getAttributes() {
        return attributes == null ? null : attributes.toString();
    }
}
