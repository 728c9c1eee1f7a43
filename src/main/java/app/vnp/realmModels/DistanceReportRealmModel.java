package app.vnp.realmModels;

import app.vnp.helper.CommonMethods;
import app.vnp.models2.DistanceNestedPojo;
import app.vnp.models2.DistanceNestedPojoRealm;
import app.vnp.models2.DistanceReportPojo;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One device's distance report row: the day it starts (Unix ms, read from the report's
 * "yyyy-MM-dd" start time), its total distance and the per-day entries. Rows have no key; the
 * table is cleared before a new batch is saved.
 */
public class DistanceReportRealmModel extends RealmObject {

    private String deviceId;
    private String deviceName;
    private long dateTime;
    private double distance;
    private RealmList<DistanceNestedPojoRealm> nestedRealm = new RealmList<>();

    public DistanceReportRealmModel() {
    }

    /**
     * A missing total distance counts as 0; a non-numeric one throws NumberFormatException.
     */
    public DistanceReportRealmModel(DistanceReportPojo pojo) {
        this.deviceId = pojo.getDeviceId();
        this.deviceName = pojo.getDeviceName();
        this.dateTime = CommonMethods.getUnix(pojo.getStartTime(), "yyyy-MM-dd");
        this.distance = pojo.getTotalDistance() != null ? Double.parseDouble(pojo.getTotalDistance()) : 0;
        if (pojo.getNested() != null) {
            for (DistanceNestedPojo nested : pojo.getNested()) {
                nestedRealm.add(new DistanceNestedPojoRealm(nested));
            }
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getDateTime() {
        return dateTime;
    }

    public double getDistance() {
        return distance;
    }

    public RealmList<DistanceNestedPojoRealm> getNestedRealm() {
        return nestedRealm;
    }
}
