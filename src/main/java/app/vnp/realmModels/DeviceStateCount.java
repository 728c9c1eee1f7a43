/*
 * Stores per-user counts of vehicles in on, off, idle and offline states, plus a total, in Realm
 * keyed by userId. Values are set only through the constructor and read through getters, so new
 * counts mean writing a new object with the same userId.
 */
package app.vnp.realmModels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The vehicle counts per state last reported for a user, one row per user.
 */
public class DeviceStateCount extends RealmObject {

    /**
     * Primary key, so Realm keeps one count row per user, and an update-style write with the same
     * userId replaces it.
     */
    @PrimaryKey
    private String userId;
    private long onCount;
    private long offCount;
    private long idleCount;
    private long offlineCount;
    /**
     * Stored as given. Nothing here checks that it equals the sum of the four state counts.
     */
    private long totalCount;

    public DeviceStateCount() {
    }

    public DeviceStateCount(String userId, long onCount, long offCount, long idleCount, long offlineCount, long totalCount) {
        this.userId = userId;
        this.onCount = onCount;
        this.offCount = offCount;
        this.idleCount = idleCount;
        this.offlineCount = offlineCount;
        this.totalCount = totalCount;
    }

    public long getOnCount() {
        return onCount;
    }

    public long getOffCount() {
        return offCount;
    }

    public long getIdleCount() {
        return idleCount;
    }

    public long getOfflineCount() {
        return offlineCount;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
