/*
 * Sends a live-stream command for the signed-in user and reports the outcome through
 * SendCommandDelegate. doInBackground only enqueues the POST with the caller's map. The task id
 * from a 201 reply is polled by TaskStatusChecker, whose result ends in requestSuccess or
 * requestFailure, as do the non-201 and transport-failure paths.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.managers.RetrofitJWTMainClient;

import java.util.HashMap;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendStreamCommandTask extends AsyncTask<Void, Void, String> {
    private final Context context;
    private SessionManager mSessionManager;
    private HashMap<String, Object> hashMap;
    private SendCommandDelegate delegate;

    /**
     * The caller's map is sent as the request body unchanged, so the caller chooses its keys.
     */
    public SendStreamCommandTask(Context context, HashMap<String, Object> hashMap, SendCommandDelegate delegate) {
        mSessionManager = SessionManager.getInstance(context);
        this.delegate = delegate;
        this.hashMap = hashMap;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... arg0) {
        sentLiveStreamingCommand();
        return null;
    }

    private void sendCommand() {
        Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());
    }

    private void sentLiveStreamingCommand() {
        // Goes through the shared RetrofitJWTMainClient service with the session's bearer token
        // and user id, instead of building a client per call as the polling code does.
        RetrofitJWTMainClient.getInstance().getExploreService().sendLiveStreamCommand(mSessionManager.getBearerToken(), mSessionManager.getUserId(), hashMap).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                if (response.code() == 201) {
                    String task_id = response.body().getTask_id();
                    new TaskStatusChecker(context, task_id, new TaskStatusDelegate() {
                        @Override
                        public void taskStatus(String status, String message) {
                            // A polling failure is reported as 404 whatever the server sent, and
                            // the toast shows the raw message text.
                            if (message.matches("TASK_FAILED")) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                delegate.requestFailure(404);
                            } else {
                                if (status.matches("success")) {
                                    delegate.requestSuccess();
                                } else {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    delegate.requestFailure(404);
                                }
                            }
                        }
                    }).checkTask();
                } else {
                    // Any non-201 code, such as 200 or 500, is passed to the delegate as-is.
                    delegate.requestFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                // Transport failures have no HTTP status, so they are reported with the fixed code
                // 600.
                delegate.requestFailure(600);
            }
        });
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

}
