/*
 * Holds one device's id, its name and a list of DistancePojo entries, with getters and setters
 * that keep the references passed in, without copying them. The three-argument constructor goes
 * through the setters. DashboardDistanceAdapter names app.vnp.models2.DistanceReportPojo in full,
 * so its rows are not read from this class.
 */
package app.vnp.adapters;

import java.util.ArrayList;

public class DistanceReportPojo {
    private String deviceId;
    private String deviceName;
    private ArrayList<DistancePojo> deviceDistanceList;

    public DistanceReportPojo() {
    }

    public DistanceReportPojo(String deviceId, String deviceName, ArrayList<DistancePojo> deviceDistanceList) {
        this.setDeviceId(deviceId);
        this.setDeviceName(deviceName);
        this.setDeviceDistanceList(deviceDistanceList);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public ArrayList<DistancePojo> getDeviceDistanceList() {
        return deviceDistanceList;
    }

    public void setDeviceDistanceList(ArrayList<DistancePojo> deviceDistanceList) {
        this.deviceDistanceList = deviceDistanceList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
