/*
 * Hosts the main tabbed screen: five fragments (map, vehicles, tools, notifications, parking mode)
 * share one container, and the tab bar shows one of them, hides the rest and highlights the
 * matching tab. onCreate picks the start tab from intent extras and session values, shows any
 * pending alert, and starts network work: session refresh, token and device-detail uploads, user
 * config, app version and Play in-app update checks. onResume loads the device list, and its
 * callback starts a repeating position poll plus a 10-second poll while exactly one device is
 * selected; onPause stops both. EventBus events, received only between onStart and onStop, drive
 * connectivity snackbars, tab-bar hiding for playback and subscription dialogs, with
 * SessionManager as the shared store throughout.
 */
package app.vnp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.adapters.VehicleDialogAdapter;
import app.vnp.eventBus.ExpiredEvent;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.SetUpMapEvent;
import app.vnp.eventBus.SyncImmobilizeAndParkingVehicles;
import app.vnp.eventBus.UpdateExtraFieldEvent;
import app.vnp.eventBus.UpdatePlaybackEvent;
import app.vnp.fragments.NotificationFragment;
import app.vnp.fragments.ParkingModeFragment;
import app.vnp.fragments.ToolsFragment;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.helper.MediaPlayerVibrator;
import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.CheckAppVesionDelegate;
import app.vnp.interfaces.RealmDataUpdatedDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SelectVehicleDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.map.NewMapFragment;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.NewUserConfigPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.CheckAppVersionTask;
import app.vnp.networks.GetCurrentPathTask;
import app.vnp.networks.GetDevicePositionCombinedTask;
import app.vnp.networks.GetDevicesTask;
import app.vnp.networks.GetParkingDevicesDataAsync;
import app.vnp.networks.GetSingleDevPosCombinedTask;
import app.vnp.networks.TurnOffNotificationTask;
import app.vnp.networks.UserConfigRequestTask;
import app.vnp.networks.UserListDataExtractTask;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.ResponseModel;
import app.vnp.screen.vehicle.VehiclesFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.aflak.bluetooth.utils.ThreadHelper;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements SelectVehicleDelegate so the vehicle list adapter in the renewal dialog can report
 * checked rows back through itemClick.
 */
public class MainActivity extends Hilt_MainActivity implements SelectVehicleDelegate {

    /**
     * Fragment tags are used both when the fragments are added in onCreate and when they are
     * looked up later by findFragmentByTag, so each value must stay unique and unchanged between
     * those two places.
     */
    private static final String TAG_MAP = "map";
    private static final String TAG_ADD_VIEW_VEHICLE = "add_vehicle";
    private static final String TAG_TOOLS = "tools";
    private static final String TAG_NOTIFICATIONS = "notification";
    private static final String TAG_PARKING_MODE = "parking_mode";
    /**
     * These public static flags are shared by every user of the class in the process; onCreate
     * resets shouldClearMap, isMapFirstTime and isPlaybackVisible and sets shouldShowDash and
     * isFirstTime from the launch intent.
     */
    public static boolean shouldClearMap = true;
    public static boolean shouldShowDash = false;
    public static boolean isFirstTime;
    /**
     * Read by onBackPressed: while true, Back restores the tab bar and posts a playback update
     * event instead of leaving the screen.
     */
    public static boolean isPlaybackVisible;
    public static boolean isMapFirstTime;
    int music_volume_level;
    AudioManager am;
    public ProgressDialog progressDialog;
    String appName;
    @BindView(R.id.layout_mainLinear)
    LinearLayout layout_mainFrame;
    @BindView(R.id.layout_mainTapBar)
    LinearLayout tapBarLayout;
    @BindView(R.id.layout_Tools)
    RelativeLayout relativeLayout;
    @BindView(R.id.layout_vehicles)
    RelativeLayout vehiclesLayout;
    @BindView(R.id.layout_tracking)
    RelativeLayout trackingLayout;
    @BindView(R.id.layout_notifications)
    RelativeLayout notificationsLayout;
    @BindView(R.id.layout_parkingMode)
    RelativeLayout parkingModeLayout;
    NewMapFragment fragment_map;
    private FragmentManager fragmentManager;
    private SessionManager mSessionManager;
    private Snackbar snackbar;
    /**
     * Set when the no-internet snackbar is shown, so the "connection established" snackbar appears
     * only after an outage the user actually saw.
     */
    private boolean snackBarCheck = false;
    private Dialog aboutToExpireDialog;
    private Dialog expiredDialog;
    /**
     * Starts as the map tab and can be overridden by the "fragmentFlag" extra and then by the
     * session's saved screen in onCreate.
     */
    private String selectedFragmentTag = TAG_MAP;
    private Handler handlerForSubscription;
    private Button renew;
    private AlertDialog alertDialog;
    private Runnable runnableForSubscription;
    private NetworkReceiver networkReceiver;
    /**
     * Taken from the "showProgress" extra; startTimerForProgress sets it to false after its first
     * use, so only the first device load can show the progress dialog.
     */
    private Boolean showProgress;
    private ArrayList<Integer> vehicleSelected;
    /**
     * Toggled by the select-all button of the renewal list dialog; as a field it keeps its value
     * when that dialog is opened again.
     */
    private boolean isSelectAll = false;
    /**
     * Counts handled extra-field events so onExtraFieldEvent reacts to the first matching event
     * only, once per activity instance.
     */
    private int count = 0;
    /**
     * Request code whose results are passed on to the map fragment in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 1000;
    private AppUpdateManager appUpdateManager;
    @BindView(R.id.app_version)
    TextView appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog((MainActivity.this));
        handlerForSubscription = new Handler();
        MainActivity.shouldClearMap = true;
        MainActivity.isMapFirstTime = true;
        MainActivity.isPlaybackVisible = false;
        vehicleSelected = new ArrayList<>();
        // "showDashboard" makes Back open the dashboard activity instead of asking to exit; see
        // onBackPressed.
        MainActivity.shouldShowDash = getIntent().getBooleanExtra("showDashboard", false);
        String vehicleState = getIntent().getStringExtra("vehicleState");
        showProgress = getIntent().getBooleanExtra("showProgress", false);
        appName = getResources().getString(R.string.app_name);


        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mSessionManager = SessionManager.getInstance(this);
        mSessionManager.setVehicleStateSelected(1);

        // The parking tab is hidden when parking mode is off in the session, but its fragment is
        // still added below so tag lookups keep working.
        if (!mSessionManager.isParkingModeEnable()) parkingModeLayout.setVisibility(View.GONE);
        else parkingModeLayout.setVisibility(View.VISIBLE);

        if (am != null) {
            music_volume_level = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Threshold on the music stream: a level of 3 shows the warning, a level of 6 does
            // not.
            if (music_volume_level <= 5) {
                /* Show alert if the vol is too low and don't show it again
                if it has been already shown once*/
                final Dialog dialog = new Dialog(MainActivity.this);
                // The transparent background and the no-title feature are set before
                // setContentView because requestWindowFeature throws once content has been added.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert_volume_low_popup);
                dialog.setCanceledOnTouchOutside(true);

                dialog.findViewById(R.id.btn_dismissVolumeAlert).setOnClickListener(view ->
                        dialog.dismiss());


                // The flag is saved before the dialog shows, so the warning appears at most once
                // across launches, however the dialog is then closed.
                if (!mSessionManager.getLowVolumeVisibility()) {
                    mSessionManager.saveLowVolumeAlertShown(true);
                    dialog.show();
                }
            }
        }

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        if (!MainActivity.shouldShowDash && mSessionManager.getSelectedDeviceIdList().size() != 1)
            mSessionManager.setVehicleStateSelected(1);

        // Built once and kept in a field so the InternetStatus handler can show and later dismiss
        // this same indefinite snackbar.
        snackbar = Snackbar.make(layout_mainFrame, getString(R.string.snackbar_msg_no_internet),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("X", view -> snackbar.dismiss());
        snackbar.setActionTextColor(getResources().getColor(R.color.white));

        // The intent extra picks the start tab, but a saved "VEHICLE_SCREEN" or "MAP_SCREEN" value
        // in the session overrides it. matches() takes a regex, but these literals have no special
        // characters, so it works as whole-string equality.
        if (getIntent().getStringExtra("fragmentFlag") != null) {
            selectedFragmentTag = getIntent().getStringExtra("fragmentFlag");
        }
        if (mSessionManager.getFragmentSelected().matches("VEHICLE_SCREEN"))
            selectedFragmentTag = TAG_ADD_VIEW_VEHICLE;
        else if (mSessionManager.getFragmentSelected().matches("MAP_SCREEN"))
            selectedFragmentTag = TAG_MAP;
        // Device details and the messaging token are uploaded only when notifications are enabled
        // in the session.
        if (mSessionManager.getNotificationChoice()) {
            sendDeviceDetails();
        }
        // All five fragments are added once to the same container and then only shown or hidden,
        // so each keeps its views and state while the user switches tabs. setCurrentFragment,
        // showMapFragmentTransaction and onBackPressed rely on finding them by these tags.
        fragmentManager = getSupportFragmentManager();
        fragment_map = new NewMapFragment();
        Fragment fragment_addViewVehicle = new VehiclesFragment();
        Fragment fragment_tools = new ToolsFragment();
        Fragment fragment_notifications = new NotificationFragment();
        Fragment fragment_parking_mode = new ParkingModeFragment();

        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.add(R.id.layout_mainFrame, fragment_map, TAG_MAP);
        ft2.add(R.id.layout_mainFrame, fragment_addViewVehicle, TAG_ADD_VIEW_VEHICLE);
        ft2.add(R.id.layout_mainFrame, fragment_tools, TAG_TOOLS);
        ft2.add(R.id.layout_mainFrame, fragment_notifications, TAG_NOTIFICATIONS);
        ft2.add(R.id.layout_mainFrame, fragment_parking_mode,
                TAG_PARKING_MODE);

        // Tag values without their own case, including TAG_NOTIFICATIONS and TAG_PARKING_MODE,
        // fall to the default and open the map. Only the literal "spy_mode" opens the parking-mode
        // fragment.
        switch (selectedFragmentTag) {
            case TAG_MAP:
            default:
                ft2.show(fragment_map);
                ft2.hide(fragment_addViewVehicle);
                ft2.hide(fragment_tools);
                ft2.hide(fragment_notifications);
                ft2.hide(fragment_parking_mode);
                updateTabForMapView(false);
                break;
            case TAG_ADD_VIEW_VEHICLE:
                // A non-null "vehicleState" extra is passed to the vehicles fragment as an
                // argument under the same key; otherwise the fragment gets no arguments.
                if (vehicleState != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleState", vehicleState);
                    ft2.show(fragment_addViewVehicle);
                    ft2.hide(fragment_map);
                    ft2.hide(fragment_tools);
                    ft2.hide(fragment_notifications);
                    ft2.hide(fragment_parking_mode);
                    fragment_addViewVehicle.setMenuVisibility(true);
                    fragment_addViewVehicle.setArguments(bundle);
                    updateUiForAddViewVehicle();
                } else {
                    ft2.show(fragment_addViewVehicle);
                    ft2.hide(fragment_map);
                    ft2.hide(fragment_tools);
                    ft2.hide(fragment_notifications);
                    ft2.hide(fragment_parking_mode);
                    fragment_addViewVehicle.setMenuVisibility(true);
                    updateUiForAddViewVehicle();
                }

                break;

            case TAG_TOOLS:
                ft2.show(fragment_tools);
                ft2.hide(fragment_map);
                ft2.hide(fragment_addViewVehicle);
                ft2.hide(fragment_notifications);
                ft2.hide(fragment_parking_mode);
                fragment_tools.setMenuVisibility(true);
                updateUiForTools();
                break;

            case "spy_mode":
                ft2.show(fragment_parking_mode);
                ft2.hide(fragment_map);
                ft2.hide(fragment_tools);
                ft2.hide(fragment_notifications);
                ft2.hide(fragment_addViewVehicle);
                fragment_addViewVehicle.setMenuVisibility(true);
                updateUiForParkingMode();
                break;
        }
        // commitAllowingStateLoss lets this first transaction go through even if the activity
        // state was already saved, instead of throwing.
        ft2.commitAllowingStateLoss();

        // "FIRST_TIME" triggers the user hierarchy fetch here and moves the parking-mode fetch
        // until after the device list has loaded; see getDeviceDataRequest.
        MainActivity.isFirstTime = getIntent().getBooleanExtra("FIRST_TIME", false);
        if (MainActivity.isFirstTime) {
            userHierarchyRequest();
        }
        registerInternetReceiver();


        // A non-empty pending notification type takes precedence over a pending promotion.
        // myReceiver repeats this same check when its broadcast arrives.
        if (!mSessionManager.getNewNotificationType().equals(""))
            showPowerCutAlert();
        else if (mSessionManager.isPromotionTypeNotificationReceived())
            showPromotionAlertDialog();


        ////////////////// freshchat code start ////////////////
        try {
            // requireNonNull turns a missing Firebase token into an exception, which is caught and
            // logged so startup continues.
            Freshchat.getInstance(MainActivity.this).setPushRegistrationToken(Objects.requireNonNull(FirebaseInstanceId.getInstance().getToken()));
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
        ////////////////// freshchat code end ////////////////

        if (mSessionManager.isInternetAvailable() && !MainActivity.isFirstTime) {
            // On a first launch this fetch is skipped here and runs later from the
            // getDeviceDataRequest callback instead.
            getImmobilizedAndParkingModeDevices();
        }
        // These requests run only when the session reports a connection. The POI delegate is
        // empty, so the POI fetch is started only for its own effects.
        if (mSessionManager.isInternetAvailable()) {
            sessionRequest();
            RealmManager.getInstance().getUnsentLoadUnloadCount();
            POIFunctions.fetchPoiListFromServer(MainActivity.this, new RealmDataUpdatedDelegate() {
                @Override
                public void realmDataUpdated() {

                }
            });
            checkAppVersion();
            // The config refresh is throttled to once per 24 hours (86,400,000 ms): a last request
            // 30 hours ago runs it again, one 5 hours ago skips it.
            if (System.currentTimeMillis() - mSessionManager.getLastConfigRequestTime() > TimeUnit.HOURS.toMillis(24)) {
                getUserConfig();
            }
        }

        // Old load/unload records are deleted on every create, online or offline.
        RealmManager.getInstance().deleteOldLoadUnloadData();

        // patchFcmToken reads the stored config id right now, before userConfig below has
        // returned, so it sends the id saved by an earlier run.
        patchFcmToken();
        inAppUpdate();

        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Shows the installed version name with a "v" prefix, so "2.3.1" becomes "v2.3.1"; on
            // lookup failure the label keeps its layout text.
            appVersion.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs on every create without the connectivity check; a network failure ends in
        // onFailure's toast.
        userConfig();

    }

    /**
     * Asks the Play update manager for update info. An available update that allows the immediate
     * type starts the full-screen flow with request code 89, which onActivityResult matches. The
     * install listener registered here handles the flexible-download state and stays registered
     * until onDestroy.
     */
    public void inAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                Log.d("TAG", "onSuccess: ");
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, 89);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d("TAG", "onSuccess: " + e.getLocalizedMessage());
                    }
                }
            }
        });
        appUpdateManager.registerListener(listener);
    }

    /**
     * Reacts only to the DOWNLOADED state, showing an indefinite snackbar whose Reload action
     * calls completeUpdate to install the downloaded update and restart the app.
     */
    InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    "App update almost done",
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Reload", view -> appUpdateManager.completeUpdate());
            snackbar.setTextColor(Color.parseColor("#FF0000"));
            snackbar.show();
        }
    };

    /**
     * Sends the stored device token and the sender id through RequestInterface.patchFcmToken,
     * using its own OkHttp client with 45-second read and connect timeouts and BASIC logging. The
     * call is enqueued, so the result arrives later on Retrofit's callback thread. Success only
     * logs; failure shows a toast and dismisses the shared progress dialog if it is up.
     */
    private void patchFcmToken() {
        Log.e("TAG", "FCM started SUCCESSFULLY");
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("device_token", mSessionManager.getGCMToken());
        requestBody.put("fcm_sender_id", "YOUR_FCM_SENDER_ID");

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface userConfigCall = retrofit.create(RequestInterface.class);
        retrofit2.Call<ResponseBody> userConfigResponseCall = userConfigCall.patchFcmToken(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), requestBody);
        userConfigResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG", "FCM PATCHED SUCCESSFULLY");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MainActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("TAG", "FCM failed");
            }


        });
    }


    /**
     * Re-authenticates with the stored email and password through RcRequestManager, also passing
     * the refresh-token map; success and failure are ignored here.
     */
    private void sessionRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", mSessionManager.getUsername());
        params.put("password", mSessionManager.getPassword());
        RcRequestManager.getInstance().sessionRequest(MainActivity.this, params,
                CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {

                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }

                    @Override
                    public void onTokenRefresh(String accessToken) {
                        // An "unauthorized_user" marker logs the user out. Otherwise the new
                        // bearer token is saved and the same request is sent again with this same
                        // callback, so every further refresh retries once more with the newest
                        // token.
                        if (accessToken.contains("unauthorized_user"))
                            CommonMethods.logoutUnauthorizedUser(MainActivity.this);
                        else {
                            mSessionManager.saveBearerToken(accessToken);
                            RcRequestManager.getInstance().sessionRequest(MainActivity.this, params,
                                    CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }

    /**
     * Fetches immobilized and parking-mode devices in the background. The local progressDialog
     * shadows the field, so hideProgress and onStop never touch this one.
     */
    private void getImmobilizedAndParkingModeDevices() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // The blocking dialog appears only on a first launch; later calls load silently.
        if (MainActivity.isFirstTime) {
            try {
                if (!progressDialog.isShowing())
                    if (!isDestroyed()) progressDialog.show();
            } catch (Exception e) {
                Log.d("TAG", "getImmobilizedAndParkingModeDevices: " + e.getLocalizedMessage());
            }
        }
        // Both callbacks switch to the UI thread before touching the dialog. isFirstTime is
        // cleared only when the dialog was showing, which happens only in the first-launch case,
        // so later calls leave it alone.
        GetParkingDevicesDataAsync getParkingDevicesDataAsync = new GetParkingDevicesDataAsync(MainActivity.this, new APIRequestDelegate() {
            @Override
            public void success() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing() && !isDestroyed()) {
                            progressDialog.dismiss();
                            MainActivity.isFirstTime = false;
                        }
                    }
                });
            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing() && !isDestroyed()) {
                            progressDialog.dismiss();
                            MainActivity.isFirstTime = false;
                        }
                    }
                });
            }
        });
        getParkingDevicesDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts the user list task in the background; its string result is ignored, so only the
     * task's own effects matter.
     */
    private void userHierarchyRequest() {
        UserListDataExtractTask getUserListTask = new UserListDataExtractTask(this, new AsyncDelegate() {
            @Override
            public void getResult(String result) {
            }
        });
        getUserListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Two request codes are handled; any other code is ignored after the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code given to startUpdateFlowForResult in inAppUpdate; only
            // RESULT_OK shows the completion toast.
            case 89:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, getString(R.string.update_completed), Toast.LENGTH_SHORT).show();
                }
                break;
            // OK and cancelled location results are both passed to the map fragment, which must
            // handle either; other result codes for this request are dropped.
            case REQUEST_LOCATION:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        fragment_map.onActivityResult(requestCode, resultCode, data);
                        break;
                    case Activity.RESULT_CANCELED:
                        fragment_map.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
        }
    }

    /**
     * Each tab handler highlights its tab and calls setCurrentFragment with its own tag first and
     * the other four tags after it in any order.
     */
    @OnClick(R.id.layout_tracking)
    void onClickMapPage() {
        setCurrentFragment(TAG_MAP, TAG_ADD_VIEW_VEHICLE, TAG_TOOLS, TAG_NOTIFICATIONS, TAG_PARKING_MODE);
        updateTabForMapView(true);
    }

    @OnClick(R.id.layout_vehicles)
    void onClickAddViewVehicle() {
        updateUiForAddViewVehicle();
        setCurrentFragment(TAG_ADD_VIEW_VEHICLE, TAG_MAP, TAG_TOOLS, TAG_NOTIFICATIONS, TAG_PARKING_MODE);
    }

    @OnClick(R.id.layout_notifications)
    void onClickNotifications() {
        updateUiForNotifications();
        setCurrentFragment(TAG_NOTIFICATIONS, TAG_ADD_VIEW_VEHICLE, TAG_TOOLS, TAG_MAP, TAG_PARKING_MODE);
    }

    @OnClick(R.id.layout_parkingMode)
    void onClickParkingMode() {
        updateUiForParkingMode();
        setCurrentFragment(TAG_PARKING_MODE, TAG_ADD_VIEW_VEHICLE, TAG_TOOLS, TAG_NOTIFICATIONS, TAG_MAP);
    }

    @OnClick(R.id.layout_Tools)
    void onClickTools() {
        updateUiForTools();
        setCurrentFragment(TAG_TOOLS, TAG_ADD_VIEW_VEHICLE, TAG_NOTIFICATIONS, TAG_MAP, TAG_PARKING_MODE);
    }


    /**
     * The isRegistered guard is needed because EventBus throws when the same subscriber registers
     * twice. The version check repeats on every start, so a forced-update dialog comes back after
     * the user returns from the store without updating.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerReceiver(myReceiver, new IntentFilter("INTENT_FILTER"));
        verifyLatestAppVersion();

    }

    /**
     * Undoes onStart's EventBus and myReceiver registration, so events and alert broadcasts reach
     * this screen only while it is visible. The shared progress dialog is closed as well.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!isDestroyed()) progressDialog.dismiss();
        }
        unregisterReceiver(myReceiver);
    }

    /**
     * Reads "FIRST_TIME" from the launch intent on every resume, so a first-launch intent also
     * runs the first-call branch of getDeviceDataRequest on later resumes of the same instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDeviceDataRequest(getIntent().getBooleanExtra("FIRST_TIME", false));
    }

    /**
     * Stops both polling loops; they restart only when the device list callback in
     * getDeviceDataRequest runs again after the next resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(timerRunnable);
        singleDeviceHandler.removeCallbacks(singleDeviceRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetUpMapEvent setUpMapEvent) {
        // Only events with code 100011 are handled; any other code is ignored.
        if (setUpMapEvent.getEvent() == 100011) {
            new CountDownTimer(200, 100) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (!mSessionManager.isInternetAvailable()) {
                        mSessionManager.getDeviceCount();
                    }
                }
            }.start();

            // Removing before posting keeps a single chain of singleDeviceRunnable queued; a delay
            // of 0 runs it on the next pass of the main loop.
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                singleDeviceHandler.removeCallbacks(singleDeviceRunnable);
                singleDeviceHandler.postDelayed(singleDeviceRunnable, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        // The message check comes first, so a tracker-refresh failure shows its own short snackbar
        // whatever the status flag says.
        if (internetStatus.getMsg().contains("Unable to refresh tracker data")) {
            final Snackbar snackbarTrackingDetailAPI = Snackbar.make(layout_mainFrame,
                    internetStatus.getMsg(),
                    Snackbar.LENGTH_SHORT);
            snackbarTrackingDetailAPI.setAction("X", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbarTrackingDetailAPI.dismiss();
                }
            });
            snackbarTrackingDetailAPI.setActionTextColor(Color.WHITE);
            snackbarTrackingDetailAPI.show();
        } else if (internetStatus.getStatus()) {
            // Only the change from offline to online acts here; further true events while already
            // online do nothing more.
            if (!mSessionManager.isInternetAvailable()) {
                mSessionManager.setInternetAvailable(true);
                if (snackBarCheck) {
                    snackBarCheck = false;
                    if (snackbar != null && snackbar.isShownOrQueued()) {
                        snackbar.dismiss();
                    }
                    final Snackbar snackbarConnectionEst = Snackbar.make(layout_mainFrame,
                            getString(R.string.snackbar_msg_connection_established),
                            Snackbar.LENGTH_SHORT);
                    snackbarConnectionEst.setAction("X", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbarConnectionEst.dismiss();
                        }
                    });
                    snackbarConnectionEst.setActionTextColor(Color.WHITE);
                    snackbarConnectionEst.show();
                }
            }

            mSessionManager.isDialogVisible();
        } else {
            // Marks the session offline, remembers that the indefinite snackbar was shown, and
            // shows it.
            mSessionManager.setInternetAvailable(false);
            snackBarCheck = true;
            snackbar.show();
        }
    }

    /**
     * Registered in onStart for the "INTENT_FILTER" action; each broadcast repeats onCreate's
     * check for a pending alert or promotion.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mSessionManager.getNewNotificationType().equals(""))
                showPowerCutAlert();
            else if (mSessionManager.isPromotionTypeNotificationReceived())
                showPromotionAlertDialog();
        }
    };

    /**
     * Shows a non-cancellable alert for the pending notification type, picking one of four layouts
     * and filling in the device name from the session.
     */
    private void showPowerCutAlert() {
        final Dialog dialog = new Dialog(this);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The listener below is attached after one of these layouts has been set, so each of the
        // four layouts must hold a view with id btn_dismissPowercut.
        if (mSessionManager.getNewNotificationType().equals("SpyMode")) {
            dialog.setContentView(R.layout.dialog_spymode_alert_popup);
            ((TextView) dialog.findViewById(R.id.text_spymodeAlertMsg))
                    .setText(getString(R.string.text_your_vehicle)
                            + " " + mSessionManager.getLastNotificationDeviceName() + " " +
                            getString(R.string.text_is_in_danger));
        } else if (mSessionManager.getNewNotificationType().equals("PowerCut")) {
            dialog.setContentView(R.layout.dialog_powercut_popup);
            ((TextView) dialog.findViewById(R.id.text_powercutAlertMsg))
                    .setText(mSessionManager.getLastNotificationDeviceName());
        } else if (mSessionManager.getNewNotificationType().equals("TowAlert")) {
            dialog.setContentView(R.layout.dialog_tow_alert);
            ((TextView) dialog.findViewById(R.id.text_towAlertVehicles))
                    .setText("(" + mSessionManager.getLastNotificationDeviceName() + ")");
        } else if (mSessionManager.getNewNotificationType().equals("SOS")) {
            dialog.setContentView(R.layout.dialog_sos_alert_info_popup);
            ((TextView) dialog.findViewById(R.id.text_sosAlertMsg))
                    .setText(getString(R.string.text_sos_alert_message_one)
                            + " (" + mSessionManager.getLastNotificationDeviceName() + ") "
                            + getString(R.string.text_sos_alert_message_two));

        }
        dialog.setCanceledOnTouchOutside(false);
        // Dismissing resets the notification sound to the app's raw spymode_sound resource, clears
        // the pending type so the alert is not shown again, and stops any playing sound or
        // vibration.
        dialog.findViewById(R.id.btn_dismissPowercut).setOnClickListener(view -> {
            dialog.dismiss();
            Uri alarmSound = Uri.parse("android.resource://" +
                    CommonMethods.checkAppandReturnPackageName(MainActivity.this)
                    + "/raw/spymode_sound");
            mSessionManager.setCurrentNotificationSound(alarmSound.toString());
            mSessionManager.setNewNotificationType("");
            MediaPlayerVibrator.getInstance(MainActivity.this).stop();
        });
        dialog.show();
    }

    /**
     * Shows a non-cancellable promotion dialog built from the title, message and image path saved
     * in the session; its button clears them.
     */
    private void showPromotionAlertDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_promotion_new);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView text_promotionInfoMessage = dialog.findViewById(R.id.text_promotionInfoMessage);
        TextView text_promotionInfoTitle = dialog.findViewById(R.id.text_promotionInfoTitle);
        ImageView img_promotionInfoImage = dialog.findViewById(R.id.img_promotionInfoImage);
        // An empty path hides the image. Otherwise the image loads from the API host plus the
        // path, skipping the memory cache and showing a placeholder on error.
        if (!mSessionManager.getPromotionImagePath().equals("")) {
            Glide.with(MainActivity.this)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .skipMemoryCache(true)
                                    .fitCenter()
                                    .error(R.drawable.ic_image_placeholder))
                    .load("https://api.fleet-service.example/api/v1/" + // TODO : Change this to proper URL if url changes.
                            mSessionManager.getPromotionImagePath())
                    .into(img_promotionInfoImage);
        } else
            img_promotionInfoImage.setVisibility(View.GONE);
        // The title replaces the layout text only when non-empty, while an empty message hides its
        // view entirely.
        if (!mSessionManager.getPromotionInfoTitle().equals(""))
            text_promotionInfoTitle.setText(mSessionManager.getPromotionInfoTitle());
        if (mSessionManager.getPromotionInfoMessage().equals(""))
            text_promotionInfoMessage.setVisibility(View.GONE);
        else
            text_promotionInfoMessage.setText(mSessionManager.getPromotionInfoMessage());

        img_promotionInfoImage.setOnClickListener(view -> {
            mSessionManager.saveSelectedImageString(mSessionManager.getPromotionImagePath());
            // Glide's clearDiskCache must not run on the main thread, so it gets its own thread
            // and runs while FullScreenImageActivity starts.
            Thread thread = new Thread(() -> Glide.get(MainActivity.this).clearDiskCache());
            thread.start();
            Intent intent = new Intent(MainActivity.this, FullScreenImageActivity.class);
            intent.putExtra("isMainActivity", true);
            startActivity(intent);
        });

        // Clearing the saved fields and the received flag stops the promotion from showing again
        // on the next create or broadcast.
        dialog.findViewById(R.id.btn_dismissPromotionInfo).setOnClickListener(view -> {
            dialog.dismiss();
            mSessionManager.savePromotionInfoMessage("");
            mSessionManager.savePromotionInfoTitle("");
            mSessionManager.savePromotionImagePath("");
            mSessionManager.setIsPromotionTypeNotificationReceived(false);
        });
        dialog.show();
    }

    /**
     * Each of the five update methods gives the selected colour to exactly one tab background and
     * makes the other four transparent. relativeLayout is the Tools tab.
     */
    private void updateTabForMapView(boolean isChanged) {
        trackingLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_bar_selected));
        vehiclesLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        notificationsLayout.setBackgroundColor(Color.TRANSPARENT);
        parkingModeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateUiForAddViewVehicle() {
        trackingLayout.setBackgroundColor(Color.TRANSPARENT);
        vehiclesLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_bar_selected));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        notificationsLayout.setBackgroundColor(Color.TRANSPARENT);
        parkingModeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateUiForTools() {
        trackingLayout.setBackgroundColor(Color.TRANSPARENT);
        vehiclesLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_bar_selected));
        notificationsLayout.setBackgroundColor(Color.TRANSPARENT);
        parkingModeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateUiForNotifications() {
        trackingLayout.setBackgroundColor(Color.TRANSPARENT);
        vehiclesLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        notificationsLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_bar_selected));
        parkingModeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateUiForParkingMode() {
        trackingLayout.setBackgroundColor(Color.TRANSPARENT);
        vehiclesLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        notificationsLayout.setBackgroundColor(Color.TRANSPARENT);
        parkingModeLayout.setBackgroundColor(getResources().getColor(R.color.bg_tab_bar_selected));
    }

    /**
     * Does nothing when the target fragment is already visible. Otherwise it shows the target and
     * hides the four others in one transaction. Each tag must already be added, as onCreate does,
     * or requireNonNull throws. Plain commit throws if called after the state is saved, which
     * click handlers do not run into.
     */
    private void setCurrentFragment(String toFragment, String fromFragment1, String fromFragment2,
                                   String fromFragment3, String fromFragment4) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!(Objects.requireNonNull(fragmentManager.findFragmentByTag(toFragment))).isVisible()) {
            ft.show(Objects.requireNonNull(fragmentManager.findFragmentByTag(toFragment)));
            ft.hide(Objects.requireNonNull(fragmentManager.findFragmentByTag(fromFragment1)));
            ft.hide(Objects.requireNonNull(fragmentManager.findFragmentByTag(fromFragment2)));
            ft.hide(Objects.requireNonNull(fragmentManager.findFragmentByTag(fromFragment3)));
            ft.hide(Objects.requireNonNull(fragmentManager.findFragmentByTag(fromFragment4)));
            ft.commit();
        }
    }

    /**
     * Back is handled in priority order: close playback, go to the dashboard, confirm exit from
     * the map, or else return to the map tab.
     */
    @Override
    public void onBackPressed() {

        if (MainActivity.isPlaybackVisible) {
            tapBarLayout.setVisibility(View.VISIBLE);
            // Restores the tab bar hidden by event 100047 and posts 100048 so playback can close.
            EventBus.getDefault().post(new UpdatePlaybackEvent(100048));
        } else if (MainActivity.shouldShowDash) {
            // Opens the dashboard in a new task and leaves this activity running underneath.
            Intent intent = new Intent(this, NewDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (fragmentManager.findFragmentByTag(TAG_MAP) != null
                && (Objects.requireNonNull(fragmentManager.findFragmentByTag(TAG_MAP)).isVisible())) {
            exitFunction();
        } else {
            showMapFragmentTransaction();
        }
    }

    /**
     * Shows the map, hides the other four fragments and highlights the map tab.
     * commitAllowingStateLoss avoids throwing when Back arrives after state saving.
     */
    private void showMapFragmentTransaction() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragmentManager.findFragmentByTag(TAG_MAP));
        ft.hide(fragmentManager.findFragmentByTag(TAG_ADD_VIEW_VEHICLE));
        ft.hide(fragmentManager.findFragmentByTag(TAG_TOOLS));
        ft.hide(fragmentManager.findFragmentByTag(TAG_NOTIFICATIONS));
        ft.hide(fragmentManager.findFragmentByTag(TAG_PARKING_MODE));
        ft.commitAllowingStateLoss();
        updateTabForMapView(true);
    }

    /**
     * Shows the vehicles fragment, hides the other four and highlights the vehicles tab,
     * committing with state loss allowed.
     */
    private void showVehicleFragmentTransaction() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragmentManager.findFragmentByTag(TAG_MAP));
        ft.show(fragmentManager.findFragmentByTag(TAG_ADD_VIEW_VEHICLE));
        ft.hide(fragmentManager.findFragmentByTag(TAG_TOOLS));
        ft.hide(fragmentManager.findFragmentByTag(TAG_NOTIFICATIONS));
        ft.hide(fragmentManager.findFragmentByTag(TAG_PARKING_MODE));
        ft.commitAllowingStateLoss();
        updateUiForAddViewVehicle();
    }

    /**
     * Asks before leaving. Yes calls finishAffinity, which finishes this activity and the ones
     * below it in the same task. No or Back just closes the dialog.
     */
    private void exitFunction() {

        // @formatter:off
       final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.alert_sure_exit_app));
        // @formatter:on
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(getString(R.string.alert_btn_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)

                    {
                        finishAffinity();
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.alert_btn_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy, so connectivity broadcasts are
     * received for the whole lifetime, unlike myReceiver.
     */
    private void registerInternetReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Created while the activity is constructed on the main thread, so its runnables run there and
     * only start background tasks.
     */
    Handler timerHandler = new Handler();
    /**
     * Starts a combined position request for all devices. Reposting in finally keeps the loop
     * alive even if creating the task throws, and each round asks getTimerTime again, so the
     * interval follows the current device count.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                GetDevicePositionCombinedTask getDevicePositionTask =
                        new GetDevicePositionCombinedTask(MainActivity.this, null);
                getDevicePositionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                timerHandler.postDelayed(timerRunnable, getTimerTime());
            }
        }
    };

    Handler singleDeviceHandler = new Handler();
    /**
     * Polls the selected device every 10 seconds while exactly one device is selected. Once the
     * selection changes, the next run stops reposting.
     */
    Runnable singleDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                GetSingleDevPosCombinedTask getSingleDevicePositionTask =
                        new GetSingleDevPosCombinedTask(MainActivity.this);
                getSingleDevicePositionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                    singleDeviceHandler.postDelayed(singleDeviceRunnable, TimeUnit.SECONDS.toMillis(10));
                } else {
                    singleDeviceHandler.removeCallbacks(singleDeviceRunnable);
                }
            }
        }
    };

    /**
     * Optionally shows the shared progress dialog, then watches for up to 20 seconds in 100 ms
     * steps. Clearing showProgress here means later loads run without a blocking dialog.
     */
    private void startTimerForProgress(boolean isShowProgress) {
        if (isShowProgress)
            showProgress();
        showProgress = false;
        long millis = TimeUnit.SECONDS.toMillis(20);
        new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long l) {
                // Ends the wait as soon as the session says the device task has finished, hiding
                // the dialog and cancelling the timer.
                if (!mSessionManager.isDeviceTaskRunning()) {
                    hideProgress();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
                if (mSessionManager.isDeviceTaskRunning()) {
                    showDataNotUpdatedDialog();
                }
            }
        }.start();

    }

    /**
     * Retry reruns the device request with the current isFirstTime; "offline mode" just closes the
     * dialog. Exceptions, such as a window that is already gone, are caught and printed.
     */
    private void showDataNotUpdatedDialog() {
        try {
            new AlertDialog.Builder(this).
                    setCancelable(true)
                    .setTitle(R.string.data_update)
                    .setMessage(getString(R.string.due_to_weak_or_no_intent)
                            + getString(R.string.it_is_taking_to_longer))
                    .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            getDeviceDataRequest(MainActivity.isFirstTime);
                        }
                    })
                    .setNegativeButton(getString(R.string.offline_mode), (dialogInterface, i) ->
                            dialogInterface.dismiss()).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both progress helpers check isDestroyed so the dialog is never shown or dismissed on a
     * destroyed activity.
     */
    void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!isDestroyed()) progressDialog.dismiss();
        }
    }

    void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!isDestroyed()) progressDialog.show();
        }
    }

    /**
     * Runs only when the session reports a connection. It marks the device task as running, which
     * the progress timer polls, then loads the device list; the callback starts both polls and, on
     * a first call, the extra first-launch work.
     */
    private void getDeviceDataRequest(boolean isFirstCall) {
        if (mSessionManager.isInternetAvailable()) {
            mSessionManager.setIsDeviceTaskRunning(true);
            // startTimerForProgress clears showProgress before the next lines read it, so
            // GetDevicesTask is given false here.
            startTimerForProgress(showProgress);
            GetDevicesTask getDevicesTask = new GetDevicesTask(this, results -> {
                ThreadHelper.run(false, MainActivity.this, () -> {
                    hideProgress();
                    // Starts the all-devices poll at once, which then reschedules itself through
                    // getTimerTime.
                    timerHandler.postDelayed(timerRunnable, 0);
                    if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                        singleDeviceHandler.postDelayed(singleDeviceRunnable, 0);
                    } else {
                        singleDeviceHandler.removeCallbacks(singleDeviceRunnable);
                    }
                    // First call only: more than 100 devices also starts TurnOffNotificationTask
                    // (150 runs it, exactly 100 does not), and then the parking-mode fetch runs.
                    if (isFirstCall) {
                        if (mSessionManager.getDeviceCount() > 100) {
                            new TurnOffNotificationTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        getImmobilizedAndParkingModeDevices();
                    }
                });
            }, showProgress, false);
            getDevicesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reuses the field so a second call while the dialog is showing does nothing. The dialog
     * cannot be cancelled, so Retry is the only way out, and it reruns the device request.
     */
    private void tracknowInternetUnavailableDialog() {
        if (alertDialog != null && alertDialog.isShowing())
            return;
        alertDialog = new AlertDialog.Builder(this).
                setCancelable(false)
                .setTitle(R.string.weak_no_internet_connection)
                .setMessage(R.string.please_check_your_internet_connection_and_try_reopening_your_ap)
                .setPositiveButton(getResources().getText(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        getDeviceDataRequest(isFirstTime);
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Poll interval by device count: 80 devices gives 30 s, 250 gives 45 s, 500 or 999 gives 1
     * minute, and 1000 or more gives 2 minutes.
     */
    private long getTimerTime() {
        if (mSessionManager.getDeviceCount() <= 100) return TimeUnit.SECONDS.toMillis(30);
        else if (mSessionManager.getDeviceCount() > 100 && mSessionManager.getDeviceCount() < 500)
            return TimeUnit.SECONDS.toMillis(45);
        else if (mSessionManager.getDeviceCount() >= 500 && mSessionManager.getDeviceCount() < 1000)
            return TimeUnit.MINUTES.toMillis(1);
        else return TimeUnit.MINUTES.toMillis(2);
    }

    /**
     * Releases the network receiver from onCreate and the install listener from inAppUpdate before
     * the activity goes away.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        appUpdateManager.unregisterListener(listener);
        super.onDestroy();
    }

    /**
     * Map keys are device ids as decimal strings, so device id 42 matches key "42". Names come
     * back in the order of the Realm list, which includes expired devices.
     */
    private ArrayList<String> getSubscriptionExpiredVehicleNames(HashMap<String, Long> expiredList) {
        ArrayList<DevicesResponse> list = RealmManager.getInstance().getDeviceArrayListWithExpired();
        ArrayList<String> nameList = new ArrayList<>();
        for (DevicesResponse dev : list) {
            if (expiredList.containsKey(String.valueOf(dev.getId()))) {
                nameList.add(dev.getName());
            }
        }
        return nameList;
    }

    /**
     * Same id matching as above, but names already in aboutToExpireNameList are skipped, so a
     * device named there is not listed twice.
     */
    private ArrayList<String> getSubscriptionAboutToExpireVehicleNames(HashMap<String, Long> aboutToExpireList,
                                                                       ArrayList<String> aboutToExpireNameList) {
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<DevicesResponse> list = RealmManager.getInstance().getDeviceArrayListWithExpired();
        for (DevicesResponse dev : list) {
            if (aboutToExpireList.containsKey(String.valueOf(dev.getId()))
                    && !aboutToExpireNameList.contains(dev.getName())) {
                nameList.add(dev.getName());
            }
        }
        return nameList;
    }

    /**
     * Joins the names with ", ", so [A, B, C] gives "A, B, C" and an empty list gives an empty
     * string inside the message. The payment option decides which of the two buttons is visible.
     */
    private void showSubscriptionAboutToExpireDialog(ArrayList<String> vehicleNameList) {
        aboutToExpireDialog = new Dialog(this);
        aboutToExpireDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutToExpireDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutToExpireDialog.setContentView(R.layout.dialog_subscription_expired_popup);
        aboutToExpireDialog.setCanceledOnTouchOutside(true);
        aboutToExpireDialog.setCancelable(true);

        LinearLayout layout_renewSubscription = aboutToExpireDialog.findViewById(R.id.layout_renewSubscription);
        LinearLayout layout_SubscribeNow = aboutToExpireDialog.findViewById(R.id.layoutSubscribeNow);
        String vehiclesNames = "";
        for (int count = 0; count < vehicleNameList.size(); count++) {
            if (count == 0) {
                vehiclesNames = vehicleNameList.get(count);
            } else
                vehiclesNames = vehiclesNames + ", " + vehicleNameList.get(count);
        }
        // With the payment option on, "Subscribe now" opens SubscriptionsActivity; without it, the
        // renew button sends a chat message naming the vehicles.
        if (CommonMethods.shouldShowPaymentOption(appName)) {
            layout_SubscribeNow.setVisibility(View.VISIBLE);
            layout_renewSubscription.setVisibility(View.GONE);
        } else {
            layout_SubscribeNow.setVisibility(View.GONE);
            layout_renewSubscription.setVisibility(View.VISIBLE);
        }
        // Freshchat is set up before any click so that a renew tap can send its message at once.
        if (CommonMethods.shouldUseFreshChat(this)) {
            initFreshChat();
        }

        ((TextView) aboutToExpireDialog.findViewById(R.id.text_subscriptionAlertMsg))
                .setText(getString(R.string.text_your_subscription_for) + "\n(" +
                        vehiclesNames + ")\n" + getString(R.string.text_expires_in_week));
        String finalVehicleNames = vehiclesNames;
        layout_renewSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Renewing needs a connection; without one a toast is shown and the dialog stays
                // open.
                if (mSessionManager.isInternetAvailable()) {
                    aboutToExpireDialog.dismiss();
                    startFreashChatAndSendMessage(finalVehicleNames);
                } else {
                    Toast.makeText(MainActivity.this,
                            getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_SubscribeNow.setOnClickListener(view -> {
            aboutToExpireDialog.dismiss();
            startActivity(new Intent(this, SubscriptionsActivity.class));
        });

        aboutToExpireDialog.show();
    }

    /**
     * Same structure as the about-to-expire dialog, but the text reads as expired with the names
     * in parentheses, so [A, B] gives "( A, B )." after the message.
     */
    private void showSubscriptionExpiredDialog(ArrayList<String> vehicleNameList) {
        expiredDialog = new Dialog(this);
        expiredDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        expiredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        expiredDialog.setContentView(R.layout.dialog_subscription_expired_popup);

        LinearLayout layout_renewSubscription = expiredDialog.findViewById(R.id.layout_renewSubscription);
        LinearLayout layout_SubscribeNow = expiredDialog.findViewById(R.id.layoutSubscribeNow);
        expiredDialog.setCanceledOnTouchOutside(true);
        expiredDialog.setCancelable(true);

        // Initialising Fresh chat as soon as possible.
        if (CommonMethods.shouldUseFreshChat(this)) {
            initFreshChat();
        }

        if (CommonMethods.shouldShowPaymentOption(appName)) {
            layout_SubscribeNow.setVisibility(View.VISIBLE);
            layout_renewSubscription.setVisibility(View.GONE);
        } else {
            layout_SubscribeNow.setVisibility(View.GONE);
            layout_renewSubscription.setVisibility(View.VISIBLE);
        }

        String vehiclesNames = "";
        for (int count = 0; count < vehicleNameList.size(); count++) {
            if (count == 0) {
                vehiclesNames = vehicleNameList.get(count);
            } else
                vehiclesNames = vehiclesNames + ", " + vehicleNameList.get(count);
        }

        ((TextView) expiredDialog.findViewById(R.id.text_subscriptionAlertMsg))
                .setText(getString(R.string.text_your_subscription_has_expired) + "\n( " +
                        vehiclesNames + " ).");
        String finalVehicleNames = vehiclesNames;
        layout_renewSubscription.setOnClickListener(view -> {
            if (mSessionManager.isInternetAvailable()) {
                expiredDialog.dismiss();
                startFreashChatAndSendMessage(finalVehicleNames);
            } else {
                Toast.makeText(MainActivity.this, getString(R.string.toast_no_internet_connection),
                        Toast.LENGTH_SHORT).show();
            }
        });

        layout_SubscribeNow.setOnClickListener(view -> {
            expiredDialog.dismiss();
            startActivity(new Intent(MainActivity.this, SubscriptionsActivity.class));
        });

        expiredDialog.show();
    }


    // TODO: to be removed
    /**
     * checks the Realm db if any of vehicle subscription is about to expire
     */
    private void showAboutToExpire() {
        HashMap<String, Long> aboutToExpireList =
                RealmManager.getInstance().getVehicleSubscriptionAboutToExpire();

        ArrayList<String> aboutToExpireNameList = new ArrayList<>();
        ArrayList<Integer> aboutToExpireListIds = new ArrayList<>();
        for (DevicesResponse dev : RealmManager.getInstance().getDeviceArrayList()) {
            if (aboutToExpireList.containsKey(String.valueOf(dev.getId()))) {
                aboutToExpireNameList.add(dev.getName());
                aboutToExpireListIds.add(dev.getId());
            }
        }

        showSubscriptionAboutToExpireDialog(aboutToExpireNameList, aboutToExpireListIds);
    }


    /**
     * Shows the renewal dialog for about-to-expire devices plus every expired device. It appends
     * the expired devices to the caller's two lists in place, keeping names and ids index-aligned
     * for the adapter and the expiry lookups below.
     */
    private void showSubscriptionAboutToExpireDialog(final ArrayList<String> aboutToExpireVehicleNames,
                                                     final ArrayList<Integer> aboutToExpireListIds) {

        final ArrayList<DevicesResponse> expiryArrayList = RealmManager.getInstance().getDeviceArrayListWithExpired();
        // Nothing is shown when there are no expired devices and both lists are empty.
        if (expiryArrayList.size() > 0 || aboutToExpireVehicleNames.size() > 0 || aboutToExpireListIds.size() > 0) {
            handlerForSubscription.removeCallbacks(runnableForSubscription);

            for (int i = 0; i < expiryArrayList.size(); i++) {
                aboutToExpireVehicleNames.add(expiryArrayList.get(i).getName());
                aboutToExpireListIds.add(expiryArrayList.get(i).getId());
            }

            Dialog dialog;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View subscriptionDialog = inflater.inflate(R.layout.subscription_dialog_layout, null);
            builder.setView(subscriptionDialog);
            TextView title = subscriptionDialog.findViewById(R.id.textView3);
            TextView description = subscriptionDialog.findViewById(R.id.textView);
            ConstraintLayout second_dialog = subscriptionDialog.findViewById(R.id.second_dialog);
            ConstraintLayout firstDialog = subscriptionDialog.findViewById(R.id.constraintLayout);
            ImageView firstClose = subscriptionDialog.findViewById(R.id.close1);
            ImageView secondClose = subscriptionDialog.findViewById(R.id.close2);
            Button firstButton = subscriptionDialog.findViewById(R.id.but);
            Button secondButton = subscriptionDialog.findViewById(R.id.button2);


            dialog = builder.create();
            final Dialog alertDialog = dialog;


            // Closing the first panel dismisses the whole dialog if either panel is already
            // hidden; otherwise it hides only the first panel. Both close buttons store
            // showSubscriptionDialog(false).
            firstClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firstDialog.getVisibility() == View.GONE || second_dialog.getVisibility() == View.GONE) {
                        firstDialog.setVisibility(View.GONE);
                        alertDialog.dismiss();
                    } else {
                        firstDialog.setVisibility(View.GONE);
                    }
                    mSessionManager.showSubscriptionDialog(false);
                }
            });

            // Mirrors the first close button: it dismisses the dialog if a panel is already
            // hidden, otherwise it hides the second panel.
            secondClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (firstDialog.getVisibility() == View.GONE || second_dialog.getVisibility() == View.GONE) {
                        alertDialog.dismiss();
                    } else {
                        second_dialog.setVisibility(View.GONE);
                    }
                    mSessionManager.showSubscriptionDialog(false);
                }
            });

            firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Three or more names open a searchable list dialog; with one or two names the
                    // button sends the renewal chat message straight away with an empty vehicle
                    // string.
                    if (aboutToExpireVehicleNames.size() >= 3) {
                        AlertDialog.Builder vehicleListDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View vehiclelist = inflater.inflate(R.layout.multiple_vehicle_dialog, null);
                        vehicleListDialogBuilder.setView(vehiclelist);
                        RecyclerView vehicle_list = vehiclelist.findViewById(R.id.vehicle_list);
                        EditText vehicle_search = vehiclelist.findViewById(R.id.vehicle_search);
                        Button btn_selectAll = vehiclelist.findViewById(R.id.button3);
                        renew = vehiclelist.findViewById(R.id.button4);
                        renew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button text doubles as selection state: "Renew" means
                                // nothing is selected, so a toast asks for a selection. itemClick
                                // and the select-all toggle switch it to "Renew now".
                                if (renew.getText().equals("Renew")) {
                                    Toast.makeText(MainActivity.this, getString(R.string.please_select_device), Toast.LENGTH_SHORT).show();
                                } else {
                                    startFreashChatAndSendMessage("");
                                }

                            }
                        });
                        btn_selectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each press flips isSelectAll and rebuilds the adapter with every
                                // row checked or unchecked, switching the renew button's text and
                                // background to match.
                                if (isSelectAll) {
                                    VehicleDialogAdapter vehicleDialogAdapter = new VehicleDialogAdapter(MainActivity.this, aboutToExpireVehicleNames, aboutToExpireListIds, MainActivity.this, false);
                                    isSelectAll = false;
                                    renew.setBackgroundResource(R.drawable.bg_rounded_corner_black_light_10);
                                    vehicle_list.setAdapter(vehicleDialogAdapter);
                                    btn_selectAll.setText((getString(R.string.select_all)));
                                    renew.setText("Renew");
                                } else {
                                    VehicleDialogAdapter vehicleDialogAdapter = new VehicleDialogAdapter(MainActivity.this, aboutToExpireVehicleNames, aboutToExpireListIds, MainActivity.this, true);
                                    isSelectAll = true;
                                    renew.setBackgroundResource(R.drawable.bg_green_btn);
                                    renew.setText("Renew now");
                                    vehicle_list.setAdapter(vehicleDialogAdapter);
                                    btn_selectAll.setText((getString(R.string.text_deselect_all)));

                                }
                            }
                        });
                        vehicle_list.setLayoutManager(new LinearLayoutManager(MainActivity.this));

                        vehicle_list.setNestedScrollingEnabled(false);
                        VehicleDialogAdapter vehicleDialogAdapter = new VehicleDialogAdapter(MainActivity.this, aboutToExpireVehicleNames, aboutToExpireListIds, MainActivity.this, false);

                        vehicle_list.setAdapter(vehicleDialogAdapter);

                        vehicle_search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Case-insensitive substring match on every keystroke, so "ab"
                                // keeps "Truck AB1". Only the filtered names are passed to
                                // setData.
                                ArrayList<String> filterList = new ArrayList<>();
                                for (String s : aboutToExpireVehicleNames) {
                                    if (s.toLowerCase().contains(editable.toString().toLowerCase())) {
                                        filterList.add(s);
                                    }
                                }
                                vehicleDialogAdapter.setData(filterList);
                            }
                        });


                        AlertDialog vehicleListDialog = vehicleListDialogBuilder.create();
                        // The dialog was just created and is not yet showing, so it is shown here.
                        if (!vehicleListDialog.isShowing()) {
                            vehicleListDialog.show();
                        }
                    } else {
                        startFreashChatAndSendMessage("");
                    }
                }
            });

            secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFreashChatAndSendMessage("");
                }
            });
            // Panel layout by count: one name hides the second panel, two names use both panels,
            // and three or more hide the second panel and switch the title and first button to the
            // list wording.
            if (aboutToExpireVehicleNames.size() == 1) {
                second_dialog.setVisibility(View.GONE);
            }
            if (aboutToExpireVehicleNames.size() >= 3) {
                second_dialog.setVisibility(View.GONE);
                title.setText(R.string.vehicle_expire_message);
                firstButton.setText(R.string.view_list);
            }

            // Only the first two entries are read: index 0 fills the title and index 1 fills the
            // description, and in both cases only when there are at most two names.
            for (int i = 0; i < aboutToExpireVehicleNames.size(); i++) {
                if (i == 0) {
                    final String aboutToExpireText1 = aboutToExpireVehicleNames.get(0);
                    final String vehicleName = aboutToExpireText1.toString();

                    // Days left are the expiry date, parsed with "yyyy-MM-dd", minus now,
                    // truncated toward zero. Expiry 36 hours ahead gives 1; 12 hours past gives 0
                    // and reads "will expire in 0 days"; 30 hours past gives -1 and reads as
                    // expired.
                    long milliseconds = CommonMethods.getUnix(RealmManager.getInstance()
                            .getVehicleExtraFieldsFromDeviceId(String.valueOf(aboutToExpireListIds.get(0)))
                            .getSubscriptionExpiryDate(), "yyyy-MM-dd");
                    long resultMillis = milliseconds - System.currentTimeMillis();
                    long toDays = TimeUnit.DAYS.toMillis(15);
                    long days = TimeUnit.MILLISECONDS.toDays(resultMillis);

                    // A "-" in the decimal string means the day count is negative.
                    if (String.valueOf(days).contains("-")) {
                        if (aboutToExpireVehicleNames.size() <= 2) {
                            firstButton.setVisibility(View.GONE);
                            secondButton.setVisibility(View.GONE);
                            title.setText("Your vehicle " + vehicleName + " subscription is expired.");
                        }
                    } else {
                        if (aboutToExpireVehicleNames.size() <= 2) {
                            firstButton.setVisibility(View.GONE);
                            secondButton.setVisibility(View.GONE);
                            title.setText("Your vehicle " + vehicleName + " subscription will expire in " + days + " days. ");
                        }
                    }
                }

                if (i == 1) {
                    final String aboutToExpireText1 = aboutToExpireVehicleNames.get(1);
                    final String vehicleName = aboutToExpireText1.toString();
                    long milliseconds = CommonMethods.getUnix(RealmManager.getInstance()
                            .getVehicleExtraFieldsFromDeviceId(String.valueOf(aboutToExpireListIds.get(1)))
                            .getSubscriptionExpiryDate(), "yyyy-MM-dd");
                    long resultMillis = milliseconds - System.currentTimeMillis();
                    long toDays = TimeUnit.DAYS.toMillis(15);
                    long days = TimeUnit.MILLISECONDS.toDays(resultMillis);
                    if (String.valueOf(days).contains("-")) {
                        if (aboutToExpireVehicleNames.size() <= 2) {
                            firstButton.setVisibility(View.GONE);
                            secondButton.setVisibility(View.GONE);
                            description.setText("Your vehicle " + vehicleName + " subscription is expired.");
                        }
                    } else {
                        if (aboutToExpireVehicleNames.size() <= 2) {
                            firstButton.setVisibility(View.GONE);
                            secondButton.setVisibility(View.GONE);
                            description.setText("Your vehicle " + vehicleName + " subscription will expire in " + days + " days. ");
                        }
                    }
                }
            }
            // The dialog sits at the top of the screen with no dimming behind it and is not closed
            // by an outside tap.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            dialog.setCanceledOnTouchOutside(false);
            if (!dialog.isShowing())
                dialog.show();

        }
    }


    private void startFreashChatAndSendMessage(String vehicleListString) {
        if (CommonMethods.shouldUseFreshChat(this)) {
            String message = "I want to renew the subscription for " + vehicleListString;
            FreshchatMessage messageObj = new FreshchatMessage().
                    setTag("premium").setMessage(message);
            Freshchat.sendMessage(getApplicationContext(), messageObj);
            Freshchat.showConversations(getApplicationContext());
        } else {
            Intent intent = new Intent(MainActivity.this, HelpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Sets up Freshchat with the app id and key, sets the user name and phone from the session,
     * and sets notifications to reopen MainActivity at high priority. Any exception is printed and
     * the dialogs still work.
     */
    private void initFreshChat() {
        try {
            FreshchatConfig config = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
            Freshchat.getInstance(getApplicationContext()).init(config);
            FreshchatUser user = Freshchat.getInstance(getApplicationContext()).getUser();
            user.setFirstName(mSessionManager.getName()).setPhone(
                    mSessionManager.getCountryCode(), mSessionManager.getUsername());
            Freshchat.getInstance(getApplicationContext()).setUser(user);
            FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig()
                    .setNotificationSoundEnabled(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(R.mipmap.ic_launcher)
                    .launchActivityOnFinish(MainActivity.class.getName())
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            Freshchat.getInstance(getApplicationContext()).setNotificationConfig(notificationConfig);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // TODO: to be removed.
    private void checkSubscriptionAndShowDialog() {
        // Closes a showing about-to-expire dialog before rebuilding it, so two are never stacked.
        if (aboutToExpireDialog != null &&
                aboutToExpireDialog.isShowing() && !isDestroyed()) {
            aboutToExpireDialog.dismiss();
        }
        showAboutToExpire();
    }

    /**
     * Reacts only to code 100044 and only to the first such event per activity instance; the
     * session's dialog-visible setting then decides whether the subscription check runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraFieldEvent(UpdateExtraFieldEvent event) {
        if (event.getEvent() == 100044 && count == 0) {
            if (mSessionManager.isDialogVisible()) {
                checkSubscriptionAndShowDialog();
            }
            count++;
        }
    }

    /**
     * Fetches version data in the background, and its callback reruns the local comparison against
     * the stored versions.
     */
    private void checkAppVersion() {
        CheckAppVersionTask checkAppVersionTask = new CheckAppVersionTask(this, new CheckAppVesionDelegate() {
            @Override
            public void checkAppVersion() {
                verifyLatestAppVersion();
            }
        });
        checkAppVersionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Compares the installed versionCode with the stored forced and store versions, the forced
     * check first. With forced 42 and store 47: installed 40 gets the forced dialog, 45 gets the
     * optional one, 47 gets none. A failed lookup leaves 0, which trips any positive forced
     * version.
     */
    private void verifyLatestAppVersion() {
        int shownAppVersion = 0;
        PackageInfo packingInfo;
        try {
            packingInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            shownAppVersion = packingInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (shownAppVersion < mSessionManager.getForcedUpdateVersion()) {
            showForceUpdateDialog();
        } else if (shownAppVersion < mSessionManager.getCurrentAppVersionOnAppStore()) {
            showAppUpdateDialog();
        }
    }

    /**
     * Passing null gives the task no callback; it runs only for its own effects.
     */
    private void getUserConfig() {
        UserConfigRequestTask configRequestTask = new UserConfigRequestTask(this, null);
        configRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showAppUpdateDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.text_update_app))
                .setMessage(getString(R.string.text_app_version_old) +
                        "\n" + getString(R.string.text_update_your_app))
                .setPositiveButton(getString(R.string.text_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent launcherIntent = new Intent(Intent.ACTION_VIEW);
                        launcherIntent.setData(
                                Uri.parse("market://details?id=" +
                                        CommonMethods.checkAppandReturnPackageName(MainActivity.this)));
                        startActivity(launcherIntent);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * The forced dialog cannot be cancelled and has no negative button, so the store link is the
     * only way out; onStart shows it again when the user comes back.
     */
    private void showForceUpdateDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.text_update_app))
                .setMessage(getString(R.string.text_app_version_old) +
                        "\n" + getString(R.string.text_force_update_your_app))
                .setPositiveButton(getString(R.string.text_update),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent launcherIntent = new Intent(Intent.ACTION_VIEW);
                                launcherIntent.setData(
                                        Uri.parse("market://details?id=" +
                                                CommonMethods.checkAppandReturnPackageName(MainActivity.this)));
                                startActivity(launcherIntent);
                            }
                        }).create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlaybackEvent(UpdatePlaybackEvent updatePlaybackEvent) {
        // Code 100047 hides the tab bar; onBackPressed shows it again when it closes playback.
        if (updatePlaybackEvent.getEvent() == 100047) {
            tapBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests up to 10 path points for the single selected device, from one hour ago until now,
     * formatted with the 'Z'-suffixed pattern and timezone offset "0". The guard below ensures
     * get(0) has exactly one id to read.
     */
    private void getLastTenLocations() {
        if (!shouldFetchLastTenLocations())
            return;
        String fromDate = CommonMethods.convertDate(System.currentTimeMillis() -
                TimeUnit.HOURS.toMillis(1), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
        String toDate = CommonMethods.convertDate(System.currentTimeMillis(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);

        // Making parameters
        HashMap<String, Object> inputs = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("start", fromDate);
        parameter.put("end", toDate);
        parameter.put("timezone_offset", "0");
        parameter.put("inputs", inputs);
        parameter.put("device_ids", mSessionManager.getSelectedDeviceIdList().get(0));
        parameter.put("limit", 10);
        GetCurrentPathTask getLastTenLatLng = new GetCurrentPathTask(MainActivity.this, parameter);
        getLastTenLatLng.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * True only when exactly one device is selected and its stored tracker data reports ignition
     * on; a missing record gives false.
     */
    private boolean shouldFetchLastTenLocations() {
        if (mSessionManager.getSelectedDeviceIdList().size() != 1)
            return false;
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId((mSessionManager.getSelectedDeviceIdList().get(0)));
        if (trackerData != null) {
            return trackerData.isIgnition();
        }
        return false;
    }

    /**
     * Fetches the Firebase messaging token, saves it, and uploads it with device make, model, OS
     * version, SDK level and app version through configresponce, using the stored bearer token and
     * config id.
     */
    public void sendDeviceDetails() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                mSessionManager.saveGCMToken(s);
                String version;
                try {
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // If the package cannot be found, the version sent is "1".
                    version = "1";
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                HashMap<String, Object> deviceDetails = new HashMap<>();
                deviceDetails.put("manufacturer", Build.MANUFACTURER);
                deviceDetails.put("model", Build.MODEL);
                deviceDetails.put("androidVersion", Build.VERSION.RELEASE);
                deviceDetails.put("sdk", Build.VERSION.SDK_INT);
                deviceDetails.put("app_version", version);
                deviceDetails.put("deviceType", "ANDROID");
                hashMap.put("device_details", deviceDetails);
                hashMap.put("device_type", "ANDROID");
                hashMap.put("device_token", mSessionManager.getGCMToken());

                OkHttpClient okClient = new OkHttpClient.Builder()
                        .readTimeout(45, TimeUnit.SECONDS)
                        .connectTimeout(45, TimeUnit.SECONDS)
                        .build();
                /*
                 *Create handle for the RetrofitInstance interface*/
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                        .client(okClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                RequestInterface userConfigCall = retrofit.create(RequestInterface.class);
                retrofit2.Call<ResponseBody> userConfigResponseCall = userConfigCall.configresponce(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), hashMap);
                userConfigResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        response.code();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("Token request", "failure");
                    }
                });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpiredEvent event) {
        // Only code 100051 is handled: any expired dialog already showing is closed and a new one
        // is built when Realm still counts expired devices.
        if (event.getEvent() == 100051) {
            if (expiredDialog != null && expiredDialog.isShowing() && !isDestroyed()) {
                expiredDialog.dismiss();
            }
            if (RealmManager.getInstance().getExpiredCount() > 0) {
//                TODO : to be removed
                showSubscriptionExpiredDialog(RealmManager.getInstance().getExpiredVehicleNames());
            }
        }
    }

    /**
     * Called by the vehicle adapter. It relies on renew having been assigned when the list dialog
     * was built, so it must only fire after that dialog exists. Any selection, or select-all,
     * turns the button into "Renew now".
     */
    @Override
    public void itemClick(ArrayList<Integer> selectedItems, boolean isSelectAll) {
        this.vehicleSelected = selectedItems;
        if (isSelectAll || vehicleSelected.size() > 0) {
            renew.setText("Renew now");
            renew.setBackgroundResource(R.drawable.bg_green_btn);
        } else {
            renew.setText("Renew");
            renew.setBackgroundResource(R.drawable.bg_rounded_corner_black_light_10);
        }
    }

    @Subscribe
    public void onEvent(SyncImmobilizeAndParkingVehicles eventSyncParking) {
    }

    /**
     * Loads the user config list for the stored user id with its own OkHttp client (45-second
     * timeouts, BASIC logging) and saves values from the first entry into the session.
     */
    public void userConfig() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        /*
         *Create handle for the RetrofitInstance interface*/
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface userConfigCall = retrofit.create(RequestInterface.class);
        retrofit2.Call<ResponseModel<List<NewUserConfigPojo>>> userConfigResponseCall = userConfigCall.userConfig(mSessionManager.getBearerToken(), mSessionManager.getUserId());
        userConfigResponseCall.enqueue(new retrofit2.Callback<ResponseModel<List<NewUserConfigPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewUserConfigPojo>>> call, Response<ResponseModel<List<NewUserConfigPojo>>> response) {
                // Needs a 200 response with a non-empty data list; only element 0 is used for the
                // config id, profile picture and call credits.
                if (response.code() == 200 && !Objects.requireNonNull(response.body()).getData().isEmpty()) {
                    mSessionManager.saveUserConfigId(response.body().getData().get(0).getId());
                    mSessionManager.saveProfilePicUrl(response.body().getData().get(0).getUser_profile_pic());
                    mSessionManager.saveCallCredits(String.valueOf(response.body().getData().get(0).getCalls_count()));
                    try {
                        String alarm = response.body().getData().get(0).getAlarm_settings().getAlarm();
                        String type = response.body().getData().get(0).getAlarm_settings().getType();
                        String name = response.body().getData().get(0).getAlarm_settings().getName();
                        // At most one of the door, AC and siren flags ends up true: the one
                        // matching the type with alarm "on". A type of "ac" with alarm "on" sets
                        // AC true and door and siren false. An exception stops the remaining flags
                        // from being set.
                        if (type.equals("door") && alarm.equals("on")) {
                            mSessionManager.setDoorState(true);
                        } else {
                            mSessionManager.setDoorState(false);
                        }
                        if (type.equals("ac") && alarm.equals("on")) {
                            mSessionManager.setAcState(true);
                        } else {
                            mSessionManager.setAcState(false);
                        }
                        if (type.equals("siren") && alarm.equals("on")) {
                            mSessionManager.setSirenState(true);
                        } else {
                            mSessionManager.setSirenState(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Both failure paths close the shared progress dialog before showing their
                    // toast.
                    if (progressDialog != null) {
                        if (!isDestroyed()) progressDialog.dismiss();
                    }
                    Toast.makeText(MainActivity.this, "User config details not found.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewUserConfigPojo>>> call, Throwable t) {
                if (progressDialog != null) {
                    if (!isDestroyed()) progressDialog.dismiss();
                }
                Toast.makeText(MainActivity.this, "Unable to get user config.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
