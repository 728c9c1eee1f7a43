/*
 * Shows the tools screen: the user's name, a circular profile picture, a menu list whose entries
 * depend on session flags, and rows that open other activities or the Freshchat conversation
 * screen. onAttach stores the Context and SessionManager that every later method reads, so nothing
 * here works before the fragment is attached. ButterKnife binds the annotated views and click
 * handlers in onCreateView, and the stored Unbinder releases them in onDestroyView. While started,
 * the fragment is registered on the default EventBus, so a matching UserConfigUpdateEvent rebuilds
 * the menu with the same method used when the view is created.
 */
package app.vnp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.HelpActivity;
import app.vnp.activity.ImmobilizeActivity;
import app.vnp.activity.LeaderActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ProfileActivity;
import app.vnp.activity.ReportsActivity;
import app.vnp.activity.ShareVehicleActivity;
import app.vnp.adapters.ToolsMenuAdapter;
import app.vnp.eventBus.UserConfigUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsFragment extends Fragment
{
    /**
     * Set in onAttach and used for intents, Glide requests and the menu adapter.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Holds the binding from onCreateView until onDestroyView, where it is set back to null.
     */
    private Unbinder mUnbinder;

    /**
     * The bound view fields are filled by the binding's constructor and nulled by its unbind, so
     * they hold views only between onCreateView and onDestroyView.
     */
    @BindView(R.id.recycler_toolsMenu)
    RecyclerView toolsMenuRecycler;

    @BindView(R.id.text_toolsUserName)
    TextView userName;

    @BindView(R.id.layout_help)
    LinearLayout layout_help;

    @BindView(R.id.layout_immobilize)
    LinearLayout layout_immobilize;

    @BindView(R.id.layout_reports)
    LinearLayout layout_reports;

    @BindView(R.id.text_liveSupportTools)
    TextView text_liveSupportTools;

    @BindView(R.id.img_profilePic)
    AppCompatImageView profilePic;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View mView = inflater.inflate(R.layout.new_activity_s_tools, container, false);
        // Binding must come before the lines below; until then every bound view field is still
        // null.
        mUnbinder = ButterKnife.bind(this, mView);
        userName.setText(mSessionManager.getName());
        toolsMenuRecycler.setLayoutManager( new LinearLayoutManager(mContext));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling parent
        // and moves with that parent instead.
        toolsMenuRecycler.setNestedScrollingEnabled(false);

        // Both branches set visibility explicitly, so a recreated view always matches the current
        // session flag.
        if (!mSessionManager.isImmobilizeEnable())
            layout_immobilize.setVisibility(View.GONE);
        else
            layout_immobilize.setVisibility(View.VISIBLE);

        if (!mSessionManager.isReportEnable()){
            layout_reports.setVisibility(View.GONE);
        }else{
            layout_reports.setVisibility(View.VISIBLE);
        }

        loadProfileImage();
        updateViewForLoadUnload();
        return mView;
    }

    @OnClick(R.id.layout_shareVehicle)
    void onCLickShareVehicle(){
        // A non-empty traceable value opens LeaderActivity; an empty one opens
        // ShareVehicleActivity.
        if (!mSessionManager.getTraceable().equals("")){
            startChatActivity();
        }else {
            startShareVehicleActivity();
        }
    }

    @OnClick(R.id.layout_reports)
    void onClickReportLayout(){
        Intent intent = new Intent(mContext,ReportsActivity.class);
        // Reports and profile launches add FLAG_ACTIVITY_NEW_TASK; the immobilize launch below
        // does not.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.layout_immobilize)
    void onClickImmobilizeLayout(){
        // The open-from-map flag is written as false before the activity starts, so it is already
        // set when that activity reads the session.
        mSessionManager.setImmobilizerOpenFromMap(false);
        Intent intent = new Intent(mContext, ImmobilizeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_profilePage)
    void onClickProfile(){
        Intent intent = new Intent(mContext, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.layout_help)
    void onClickHelpLayout(){
        // The try covers both branches: any exception is printed and the click has no further
        // effect.
        try {
        if (!CommonMethods.shouldUseFreshChat(mContext)) {
                Intent intent = new Intent(mContext, HelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Freshchat path: init with the app id and key from string resources, copy the
            // session's name and phone onto the current user, set that user, open the
            // conversations screen, and only then set the notification config.
            FreshchatConfig config = new FreshchatConfig(getResources().getString(R.string.fresh_chat_app_id),
                    getResources().getString(R.string.fresh_chat_app_key));
            Freshchat.getInstance(mContext.getApplicationContext()).init(config);
            FreshchatUser user = Freshchat.getInstance(mContext.getApplicationContext()).getUser();
            // The phone is built from the stored country code plus the session username, which is
            // passed as the phone number.
            user.setFirstName(mSessionManager.getName()).setPhone(mSessionManager.getCountryCode(), mSessionManager.getUsername());
            Freshchat.getInstance(mContext.getApplicationContext()).setUser(user);
            Freshchat.showConversations(mContext.getApplicationContext());
            // Notifications use sound and the launcher icon for both icon sizes, and name
            // MainActivity as the activity to launch when finished.
            FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig()
                    .setNotificationSoundEnabled(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(R.mipmap.ic_launcher)
                    .launchActivityOnFinish(MainActivity.class.getName()).setPriority(1);
            Freshchat.getInstance(mContext.getApplicationContext()).setNotificationConfig(notificationConfig);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startChatActivity() {
        Intent intent = new Intent(mContext, LeaderActivity.class);
        // The "check" extra is always false when launched from this screen.
        intent.putExtra("check", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startShareVehicleActivity() {
        Intent intent = new Intent(mContext, ShareVehicleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // register fails for a subscriber that is already registered, and onStart can run many
        // times for one instance, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // This static flag in MainActivity is set to false each time this fragment starts.
        MainActivity.isPlaybackVisible = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means config events sent while stopped are not delivered to this
        // fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws when called a second time, so the null check plus reset
        // keeps this to one call per bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, which the menu rebuild needs because it touches
     * views; only event code 100045 triggers the rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConfigUpdateEvent(UserConfigUpdateEvent configUpdateEvent) {
        // Rebuild the menu when a config update event arrives while visible
        if (isVisible() && configUpdateEvent.getEvent() == 100045) {
            updateViewForLoadUnload();
        }
    }

    /**
     * Builds the menu in fixed order: dashboard if enabled, five fixed entries, admin if allowed,
     * load/unload if enabled, and logout last. Example: dashboard off, login type "admin" with
     * admin enabled, load/unload off gives 7 entries (vehicles, geofences, calibration, settings,
     * POI, admin, logout). Each call makes a new adapter that replaces the old one.
     */
    private void updateViewForLoadUnload(){
        final ArrayList<String> toolsToSET = new ArrayList<>();
        if (mSessionManager.isDashboardEnable())
            toolsToSET.add(getString(R.string.dashboard));
        toolsToSET.add((getString(R.string.text_manage_vehicles)));
        toolsToSET.add((getString(R.string.text_manage_geofences)));
        toolsToSET.add((getString(R.string.text_overspeed_calibration)));
        toolsToSET.add((getString(R.string.xml_app_settings)));
        toolsToSET.add((getString(R.string.poi)));
        // matches tests the whole string as a regex, so only a login type of exactly "admin"
        // passes, not one that merely contains it.
        if (mSessionManager.getAdminLoginType().matches("admin")) {
            if (mSessionManager.isAdminEnable())
                toolsToSET.add((getString(R.string.admin)));
        }

        if (mSessionManager.shouldShowLoadUnload())
            toolsToSET.add((getString(R.string.text_load_unload)));

        toolsToSET.add((getString(R.string.xml_logout)));
        final ToolsMenuAdapter toolsMenuAdapter = new ToolsMenuAdapter(mContext, toolsToSET);
        toolsMenuRecycler.setAdapter(toolsMenuAdapter);
    }
    /**
     * The in-memory cache is skipped for this request. A stored URL containing "firebase" is
     * loaded as is; otherwise the path is built from the user id, used twice, e.g. user id 42
     * gives ".../user_docs/user_42/PROFILE_42.jpg" after the base.
     */
    private void loadProfileImage(){
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).fitCenter().circleCrop())
                .load(mSessionManager.getProfilePicUrl().contains("firebase") ? mSessionManager.getProfilePicUrl() :
                        "https://api.fleet-service.example/api/v1/" +
                                "/user_docs/user_" + mSessionManager.getUserId()+
                                "/PROFILE_" + mSessionManager.getUserId() + ".jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure a local placeholder drawable is shown; returning true tells
                        // Glide the failure is handled, so it does not update the target itself.
                        profilePic.setImageResource(R.drawable.ic_profile_pic_white);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into profilePic
                        // itself.
                        return false;
                    }
                })
                .into(profilePic);
    }
}
