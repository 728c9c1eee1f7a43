/*
 * Forgot-password entry screen: reads a mobile number, checks its length and the stored
 * connectivity flag, and asks the server to resend an OTP. On HTTP 200 it opens
 * ForgotPassConfirmationActivity with the number as the "mobile" extra. InternetStatus events
 * arrive through EventBus and update the SessionManager flag that the submit handler reads. The
 * receiver and EventBus subscription are registered in onStart and removed in onStop, so events
 * are only handled while the screen is visible.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgotPasswordActivity extends AppCompatActivity {


    @BindView(R.id.edt_forgotPassMobile)EditText mobileNumber;

    private SessionManager mSessionManager;
    private NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_forgot_password);
        // Binding must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);
        // The receiver is only created here; it is registered in onStart.
        networkReceiver = new NetworkReceiver();
        mSessionManager = SessionManager.getInstance(this);
    }

    /**
     * MAIN mode runs the handler on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        // Copies the event into the session flag, which onClickSubmitMobile checks before any
        // request.
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    @OnClick(R.id.text_submitMobileForgotPass)
    void onClickSubmitMobile(){

        String mobile = mobileNumber.getText().toString().trim();
        // Checks length only, not digits: "9876543210" (10) and an 11-character entry pass, while
        // 9 or 12 characters show the invalid-mobile toast.
        if (mobile.length() > 9 && mobile.length() < 12) {
            // Uses the flag cached from InternetStatus events and does not query connectivity at
            // this moment.
            if (mSessionManager.isInternetAvailable()) {
                new_request_otp(mobile);
            } else {
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ForgotPasswordActivity.this, getString(R.string.toast_enter_valid_mobile), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends username, password and otp as one map body to postOtp on a client with 45-second
     * timeouts, behind a blocking progress dialog.
     */
    private void Post_Otp(String mobile,String password,String otp){
        ProgressDialog progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
        // Not cancelable, so the user cannot dismiss the dialog and act while the request is
        // running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("username",mobile);
        hashMap.put("password",password);
        hashMap.put("otp",otp);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).build();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.tracker.example/api/v1/auth/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call call = requestInterface.postOtp(hashMap);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The isDestroyed check avoids dismissing a dialog whose activity window is
                // already gone.
                if(progressDialog.isShowing() && !ForgotPasswordActivity.this.isDestroyed()){
                    progressDialog.dismiss();
                }
            }
        });
    }



    /**
     * Requests a new OTP for the number and routes the user by the HTTP status code of the reply.
     */
    private void new_request_otp(final String mobile){
        ProgressDialog progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("username",mobile);

        // Built without a custom OkHttpClient, so Retrofit's default client and its timeouts
        // apply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.tracker.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        RequestInterface requestInterface = retrofit.create(RequestInterface.class);


        Call<ResponseModel<String>> call = requestInterface.resendOtp(mobile);

        call.enqueue(new Callback<ResponseModel<String>>() {
            @Override
            public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                // The dialog is closed before branching, so every status code leaves the screen
                // usable.
                if(progressDialog.isShowing() && !ForgotPasswordActivity.this.isDestroyed()){
                    progressDialog.dismiss();
                }
                // 200 opens the confirmation screen and passes the number on so it knows which
                // account to reset; 204 means no such user; any other code, such as 500, shows the
                // generic failure toast.
                if (response.code() == 200){
                    startActivity(new Intent(ForgotPasswordActivity.this,ForgotPassConfirmationActivity.class).putExtra("mobile",mobile));
                } else if (response.code() == 204) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.toast_user_not_exist_activate_account_first), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                // On a network failure the dialog closes and a generic failure message is shown.
                if(progressDialog.isShowing() && !ForgotPasswordActivity.this.isDestroyed()){
                    progressDialog.dismiss();
                }
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registration happens on each start and is paired with onStop, because EventBus throws if the
     * same subscriber is registered twice.
     */
    @Override protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        // unregisterReceiver throws when the receiver is not registered, so it relies on the
        // onStart registration having happened.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
    }
}
