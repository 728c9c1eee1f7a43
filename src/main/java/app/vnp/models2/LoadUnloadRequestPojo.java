/*
 * Carries one loading or unloading job from the local store toward the server. The constructor
 * copies all fifteen fields of a LoadUnloadRealmModel, and the getters return them unchanged.
 * Every value is text, even coordinates, timestamps, weights and duration, so nothing is parsed or
 * checked here and an empty or malformed value passes through as given.
 */
package app.vnp.models2;

import app.vnp.realmModels.LoadUnloadRealmModel;

/**
 * One loading/unloading record of a vehicle, sent to the server and kept in LoadUnloadRealmModel.
 */
public class LoadUnloadRequestPojo {
    private String uniqueId;
    private String deviceId;
    private String startTimestamp;
    private String startLat;
    private String startLng;
    private String startImg;
    /**
     * The end values are copied whatever the model holds, including null, so a job whose end is
     * not yet in the model has null end values here.
     */
    private String endTimestamp;
    private String endLat;
    private String endLng;
    private String endImg;
    private String timeTaken;
    private String notes;
    private String loadingType;
    /**
     * start_weight and end_weight keep their underscore names. Renaming either one changes any
     * name-based serialization of this object.
     */
    private String start_weight;
    private String end_weight;

    public LoadUnloadRequestPojo(LoadUnloadRealmModel model) {
        uniqueId = model.getUniqueId();
        deviceId = model.getDeviceId();
        startTimestamp = model.getStartTimestamp();
        startLat = model.getStartLat();
        startLng = model.getStartLng();
        startImg = model.getStartImg();
        endTimestamp = model.getEndTimestamp();
        endLat = model.getEndLat();
        endLng = model.getEndLng();
        endImg = model.getEndImg();
        timeTaken = model.getTimeTaken();
        notes = model.getNotes();
        loadingType = model.getLoadingType();
        start_weight = model.getStart_weight();
        end_weight = model.getEnd_weight();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getStartImg() {
        return startImg;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getEndImg() {
        return endImg;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getNotes() {
        return notes;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public String getStart_weight() {
        return start_weight;
    }

    public String getEnd_weight() {
        return end_weight;
    }
}
