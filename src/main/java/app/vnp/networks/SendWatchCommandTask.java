/*
 * Posts a configuration map to a watch through a service built with the stored username and
 * password, optionally behind a spinner. The HTTP outcome goes to SendCommandDelegate: 200 is
 * success, any other status is passed through, and a transport failure becomes 600.
 */
package app.vnp.networks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.RetrofitGenerator;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendWatchCommandTask extends AsyncTask<Void, Void, Void> {
    HashMap<String, Object> hashMap;
    private Context mContext;
    private ProgressDialog progressDialog;
    private SessionManager mSessionManager;
    private SendCommandDelegate delegate;
    private boolean shouldShowProgress;

    public SendWatchCommandTask(Context context, HashMap<String, Object> hashMap, SendCommandDelegate delegate, boolean shouldShowProgress) {
        this.mContext = context;
        this.hashMap = hashMap;
        mSessionManager = SessionManager.getInstance(mContext);
        this.delegate = delegate;
        this.shouldShowProgress = shouldShowProgress;
    }

    /**
     * Runs on the UI thread. The dialog is always created here, even when it stays hidden, because
     * the callbacks call isShowing on it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
        if (shouldShowProgress) {
            progressDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        sendCCommandToWatchRequest();
        return null;
    }


    private void sendCCommandToWatchRequest() {
        // A new service is created for each task with the current credentials, so a changed
        // password takes effect on the next task.
        RequestInterface service = RetrofitGenerator.createWithAuthentication(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        Call<ResponseBody> call = service.sendConfiguration(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isShowing is false for a hidden dialog, so nothing is dismissed when
                // shouldShowProgress was false, and the short-circuit skips the cast. When the
                // dialog is showing, the context must be an Activity for the destroyed check.
                if (progressDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
                    progressDialog.dismiss();
                }
                // Only 200 counts as success; a 201 or 204 goes to requestFailure with that code.
                if (response.code() == 200) {
                    delegate.requestSuccess();
                } else {
                    delegate.requestFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
                    progressDialog.dismiss();
                }
                delegate.requestFailure(600);
            }
        });
    }
}
