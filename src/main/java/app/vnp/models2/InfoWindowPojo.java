/*
 * Bundles everything one vehicle's info window displays into a single object built in one call.
 * Only deviceId and totalDistance have getters, so the other values leave the object only through
 * whole-object serialization.
 */
package app.vnp.models2;

import java.util.List;

/**
 * What a vehicle marker's info window shows; stored as JSON in the marker snippet.
 */
public class InfoWindowPojo {
    private String name;
    private String time;
    private double speed;
    private String address;
    private String batteryLevel;
    private String temperature;
    private int deviceId;
    private String fuel;
    private boolean ignition;
    private boolean doorState;
    private long timeUnix;
    private double distance;
    private double totalDistance;
    private String status;
    private long lastIdleTime;
    private boolean charging;
    private String prevOdometer;
    private double latitude;
    private double longitude;
    private String vehicleState;
    private List<Integer> geofenceIds;
    private String heartRate;
    private long steps;
    private String image;
    private String audio;

    /**
     * Takes twenty-five positional arguments, several of the same type side by side: name and
     * time, address, batteryLevel and temperature, ignition and doorState, distance and
     * totalDistance, latitude and longitude, image and audio. A swapped pair still compiles and
     * only shows up as wrong values in the window, so check the order against the fields when
     * adding a parameter.
     */
    public InfoWindowPojo(String name, String time, double speed, String address, String batteryLevel,
                          String temperature, int deviceId, String fuel, boolean ignition, boolean doorState,
                          long timeUnix, double distance, double totalDistance, String status, long lastIdleTime,
                          boolean charging, String prevOdometer, double latitude, double longitude,
                          String vehicleState, List<Integer> geofenceIds, String heartRate, long steps,
                          String image, String audio) {
        this.name = name;
        this.time = time;
        this.speed = speed;
        this.address = address;
        this.batteryLevel = batteryLevel;
        this.temperature = temperature;
        this.deviceId = deviceId;
        this.fuel = fuel;
        this.ignition = ignition;
        this.doorState = doorState;
        this.timeUnix = timeUnix;
        this.distance = distance;
        this.totalDistance = totalDistance;
        this.status = status;
        this.lastIdleTime = lastIdleTime;
        this.charging = charging;
        this.prevOdometer = prevOdometer;
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleState = vehicleState;
        // The given list is stored as is, not copied, so changing it afterwards changes what this
        // object holds.
        this.geofenceIds = geofenceIds;
        this.heartRate = heartRate;
        this.steps = steps;
        this.image = image;
        this.audio = audio;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public double getTotalDistance() {
        return totalDistance;
    }
}
