package app.vnp.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply envelope: {"status": ..., "data": ..., "fwd_variable": ...}. In position reports
 * fwd_variable is the distance in km carried forward: the request sends the one returned for the days
 * before, and the reply adds the distance of the positions that it holds.
 */
public class ResponseModel<T> {
    private String status;
    private T data;
    @SerializedName("fwd_variable")
    private String fwdVariable;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getFwdVariable() {
        return fwdVariable;
    }
}
