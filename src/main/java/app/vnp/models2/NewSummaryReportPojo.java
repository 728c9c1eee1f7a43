/*
 * Holds one device trip summary: start and end points, times and addresses, distance and speeds,
 * engine, idle and moving durations, ignition and geofence counts, harsh-driving counts and a
 * safety score. Values are set and read through plain accessors with no checks and no derived
 * fields. Equality is decided by the start position id alone, so lists treat two summaries with
 * the same start position as one entry.
 */
package app.vnp.models2;

public class NewSummaryReportPojo {


    /**
     * Speeds and distance are stored as given. Nothing here computes avg_speed from distance and
     * moving time, so they stay consistent only if the caller keeps them so.
     */
    private double avg_speed;
    private int device_id;
    private String device_name;
    private double distance;
    private double driving_safety_score;
    /**
     * Coordinates are primitive doubles, so an unset point reads as 0.0 rather than null.
     */
    private double end_lat;
    private double end_lng;
    private String end_location;
    private String end_position_id;
    private String end_time;
    /**
     * The address strings are separate from end_location and start_location and are never copied
     * from them here.
     */
    private String endAddress;
    /**
     * Durations are stored twice: as whole seconds in an int, and as text in engine_time,
     * idle_time and moving_time. Setting one form leaves the other unchanged.
     */
    private int engine_seconds;
    private String engine_time;
    private String excessive_idle_time;
    /**
     * The geofence entry and exit counts are independent ints, and nothing ties geo_in_count to
     * geo_out_count.
     */
    private int geo_in_count;
    private int geo_out_count;
    /**
     * The harsh-driving and over_speed counts are ints that default to 0, so an unset count looks
     * the same as no events.
     */
    private int harsh_acceleration;
    private int harsh_braking;
    private int harsh_cornering;
    private int idle_seconds;
    private String idle_time;
    /**
     * The ignition on and off counts are set separately, and nothing requires them to match.
     */
    private int ign_off_count;
    private int ign_on_count;
    private double max_speed;
    /**
     * Holds the time of the top speed as text, paired with max_speed. Neither is checked against
     * start_time or end_time.
     */
    private String max_speed_time;
    private int moving_seconds;
    private String moving_time;
    private int over_speed;
    private double start_lat;
    /**
     * startAddress sits among the start coordinates but is just another free string, filled only
     * by setStartAddress.
     */
    private String startAddress;
    private double start_lng;
    private String start_location;
    /**
     * equals below reads this field. It must be non-null on the object whose equals is called, or
     * that call throws NullPointerException.
     */
    private String start_position_id;
    private String start_time;
    private String stop_time;
    private String timestamp;

    public int getHarsh_acceleration() {
        return harsh_acceleration;
    }

    public void setHarsh_acceleration(int harsh_acceleration) {
        this.harsh_acceleration = harsh_acceleration;
    }

    public int getHarsh_braking() {
        return harsh_braking;
    }

    public void setHarsh_braking(int harsh_braking) {
        this.harsh_braking = harsh_braking;
    }

    public int getHarsh_cornering() {
        return harsh_cornering;
    }

    public void setHarsh_cornering(int harsh_cornering) {
        this.harsh_cornering = harsh_cornering;
    }

    public int getOver_speed() {
        return over_speed;
    }

    public void setOver_speed(int over_speed) {
        this.over_speed = over_speed;
    }

    public double getDriving_safety_score() {
        return driving_safety_score;
    }

    public void setDriving_safety_score(double driving_safety_score) {
        this.driving_safety_score = driving_safety_score;
    }

    public String getExcessive_idle_time() {
        return excessive_idle_time;
    }

    public void setExcessive_idle_time(String excessive_idle_time) {
        this.excessive_idle_time = excessive_idle_time;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public double getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(double avg_speed) {
        this.avg_speed = avg_speed;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public String getEnd_location() {
        return end_location;
    }

    public void setEnd_location(String end_location) {
        this.end_location = end_location;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getEngine_seconds() {
        return engine_seconds;
    }

    public void setEngine_seconds(int engine_seconds) {
        this.engine_seconds = engine_seconds;
    }

    public String getEngine_time() {
        return engine_time;
    }

    public void setEngine_time(String engine_time) {
        this.engine_time = engine_time;
    }

    public int getGeo_in_count() {
        return geo_in_count;
    }

    public void setGeo_in_count(int geo_in_count) {
        this.geo_in_count = geo_in_count;
    }

    public int getGeo_out_count() {
        return geo_out_count;
    }

    public void setGeo_out_count(int geo_out_count) {
        this.geo_out_count = geo_out_count;
    }

    public int getIdle_seconds() {
        return idle_seconds;
    }

    public void setIdle_seconds(int idle_seconds) {
        this.idle_seconds = idle_seconds;
    }

    public String getIdle_time() {
        return idle_time;
    }

    public void setIdle_time(String idle_time) {
        this.idle_time = idle_time;
    }

    public int getIgn_off_count() {
        return ign_off_count;
    }

    public void setIgn_off_count(int ign_off_count) {
        this.ign_off_count = ign_off_count;
    }

    public int getIgn_on_count() {
        return ign_on_count;
    }

    public void setIgn_on_count(int ign_on_count) {
        this.ign_on_count = ign_on_count;
    }

    public double getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(double max_speed) {
        this.max_speed = max_speed;
    }

    public String getMax_speed_time() {
        return max_speed_time;
    }

    public void setMax_speed_time(String max_speed_time) {
        this.max_speed_time = max_speed_time;
    }

    public int getMoving_seconds() {
        return moving_seconds;
    }

    public void setMoving_seconds(int moving_seconds) {
        this.moving_seconds = moving_seconds;
    }

    public String getMoving_time() {
        return moving_time;
    }

    public void setMoving_time(String moving_time) {
        this.moving_time = moving_time;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_location() {
        return start_location;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getStart_position_id() {
        return start_position_id;
    }

    public void setStart_position_id(String start_position_id) {
        this.start_position_id = start_position_id;
    }

    public String getEnd_position_id() {
        return end_position_id;
    }

    public void setEnd_position_id(String end_position_id) {
        this.end_position_id = end_position_id;
    }

    /**
     * Compares only start_position_id and ignores every other field. A null argument or one of
     * another type gives false, and a subclass instance passes the instanceof test. Example: two
     * summaries with start_position_id "17" but distances 10.0 and 25.0 are equal, so
     * list.contains or list.remove given one matches the other. The comparison is case-sensitive,
     * so "A1" and "a1" differ. If this object's id is null the call throws NullPointerException;
     * if only the argument's id is null the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewSummaryReportPojo) {
            NewSummaryReportPojo newSummaryReportPojo = (NewSummaryReportPojo) obj;
            return this.start_position_id.equals(newSummaryReportPojo.getStart_position_id());
        } else {
            // Any argument of another type, including null, ends here with false.
            return  false;
        }
    }
}
