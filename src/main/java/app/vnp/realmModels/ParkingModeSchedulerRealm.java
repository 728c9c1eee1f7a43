package app.vnp.realmModels;

import app.vnp.models2.ParkingModeSchedulerPojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A device's parking-mode scheduler switch ("1" means on), one row per device.
 */
public class ParkingModeSchedulerRealm extends RealmObject {

    @PrimaryKey
    private int deviceId;
    private String isSchedulerOn;

    public ParkingModeSchedulerRealm() {
    }

    /**
     * The pojo carries the device id as text; a non-numeric one throws NumberFormatException.
     */
    public ParkingModeSchedulerRealm(ParkingModeSchedulerPojo pojo) {
        this.deviceId = Integer.parseInt(pojo.getDeviceId());
        this.isSchedulerOn = pojo.getIsSchedulerOn();
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getIsSchedulerOn() {
        return isSchedulerOn;
    }
}
