/*
 * Downloads extra per-device information with the bearer token, stores it in Realm and notifies
 * listeners. The shouldShowProgress flag decides whether the UI delegate is called and whether a
 * failure toast appears. Without the flag, success still saves the data and posts an
 * UpdateExtraFieldEvent, while failure does nothing visible. On a token refresh the task either
 * logs the user out or saves the new bearer token and re-sends the same request with the same
 * callback.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.vnp.R;
import app.vnp.eventBus.UpdateExtraFieldEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.UpdateExtraFieldUIDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetDeviceExtraDataTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private SessionManager mSessionManager;
    private UpdateExtraFieldUIDelegate delegate;
    /**
     * When false, the delegate is never invoked, so a caller passing false may supply a no-op
     * delegate, as GetDevicePositionCombinedTask does.
     */
    private boolean shouldShowProgress;

    public GetDeviceExtraDataTask(Context context, boolean showProgress, UpdateExtraFieldUIDelegate delegate) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        this.shouldShowProgress = showProgress;
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        getDeviceExtraInfo();
        return null;
    }

    private void getDeviceExtraInfo() {
        RcRequestManager.getInstance().getDeviceInfo(mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<List<VehicleInfoUpdateResponsePojo>>() {
                    @Override
                    public void onSuccess(List<VehicleInfoUpdateResponsePojo> responseModel) {
                        //Save data to realmDB
                        RealmManager.getInstance().updateDeviceExtraFieldsData(responseModel==null?new ArrayList<>():responseModel);
                        // By this point the Realm update has already received the list, with a
                        // null response replaced by an empty list. The delegate is called only in
                        // progress mode, but the event below is posted on every success.
                        if (shouldShowProgress) {
                            delegate.updateExtraFields();
                        }
                        EventBus.getDefault().post(new UpdateExtraFieldEvent(100044));

                    }

                    @Override
                    public void onFailure(int responseCode) {
                        if (shouldShowProgress) {
                            String errorMessage = mContext.getString(R.string.toast_request_failed_try_again);
                            // Response code 204 gets the device-not-available text; every other
                            // code keeps the generic try-again message.
                            if (responseCode == 204) {
                                errorMessage = mContext.getString(R.string.toast_device_not_available);
                            }
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                            delegate.updateExtraFields();
                        }
                    }

                    @Override
                    public void onTokenRefresh(String token) {
                        // Uses contains rather than equals, so any token string that includes
                        // "unauthorized_user" triggers logout, not only an exact match.
                        if (token.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        } else {
                            // Saved before the retry because the retry reads the token back
                            // through getBearerToken.
                            mSessionManager.saveBearerToken(token);
                            RcRequestManager.getInstance().getDeviceInfo(mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);

                        }
                    }
                });
    }
}
