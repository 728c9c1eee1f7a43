package app.vnp.eventBus;

/**
 * EventBus event: a settings request for a device finished; requestFor is "fullRow" or the field.
 */
public class SettingResponse {
    private String requestFor;
    private int deviceId;

    public SettingResponse(String requestFor, int deviceId) {
        this.requestFor = requestFor;
        this.deviceId = deviceId;
    }

    public String getRequestFor() {
        return requestFor;
    }

    public int getDeviceId() {
        return deviceId;
    }
}
