/*
 * Marker data and its images, set once through the constructor and read back through getters.
 */
package app.vnp.models2;

import java.util.ArrayList;

/**
 * A marker the user saved with images, stored as MarkerImageRealmModel.
 */
public class MarkerImagePojo {
    private String markerId;
    /**
     * Not checked for null or empty; getImageList() returns this same list.
     */
    private ArrayList<MarkerImageDataPojo> imageList;
    private double userLat;
    private double userLng;
    private double deviceLat;
    private double deviceLng;
    private String deviceId;
    private String title;
    private String description;

    /**
     * The arguments take the user position before the device position, while MarkerFirebasePojo
     * lists the device before the user. All four are doubles, so a mix-up compiles and silently
     * swaps the two points. imageList is stored as is, not copied.
     */
    public MarkerImagePojo(String markerId, ArrayList<MarkerImageDataPojo> imageList, double userLat, double userLng,
                           double deviceLat, double deviceLng, String deviceId, String title, String description) {
        this.markerId = markerId;
        this.imageList = imageList;
        this.userLat = userLat;
        this.userLng = userLng;
        this.deviceLat = deviceLat;
        this.deviceLng = deviceLng;
        this.deviceId = deviceId;
        this.title = title;
        this.description = description;
    }

    public String getMarkerId() {
        return markerId;
    }

    public ArrayList<MarkerImageDataPojo> getImageList() {
        return imageList;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public double getDeviceLat() {
        return deviceLat;
    }

    public double getDeviceLng() {
        return deviceLng;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
