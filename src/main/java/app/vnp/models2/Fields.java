package app.vnp.models2;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the owlMode request: the device and the command type.
 */
public class Fields {
    @SerializedName("device_id")
    private String deviceId;
    private String type;

    public Fields(String deviceId, String type) {
        this.deviceId = deviceId;
        this.type = type;
    }
}
