/*
 * Shows a list of menu labels as rows, giving each row an icon and a click action chosen by
 * comparing the label text with localized strings and two fixed English labels. A click either
 * opens a screen with an Intent, asks to confirm logout, or shows a "coming soon" toast for labels
 * with no action. A confirmed logout posts device details to a logout endpoint; on success it
 * wipes local session data but keeps the language and parking-mode settings, clears Realm,
 * Firebase and the Glide disk cache, and then hands off to CommonMethods. A second chain, from
 * deleteSessionRequest to logoutFunction, does a similar clean-up and then opens the login screen.
 * These request callbacks share the progressDialog field.
 */
package app.vnp.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.ConfigurationActivity;
import app.vnp.activity.GeofenceActivity;
import app.vnp.activity.LoadUnloadActivity;
import app.vnp.activity.LoadUnloadVehicleListActivity;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.NewDashboardActivity;
import app.vnp.activity.PoiListActivity;
import app.vnp.activity.RoadSideListActivity;
import app.vnp.activity.SubscriptionsActivity;
import app.vnp.activity.UsersActivity;
import app.vnp.activity.VehicleListActivity;
import app.vnp.activity.live_streaming.StreamVehicleListActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.FirebaseHandler;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.LoginSessionResponse;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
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
 * Rows follow the order of menuList, one row per label; a label's position in the list decides
 * nothing except where it appears.
 */
public class ToolsMenuAdapter extends RecyclerView.Adapter<ToolsMenuAdapter.ViewHolder> {

    private ArrayList<String> menuList;
    private Context mContext;
    /**
     * Session store, taken from the context at construction. Click handlers and the logout
     * callbacks read and write it.
     */
    private SessionManager mSessionManager;
    /**
     * Created and shown only in deleteSessionRequest. Every response handler therefore checks it
     * for null and for isShowing before dismissing it.
     */
    private ProgressDialog progressDialog;

    public ToolsMenuAdapter(Context context, ArrayList<String> menuList) {
        this.mContext = context;
        this.menuList = menuList;
        this.mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_tools_menu,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String menuText = menuList.get(position);
        // Icon and click listener are both set again on every bind, because holders are recycled.
        // The new listener replaces the old one, so a reused row never keeps the action of its
        // previous label.
        updateUI(menuText, holder);
        onClickHandler(menuText, holder);
    }

    /**
     * Checks the label against each known text in order, and the first match sets the icon. A
     * label with no branch here, such as the overspeed calibration entry, does not change the
     * image, so the row keeps the layout default or the icon from its last use.
     */
    private void updateUI(String menuText, ViewHolder holder) {
        holder.toolsText.setText(menuText);

        if (menuText.equals(mContext.getString(R.string.text_manage_vehicles))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_manage_vehicles);
        } else if (menuText.equals(mContext.getString(R.string.text_manage_geofences))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_geofence_green);
        } else if (menuText.equals(mContext.getString(R.string.text_sms_commands_))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_sms_commands);
        } else if (menuText.equals(mContext.getString(R.string.text_manage_subscription))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_manage_subscription);
        } else if (menuText.equals(mContext.getString(R.string.xml_app_settings))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_setting_green);
        } else if (menuText.equals(mContext.getString(R.string.text_load_unload))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_load_unload_new);
        } else if (menuText.equals(mContext.getString(R.string.text_live_streaming))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_streaming);
        } else if (menuText.equals(mContext.getString(R.string.xml_logout))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_logout);
        } else if (menuText.equals("Roadside Assistance")) {
            holder.toolsIcon.setImageResource(R.drawable.ic_rsa);
        } else if (menuText.equals(mContext.getString(R.string.dashboard))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_dashboard);
        } else  if (menuText.equals(mContext.getString(R.string.admin))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_admin_panel);
        } else if (menuText.equals(mContext.getString(R.string.poi))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_poi);
        } else if (menuText.equals("Users")) {
            holder.toolsIcon.setImageResource(R.drawable.ic_profile);
        }
    }

    private void onClickHandler(String menu, ViewHolder holder) {
        holder.mainView.setOnClickListener(view -> {
            // Stays null for logout and for any label that matches no branch. The checks after the
            // chain use that to choose the dialog or the toast.
            Intent intent = null;
            if (menu.equals(mContext.getString(R.string.text_manage_vehicles))) {
                intent = new Intent(mContext, VehicleListActivity.class);
                // Only this entry sets the session's from-fragment flag before starting
                // VehicleListActivity.
                mSessionManager.setFromFragment(true);
            } else if (menu.equals(mContext.getString(R.string.text_manage_geofences))) {
                intent = new Intent(mContext, GeofenceActivity.class);
            } else if (menu.equals(mContext.getString(R.string.poi))) {
                intent = new Intent(mContext, PoiListActivity.class);
            } else if (menu.equals(mContext.getString(R.string.text_overspeed_calibration))) {
                intent = new Intent(mContext, ConfigurationActivity.class);
            } else if (menu.equals(mContext.getString(R.string.text_manage_subscription)))
                intent = new Intent(mContext, SubscriptionsActivity.class);
            else if (menu.equals(mContext.getString(R.string.xml_app_settings)))
                intent = new Intent(mContext, AppSettingsActivity.class);
            else if (menu.equals(mContext.getString(R.string.text_load_unload))) {
                // Resumes the running load/unload screen only when a device id is saved and the
                // stopwatch runs. Otherwise the saved id is reset to 0 and the vehicle picker
                // opens. For example, id 0 with the stopwatch running still goes to the picker.
                if (mSessionManager.getLoadingDeviceId() != 0 && mSessionManager.isStopWatchRunning()) {
                    intent = new Intent(mContext, LoadUnloadActivity.class);
                } else {
                    mSessionManager.saveLoadingDeviceId(0);
                    intent = new Intent(mContext, LoadUnloadVehicleListActivity.class);
                }
            }
            else if (menu.equals(mContext.getString(R.string.text_live_streaming)))
                intent = new Intent(mContext, StreamVehicleListActivity.class);
            else if (menu.equals("Roadside Assistance")) {
                intent = new Intent(mContext, RoadSideListActivity.class);
            } else if (menu.equals(mContext.getString(R.string.dashboard))) {
                intent = new Intent(mContext, NewDashboardActivity.class);
            } else  if (menu.equals(mContext.getString(R.string.admin))) {
                // Builds "username:password", Base64-encodes it with NO_WRAP so no line break
                // enters the URL, and appends it to the white-label base URL as the basic
                // parameter. For example, "a:b" becomes "YTpi". ACTION_VIEW hands the URL to
                // whatever app handles web links.
                String credentials = mSessionManager.getUsername() + ":" + mSessionManager.getPassword();
                final String basicAuth = Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                String url = mContext.getResources().getString(R.string.whitelabel_url) +
                        "v1/auth/login?menu=true&url=/app/admin/manage&basic=" + basicAuth;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else if (menu.equals("Users")) {
                intent = new Intent(mContext, UsersActivity.class);
            }

            if (intent != null) {
                // NEW_TASK lets startActivity succeed when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (menu.equals(mContext.getString(R.string.xml_logout))){
                askToLogout();
            }
            else {
                // Fallback for every label with no action, including texts that differ only
                // slightly from a known one.
                Toast.makeText(mContext ,
                        mContext.getString(R.string.toast_feature_coming_soon), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only the positive button starts the logout request, and cancel just closes the dialog.
     * AlertDialog needs a window token, so mContext must be an Activity for show to work.
     */
    private void askToLogout() {

        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.xml_logout))
                .setMessage(mContext.getString(R.string.alert_are_you_sure))
                .setPositiveButton(mContext.getString(R.string.alert_btn_ok), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    newLogoutFunction();
                })
                .setNegativeButton(mContext.getString(R.string.alert_btn_cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create().show();
    }

    /**
     * Sends the logout request with a bearer token. Local data is wiped only when the server
     * answers 200 or 404. Any other code, a network failure or a timeout leaves the session
     * untouched and shows a retry toast.
     */
    private void newLogoutFunction() {

        String versionName;
        try {
            // The installed app's version name goes into the request. If the package lookup fails,
            // "1" is sent instead.
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1";
        }

        // Gson serializes this nested map as a JSON object, with device_details as an inner object
        // and an empty device_token string.
        HashMap<String, Object> logoutBody = new HashMap<>();

        HashMap<String, Object> deviceDetails = new HashMap<>();
        deviceDetails.put("manufacturer", Build.MANUFACTURER);
        deviceDetails.put("model", Build.MODEL);
        deviceDetails.put("androidVersion", Build.VERSION.RELEASE);
        deviceDetails.put("sdk", Build.VERSION.SDK_INT);
        deviceDetails.put("app_version", versionName);
        deviceDetails.put("deviceType", "ANDROID");

        logoutBody.put("device_details", deviceDetails);
        logoutBody.put("device_token", "");

        // Read before the request because clearSharedPref in the callback erases them. They are
        // written back right after the clear.
        String previousLanguageToSave = mSessionManager.getLanguagePreference();
        boolean isParkingOpenedToSave = mSessionManager.isParkingModeOpened();


        // Uses its own client with 45-second read and connect timeouts instead of
        // RetrofitGenerator. The base URL ends with "/", which Retrofit requires so relative
        // endpoint paths resolve beneath it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // Bearer token and user config id are taken from the session before it is cleared, so the
        // call still carries them.
        Call<ResponseBody> deleteSessionCall = request.logOut(mSessionManager.getBearerToken(), mSessionManager.getUserConfigId(), logoutBody);
        deleteSessionCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // 200 and 404 both lead to the full local clean-up. For example, a 500 goes to the
                // else branch and the user stays logged in.
                if (response.code() == 200 || response.code() == 404) {

                    // Order matters: clear everything first, then restore the parking flag and
                    // language saved above, and mark the next login as not a new complete login.
                    mSessionManager.clearSharedPref();
                    mSessionManager.setParkingModeOpen(isParkingOpenedToSave);
                    mSessionManager.setIsNewCompleteLogin(false);
                    mSessionManager.saveLanguagePreference(previousLanguageToSave);

                    // Turns notifications off and drops all cached Realm data and the Firebase
                    // helper instance, so the next user starts empty.
                    mSessionManager.setNotificationChoice(false);
                    RealmManager.getInstance().deleteAllRealm();
                    FirebaseHandler.getInstance(mContext).clearInstance();

                    // Runs on a background thread because Glide's clearDiskCache must not run on
                    // the main thread. Token deletion is asynchronous, and its listener only logs.
                    Thread thread = new Thread(() -> {
                        try {
                            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    Log.e("FCM Token", "Deleted");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Glide.get(mContext).clearDiskCache();
                    });
                    thread.start();

                    // Called right after the thread starts, so the cache clearing may still be
                    // running when this hand-off happens.
                    CommonMethods.logoutFunction(mContext);
                } else {
                    Toast.makeText(mContext ,
                            mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext ,
                        mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * Shows a non-cancelable wait dialog, then asks the server to delete the session named by the
     * stored login cookie, using basic auth built from the stored credentials. A 200, 204 or 401
     * moves on to logoutFunction and leaves the dialog showing for that call to dismiss. Other
     * codes and failures dismiss the dialog and show a retry toast.
     */
    private void deleteSessionRequest(){
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestInterface deleteSessionRequest = RetrofitGenerator.createWithAuthentication(RequestInterface.class,
                mSessionManager.getUsername(),
                mSessionManager.getPassword());

        deleteSessionRequest.deteteSessionRequest(mSessionManager.getLoginCookie()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 401 counts as done along with 200 and 204, so a session the server already
                // rejects still leads to the local logout.
                if (response.code() == 200 || response.code() == 204 || response.code() == 401) {
                    logoutFunction();
                } else {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(mContext ,
                            mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext ,
                        mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts username, password, an empty token, the device type and the app name through the
     * unauthenticated client. On 200 or 401 it clears local data the same way as
     * newLogoutFunction, then opens LoginActivity. Other codes and failures only toast, and the
     * dialog from deleteSessionRequest is dismissed in every case.
     */
    private void logoutFunction() {
        HashMap<String, Object> logoutBody = new HashMap<>();
        logoutBody.put("userName", mSessionManager.getUsername());
        logoutBody.put("password", mSessionManager.getPassword());
        logoutBody.put("token", "");
        logoutBody.put("deviceType", "ANDROID");
        logoutBody.put("appName", mContext.getString(R.string.app_name));


        // Saved before the call for the same reason as in newLogoutFunction: clearSharedPref would
        // erase them.
        String previousLanguageToSave = mSessionManager.getLanguagePreference();
        boolean isParkingOpenedToSave = mSessionManager.isParkingModeOpened();


        RequestInterface logoutRequest = RetrofitGenerator.createWithoutAuthentication(RequestInterface.class);
        Call<ResponseModel<LoginSessionResponse>> callLogout = logoutRequest.sendLoginResponse(logoutBody);
        callLogout.enqueue(new Callback<ResponseModel<LoginSessionResponse>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginSessionResponse>> call, Response<ResponseModel<LoginSessionResponse>> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.code() == 200 || response.code() == 401) {
                    mSessionManager.clearSharedPref();
                    mSessionManager.setParkingModeOpen(isParkingOpenedToSave);
                    mSessionManager.setIsNewCompleteLogin(false);
                    mSessionManager.saveLanguagePreference(previousLanguageToSave);

                    mSessionManager.setNotificationChoice(false);
                    RealmManager.getInstance().deleteAllRealm();
                    FirebaseHandler.getInstance(mContext).clearInstance();

                    Thread thread = new Thread(() -> {
                        try {
                            // deleteInstanceId blocks and may throw IOException, which is another
                            // reason this work stays off the main thread.
                            FirebaseInstanceId.getInstance().deleteInstanceId();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Glide.get(mContext).clearDiskCache();
                    });
                    thread.start();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TOP removes any activities above an existing LoginActivity in the
                    // task, instead of stacking a new login screen on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext ,
                            mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginSessionResponse>> call, Throwable t) {
                Toast.makeText(mContext ,
                        mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Non-static inner holder. Its package-private fields are filled by the generated ViewBinding
     * class through ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_mainToolsMenu)
        LinearLayout mainView;
        @BindView(R.id.img_toolsMenu)
        AppCompatImageView toolsIcon;
        @BindView(R.id.text_toolsMenu)
        TextView toolsText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens once per holder. If any of the three ids is missing from the row
            // layout, construction throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
