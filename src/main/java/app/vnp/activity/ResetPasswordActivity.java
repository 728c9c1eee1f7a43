/*
 * Lets a user set a new password for the account whose id arrives in the "userID" intent extra,
 * sends it to the server, and starts the login screen on success. Two text watchers re-check the
 * fields on every edit and keep password_check and confirm_password_check in step with red or
 * green indicator icons. resetSubmit only reads those flags, so a submit passes only after the
 * watchers have marked both fields valid. submitPassword posts userId and password without
 * authentication and maps the HTTP code and JSON status to toasts. Toggle buttons switch each
 * field between masked and plain text, and the back key is blocked.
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
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they stay null until then and are nulled
     * again by the binding's unbind.
     */
    @BindView(R.id.edt_resetPassword) EditText resetPassword;
    @BindView(R.id.edt_resetConfirmPassword) EditText resetConfirmPassword;
    @BindView(R.id.reset_password_toggle) AppCompatImageView reset_password_toggle;
    @BindView(R.id.reset_confirm_password_toggle) AppCompatImageView reset_confirm_password_toggle;
    @BindView(R.id.reset_password_correction) AppCompatImageView reset_password_correction;
    @BindView(R.id.reset_confirm_password_correction) AppCompatImageView reset_confirm_password_correction;

    /**
     * Trimmed copies of the two fields, refreshed by the text watchers; password stays null until
     * the first field is edited.
     */
    private String password, confirm_password;
    /**
     * Whether each field currently shows plain text; both start false, so onCreate always sets the
     * masked icon.
     */
    private boolean showPassword, showConfirmPassword;
    /**
     * Replaced in onCreate by the "userID" extra and sent as userId in the reset request.
     */
    private String userId = "0";
    /**
     * Validity flags written only by the text watchers and read by resetSubmit; a submit needs
     * both true.
     */
    private boolean password_check = false;
    private boolean confirm_password_check = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_reset_password);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userID");
        if (showPassword) {
            reset_password_toggle.setImageResource(R.drawable.psvisible);
        } else {
            reset_password_toggle.setImageResource(R.drawable.psinvisible);
        }

        if (showConfirmPassword) {
            reset_confirm_password_toggle.setImageResource(R.drawable.psvisible);
        } else {
            reset_confirm_password_toggle.setImageResource(R.drawable.psinvisible);
        }

        // Re-validates on every edit of the first field. Under 6 characters after trimming marks
        // both fields invalid; otherwise the confirmation is compared again, so editing the
        // password after the confirmation keeps the confirmation's flag current.
        resetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString().trim();
                // Example: " abc12 " trims to length 5 and fails; "abc123" passes, and with a
                // confirmation of "abc123" both icons turn green.
                if (password.length() < 6){
                    reset_password_correction.setImageResource(R.drawable.ic_password_red);
                    password_check = false;
                    reset_confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                    confirm_password_check = false;
                }else {
                    reset_password_correction.setImageResource(R.drawable.ic_password_green);
                    password_check = true;
                    // An empty confirmation keeps its previous flag and icon; only typed text is
                    // compared here.
                    if (!resetConfirmPassword.getText().toString().isEmpty()){
                        confirm_password = resetConfirmPassword.getText().toString().trim();
                        if (confirm_password.equals(password)){
                            reset_confirm_password_correction.setImageResource(R.drawable.ic_password_green);
                            confirm_password_check = true;
                        }else {
                            reset_confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                            confirm_password_check = false;
                        }
                    }
                }

            }
        });

        // Re-checks the confirmation on each edit against the last trimmed password; with no
        // password typed yet it is always invalid. The length rule is not checked here, and
        // resetSubmit requires password_check as well.
        resetConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirm_password = s.toString().trim();
                if (password != null && !password.equals("")){
                    if (confirm_password.equals(password)){
                        reset_confirm_password_correction.setImageResource(R.drawable.ic_password_green);
                        confirm_password_check = true;
                    }else {
                        reset_confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                        confirm_password_check = false;
                    }
                }else {
                    reset_confirm_password_correction.setImageResource(R.drawable.ic_password_red);
                    confirm_password_check = false;
                }
            }
        });
    }

    /**
     * Bound to the submit image; submits only when both flags are true and an internet connection
     * is reported, and otherwise shows the matching toast.
     */
    @OnClick(R.id.img_resetSubmit)
    void resetSubmit() {
        if (password_check && confirm_password_check){
            // Re-reads the field so the submitted value is the current trimmed text rather than
            // the cached one.
            password = resetPassword.getText().toString().trim();
            if (SessionManager.getInstance(this).isInternetAvailable()) {
                submitPassword(password);
            } else {
                Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, getString(R.string.toast_enter_valid_password), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows a non-cancelable progress dialog, then posts userId and password through
     * RetrofitGenerator.createWithoutAuthentication; the callback dismisses the dialog before
     * acting on the result.
     */
    private void submitPassword(String password) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        RequestInterface retrofitInterface = RetrofitGenerator.createWithoutAuthentication(RequestInterface.class);
        Call<ResponseBody> call = retrofitInterface.resetPassword(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses only while the dialog is shown and the activity is not destroyed, as
                // the response may arrive after the screen has gone.
                if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
                // HTTP 200 is parsed as JSON and needs status "success"; 204 means the user does
                // not exist; any other code, a JSON parse error or a body read error shows the
                // generic failure toast.
                if (response.code() == 200) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.optString("status");
                        // optString yields an empty string when status is absent, so a 200 without
                        // it also counts as failure.
                        if (status.equals("success")) {
                            Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_password_reset_success), Toast.LENGTH_SHORT).show();
                            // On success the login screen is started; this activity does not call
                            // finish here.
                            Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 204) {
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_user_not_exist_activate_account_first), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
                Toast.makeText(ResetPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Flips the first field between masked and plain text and swaps the icon; does nothing while
     * the field is empty.
     */
    @OnClick(R.id.reset_password_toggle)
    void password_toggle_method() {
        if (resetPassword.getText().length() > 0) {
            if (showPassword) {
                showPassword = false;
                resetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                reset_password_toggle.setImageResource(R.drawable.psinvisible);
                // Moves the cursor to the end of the text after the input type change.
                resetPassword.setSelection(resetPassword.getText().length());
            } else {
                showPassword = true;
                resetPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                reset_password_toggle.setImageResource(R.drawable.psvisible);
                resetPassword.setSelection(resetPassword.getText().length());
            }
        }
    }

    /**
     * Same toggle as password_toggle_method, applied to the confirmation field with its own flag
     * and icon.
     */
    @OnClick(R.id.reset_confirm_password_toggle)
    void confirm_password_toggle_method() {
        if (resetConfirmPassword.getText().length() > 0) {
            if (showConfirmPassword) {
                showConfirmPassword = false;
                resetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                reset_confirm_password_toggle.setImageResource(R.drawable.psinvisible);
                resetConfirmPassword.setSelection(resetConfirmPassword.getText().length());
            } else {
                showConfirmPassword = true;
                resetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                reset_confirm_password_toggle.setImageResource(R.drawable.psvisible);
                resetConfirmPassword.setSelection(resetConfirmPassword.getText().length());
            }
        }
    }

    /**
     * super.onBackPressed is not called, so the back key only shows a toast and leaves the screen
     * open.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, getString(R.string.toast_you_cant_go_back), Toast.LENGTH_SHORT).show();
    }
}
