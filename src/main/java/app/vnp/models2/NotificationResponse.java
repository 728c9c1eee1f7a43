/*
 * Describes one device notification with its id, device id, type, fix time and a
 * NotificationAttributes object, all exposed through getters only.
 */
package app.vnp.models2;

/**
 * One notification (event) of a device; fixTime is epoch milliseconds.
 */
public class NotificationResponse {
    private long id;
    private int deviceId;
    private String type;
    /**
     * Held as a long because epoch milliseconds exceed the int range.
     */
    private long fixTime;
    private NotificationAttributes attributes;

    public long getId() {
        return id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public long getFixTime() {
        return fixTime;
    }

    public NotificationAttributes getAttributes() {
        return attributes;
    }
}
