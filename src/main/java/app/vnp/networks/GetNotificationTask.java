/*
 * Fetches recent notifications for the selected tree-view user, or the logged-in user, through a
 * Retrofit client built here rather than RcRequestManager. No token refresh is attempted, so a 401
 * logs the user out instead. Because enqueue runs the call asynchronously, doInBackground returns
 * right after queuing and the callback does the work. Results are stored in SessionManager and
 * reported as NotificationEvent codes. Every response and every transport failure also posts one
 * shared event code, after the outcome event on responses and before it on failures.
 */
package app.vnp.networks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.vnp.R;
import app.vnp.eventBus.NotificationEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.NotificationResponse;
import app.vnp.retrofit.ResponseModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetNotificationTask extends AsyncTask<Void, Void, String> {

    private SessionManager mSessionManager;
    private Context mContext;
    private String deviceIdString = "";

    /**
     * An empty deviceIds string makes the constructor join every vehicle id from Realm with
     * commas, with no leading comma. For example, ids 5, 9 and 12 give "5,9,12". Any other string
     * is stored as given, and the Realm query runs on the constructing thread.
     */
    public GetNotificationTask(Context context, String deviceIds) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        if (deviceIds.equals("")) {
            ArrayList<DevicesResponse> devicesList = RealmManager.getInstance().getListOfVehicles();
            for (int i = 0; i < devicesList.size(); i++) {
                if (i == 0) {
                    deviceIdString = deviceIdString + String.valueOf(devicesList.get(i).getId());
                } else {
                    deviceIdString = deviceIdString + "," + String.valueOf(devicesList.get(i).getId());
                }
            }
        } else {
            deviceIdString = deviceIds;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        getNewNotifications();
        return null;
    }

    private void getNewNotifications() {

        // A new client with 45-second read and connect timeouts is built on every run and attached
        // to the Retrofit instance below.
        OkHttpClient builder = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder)
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        String userId = mSessionManager.getUserId();
        String treeviewId = userId;
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            treeviewId = mSessionManager.getselectedtreeviewid();
        }
        // create a map to store the data for the request.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("days", "10");
        data.put("limit", "200");
        data.put("user_id", treeviewId);
        Call<ResponseModel<List<NotificationResponse>>> call = requestInterface.getNewNotifications(mSessionManager.getBearerToken(), data);
        call.enqueue(new Callback<ResponseModel<List<NotificationResponse>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NotificationResponse>>> call, Response<ResponseModel<List<NotificationResponse>>> response) {
                if (response.code() == 200) {
                    // Only the 200 branch reads the body, and it stores the list in SessionManager
                    // before posting the event.
                    mSessionManager.setNewNotification(response.body().getData());
                    EventBus.getDefault().post(new NotificationEvent(100014));
                } else if (response.code() == 204) {
                    EventBus.getDefault().post(new NotificationEvent(100023));
                } else if (response.code() == 401) {
                    // Requires mContext to be an Activity here because of the cast. Logout is
                    // skipped if that Activity is already destroyed.
                    if (!((Activity) mContext).isDestroyed()) {
                        CommonMethods.logoutUnauthorizedUser(mContext);
                    }
                } else {
                    // Any other status code posts the failure event and shows a toast.
                    EventBus.getDefault().post(new NotificationEvent(100024));
                    Toast.makeText(mContext, mContext.getString(R.string.toast_notification_request_failure), Toast.LENGTH_SHORT).show();
                }
                // Posted after every branch above, including the 401 branch.
                EventBus.getDefault().post(new NotificationEvent(100036));
            }

            @Override
            public void onFailure(Call<ResponseModel<List<NotificationResponse>>> call, Throwable t) {
                // On a transport failure the shared event is posted before the failure event, the
                // reverse of the order used in onResponse.
                EventBus.getDefault().post(new NotificationEvent(100036));
                EventBus.getDefault().post(new NotificationEvent(100024));
                Toast.makeText(mContext, mContext.getString(R.string.toast_notification_request_failure), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
