/*
 * Shows a vehicle dashboard: counts by state, total distance, inside and outside geofence counts,
 * and a pie chart, all read from RealmManager for the branches and devices selected in
 * SessionManager. onCreate binds the views, decides whether the branch tree and its icon are
 * shown, and fills the numbers once through getNoOfVehicles. The same method runs again on the
 * main thread for every UpdateDeviceListEvent or SocketToTracker event received between onStart
 * and onStop. Once timerRunnable has run, it starts a position task and reposts itself every two
 * minutes until onStop removes it. Tapping the header swaps between the details panel and the
 * branch tree.
 */
package app.vnp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.MyHolder;
import app.vnp.R;
import app.vnp.SelectableHeaderHolder;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.SubUserPojo;
import app.vnp.networks.GetDevicePositionCombinedTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardActivity extends AppCompatActivity {

    @BindView(R.id.txt_heirarchy_name)
    AppCompatTextView txt_heirarchy_name;
    @BindView(R.id.txt_total_distance)
    AppCompatTextView txt_total_distance;
    @BindView(R.id.txt_total_idle_vehicles)
    AppCompatTextView txt_total_idle_vehicles;
    @BindView(R.id.txt_total_vehicles)
    AppCompatTextView txt_total_vehicles;
    @BindView(R.id.txt_inactive_vehicles_24_hrs)
    AppCompatTextView txt_inactive_vehicles_24_hrs;
    @BindView(R.id.txt_inside_geofence)
    AppCompatTextView txt_inside_geofence;
    @BindView(R.id.txt_outside_geofence)
    AppCompatTextView txt_outside_geofence;
    @BindView(R.id.txt_inactive_vehicles_10_mins)
    AppCompatTextView txt_inactive_vehicles_10_mins;

    @BindView(R.id.txt_ignition_on)
    AppCompatTextView txt_ignition_on;

    @BindView(R.id.txt_ignition_off)
    AppCompatTextView txt_ignition_off;

    @BindView(R.id.img_heirarchy)
    AppCompatImageView img_heirarchy;

    /**
     * Holds the branch tree built by updateBranchUI and is shown only while the details panel is
     * hidden.
     */
    @BindView(R.id.layout_heirarchy)
    LinearLayout mUserPager;

    @BindView(R.id.layout_details)
    LinearLayout layout_details;

    @BindView(R.id.animatedPieView)
    AnimatedPieView mAnimatedPieView;

    /**
     * Set in onCreate; every count and label below depends on the branch and device selection it
     * returns.
     */
    private SessionManager mSessionManager;


    /**
     * A Handler built with no arguments uses the looper of the thread creating the activity (the
     * main thread), so the runnable runs there.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // The exception is caught so that the finally block still reposts the runnable; 2 *
            // 60000 ms is 120,000 ms, two minutes.
            try {
                // Running on the thread-pool executor lets this task run alongside other
                // AsyncTasks instead of waiting in the default serial queue.
                new GetDevicePositionCombinedTask(DashboardActivity.this, null)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                timerHandler.postDelayed(timerRunnable, 2 * 60000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);


        // With no ids mapped against super users, the tree icon is hidden and the header is
        // disabled; otherwise the tree is built.
        if (mSessionManager.getIdsAgainstSuperUsers().size() <= 0) {
            img_heirarchy.setVisibility(View.GONE);
            txt_heirarchy_name.setEnabled(false);
        } else {
            txt_heirarchy_name.setEnabled(true);
            img_heirarchy.setVisibility(View.VISIBLE);
            updateBranchUI();
        }

        // An empty branch selection shows the generic users label; otherwise the selected branch
        // user names are shown.
        if (mSessionManager.getSelectedBranchList().size() == 0)
            txt_heirarchy_name.setText(getString(R.string.text_users));
        else
            txt_heirarchy_name.setText(mSessionManager.getSelectedBranchesUserNameString());


        getNoOfVehicles();
    }

    /**
     * Builds a tree with a single node for the first sub-user under id "0", marked checked when
     * that user's name is in the selected branch list.
     */
    private void updateBranchUI() {
        // Clears the container first, so an empty sub-user list leaves it empty when the method
        // returns below.
        mUserPager.removeAllViewsInLayout();
        TreeNode root = TreeNode.root();

        ArrayList<SubUserPojo> subUserList = mSessionManager.getSubUserListFromId("0");

        if (subUserList.isEmpty()) {
            return;
        }

        ArrayList<String> branchList = mSessionManager.getSelectedBranchList();
        TreeNode parent = new TreeNode(
                new MyHolder.IconTreeItem(R.drawable.ic_arrow_gradient, subUserList.get(0).getUserName(), subUserList.get(0).getSubUserId(),
                        branchList.contains(subUserList.get(0).getUserName())))
                .setViewHolder(new SelectableHeaderHolder(this));

        // Children are removed from the last index down, so each deletion does not shift the
        // indexes still to visit.
        if (root.getChildren().size() > 0) {
            for (int i = root.getChildren().size() - 1; i >= 0; i--) {
                TreeNode node = root.getChildren().get(i);
                root.deleteChild(node);
            }
        }

        root.addChild(parent);
        // The tree view renders the root's children; the container style is set before getView
        // builds the view.
        AndroidTreeView tView = new AndroidTreeView(this, root);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        mUserPager.addView(tView.getView());
    }

    @OnClick(R.id.layout_heirarchy_name)
    void onClickVehicleList() {
        // Each tap swaps the two panels, so exactly one of details and tree is visible afterwards.
        if (layout_details.getVisibility() == View.VISIBLE) {
            layout_details.setVisibility(View.GONE);
            mUserPager.setVisibility(View.VISIBLE);
        } else {
            layout_details.setVisibility(View.VISIBLE);
            mUserPager.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called, so back never runs the default finish; it starts MainActivity with the
     * "map" fragment flag in a new task instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
        intent.putExtra("fragmentFlag", "map");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(UpdateDeviceListEvent event) {
        Log.d("devices:-", "UpdateDeviceListEvent");
        getNoOfVehicles();

        // An empty user name in the event falls back to the generic users label.
        if (event.getUserName().isEmpty())
            txt_heirarchy_name.setText(getString(R.string.text_users));
        else
            txt_heirarchy_name.setText(event.getUserName());
    }

    /**
     * Reads five values by position from getDashboardData: 0 is inactive for ten minutes, 1 is
     * ignition on, 2 is ignition off, 3 is inactive for 24 hours and 4 is idle. Fewer than five
     * entries would make get throw.
     */
    private void getNoOfVehicles() {
        ArrayList<String> branchList = mSessionManager.getSelectedBranchList();
        ArrayList<String> deviceIdListAgainstUsernameList = mSessionManager.getDeviceIdListAgainstUsernameList();
        ArrayList<Integer> listIgnition = RealmManager.getInstance()
                .getDashboardData(branchList, deviceIdListAgainstUsernameList);

        int valueIgnitionOn = listIgnition.get(1);
        int valueIgnitionOff = listIgnition.get(2);
        int valueInactiveVehicles = listIgnition.get(3);
        int valueIdleVehicles = listIgnition.get(4);
        int value10Min = listIgnition.get(0);
        // Idle vehicles are left out of the total. For example, on 5, off 3, 24-hour inactive 2
        // and ten-minute inactive 1 give 11.
        int totalVehicles = valueIgnitionOn + valueIgnitionOff + valueInactiveVehicles + value10Min;

        txt_total_vehicles.setText(String.valueOf(totalVehicles));
        txt_inactive_vehicles_24_hrs.setText(String.valueOf(valueInactiveVehicles));
        txt_total_idle_vehicles.setText(String.valueOf(valueIdleVehicles));
        txt_inactive_vehicles_10_mins.setText(String.valueOf(value10Min));

        txt_ignition_on.setText(String.valueOf(valueIgnitionOn));
        txt_ignition_off.setText(String.valueOf(valueIgnitionOff));

        double total_distance = RealmManager.getInstance().getTotalDistance(branchList, deviceIdListAgainstUsernameList);
        // The pattern keeps at most one fractional digit and adds a literal " km" suffix: 12.34
        // becomes "12.3 km" and 40.0 becomes "40 km".
        DecimalFormat df = new DecimalFormat("##.# km");
        txt_total_distance.setText(df.format(total_distance));

        int insideGeofence = RealmManager.getInstance().getVehiclesInsideGeofence(branchList, deviceIdListAgainstUsernameList);
        txt_inside_geofence.setText(String.valueOf(insideGeofence));
        // Outside is derived rather than queried. With a total of 11 and 4 inside, it shows 7.
        txt_outside_geofence.setText(String.valueOf(totalVehicles - insideGeofence));


        // The pie has three slices: ten-minute inactive, ignition on and ignition off. The idle
        // and 24-hour inactive counts are not drawn.
        AnimatedPieViewConfig config = new AnimatedPieViewConfig();

        SimplePieInfo pieInfo = new SimplePieInfo();
        pieInfo.setColor(getResources().getColor(R.color.color_inactive));
        pieInfo.setValue(value10Min);

        SimplePieInfo pieInfo2 = new SimplePieInfo();
        pieInfo2.setColor(Color.parseColor("#30AE9F"));
        pieInfo2.setValue(valueIgnitionOn);

        SimplePieInfo pieInfo3 = new SimplePieInfo();
        pieInfo3.setColor(getResources().getColor(R.color.default_red));
        pieInfo3.setValue(valueIgnitionOff);

        // Slice labels are off, and the chart is rebuilt from this config on every refresh.
        config.startAngle(0.9224089f).addData(pieInfo)
                .addData(pieInfo2)
                .addData(pieInfo3).drawText(false).duration(1200).textSize(26f).strokeWidth(30)
                .animaPie(false).focusAlphaType(16).textGravity(32);
        // The new config is applied and then started, so each event redraws the chart with the
        // current counts.
        mAnimatedPieView.applyConfig(config);
        mAnimatedPieView.start();
    }

    /**
     * A socket update only recomputes the counts; it does not change the header text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketToTracker tracker) {
        getNoOfVehicles();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancels any pending timer run so no new position task starts while the activity is
        // stopped; onStart does not repost it.
        timerHandler.removeCallbacks(timerRunnable);
    }
}
