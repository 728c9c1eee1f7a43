/*
 * Fetches the logged-in user's parking-mode records on a background thread, stores them in the
 * local database and reports the outcome to an APIRequestDelegate. doInBackground starts the
 * request only when a user id is saved. The callback reports success either at once, for an empty
 * list, or after RealmManager finishes saving. On a token refresh it either logs out an
 * unauthorized user or saves the new JWT and re-sends the same request with the same callback
 * object.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.AsyncDeligate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ParkingModeResponsePojo;

import java.util.List;

/**
 * Async class to request for parking devices info.
 * Response is saved in db table.
 */
public class GetParkingDevicesDataAsync extends AsyncTask<Void, Void, String> {

    /**
     * Receives success or failure from the request callbacks; the task's return value carries no
     * result.
     */
    private APIRequestDelegate delegate;
    private Context mContext;
    private SessionManager mSessionManager;

    public GetParkingDevicesDataAsync(Context context, APIRequestDelegate delegate) {
        mSessionManager = SessionManager.getInstance(context);
        this.delegate = delegate;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // With no stored user id, no request is sent and the delegate gets no callback at all.
        if(!mSessionManager.getUserId().isEmpty()) {
            getParkingMode();
        }
        // onPostExecute is not overridden, so this null is discarded and completion reaches the
        // caller only through the delegate.
        return null;
    }

    /**
     * Method to request for parking device info.
     * OnSuccess - save info in db table.
     * OnTokenRefresh - execute same api with new JWT token, or log out an unauthorized user.
     */
    private void getParkingMode() {
        RcRequestManager.getInstance().getParkingMode
            (mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<List<ParkingModeResponsePojo>>() {
                    @Override
                    public void onSuccess(List<ParkingModeResponsePojo> parkingModeDataList) {
                        // An empty list skips the database write and reports success straight
                        // away.
                        if(parkingModeDataList.isEmpty()) {
                            delegate.success();
                        }
                        else {
                            // Success is reported from RealmManager's getResult callback, so the
                            // caller hears of it only after the records are saved.
                            RealmManager.getInstance().updateParkingData(parkingModeDataList, new AsyncDeligate() {
                                @Override
                                public void getResult() {
                                    delegate.success();
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(int failureCode) {
                        delegate.failure();
                        Log.d("Parking Failure", failureCode + "");
                    }
                    @Override
                    public void onTokenRefresh(String jwToken) {
                        // A refresh reply containing "unauthorized_user" ends the request. Failure
                        // and logout happen only while a user id is still stored, so if the
                        // session was already cleared nothing is reported.
                        if (jwToken.contains("unauthorized_user")){
                            if(!mSessionManager.getUserId().isEmpty()) {
                                delegate.failure();
                                CommonMethods.logoutUnauthorizedUser(mContext);
                            }
                        }
                        else {
                            // The token is saved first so that getJwToken on the next line returns
                            // it. Passing this reuses the same callback, so a later refresh goes
                            // through this logic again.
                            mSessionManager.saveJwToken(jwToken);
                            RcRequestManager.getInstance().getParkingMode(
                                mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }
}
