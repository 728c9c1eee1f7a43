/*
 * Holds one trip row: device id, start and end times and coordinates, distance, duration, average
 * speed, driving-event counts, a safety score and two address fields that can be set later. Rows
 * compare and hash by start_position_id alone, so a list can find a row by that id whatever its
 * other values are.
 */
package app.vnp.models2;

/**
 * One row of the trip report (reports/trip); the two addresses are filled in by geocoding.
 */
public class NewSTripReportPojo {
    private int device_id;
    private String start_time;
    private String end_time;
    /**
     * Identity key for equals and hashCode. If the setter changes it while the row sits in a
     * hash-based collection, the row stays filed under its old hash and lookups by the new id miss
     * it.
     */
    private String start_position_id;
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private double distance;
    private String duration;
    private double avg_speed;
    private int harsh_braking;
    private int harsh_cornering;
    private int harsh_acceleration;
    private int over_speed;
    private int driving_safety_score;
    /**
     * The start and end addresses and start_position_id are the only fields with setters, so every
     * other field keeps the value it was created with.
     */
    private String startSetAddress;
    private String endSetAddress;

    public int getDevice_id() {
        return device_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_position_id() {
        return start_position_id;
    }

    public void setStart_position_id(String start_position_id) {
        this.start_position_id = start_position_id;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public double getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public double getAvg_speed() {
        return avg_speed;
    }

    public int getHarsh_braking() {
        return harsh_braking;
    }

    public int getHarsh_cornering() {
        return harsh_cornering;
    }

    public int getHarsh_acceleration() {
        return harsh_acceleration;
    }

    public int getOver_speed() {
        return over_speed;
    }

    public int getDriving_safety_score() {
        return driving_safety_score;
    }

    public String getStartSetAddress() {
        return startSetAddress;
    }

    public void setStartSetAddress(String startSetAddress) {
        this.startSetAddress = startSetAddress;
    }

    public String getEndSetAddress() {
        return endSetAddress;
    }

    public void setEndSetAddress(String endSetAddress) {
        this.endSetAddress = endSetAddress;
    }

    /** The report adapter finds a row by its start position id (AddressEvent). */
    @Override
    public boolean equals(Object obj) {
        // Compares start_position_id and nothing else, so two rows with different times but the
        // same id are equal, and two rows whose ids are both null are also equal. The instanceof
        // test lets a subclass instance match too.
        return obj instanceof NewSTripReportPojo && java.util.Objects.equals(start_position_id, ((NewSTripReportPojo) obj).start_position_id);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal rows land in the same hash bucket; a null
        // id hashes to 0.
        return java.util.Objects.hashCode(start_position_id);
    }
}
