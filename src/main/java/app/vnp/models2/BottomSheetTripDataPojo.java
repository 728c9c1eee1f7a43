/*
 * Carries the ready-to-show text for a trip summary panel, each value starting as a placeholder
 * such as "--", "0", "0kmph", "0Km" or "0min", so a fresh instance can be shown before any data
 * arrives. Setters replace the whole text, so callers supply the number together with its unit.
 * Unlike BottomSheetPojo it holds formatted strings rather than raw numbers.
 */
package app.vnp.models2;

public class BottomSheetTripDataPojo {

    private String ignitionTime = "--";
    /**
     * The label is text as well, so the caption beside ignitionTime can change along with the
     * value it describes.
     */
    private String ignitionTimeLabel = "Last Ignition";
    /**
     * Defaults carry their units with no space, as in "0kmph"; filled and empty states look alike
     * only if callers format real values the same way.
     */
    private String stopCountString = "0";
    private String maximumSpeed = "0kmph";
    private String averageSpeed = "0kmph";
    private String totalDailyDist = "--";
    private String currentTripDistance = "0Km";
    private String currentTripDuration = "0min";
    private String lastTripDistance = "0Km";
    private String lastTripDuration = "0min";
    private String idleTime = "--";
    private String movingTime = "--";

    /**
     * isIgnition starts false; it is the only non-text field and is set through setIgnition, whose
     * parameter drops the is prefix.
     */
    private boolean isIgnition;

    /**
     * The empty constructor keeps every placeholder above; nothing is cleared or recomputed later,
     * so a getter returns its default until its setter runs.
     */
    public BottomSheetTripDataPojo() {
    }


    public String getIgnitionTime() {
        return ignitionTime;
    }

    public void setIgnitionTime(String ignitionTime) {
        this.ignitionTime = ignitionTime;
    }


    public String getStopCountString() {
        return stopCountString;
    }

    public void setStopCountString(String stopCountString) {
        this.stopCountString = stopCountString;
    }

    public String getMaximumSpeed() {
        return maximumSpeed;
    }

    public void setMaximumSpeed(String maximumSpeed) {
        this.maximumSpeed = maximumSpeed;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getTotalDailyDist() {
        return totalDailyDist;
    }

    public void setTotalDailyDist(String totalDailyDist) {
        this.totalDailyDist = totalDailyDist;
    }

    public String getCurrentTripDistance() {
        return currentTripDistance;
    }

    public void setCurrentTripDistance(String currentTripDistance) {
        this.currentTripDistance = currentTripDistance;
    }

    public String getCurrentTripDuration() {
        return currentTripDuration;
    }

    public void setCurrentTripDuration(String currentTripDuration) {
        this.currentTripDuration = currentTripDuration;
    }


    public String getIgnitionTimeLabel() {
        return ignitionTimeLabel;
    }

    public void setIgnitionTimeLabel(String ignitionTimeLabel) {
        this.ignitionTimeLabel = ignitionTimeLabel;
    }

    public String getLastTripDistance() {
        return lastTripDistance;
    }

    public void setLastTripDistance(String lastTripDistance) {
        this.lastTripDistance = lastTripDistance;
    }

    public String getLastTripDuration() {
        return lastTripDuration;
    }

    public void setLastTripDuration(String lastTripDuration) {
        this.lastTripDuration = lastTripDuration;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public String getMovingTime() {
        return movingTime;
    }

    public void setMovingTime(String movingTime) {
        this.movingTime = movingTime;
    }


    public boolean isIgnition() {
        return isIgnition;
    }

    public void setIgnition(boolean ignition) {
        isIgnition = ignition;
    }
}
