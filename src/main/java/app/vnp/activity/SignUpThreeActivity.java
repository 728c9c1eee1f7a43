/*
 * Runs the final sign-up screen. It takes the username, password and country code from the
 * launching intent, along with device id, model and timestamp extras, then collects a full name
 * and email, validates them and posts one registration request. A 200 reply whose status is
 * "success" opens LoginActivity; other replies show the server message or a generic failure toast.
 * Back is blocked here. As on the first sign-up screen, onStart and onStop pair the EventBus and
 * receiver registrations that keep SessionManager's connectivity flag current for submitClick.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpThreeActivity extends AppCompatActivity {
    @BindView(R.id.edt_fullName)
    EditText edt_fullName;
    @BindView(R.id.edt_emailID)
    EditText edt_emailID;
    /**
     * Filled from the intent in onCreate; they stay null if userName is absent.
     */
    private String userName, password, countryCode, deviceId, deviceName;
    /**
     * Zero when the TIMESTAMP extra is absent.
     */
    private long timestamp;

    private NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_signup_three);
        // Extras are read only when userName is present; otherwise these fields keep null and 0
        // when the request map is built.
        if (getIntent().getStringExtra("userName") != null) {
            userName = getIntent().getStringExtra("userName");
            password = getIntent().getStringExtra("password");
            countryCode = getIntent().getStringExtra("countryCode");

            deviceId = getIntent().getStringExtra("DEVICE_ID");
            deviceName = getIntent().getStringExtra("MODEL_NUMBER");
            timestamp = getIntent().getLongExtra("TIMESTAMP", 0);
        }
        ButterKnife.bind(this);
    }

    //Validate and register the user after filling the details
    @OnClick(R.id.img_helloSubmit)
    public void submitClick() {
        if (edt_fullName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_enter_full_name), Toast.LENGTH_SHORT).show();

        } else if (edt_emailID.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_enter_email_address), Toast.LENGTH_SHORT).show();

        } else {
            String email = edt_emailID.getText().toString().trim();
            if ((!Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                Toast.makeText(this, getString(R.string.toast_enter_valid_email), Toast.LENGTH_SHORT).show();

            } else {
                // Both values are trimmed again when passed, so the request carries exactly what
                // was checked.
                if (SessionManager.getInstance(this).isInternetAvailable()) {
                    //Perform registering user if all the field is filled according to the requirement
                    registerUser(edt_fullName.getText().toString().trim(), edt_emailID.getText().toString().trim());
                } else {
                    Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //Register the user
    private void registerUser(String fullName, String email) {
        final ProgressDialog pd = new ProgressDialog(SignUpThreeActivity.this);
        // Not cancelable, so the user waits for a response or a failure, and both callbacks
        // dismiss it.
        pd.setCancelable(false);
        pd.setMessage(getString(R.string.progress_please_wait_));
        pd.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);

        // The same app name is sent as both companyName and appName.
        String appName = getString(R.string.app_name);
        // Values go as given: one full-name field feeds fname while lname is always empty, and
        // activate and deviceLimit are fixed values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fname", fullName);
        map.put("lname", "");
        map.put("email", email);
        map.put("userName", userName);
        map.put("password", password);
        map.put("companyName", appName);
        map.put("countryCode", countryCode);
        map.put("activate", true);
        map.put("deviceLimit", 4);
        map.put("privacyPolicyDeviceId", deviceId);
        map.put("privacyPolicyDeviceName", deviceName);
        map.put("privacyPolicyDeviceTimestamp", timestamp);
        map.put("appName", appName);

        Call<ResponseBody> call = request.registerUser(map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissing a dialog whose activity is destroyed can fail because its window is
                // gone, so it is skipped then; the toasts below still run.
                if (!SignUpThreeActivity.this.isDestroyed()) {
                    pd.dismiss();
                }

                // Only 200 counts as success; any other code, including other 2xx codes, gets the
                // generic failure toast.
                if (response.code() == 200) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject obj = new JSONObject(responseStr);
                        // optString gives an empty string when status is missing, so such a body
                        // takes the else branch instead of throwing.
                        if (obj.optString("status").equals("success")) {
                            Toast.makeText(SignUpThreeActivity.this, getString(R.string.toast_signup_success_login_to_continue), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SignUpThreeActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SignUpThreeActivity.this.startActivity(intent);
                        } else {
                            // With no message key nothing is shown, and the dialog is already
                            // gone.
                            if (obj.has("message"))
                                Toast.makeText(SignUpThreeActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        // An unreadable body or invalid JSON ends with the same failure toast as a
                        // bad status.
                        e.printStackTrace();
                        Toast.makeText(SignUpThreeActivity.this, SignUpThreeActivity.this.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SignUpThreeActivity.this, SignUpThreeActivity.this.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!SignUpThreeActivity.this.isDestroyed()) {
                    pd.dismiss();
                }
                Toast.makeText(SignUpThreeActivity.this, SignUpThreeActivity.this.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Called when we press back button
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows this toast and the screen stays.
        Toast.makeText(this, getString(R.string.toast_you_cant_go_back), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws on a second register, so this depends on the unregister in onStop.
        EventBus.getDefault().register(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        // Mirrors the posted status into the SessionManager flag that submitClick checks.
        if (internetStatus.getStatus()) {
            SessionManager.getInstance(this).setInternetAvailable(true);
        } else {
            SessionManager.getInstance(this).setInternetAvailable(false);
        }
    }
}
