/*
 * Copies a device id and a scheduler flag out of a ParkingModeSchedulerRealm into plain fields.
 */
package app.vnp.models2;

import app.vnp.realmModels.ParkingModeSchedulerRealm;

/**
 * Whether the parking-mode scheduler is on for a device.
 */
public class ParkingModeSchedulerPojo {
    private String deviceId;
    private String isSchedulerOn;

    public ParkingModeSchedulerPojo(ParkingModeSchedulerRealm realm) {
        // String.valueOf turns the stored id into text, so a stored 42 becomes "42".
        deviceId = String.valueOf(realm.getDeviceId());
        isSchedulerOn = realm.getIsSchedulerOn();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIsSchedulerOn() {
        return isSchedulerOn;
    }
}
