/*
 * Fetches the current path positions for a caller-supplied request map and broadcasts the result
 * through EventBus instead of returning it. doInBackground passes the map, the stored JW token and
 * the refresh-token map from SessionManager to RcRequestManager. An anonymous callback turns
 * success, failure and token refresh into UpdatePathEvent posts. Failure events carry an empty
 * list, and a refreshed token is saved before the same request is re-sent with the same map and
 * callback.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.MyConstants;
import app.vnp.eventBus.UpdatePathEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.retrofit.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetCurrentPathTask extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Kept as a field so the retry in onTokenRefresh re-sends exactly the parameters the caller
     * passed in.
     */
    private HashMap<String, Object> data;

    public GetCurrentPathTask(Context context, HashMap<String, Object> data) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        this.data = data;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        getCombinedData();
        return null;
    }

    private void getCombinedData() {

        // The JW token is read from SessionManager at call time, so the request uses whatever
        // token was saved last.
        RcRequestManager.getInstance().getCurrentPathPositions(data, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<ResponseModel<List<PathPositionsPojo>>>() {
                    @Override
                    public void onSuccess(ResponseModel<List<PathPositionsPojo>> responseModel) {
                        EventBus.getDefault().post(new UpdatePathEvent(MyConstants.UPDATE_PATH_SUCCESS_EVENT,responseModel.getData()));

                    }

                    @Override
                    public void onFailure(int responseCode) {
                        Log.d("Request", "Failure"+responseCode);
                        // An empty ArrayList is posted instead of null, so subscribers get a list
                        // object on both the success and the failure event.
                        EventBus.getDefault().post(new UpdatePathEvent(MyConstants.UPDATE_PATH_FAILURE_EVENT,new ArrayList<>()));
                    }

                    @Override
                    public void onTokenRefresh(String token) {
                        // Only an exact "unauthorized_user" stops here, and it logs and posts the
                        // failure event. Any
                        // other token is saved and the same request is re-sent with this same
                        // callback.
                        if (token.equals("unauthorized_user")) {
                            Log.d("Token", "Failure");
                            EventBus.getDefault().post(new UpdatePathEvent(MyConstants.UPDATE_PATH_FAILURE_EVENT,new ArrayList<>()));
                        } else {
                            Log.d("Token", "Success");
                            // Saving must come first because the retry reads the token back
                            // through getJwToken; swapping the two lines would re-send the old
                            // token.
                            mSessionManager.saveJwToken(token);
                            RcRequestManager.getInstance().getCurrentPathPositions(data, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }
}
