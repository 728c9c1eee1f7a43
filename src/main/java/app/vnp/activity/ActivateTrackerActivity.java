/*
 * Registers a tracker device with a remote tracking service once the user has switched on all
 * three confirmation toggles. The device details arrive as intent extras in onCreate. They are
 * packed with fixed default alert attributes into a request body and sent asynchronously through a
 * Retrofit client authenticated with the session's stored credentials. While the screen is
 * started, it listens for connectivity broadcasts and InternetStatus events, which update the
 * session's internet flag that activateTracker checks before sending. The activate text is made
 * unclickable during a request and becomes clickable again only from the failure dialog.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivateTrackerActivity extends AppCompatActivity {

    /**
     * All three toggles must be checked before activation goes ahead.
     */
    @BindView(R.id.checkbox1)
    ToggleButton cb1;
    @BindView(R.id.checkbox2)
    ToggleButton cb2;
    @BindView(R.id.checkbox3)
    ToggleButton cb3;
    @BindView(R.id.text_activateTracker)
    TextView activate;

    private SessionManager mSessionManager;
    /**
     * Device details copied from the launching intent; they stay null when the intent has no name
     * extra and are then sent as null values.
     */
    private String imei;
    private String trackerMobile;
    private String name;
    private String category;
    private String fitterName;
    /**
     * Shown while the save request runs and dismissed by either callback if it is still showing.
     */
    private ProgressDialog progress;

    /**
     * Created anew in each onStart and unregistered in onStop, so each registration is paired with
     * one unregistration.
     */
    private NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_activate_tracker);
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);
        // Only the name extra is tested; when it is present, the other extras are read as they are
        // and any of them may still be null.
        if (getIntent().getStringExtra("name") != null){
            name = getIntent().getStringExtra("name");
            imei = getIntent().getStringExtra("imei");
            trackerMobile = getIntent().getStringExtra("phone");
            category = getIntent().getStringExtra("category");
            fitterName = getIntent().getStringExtra("fitterName");
        }

    }

    /**
     * Checks the toggles first and then the session's internet flag; the progress dialog and the
     * request happen only when both checks pass, and otherwise a toast names the reason.
     */
    @OnClick(R.id.text_activateTracker)
    public void activateTracker() {
        if (cb1.isChecked() &&
                cb2.isChecked() &&
                cb3.isChecked()){
            if (mSessionManager.isInternetAvailable()){
                progress = ProgressDialog.show(this, getString(R.string.progress_activating_tracker),
                        getString(R.string.progress_may_take_time_depending_on_internet),
                        true);
                // Blocks repeat taps while the request is in flight; only the OK button of the
                // failure dialog makes the text clickable again.
                activate.setClickable(false);
                newActivateRequest();
            }
            else {
                Toast.makeText(this, getString(R.string.toast_no_internet_connection),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this, getString(R.string.toast_check_all_fields),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void newActivateRequest(){

        HashMap<String, String> attributes = new HashMap<>();
        // Fixed defaults: country code 91, vibration and overspeed alerts off with an overspeed
        // value of 0, and empty center and alert numbers.
        attributes.put("countryCode", "91");
        attributes.put("vibrationAlert", "0");
        attributes.put("overspeedAlert", "0");
        attributes.put("overspeedValue", "0");
        attributes.put("centerNumber", "");
        attributes.put("alertNumber", "");

        HashMap<String, Object> bodyParam = new HashMap<>();
        // Values are Object because the body mixes strings with the nested attributes map; the
        // IMEI is sent under the uniqueId key.
        bodyParam.put("userId", mSessionManager.getUserId());
        bodyParam.put("name", name);
        bodyParam.put("phone", trackerMobile);
        bodyParam.put("category", category);
        bodyParam.put("attributes", attributes);
        bodyParam.put("uniqueId", imei);
        bodyParam.put("fitterName", fitterName);

        RequestInterface request = RetrofitGenerator.createWithAuthenticationForTrack(
                RequestInterface.class,
                mSessionManager.getUsername(),
                mSessionManager.getPassword()
        );

        Call<ResponseBody> call = request.saveDevices(bodyParam);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the UI work inside them is allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses only a dialog that is showing and only while the activity is not
                // destroyed, which avoids touching the window of a destroyed activity.
                if (ActivateTrackerActivity.this.progress != null &&
                        ActivateTrackerActivity.this.progress.isShowing()) {
                    if (!isDestroyed()){
                        progress.dismiss();
                    }
                }
                // Only an exact 200 counts as success, so a 201, for example, falls to the failure
                // branch. On success MainActivity starts in a new task with fragmentFlag set to
                // add_vehicle.
                if (response.code() == 200){
                    Toast.makeText(ActivateTrackerActivity.this, getString(R.string.toast_tracker_successfully_added), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(ActivateTrackerActivity.this, MainActivity.class);
                    i.putExtra("fragmentFlag", "add_vehicle");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                else if (response.code() == 401){
                    // A 401 means the stored credentials were rejected, so the user is logged out.
                    CommonMethods.logoutUnauthorizedUser(ActivateTrackerActivity.this);
                }
                else {
                    // Any other code, such as 500, shows a toast and the failure dialog, but only
                    // while the activity still exists.
                    if (!isDestroyed()) {
                        Toast.makeText(ActivateTrackerActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        activationFailedDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure dialog is shown inside the progress check, so it appears only when
                // the progress dialog was still showing and the activity is alive.
                if (ActivateTrackerActivity.this.progress != null &&
                        ActivateTrackerActivity.this.progress.isShowing()) {
                    if (!isDestroyed()){
                        progress.dismiss();
                        activationFailedDialog();
                    }
                }
            }
        });
    }

    /**
     * The dialog is not cancelable, so only OK closes it; OK also makes the activate text
     * clickable again so the user can retry.
     */
    private void activationFailedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.alert_activation_failed_call_customer));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                activate.setClickable(true);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the subscriber and the receiver
        // active only between start and stop; EventBus rejects a second registration of the same
        // subscriber, so the pairing matters.
        EventBus.getDefault().register(this);
        // Listens for the system connectivity-change broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Delivered on the main thread; it copies the event's status into the session flag that
     * activateTracker reads, so the flag is only as current as the last event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }
}
