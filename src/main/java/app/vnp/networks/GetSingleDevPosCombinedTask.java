/*
 * Requests combined position data for the devices selected in the session and writes the parsed
 * records to the local database. The request is made for the selected tree-view id when one is
 * set, and for the logged-in user otherwise. The device ids come from the session's current
 * selection. Each JSON object under "data" in the reply is converted with Gson and the resulting
 * list is handed to RealmManager. Failures are only logged. A token refresh either logs out an
 * unauthorized user or saves the bearer token and re-sends the same request map with the same
 * callback.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestCallBack;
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

/**
 * Refreshes the combined position data of the selected devices.
 */

public class GetSingleDevPosCombinedTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private SessionManager mSessionManager;

    public GetSingleDevPosCombinedTask(Context mContext) {
        this.mContext = mContext;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        getSingleDevicePositionData();
        return null;
    }

    private void getSingleDevicePositionData() {

        // The map is built once and captured by the callback, so a retry after a token refresh
        // sends the same user id and device ids.
        HashMap<String, Object> devicePosReqHashmap = new HashMap<>();

        String userID = mSessionManager.getUserId();
        // A non-empty selected tree-view id replaces the logged-in user id in the request.
        if(!mSessionManager.getselectedtreeviewid().isEmpty()){
            userID = mSessionManager.getselectedtreeviewid();

        }
        devicePosReqHashmap.put("user_id", userID);
        devicePosReqHashmap.put("device_ids", mSessionManager.getSelectedDeviceIdList());

        RcRequestManager.getInstance().getDevPosCombinedData
            (mSessionManager.getBearerToken(), devicePosReqHashmap, CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            // body.string() reads the whole reply into memory; an OkHttp body can
                            // be read only once.
                            String responseString = body.string();
                            JSONObject jObj = new JSONObject(responseString);
                            // A reply without a "data" object leaves jObj null, so keys() throws,
                            // the catch below runs and nothing is saved.
                            jObj = jObj.optJSONObject("data");
                            Iterator<String> iter = jObj.keys();
                            ArrayList<CombinedDataResponsePojo> deviceData = new ArrayList<>();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                Object value = jObj.opt(key);

                                // Only object values become records. For example,
                                // {"data":{"12":{...},"count":2}} yields one record and skips
                                // "count".
                                if (value instanceof JSONObject) {
                                    JSONObject innerObj = jObj.optJSONObject(key);
                                    deviceData.add(new Gson().fromJson(innerObj.toString(), CombinedDataResponsePojo.class));
                                }
                            }
                            // This is reached only after every key has parsed; an exception
                            // anywhere above skips the save entirely.
                            RealmManager.getInstance().updateCombinedTrackerData(deviceData, true, mSessionManager);
                        } catch (Exception e) {
                            // Parse and I/O errors are only printed, because this task has no
                            // delegate to inform.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int failureCode) {
                        // A failed request only logs its code; the stored data stays as it was.
                        Log.d("DevPos Failure", "Response code: " + failureCode);
                    }

                    @Override
                    public void onTokenRefresh(String jwToken) {
                        if (jwToken.contains("unauthorized_user")){
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        }
                        else {
                            // The token is saved before the retry so that getBearerToken returns
                            // the new value, and this callback is reused for the repeated call.
                            mSessionManager.saveBearerToken(jwToken);
                            RcRequestManager.getInstance().getDevPosCombinedData(
                                mSessionManager.getBearerToken(), devicePosReqHashmap, CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }
}
