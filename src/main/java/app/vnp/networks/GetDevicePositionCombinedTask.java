/*
 * Loads combined position data for the selected tree-view user, or the logged-in user when none is
 * selected, and stores status counts and per-device records in Realm. The response body is parsed
 * by hand. A "counts" object gives five totals, and a "data" object maps device ids to records
 * that Gson turns into CombinedDataResponsePojo. The optional DeviceTaskDelegate is told to hide
 * its loader after success, a parse error or a failure. A GetDeviceExtraDataTask follow-up is
 * started only when a delegate was supplied.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.DeviceTaskDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.UpdateExtraFieldUIDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.CombinedDataResponsePojo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class GetDevicePositionCombinedTask extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * May be null; every use below is guarded, and a null delegate also means the extra-data fetch
     * is skipped.
     */
    private DeviceTaskDelegate deviceDelegate;

    public GetDevicePositionCombinedTask(Context context, DeviceTaskDelegate delegate) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        deviceDelegate = delegate;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        getDevicePositionData();
        return null;
    }

    private void getDevicePositionData() {
        HashMap<String, Object> data = new HashMap<>();
        String treeviewId = mSessionManager.getUserId();
        // An empty selected id keeps the logged-in user's id. For example, user "7" with selection
        // "" sends "7", while selection "12" sends "12".
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            treeviewId = mSessionManager.getselectedtreeviewid();
        }
        data.put("user_id", treeviewId);
        // Copied into an effectively final local so the anonymous callback can use it in
        // updateCount on both the success and the failure path.
        String finalTreeviewId = treeviewId;
        RcRequestManager.getInstance().getDevPosCombinedData(mSessionManager.getBearerToken(), data,
                CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseModel) {
                        //Save data to realmDB
                        try {
                            // ResponseBody.string() reads the whole body into memory, and the body
                            // can be consumed only once.
                            String converter = responseModel.string();
                            JSONObject jsonObject = new JSONObject(converter);
                            // optJSONObject returns null when a key is missing or not an object. A
                            // missing "counts" or "data" makes a later call throw, and the catch
                            // below handles that.
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            JSONObject countJsonObject = jsonObject.optJSONObject("counts");
                            // The first three counts come from optInt widened to long, the last
                            // two from optLong; an absent key counts as 0.
                            long countIgnitionOn = countJsonObject.optInt("IGNITION_ON", 0);
                            long countIgnitionOff = countJsonObject.optInt("IGNITION_OFF", 0);
                            long countIdle = countJsonObject.optInt("IDLE", 0);
                            long countInactive = countJsonObject.optLong("INACTIVE", 0);
                            long countTotal = countJsonObject.optLong("TOTAL", 0);

                            RealmManager.getInstance().updateCount(finalTreeviewId, countIgnitionOn, countIgnitionOff, countIdle, countInactive, countTotal);
                            // Each key of "data" is a device id. Only values that are JSON objects
                            // become records, so any other value type is skipped without error.
                            Iterator<String> deviceIdsIterator = dataJsonObject.keys();
                            ArrayList<CombinedDataResponsePojo> deviceDataArraylist = new ArrayList<>();
                            while (deviceIdsIterator.hasNext()) {
                                String deviceId = deviceIdsIterator.next();
                                if (dataJsonObject.opt(deviceId) instanceof JSONObject) {
                                    JSONObject deviceObjectJsonObject = dataJsonObject.optJSONObject(deviceId);
                                    CombinedDataResponsePojo deviceResponse = new Gson().fromJson(deviceObjectJsonObject.toString(), CombinedDataResponsePojo.class);
                                    deviceDataArraylist.add(deviceResponse);
                                }
                            }
                            RealmManager.getInstance().updateCombinedTrackerData(deviceDataArraylist, false, mSessionManager);
                            mSessionManager.saveDeviceIdArrayList();
                            if (deviceDelegate != null) {
                                deviceDelegate.shouldShowLoader(false);
                                // Started with showProgress false, so the empty delegate is never
                                // called and failures show no toast. It runs on
                                // THREAD_POOL_EXECUTOR, so it can run in parallel with serially
                                // queued tasks.
                                new GetDeviceExtraDataTask(mContext, false, new UpdateExtraFieldUIDelegate() {
                                    @Override
                                    public void updateExtraFields() {

                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } catch (Exception ex) {
                            // Any exception, whether from reading, parsing or saving, still hides
                            // the loader so the UI does not stay in a loading state.
                            ex.printStackTrace();
                            if (deviceDelegate != null) {
                                deviceDelegate.shouldShowLoader(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        Log.d("DevPos Failure", "Response code: " + responseCode);
                        // Codes 204 and 404 reset this user's five counts to zero; any other
                        // failure code leaves the stored counts as they were.
                        if (responseCode == 204 || responseCode == 404) {
                            RealmManager.getInstance().updateCount(finalTreeviewId, 0L, 0L, 0L, 0L, 0L);
                        }
                        if (deviceDelegate != null) {
                            deviceDelegate.shouldShowLoader(false);
                        }
                    }

                    @Override
                    public void onTokenRefresh(String token) {
                        // Any token containing "unauthorized_user" logs the user out. Otherwise
                        // the new bearer token is saved and the request is re-sent with the same
                        // data map and callback.
                        if (token.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        } else {
                            mSessionManager.saveBearerToken(token);
                            RcRequestManager.getInstance().getDevPosCombinedData(mSessionManager.getBearerToken(), data,
                                    CommonMethods.getRefreshTokenHashMap(mSessionManager),
                                    this);

                        }
                    }
                });
    }
}
