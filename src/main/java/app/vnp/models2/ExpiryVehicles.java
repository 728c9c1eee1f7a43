/*
 * Read-only record of one expired device. Every field, including the id and the expiry date, is
 * text, so callers must parse dates or ids themselves. Nothing here assigns the fields, so they
 * stay null unless filled reflectively.
 */
package app.vnp.models2;

/**
 * A device whose subscription has expired (expiredDevices).
 */
public class ExpiryVehicles {
    private String device_id;
    private String name;
    private String uniqueid;
    private String category;
    private String protocol;
    private String subscription_expiry_date;

    public String getDevice_id() {
        return device_id;
    }

    public String getName() {
        return name;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getCategory() {
        return category;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSubscription_expiry_date() {
        return subscription_expiry_date;
    }
}
