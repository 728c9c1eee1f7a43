/*
 * Fetches the app configuration with the session's stored username and password, saves the minimum
 * and latest Android versions into the SessionManager, then tells the delegate so it can read them
 * back. doInBackground only enqueues the Retrofit call, so the task finishes before the response
 * arrives, and its result string is always null.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.interfaces.CheckAppVesionDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.AppConfigResponsePojo;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAppVersionTask extends AsyncTask<Void, Void, String> {
    private Context mContext;
    private SessionManager mSessionManager;
    private CheckAppVesionDelegate delegate;

    public CheckAppVersionTask(Context context, CheckAppVesionDelegate delegate) {
        this.mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... aVoid) {
        checkAppVersion();
        return null;
    }

    private void checkAppVersion() {
        RequestInterface apiInterface = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        Call<ResponseModel<AppConfigResponsePojo>> call = apiInterface.checkAppVersion();
        call.enqueue(new Callback<ResponseModel<AppConfigResponsePojo>>() {
            @Override
            public void onResponse(Call<ResponseModel<AppConfigResponsePojo>> call, Response<ResponseModel<AppConfigResponsePojo>> response) {
                // Only a 200 response updates the session and calls the delegate. Other codes and
                // network failures leave the saved versions unchanged and never reach the
                // delegate.
                if (response.code() == 200) {
                    AppConfigResponsePojo config = response.body().getData();
                    // The minimum version is stored as the forced-update threshold and the latest
                    // version as the store version. The delegate is called only after both are
                    // set, so it sees a consistent pair.
                    mSessionManager.setForcedUpdateVersion(config.getMin_android_version());
                    mSessionManager.setCurrentAppVersionOnAppStore(config.getLatest_android_version());
                    delegate.checkAppVersion();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<AppConfigResponsePojo>> call, Throwable t) {
                Log.d("TAG", "failure");

            }
        });
    }
}
