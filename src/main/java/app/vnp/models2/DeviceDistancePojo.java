/*
 * Gson reads a device's total distance and its nested per-entry distances into typed fields: a
 * long id, a double total and a list of DistanceNestedPojo.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceDistancePojo {

    @SerializedName("device_id")
    @Expose
    private long deviceId;

    /**
     * nested starts null and stays null if the key is absent, so callers check it before
     * iterating.
     */
    @SerializedName("nested")
    @Expose
    private List<DistanceNestedPojo> nested = null;

    @SerializedName("total_distance")
    @Expose
    private double totalDistance;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public List<DistanceNestedPojo> getNested() {
        return nested;
    }

    public void setNested(List<DistanceNestedPojo> nested) {
        this.nested = nested;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

}
