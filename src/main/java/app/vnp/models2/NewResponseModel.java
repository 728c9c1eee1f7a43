/*
 * Groups a device id, a list of daily distance entries and a total distance.
 */
package app.vnp.models2;

import java.util.List;

public class NewResponseModel {

    private int device_id;
    /**
     * This field shares its name with its element type. The getter returns this same list, so
     * edits made by a caller change it, and total_distance is not derived from it.
     */
    private List<NewDistanceReportPojo> NewDistanceReportPojo;
    private double total_distance;

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public List<NewDistanceReportPojo> getNewDistanceReportPojo() {
        return NewDistanceReportPojo;
    }

    public void setNewDistanceReportPojo(List<NewDistanceReportPojo> newDistanceReportPojo) {
        NewDistanceReportPojo = newDistanceReportPojo;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }
}
