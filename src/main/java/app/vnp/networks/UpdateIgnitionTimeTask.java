/*
 * Fetches the last ignition times for one user from the tracking API, stores them through
 * RealmManager and then posts a LastIgnitionTimeEvent on the default EventBus. The constructor
 * keeps the user id and the SessionManager whose credentials sign the request. doInBackground
 * builds a fresh Retrofit client and enqueues the call, so it returns before the reply arrives and
 * all result handling happens in the callback.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import app.vnp.eventBus.LastIgnitionTimeEvent;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.LastIgnitionTimePojo;
import app.vnp.retrofit.ResponseModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateIgnitionTimeTask extends AsyncTask<Void, Void, String> {
    private String userId;
    private SessionManager sessionManager;

    public UpdateIgnitionTimeTask(Context mContext, String userId) {
        this.userId = userId;
        sessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        updateIgnitionTime();
        // Null is returned at once; the enqueued call reports through its own callback, not
        // through onPostExecute.
        return null;
    }

    private void updateIgnitionTime() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, so the credentials header is not written
        // to the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(logging);
        OkHttpClient httpClient1 = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.tracking.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient1)
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        String authString = sessionManager.getUsername() + ":" + sessionManager.getPassword();
        // For username "ann" and password "pw" this gives "Basic%20YW5uOnB3"; NO_WRAP keeps a
        // trailing newline out of the header value.
        String authString1 = "Basic%20" + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
        Call<ResponseModel<List<LastIgnitionTimePojo>>> ignitionTimeCall = requestInterface.getLastIgnitiontime(authString1, userId);
        ignitionTimeCall.enqueue(new Callback<ResponseModel<List<LastIgnitionTimePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<LastIgnitionTimePojo>>> call, Response<ResponseModel<List<LastIgnitionTimePojo>>> response) {
                // Only status 200 counts as success; any other code is just logged and nothing is
                // stored.
                if (response.code() == 200) {
                    Log.d("TAG", "Ignition time request success.");
                    RealmManager.getInstance().updateLastIgnitionTime(response.body().getData());
                    // The event is posted only after the Realm update call returns, and it carries
                    // the fixed code 100040.
                    EventBus.getDefault().post(new LastIgnitionTimeEvent(100040));
                } else {
                    Log.d("TAG", "Ignition time request failure.");
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<LastIgnitionTimePojo>>> call, Throwable t) {
                Log.d("TAG", "Ignition time request failure.");
            }
        });
    }
}
