/*
 * Shows the user's stored app preferences and lets them be changed, with SessionManager acting as
 * the single store that every screen element reads from in onCreate and writes back to from click
 * handlers bound by ButterKnife. Most changes are written at once. Language, marker animation,
 * password lock and notifications first pass through a confirmation or password dialog that either
 * saves the new state or sets the control back. Turning notifications on or off goes through a
 * network call whose reply decides the stored choice. Connectivity broadcasts arrive as
 * InternetStatus events between onStart and onStop and update SessionManager's internet flag,
 * which the notification switch and the call-credit fetch check. The five popup menus share one
 * mDropdown field, which each menu replaces when it opens.
 */
package app.vnp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MediaPlayerVibrator;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.networks.UserConfigRequestTask;
import app.vnp.receivers.NetworkReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Locale;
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

public class AppSettingsActivity extends AppCompatActivity {

    /**
     * Clicking this toggle always opens the password prompt, and every way out of that dialog
     * resets the checked state from the stored immobilise flag, so the tap's own flip never
     * persists unless the password matches.
     */
    @BindView(R.id.toggle_enablePassword)
    ToggleButton toggle_enablePassword;
    /**
     * The handler on the text_showMarkerLabel label saves this toggle's checked state as it
     * stands, with no confirmation.
     */
    @BindView(R.id.toggle_showMarkerLabel)
    ToggleButton mMarkerLabelToogle;
    @BindView(R.id.toggle_showMarkerCluster)
    ToggleButton mMarkerClusterToogle;
    @BindView(R.id.toggle_enableVoice)
    ToggleButton mVoiceNotificationToogle;
    @BindView(R.id.text_sortType)
    TextView text_sortType;
    @BindView(R.id.layout_appSettingsMain)
    LinearLayout mainLayout;
    @BindView(R.id.text_language)
    TextView text_language;
    @BindView(R.id.text_volumeLevel)
    TextView text_volumeLevel;
    @BindView(R.id.text_alertSoundplay)
    TextView text_alertSoundplay;
    /**
     * Several paths (no internet, a "No" in the confirmation dialog, a null token, a failed or
     * non-200 request) set this switch back so it keeps showing the stored notification choice.
     */
    @BindView(R.id.img_notiSwitch)
    ToggleButton mNotificationSwitch;
    @BindView(R.id.text_selectedTone)
    TextView mSelectedTone;
    @BindView(R.id.text_selectedDuration)
    TextView stopDurationReport;
    @BindView(R.id.img_vehicleColor)
    AppCompatImageView mVehicleColor;
    @BindView(R.id.languagePopup)
    LinearLayout languagePopup;
    @BindView(R.id.textSelectedFragment)
    TextView textSelectedFragment;
    @BindView(R.id.frontFragmentPopup)
    LinearLayout frontFragmentPopup;
    @BindView(R.id.text_callCreditLeft)
    TextView callCreditLeftText;
    @BindView(R.id.progress_callCredits)
    ProgressBar progressBar;
    @BindView(R.id.img_credits)
    AppCompatImageView img_credits;
    @BindView(R.id.layout_callCreditLeft)
    LinearLayout layout_callCreditLeft;
    @BindView(R.id.volumeLevelLayout)
    LinearLayout volumeLevelLayout;
    @BindView(R.id.text_markerType)
    TextView text_markerType;
    @BindView(R.id.text_appVersion)
    TextView appVersion;
    @BindView(R.id.toggle_enableMarkerAnimation)
    ToggleButton toggle_enableMarkerAnimation;
    @BindView(R.id.ic_playSound)
    AppCompatImageView ic_playSound;
    @BindView(R.id.toggleDarkTheme)
    ToggleButton toggleDarkTheme;
    /**
     * Stays false until the credit count is on screen, either from the network callback in
     * getCallCount or from the cached value when offline; getMoreCredits checks it so the credits
     * screen cannot open while the spinner is still showing.
     */
    private boolean isCreditsUpdated;

    private SessionManager mSessionManager;
    /**
     * Holds the language code picked in the language popup until saveSettings and
     * setLanguagePreference read it. Every popup item writes a code here before saveSettings runs,
     * so the initial value is never the one that gets saved.
     */
    private String selectedLanguage = "English";
    private Context mContext;
    AudioManager am;
    /**
     * Shared by all five popup menus. Each initiate...PopupWindow call replaces it, and each item
     * listener dismisses whatever popup this field refers to at click time.
     */
    private PopupWindow mDropdown = null;
    LayoutInflater mInflater;
    @BindView(R.id.viewDarkTheme)
    View viewDarkTheme;
    @BindView(R.id.layoutDarkTheme)
    LinearLayout layoutDarkTheme;
    /**
     * Read once in onCreate to pick the volume label; the volume popup changes the stream directly
     * and does not update this field.
     */
    int music_volume_level;
    private NetworkReceiver networkReceiver;
    /**
     * Device token from FirebaseInstanceId, read in onCreate; it can be null, and
     * showNotificationOnOffConfirmation checks that before using it to turn notifications on.
     */
    String token="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SessionManager must be ready before the theme check below, because the night mode
        // depends on its dark-theme flag.
        mSessionManager = SessionManager.getInstance(this);
        token = FirebaseInstanceId.getInstance().getToken();
        // The night mode is set before setContentView so the layout inflates with the chosen
        // theme; when provideThemeSwitch returns false the mode is left untouched and the
        // dark-theme row stays hidden.
        if (CommonMethods.provideThemeSwitch(AppSettingsActivity.this)){
            if (mSessionManager.isDarkThemeEnabled()){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }    else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        setContentView(R.layout.new_activity_app_settings);
        ButterKnife.bind(this);
        mContext = this;
        if (CommonMethods.provideThemeSwitch(AppSettingsActivity.this)){
            viewDarkTheme.setVisibility(View.VISIBLE);
            layoutDarkTheme.setVisibility(View.VISIBLE);
        }
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am!=null) {
            music_volume_level = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The thresholds match the levels the volume popup sets (5, 10, 15). For example, a
            // current volume of 3 gives low, 8 gives medium and 12 gives high.
            String value = music_volume_level <= 5 ? getString(R.string.low) : music_volume_level <= 10 ? getString(R.string.medium) : getString(R.string.high);
            if (!value.isEmpty())
                text_volumeLevel.setText(value);
        }
        mSelectedTone.setPaintFlags(mSelectedTone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //applying underline to text
        stopDurationReport.setPaintFlags(stopDurationReport.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Any code other than the five listed leaves text_language with its layout text.
        switch (mSessionManager.getLanguagePreference()) {
            case "en":
                text_language.setText(R.string.text_english);
                break;
            case "te":
                text_language.setText(R.string.text_telugu);
                break;
            case "gu":
                text_language.setText(R.string.text_gujrati);
                break;
            case "hi":
                text_language.setText(R.string.text_hindi);
                break;
            case "ta":
                text_language.setText(R.string.text_tamil);
                break;
        }
        // matches takes a regex, but these literals hold no special characters, so each test is
        // whole-string equality. An empty value or MAP_SCREEN gives "Map Screen", DASHBOARD gives
        // "Dashboard", and any other stored value, such as VEHICLE_SCREEN from the popup, gives
        // "Vehicles List Screen".
        if (!mSessionManager.getFragmentSelected().isEmpty()&&!mSessionManager.getFragmentSelected().matches("MAP_SCREEN")) {
            if (mSessionManager.getFragmentSelected().matches("DASHBOARD")) {
                textSelectedFragment.setText("Dashboard");
            }
            else
                textSelectedFragment.setText("Vehicles List Screen");
        }
        else
            textSelectedFragment.setText("Map Screen");


        // Each stored flag below is copied onto its toggle so that the first tap flips from the
        // saved state.
        if (mSessionManager.getNotificationChoice()) {
            mNotificationSwitch.setChecked(true);
        } else {
            mNotificationSwitch.setChecked(false);
        }

        if (mSessionManager.isMarkerLabelVisible()) {
            mMarkerLabelToogle.setChecked(true);
        } else {
            mMarkerLabelToogle.setChecked(false);
        }

        if (mSessionManager.shouldShowMarkerCluster(false)) {
            mMarkerClusterToogle.setChecked(true);
        } else {
            mMarkerClusterToogle.setChecked(false);
        }

        if (mSessionManager.shouldShowVoiceNotification()) {
            mVoiceNotificationToogle.setChecked(true);
        } else {
            mVoiceNotificationToogle.setChecked(false);
        }

        if (mSessionManager.isDarkThemeEnabled()) {
            toggleDarkTheme.setChecked(true);
        } else {
            toggleDarkTheme.setChecked(false);
        }


        // The number comes straight from storage with the minutes suffix added, for example "15"
        // followed by the mins string.
        stopDurationReport.setText(mSessionManager.getStopDurationReport() + getString(R.string.mins));

        // An empty stored URI means either silent or the system default, which the silent flag
        // tells apart. Otherwise the URI is resolved to a Ringtone and its title is shown; if that
        // lookup returns null, the label keeps its layout text.
        if (mSessionManager.getNotificationSoundUri().equals("")) {
            if (mSessionManager.isNotificationToneSilent())
                mSelectedTone.setText(getString(R.string.text_silent));
            else
                mSelectedTone.setText(getString(R.string.text_default));
        } else {
            Uri myUri = Uri.parse(mSessionManager.getNotificationSoundUri());
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, myUri);
            if (ringtone != null)
                mSelectedTone.setText(ringtone.getTitle(mContext));
        }



        // marker type
        switch (mSessionManager.getVehicleIconType()) {
            case 0:
                text_markerType.setText(getString(R.string.small));
                break;
            case 1:
                text_markerType.setText(R.string.medium);
                break;
            case 2:
                text_markerType.setText(getString(R.string.large));
                break;
            // Stored values 0, 1 and 2 are written by the vehicle icon popup; any other value
            // falls back to the default label.
            default:
                text_markerType.setText(getString(R.string.text_default));
                break;
        }

        // Sets the password toggle from the stored immobilise flag before any click can reach it.
        updateEnablePasswordUi();


        // When call credits are active and the device is online, a fresh count is fetched and the
        // spinner shows until the callback. When offline, the cached count is shown at once and
        // isCreditsUpdated is set, so the row is clickable without a network round trip.
        if (mSessionManager.isCallCreditActive()) {
            layout_callCreditLeft.setVisibility(View.VISIBLE);

            if (mSessionManager.isInternetAvailable())
                getCallCount();
            else {
                // The count and the "left" string are joined with no separator, for example 12
                // followed by the left text.
                callCreditLeftText.setText(mSessionManager.getCallCredits() + "" + getString(R.string.left));
                isCreditsUpdated = true;
                progressBar.setVisibility(View.GONE);
                img_credits.setVisibility(View.VISIBLE);
                callCreditLeftText.setVisibility(View.VISIBLE);
            }
        } else {
            layout_callCreditLeft.setVisibility(View.GONE);
        }

        // The sort popup stores 0 for default, 1 for name and 2 for last update; 0 and any unknown
        // value both show the default label.
        switch (mSessionManager.getVehicleListSortType()) {
            case 1:
                text_sortType.setText(getString(R.string.name));
                break;
            case 2:
                text_sortType.setText(getString(R.string.last_update));
                break;
            default:
                text_sortType.setText(getString(R.string.text_default));
                break;
        }

        toggle_enableMarkerAnimation.setChecked(mSessionManager.isSmoothAnimationEnabled());

        // app version
        showPackageVersion();
    }

    /**
     * Looks up this package's own versionName and shows it with a "v" prefix, for example "2.3"
     * becomes "v2.3". If the lookup throws, the exception is printed and the label keeps its
     * layout text.
     */
    private void showPackageVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            appVersion.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.text_testNotification)
    void onClickSendTestNotification() {
        // A test is sent only when the stored notification choice is on; the switch's current
        // state is not consulted.
        if (mSessionManager.getNotificationChoice()) {
            textNotifaction();
        } else {
            Toast.makeText(this, getString(R.string.enable_notification_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds its own OkHttp client with 120-second connect and read timeouts and a Retrofit
     * instance for this single request. It sends the bearer token, the stored GCM token and the
     * sender id. Only HTTP 200 counts as sent; any other status or a transport failure shows the
     * same retry toast. Retrofit on Android delivers these callbacks on the main thread, so the
     * toasts can be shown directly.
     */
    private void textNotifaction() {

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);
        Call<ResponseBody> call = api.textNotifaction(mSessionManager.getBearerToken(), mSessionManager.getGCMToken(), "SENDER_ID_PLACEHOLDER");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    Toast.makeText(mContext, getString(R.string.notification_send), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

            }
        });

    }

    @OnClick(R.id.text_enableAnimation)
    void onClickEnableAnimation() {

        // The title follows the toggle's current state: checked asks to enable the animation,
        // unchecked asks to disable it.
        String title = "";
        if (toggle_enableMarkerAnimation.isChecked())
            title = "Enable marker animation";
        else
            title = "Disable marker animation";
        // The dialog cannot be cancelled, so one of the two buttons always runs. "Yes" stores the
        // toggle's state. "No" flips the toggle once, back to its opposite state, and leaves the
        // stored value unchanged.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(getResources().getString(R.string.alert_are_you_sure))
                .setPositiveButton(getResources().getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSessionManager.setEnableSmoothAnimation(toggle_enableMarkerAnimation.isChecked());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toggle_enableMarkerAnimation.toggle();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.layout_callCreditLeft)
    public void getMoreCredits() {
        // Does nothing until the credit count has been shown, so a tap while the count is still
        // loading is ignored.
        if (isCreditsUpdated) {
            Intent mIntent = new Intent(AppSettingsActivity.this, CallCreditsActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }
    }

    /**
     * Hides the count and icon behind the spinner, then runs UserConfigRequestTask on the shared
     * thread pool executor instead of AsyncTask's default serial executor. The callback ignores
     * the result string: it builds the label from SessionManager.getCallCredits(), marks the
     * credits as updated and swaps the spinner back for the count.
     */
    private void getCallCount() {
        progressBar.setVisibility(View.VISIBLE);
        img_credits.setVisibility(View.GONE);
        callCreditLeftText.setVisibility(View.GONE);

        new UserConfigRequestTask(AppSettingsActivity.this, new AsyncDelegate() {
            @Override
            public void getResult(String result) {
                callCreditLeftText.setText(mSessionManager.getCallCredits() + "" + getString(R.string.left));
                isCreditsUpdated = true;
                progressBar.setVisibility(View.GONE);
                img_credits.setVisibility(View.VISIBLE);
                callCreditLeftText.setVisibility(View.VISIBLE);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @OnClick(R.id.text_selectedNotificationOptions)
    void onClickNotificationTypes() {
        Intent mIntent = new Intent(this, NotificationFilterActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);

    }

    @OnClick(R.id.toggle_enablePassword)
    void onClickEnablePassword() {
        showEnableDisablePasswordPromt();
    }

    /**
     * Uses the same prompt both to enable and to disable the lock; a correct password flips the
     * stored flag, whichever way it currently points. The dialog cannot be cancelled, so it closes
     * only through Cancel or a matching password. Cancel and a wrong password both reset the
     * toggle from storage; a wrong password leaves the dialog open for another try.
     */
    private void showEnableDisablePasswordPromt() {
        final Dialog dialog = new Dialog(this);
        // A transparent window background lets the custom layout supply its own visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password_prompt);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final AppCompatEditText editText = dialog.findViewById(R.id.edt_passwordPrompt);

        TextView titlePrompt = dialog.findViewById(R.id.text_passwordPromptTitle);
        TextView message = dialog.findViewById(R.id.text_passwordPromptMessage);


        dialog.findViewById(R.id.text_cancelPasswordPrompt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateEnablePasswordUi();
            }
        });

        dialog.findViewById(R.id.text_okPasswordPrompt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before it is compared with the stored password, so leading
                // or trailing spaces typed by the user do not cause a mismatch.
                if (mSessionManager.getPassword().equals(editText.getText().toString().trim())) {
                    dialog.dismiss();
                    mSessionManager.setImmobilisePasswordEnabled(!mSessionManager.isImmobilisePasswordEnabled());
                    updateEnablePasswordUi();
                } else {
                    // alert password was wrong
                    Toast.makeText(AppSettingsActivity.this, getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
                    updateEnablePasswordUi();
                }
            }
        });

        dialog.show();

    }

    private void updateEnablePasswordUi() {
        toggle_enablePassword.setChecked(mSessionManager.isImmobilisePasswordEnabled());
    }

    /**
     * Returns -1 for any text that is not a whole number, so the caller's "less than 5" check
     * rejects it along with small values. For example, "abc" gives -1 and "4" gives 4, both
     * rejected; "5" is accepted; "7.5" also gives -1.
     */
    private static long parseDuration(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @OnClick(R.id.layout_language)
    void onClickLanguageMenu() {
        initiatePopupWindow();
    }


    @OnClick(R.id.idTestVersion)
    public void onClickFragmentLayout() {
        initiateFragmentSelectionPopupWindow();
    }


    @OnClick(R.id.volumeLevelLayout)
    void onClickVolumeLayout() {
        initiateVolumePopupWindow();
    }

    @OnClick(R.id.text_selectTone)
    void onClickSelectTone() {
            // Opens the system ringtone picker for notification sounds, with the stored URI
            // preselected. Request code 1 is the code onActivityResult checks for.
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(mSessionManager.getNotificationSoundUri()));
            startActivityForResult(intent, 1);
    }


    @OnClick(R.id.text_textNotiOnOff)
    void onClickNotificationSwitch() {
        // When offline, the tap's flip is undone at once and a toast explains why. When online,
        // the switch's new state is passed on to be confirmed.
        if (mSessionManager.isInternetAvailable()) {
            showNotificationOnOffConfirmation(mNotificationSwitch.isChecked());
        } else {
            if (mNotificationSwitch.isChecked())
                mNotificationSwitch.setChecked(false);
            else
                mNotificationSwitch.setChecked(true);
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.text_showMarkerLabel)
    void onClickShowMarkerLabel() {
        // The marker label, cluster and voice settings are saved straight from their toggles with
        // no confirmation and no network call.
        mSessionManager.setIsMarkerLabelVisible(mMarkerLabelToogle.isChecked());
    }

    @OnClick(R.id.text_showMarkerCluster)
    void onClickShowMarkerCluster() {
        mSessionManager.setShowMarkerCluster(mMarkerClusterToogle.isChecked());
    }

    @OnClick(R.id.text_enableVoice)
    void onClickShowVoiceNotification() {
        mSessionManager.setShowVoiceNotification(mVoiceNotificationToogle.isChecked());
    }

    @OnClick(R.id.text_darkTheme)
    void onClickToggleDarkTheme() {
        // The flag is saved first, then this activity finishes and restarts from its own intent
        // with no animation; the new instance's onCreate reads the flag and sets the night mode
        // before inflating.
        mSessionManager.setDarkThemeEnabled(toggleDarkTheme.isChecked());
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        startActivity(intent);

    }

    @OnClick(R.id.text_geofences)
    void onClickShowHideGeofences() {
        Intent mIntent = new Intent(this, ShowHIdeGeofenceActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }


    /**
     * Opens a cancellable dialog whose hint shows the current value. Save rejects empty input and
     * any value below 5 (non-numbers count as -1), each with its own toast, and keeps the dialog
     * open. Otherwise it stores the trimmed text and refreshes the label by reading the value back
     * from SessionManager.
     */
    @OnClick(R.id.text_duration)
    void onClickDurationLimit() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_stop_duration_report);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final EditText editText = dialog.findViewById(R.id.edt_stopDurationUpdateReport);
        editText.setHint(mSessionManager.getStopDurationReport() + getString(R.string.mins));

        dialog.findViewById(R.id.btn_updateStopDurationSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals(""))
                    Toast.makeText(AppSettingsActivity.this, getString(R.string.toast_field_cannot_be_empty), Toast.LENGTH_SHORT).show();
                else if (parseDuration(editText.getText().toString().trim()) < 5)
                    Toast.makeText(AppSettingsActivity.this, getString(R.string.toast_duration_more_than_five_mins), Toast.LENGTH_SHORT).show();
                else {
                    mSessionManager.saveStopDurationReport(editText.getText().toString().trim());
                    stopDurationReport.setText(mSessionManager.getStopDurationReport() + getString(R.string.mins));
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.btn_updateStopDurationCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Records whether the alert sound was started from this screen, so each tap on the row
     * alternates between start and stop.
     */
    boolean play = false;
    @OnClick(R.id.layout_alertSound)
    public void playSound() {
        // The icon shows the action the next tap will take: pause while playing, play while
        // stopped.
        if (play) {
            play = false;
            ic_playSound.setImageResource(R.drawable.ic_play);
            MediaPlayerVibrator.getInstance(this).stop();
        } else {
            ic_playSound.setImageResource(R.drawable.ic_pause);
            MediaPlayerVibrator.getInstance(this).start(false);
            play = true;
        }
    }

    @OnClick(R.id.text_vehicleColorSelect)
    void onClickVehicleColor() {
        Intent changeVehicleColorIntent = new Intent(mContext, ChangeVehicleColorActivity.class);
        startActivity(changeVehicleColorIntent);
    }

    /**
     * Does not call super. It launches MainActivity with fragmentFlag set to "tools" and
     * FLAG_ACTIVITY_NEW_TASK, and does not finish this activity here.
     */
    @Override
    public void onBackPressed() {

        Intent mIntent = new Intent(this, MainActivity.class);
        mIntent.putExtra("fragmentFlag", "tools");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }


    @Override
    protected void onStart() {

        super.onStart();
        // Runs in onStart rather than onCreate, so the preview also refreshes when the user comes
        // back from ChangeVehicleColorActivity. The first argument is the colour used when no
        // online colour is stored (0).
        setPreviewColor(Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());

        // EventBus throws if the same subscriber registers twice. Pairing this with the unregister
        // in onStop keeps exactly one registration for each start/stop cycle, and the same pairing
        // applies to the connectivity receiver.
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

    /**
     * Handles only the ringtone picker result (request code 1 with RESULT_OK). A null URI is the
     * picker's silent choice and is stored as silent with an empty URI. A URI containing
     * "settings", as the system default-sound URIs do, is stored as empty with the silent flag
     * off, which onCreate shows as default. Any other URI is stored and its title is shown up to
     * the first dot, so "chime.ogg" becomes "chime".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (resultCode == RESULT_OK && requestCode == 1) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri != null) {
                    if(uri.toString().contains("settings")){
                        mSessionManager.setNotificationSoundUri("");
                        mSessionManager.setNotificationToneSilent(false);
                        mSelectedTone.setText(getString(R.string.text_default));
                    }else {
                        mSessionManager.setNotificationToneSilent(false);
                        mSessionManager.setNotificationSoundUri(uri.toString());
                        String name = RingtoneManager.getRingtone(this, uri).getTitle(this);
                        if (name.contains(".")) {
                            name = name.substring(0, name.indexOf("."));
                        }
                        mSelectedTone.setText(name);
                    }
                } else {
                    mSessionManager.setNotificationToneSilent(true);
                    mSessionManager.setNotificationSoundUri("");
                    mSelectedTone.setText(getString(R.string.text_silent));
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delivered on the main thread; it only copies the connectivity state into SessionManager,
     * where the notification switch and the credit fetch read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    /**
     * isChecked is the switch's state after the tap, that is, the state the user wants.
     */
    private void showNotificationOnOffConfirmation(final boolean isChecked) {
        android.app.AlertDialog.Builder mAlertBuilder = new android.app.AlertDialog.Builder(this);
        // The dialog cannot be dismissed without a button, so the switch is always either
        // confirmed or set back.
        mAlertBuilder.setCancelable(false);

        if (isChecked) {
            mAlertBuilder.setTitle(R.string.alert_title_noti_on);
            mAlertBuilder.setMessage(getString(R.string.alert_are_you_sure));
        } else {
            mAlertBuilder.setTitle(R.string.alert_title_noti_off);
            // Turning notifications off shows an extra warning message above the usual
            // confirmation question.
            mAlertBuilder.setMessage(getString(R.string.alert_msg_noti_off) + "\n\n" + getString(R.string.alert_are_you_sure));
        }

        mAlertBuilder.setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isChecked) {
                    // With a null token there is nothing to register. The switch is turned back
                    // off and the method returns before the choice is stored.
                    if (token != null) {
                        newNotificationRequestOn(token);
                    } else {
                        mNotificationSwitch.setChecked(false);
                        Toast.makeText(mContext, getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // An empty token is what the server request uses to mean "turn off"; the reply
                    // handler checks for the same empty string.
                    newNotificationRequestOn("");
                }
                // The choice is written as soon as a request is sent, before the server replies. On a
                // 200 it is written again from whether the token sent was empty. On failure only
                // the switch is changed back.
                mSessionManager.setNotificationChoice(isChecked);
            }
        });

        mAlertBuilder.setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining puts the switch back to the opposite of the state that was asked for.
                if (isChecked)
                    mNotificationSwitch.setChecked(false);
                else mNotificationSwitch.setChecked(true);
            }
        });
        android.app.AlertDialog mAlert = mAlertBuilder.create();
        mAlert.show();
    }


    /**
     * Registers or clears this device's notification token on the server by sending the user
     * config id with a map of device details. The payload has device_details (manufacturer, model,
     * androidVersion, sdk, app_version, deviceType), device_token and device_type. A
     * non-cancellable progress dialog blocks input until the reply, and the client uses 45-second
     * timeouts.
     */
    private void newNotificationRequestOn(final String gcmToken) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Used as app_version only if the package lookup below fails.
        String versionName = "1";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> deviceDetails = new HashMap<>();
        deviceDetails.put("manufacturer", android.os.Build.MANUFACTURER);
        deviceDetails.put("model", android.os.Build.MODEL);
        deviceDetails.put("androidVersion", Build.VERSION.RELEASE);
        deviceDetails.put("sdk", Build.VERSION.SDK_INT);
        deviceDetails.put("app_version", versionName);
        deviceDetails.put("deviceType", "ANDROID");
        params.put("device_details", deviceDetails);
        params.put("device_token", gcmToken);
        params.put("device_type", "ANDROID");

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);
        Call<ResponseBody> call = api.configresponce(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is dismissed only while it is still showing and the activity
                // is not destroyed, so a late reply does not touch a dialog whose window is gone.
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
                if (response.code() == 200) {
                    // A 200 stores the choice as on only when a non-empty token was sent,
                    // overwriting the value written when the request started.
                    mSessionManager.setNotificationChoice(!gcmToken.isEmpty());
                    // When turning off, the local Firebase token is deleted on a separate thread;
                    // any exception there is printed and ignored, and the toast does not wait for
                    // it.
                    if (gcmToken.equals("")){         new Thread(() -> {
                        try {
                            FirebaseMessaging.getInstance().deleteToken();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }).start();
                        Toast.makeText(mContext, getString(R.string.toast_notification_turned_off), Toast.LENGTH_SHORT).show();}
                    else {
                        // The token just registered is saved so that the test notification call
                        // sends this same value.
                        mSessionManager.saveGCMToken(gcmToken);
                        Toast.makeText(mContext, getString(R.string.toast_notification_turned_on), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On a non-200 reply the switch returns to its state before the request: on if
                    // this was a turn-off request, off if it was a turn-on request.
                    if (gcmToken.equals(""))
                        mNotificationSwitch.setChecked(true);
                    else
                        mNotificationSwitch.setChecked(false);
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
                // Same revert as for a non-200 reply, written as one expression: an empty token
                // means the switch goes back on.
                mNotificationSwitch.setChecked(gcmToken.equals(""));
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the language menu. An item for the language already stored only closes the menu. Any
     * other item sets selectedLanguage and opens the saveSettings confirmation, then closes the
     * menu. The five codes used here match the five cases in onCreate.
     */
    private void initiatePopupWindow() {
        try {

            mInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View mLayout = mInflater.inflate(R.layout.popup_window, null);

            TextView english = mLayout.findViewById(R.id.english);
            TextView hindi = mLayout.findViewById(R.id.hindi);
            TextView gujrati = mLayout.findViewById(R.id.gujrati);
            TextView telugu = mLayout.findViewById(R.id.telugu);
            TextView tamil = mLayout.findViewById(R.id.tamil);

            english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.getLanguagePreference().matches("en")) {
                        mDropdown.dismiss();
                    } else {
                        selectedLanguage = "en";
                        saveSettings();
                        mDropdown.dismiss();
                    }
                }
            });
            hindi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.getLanguagePreference().matches("hi")) {
                        mDropdown.dismiss();
                    } else {
                        selectedLanguage = "hi";
                        saveSettings();
                        mDropdown.dismiss();
                    }
                }
            });

            gujrati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.getLanguagePreference().matches("gu")) {
                        mDropdown.dismiss();
                    } else {
                        selectedLanguage = "gu";
                        saveSettings();
                        mDropdown.dismiss();
                    }
                }
            });

            telugu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.getLanguagePreference().matches("te")) {
                        mDropdown.dismiss();
                    } else {
                        selectedLanguage = "te";
                        saveSettings();
                        mDropdown.dismiss();
                    }
                }
            });

            tamil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionManager.getLanguagePreference().matches("ta")) {
                        mDropdown.dismiss();
                    } else {
                        selectedLanguage = "ta";
                        saveSettings();
                        mDropdown.dismiss();
                    }
                }
            });

            // get a measure specification
            mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            // create a popup window with the intrinsic width and height
            mDropdown = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);


            // set the popupwindow background
            Drawable background = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);

            // The menu is placed under the language row, offset 5 pixels right and 5 pixels down.
            mDropdown.showAsDropDown(languagePopup, 5, 5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the start screen choice at once with no confirmation. The three stored values are
     * DASHBOARD, MAP_SCREEN and VEHICLE_SCREEN, and onCreate maps each back to its label.
     */
    private void initiateFragmentSelectionPopupWindow() {
        try {

            mInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View mLayout = mInflater.inflate(R.layout.popup_fragment_selection, null);

            TextView mapScreen = mLayout.findViewById(R.id.mapScreen);
            TextView listVehicles = mLayout.findViewById(R.id.listVehicles);
            TextView dashboard = mLayout.findViewById(R.id.dashboard);
            dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSessionManager.setFragmentSelected("DASHBOARD");
                    textSelectedFragment.setText("Dashboard");
                    mDropdown.dismiss();
                }
            });
            mapScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSessionManager.setFragmentSelected("MAP_SCREEN");
                    textSelectedFragment.setText("Map Screen");
                    mDropdown.dismiss();
                }
            });

            listVehicles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSessionManager.setFragmentSelected("VEHICLE_SCREEN");
                    textSelectedFragment.setText("Vehicles List  Screen");
                    mDropdown.dismiss();
                }
            });

            mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            mDropdown = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);


            Drawable background = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);

            mDropdown.showAsDropDown(frontFragmentPopup, 5, 5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the music stream to 5, 10 or 15, the same levels onCreate's thresholds map to low,
     * medium and high. FLAG_SHOW_UI shows the system volume bar as the level changes. Nothing is
     * stored in SessionManager; the label is read back from the stream the next time onCreate
     * runs.
     */
    private void initiateVolumePopupWindow() {
        try {

            mInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View mLayout = mInflater.inflate(R.layout.popup_window_volume, null);

            TextView lowVolume = mLayout.findViewById(R.id.lowVolume);
            TextView mediumVolume = mLayout.findViewById(R.id.mediumVolume);
            TextView highVolume = mLayout.findViewById(R.id.highVolume);

            lowVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, AudioManager.FLAG_SHOW_UI);
                    text_volumeLevel.setText(getString(R.string.low));
                    mDropdown.dismiss();
                }
            });

            mediumVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 10, AudioManager.FLAG_SHOW_UI);
                    text_volumeLevel.setText(getString(R.string.medium));
                    mDropdown.dismiss();
                }
            });

            highVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 15, AudioManager.FLAG_SHOW_UI);
                    text_volumeLevel.setText(getString(R.string.high));
                    mDropdown.dismiss();
                }
            });

            mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            mDropdown = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);


            Drawable background = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);

            mDropdown.showAsDropDown(volumeLevelLayout, 5, 5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * "Yes" updates the language label and applies the locale. "No" only closes the dialog, so
     * selectedLanguage keeps the rejected code but nothing is saved or applied.
     */
    private void saveSettings() {
        android.app.AlertDialog.Builder mAlertBuilder = new android.app.AlertDialog.Builder(mContext);
        mAlertBuilder.setTitle(getString(R.string.xml_set_language_preference));
        mAlertBuilder.setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (selectedLanguage.matches("en")) {
                    text_language.setText(R.string.text_english);
                } else if (selectedLanguage.matches("hi")) {
                    text_language.setText(R.string.text_hindi);
                } else if (selectedLanguage.matches("ta")) {
                    text_language.setText(R.string.text_tamil);
                } else if (selectedLanguage.matches("te")) {
                    text_language.setText(R.string.text_telugu);
                } else if (selectedLanguage.matches("gu")) {
                    text_language.setText(R.string.text_gujrati);
                }
                setLanguagePreference();
                dialog.dismiss();
            }
        });
        mAlertBuilder.setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog mAlert = mAlertBuilder.create();
        mAlert.show();
    }

    /**
     * Sets the JVM default locale and the base context's resource configuration to the chosen
     * code, stores the code, then starts MainActivity so that its screens load strings in the new
     * language. This activity is not finished here.
     */
    private void setLanguagePreference() {
        Locale mLocale = new Locale(selectedLanguage);
        Locale.setDefault(mLocale);
        Configuration mConfiguration = new Configuration(getResources().getConfiguration());
        mConfiguration.setLocale(mLocale);
        getBaseContext().getResources().updateConfiguration(mConfiguration,
                getResources().getDisplayMetrics());


        mSessionManager.saveLanguagePreference(selectedLanguage);

        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Draws ic_color_icon into a bitmap and replaces every pixel of the fixed source colour with
     * the stored online colour, or with previewColor when the stored colour is 0. onStart passes
     * that same fixed colour as previewColor, so with nothing stored the icon keeps its original
     * colour.
     */
    private void setPreviewColor(int previewColor, int onlineColor) {

        Drawable drawable = getResources().getDrawable(R.drawable.ic_color_icon);
        Bitmap bitmap;
        if (onlineColor == 0) {
            bitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(drawable), Color.parseColor("#FF0FAF84"), previewColor);
        } else {
            bitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(drawable), Color.parseColor("#FF0FAF84"), onlineColor);
        }

        mVehicleColor.setImageBitmap(bitmap);
    }



    @OnClick(R.id.layout_sortBy)
    void onClickSortLayout() {
        initiateVehicleListSortPopupWindow();
    }

    @OnClick(R.id.layout_vehicleIcon)
    void onClickMarkerSizeLayout() {
        initiateVehicleIconPopupWindow();
    }

    /**
     * Reuses the volume popup layout, relabels its three items Default, Name and Last update, and
     * stores 0, 1 and 2 to match the sort switch in onCreate. The menu opens at the bottom of
     * mainLayout instead of under its row, and outside touches close it.
     */
    private void initiateVehicleListSortPopupWindow() {
        try {

            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View mLayout = mInflater.inflate(R.layout.popup_window_volume, null);

            final TextView lowVolume = mLayout.findViewById(R.id.lowVolume);
            final TextView mediumVolume = mLayout.findViewById(R.id.mediumVolume);
            final TextView highVolume = mLayout.findViewById(R.id.highVolume);

            lowVolume.setText(getString(R.string.text_default));
            mediumVolume.setText(getString(R.string.name));
            highVolume.setText(getString(R.string.last_update));

            lowVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_sortType.setText(lowVolume.getText().toString());
                    mSessionManager.saveVehicleListSortType(0);
                    mDropdown.dismiss();
                }
            });

            mediumVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_sortType.setText(mediumVolume.getText().toString());
                    mSessionManager.saveVehicleListSortType(1);
                    mDropdown.dismiss();
                }
            });

            highVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_sortType.setText(highVolume.getText().toString());
                    mSessionManager.saveVehicleListSortType(2);
                    mDropdown.dismiss();
                }
            });

            mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            mDropdown = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);


            Drawable background = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);

            mDropdown.setClippingEnabled(true);
            mDropdown.setOutsideTouchable(true);
            mDropdown.showAtLocation(mainLayout, Gravity.BOTTOM, mainLayout.getWidth(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses the volume popup layout again, relabelled Small, Medium and Large. It stores 0, 1 and
     * 2, which onCreate's marker-type switch turns back into the same labels.
     */
    private void initiateVehicleIconPopupWindow() {
        try {

            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View mLayout = mInflater.inflate(R.layout.popup_window_volume, null);

            final TextView lowVolume = mLayout.findViewById(R.id.lowVolume);
            final TextView mediumVolume = mLayout.findViewById(R.id.mediumVolume);
            final TextView highVolume = mLayout.findViewById(R.id.highVolume);

            lowVolume.setText(getString(R.string.small));
            mediumVolume.setText(getString(R.string.medium));
            highVolume.setText(getString(R.string.large));

            lowVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_markerType.setText(lowVolume.getText().toString());
                    mSessionManager.saveVehicleIconType(0);
                    mDropdown.dismiss();
                }
            });

            mediumVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_markerType.setText(mediumVolume.getText().toString());
                    mSessionManager.saveVehicleIconType(1);
                    mDropdown.dismiss();
                }
            });

            highVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_markerType.setText(highVolume.getText().toString());
                    mSessionManager.saveVehicleIconType(2);
                    mDropdown.dismiss();
                }
            });

            mLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            mDropdown = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);


            Drawable background = getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(background);

            mDropdown.setClippingEnabled(true);
            mDropdown.setOutsideTouchable(true);
            mDropdown.showAtLocation(mainLayout, Gravity.BOTTOM, mainLayout.getWidth(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
