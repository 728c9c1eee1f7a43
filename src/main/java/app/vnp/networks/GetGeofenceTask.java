/*
 * Fetches geofences for the logged-in user, stores them in Realm and tells the delegate when that
 * is done. The user id from SessionManager is passed as both id arguments of getDeviceGeofence.
 * Only the success path reaches the delegate.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.GeofenceResponseDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;

import java.util.List;

public class GetGeofenceTask extends AsyncTask<Void, Void,String> {
    private SessionManager mSessionManager;
    /**
     * onSuccess is the only method called on it, and only after the Realm save.
     */
    private GeofenceResponseDelegate delegate;

    public GetGeofenceTask(Context context, GeofenceResponseDelegate delegate) {
        mSessionManager = SessionManager.getInstance(context);
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        refreshList();
        return null;
    }

    private void refreshList() {
        RcRequestManager.getInstance().getDeviceGeofence(mSessionManager.getBearerToken(),
                mSessionManager.getUserId(), mSessionManager.getUserId(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<List<GeofenceResponse>>() {
                    @Override
                    public void onSuccess(List<GeofenceResponse> responseModel) {
                        //Save data to realmDB
                        RealmManager.getInstance().saveUserGeofenceList(responseModel);
                        delegate.onSuccess();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // Failure is only logged; the delegate is not told, so a caller waiting
                        // for onSuccess gets no signal.
                        Log.d("TAG", "onFailure: "+responseCode);
                    }

                    // Empty, so a refreshed token is neither saved nor used for a retry, and the
                    // delegate is not called.
                    @Override
                    public void onTokenRefresh(String token) {

                    }
                });
    }
}
