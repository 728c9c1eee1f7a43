/*
 * Holds a device's distance report, either read by Gson from JSON or rebuilt from a stored
 * DistanceReportRealmModel. The id, name, start time and total are Strings, and nested lists the
 * per-entry DistanceNestedPojo values.
 */
package app.vnp.models2;

import app.vnp.helper.CommonMethods;
import app.vnp.realmModels.DistanceReportRealmModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DistanceReportPojo {

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("device_name")
    @Expose
    private String deviceName;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("nested")
    @Expose
    private List<DistanceNestedPojo> nested = null;

    @SerializedName("total_distance")
    @Expose
    private String totalDistance;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<DistanceNestedPojo> getNested() {
        return nested;
    }

    public void setNested(List<DistanceNestedPojo> nested) {
        this.nested = nested;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * The empty constructor serves Gson and leaves nested null unless the payload has the key.
     */
    public DistanceReportPojo(){

    }
    public DistanceReportPojo(DistanceReportRealmModel pojo){
        setDeviceId(pojo.getDeviceId());
        setDeviceName(pojo.getDeviceName());
        // The stored date is turned into text by CommonMethods.convertDate with the pattern
        // "yyyy-MM-dd", and the total becomes a String through String.valueOf, so a stored 12.5 is
        // kept as "12.5".
        setStartTime(CommonMethods.convertDate(pojo.getDateTime(),"yyyy-MM-dd",false));
        setTotalDistance(String.valueOf(pojo.getDistance()));

        // A new list is built and each realm entry is wrapped in a DistanceNestedPojo, so nested
        // is an empty list, not null, when the stored list has no items.
        List<DistanceNestedPojo> list = new ArrayList<>();

        if (pojo!=null) {
            for (DistanceNestedPojoRealm item : pojo.getNestedRealm()) {
                list.add(new DistanceNestedPojo(item));
            }
        }
        setNested(list);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
