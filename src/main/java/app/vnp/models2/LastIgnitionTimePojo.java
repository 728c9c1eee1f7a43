package app.vnp.models2;

/**
 * Last ignition on/off time of a device (ignitionOff reply).
 */
public class LastIgnitionTimePojo {
    private String deviceId;
    private String ignitionTime;
    private String type;

    public String getDeviceId() {
        return deviceId;
    }

    public String getIgnitionTime() {
        return ignitionTime;
    }

    public String getType() {
        return type;
    }
}
