/*
 * Generic request callback: typed success value, int failure status, and String token-refresh
 * response.
 */
package app.vnp.interfaces;

/**
 * CallBack interface for requests.
 */
public interface RequestCallBack<RcGENERIC> {
    void onSuccess(RcGENERIC response);
    void onFailure(int status);
    void onTokenRefresh(String response);
}
