/*
 * Refreshes the device list for the logged-in user or the selected tree-view child and saves it to
 * Realm. When devices exist, it chains GetDevicePositionCombinedTask to load their positions.
 * onPreExecute may post a ShowLoaderEvent and marks the device task as running in SessionManager;
 * the success and failure callbacks clear that flag again. An empty list is still passed to
 * saveDevices, after which the loader is hidden and a VehicleListUpdateEvent with 204 is posted. A
 * failed request posts an offline InternetStatus and the same event type with 600.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.ShowLoaderEvent;
import app.vnp.eventBus.VehicleListUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.DeviceTaskDelegate;
import app.vnp.interfaces.DevicesUpdatedDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetDevicesTask extends AsyncTask<Void, Void, String> {
    private SessionManager mSessionManager;
    private Context context;
    private DeviceTaskDelegate deviceDelegate;
    private boolean showProgress;
    private boolean isSwipeRefresh;
    /**
     * A field rather than a local because the anonymous callback reads it after getDevicesTask has
     * set it.
     */
    private int updateType;
    public GetDevicesTask(Context context, DeviceTaskDelegate delegate, boolean showProgress, boolean isSwipeRefresh){
        this.context = context;
        mSessionManager = SessionManager.getInstance(context);
        this.deviceDelegate = delegate;
        this.showProgress = showProgress;
        this.isSwipeRefresh = isSwipeRefresh;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loader event depends on showProgress, but the running flag is set either way and
        // relies on the callbacks below to clear it.
        if(showProgress){
            EventBus.getDefault().post(new ShowLoaderEvent(100026));
        }
        mSessionManager.setIsDeviceTaskRunning(true);
    }

    @Override
    protected String doInBackground(Void... voids) {
        getDevicesTask();
        return null;
    }

    private void getDevicesTask() {
        HashMap<String,Object> data = new HashMap<>();

        Log.e("Response", "getDevicesTask mSessionManager.saveselectedtreeviewid()" + mSessionManager.getselectedtreeviewid());
        Log.e("Response", " getDevicesTask mSessionManager.saveselectedtreeviewname()" + mSessionManager.getselectedtreeviewname());

        // 1: update for the logged-in user, 4: update for a selected child
        updateType = 1;
        if(mSessionManager.getselectedtreeviewid().isEmpty() ) {
            data.put("user_id",mSessionManager.getUserId());
        }else {
            updateType = 4;
            data.put("user_id", mSessionManager.getselectedtreeviewid());
        }
        // The same map is reused by the retry in onTokenRefresh, so both requests carry the same
        // user_id and "__limit" values.
        data.put("__limit", "50000");
        RcRequestManager.getInstance().getDevicesData(mSessionManager.getBearerToken(), data,
                CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<List<DevicesResponse>>() {
                    @Override
                    public void onSuccess(List<DevicesResponse> responseModel) {
                        //Save data to realmDB
                        try {
                            // Cleared before size() is called, so the flag is reset even when a
                            // null list makes size() throw into the catch.
                            mSessionManager.setIsDeviceTaskRunning(false);
                            int deviceCount = responseModel.size();
                            mSessionManager.saveDeviceCount(deviceCount);
                            // For example, three devices are saved and then the position task is
                            // chained. Zero devices take the else branch, which still calls
                            // saveDevices with an empty list.
                            if(deviceCount > 0){
                                RealmManager.getInstance().saveDevices(responseModel, updateType,  isSwipeRefresh, new DevicesUpdatedDelegate() {
                                    @Override

                                    public void devicesUpdated() {
                                       // Runs on SERIAL_EXECUTOR, so it starts after any task
                                       // already queued there. It receives the same delegate, and
                                       // hiding the loader is left to that task.
                                       new GetDevicePositionCombinedTask(context, deviceDelegate).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                                    }
                                });
                            } else {

                                RealmManager.getInstance().saveDevices(new ArrayList<>(), updateType,  isSwipeRefresh, new DevicesUpdatedDelegate() {
                                    @Override
                                    public void devicesUpdated() {
                                        Log.d("Device:", "response updated");
                                        // Repeats the zero count and the cleared flag inside the
                                        // completion callback before posting the 204 event.
                                        deviceDelegate.shouldShowLoader(false);
                                        mSessionManager.saveDeviceCount(0);
                                        mSessionManager.setIsDeviceTaskRunning(false);
                                        EventBus.getDefault().post(new VehicleListUpdateEvent(100025, false, 204));
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            // A save error hides the loader, but no VehicleListUpdateEvent is
                            // posted on this path.
                            ex.printStackTrace();
                            deviceDelegate.shouldShowLoader(false);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        Log.d("Device Failure", "Response code: " + responseCode);
                        deviceDelegate.shouldShowLoader(false);
                        mSessionManager.setIsDeviceTaskRunning(false);
                        EventBus.getDefault().post(new InternetStatus(false, "Unable to refresh tracker data."));
                        EventBus.getDefault().post(new VehicleListUpdateEvent(100025, false, 600));

                    }

                    @Override
                    public void onTokenRefresh(String token) {
                        // On logout the running flag set in onPreExecute is not cleared here. On
                        // refresh, the new token is saved before the retry reads it back.
                        if (token.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(context);
                        } else {
                            mSessionManager.saveBearerToken(token);
                            RcRequestManager.getInstance().getDevicesData(mSessionManager.getBearerToken(), data,
                                    CommonMethods.getRefreshTokenHashMap(mSessionManager),
                                    this);

                        }
                    }
                });

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }
}
