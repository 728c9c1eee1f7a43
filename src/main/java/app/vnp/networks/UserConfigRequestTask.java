/*
 * Sends the app name to the user config endpoint and uses the reply only as a completion signal.
 * The delegate receives an empty string once the call ends, whether the call succeeded, returned
 * an error code or failed. The request is enqueued from doInBackground, so the task itself
 * finishes before that signal arrives.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.vnp.R;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.UserConfigResponsePojo;
import app.vnp.retrofit.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserConfigRequestTask extends AsyncTask<Void, Void, String>{
    private Context mContext;
    private SessionManager mSessionManager;
    private AsyncDelegate delegate;

    public UserConfigRequestTask(Context mContext, AsyncDelegate delegate) {
        this.mContext = mContext;
        mSessionManager = SessionManager.getInstance(mContext);
        this.delegate = delegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        userConfigRequest();
        return null;
    }

    private void userConfigRequest() {
        // The app name string resource is the only request parameter, read through the context
        // kept by the constructor.
        String appName = mContext.getString(R.string.app_name);
        // No custom OkHttp client or credentials are set here, so the call uses Retrofit's default
        // client and carries no authorization header.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.tracking.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        requestInterface.userConfigRequest(appName).enqueue(new Callback<ResponseModel<UserConfigResponsePojo>>() {
            @Override
            public void onResponse(Call<ResponseModel<UserConfigResponsePojo>> call, Response<ResponseModel<UserConfigResponsePojo>> response) {
                // the delegate is notified whatever the response code
                if (delegate != null) {
                    delegate.getResult("");
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UserConfigResponsePojo>> call, Throwable t) {
                // The delegate is also notified on failure, so a caller waiting for getResult
                // always hears back.
                Log.d("TAG", "failure");
                // The null check lets the task run with no listener at all.
                if (delegate != null) {
                    delegate.getResult("");
                }
            }
        });
    }
}
