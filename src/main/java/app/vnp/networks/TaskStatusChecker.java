/*
 * Polls the server for the state of a queued task until it leaves PENDING, then reports a status
 * and message to TaskStatusDelegate. checkTask posts the runnable; each run counts one attempt and
 * sends a request, and a PENDING reply schedules another run after DEFAULT_SYNC_INTERVAL. A
 * non-200 reply, a parse error, a transport failure or running out of attempts reports ("",
 * "TASK_FAILED"). A finished task reports its status, and its message is replaced by "TASK_FAILED"
 * unless the status is "success".
 */
package app.vnp.networks;

import android.content.Context;
import android.os.Handler;

import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.SessionManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TaskStatusChecker {
    /**
     * Two seconds between polls. For example, with ten attempts a task that stays PENDING is
     * reported failed about 20 seconds after checkTask, plus the time the ten requests take.
     */
    public static final long DEFAULT_SYNC_INTERVAL = TimeUnit.SECONDS.toMillis(2);
    /**
     * Counts attempts and is never reset, so a second checkTask on the same instance runs out
     * after the remaining attempts.
     */
    int counter = 0;
    /**
     * Bound to the Looper of the thread that creates the checker, which must have one; the
     * runnable and every rescheduled run execute there.
     */
    Handler mHandler = new Handler();
    private Context context;
    private String taskId;
    private SessionManager sessionManager;
    private TaskStatusDelegate delegate;

    public TaskStatusChecker(Context context, String taskId, TaskStatusDelegate delegate) {
        this.context = context;
        this.taskId = taskId;
        this.delegate = delegate;
        sessionManager = SessionManager.getInstance(context);
    }

    public void checkTask() {
        // Posts rather than calling syncData directly, so even the first attempt runs on the
        // handler's thread.
        mHandler.post(runnableService);
    }

    // Polls the task state at most 10 times before reporting failure
    private final Runnable runnableService = () -> {
        // The tenth PENDING reply schedules one more run, which finds counter at 10 and reports
        // failure.
        if (counter < 10) {
            counter++;
            syncData();
        } else {
            delegate.taskStatus("", "TASK_FAILED");
        }
    };

    private void syncData() {
        // BASIC keeps the bearer token header out of the log
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/v1/auth/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ResponseBody> call = requestInterface.taskPooling(sessionManager.getBearerToken(), map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String task_id = response.body().string();
                        // Expects the body nested as data, then the task id, then state; a missing
                        // key throws and is handled by the catch as a failure.
                        JSONObject jsonObject = new JSONObject(task_id).getJSONObject("data").getJSONObject(taskId);
                        if (jsonObject.getString("state").matches("PENDING")) {
                            // Schedules the next attempt; the counter check in the runnable is
                            // what ends this loop.
                            mHandler.postDelayed(runnableService, DEFAULT_SYNC_INTERVAL);
                        } else {
                            String status = "";
                            String message = "TASK_FAILED";
                            // Result fields sit in a nested data object; without it the defaults
                            // report the task as failed.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                status = data.optString("status", "");
                                message = data.optString("message", "");
                                if (!status.equals("success")) {
                                    message = "TASK_FAILED";
                                }
                            }
                            // Clears any pending run so that no further poll fires after the
                            // result is delivered.
                            mHandler.removeCallbacks(runnableService);
                            delegate.taskStatus(status, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.removeCallbacks(runnableService);
                        delegate.taskStatus("", "TASK_FAILED");
                    }
                } else {
                    mHandler.removeCallbacks(runnableService);
                    delegate.taskStatus("", "TASK_FAILED");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mHandler.removeCallbacks(runnableService);
                delegate.taskStatus("", "TASK_FAILED");
            }
        });
    }

}
