/*
 * Holds the trip and motion summary that Gson reads from JSON, one field per key named in its
 * @SerializedName, with plain getters and setters for code that builds or adjusts an instance by
 * hand. Gson fills the fields directly, so accessor names play no part in parsing. A key missing
 * from the payload leaves its field at 0 or false, which reads the same as a real zero. Counts and
 * times are longs and speeds and distances are doubles, so numeric JSON values need no further
 * parsing.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BottomSheetPojo {

    @SerializedName("idleSeconds")
    @Expose
    private long idleSeconds;

    @SerializedName("averageSpeedKph")
    @Expose
    private double averageSpeedKph;

    @SerializedName("lastTripStartTime")
    @Expose
    private long lastTripStartTime;

    /**
     * The key is isStopped and the getter is isIsStopped; since Gson matches the key through this
     * annotation, the field or getter can be renamed without changing the JSON.
     */
    @SerializedName("isStopped")
    @Expose
    private boolean isStopped;

    @SerializedName("stopsCount")
    @Expose
    private long stopsCount;

    @SerializedName("tripsCount")
    @Expose
    private long tripsCount;

    @SerializedName("currentTripStartTime")
    @Expose
    private long currentTripStartTime;

    @SerializedName("currentTripEndTime")
    @Expose
    private long currentTripEndTime;

    @SerializedName("motionSeconds")
    @Expose
    private long motionSeconds;

    /**
     * stoppedSince, like the other time fields, is a bare long; this class sets no unit or epoch,
     * so callers must use whatever the payload carries.
     */
    @SerializedName("stoppedSince")
    @Expose
    private long stoppedSince;

    @SerializedName("lastTripEndTime")
    @Expose
    private long lastTripEndTime;

    @SerializedName("pastDataReceived")
    @Expose
    private boolean pastDataReceived;

    @SerializedName("currentTripDistance")
    @Expose
    private double currentTripDistance;

    @SerializedName("cacheDistance")
    @Expose
    private double cacheDistance;

    @SerializedName("maxSpeedKph")
    @Expose
    private double maxSpeedKph;

    @SerializedName("lastTripDistance")
    @Expose
    private double lastTripDistance;

    @SerializedName("ignitionSeconds")
    @Expose
    private long ignitionSeconds;

    /**
     * Accessors only read or write the matching field, with no checks or conversion, so a negative
     * or NaN value set here is returned unchanged.
     */
    public double getAverageSpeedKph() {
        return averageSpeedKph;
    }

    public void setAverageSpeedKph(double averageSpeedKph) {
        this.averageSpeedKph = averageSpeedKph;
    }

    public double getCacheDistance() {
        return cacheDistance;
    }

    public void setCacheDistance(double cacheDistance) {
        this.cacheDistance = cacheDistance;
    }

    public double getCurrentTripDistance() {
        return currentTripDistance;
    }

    public void setCurrentTripDistance(double currentTripDistance) {
        this.currentTripDistance = currentTripDistance;
    }

    public long getCurrentTripStartTime() {
        return currentTripStartTime;
    }

    public void setCurrentTripStartTime(long currentTripStartTime) {
        this.currentTripStartTime = currentTripStartTime;
    }

    public long getIdleSeconds() {
        return idleSeconds;
    }

    public void setIdleSeconds(long idleSeconds) {
        this.idleSeconds = idleSeconds;
    }

    public long getIgnitionSeconds() {
        return ignitionSeconds;
    }

    public void setIgnitionSeconds(long ignitionSeconds) {
        this.ignitionSeconds = ignitionSeconds;
    }

    public boolean isIsStopped() {
        return isStopped;
    }

    public void setIsStopped(boolean isStopped) {
        this.isStopped = isStopped;
    }

    /**
     * Unlike the other readers this one has no get prefix, and lastTripEndTime below is the same;
     * callers must use these exact names, and tools that look for getX methods will not see either
     * value.
     */
    public double lastTripDistance() {
        return lastTripDistance;
    }

    public void setLastTripDistance(double lastTripDistance) {
        this.lastTripDistance = lastTripDistance;
    }

    public long lastTripEndTime() {
        return lastTripEndTime;
    }

    public void setLastTripEndTime(long lastTripEndTime) {
        this.lastTripEndTime = lastTripEndTime;
    }

    public long getLastTripStartTime() {
        return lastTripStartTime;
    }

    public void setLastTripStartTime(long lastTripStartTime) {
        this.lastTripStartTime = lastTripStartTime;
    }

    public double getMaxSpeedKph() {
        return maxSpeedKph;
    }

    public void setMaxSpeedKph(double maxSpeedKph) {
        this.maxSpeedKph = maxSpeedKph;
    }

    public long getMotionSeconds() {
        return motionSeconds;
    }

    public void setMotionSeconds(long motionSeconds) {
        this.motionSeconds = motionSeconds;
    }

    public boolean isPastDataReceived() {
        return pastDataReceived;
    }

    public void setPastDataReceived(boolean pastDataReceived) {
        this.pastDataReceived = pastDataReceived;
    }

    public long getStoppedSince() {
        return stoppedSince;
    }

    public void setStoppedSince(long stoppedSince) {
        this.stoppedSince = stoppedSince;
    }

    public long getStopsCount() {
        return stopsCount;
    }

    public void setStopsCount(long stopsCount) {
        this.stopsCount = stopsCount;
    }

    public long getTripsCount() {
        return tripsCount;
    }

    public void setTripsCount(long tripsCount) {
        this.tripsCount = tripsCount;
    }

    public long getCurrentTripEndTime() {
        return currentTripEndTime;
    }

    public void setCurrentTripEndTime(long currentTripEndTime) {
        this.currentTripEndTime = currentTripEndTime;
    }
}
