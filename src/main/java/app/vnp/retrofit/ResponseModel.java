package app.vnp.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply envelope: {"status": ..., "data": ..., "fwd_variable": ...}. fwd_variable is
 * the paging cursor of position reports.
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
