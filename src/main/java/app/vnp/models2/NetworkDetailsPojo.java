/*
 * Holds cell network readings as five long values that Gson maps to and from the JSON keys given
 * in each @SerializedName, with matching getters and setters.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkDetailsPojo {

    /**
     * Primitive longs default to 0, so a key missing from the JSON reads the same as a reported 0.
     * A fractional JSON number under any of these keys makes parsing fail.
     */
    @SerializedName("cellId")
    @Expose
    private long cellId;
    @SerializedName("locationAreaCode")
    @Expose
    private long locationAreaCode;
    @SerializedName("mobileCountryCode")
    @Expose
    private long mobileCountryCode;
    @SerializedName("mobileNetworkCode")
    @Expose
    private long mobileNetworkCode;
    @SerializedName("signalStrength")
    @Expose
    private long signalStrength;

    public long getCellId() {
        return cellId;
    }

    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public long getLocationAreaCode() {
        return locationAreaCode;
    }

    public void setLocationAreaCode(long locationAreaCode) {
        this.locationAreaCode = locationAreaCode;
    }

    public long getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(long mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public long getMobileNetworkCode() {
        return mobileNetworkCode;
    }

    public void setMobileNetworkCode(long mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public long getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(long signalStrength) {
        this.signalStrength = signalStrength;
    }
}
