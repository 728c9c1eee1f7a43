/*
 * Shows the notification types the user can filter and loads the account's current filter state
 * from the server. onCreate puts eleven label strings into the list and shows it at once, then
 * requests the state with the session's bearer token. On a 200 reply, fifteen flags are saved in
 * SessionManager and a new adapter is attached so every row is bound again. Any other reply or a
 * network failure only shows a toast. The progress dialog is shown before the request and hidden
 * on every outcome.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.adapters.NotificaitonFilterAdapter;
import app.vnp.interfaces.NotificationStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationFilterActivity extends AppCompatActivity {
    @BindView(R.id.list_notificationFilter)
    RecyclerView mNotificationTypeRecycler;
    /**
     * Display labels in the order the rows appear; the adapter receives the same list again after
     * the server reply.
     */
    ArrayList<String> arrayList;
    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_filter);
        ButterKnife.bind(this);
        // Created once and reused; showProgress and hideProgress only toggle its visibility.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        mSessionManager = SessionManager.getInstance(this);
        arrayList = new ArrayList<>();
        arrayList.add(getString(MyConstants.NOTIFICATION_IGNITION_ON));
        arrayList.add(getString(MyConstants.NOTIFICATION_IGNITION_OFF));
        arrayList.add(getString(MyConstants.NOTIFICATION_GEOFENCE_IN));
        arrayList.add(getString(MyConstants.NOTIFICATION_GEOFENCE_OUT));
        arrayList.add(getString(MyConstants.NOTIFICATION_DEVICE_OVER_SPEED));
        arrayList.add(getString(MyConstants.NOTIFICATION_LOW_BATTERY));
        arrayList.add(getString(MyConstants.NOTIFICATION_POWER_CUT));
        arrayList.add(getString(MyConstants.NOTIFICATION_POWER_RESTORED));
        arrayList.add(getString(MyConstants.NOTIFICATION_VIBRATION));
        arrayList.add(getString(MyConstants.NOTIFICATION_SOS));
        arrayList.add(getString(MyConstants.NOTIFICATION_SHOCK));
        mNotificationTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The list is shown before the request, so rows appear even if the server call fails.
        mNotificationTypeRecycler.setAdapter(new NotificaitonFilterAdapter(this, arrayList));
        newGetNotificationFilterList();
    }

    @Override
    public void onBackPressed() {
        // Neither finish nor super.onBackPressed is called, so this screen stays in the back stack
        // under the settings screen.
        Intent notificationConfig = new Intent(this, AppSettingsActivity.class);
        notificationConfig.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(notificationConfig);
    }

    private void newGetNotificationFilterList() {
        showProgress();
        // A new Retrofit client is built for every request; Gson converts the JSON body into
        // NotificationStatus.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleetservice.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface service = retrofit.create(RequestInterface.class);
        Call<NotificationStatus> repos = service.getNotificationStatus(mSessionManager.getBearerToken());
        // enqueue runs the call off the main thread, and on Android both callbacks are delivered
        // on the main thread, which is why views and toasts are touched directly.
        repos.enqueue(new Callback<NotificationStatus>() {
            @Override
            public void onResponse(Call<NotificationStatus> call, Response<NotificationStatus> response) {
                // Only 200 counts as success; every other code, including other 2xx codes, falls
                // to the toast branch.
                if (response.code() == 200) {
                    hideProgress();
                    // Fifteen flags are copied under fixed key names, and the session saves the
                    // whole map in one call.
                    HashMap<String, Boolean> notificationFilterStatus = new HashMap<>();
                    notificationFilterStatus.put("notify_geofenceEnter", response.body().isNotify_geofenceEnter());
                    notificationFilterStatus.put("notify_geofenceExit", response.body().isNotify_geofenceExit());
                    notificationFilterStatus.put("notify_ignitionOff", response.body().isNotify_ignitionOff());
                    notificationFilterStatus.put("notify_ignitionOn", response.body().isNotify_ignitionOn());
                    notificationFilterStatus.put("notify_lowBattery", response.body().isNotify_lowBattery());
                    notificationFilterStatus.put("notify_overspeed", response.body().isNotify_overspeed());
                    notificationFilterStatus.put("notify_powerCut", response.body().isNotify_powerCut());
                    notificationFilterStatus.put("notify_powerOff", response.body().isNotify_powerOff());
                    notificationFilterStatus.put("notify_powerOn", response.body().isNotify_powerOn());
                    notificationFilterStatus.put("notify_shock", response.body().isNotify_shock());
                    notificationFilterStatus.put("notify_sos", response.body().isNotify_sos());
                    notificationFilterStatus.put("notify_tampering", response.body().isNotify_tampering());
                    notificationFilterStatus.put("notify_tow", response.body().isNotify_tow());
                    notificationFilterStatus.put("notify_vibration", response.body().isNotify_vibration());
                    notificationFilterStatus.put("notify_powerRestored", response.body().isNotify_powerRestored());
                    mSessionManager.saveNotificationFilterState(notificationFilterStatus);
                    // Attaching a fresh adapter makes the RecyclerView bind every row again now
                    // that the saved flags have changed.
                    mNotificationTypeRecycler.setAdapter(new NotificaitonFilterAdapter(NotificationFilterActivity.this, arrayList));
                } else {
                    hideProgress();
                    Toast.makeText(NotificationFilterActivity.this, NotificationFilterActivity.this.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationStatus> call, Throwable t) {
                hideProgress();
                Toast.makeText(NotificationFilterActivity.this, NotificationFilterActivity.this.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress() {
        // The checks keep a second show from stacking and avoid showing on a destroyed activity,
        // which would throw.
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // The destroyed check also covers a reply that arrives after the user has left the screen.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

}
