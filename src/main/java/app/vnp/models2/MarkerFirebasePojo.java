/*
 * Read-only marker record holding the device's position, the user's position and a list of image
 * paths. Only the implicit no-argument constructor exists and no code here assigns a field, so
 * values come only from reflective filling.
 */
package app.vnp.models2;

import java.util.ArrayList;

/**
 * A user marker with images, as kept in Firebase and in marker snippets.
 */
public class MarkerFirebasePojo {
    private String deviceId;
    private String title;
    private String description;
    private String timestamp;
    private ArrayList<String> imagePathList;
    private double deviceLat;
    private double deviceLng;
    private double userLat;
    private double userLng;

    public String getDeviceId() {
        return deviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored list itself, or null if it was never filled; callers that change the list
     * change this object.
     */
    public ArrayList<String> getImagePathList() {
        return imagePathList;
    }

    public double getDeviceLat() {
        return deviceLat;
    }

    public double getDeviceLng() {
        return deviceLng;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }
}
