/*
 * Holds the five string values of a login call-credit reply. Gson fills them from the JSON keys
 * named in each @SerializedName, and they are read back through plain getters and setters.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginCallCreditResponse {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * This is kept as a String even though it names a limit, so any numeric check must parse it
     * first. Gson's string reading also turns a JSON number here into its text.
     */
    @SerializedName("call_limit")
    @Expose
    private String callLimit;
    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("call_credit_active")
    @Expose
    private String callCreditActive;
    @SerializedName("call_credit_key")
    @Expose
    private String callCreditKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCallLimit() {
        return callLimit;
    }

    public void setCallLimit(String callLimit) {
        this.callLimit = callLimit;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCallCreditActive() {
        return callCreditActive;
    }

    public void setCallCreditActive(String callCreditActive) {
        this.callCreditActive = callCreditActive;
    }

    public String getCallCreditKey() {
        return callCreditKey;
    }

    public void setCallCreditKey(String callCreditKey) {
        this.callCreditKey = callCreditKey;
    }
}
