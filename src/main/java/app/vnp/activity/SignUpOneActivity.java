/*
 * Runs the first sign-up screen. It collects a username, a country code and a password typed
 * twice, and validates them. It then asks the auth service whether the username is free and, if
 * so, opens SignupTwoActivity with those values as extras. Two TextWatchers keep password_check
 * and confirm_password_check in step with the fields as the user types, and signUpSubmit relies on
 * those flags rather than comparing the passwords itself. A connectivity flag in SessionManager,
 * updated by onEvent while the screen is started, gates the network call, and the EventBus and
 * receiver registrations made in onStart are undone in onStop, so the two must stay paired.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpOneActivity extends AppCompatActivity {

    @BindView(R.id.edt_SignUpUsername)
    EditText edt_SignUpUsername;
    @BindView(R.id.edt_signupPassword)
    EditText edt_signupPassword;
    @BindView(R.id.edt_signupConfirmPassword)
    EditText edt_signupConfirmPassword;
    @BindView(R.id.password_toggle)
    AppCompatImageView password_toggle;
    @BindView(R.id.confirm_password_toggle)
    AppCompatImageView confirm_password_toggle;
    @BindView(R.id.password_correction)
    AppCompatImageView password_correction;
    @BindView(R.id.confirm_password_correction)
    AppCompatImageView confirm_password_correction;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    /**
     * username is set only after it passes the length checks in signUpSubmit. password is kept
     * current by the password watcher and read again on submit. confirm_password is written by
     * both watchers.
     */
    private String username, password, confirm_password;
    /**
     * Both start false on a new instance, so each password field begins masked; only the toggle
     * methods flip them.
     */
    private boolean showPassword, showConfirmPassword;

    /**
     * A new receiver is created in each onStart so that onStop unregisters that same instance.
     */
    private NetworkReceiver networkReceiver;
    /**
     * True only while the trimmed password has at least 6 characters; signUpSubmit needs both
     * flags true to send a request.
     */
    private boolean password_check = false;
    /**
     * True only when the trimmed confirmation equals the trimmed password. The password watcher
     * leaves it unchanged when the password is valid and the confirmation field is empty.
     */
    private boolean confirm_password_check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_signup_one);
        ButterKnife.bind(this);

        //Toggle change of password
        if (showPassword) {
            // The flags are false here on a fresh instance, so the masked icon is shown; icon and
            // flag must agree because the toggle methods decide on the flag alone.
            password_toggle.setImageResource(R.drawable.psvisible);
        } else {
            password_toggle.setImageResource(R.drawable.psinvisible);
        }
        if (showConfirmPassword) {
            confirm_password_toggle.setImageResource(R.drawable.psvisible);
        } else {
            confirm_password_toggle.setImageResource(R.drawable.psinvisible);
        }
        //Check for real time password match
        edt_signupPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so "abc123  " counts as 6 characters and matches a
                // confirmation of "abc123".
                password = s.toString().trim();
                // A password under 6 characters turns both indicators red, since no confirmation
                // can be valid against it; for example "abc12" (5) sets both flags false.
                if (password.length() < 6) {
                    password_correction.setImageResource(R.drawable.ic_password_red);
                    password_check = false;
                    confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                    confirm_password_check = false;

                } else {
                    password_correction.setImageResource(R.drawable.ic_password_green);
                    password_check = true;

                    // The confirmation is rechecked only if it has text, so editing the password
                    // after confirming updates the match at once.
                    if (!edt_signupConfirmPassword.getText().toString().isEmpty()) {
                        confirm_password = edt_signupConfirmPassword.getText().toString().trim();

                        if (confirm_password.equals(password)) {
                            confirm_password_correction.setImageResource(R.drawable.ic_password_green);
                            confirm_password_check = true;
                        } else {
                            confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                            confirm_password_check = false;
                        }
                    }
                }
            }
        });
        //Check for real time confirm password match
        edt_signupConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirm_password = s.toString().trim();
                // The confirmation is judged against the password saved by the other watcher.
                // password is null until that field has changed once, so a confirmation typed
                // first stays red, and one under 6 characters is red even if it equals the
                // password.
                if (password == null || password.equals("") || confirm_password.length() < 6) {
                    confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                    confirm_password_check = false;

                } else {
                    if (confirm_password.equals(password)) {
                        confirm_password_correction.setImageResource(R.drawable.ic_password_green);
                        confirm_password_check = true;

                    } else {
                        confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                        confirm_password_check = false;
                    }
                }
            }
        });
    }

    @OnClick(R.id.text_signUpOneSubmit)
    void signUpSubmit() {
        // Read before validation and passed into the request so the callback can forward it as the
        // countryCode extra.
        String code = ccp.getSelectedCountryCode();

        if (edt_SignUpUsername.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_username_cannot_be_empty), Toast.LENGTH_SHORT).show();

        } else if (edt_SignUpUsername.getText().toString().trim().length() <= 9 || edt_SignUpUsername.getText().toString().trim().length() >= 14) {
            // Reached when the trimmed username length is outside 10 to 13: "123456789" (9) and
            // "12345678901234" (14) land here, "1234567890" (10) does not.
            Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_check_username), Toast.LENGTH_SHORT).show();

        } else {
            // Assigned only after the length check, so sendnewrequest and the extras see a checked
            // value.
            username = edt_SignUpUsername.getText().toString().trim();
            // The empty tests use untrimmed text, so a field of only spaces passes them and is
            // caught by the trimmed length test with the minimum-length message.
            if (edt_signupPassword.getText().toString().isEmpty()) {
                Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_password_cannot_empty), Toast.LENGTH_SHORT).show();

            } else if (edt_signupPassword.getText().toString().trim().length() < 6) {
                Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_min_password_length), Toast.LENGTH_SHORT).show();

            } else if (edt_signupConfirmPassword.getText().toString().isEmpty()) {
                Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_password_cannot_empty), Toast.LENGTH_SHORT).show();

            } else if (edt_signupConfirmPassword.getText().toString().trim().length() < 6) {
                Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_min_password_length), Toast.LENGTH_SHORT).show();

            } else {
                // The checks above never compare the two fields; whether they match comes only
                // from the flags the watchers keep.
                if (!password_check || !confirm_password_check) {
                    Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_passwordNotMatch), Toast.LENGTH_SHORT).show();

                } else {
                    // The field is read again, trimmed as the watcher and login trim it.
                    password = edt_signupPassword.getText().toString().trim();

                    // The flag holds whatever onEvent last stored; nothing probes the network at
                    // click time.
                    if (SessionManager.getInstance(this).isInternetAvailable()) {
                        sendnewrequest(code);
                    } else {
                        Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private void sendnewrequest(String code) {
        // Cancelable, so the user can dismiss it while the call runs; the callback still fires and
        // calls dismiss again.
        final ProgressDialog pd = new ProgressDialog(SignUpOneActivity.this);
        pd.setMessage(getString(R.string.progressMessage_SendingOTP));
        pd.setCancelable(true);
        pd.show();

        // A new Retrofit client is built for each submit; Retrofit requires the base URL to end
        // with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // Retrofit runs the enqueued call off the main thread and on Android delivers the
        // callbacks on the main thread, so the toasts and startActivity below run on it.
        Call<ResponseBody> call = request.checkUser(username, 2);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pd.dismiss(); //Dismiss progress dialog.

                // 409 means the user exists. Any other unsuccessful status also stops the flow.
                // Only a successful response goes on to the next step.
                if (response.code() == 409) {
                    Toast.makeText(SignUpOneActivity.this, getString(R.string.toast_user_already_exist), Toast.LENGTH_LONG).show();
                } else if (!response.isSuccessful()) {
                    Toast.makeText(SignUpOneActivity.this, "notsuccess", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // The body is only logged; its content does not affect the flow, and
                        // reading it consumes the stream.
                        Log.d("Response", response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //User name is not taken yet, continue with the next sign up step
                    Intent intent = new Intent(SignUpOneActivity.this, SignupTwoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // SignUpThreeActivity reads the same three keys; password is the trimmed value
                    // read at submit and code is the value read before validation.
                    intent.putExtra("userName", username);
                    intent.putExtra("password", password);
                    intent.putExtra("countryCode", code);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure ends the flow the same way as an unsuccessful
                // status.
                pd.dismiss();
                Toast.makeText(SignUpOneActivity.this, "notsuccess", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Toggle password
    @OnClick(R.id.password_toggle)
    void password_toggle_method() {
        // Nothing happens while the field is blank after trimming, so flag and icon never change
        // on an empty field.
        if (edt_signupPassword.getText().toString().trim().length() > 0) {
            if (showPassword) {
                showPassword = false;
                // TYPE_CLASS_TEXT and TYPE_TEXT_VARIATION_PASSWORD use separate bits, so adding
                // them equals OR-ing them: 1 + 128 = 129, masked text.
                edt_signupPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password_toggle.setImageResource(R.drawable.psinvisible);
                // After the input type changes, the cursor is set at the trimmed length, which is
                // the end of the text unless it has trailing spaces.
                edt_signupPassword.setSelection(edt_signupPassword.getText().toString().trim().length());
            } else {
                showPassword = true;
                edt_signupPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                password_toggle.setImageResource(R.drawable.psvisible);
                edt_signupPassword.setSelection(edt_signupPassword.getText().toString().trim().length());
            }
        }
    }

    //Toggle confirm password
    @OnClick(R.id.confirm_password_toggle)
    void confirm_password_toggle_method() {
        // Same rules as password_toggle_method, applied to the confirmation field and
        // showConfirmPassword.
        if (edt_signupConfirmPassword.getText().toString().trim().length() > 0) {
            if (showConfirmPassword) {
                showConfirmPassword = false;
                edt_signupConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirm_password_toggle.setImageResource(R.drawable.psinvisible);
                edt_signupConfirmPassword.setSelection(edt_signupConfirmPassword.getText().toString().trim().length());
            } else {
                showConfirmPassword = true;
                edt_signupConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                confirm_password_toggle.setImageResource(R.drawable.psvisible);
                edt_signupConfirmPassword.setSelection(edt_signupConfirmPassword.getText().toString().trim().length());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so each register here relies on the
        // unregister in onStop.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    //Called when we press back button
    @Override
    public void onBackPressed() {
        //Move to the StartScreenActivity class
        moveToPreviousActivity();
    }

    //Close this screen and go back to the start screen
    private void moveToPreviousActivity() {
        // finish only marks the activity to close, so the lines after it still run and open
        // StartScreenActivity.
        finish();
        Intent intent = new Intent(this, StartScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Delivered on the main thread; copies the posted status into the SessionManager flag that
     * signUpSubmit checks before any request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        if (internetStatus.getStatus()) {
            SessionManager.getInstance(this).setInternetAvailable(true);
        } else {
            SessionManager.getInstance(this).setInternetAvailable(false);
        }
    }
}
