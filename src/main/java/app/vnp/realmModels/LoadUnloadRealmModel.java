/*
 * Records one loading or unloading job for a device as a Realm row: start and end time,
 * coordinates, photos, weights, duration and notes, all held as strings. Both constructors copy
 * the same fields from a LoadUnloadRequestPojo and differ only in where the primary key comes
 * from. Two columns, sentToServerStatus and insertRowId, are not filled from the pojo; they are
 * set afterwards through their own setters.
 */
package app.vnp.realmModels;

import app.vnp.models2.LoadUnloadRequestPojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class LoadUnloadRealmModel extends RealmObject {

    /**
     * String primary key that is either a fresh random UUID or one supplied by the caller, so the
     * key is not tied to any value in the job data itself.
     */
    @PrimaryKey
    private String uniqueId;
    private String startTimestamp;
    private String startLat;
    private String startLng;
    private String startImg;
    private String endTimestamp;
    private String endLat;
    private String endLng;
    private String endImg;
    private String timeTaken;
    private String notes;
    private String loadingType;
    private String deviceId;
    /**
     * Left null by both constructors; only setInsertRowId assigns it.
     */
    private String insertRowId;

    /**
     * Start and end weights are stored as given, with no check that either value is numeric.
     */
    private String start_weight;
    private String end_weight;

    /**
     * Also untouched by the constructors, so a newly built row holds null here until
     * setSentToServerStatus is called.
     */
    private String sentToServerStatus;

    public LoadUnloadRealmModel() {
    }

    /**
     * Generates a new key on every call, so building twice from the same pojo yields two rows with
     * different keys rather than one.
     */
    public LoadUnloadRealmModel(LoadUnloadRequestPojo loadUnloadRequestPojo) {
        // UUID.randomUUID yields a 36-character string of five hex groups (8-4-4-4-12), which
        // makes key collisions between rows practically impossible.
        setUniqueId(UUID.randomUUID().toString());
        setDeviceId(loadUnloadRequestPojo.getDeviceId());
        setStartTimestamp(loadUnloadRequestPojo.getStartTimestamp());
        setStartLat(loadUnloadRequestPojo.getStartLat());
        setStartLng(loadUnloadRequestPojo.getStartLng());
        setStartImg(loadUnloadRequestPojo.getStartImg());
        setEndTimestamp(loadUnloadRequestPojo.getEndTimestamp());
        setEndLat(loadUnloadRequestPojo.getEndLat());
        setEndLng(loadUnloadRequestPojo.getEndLng());
        setEndImg(loadUnloadRequestPojo.getEndImg());
        setTimeTaken(loadUnloadRequestPojo.getTimeTaken());
        setNotes(loadUnloadRequestPojo.getNotes());
        setLoadingType(loadUnloadRequestPojo.getLoadingType());
        setStart_weight(loadUnloadRequestPojo.getStart_weight());
        setEnd_weight(loadUnloadRequestPojo.getEnd_weight());
    }

    /**
     * Takes the key from the caller instead. This lets an existing row be rebuilt from an edited
     * pojo and written back under the same id, for example with copyToRealmOrUpdate.
     */
    public LoadUnloadRealmModel(LoadUnloadRequestPojo loadUnloadRequestPojo, String uniqueId) {
        // The rest of this body mirrors the UUID constructor field for field, so a new column
        // added to the pojo must be copied in both places.
        setUniqueId(uniqueId);
        setDeviceId(loadUnloadRequestPojo.getDeviceId());
        setStartTimestamp(loadUnloadRequestPojo.getStartTimestamp());
        setStartLat(loadUnloadRequestPojo.getStartLat());
        setStartLng(loadUnloadRequestPojo.getStartLng());
        setStartImg(loadUnloadRequestPojo.getStartImg());
        setEndTimestamp(loadUnloadRequestPojo.getEndTimestamp());
        setEndLat(loadUnloadRequestPojo.getEndLat());
        setEndLng(loadUnloadRequestPojo.getEndLng());
        setEndImg(loadUnloadRequestPojo.getEndImg());
        setTimeTaken(loadUnloadRequestPojo.getTimeTaken());
        setNotes(loadUnloadRequestPojo.getNotes());
        setLoadingType(loadUnloadRequestPojo.getLoadingType());
        setStart_weight(loadUnloadRequestPojo.getStart_weight());
        setEnd_weight(loadUnloadRequestPojo.getEnd_weight());
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getEndImg() {
        return endImg;
    }

    public void setEndImg(String endImg) {
        this.endImg = endImg;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSentToServerStatus() {
        return sentToServerStatus;
    }

    public void setSentToServerStatus(String sentToServerStatus) {
        this.sentToServerStatus = sentToServerStatus;
    }


    public String getInsertRowId() {
        return insertRowId;
    }

    public void setInsertRowId(String insertRowId) {
        this.insertRowId = insertRowId;
    }


    public String getStart_weight() {
        return start_weight;
    }

    public void setStart_weight(String start_weight) {
        this.start_weight = start_weight;
    }

    public String getEnd_weight() {
        return end_weight;
    }

    public void setEnd_weight(String end_weight) {
        this.end_weight = end_weight;
    }
}
