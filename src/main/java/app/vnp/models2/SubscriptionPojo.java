/*
 * Bundles a vehicle's name, device id, expiry value, protocol and IMEI. All of them are set once
 * in the constructor and exposed only through getters.
 */
package app.vnp.models2;

/**
 * A vehicle's subscription row: days left until it expires.
 */
public class SubscriptionPojo {
    private String deviceName;
    private int deviceId;
    /**
     * Stored exactly as passed to the constructor, so any conversion into dates or days happens in
     * the callers.
     */
    private long expiryDate;
    private String protocol;
    private String imei;

    public SubscriptionPojo(String deviceName, int deviceId, long expiryDate, String protocol, String imei) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.expiryDate = expiryDate;
        this.protocol = protocol;
        this.imei = imei;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getImei() {
        return imei;
    }
}
