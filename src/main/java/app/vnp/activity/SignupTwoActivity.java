/*
 * Collects a four-digit code from four single-character fields, posts it with the username and
 * password from the previous step, and on 200 forwards the same credentials plus device details to
 * the next step and finishes. Resend repeats the username check, which sends a new code. Between
 * onStart and onStop it listens for connectivity broadcasts and InternetStatus events on the main
 * thread, copying each status into SessionManager; submitOtp and sendOtpAgain read that flag
 * before calling the server.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.databinding.NewActivitySignupTwoBinding;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Second sign-up step. SignUpOneActivity's username check has sent an OTP to "userName"; the four
 * digits are checked against register_user, then the credentials go on to SignUpThreeActivity with
 * the privacy-policy device details (device id, model, time of consent).
 */
public class SignupTwoActivity extends AppCompatActivity {

    private NewActivitySignupTwoBinding binding;
    /**
     * Taken from the launching Intent and forwarded unchanged; if the caller omitted one it stays
     * null and is still sent.
     */
    private String userName, password, countryCode;
    /**
     * A fresh receiver is made in each onStart; the field keeps it so onStop unregisters that same
     * instance.
     */
    private NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivitySignupTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
        countryCode = getIntent().getStringExtra("countryCode");

        // Focus moves 1→2→3→4 as each field gets a digit; the fourth has no watcher, so focus
        // stays there.
        moveToNextWhenFilled(binding.edtCode1, binding.edtCode2);
        moveToNextWhenFilled(binding.edtCode2, binding.edtCode3);
        moveToNextWhenFilled(binding.edtCode3, binding.edtCode4);
        binding.textSubmitOTP.setOnClickListener(v -> submitOtp());
        binding.textSendOtpAgain.setOnClickListener(v -> sendOtpAgain());
    }

    private void moveToNextWhenFilled(EditText current, final EditText next) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only at exactly one character, so deleting back to zero does not move
                // focus backwards.
                if (s.length() == 1) {
                    next.requestFocus();
                }
            }
        });
    }

    /**
     * A new Retrofit is built on each call, with the default client: default timeouts and no
     * logging.
     */
    private RequestInterface authService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(RequestInterface.class);
    }

    private void submitOtp() {
        // Each field is trimmed first. Example: "1", "2", "" and "4" join to "124", length 3, so
        // the submit is refused.
        String otp = binding.edtCode1.getText().toString().trim() + binding.edtCode2.getText().toString().trim()
                + binding.edtCode3.getText().toString().trim() + binding.edtCode4.getText().toString().trim();
        if (otp.length() != 4) {
            Toast.makeText(this, getString(R.string.toast_check_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!SessionManager.getInstance(this).isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // Not cancelable, so the user cannot submit again while the request is running.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage(getString(R.string.progress_please_wait_));
        pd.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        map.put("otp", otp);
        // The same constant 2 is passed to checkUser in sendOtpAgain; both requests must agree on
        // it.
        map.put("company_id", 2);
        authService().newRegisterUser(map).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                // Dismissed only while the activity is alive; the toasts below are shown either
                // way.
                if (!isDestroyed()) {
                    pd.dismiss();
                }
                // 200 moves on, 409 means the username is already registered, and any other code
                // gets the generic retry toast.
                if (response.code() == 200) {
                    moveToSignUpThree();
                } else if (response.code() == 409) {
                    Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_user_already_exist), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                if (!isDestroyed()) {
                    pd.dismiss();
                }
                Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void moveToSignUpThree() {
        Intent intent = new Intent(this, SignUpThreeActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        intent.putExtra("countryCode", countryCode);
        // Device id, model name and the consent time in milliseconds are captured at the moment of
        // moving on.
        intent.putExtra(MyConstants.INTENT_EXTRA_SIGN_UP_DEVICE_ID,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        intent.putExtra(MyConstants.INTENT_EXTRA_MODEL_NUMBER, TermsConditionsActivity.getDeviceName());
        intent.putExtra(MyConstants.INTENT_EXTRA_TIMESTAMP, System.currentTimeMillis());
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from step three does not
        // return to the code entry.
        finish();
    }

    // The OTP is sent by the same username check that SignUpOneActivity makes.
    private void sendOtpAgain() {
        if (!SessionManager.getInstance(this).isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.progressMessage_SendingOTP));
        // Cancelable: the user may dismiss the wait, but the request still runs and its toast
        // still appears.
        pd.setCancelable(true);
        pd.show();
        // 200 means a new code was sent; 409 means the username has been registered meanwhile.
        authService().checkUser(userName, 2).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isDestroyed()) {
                    pd.dismiss();
                }
                if (response.code() == 200) {
                    Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_request_sent_successfully), Toast.LENGTH_SHORT).show();
                } else if (response.code() == 409) {
                    Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_user_already_exist), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isDestroyed()) {
                    pd.dismiss();
                }
                Toast.makeText(SignupTwoActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with onStop, so events and broadcasts reach this activity
        // only while it is visible.
        EventBus.getDefault().register(this);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Delivered on the main thread, so the session flag is written on the same thread that reads
     * it in the click handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        SessionManager.getInstance(this).setInternetAvailable(internetStatus.getStatus());
    }
}
