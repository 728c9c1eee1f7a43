/*
 * Shows device configuration actions for a selected tracker and sends each one either to a backend
 * or as a text message from the phone's own SMS app. Alarm toggles go through
 * setACDoorSirenAlarmState, which posts to a REST endpoint with the bearer token; on a 200
 * response getUserInfo reloads login info and the toggles are re-read from SessionManager. Number,
 * vibration and reboot commands go through smsSendRequest. On success, updateTrackerData refreshes
 * the cached fields and the device's Realm row. The overspeed limit flows from the vehicle search
 * dialog to onItemSelected, then handleOverspeedDialog, then sendOverSpeedCommand, and finally
 * updateConfigValue writes the Realm row. Without internet, number commands fall back to
 * sendSmsViaMobile. The fields id, mobile, trackerData, particularTrackerData and settingString
 * are shared by every path and always describe the most recently selected tracker.
 */
package app.vnp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.SettingResponse;
import app.vnp.eventBus.TaskToSettingsFragment;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.LoginInfoAsync;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.realmModels.DeviceNumbersRealm;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements SearchItemSelectedDelegate so the vehicle search dialog opened from onClickOverspeed
 * can hand the chosen tracker back through onItemSelected. That callback is the only route into
 * the overspeed dialog and the only place where the cached alert and vibration fields are reloaded
 * from Realm.
 */
public class ConfigurationActivity extends AppCompatActivity implements SearchItemSelectedDelegate {

    /**
     * Bound from the content layout; onCreate hides it unconditionally, and nothing in this class
     * shows it again.
     */
    @BindView(R.id.layout_bleMobilize)
    public LinearLayout layout_bleMobilize;

    /**
     * Request code for returning from the system location settings screen; onActivityResult checks
     * GPS again before opening the Bluetooth scan.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Request code for the fine-location permission prompt; onRequestPermissionsResult continues
     * the Bluetooth flow only for this code.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    @BindView(R.id.toggle_doorAlert)
    ToggleButton toggle_doorAlert;
    @BindView(R.id.toggle_acAlert)
    ToggleButton toggle_acAlert;
    @BindView(R.id.toggle_sirenAlert)
    ToggleButton toggle_sirenAlert;
    @BindView(R.id.layout_doorAlertConfiguration)
    LinearLayout layout_doorAlertConfiguration;
    @BindView(R.id.layout_acAlertConfiguration)
    LinearLayout layout_acAlertConfiguration;
    @BindView(R.id.layout_sirenAlertConfiguration)
    LinearLayout layout_sirenAlertConfiguration;
    @BindView(R.id.text_searchedItemConfiguration)
    TextView searchedVehicle;
    @BindView(R.id.text_appVersion)
    TextView appVersion;
    /**
     * Overspeed limit in km/h as text; "0" means no limit. updateConfigValue and updateTrackerData
     * pass it to Double.parseDouble, so it must always hold numeric text, which is why onCreate
     * seeds it with "0".
     */
    private String overSpeedValue = "";
    /**
     * Flags kept as "0" or "1" text. They are copied from the Realm row in onItemSelected and
     * reused whenever a new DeviceNumbersRealm row has to be created.
     */
    private String overSpeedAlert, vibrationAlert;
    /**
     * Preselects the switch in the vibration dialog. It is set only in onItemSelected, so it stays
     * false until a vehicle has been picked through the overspeed search.
     */
    private boolean isVibrateAlertOn = false;
    private NetworkReceiver networkReceiver;
    /**
     * Stored numbers row for the current id, or null when Realm has no row for it. The alert,
     * center and delete dialogs refuse to open while it is null.
     */
    private DeviceNumbersRealm particularTrackerData;
    private ArrayList<TrackerData> allTrackerDetails;
    /**
     * Device id sent with every server command; it is zero until a tracker is selected in onCreate
     * or onItemSelected.
     */
    private int id;
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * pd covers smsSendRequest and sendOverSpeedCommand; progressDialog covers the alarm toggle
     * path through showProgress and hideProgress, so the two flows never dismiss each other's
     * dialog.
     */
    private ProgressDialog pd;
    private ProgressDialog progressDialog;

    /**
     * Cached alert and center numbers; they fill the constructor of a new DeviceNumbersRealm row
     * when none exists yet for id.
     */
    private String alertNum1, centerNum;
    /**
     * Text of the most recent command. It is overwritten by each dialog before sending, and
     * showToast recognises these same formats.
     */
    private String settingString;
    /**
     * Created lazily by the first sendSmsViaMobile call and unregistered in onDestroy only if it
     * was created.
     */
    private BroadcastReceiver sendBroadcastReceiver;
    /**
     * The tracker's own phone number, used as the SMS address. A null value blocks the relay and
     * location actions with a toast.
     */
    private String mobile;
    /**
     * Selected tracker. updateConfigValue and updateTrackerData read it, so both expect a tracker
     * to have been chosen in onCreate or onItemSelected.
     */
    private TrackerData trackerData;

    /**
     * Prefixes the installed version name with "v", so versionName "2.3" displays "v2.3". If the
     * package lookup fails, the label keeps its layout text and the exception is only printed.
     */
    private void showPackageVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            appVersion.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_configuration);

        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        mContext = this;
        mSessionManager = SessionManager.getInstance(this);

        // Neutral defaults let a Realm row be written before any vehicle is loaded, and let
        // overSpeedValue be parsed as a number.
        alertNum1 = "";
        centerNum = "";
        overSpeedAlert = "0";
        vibrationAlert = "0";
        overSpeedValue = "0";
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.progress_please_wait_));
        pd.setCancelable(false);

        // Get all tracker details
        allTrackerDetails = RealmManager.getInstance().getAllData();
        layout_bleMobilize.setVisibility(View.GONE);

        // Default first tracker data selection
        if (allTrackerDetails.size() > 0) {
            trackerData = allTrackerDetails.get(0);
            id = trackerData.getDeviceid();
            mobile = trackerData.getMobile();
            searchedVehicle.setText(trackerData.getName());
            particularTrackerData = RealmManager.getInstance().getParticularInfoDevice(id);
        }

        // The toggles reflect states saved in SessionManager for the user, not values from the
        // selected device's Realm row.
        updateAlarmToggle();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // The door and AC rows are hidden, so of the three alarm rows only the siren one stays
        // reachable from this screen.
        layout_doorAlertConfiguration.setVisibility(View.GONE);
        layout_acAlertConfiguration.setVisibility(View.GONE);
        showPackageVersion();
    }

    /**
     * Guards against double show and against touching a dialog after the activity is gone, since
     * network callbacks can arrive after destruction.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    /**
     * Mirror of showProgress; dismissing only when showing makes repeated calls from both callback
     * paths harmless.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called at startup and again after getUserInfo finishes, which is how a server-side alarm
     * change reaches the toggles.
     */
    private void updateAlarmToggle() {
        toggle_doorAlert.setChecked(mSessionManager.isDoorState());
        toggle_acAlert.setChecked(mSessionManager.isAcSate());
        toggle_sirenAlert.setChecked(mSessionManager.isSirenSate());
    }

    @OnClick(R.id.layout_doorAlertConfiguration)
    void onClickToggleDoorAlert() {
        // message is the state being requested: if the door alarm is stored as on, the dialog asks
        // to turn it "off". Yes sends that state; No re-reads the stored state into the toggle so
        // the screen matches SessionManager.
        String message = (mSessionManager.isDoorState()) ? "off" : "on";
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Door Alarm")
                .setMessage("Turn " + message + " door alarm,\n" + getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setACDoorSirenAlarmState("Door", "door", message);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toggle_doorAlert.setChecked(mSessionManager.isDoorState());
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.layout_acAlertConfiguration)
    void onClickToggleACAlert() {
        // Same confirmation flow as the door alarm, driven by the stored AC state and sending type
        // "ac".
        String message = (mSessionManager.isAcSate()) ? "off" : "on";
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("AC Alarm")
                .setMessage("Turn " + message + " ac alarm,\n" + getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setACDoorSirenAlarmState("AC", "ac", message);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toggle_acAlert.setChecked(mSessionManager.isAcSate());
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.layout_sirenAlertConfiguration)
    void onClickToggleSirenAlert() {
        // Same confirmation flow as the door alarm, driven by the stored siren state and sending
        // type "siren".
        String message = (mSessionManager.isSirenSate()) ? "off" : "on";
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Siren Alarm")
                .setMessage("Turn " + message + " siren alarm,\n" + getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setACDoorSirenAlarmState("Siren", "siren", message);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toggle_sirenAlert.setChecked(mSessionManager.isSirenSate());
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts {"alarm_settings": {"name", "type", "alarm"}} for the current user's configuration.
     * Turning the siren off, for example, sends name "Siren", type "siren" and alarm "off". A
     * client with 45-second read and connect timeouts and a new Retrofit instance are built for
     * each call.
     */
    private void setACDoorSirenAlarmState(String name, String type, String message) {

        Map<String, String> alarm_settings = new HashMap<>();
        alarm_settings.put("name", name);
        alarm_settings.put("type", type);
        alarm_settings.put("alarm", message);

        HashMap<String, Object> device_status = new HashMap<>();
        device_status.put("alarm_settings", alarm_settings);

        // Shown before the request; on the 200 path it is hidden only when getUserInfo completes,
        // otherwise it is hidden in the failure branches below.
        showProgress();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.telematics.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // The bearer token and the user's config id come from SessionManager; this call does not
        // use the basic-auth generator used by smsSendRequest.
        Call call = requestInterface.configresponce(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), device_status);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 counts as success here; any other status, including other 2xx codes,
                // takes the failure branch.
                if (response.code() == 200) {
                    getUserInfo();
                } else {
                    // The request was not applied, so the toggle for the matching type is flipped.
                    // matches() takes a regex, but these plain words only match the exact same
                    // string.
                    if (type.matches("siren")) {
                        toggle_sirenAlert.toggle();
                    } else if (type.matches("ac")) {
                        toggle_acAlert.toggle();
                    } else if (type.matches("door")) {
                        toggle_doorAlert.toggle();
                    }
                    hideProgress();
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures get the same toggle flip, progress hide and toast
                // as a non-200 response.
                if (type.matches("siren")) {
                    toggle_sirenAlert.toggle();
                } else if (type.matches("ac")) {
                    toggle_acAlert.toggle();
                } else if (type.matches("door")) {
                    toggle_doorAlert.toggle();
                }
                hideProgress();
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads the user's login info into SessionManager. Both outcomes re-sync the toggles and
     * hide the progress dialog, so the toggle state ends up matching whatever SessionManager now
     * holds.
     */
    private void getUserInfo() {
        LoginInfoAsync async = new LoginInfoAsync(mSessionManager.getUserId(), mSessionManager, new APIRequestDelegate() {
            @Override
            public void success() {
                Toast.makeText(ConfigurationActivity.this, getString(R.string.success_updated), Toast.LENGTH_SHORT).show();
                updateAlarmToggle();
                hideProgress();
            }

            @Override
            public void failure() {
                Toast.makeText(ConfigurationActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                updateAlarmToggle();
                hideProgress();
            }
        });
        async.getLoginInfo();
    }

    /**
     * Opens the vehicle search only when online and at least one tracker exists; with an empty
     * list nothing happens. The chosen vehicle arrives in onItemSelected, which then opens the
     * overspeed dialog.
     */
    @OnClick(R.id.layout_setOverSpeed)
    void onClickOverspeed() {
        if (mSessionManager.isInternetAvailable()) {
            if (allTrackerDetails.size() > 0) {
                CommonMethods.showSearchVehicleDialog(this, false, allTrackerDetails, this);
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout_rebootDevice)
    void onClickRebootTracker() {
        showAlertDialogForRebootDevice();
    }

    @OnClick(R.id.layout_fuelCOff)
    void onClickFuelCutOff() {

        // "RELAY,1#" is handed to the SMS app after confirmation. Only a null mobile is rejected
        // here; an empty string still opens the dialog.
        settingString = "RELAY,1#";
        if (mobile == null) {
            Toast.makeText(mContext, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialogForMobilizeAndImmobilize(getString(R.string.xml_immobilize_vehicle), settingString);
        }
    }

    @OnClick(R.id.rl_ble_setting)
    public void openBluetoothSettings() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!arrayList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    arrayList.toArray(new String[arrayList.size()]),
                    REQUEST_CODE_PERMISSION_LOCATION);
        } else if (!checkGPSIsOpen()) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
        } else {
            startActivity(new Intent(ConfigurationActivity.this, BluetoothScanActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // Check GPS is whether or not enabled
                        if (!checkGPSIsOpen()) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                        } else {
                            startActivity(new Intent(ConfigurationActivity.this, BluetoothScanActivity.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * A null LocationManager is treated as GPS off, which sends the user to the location settings
     * screen.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            if (checkGPSIsOpen()) {
                startActivity(new Intent(ConfigurationActivity.this, BluetoothScanActivity.class));
            }
        }
    }

    @OnClick(R.id.layout_fuelCRestore)
    void onClickFuelRestore() {
        // Same SMS flow as the fuel cut-off action, with "RELAY,0#" and the mobilize title.
        settingString = "RELAY,0#";
        if (mobile == null) {
            Toast.makeText(mContext, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialogForMobilizeAndImmobilize(getString(R.string.xml_mobilize_vehicle), settingString);
        }
    }

    @OnClick(R.id.layout_deleteAlertNum)
    void onClickDeleteAlertNum() {
        if (mSessionManager.isInternetAvailable()) {
            if (particularTrackerData != null) {
                String alertNumber = particularTrackerData.getAlertNumber();
                if (alertNumber == null) {
                    showAlertDialogForDelete(getString(R.string.alert_title_delete_alert_num), "", "SOS");
                } else {
                    settingString = "SOS,D,1#";
                    showAlertDialogForDelete(getString(R.string.alert_title_delete_alert_num), alertNumber, "SOS");
                }
            } else {
                Toast.makeText(mContext, getString(R.string.toast_tracker_data_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout_setCenterNum)
    void onClickSetCenterNumber() {
        if (particularTrackerData != null) {
            String centerNumber = particularTrackerData.getCenterNumber();
            if (centerNumber == null || centerNumber.equals("")) {
                showAlertDialog(getString(R.string.alert_title_set_center_num), "0000000000", "CENTER");
            } else {
                showAlertDialog(getString(R.string.alert_title_set_center_num), centerNumber, "CENTER");
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout_setAlertNum)
    void onClickSetAlertNum() {
        if (particularTrackerData != null) {
            String alertNumber = particularTrackerData.getAlertNumber();
            if (alertNumber == null || alertNumber.equals("")) {
                showAlertDialog(getString(R.string.alert_title_set_alert_num), "0000000000", "SOS");
            } else {
                showAlertDialog(getString(R.string.alert_title_set_alert_num), alertNumber, "SOS");
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_tracker_data_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout_checkCurrentLoc)
    void onClickCheckLocation() {
        if (mobile != null && !mobile.equals("")) {
            showAlertForCheckLocation();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAlertForCheckLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfigurationActivity.this);
        builder.setCancelable(true)
                .setTitle(getString(R.string.alert_title_check_location_via_sms))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        settingString = "URL#";
                        sendSmsViaMobile(settingString);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.layout_setVibrationAlert)
    public void setVibrationAlert() {
        if (mSessionManager.isInternetAvailable()) {
            String title = getString(R.string.alert_turn_vibration_on_off);
            showAlertForVibration(title);
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the overspeed layout with the speed field hidden, so only the switch matters. Save
     * sends "SENALM,ON,0#" or "SENALM,OFF#" through smsSendRequest and passes the command itself
     * as the number, so updateTrackerData can read on or off from it.
     */
    private void showAlertForVibration(String title) {
        final Dialog dialog = new Dialog(ConfigurationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.overspeed_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        final Switch s = dialog.findViewById(R.id.speedSwitch);
        final EditText editText = dialog.findViewById(R.id.edtRouteName);
        editText.setVisibility(View.GONE);
        final TextView titleTextView = dialog.findViewById(R.id.txtTitleDialog);
        titleTextView.setText(title);
        TextView buttonOk = dialog.findViewById(R.id.btnOk);
        buttonOk.setText(getString(R.string.alert_btn_save));
        if (isVibrateAlertOn) {
            s.setChecked(true);
        } else {
            s.setChecked(false);
        }

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.isChecked()) {
                    settingString = "SENALM,ON,0#";
                } else {
                    settingString = "SENALM,OFF#";
                }
                smsSendRequest(id, settingString, settingString, "VIBRATION");
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ConfigurationActivity.this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingResponse settingsResponse) {
        if (settingsResponse.getRequestFor().equals("fullRow")) {
            particularTrackerData = RealmManager.getInstance()
                    .getParticularInfoDevice(settingsResponse.getDeviceId());
            if (particularTrackerData == null) {
                Toast.makeText(mContext, getString(R.string.toast_data_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            final String info = RealmManager.getInstance().getInfomationOfDevice(settingsResponse.getDeviceId(), settingsResponse.getRequestFor());
            if (info == null) {
                Toast.makeText(mContext, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskToSettingsFragment task) {
        if (task.getNumber() == 1) {
            particularTrackerData = RealmManager.getInstance().getParticularInfoDevice(id);
            Toast.makeText(mContext, getString(R.string.toast_request_sent_successfully), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends "RESET#" with an empty number and type "REBOOT"; on success smsSendRequest navigates
     * home instead of updating cached data.
     */
    private void showAlertDialogForRebootDevice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.xml_restart_device));
        builder.setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingString = "RESET#";
                        smsSendRequest(id, settingString, "", "REBOOT");
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The settingString parameter hides the field of the same name, so Yes sends exactly the
     * command passed in, even if the field changes before the click.
     */
    private void showAlertDialogForMobilizeAndImmobilize(String title, String settingString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendSmsViaMobile(settingString);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The field is disabled and only shows the current number as a hint. OK sends "SOS,D,1#" with
     * number "0", so updateTrackerData stores "0" as alertNum1 and as the row's alert number; a
     * later set-alert dialog then shows "0" as its hint.
     */
    private void showAlertDialogForDelete(String title, String hint, final String type) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        final TextView titleTextView = dialog.findViewById(R.id.txtTitleDialog);
        titleTextView.setText(title);
        final EditText editText = dialog.findViewById(R.id.edtRouteName);
        editText.setHint(hint);
        editText.setEnabled(false);
        TextView buttonOk = dialog.findViewById(R.id.btnOk);
        buttonOk.setText(R.string.alert_btn_delete);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsSendRequest(id, "SOS,D,1#", "0", type);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A number is accepted when its trimmed length is 10 or 11 characters: "9876543210" passes and
     * "12345" shows a toast and keeps the dialog open. Digits are not checked separately.
     */
    private void showAlertDialog(String title, String hint, final String type) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        final TextView titleTextView = dialog.findViewById(R.id.txtTitleDialog);
        titleTextView.setText(title);
        final EditText editText = dialog.findViewById(R.id.edtRouteName);
        editText.setHint(hint);
        TextView buttonOk = dialog.findViewById(R.id.btnOk);
        buttonOk.setText(getString(R.string.alert_btn_save));

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = dialog.findViewById(R.id.edtRouteName);
                switch (type) {
                    case "SOS":
                        // Online, two server commands go out: "SOS,A,n#" for the alert number,
                        // then "CENTER,A,n#" through saveAlertNumberAsCenterNumber, so the same
                        // number becomes both. Offline, only the SOS command is offered through
                        // the SMS app.
                        if (editText.getText().toString().trim().length() > 9 && editText.getText().toString().trim().length() < 12) {
                            settingString = "SOS,A," + editText.getText().toString().trim() + "#";
                            dialog.dismiss();
                            if (mSessionManager.isInternetAvailable()) {
                                smsSendRequest(id, settingString, editText.getText().toString().trim(), type);
                                saveAlertNumberAsCenterNumber(id, editText.getText().toString().trim(), mobile, "CENTER");
                            } else {
                                setAlertNumberVaiSMS(settingString);
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.toast_enter_valid_phone_number), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "CENTER":
                        // particularTrackerData was non-null when the dialog opened, which
                        // onClickSetCenterNumber checks. The center number may only equal the
                        // stored alert number, so setting "123456789012" is refused on length and
                        // a different valid number is refused with a toast.
                        String alertNumber = particularTrackerData.getAlertNumber();
                        if (editText.getText().toString().trim().length() > 9 && editText.getText().toString().trim().length() < 12) {
                            if (alertNumber == null || alertNumber.equals("")) {
                                // The dialog stays open after these refusals; only the keyboard is
                                // dismissed before the toast.
                                hideKeyboard(view);
                                Toast.makeText(mContext, getString(R.string.toast_please_set_alert_number_first), Toast.LENGTH_LONG).show();
                            } else {
                                if (!editText.getText().toString().trim().equals(alertNumber)) {
                                    hideKeyboard(view);
                                    Toast.makeText(mContext, getString(R.string.toast_please_set_this_num_as_alert_num_first), Toast.LENGTH_LONG).show();
                                } else if (editText.getText().toString().trim().equals(alertNumber)) {
                                    settingString = "CENTER,A," + editText.getText().toString().trim() + "#";
                                    dialog.dismiss();
                                    if (mSessionManager.isInternetAvailable()) {
                                        smsSendRequest(id, settingString, editText.getText().toString().trim(), type);
                                    } else {
                                        setCenterNumberViaSms(settingString);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.toast_enter_valid_phone_number), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Set Center number via sms alert
    private void setCenterNumberViaSms(final String settingMessage) {
        // Confirmation before the center command is handed to the SMS app. Cancel discards it, and
        // no stored number changes on this path.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert_title_set_center_num_via_sms))
                .setMessage(getString(R.string.msg_dialog_set_center_num_via_sms)
                        + "\n\n" + getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_set), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                        sendSmsViaMobile(settingMessage);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    // Set alert number via sms
    private void setAlertNumberVaiSMS(final String settingMessage) {
        // Confirmation before the alert command is handed to the SMS app; the Realm row is not
        // updated here, only by the server path.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_dialog_set_alert_via_sms))
                .setMessage(getString(R.string.msg_dialog_set_alert_num_via_sms) +
                        "\n\n" + getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_set), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                        sendSmsViaMobile(settingMessage);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * speedLimit is stored in knots. A nonzero value is converted to km/h and formatted with
     * "#.##", so a converted 80.0 shows "80" and 92.6 stays "92.6". Otherwise overspeedValue is
     * returned only when the alert flag is set and non-zero. An empty result means no limit and
     * selects the "on" title in handleOverspeedDialog.
     */
    private String overSpeedValueFunction(DeviceNumbersRealm data) {
        String value;
        if (!data.getSpeedLimit().equals("0")) {
            value = new DecimalFormat("#.##").format(CommonMethods.convertKnotsToKmph(Double.parseDouble(data.getSpeedLimit())));
        } else {
            if (!data.getOverspeedAlert().isEmpty()) {
                if (!data.getOverspeedAlert().equals("0")) {
                    value = String.valueOf(data.getOverspeedValue());
                } else {
                    value = "";
                }
            } else {
                value = "";
            }
        }
        return value;
    }

    /**
     * The title selects the mode: the "on" title means no limit yet, so the switch starts off with
     * a "0.0 Kmph" hint. Otherwise the switch starts on with the current limit filled in. Flipping
     * the switch shows or hides the field.
     */
    private void showAlertDialogForOverSpeed(String title, final String type, String limit) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.overspeed_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        final Switch s = dialog.findViewById(R.id.speedSwitch);
        final EditText editText = dialog.findViewById(R.id.edtRouteName);
        final TextView titleTextView = dialog.findViewById(R.id.txtTitleDialog);
        titleTextView.setText(title);
        TextView buttonOk = dialog.findViewById(R.id.btnOk);
        buttonOk.setText(getString(R.string.alert_btn_save));

        if (title.equals(getString(R.string.alert_speed_on_title))) {
            s.setChecked(false);
            editText.setHint("0.0 Kmph");
        } else {
            s.setChecked(true);
            editText.setVisibility(View.VISIBLE);
            editText.setText(limit);
        }

        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.GONE);
                }
            }
        });

        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (s.isChecked()) {
                    // Values must lie strictly between 0 and 199 km/h: "120" is accepted, while
                    // "0" and "199" are rejected with a toast. The text goes through
                    // Double.parseDouble, so it must be numeric.
                    if (!editText.getText().toString().isEmpty() && (Double.parseDouble(editText.getText().toString()) > 0 &&
                            Double.parseDouble(editText.getText().toString()) < 199)) {
                        // settingString keeps the text form for showToast; the server call
                        // receives the number alone as a speedLimit attribute.
                        settingString = "SPEED,ON,30," + editText.getText().toString().trim() + ",0#";
                        overSpeedValue = editText.getText().toString();
                        sendOverSpeedCommand(true, editText.getText().toString(), type);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(mContext, getString(R.string.toast_enter_valid_speed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Switching off sends a limit of 0 and resets the cached value, so
                    // updateConfigValue later stores a zero limit.
                    overSpeedValue = "0";
                    sendOverSpeedCommand(false, "0", type);
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the center command as its own request with type "CENTER", so its success updates
     * centerNum and the row's center number.
     */
    private void saveAlertNumberAsCenterNumber(int id, String number, String mobile, String type) {
        settingString = "CENTER,A," + number + "#";
        smsSendRequest(id, settingString, number, type);
    }

    /**
     * A null InputMethodManager is skipped; the token of the clicked view identifies the window
     * whose keyboard is closed.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * SentReceiver is registered once, on the first call. The message is not sent from here: an
     * ACTION_SEND chooser opens with the tracker number in "address" and the command in
     * "sms_body", and the user completes the send in another app.
     */
    public void sendSmsViaMobile(String msg) {
        if (sendBroadcastReceiver == null) {
            sendBroadcastReceiver = new SentReceiver();
            PendingIntent.getBroadcast(mContext, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
            registerReceiver(sendBroadcastReceiver, new IntentFilter("SMS_SENT"));
        }
        String smsNumber = mobile;
        Intent smsIntent = new Intent(Intent.ACTION_SEND);
        smsIntent.putExtra("address", smsNumber);
        smsIntent.setType("text/plain");
        smsIntent.putExtra("sms_body", msg);
        startActivity(smsIntent);
    }

    /**
     * Posts a "custom" command with the text under attributes.data, for example data
     * "SOS,A,9876543210#" with deviceId id, and authenticates with the stored username and
     * password. 200, 202 and 204 count as success; 401 logs the user out; anything else shows a
     * toast. Offline, only a toast appears and pd is never shown.
     */
    private void smsSendRequest(int id, String message, final String number, final String type) {

        if (mSessionManager.isInternetAvailable()) {
            pd.show();
            Map<String, String> map = new HashMap<>();
            map.put("data", message);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("deviceId", id);
            hashMap.put("type", "custom");
            hashMap.put("textChannel", false);
            hashMap.put("id", "0");
            hashMap.put("attributes", map);
            hashMap.put("description", "New\u2026");

            RequestInterface requestInterface = RetrofitGenerator
                    .createWithAuthentication(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());

            Call<ResponseBody> call = requestInterface.sendConfiguration(hashMap);

            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200 || response.code() == 202
                            || response.code() == 204) {
                        if (pd.isShowing() && !isDestroyed()) {
                            pd.dismiss();
                        }
                        // Reboot has nothing to cache, so it goes home; every other type hands its
                        // number and type to updateTrackerData.
                        if (!type.equals("REBOOT")) {
                            updateTrackerData(number, type);
                        } else {
                            takeToHomePage();
                        }
                    } else if (response.code() == 401) {
                        CommonMethods.logoutUnauthorizedUser(mContext);
                    } else {
                        Toast.makeText(ConfigurationActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        if (pd.isShowing() && !isDestroyed()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ConfigurationActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    if (pd.isShowing() && !isDestroyed()) {
                        pd.dismiss();
                    }
                }
            });

        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The km/h text is converted to knots by CommonMethods and parsed back into a Double, so "0"
     * goes out as a zero limit. The body carries device_id and attributes.speedLimit and is
     * authorised with the bearer token plus the refresh-token map.
     */
    private void sendOverSpeedCommand(boolean isOverSpeed, String alertValue, String type) {

        if (mSessionManager.isInternetAvailable()) {
            pd.show();
            alertValue = CommonMethods.convertKmphToKnots(Double.parseDouble(alertValue));
            Map<String, Double> map = new HashMap<>();
            map.put("speedLimit", Double.parseDouble(alertValue));

            HashMap<String, Object> unregisterBody = new HashMap<>();
            unregisterBody.put("device_id", id);
            unregisterBody.put("attributes", map);

            RcRequestManager.getInstance().updateDeviceInfo(mSessionManager.getBearerToken(), unregisterBody,
                    CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // A successful call returns data naming a task; TaskStatusChecker
                            // reports its outcome. "TASK_FAILED" shows an error, "success" shows
                            // the message and writes the Realm row, and anything else only shows
                            // the message. pd is dismissed first in every case.
                            new TaskStatusChecker(ConfigurationActivity.this, data, new TaskStatusDelegate() {
                                @Override
                                public void taskStatus(String status, String message) {
                                    pd.dismiss();
                                    if (message.matches("TASK_FAILED")) {
                                        pd.dismiss();
                                        Toast.makeText(ConfigurationActivity.this, getString(R.string.some_error_please_try_again), Toast.LENGTH_SHORT).show();
                                    } else if (status.matches("success")) {
                                        pd.dismiss();
                                        Toast.makeText(ConfigurationActivity.this, message, Toast.LENGTH_SHORT).show();
                                        updateConfigValue();
                                    } else {
                                        Toast.makeText(ConfigurationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).checkTask();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            pd.dismiss();
                            Toast.makeText(mContext, getResources().getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onTokenRefresh(String data) {
                            if (data.contains("unauthorized_user")) {
                                CommonMethods.logoutUnauthorizedUser(ConfigurationActivity.this);
                                pd.dismiss();
                            } else {
                                mSessionManager.saveBearerToken(data);
                                RcRequestManager.getInstance().updateDeviceInfo(mSessionManager.getBearerToken(), unregisterBody,
                                        CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                            }
                        }
                    });
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the limit, converted to knots, plus the cached overspeedAlert and overSpeedValue,
     * into the row for id. When the row is missing, one is built from all cached fields.
     * overSpeedAlert is written as cached, because this path does not change it.
     */
    void updateConfigValue() {

        final String speedLimit = CommonMethods.convertKmphToKnots(Double.parseDouble(overSpeedValue));
        if (trackerData.getPrevOdometer() != null && !trackerData.getPrevOdometer().isEmpty()) {
            trackerData.getPrevOdometer();
        }

        // Try-with-resources closes this Realm instance once the synchronous transaction returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DeviceNumbersRealm trackerData = realm.where(DeviceNumbersRealm.class).equalTo("deviceId", id).findFirst();
                    if (trackerData == null) {
                        trackerData = new DeviceNumbersRealm(id, centerNum, alertNum1, overSpeedAlert, vibrationAlert,
                                overSpeedValue, speedLimit);
                    } else {
                        trackerData.setOverspeedAlert(overSpeedAlert);
                        trackerData.setOverspeedValue(overSpeedValue);
                        trackerData.setSpeedLimit(speedLimit);
                    }

                    // insertOrUpdate accepts both the newly built object and the managed one found
                    // by the query, so one call covers both branches.
                    realm.insertOrUpdate(trackerData);
                }
            });
        }
    }

    /**
     * Updates the in-memory fields for the given command type; the alert and center numbers are
     * also stored in the device's row, where the center number dialog reads them. For
     * SPEED, "0" clears the alert flag and the value, and any other number sets the flag to "1".
     * For VIBRATION, number is the command text itself.
     */
    private void updateTrackerData(String number, String type) {
        switch (type) {
            case "CENTER":
                centerNum = number;
                break;
            case "SOS":
                alertNum1 = number;
                break;
            case "SPEED":
                if (number.equals("0")) {
                    overSpeedAlert = "0";
                    overSpeedValue = "0";
                } else {
                    overSpeedAlert = "1";
                    overSpeedValue = number;
                }
                break;
            case "VIBRATION":
                if (number.equals("SENALM,ON,0#")) {
                    vibrationAlert = "1";
                } else {
                    vibrationAlert = "0";
                }
                break;
        }
        // Only the two number types are saved to Realm here; SPEED and VIBRATION change only the
        // cached fields.
        if (type.equals("CENTER") || type.equals("SOS")) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DeviceNumbersRealm numbers = realm.where(DeviceNumbersRealm.class).equalTo("deviceId", id).findFirst();
                        // The switch above has already put the new number into centerNum or
                        // alertNum1. A missing row is therefore created with it, with a null speed
                        // limit. Setting CENTER "9876543210" on a device without a row stores that
                        // center number and the cached alert number.
                        if (numbers == null) {
                            numbers = new DeviceNumbersRealm(id, centerNum, alertNum1, overSpeedAlert, vibrationAlert,
                                    overSpeedValue, null);
                        } else if (type.equals("CENTER")) {
                            numbers.setCenterNumber(number);
                        } else {
                            numbers.setAlertNumber(number);
                        }
                        realm.insertOrUpdate(numbers);
                    }
                });
            }
            // Reloaded so the alert, center and delete dialogs see the number that was just
            // stored.
            particularTrackerData = RealmManager.getInstance().getParticularInfoDevice(id);
        }

        CommonMethods.convertKmphToKnots(Double.parseDouble(overSpeedValue));
        if (trackerData.getPrevOdometer() != null && !trackerData.getPrevOdometer().isEmpty()) {
            trackerData.getPrevOdometer();
        }
        Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());
    }

    private void takeToHomePage() {
        // FLAG_ACTIVITY_NEW_TASK without the "tools" extra, unlike onBackPressed, so MainActivity
        // opens with its default content.
        Intent intent = new Intent(ConfigurationActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Prefix checks run before exact matches: "SOS,A,9876543210#" gives the alert success text,
     * while "SOS,D,1#" contains no prefix and reaches its own case. In this class it is called
     * only from SentReceiver, with "messageSuccess" or "error". The toast is skipped once the
     * activity is destroyed.
     */
    private void showToast(String message) {
        String toastMessage;

        if (message.contains("CENTER,A,")) {
            toastMessage = getString(R.string.toast_center_number_success);
        } else if (message.contains("SOS,A,")) {
            toastMessage = getString(R.string.toast_alert_num_success);
        } else if (message.contains("SPEED,ON,30,")) {
            toastMessage = getString(R.string.toast_overspeed_set_success_) + " " + overSpeedValue;
        } else {
            switch (message) {
                case "messageSuccess":
                    toastMessage = getString(R.string.toast_message_sent_successfully);
                    break;
                case "SPEED,OFF#":
                    toastMessage = getString(R.string.toast_overspeed_alert_remove_success);
                    break;
                case "SENALM,ON,0#":
                    toastMessage = getString(R.string.toast_vibration_on_success);
                    break;
                case "SENALM,OFF#":
                    toastMessage = getString(R.string.toast_vibration_off_success);
                    break;
                case "RESET#":
                    toastMessage = getString(R.string.toast_reboot_command_success);
                    break;
                case "SOS,D,1#":
                    toastMessage = getString(R.string.toast_alert_num_delete_success);
                    break;
                case "error":
                    toastMessage = getString(R.string.toast_something_wrong_try_again);
                    break;
                default:
                    toastMessage = getString(R.string.toast_request_sent_successfully);
                    break;
            }
        }

        if (!isDestroyed()) {
            Toast.makeText(mContext, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only if sendSmsViaMobile ran, so the null check avoids unregistering
        // a receiver that was never registered.
        if (sendBroadcastReceiver != null) {
            unregisterReceiver(sendBroadcastReceiver);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(TrackerData trackerData) {
        searchedVehicle.setText(trackerData.getName());
        this.trackerData = trackerData;
        id = trackerData.getDeviceid();
        if (trackerData.getMobile() != null) {
            mobile = trackerData.getMobile();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_mobile_no_not_available), Toast.LENGTH_SHORT).show();
        }

        Realm realm = Realm.getDefaultInstance();
        if (!realm.isClosed()) {
            particularTrackerData = RealmManager.getInstance().getParticularInfoDevice(id);

            if (particularTrackerData != null) {
                // Vibration counts as on when the stored flag is neither empty nor "0", so "1"
                // turns it on and "0" or "" turns it off.
                isVibrateAlertOn = !particularTrackerData.getVibrationAlert().isEmpty()
                        && !particularTrackerData.getVibrationAlert().equals("0");
                alertNum1 = particularTrackerData.getAlertNumber();
                centerNum = particularTrackerData.getCenterNumber();
                overSpeedAlert = String.valueOf(particularTrackerData.getOverspeedAlert());
                vibrationAlert = String.valueOf(particularTrackerData.getVibrationAlert());
                overSpeedValue = String.valueOf(particularTrackerData.getOverspeedValue());
            }
        }
        realm.close();
        handleOverspeedDialog();
    }

    /**
     * A non-empty stored limit opens the dialog in its "off" mode with that limit filled in; an
     * empty one opens the "on" mode with "0". Without a stored row, only a toast is shown.
     */
    private void handleOverspeedDialog() {

        if (particularTrackerData != null) {
            String speedLimit = overSpeedValueFunction(particularTrackerData);
            if (!speedLimit.isEmpty()) {
                String title = getString(R.string.alert_speed_off_title);
                showAlertDialogForOverSpeed(title, "SPEED", speedLimit);
            } else {
                String title = getString(R.string.alert_speed_on_title);
                showAlertDialogForOverSpeed(title, "SPEED", "0");
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_tracker_data_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives "SMS_SENT" broadcasts and reads the sender's result code. RESULT_OK shows the sent
     * message and every other code shows the error text; each outcome then returns to
     * MainActivity.
     */
    class SentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent in) {
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    showToast("messageSuccess");
                    takeToHomePage();
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    showToast("error");
                    takeToHomePage();
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    showToast("error");
                    takeToHomePage();
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    showToast("error");
                    takeToHomePage();
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    showToast("error");
                    takeToHomePage();
                    break;
                default:
                    showToast("error");
                    takeToHomePage();
                    break;
            }
        }
    }
}
