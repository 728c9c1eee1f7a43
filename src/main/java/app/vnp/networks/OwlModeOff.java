/*
 * Sends a request to turn off the owl (spy) mode of one device. Once a TaskStatusChecker reports
 * that the server task succeeded, the device is removed from the session's immobilized-vehicle
 * list and the caller is told. The constructor looks up the tracker, loads the stored immobilized
 * list from JSON and shows a non-cancelable progress dialog. doInBackground only enqueues the
 * Retrofit call. A 201 reply carries a task id that is handed to a TaskStatusChecker, whose
 * taskStatus callback chooses between success handling and a retry toast. Every outcome dismisses
 * the dialog if its Activity is still alive, but only success calls the AsyncDelegate.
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

public class OwlModeOff extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    /**
     * type is the vehicle type sent in the request, and nameOfVehicle is shown in the dialog and
     * toasts.
     */
    private String type, nameOfVehicle, mobile;
    private int id;
    /**
     * Device ids of immobilized vehicles, loaded from the session's JSON in the constructor and
     * written back after this device's state changes.
     */
    private ArrayList<Integer> list;
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    /**
     * Called with an empty string only after the server reports success.
     */
    private AsyncDelegate asyncDeligate;

    public OwlModeOff(Context context, int deviceId, String vehicleType, AsyncDelegate taskCallback) {
        mContext = context;
        sessionManager = SessionManager.getInstance(mContext);
        type = vehicleType;
        id = deviceId;
        asyncDeligate = taskCallback;
        // The result is dereferenced at once, so the device must already be stored locally.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        mobile = trackerData.getMobile();
        nameOfVehicle = trackerData.getName();
        Type listType = new TypeToken<Collection<Integer>>(){}.getType();
        list = new Gson().fromJson(sessionManager.getImmobilizedVehicleList(), listType);
        // an empty stored list parses to null
        if(list == null) {
            list = new ArrayList<>();
        }

        // The dialog is shown from the constructor, before execute, so the task must be created on
        // the UI thread. Because it cannot be cancelled, it stays up until one of the callbacks
        // dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.progress_please_wait));
        // Two string resources are joined around the vehicle name, with a space only before the
        // name.
        progressDialog.setMessage(mContext.getString(R.string.alert_mobilising)+" " + nameOfVehicle + mContext.getString(R.string.alert_this_may_take_a_min));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        newdisableSpyMode(String.valueOf(id), type);
        return null;
    }

    /**
     * method to send task to turn off spy mode
     * successful task generates taskId by server
     * @param device_id - string, id of device
     * @param deviceType - string, vehicle type of that device
     */
    private void newdisableSpyMode(String device_id, String deviceType) {

        // Each call builds a fresh client with 45 s connect and read timeouts and basic logging.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS);
        HashMap<String, Object> reqHashmap = new HashMap<>();
        reqHashmap.put("device_id", device_id);
        reqHashmap.put("type", deviceType);
        OkHttpClient client = httpClient.build();
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = adapter.create(RequestInterface.class);

        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // show toasts and touch the dialog. Each one casts mContext to Activity, so the context
        // must be an Activity.
        requestInterface.newOwlMode(sessionManager.getBearerToken(), reqHashmap).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                // Only 201 means the task was accepted; any other code, 200 included, dismisses
                // the dialog and shows the retry toast.
                if (response.code() == 201) {
                    try {
                        String taskId = response.body().getTask_id();
                        TaskStatusChecker taskStatusChecker = new TaskStatusChecker(mContext, taskId, new TaskStatusDelegate() {
                            @Override
                            public void taskStatus(String message, String taskStatus) {
                                //if successful - action performed message or else - request failure
                                if (taskStatus.matches("TASK_FAILED")) {
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                } else {
                                    if (message.matches("success")) {
                                        // The session list is updated before the caller is
                                        // notified, so the caller reads the new state.
                                        handleEngineResume();
                                        asyncDeligate.getResult("");
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                    }
                                }
                                // The dialog is only touched while its Activity is alive.
                                if(!((Activity)mContext).isDestroyed()) {
                                    if(progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        });
                        taskStatusChecker.checkTask();
                    } catch (Exception e) {
                        if(!((Activity)mContext).isDestroyed()) {
                            if(progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        e.printStackTrace();
                        Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if(!((Activity)mContext).isDestroyed()) {
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                if(!((Activity)mContext).isDestroyed()){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void mobilizeViaSms() {
        asyncDeligate.getResult("");
    }

    /**
     * Moves this device's id from the immobilized list to the failure list and saves both lists as
     * JSON. Because id is an int, list.get(i) == id unboxes and compares values rather than
     * references.
     */
    private void handleFailure() {
        Toast.makeText(mContext, nameOfVehicle + " "  + mContext.getString(R.string.toast_request_failure), Toast.LENGTH_LONG).show();
        Type type = new TypeToken<Collection<Integer>>(){}.getType();
        // An empty stored failure list parses to null and is replaced by a new list.
        ArrayList<Integer> failedList = new Gson().fromJson(sessionManager.getImmobilizedFailureList(), type);
        if(failedList == null) {
            failedList = new ArrayList<>();
        }
        for(int i = 0; i < list.size(); i++){
            if(list.get(i) == id){
                failedList.add(list.get(i));
                list.remove(i);
            }
        }
        sessionManager.setImmobilizedFailureList(new Gson().toJson(failedList));
        sessionManager.setImmobilizedVehicleList(new Gson().toJson(list));
    }

    /**
     * Removes every occurrence of this device's id. The i-- re-checks the index that the next
     * element shifted into. For id 5 and the list [5,5,9], index 0 is removed twice, leaving [9].
     */
    private void handleEngineResume() {
        Toast.makeText(mContext, nameOfVehicle + " "  + mContext.getString(R.string.toast_is_reactivated), Toast.LENGTH_SHORT).show();
        for(int i = 0; i < list.size(); i++){
            if(list.get(i) == id){
                list.remove(i);
                i--;
            }
        }
        // An empty list is saved as "" rather than "[]", which the constructor reads back as null
        // and replaces with a new list.
        if(list.size() > 0) {
            sessionManager.setImmobilizedVehicleList(new Gson().toJson(list));
        } else {
            sessionManager.setImmobilizedVehicleList("");
        }
    }
}
