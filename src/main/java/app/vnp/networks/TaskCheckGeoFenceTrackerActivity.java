/*
 * Loads the geofences linked to one device and hands them to an optional delegate, also
 * broadcasting them on the default EventBus. doInBackground only starts the request through
 * RcRequestManager. The callback handles success, failure and a refreshed token; on a refresh it
 * saves the token and retries with itself as the callback.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;

import app.vnp.eventBus.CheckGeofenceEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.CheckGeofenceDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskCheckGeoFenceTrackerActivity extends AsyncTask<Void, Void, String> {
    private Context context;
    private SessionManager mSessionManager;
    private CheckGeofenceDelegate delegate;
    private int deviceId;

    public TaskCheckGeoFenceTrackerActivity(Context context, int deviceId, CheckGeofenceDelegate delegate) {
        this.context = context;
        this.deviceId = deviceId;
        mSessionManager = SessionManager.getInstance(context);
        // delegate may be null, since every use checks it, so the task can also be run only for
        // the EventBus event.
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... arg0) {
        getGeofenceRequest(deviceId);
        return null;
    }

    private void getGeofenceRequest(int deviceId) {
        RcRequestManager.getInstance().getGeofenceAgainstVehicle(mSessionManager.getBearerToken(),
                String.valueOf(deviceId), mSessionManager.getUserId(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<List<GeofenceResponse>>() {
                    @Override
                    public void onSuccess(List<GeofenceResponse> result) {
                        if (delegate != null) {
                            delegate.checkGeofence(result);
                        }
                        // Posted on every success, with or without a delegate, carrying the fixed
                        // value 100043 alongside the list.
                        EventBus.getDefault().post(new CheckGeofenceEvent(result, 100043));
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (delegate != null) {
                            // Failure gives the delegate an empty list, the same value a device
                            // with no geofences produces, and posts no event.
                            delegate.checkGeofence(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onTokenRefresh(String bearerToken) {
                        // A refresh reply containing "unauthorized_user" ends the session instead
                        // of retrying.
                        if (bearerToken.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(context);
                        } else {
                            // The new token is saved first, so the retry below reads it back from
                            // the session. Because this callback is passed again, a further
                            // refresh repeats these steps, with no cap on the number of retries.
                            mSessionManager.saveBearerToken(bearerToken);
                            RcRequestManager.getInstance().getDeviceGeofence(mSessionManager.getBearerToken(), mSessionManager.getUserId(),
                                    String.valueOf(deviceId), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }

}
