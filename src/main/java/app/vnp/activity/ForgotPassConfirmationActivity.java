/*
 * Collects a four-digit OTP across four boxes and a new password typed twice, validating the
 * password as it is typed and the OTP on submit. One shared watcher keeps the password and its two
 * check flags in fields, and the submit handler reads those same flags, so the icons and the
 * submit rule come from one computation. Each request builds its own Retrofit service without a
 * token and its own progress dialog, which both callbacks close. Resend asks the server for a new
 * OTP for the same number without leaving the screen.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Second step of "forgot password": ForgotPasswordActivity has sent an OTP to the "mobile" extra.
 * The four OTP digits and the new password go to reset_password_via_otp; on success the user is
 * sent back to login.
 */
public class ForgotPassConfirmationActivity extends AppCompatActivity {

    @BindView(R.id.edt_resetPassword) EditText resetPassword;
    @BindView(R.id.edt_resetConfirmPassword) EditText resetConfirmPassword;
    @BindView(R.id.reset_password_toggle) AppCompatImageView reset_password_toggle;
    @BindView(R.id.reset_confirm_password_toggle) AppCompatImageView reset_confirm_password_toggle;
    @BindView(R.id.reset_password_correction) AppCompatImageView reset_password_correction;
    @BindView(R.id.reset_confirm_password_correction) AppCompatImageView reset_confirm_password_correction;
    /**
     * Focus moves from each box to the next when it holds one character; the fourth box has no
     * watcher.
     */
    @BindView(R.id.edt_requestOtp1) EditText editcode1;
    @BindView(R.id.edt_requestOtp2) EditText editcode2;
    @BindView(R.id.edt_requestOtp3) EditText editcode3;
    @BindView(R.id.edt_requestOtp4) EditText editcode4;

    /**
     * Phone number from the "mobile" extra, or null if the extra is absent; it is sent as the
     * username on reset and to the resend call.
     */
    private String mobile;
    /**
     * Last trimmed password seen by checkPasswords; postOtp sends this value rather than reading
     * the box again.
     */
    private String password;
    /**
     * False means the field is masked; both start masked, matching the psinvisible icons set in
     * onCreate.
     */
    private boolean showPassword, showConfirmPassword;
    /**
     * Set only by checkPasswords; the confirm flag can be true only when the password flag is.
     */
    private boolean password_check = false;
    private boolean confirm_password_check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_forgot_pass_otp);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        reset_password_toggle.setImageResource(R.drawable.psinvisible);
        reset_confirm_password_toggle.setImageResource(R.drawable.psinvisible);

        moveToNextWhenFilled(editcode1, editcode2);
        moveToNextWhenFilled(editcode2, editcode3);
        moveToNextWhenFilled(editcode3, editcode4);

        // One watcher on both fields, so editing either one re-checks both; typing the
        // confirmation first and then fixing the password still turns the confirm icon green.
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPasswords();
            }
        };
        resetPassword.addTextChangedListener(passwordWatcher);
        resetConfirmPassword.addTextChangedListener(passwordWatcher);
    }

    private void checkPasswords() {
        password = resetPassword.getText().toString().trim();
        String confirm_password = resetConfirmPassword.getText().toString().trim();
        // At least six characters after trimming: "abc12" is red, "abc123" is green.
        password_check = password.length() >= 6;
        // A matching confirmation stays red while the password is too short; for example, "abc" in
        // both boxes gives two red icons.
        confirm_password_check = password_check && confirm_password.equals(password);
        reset_password_correction.setImageResource(password_check ? R.drawable.ic_password_green : R.drawable.ic_password_red);
        reset_confirm_password_correction.setImageResource(confirm_password_check ? R.drawable.ic_password_green : R.drawable.ic_password_red);
    }

    private void moveToNextWhenFilled(EditText current, final EditText next) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one character moves focus forward; deleting to empty or pasting two or
                // more characters does not.
                if (s.length() == 1) {
                    next.requestFocus();
                }
            }
        });
    }

    @OnClick(R.id.img_submitResquestPassOTP)
    void onClickSubmitOtp() {
        // Each box is trimmed, so a box holding only spaces counts as empty and the total falls
        // short of four.
        String otp = editcode1.getText().toString().trim() + editcode2.getText().toString().trim()
                + editcode3.getText().toString().trim() + editcode4.getText().toString().trim();
        // Checks run in the order OTP length, password flags, connection; the first one that fails
        // shows its toast and nothing is sent.
        if (otp.length() != 4) {
            Toast.makeText(this, getString(R.string.toast_check_all_fields), Toast.LENGTH_SHORT).show();
        } else if (!(password_check && confirm_password_check)) {
            Toast.makeText(this, getString(R.string.toast_enter_valid_password), Toast.LENGTH_SHORT).show();
        } else if (!SessionManager.getInstance(this).isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Sends the stored password field, which holds the trimmed text of the first password
            // box.
            postOtp(mobile, password, otp);
        }
    }

    private RequestInterface authService() {
        // A fresh client with 45-second read and connect timeouts and no token; the request names
        // the user through the username field.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.tracker.example/api/v1/auth/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(RequestInterface.class);
    }

    private ProgressDialog showProgress() {
        // A new dialog for every request, so each callback closes only the dialog its own request
        // opened.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();
        return progressDialog;
    }

    private void dismiss(ProgressDialog progressDialog) {
        // Skips the dismiss once the activity is destroyed, which can happen before a reply
        // arrives.
        if (progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    private void postOtp(String mobile, String password, String otp) {
        final ProgressDialog progressDialog = showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The body keys are username, password and otp, with the mobile number as the username.
        hashMap.put("username", mobile);
        hashMap.put("password", password);
        hashMap.put("otp", otp);
        authService().postOtp(hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismiss(progressDialog);
                if (response.code() == 200) {
                    Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_password_reset_success), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ForgotPassConfirmationActivity.this, LoginActivity.class);
                    // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and
                    // the screens above it are closed; finish closes this one in any case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (response.code() == 204 || response.code() == 404) {
                    Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_user_not_exist_activate_account_first), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismiss(progressDialog);
                Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_request_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.text_SendOtpAgainResetPass)
    void onClickSendOtpAgain() {
        if (!SessionManager.getInstance(this).isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = showProgress();
        // Requests a new OTP for the same mobile; only a 200 counts as sent.
        authService().resendOtp(mobile).enqueue(new Callback<ResponseModel<String>>() {
            @Override
            public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                dismiss(progressDialog);
                if (response.code() == 200) {
                    Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_request_sent_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                dismiss(progressDialog);
                Toast.makeText(ForgotPassConfirmationActivity.this, getString(R.string.toast_request_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.reset_password_toggle)
    void password_toggle_method() {
        showPassword = toggle(resetPassword, reset_password_toggle, showPassword);
    }

    @OnClick(R.id.reset_confirm_password_toggle)
    void confirm_password_toggle_method() {
        showConfirmPassword = toggle(resetConfirmPassword, reset_confirm_password_toggle, showConfirmPassword);
    }

    /**
     * An empty field is not toggled and the state comes back unchanged. Otherwise a shown field is
     * masked with the psinvisible icon and a masked one revealed with psvisible; for example,
     * shown false on "abc" gives plain text and returns true.
     */
    private boolean toggle(EditText field, AppCompatImageView icon, boolean shown) {
        if (field.getText().length() == 0) {
            return shown;
        }
        field.setInputType(shown ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        icon.setImageResource(shown ? R.drawable.psinvisible : R.drawable.psvisible);
        // Puts the cursor back at the end after the input type change.
        field.setSelection(field.getText().length());
        return !shown;
    }
}
