package app.vnp.models2;

/**
 * A driver of a device: name and phone (uniqueid).
 */
public class DriverDetails {
    private String name;
    private String uniqueid;

    public String getName() {
        return name;
    }

    public String getUniqueid() {
        return uniqueid;
    }
}
