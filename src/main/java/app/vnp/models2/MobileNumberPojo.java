package app.vnp.models2;

/**
 * A driver of a device (tc_drivers): name and phone (uniqueid).
 */
public class MobileNumberPojo {
    private String name;
    private String uniqueid;

    public String getName() {
        return name;
    }

    public String getUniqueid() {
        return uniqueid;
    }
}
