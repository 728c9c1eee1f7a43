/*
 * Polls a remote endpoint for one task's state on the main thread until it is no longer PENDING or
 * the poll limit is reached. onStartCommand stores the task id and start id, resets the counter,
 * and posts runnableService to a Handler. Each run calls syncData, which sends one request with
 * the session's bearer token. A PENDING reply schedules the next run. Any other reply, HTTP error,
 * parse error or network failure ends polling. The mutable fields task_id, counter, lastStartId
 * and mHandler are shared by onStartCommand, the runnable and the callbacks.
 */
package app.vnp.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.vnp.interfaces.RequestInterface;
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

/**
 * Polls the state of task_id, reports the outcome as a local "TASK_STATUS" broadcast and stops.
 */
public class TaskStatusService extends Service {

    /**
     * 2 seconds, that is 2000 ms, between a PENDING reply and the next poll.
     */
    public static final long DEFAULT_SYNC_INTERVAL = TimeUnit.SECONDS.toMillis(2);         //Every 2 sec
    private Handler mHandler;
    /**
     * Read by syncData at request time, so after a new start every later poll asks about the new
     * task.
     */
    String task_id = "";
    private SessionManager sessionManager;
    /**
     * Number of polls sent for the current task.
     */
    int counter = 0;
    /**
     * The start of the task being polled. A final answer stops the service only while no later
     * task has started it again.
     */
    private int lastStartId;

    // Polls the task state up to 10 times before reporting failure
    private final Runnable runnableService = () -> {
        // onStartCommand resets counter for each task. Ten PENDING answers take at least
        // 10 × 2 s = 20 s plus request time, and the eleventh run broadcasts failure.
        if (counter < 10) {
            counter++;
            syncData();
        } else {
            Intent i = new Intent("TASK_STATUS");
            i.putExtra("message", "TASK_FAILED");
            LocalBroadcastManager.getInstance(TaskStatusService.this).sendBroadcast(i);
            stopSelf(lastStartId);
        }


    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        task_id = intent.getStringExtra("task_id");
        // A new task replaces the one polled before: its pending poll is removed and the count
        // starts again.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnableService);
        }
        counter = 0;
        lastStartId = startId;
        // The no-argument Handler uses the current thread's Looper, which is the main thread here,
        // so polls and their scheduling run on the main thread.
        mHandler = new Handler();
        mHandler.post(runnableService);
        // Assigned after post but still before the first run, because the posted runnable waits
        // for this main-thread call to return.
        sessionManager =  SessionManager.getInstance(this);
        // If the process is killed, the system restarts the service with this same intent, and
        // polling starts over at counter 0.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removes any queued poll so no request starts after the service is gone.
            mHandler.removeCallbacks(runnableService);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private synchronized void syncData() {
        // Each poll builds a new client and Retrofit instance, with 45-second connect and read
        // timeouts and basic request logging.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // Captured so that a late reply stops the service only with its own start id. Example:
        // task A has start id 1 and task B has start id 2. A's reply calls stopSelf(1), which does
        // nothing because 2 is the latest start.
        final int polledStartId = lastStartId;
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("task_id", task_id);
        Call<ResponseBody> userProfileCall = requestInterface.taskPooling(sessionManager.getBearerToken(), requestBody);

        userProfileCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 is parsed; any other code ends polling at once without a retry.
                if (response.code() == 200) {

                    try {
                        String responseString = response.body().string();
                        JSONObject object = new JSONObject(responseString);

                        // matches treats "PENDING" as a regex that must cover the whole string, so
                        // the test is exact and case-sensitive. A state of "pending" falls through
                        // and is handled as a final answer.
                        if (object.getString("state").matches("PENDING")){
                            // No broadcast is sent here; the counter advances when the delayed run
                            // fires.
                            mHandler.postDelayed(runnableService, DEFAULT_SYNC_INTERVAL);
                            return;
                        }
                        Intent i;
                        // optJSONObject returns null when "data" is missing or is not an object,
                        // and that case is reported as failure.
                        JSONObject data = object.optJSONObject("data");
                        i = new Intent("TASK_STATUS");
                        if(data !=null)
                        {
                            String status = data.optString("status","");
                            String message = data.optString("message","");
                            // Only a status of exactly "success" passes the status and message
                            // through. Any other value, including the empty default, becomes
                            // TASK_FAILED with no status extra.
                            if(status.equals("success")) {
                                i.putExtra("status", status);
                                i.putExtra("message", message);
                            }
                            else
                            {
                                i.putExtra("message", "TASK_FAILED");
                            }
                        }
                        else{
                            i.putExtra("message", "TASK_FAILED");
                        }
                        LocalBroadcastManager.getInstance(TaskStatusService.this).sendBroadcast(i);
                        stopSelf(polledStartId);

                    } catch (Exception e) {
                        // Reached on a null or unreadable body, invalid JSON, or a missing "state"
                        // key, because getString throws on a missing key.
                        e.printStackTrace();
                        Intent i = new Intent("TASK_STATUS");
                        i.putExtra("message", "TASK_FAILED");
                        LocalBroadcastManager.getInstance(TaskStatusService.this).sendBroadcast(i);
                        stopSelf(polledStartId);
                    }
                }else{
                    Intent i = new Intent("TASK_STATUS");
                    i.putExtra("message", "TASK_FAILED");
                    LocalBroadcastManager.getInstance(TaskStatusService.this).sendBroadcast(i);
                    stopSelf(polledStartId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts end polling with failure; no retry is attempted.
                Intent i = new Intent("TASK_STATUS");
                i.putExtra("message", "TASK_FAILED");
                LocalBroadcastManager.getInstance(TaskStatusService.this).sendBroadcast(i);
                stopSelf(polledStartId);
            }
        });

    }
}
