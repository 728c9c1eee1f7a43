/*
 * Loads the current user's config from the auth API with Retrofit and copies fields of its first
 * entry into the SessionManager, then reports to an APIRequestDelegate. The request uses the
 * session's bearer token and user id. getLoginInfo enqueues the call and returns at once, and
 * Retrofit on Android delivers the reply on the main thread. A 200 reply with data saves the
 * config id, profile picture URL and call credits, then sets the door, AC and siren flags from the
 * alarm settings. Other status codes and transport errors report failure.
 */
package app.vnp.networks;

import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NewUserConfigPojo;
import app.vnp.retrofit.ResponseModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginInfoAsync {
    private String id;
    private SessionManager mSessionManager;
    private APIRequestDelegate delegate;

    /**
     * Only stores its arguments; nothing is sent until getLoginInfo is called.
     */
    public LoginInfoAsync(String id, SessionManager mSessionManager, APIRequestDelegate delegate) {
        this.mSessionManager = mSessionManager;
        this.delegate = delegate;
        this.id = id;
    }

    /**
     * Requests the user config and saves config id, profile pic url,
     * call credits and alarm states in the session.
     */

    public void getLoginInfo() {

        // Each call builds a fresh client with 45 s connect and read timeouts and basic logging.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        // Retrofit requires the base URL to end in "/" so that relative endpoint paths resolve
        // under it.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = adapter.create(RequestInterface.class);


        // enqueue runs the call asynchronously; each outcome handled below answers the delegate
        // with success or failure.
        requestInterface.userConfig(mSessionManager.getBearerToken(),mSessionManager.getUserId()).
                enqueue(new Callback<ResponseModel<List<NewUserConfigPojo>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<List<NewUserConfigPojo>>> call, Response<ResponseModel<List<NewUserConfigPojo>>> response) {
                        // Only 200 counts as success; any other code, such as 201 or 401, reports
                        // failure without reading the body.
                        if (response.code() == 200) {
                            // A 200 reply without a config entry reports failure; only the first
                            // entry is read.
                            if (response.body().getData().isEmpty()) {
                                delegate.failure();
                                return;
                            }
                            mSessionManager.saveUserConfigId(response.body().getData().get(0).getId());
                            mSessionManager.saveProfilePicUrl(response.body().getData().get(0).getUser_profile_pic());
                            // The count is stored as text, for example 15 becomes "15".
                            mSessionManager.saveCallCredits(String.valueOf(response.body().getData().get(0).getCalls_count()));
                            // An entry without alarm settings leaves the alarm states as they are.
                            if (response.body().getData().get(0).getAlarm_settings() == null) {
                                delegate.success();
                                return;
                            }
                            // type and status are compared with equals below, so both must be
                            // non-null once alarm settings are present.
                            String status = response.body().getData().get(0).getAlarm_settings().getAlarm();
                            String type = response.body().getData().get(0).getAlarm_settings().getType();
                            response.body().getData().get(0).getAlarm_settings().getName();
                            // A flag is set only when its type matches and status is "on", so at
                            // most one flag ends up true. For example, type "ac" with status "on"
                            // gives door false, AC true and siren false, while status "off" clears
                            // all three.
                            if(type.equals("door") &&  status.equals("on")) mSessionManager.setDoorState(true); else  mSessionManager.setDoorState(false);

                            if(type.equals("ac") && status.equals("on")) mSessionManager.setAcState(true); else  mSessionManager.setAcState(false);
                            if(type.equals("siren") && status.equals("on")) mSessionManager.setSirenState(true); else  mSessionManager.setSirenState(false);
                            delegate.success();
                        }
                        else {
                            delegate.failure();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseModel<List<NewUserConfigPojo>>> call, Throwable t) {
                        // A network error or a body that cannot be converted reports failure.
                        delegate.failure();
                    }
                });

    }

}
