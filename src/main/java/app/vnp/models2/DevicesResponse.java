/*
 * Describes one tracked device, either as it arrives from the server or as rebuilt from the local
 * DevicesRealm copy. Only name and lastIgnitionTime can be changed after construction.
 */
package app.vnp.models2;

import app.vnp.realmModels.DevicesRealm;

/**
 * One device of the device list (devices_with_expiry), also rebuilt from DevicesRealm.
 */
public class DevicesResponse {
    private int id;
    private String name;
    private String uniqueId;
    private String status;
    private String lastUpdate;
    private long positionId;
    private String phone;
    private String category;
    private int deviceState;
    private String lastIgnitionTime;
    private boolean isExpired;
    private Object attributes; // the device's attribute object, kept as it came

    /**
     * Leaves every field at its Java default until it is set reflectively or through the two
     * setters.
     */
    public DevicesResponse() {
    }

    /**
     * Copies ten fields from the stored device. isExpired and attributes are not taken from it, so
     * an object built this way reports isExpired() as false and getAttributes() as null.
     */
    public DevicesResponse(DevicesRealm devicesRealm) {
        id = devicesRealm.getId();
        name = devicesRealm.getName();
        uniqueId = devicesRealm.getUniqueId();
        status = devicesRealm.getStatus();
        lastUpdate = devicesRealm.getLastUpdate();
        positionId = devicesRealm.getPositionId();
        phone = devicesRealm.getPhone();
        category = devicesRealm.getCategory();
        deviceState = devicesRealm.getDeviceState();
        lastIgnitionTime = devicesRealm.getLastIgnitionTime();
    }

    /**
     * No code in this class sets the flag; it stays false unless filled reflectively.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public Object getAttributes() {
        return attributes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getStatus() {
        return status;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getPositionId() {
        return positionId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCategory() {
        return category;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public String getLastIgnitionTime() {
        return lastIgnitionTime;
    }

    public void setLastIgnitionTime(String lastIgnitionTime) {
        this.lastIgnitionTime = lastIgnitionTime;
    }
}
