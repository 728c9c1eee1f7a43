/*
 * Turns off push notifications for this install by sending the session login request with an empty
 * token. When the server answers 200 with status "success", it stores the choice as off and
 * deletes the Firebase instance id. doInBackground only enqueues the call; a failed request or any
 * other reply leaves the stored choice unchanged.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.LoginSessionResponse;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TurnOffNotificationTask extends AsyncTask<Void, Void, Void> {
    private SessionManager mSessionManager;
    private Context mContext;

    public TurnOffNotificationTask(Context mContext) {
        this.mContext = mContext;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        notificationRequest();
        return null;
    }

    private void notificationRequest() {
        // Carries the stored username and password with the same fields as a login, but with token
        // sent empty.
        HashMap<String, Object> sparseArray = new HashMap<>();
        sparseArray.put("userName", mSessionManager.getUsername());
        sparseArray.put("password", mSessionManager.getPassword());
        sparseArray.put("token", "");
        sparseArray.put("deviceType", "ANDROID");
        sparseArray.put("appName", mContext.getString(R.string.app_name));
        RetrofitGenerator.createWithoutAuthentication(RequestInterface.class).sendLoginResponse(sparseArray).enqueue(new Callback<ResponseModel<LoginSessionResponse>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginSessionResponse>> call, Response<ResponseModel<LoginSessionResponse>> response) {
                if (response.code() == 200 && response.body().getStatus().equals("success")) {
                    try {
                        // The choice is saved before deleteInstanceId, so it stays off even if the
                        // deletion throws IOException.
                        mSessionManager.setNotificationChoice(false);
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginSessionResponse>> call, Throwable t) {

            }
        });
    }
}
