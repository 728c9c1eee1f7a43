/*
 * Runs the login screen. It checks the typed credentials, gets a Firebase messaging token, wipes
 * the previous session, and exchanges the credentials for a bearer token whose JWT claims fill the
 * SessionManager. After that, a chain of asynchronous requests runs one after another, each
 * started from the previous callback: user configuration, fuel details, geofences, device token
 * registration, and tool permissions, ending in MainActivity. A profile update runs alongside that
 * chain. The chain shares state only through the SessionManager singleton and one progress dialog,
 * and reads its connectivity flag from events received while the screen is started.
 */
package app.vnp.activity;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.GeofenceResponseDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models.UserConfigurationPojo;
import app.vnp.models2.FuelDetailsResponsePojo;
import app.vnp.models2.JWTUtils;
import app.vnp.models2.NewUserConfigPojo;
import app.vnp.models2.ProfilUpdate;
import app.vnp.models2.SubuserDetails;
import app.vnp.models2.Tokenpojo;
import app.vnp.networks.GetGeofenceTask;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;
import app.vnp.screen.signup.SignUpActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen that owns the login UI and drives the post-login request chain; every network call is
 * enqueued, so its callbacks run later on the main thread and may arrive after the activity is
 * gone.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Non-cancelable dialog shown once the token request starts; the login chain dismisses it on
     * its failure paths or in completeLogin, and several callbacks check isDestroyed before
     * touching it.
     */
    private ProgressDialog progressDialog;
    private SessionManager mSessionManager;
    @BindView(R.id.x_signup)
    TextView text_sign_up;
    @BindView(R.id.text_freeDemo)
    TextView text_freeDemo;
    @BindView(R.id.text_forgotPassword)
    TextView text_forgotPassword;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_loginPassword)
    EditText edt_loginPassword;
    @BindView(R.id.img_togglePassword)
    AppCompatImageView img_togglePassword;
    /**
     * Starts false and flips only through password_toggle_method; it is not saved in the bundle,
     * so a recreated activity starts masked again.
     */
    private boolean showPassword;
    /**
     * A new receiver is created in each onStart and unregistered in onStop, so at most one is
     * registered at a time.
     */
    private NetworkReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_login);
        ButterKnife.bind(this);
        // Singleton session store that every click handler and callback below reads and writes, so
        // it must be set before any of them can run.
        mSessionManager = SessionManager.getInstance(this);
        loadPermissions();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // On a fresh instance showPassword is still false here, so the masked-eye icon is what
        // gets shown, matching the field's default masked state.
        if (showPassword) {
            img_togglePassword.setImageResource(R.drawable.psvisible);
        } else {
            img_togglePassword.setImageResource(R.drawable.psinvisible);
        }
    }

    @OnClick(R.id.text_freeDemo)
    void onClickFreeDemo() {
        // Fills in a fixed demo account and then goes through the normal submit path, so the
        // empty-field and connectivity checks still apply.
        edt_username.setText("START");
        edt_loginPassword.setText("Start@123");
        login_Submit();

    }

    @OnClick(R.id.x_signup)
    void onClickSignUp() {
        Intent i = new Intent(LoginActivity.this, SignUpActivity.class);
        startActivity(i);
    }

    /**
     * Both fields are trimmed before checking and sending, so a username of only spaces is
     * rejected as empty, and a password typed as "abc " is sent as "abc"; the first failed check
     * returns after its toast.
     */
    @OnClick(R.id.text_login_button)
    void login_Submit() {
        String username;
        String password;
        if (edt_username.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_username_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            username = edt_username.getText().toString().trim();
        }
        if (edt_loginPassword.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_password_cannot_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            password = edt_loginPassword.getText().toString().trim();
        }

        // The flag read here is kept current by onEvent while the screen is started; if it is
        // false, no request is made and the dialog is never shown.
        if (mSessionManager.isInternetAvailable()) {
            newLoginRequest(username, password);
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.img_togglePassword)
    void password_toggle_method() {
        // With an empty field the tap does nothing, so the icon and the input type change only
        // together and stay in step.
        if (edt_loginPassword.getText().length() > 0) {
            if (showPassword) {
                showPassword = false;
                // The class and variation flags together make the field masked; the cursor is
                // moved back to the end because changing the input type would otherwise leave it
                // elsewhere in the text.
                edt_loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                img_togglePassword.setImageResource(R.drawable.psinvisible);
                edt_loginPassword.setSelection(edt_loginPassword.getText().length());
            } else {
                showPassword = true;
                edt_loginPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                img_togglePassword.setImageResource(R.drawable.psvisible);
                edt_loginPassword.setSelection(edt_loginPassword.getText().length());
            }
        }
    }

    @OnClick(R.id.text_forgotPassword)
    void forgot_passwordClick() {
        Intent i = new Intent(this, ForgotPasswordActivity.class);
        startActivity(i);
    }

    /**
     * Collects every permission that is not yet granted and asks for all of them in one system
     * request with request code 0.
     */
    public void loadPermissions() {
        ArrayList<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(this, permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission.INTERNET);
        }
        // The system dialog is requested only when at least one permission is missing; if all are
        // granted, nothing is shown.
        if (permissionsList.size() > 0) {
            String[] permissionsArray = new String[permissionsList.size()];
            permissionsList.toArray(permissionsArray);
            ActivityCompat.requestPermissions(this, permissionsArray, 0);
        }
    }


    /**
     * Nothing is sent until Firebase returns a token. If the token fetch fails or is cancelled,
     * only a toast is shown: the session is not cleared and the dialog has not yet been shown.
     */
    private void newLoginRequest(String username, String password) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String authKey) {




                // Despite its name, this local holds the language preference. The language and the
                // parking-mode flag are read before clearSharedPref and written back afterwards,
                // so they survive the wipe, while all other session values and all Realm data from
                // the previous user are discarded.
                String gcm = mSessionManager.getLanguagePreference();
                boolean isParkingModeOpen = mSessionManager.isParkingModeOpened();
                mSessionManager.clearSharedPref();
                mSessionManager.saveGCMToken(authKey);
                mSessionManager.saveLanguagePreference(gcm);
                // A new session always starts with the subscription dialog enabled, because the
                // wipe above reset it.
                mSessionManager.showSubscriptionDialog(true);
                mSessionManager.setParkingModeOpen(isParkingModeOpen);
                RealmManager.getInstance().deleteAllRealm();
                // Showing a dialog on a destroyed activity's window would fail, so the isDestroyed
                // check guards the late Firebase callback.
                if (progressDialog != null && !isDestroyed()) {
                    progressDialog.show();
                }
                RequestInterface requestInterface;

                HashMap<String, Object> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);

                // Each request in this class builds its own OkHttp client and Retrofit instance;
                // here the limits are 45 seconds for connect and read, with BASIC logging of
                // request and response lines.
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).addInterceptor(interceptor)
                        .connectTimeout(45, TimeUnit.SECONDS).build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/").
                        client(okHttpClient).
                        addConverterFactory(GsonConverterFactory.create()).build();
                requestInterface = retrofit.create(RequestInterface.class);



                Call<Tokenpojo> call = requestInterface.newsendLoginResponse(params);




                call.enqueue(new Callback<Tokenpojo>() {
                    @Override
                    public void onResponse(Call<Tokenpojo> call, Response<Tokenpojo> response) {

                        // Only HTTP 200 counts as success; any other code, for example 401, falls
                        // through to the credentials toast and ends the attempt.
                        if (response.code() == 200) {
                            // A failure to decode any JWT claim skips the rest of this block,
                            // leaving password, username, type, name and user id unset, but the
                            // tokens are still saved and the chain still continues.
                            try {
                                String user_id = JWTUtils.decoded(response.body().getToken());
                                String first_name = JWTUtils.decodeName(response.body().getToken());
                                String user_type = JWTUtils.decodeUserType(response.body().getToken());
                                mSessionManager.setPassword(password);
                                mSessionManager.saveUsername(username);
                                mSessionManager.saveAdminLoginType(user_type);
                                mSessionManager.setName(first_name);
                               mSessionManager.setUserId(user_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The tokens must be stored before the next two calls, because both
                            // read the bearer token and the user id back from the session.
                            mSessionManager.saveBearerToken(response.body().getToken());
                            mSessionManager.saveBearerRefreshToken(response.body().getRefresh_token());
                            // Both requests are enqueued back to back. The profile update runs on
                            // its own and never touches the dialog, so its result may arrive
                            // before or after the rest of the chain.
                            userConfig();
                            updateUserProfile();

                        } else {
                            if (progressDialog != null && !isDestroyed()) {
                                Toast.makeText(LoginActivity.this, getString(R.string.toast_check_your_credentials), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Tokenpojo> call, Throwable t) {
                        // Covers transport failures such as timeouts; the dialog is dismissed and
                        // the user stays on the login screen to retry.
                        if (progressDialog != null && !isDestroyed()) {
                            Toast.makeText(LoginActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Toast.makeText(LoginActivity.this, getString(R.string.token_cancelled), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the first entry of the returned list is used. A non-200 code or an empty list ends the
     * chain: the dialog is dismissed, a toast is shown, and the user stays here already holding a
     * saved token.
     */
    public void userConfig() {



        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/").
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<ResponseModel<List<NewUserConfigPojo>>> call = requestInterface.userConfig(mSessionManager.getBearerToken(),
                mSessionManager.getUserId());
        call.enqueue(new Callback<ResponseModel<List<NewUserConfigPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewUserConfigPojo>>> call, Response<ResponseModel<List<NewUserConfigPojo>>> response) {

                // The status code is checked before the body is read, so getData is only reached
                // on a 200.
                if (response.code() == 200 && !response.body().getData().isEmpty()) {
                    mSessionManager.saveUserConfigId(response.body().getData().get(0).getId());
                    mSessionManager.saveProfilePicUrl(response.body().getData().get(0).getUser_profile_pic());
                    mSessionManager.saveCallCredits(String.valueOf(response.body().getData().get(0).getCalls_count()));
                    try {
                        // At most one of the three alarm flags can become true. For example, type
                        // "ac" with status "on" sets AC true and door and siren false, while
                        // status "off" sets all three false. A missing alarm field throws and is
                        // caught, leaving the three states unchanged.
                        String statusAlarm = (response.body().getData().get(0).getAlarm_settings().getAlarm());
                        String typeOfAlarm = (response.body().getData().get(0).getAlarm_settings().getType());
                        String name = (response.body().getData().get(0).getAlarm_settings().getName());

                        mSessionManager.setDoorState(typeOfAlarm.equals("door") && statusAlarm.equals("on"));
                        mSessionManager.setAcState(typeOfAlarm.equals("ac") && statusAlarm.equals("on"));
                        mSessionManager.setSirenState(typeOfAlarm.equals("siren") && statusAlarm.equals("on"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the success path moves on; every later step continues the chain whether
                    // or not it succeeds.
                    getFuelDetails();
                } else {
                    if (progressDialog != null && !isDestroyed())
                        progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, getString(R.string.user_config_details_not_found), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewUserConfigPojo>>> call, Throwable t) {
                if (progressDialog != null && !isDestroyed())
                    progressDialog.dismiss();
                Toast.makeText(LoginActivity.this,
                        getString(R.string.unable_get_user_config), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Overwrites the name decoded from the JWT with the profile's name and stores the email; a
     * non-200 response is ignored silently, and only a transport failure shows a toast.
     */
    private void updateUserProfile() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/").
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ProfilUpdate> call = requestInterface.getProfilUpdate(mSessionManager.getBearerToken(),
                mSessionManager.getUserId());
        call.enqueue(new Callback<ProfilUpdate>() {
            @Override
            public void onResponse(Call<ProfilUpdate> call, Response<ProfilUpdate> response) {
                if (response.code() == 200) {
                    mSessionManager.setName(response.body().getName());
                    mSessionManager.setEmail(response.body().getAttributes().getEmail());


                }
            }

            @Override
            public void onFailure(Call<ProfilUpdate> call, Throwable t) {
                Toast.makeText(LoginActivity.this, getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fuel data is saved to Realm under the current user id only on HTTP 200, but both callbacks
     * move on to geofences, so this step can never stop the login.
     */
    private void getFuelDetails() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/").
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ResponseModel<List<FuelDetailsResponsePojo>>> call = requestInterface.getFuelDetails(mSessionManager.getBearerToken());
        call.enqueue(new Callback<ResponseModel<List<FuelDetailsResponsePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<FuelDetailsResponsePojo>>> call, Response<ResponseModel<List<FuelDetailsResponsePojo>>> response) {
                if (response.code() == 200) {
                    RealmManager.getInstance().saveFuelDetailsFromServer(response.body().getData(), mSessionManager.getUserId());
                }
                getGeofences();
            }

            @Override
            public void onFailure(Call<ResponseModel<List<FuelDetailsResponsePojo>>> call, Throwable t) {
                getGeofences();
            }
        });
    }

    /**
     * Both delegate outcomes lead to the same next step, and the failure code is not used, so
     * geofence loading never blocks the login.
     */
    private void getGeofences() {
        GetGeofenceTask geofencesTask = new GetGeofenceTask(LoginActivity.this, new GeofenceResponseDelegate() {
            @Override
            public void onSuccess() {
                patchFcmToken();
            }

            @Override
            public void onFailure(int code) {
                patchFcmToken();
            }
        });
        geofencesTask.execute();
    }

    /**
     * Registers the stored FCM token against the configuration id saved in userConfig. Any HTTP
     * response, even an error code, counts as done and moves on.
     */
    private void patchFcmToken() {
        Log.e("TAG_fcm", "FCM STATRED SUCCESSFULLY");
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_token", mSessionManager.getGCMToken());
        params.put("fcm_sender_id", "YOUR_FCM_SENDER_ID");

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).addInterceptor(interceptor)
                .connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/").
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // getUserConfigId returns the id stored by userConfig, which is why this step has to come
        // after that one.
        Call<ResponseBody> call = requestInterface.patchFcmToken(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG_fcm", "FCM PATCHED SUCCESSFULLY");
                getUserConfigurationForTools();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(LoginActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                // On failure the dialog is dismissed early, but the chain still continues to the
                // tools request and then to MainActivity.
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                getUserConfigurationForTools();
            }
        });
    }

    private void getUsersUnderAdminId() {
        RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class,
                mSessionManager.getUsername(), mSessionManager.getPassword())
                .getUserIds(mSessionManager.getLoginCookie()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progressDialog != null && !isDestroyed()) {
                    progressDialog.dismiss();
                }
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Type listType = new TypeToken<List<SubuserDetails>>() {
                        }.getType();
                        ArrayList<SubuserDetails> models = new Gson().fromJson(jsonArray.toString(), listType);
                        if (models != null && models.size() > 0) {
                            RealmManager.getInstance().saveSubUsers(models);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }
                completeLogin();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog != null && !isDestroyed()) {
                    progressDialog.dismiss();
                }
                completeLogin();
            }
        });
    }

    /**
     * Marks the session as a completed login with notifications on, then opens MainActivity with
     * FIRST_TIME set; finish removes this screen so back does not return to it.
     */
    private void completeLogin() {
        mSessionManager.setIsNewCompleteLogin(true);
        mSessionManager.setNotificationChoice(true);
        Intent inn = new Intent(LoginActivity.this, MainActivity.class);
        inn.putExtra("FIRST_TIME", true);
        // NEW_TASK with CLEAR_TOP means any copy of MainActivity already in the task, and
        // everything above it, is cleared before the new one is shown.
        inn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        startActivity(inn);
        finish();
    }

    public void amKillProcess(String process) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (int iCnt = 0; iCnt < procInfos.size(); iCnt++) {
            if (procInfos.get(iCnt).processName.equals(process))
                Process.sendSignal(procInfos.get(iCnt).pid, Process.SIGNAL_KILL);
        }
    }

    /**
     * Back opens StartScreenActivity in a new task instead of the default behaviour, and this
     * activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        moveToPreviousActivity();
    }

    private void moveToPreviousActivity() {
        Intent reset = new Intent(this, StartScreenActivity.class);
        reset.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(reset);
    }

    /**
     * Registration here is paired with unregistration in onStop, so connectivity events and
     * broadcasts reach this screen only while it is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        unregisterReceiver(networkReceiver);
    }

    /**
     * Runs on the main thread and copies each connectivity change into the session flag that
     * login_Submit checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        SessionManager.getInstance(this).setInternetAvailable(internetStatus.getStatus());
    }



    /**
     * Final chain step, with longer 120-second timeouts. It reads feature switches from the first
     * data entry and stores five of them, then completes the login whether the call succeeds,
     * fails, or returns unexpected data.
     */
    public void getUserConfigurationForTools(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
        RequestInterface ReqInterface = retrofit.create(RequestInterface.class);
        Call<UserConfigurationPojo> call = ReqInterface.getUserConfigurationForTools(
                mSessionManager.getUserId(), mSessionManager.getBearerToken());




        call.enqueue(new Callback<UserConfigurationPojo>() {
            @Override
            public void onResponse(Call<UserConfigurationPojo> call, Response<UserConfigurationPojo> response) {
                // The null checks do not cover an empty data list; indexing that list, or any
                // other parsing error, is caught by the empty catch block, so the flags are
                // skipped and the login still completes.
                try {
                    if (response.body() != null && response.body().getData() != null &&
                            response.body().getData().get(0).component23() != null &&
                            response.body().getData().get(0).component23().component9() != null){
                        mSessionManager.setIsAdminEnable(response.body().getData().get(0).component23().component9().component1());
                        mSessionManager.setIsImmobilizeEnable(response.body().getData().get(0).component23().component9().component2());
                        mSessionManager.setIsParkingModeEnable(response.body().getData().get(0).component23().component9().component3());
                        mSessionManager.setIsReportEnable(response.body().getData().get(0).component23().component9().component4());
                        mSessionManager.setIsDashboardEnable(response.body().getData().get(0).component23().component9().component5());
                    }
                }catch (Exception e){

                }
                completeLogin();
            }

            @Override
            public void onFailure(Call<UserConfigurationPojo> call, Throwable t) {
                // The login is completed before the toast, so the toast uses the application
                // context, which stays valid after this activity finishes.
                completeLogin();
               Toast.makeText(getApplicationContext(), getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
