/*
 * Starts a device mode change for one tracker and follows it to completion while a blocking
 * spinner is shown. The constructor looks up the tracker locally and shows the dialog at once.
 * doInBackground only enqueues a POST with the device id and request type. A 201 reply hands the
 * returned task id to TaskStatusChecker for polling. Every outcome dismisses the dialog. Only a
 * final "success" status records the vehicle in the session's immobilized list, turns spy mode on
 * and calls the delegate; every other path shows a retry toast.
 */
package app.vnp.networks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.vnp.R;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OwlModeOnOffRequest extends AsyncTask<Void, Void, Void> {

    private String nameOfVehicle, mobile, type;
    private int id;
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    private Context mContext;
    private AsyncDelegate asyncDeligate;

    /**
     * Must run on the UI thread, because it shows the dialog before the task executes. The id must
     * belong to a tracker held locally, since its name is read at once for the dialog message. The
     * context must be an Activity, because the callbacks cast it to check whether the screen was
     * destroyed before dismissing.
     */
    public OwlModeOnOffRequest(Context mContext, int id, String type, AsyncDelegate asyncDeligate) {
        this.mContext = mContext;

        sessionManager = SessionManager.getInstance(mContext);
        this.type = type;
        this.id = id;
        this.asyncDeligate = asyncDeligate;
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(id);
        nameOfVehicle = trackerData.getName();
        mobile = trackerData.getMobile();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.progress_please_wait));
        progressDialog.setMessage(mContext.getString(R.string.progress_immobilising) + " " + nameOfVehicle + mContext.getString(R.string.progress_this_may_take_min));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user stays blocked until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Returns as soon as the call is queued; the request runs on OkHttp's threads, so the
        // AsyncTask finishes long before the reply arrives.
        newdisableSpyMode(String.valueOf(id), type);
        return null;
    }

    private void newdisableSpyMode(String deviceId, String requestType) {
        // BASIC keeps the bearer token header out of the log
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS);
        // Request body: device_id is the tracker id as a string, so 42 is sent as "42".
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("type", requestType);
        OkHttpClient client1 = client.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/v1/auth/")
                .client(client1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The bearer token is read from the session here, so a token saved after this point does
        // not change this request.
        Call<NewTaskIdPojo> call = requestInterface.newOwlMode(sessionManager.getBearerToken(), map);
        // Retrofit's default on Android delivers these callbacks on the main thread, which is what
        // lets them touch the dialog and show toasts.
        call.enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                // Only 201 carries a task id; any other code, including 200, ends in the retry
                // toast.
                if (response.code() == 201) {
                    try {
                        String task_id = response.body().getTask_id();
                        // The checker is created here on the main thread, so its Handler polls on
                        // the main looper.
                        new TaskStatusChecker(mContext, task_id, new TaskStatusDelegate() {
                            @Override
                            public void taskStatus(String status, String message) {
                                if (!((Activity) mContext).isDestroyed() && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // matches is a whole-string regex test, which for these literals
                                // behaves like equals. TaskStatusChecker sends "TASK_FAILED"
                                // whenever the status is not "success", so with that checker a
                                // non-success result always lands in this branch.
                                if (message.matches("TASK_FAILED")) {
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                } else {
                                    if (status.matches("success")) {
                                        // Local state is updated before the delegate is told, so
                                        // the caller already sees the vehicle in the stored list
                                        // when getResult runs.
                                        handleEngineStop();
                                        asyncDeligate.getResult("");
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }).checkTask();
                    } catch (Exception e) {
                        if (!((Activity) mContext).isDestroyed() && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!((Activity) mContext).isDestroyed() && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                if (!((Activity) mContext).isDestroyed() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void immobilizeViaSMS() {
        asyncDeligate.getResult("");
    }

    /**
     * Keeps the immobilized set as a JSON array of ints in the session. For example, a stored
     * "[3]" with id 7 is saved back as "[3,7]". The id is appended without a membership check, so
     * a second success for id 3 gives "[3,3]".
     */
    private void handleEngineStop() {
        Toast.makeText(mContext, nameOfVehicle + " " + mContext.getString(R.string.toast_is_immobilized),
                Toast.LENGTH_SHORT).show();
        Type type1 = new TypeToken<Collection<Integer>>() {
        }.getType();
        ArrayList<Integer> immoblizedVehicleList = new Gson().fromJson(sessionManager.getImmobilizedVehicleList(), type1);
        // With nothing stored yet the parse yields null, so the list starts empty.
        if (immoblizedVehicleList == null) {
            immoblizedVehicleList = new ArrayList<>();
        }
        immoblizedVehicleList.add(id);
        sessionManager.setSpyModeState(true);
        sessionManager.setImmobilizedVehicleList(new Gson().toJson(immoblizedVehicleList));
    }

}
