/*
 * Stores a tracked device in Realm, keyed by its int id, and can be built from a DevicesResponse.
 * Most fields copy straight across, while Gson turns the attributes object into JSON text so it
 * fits a single string column. Geofence ids live in a RealmList that setGeofenceIds refills from a
 * JSON array string, and getGeofenceIds returns that same list.
 */
package app.vnp.realmModels;

import app.vnp.models2.DevicesResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A tracked device, one row per device id. attributes is the device's attribute JSON object as
 * text; geofenceIds lists the geofences the device is inside; isExpired marks a device whose
 * subscription has run out.
 */
public class DevicesRealm extends RealmObject {

    /**
     * Realm primary key. An update-style copy with the same id replaces the stored row, and Realm
     * refuses to change the key of an object already stored, so setId only suits objects not yet
     * written.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String uniqueId;
    private String status;
    private String lastUpdate;
    private long positionId;
    private String phone;
    private String category;
    private String attributes;
    private int deviceState;
    private String lastIgnitionTime;
    private String lastIgnitionOffTime;
    /**
     * Starts as an empty RealmList, so setGeofenceIds can clear and fill it without a null check.
     */
    private RealmList<Integer> geofenceIds = new RealmList<>();
    private boolean isExpired;

    public DevicesRealm() {
    }

    /**
     * Copies id, name, uniqueId, status, lastUpdate, positionId, phone, category, deviceState,
     * lastIgnitionTime and the expired flag. lastIgnitionOffTime is left unset and geofenceIds
     * stays empty.
     */
    public DevicesRealm(DevicesResponse devicesResponse) {
        this.id = devicesResponse.getId();
        this.name = devicesResponse.getName();
        this.uniqueId = devicesResponse.getUniqueId();
        this.status = devicesResponse.getStatus();
        this.lastUpdate = devicesResponse.getLastUpdate();
        this.positionId = devicesResponse.getPositionId();
        this.phone = devicesResponse.getPhone();
        this.category = devicesResponse.getCategory();
        this.deviceState = devicesResponse.getDeviceState();
        this.lastIgnitionTime = devicesResponse.getLastIgnitionTime();
        this.isExpired = devicesResponse.isExpired();
        // Gson serialises the attributes object to text. A null attributes object becomes the text
        // "null", not a null field.
        this.attributes = new Gson().toJson(devicesResponse.getAttributes());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public String getLastIgnitionTime() {
        return lastIgnitionTime;
    }

    public void setLastIgnitionTime(String lastIgnitionTime) {
        this.lastIgnitionTime = lastIgnitionTime;
    }

    public String getLastIgnitionOffTime() {
        return lastIgnitionOffTime;
    }

    public void setLastIgnitionOffTime(String lastIgnitionOffTime) {
        this.lastIgnitionOffTime = lastIgnitionOffTime;
    }

    /**
     * Returns the RealmList itself. For a stored object, any change made through this list must
     * happen inside a Realm write transaction.
     */
    public List<Integer> getGeofenceIds() {
        return geofenceIds;
    }

    /**
     * Takes the ids as a JSON array, e.g. "[3,7]"; malformed text throws JsonSyntaxException.
     */
    public void setGeofenceIds(String geofenceIdsJson) {
        // Parses into a plain list first, so a parse failure throws before the stored ids are
        // cleared. For example, "[3,7]" yields 3 and 7, and JSON null yields a null list.
        List<Integer> ids = new Gson().fromJson(geofenceIdsJson, new TypeToken<List<Integer>>() {
        }.getType());
        // Clears before adding, so each call replaces the ids instead of appending. Duplicates in
        // the input are kept: "[3,3]" stores 3 twice.
        geofenceIds.clear();
        // When the parse gives null, the device ends up with no geofence ids.
        if (ids != null) {
            geofenceIds.addAll(ids);
        }
    }
}
