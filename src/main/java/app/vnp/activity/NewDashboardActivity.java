package app.vnp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.DashboardDistanceAdapter;
import app.vnp.adapters.ShowGeofenceVehicleAdapter;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DistanceReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetDevicePositionCombinedTask;
import app.vnp.networks.GetDevicesTask;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewDashboardActivity extends AppCompatActivity {

    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;
    @BindView(R.id.txt_inside_geofence)
    TextView txt_inside_geofence;
    @BindView(R.id.txt_outside_geofence)
    TextView txt_outside_geofence;
    @BindView(R.id.txt_total_distance)
    TextView txt_total_distance;

    @BindView(R.id.img_prevVehicle)
    AppCompatImageView img_prevVehicle;
    @BindView(R.id.img_nextVehicle)
    AppCompatImageView img_nextVehicle;
    @BindView(R.id.text_searchVehicleDashboard)
    TextView text_searchVehicleDashboard;

    @BindView(R.id.txt_total_vehicles)
    TextView txt_total_vehicles;

    @BindView(R.id.txt_ignition_on)
    TextView txt_ignition_on;
    @BindView(R.id.pieView_ignitionOn)
    AnimatedPieView pieView_ignitionOn;

    @BindView(R.id.txt_ignition_off)
    TextView txt_ignition_off;
    @BindView(R.id.pieView_ignitionOff)
    AnimatedPieView pieView_ignitionOff;

    @BindView(R.id.txt_inactive_vehicles_10_mins)
    TextView txt_inactive_vehicles_10_mins;
    @BindView(R.id.pieView_inactive10Mins)
    AnimatedPieView pieView_inactive10Mins;

    @BindView(R.id.txt_inactive_vehicles_24_hrs)
    TextView txt_inactive_vehicles_24_hrs;
    @BindView(R.id.txt_total_idle_vehicles)
    TextView txt_total_idle_vehicles;
    @BindView(R.id.ic_close_dashboard)
    AppCompatImageView ic_close_dashboard;

    @BindView(R.id.list_distanceDashboard)
    RecyclerView distanceRecycler;
    @BindView(R.id.text_appVersion)
    TextView appVersion;

    private List<DistanceReportPojo> list;
    private ArrayList<TrackerData> trackerList;

    private int prevTotalCount = 0;
    private int prevInactiveCount = 0;
    private int prevIgnitionOnCount = 0;
    private int prevIgnitionOffCount = 0;

    private boolean isFirstTime=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds the annotated views before any of them is touched;
        // ButterKnife.bind must come first or every bound field is still null. It then caches the
        // trackers from Realm, sets up the paging distance list and, unless FIRST_TIME was passed
        // as true, loads distances and state counts at once.
        setContentView(R.layout.new_activity_dashboard);
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);
        // The value read here is not used anywhere else in this method.
        String token = mSessionManager.getTreakingToken();


        // Not cancelable, so it stays up until hideProgress is called from a response or failure
        // callback of the distance request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait));


        // Raises the count labels above their sibling views, which are likely the pie charts drawn
        // in the same spots, so the numbers stay visible.
        txt_ignition_on.bringToFront();
        txt_ignition_off.bringToFront();
        txt_inactive_vehicles_10_mins.bringToFront();
        RealmManager manager = RealmManager.getInstance();

        // Snapshot of the cached trackers; it feeds the device id string for the distance request,
        // the search dialog and the distance adapter, and onEvent refreshes it.
        trackerList = manager.getAllData();

        // When true, the first load is skipped here and the dashboard is filled by onEvent
        // instead; the same flag is passed back to MainActivity on back press.
        isFirstTime = getIntent().getBooleanExtra("FIRST_TIME", false);

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        distanceRecycler.setLayoutManager(manager1);
        list = new ArrayList<>();

        distanceRecycler.setHasFixedSize(true);
        distanceRecycler.setItemViewCacheSize(20);
        distanceRecycler.setDrawingCacheEnabled(true);
        distanceRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Snaps the horizontal list to one item at a time, so the first visible position acts as
        // the current page for the arrow buttons.
        PagerSnapHelper helper1 = new PagerSnapHelper();
        helper1.attachToRecyclerView(distanceRecycler);
        distanceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The arrows are updated only once scrolling settles, because
                // findFirstVisibleItemPosition may still be changing during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    handleIconVisibility();
            }

        });

        // Offline, the adapter is built from the cached trackers and the still empty distance
        // list, so the arrows and list reflect what is on the device.
        if (!isFirstTime) {
            if (mSessionManager.isInternetAvailable())
                getDistance();
            else
                updateAdapter(trackerList, list);
            getNoOfVehicles();
        }


        showPackageVersion();
    }

    /**
     * Shows the installed version name with a "v" prefix, for example "v2.4"; if the package
     * lookup fails the label is left as it is.
     */
    private void showPackageVersion() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
            String versionName = pinfo.versionName;
            this.appVersion.setText("v"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared handler for the state tiles. It always marks the map for clearing, stores an empty
     * JSON array as the selected device list and turns off multiple selection. It then saves a
     * state code: 4 for offline, 2 for ignition on, 3 for ignition off and 1 for all vehicles.
     * Only the offline and total tiles leave the dashboard; the ignition views only save the code.
     */
    @OnClick({R.id.layout_offline24Hrs,R.id.layout_ignitionOnDash,R.id.layout_ignitionOffDash,R.id.txt_ignition_on,R.id.txt_ignition_off,R.id.layout_totalVehicles})
    void onClickInactiveVehicles(View v) {
        MainActivity.shouldClearMap = true;
        mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(new ArrayList()));
        mSessionManager.setIsMultipleSelectionAllowed(false);
        if(v.getId()==R.id.layout_offline24Hrs) {
            mSessionManager.setVehicleStateSelected(4);
            moveToMainActivity("Offline");
        }
        else if(v.getId()==R.id.layout_ignitionOnDash) {
            mSessionManager.setVehicleStateSelected(2);
        }
        else if(v.getId()==R.id.layout_ignitionOffDash) {
            mSessionManager.setVehicleStateSelected(3);
        }
        else if(v.getId()==R.id.txt_ignition_on) {
            mSessionManager.setVehicleStateSelected(2);
        }
        else if(v.getId()==R.id.txt_ignition_off) {
            mSessionManager.setVehicleStateSelected(3);
        }
        else if(v.getId()==R.id.layout_totalVehicles) {
            mSessionManager.setVehicleStateSelected(1);
            moveToMainActivity("AllVehicle");
        }
    }

    @OnClick({R.id.layout_insideGeofence,R.id.layout_outsideGeofence})
    void onClickGeofence(View v){
        boolean isGeofenceInside=false;
        if(v.getId()==R.id.layout_insideGeofence)
            isGeofenceInside = true;
        showGeofenceVehicles(isGeofenceInside);
    }

    /**
     * Builds a modal list of the vehicle names inside or outside a geofence. The names come from
     * Realm, filtered by the branches and devices selected in the session.
     */
    private void showGeofenceVehicles(boolean isInside) {
        Dialog vehicleListDialog = new Dialog(this);
        vehicleListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        vehicleListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vehicleListDialog.setContentView(R.layout.dialog_vehicle_list);
        vehicleListDialog.setCanceledOnTouchOutside(true);
        vehicleListDialog.setCancelable(true);
        TextView textTitle = vehicleListDialog.findViewById(R.id.text_titleVehicleList);
        if(isInside)
            textTitle.setText(R.string.inside_geofence);
        else
            textTitle.setText(R.string.outside_geofence);
        // This local list shadows the distance list field only inside this method.
        RecyclerView list = vehicleListDialog.findViewById(R.id.list_vehicleList);
        list.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> selectedBranchList = mSessionManager.getSelectedBranchList();
        ArrayList<String> selectedVehicleList = mSessionManager.getDeviceIdListAgainstUsernameList();
        ArrayList<String> geofenceVehicles;
        if(isInside)
            geofenceVehicles =  RealmManager.getInstance().getInsideGeofenceVehicleNames(selectedBranchList,selectedVehicleList);
        else
            geofenceVehicles =  RealmManager.getInstance().getOutsideGeofenceVehicleNames(selectedBranchList,selectedVehicleList);

        list.setAdapter(new ShowGeofenceVehicleAdapter(this,geofenceVehicles));
        // The dialog is also dismissed by a touch outside it or by back, because both cancel
        // options are enabled above.
        vehicleListDialog.findViewById(R.id.btn_dismissGeofenceVehicles).setOnClickListener(v->vehicleListDialog.dismiss());
        vehicleListDialog.show();
    }

    /**
     * Opens MainActivity on the vehicle list fragment with the given state filter and a flag to
     * show the dashboard. The NEW_TASK flag lets the start work without depending on the current
     * task.
     */
    private void moveToMainActivity(String filter) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentFlag", "add_vehicle");
        intent.putExtra("vehicleState", filter);
        intent.putExtra("showDashboard",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True when the first visible item is past position 0; if nothing is visible the position is
     * -1, so this returns false.
     */
    public boolean hasPreview() {
        return getCurrentItem() > 0;
    }

    /**
     * False while there is no adapter; otherwise true when the first visible position is below the
     * last index, so with 3 items positions 0 and 1 allow next.
     */
    public boolean hasNext() {
        return distanceRecycler.getAdapter() != null && getCurrentItem() < distanceRecycler.getAdapter().getItemCount() - 1;
    }

    public void preview() {
        int previewIndex = getCurrentItem();
        if (previewIndex > 0)
            setCurrentItem(previewIndex - 1, true);
    }

    public void next() {
        RecyclerView.Adapter adapter = distanceRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        int nextItem = getCurrentItem();
        if (nextItem < adapter.getItemCount() - 1)
            setCurrentItem(nextItem + 1, true);
    }

    /**
     * Uses the first visible position as the current page, which holds because the snap helper
     * keeps one item in view. requireNonNull throws if the layout manager set in onCreate is ever
     * removed.
     */
    private int getCurrentItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(distanceRecycler.getLayoutManager());
        return layoutManager.findFirstVisibleItemPosition();
    }

    private void setCurrentItem(int position, boolean smoothScroll) {
        if (smoothScroll)
            distanceRecycler.smoothScrollToPosition(position);
        else
            distanceRecycler.scrollToPosition(position);
    }

    /**
     * Picks the report window: from the first day of this month to today. Early in the month it
     * uses the last 7 days instead, so the range is never just a day or two. On the 15th the range
     * is the 1st to the 15th. On the 3rd, day 3 is below 7, so the start becomes today minus 7
     * days, in the previous month.
     */
    private void getDistance() {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, 1);

        Calendar cal2 = Calendar.getInstance();


        // Both dates are formatted as yyyy-MM-dd strings; the time of day in either calendar is
        // dropped by the format.
        Date date1 = new Date(cal1.getTime().getTime());
        Date date2 = new Date(cal2.getTime().getTime());

        String fromDate = CommonMethods.convertDate(date1.getTime(), "yyyy-MM-dd", false);
        String toDate = CommonMethods.convertDate(date2.getTime(), "yyyy-MM-dd", false);

        int day = cal2.get(Calendar.DAY_OF_MONTH);
        if (day < 7) {
            date1 = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
            fromDate = CommonMethods.convertDate(date1.getTime(), "yyyy-MM-dd", false);
            getDistanceAllVehicles(fromDate, toDate);
        } else {
            getDistanceAllVehicles(fromDate, toDate);
        }

    }

    /**
     * Opens the vehicle search. On a pick, it rebuilds the distance adapter with only the report
     * rows whose device name equals the chosen tracker's name. Matches are inserted at index 0, so
     * duplicates appear in reverse order. The tracker list passed with them is a new empty list.
     */
    @OnClick(R.id.layout_selectVehicleDash)
    void onClickSearch() {

        CommonMethods.showSearchVehicleDialog(NewDashboardActivity.this, false, trackerList, new SearchItemSelectedDelegate() {
            @Override
            public void onItemSelected(TrackerData trackerData) {
                text_searchVehicleDashboard.setText(trackerData.getName());
                List<DistanceReportPojo> newList = new ArrayList<>();
                ArrayList<TrackerData> trackerList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    if (trackerData.getName().equals(list.get(i).getDeviceName())) {

                        newList.add(0, list.get(i));

                    }

                }

                updateAdapter(trackerList, newList);
            }
        });


    }

    @OnClick(R.id.btn_clearSearch)
    void onClickClearSearch() {
        text_searchVehicleDashboard.setText("");
        text_searchVehicleDashboard.setHint(getString(R.string.xml_hint_search_vehicle));
        // Restores the full distance list and all cached trackers.
        updateAdapter(trackerList, list);


    }

    /**
     * Replaces the adapter each time rather than updating it, so the list returns to the first
     * item and the arrows are recomputed right away.
     */
    private void updateAdapter(ArrayList<TrackerData> newTrackerList, List<DistanceReportPojo> newList) {
        distanceRecycler.setAdapter(new DashboardDistanceAdapter(this, newTrackerList, newList));
        handleIconVisibility();
    }

    /**
     * Arrow handlers move one page and then re-check visibility. After a smooth scroll the final
     * position is also caught by the idle scroll listener.
     */
    @OnClick(R.id.img_prevVehicle)
    void onClickPrevVehicle() {
        if (hasPreview()) {
            preview();
        }
        handleIconVisibility();
    }

    @OnClick(R.id.img_nextVehicle)
    void onClickNextVehicle() {
        if (hasNext()) {
            next();
        }
        handleIconVisibility();
    }

    /**
     * Shows each arrow only when a move in that direction is possible, so with a single item both
     * arrows are hidden.
     */
    private void handleIconVisibility() {
        if (hasPreview()) {
            img_prevVehicle.setVisibility(View.VISIBLE);
        } else {
            img_prevVehicle.setVisibility(View.GONE);
        }
        if (hasNext()) {
            img_nextVehicle.setVisibility(View.VISIBLE);
        } else {
            img_nextVehicle.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ic_close_dashboard)
    public void closeDashboard() {
        onBackPressed();
    }

    /**
     * Does not call super, so this activity is not finished here. Instead it opens MainActivity on
     * the tools fragment and hands back the FIRST_TIME flag this screen was started with.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FIRST_TIME", isFirstTime);
        intent.putExtra("fragmentFlag", "tools");
        startActivity(intent);
    }


    /**
     * Fills every count and distance label from Realm and redraws the pie charts only when a count
     * changed. The counts use the selected tree view id when one is set, otherwise the user id.
     */
    private void getNoOfVehicles() {

        HashMap<Integer, Long> no_of_vehicles;
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            no_of_vehicles = RealmManager.getInstance().getStateCount(mSessionManager.getselectedtreeviewid());
        } else {
            no_of_vehicles = RealmManager.getInstance().getStateCount(mSessionManager.getUserId());
        }

        // The map is read by fixed keys 0 to 4 and unboxed into long. A missing key would throw a
        // NullPointerException here, so getStateCount must supply all five.
        long ignition_on = no_of_vehicles.get(0);
        long ignition_off = no_of_vehicles.get(1);
        long inactive = no_of_vehicles.get(2);
        long inactive24 = no_of_vehicles.get(3);
        long total = no_of_vehicles.get(4);

        ArrayList<String> selectedBranchList = mSessionManager.getSelectedBranchList();
        ArrayList<String> selectedVehicleList = mSessionManager.getDeviceIdListAgainstUsernameList();

        txt_total_vehicles.setText(String.valueOf(total));
        txt_inactive_vehicles_24_hrs.setText(String.valueOf(inactive24));
        txt_total_idle_vehicles.setText(String.valueOf(inactive));
        // Counts below ten are padded to two digits, so 7 shows as "07" while 12 shows as "12".
        // This applies to the idle, ignition on and ignition off labels only.
        if (inactive < 10)
            txt_inactive_vehicles_10_mins.setText("0" + inactive);
        else
            txt_inactive_vehicles_10_mins.setText(String.valueOf(inactive));

        if (ignition_on < 10)
            txt_ignition_on.setText("0" + ignition_on);
        else
            txt_ignition_on.setText(String.valueOf(ignition_on));

        if (ignition_off < 10)
            txt_ignition_off.setText("0" + ignition_off);
        else
            txt_ignition_off.setText(String.valueOf(ignition_off));


        double distance=RealmManager.getInstance().getTotalDistance(selectedBranchList,selectedVehicleList);
        // The pattern keeps every integer digit and one optional decimal with " km" appended.
        // 123.46 shows as "123.5 km" and 12.0 as "12 km".
        DecimalFormat decimalFormat=new DecimalFormat("##.# km");
        txt_total_distance.setText(decimalFormat.format(distance));

        // Outside is derived as total minus inside rather than queried. With 20 vehicles and 6
        // inside, it shows 14.
        long geofenceInsideCount= RealmManager.getInstance().getVehiclesInsideGeofence(selectedBranchList,selectedVehicleList);
        long geofenceOutCount= total-geofenceInsideCount;
        txt_inside_geofence.setText(String.valueOf(geofenceInsideCount));
        txt_outside_geofence.setText(String.valueOf(geofenceOutCount));

        // Counts are narrowed to int for the chart. The previous values all start at 0, so if
        // every count is still 0 the charts are not drawn.
        int currentTotalCount = (int) total;
        int currentInactiveCount = (int) inactive;
        int currentIgnitionOnCount = (int) ignition_on;
        int currentIgnitionOffCount = (int) ignition_off;
        if (isCountChanged(currentTotalCount,currentIgnitionOnCount,currentIgnitionOffCount,currentInactiveCount)) {
            prevTotalCount = currentTotalCount;
            prevIgnitionOnCount = currentIgnitionOnCount;
            prevIgnitionOffCount = currentIgnitionOffCount;
            prevInactiveCount = currentInactiveCount;
            createChart(currentTotalCount,currentInactiveCount,currentIgnitionOnCount,currentIgnitionOffCount);
        }

    }

    /**
     * The parameter names do not match their values. The callers pass total, ignition on, ignition
     * off and idle, in that order. The checks compare each value to its stored previous count, so
     * any single difference returns true.
     */
    private boolean isCountChanged(int start,int stop,int ignitionOn,int ignitionOff) {
        boolean isCountChanged = false;
        if (prevTotalCount != start)
            isCountChanged = true;
        if (prevIgnitionOnCount != stop)
            isCountChanged=true;
        if(prevIgnitionOffCount != ignitionOn)
            isCountChanged=true;
        if(prevInactiveCount != ignitionOff)
            isCountChanged=true;
        return isCountChanged;
    }

    /**
     * Draws three two-slice donuts. Each has a colored slice for one count and a rest slice for
     * total minus that count. The caller passes start as total, stop as idle, then ignition on and
     * off. With total 20 and 5 idle, the idle chart gets a yellow 5 and a rest of 15.
     */
    private void createChart(int start,int stop,int ignitionOn,int ignitionOff){
        AnimatedPieViewConfig config_inactive = new AnimatedPieViewConfig();
        AnimatedPieViewConfig config_ignition_on = new AnimatedPieViewConfig();
        AnimatedPieViewConfig config_ignition_off = new AnimatedPieViewConfig();
        SimplePieInfo simplePieInfo = new SimplePieInfo();
        simplePieInfo.setColor(getResources().getColor(R.color.bottom_sheet_yellow));
        simplePieInfo.setValue(stop);


        SimplePieInfo rest_inactive = new SimplePieInfo();
        rest_inactive.setColor(getResources().getColor(R.color.dashboard_rest));
        rest_inactive.setValue(start-stop);



        SimplePieInfo simplePieInfo_ignitionOn = new SimplePieInfo();
        simplePieInfo_ignitionOn.setColor(getResources().getColor(R.color.ignition_on));
        simplePieInfo_ignitionOn.setValue(ignitionOn);

        SimplePieInfo rest_inactive_on = new SimplePieInfo();
        rest_inactive_on.setColor(getResources().getColor(R.color.dashboard_rest));
        rest_inactive_on.setValue(start-ignitionOn);



        SimplePieInfo simplePieInfo_ignitionOff = new SimplePieInfo();
        simplePieInfo_ignitionOff.setColor(getResources().getColor(R.color.default_red));
        simplePieInfo_ignitionOff.setValue(ignitionOff);

        SimplePieInfo rest_inactive_off = new SimplePieInfo();
        rest_inactive_off.setColor(getResources().getColor(R.color.dashboard_rest));
        rest_inactive_off.setValue(start-ignitionOff);

        // All three charts share the same start angle, ring width, duration and styling; only
        // their data and slice colors differ.
        config_inactive.startAngle(0.9224089F).addData(simplePieInfo).addData(rest_inactive).drawText(false).duration(1200)
                .textSize(26).strokeWidth(30).animaPie(false).focusAlphaType(16).textGravity
                        (32);


        pieView_inactive10Mins.applyConfig(config_inactive);
        pieView_inactive10Mins.start();

        config_ignition_on.startAngle(0.9224089F).addData(simplePieInfo_ignitionOn).addData(rest_inactive_on).drawText(false).duration(1200)
                .textSize(26).strokeWidth(30).animaPie(false).focusAlphaType(16).textGravity
                        (32);


        pieView_ignitionOn.applyConfig(config_ignition_on);
        pieView_ignitionOn.start();



        config_ignition_off.startAngle(0.9224089F).addData(simplePieInfo_ignitionOff).addData(rest_inactive_off).drawText(false).duration(1200)
                .textSize(26).strokeWidth(30).animaPie(false).focusAlphaType(16).textGravity
                        (32);


        pieView_ignitionOff.applyConfig(config_ignition_off);
        pieView_ignitionOff.start();
    }


    /**
     * The handler is created on the main thread with the activity, so the runnable below runs on
     * the main thread.
     */
    Handler timerHandler = new Handler();
    /**
     * Polling loop that starts a combined device position task on the thread pool. The finally
     * block always reposts it for 120000 ms later (2 × 60 × 1000), so an exception does not stop
     * the polling. Only removeCallbacks in onStop ends it.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            try {

                GetDevicePositionCombinedTask position = new GetDevicePositionCombinedTask(NewDashboardActivity.this, null);
                position.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                e.printStackTrace();

            } finally {

                timerHandler.postDelayed(timerRunnable, 2 * 60 * 1000);

            }
        }

    };

    /**
     * Runs on the main thread for each tracker socket event. Only when FIRST_TIME was set and the
     * event is a position update does it reload the cached trackers and request distances again.
     * The state counts and charts are refreshed on every event either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketToTracker _geofence) {
        if(isFirstTime)
        if (_geofence.isPositionUpdate()) {
            RealmManager manager = RealmManager.getInstance();
            trackerList = manager.getAllData();
            getDistance();
        }
        getNoOfVehicles();
    }

    /**
     * Registers for events only if not already registered, so a repeated start does not register
     * twice. It then asks for device data, whose callback starts the polling loop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getDeviceDataRequest();
    }

    /**
     * Unregisters and cancels any pending poll, so no events or position tasks arrive while
     * stopped. The lifecycle check in the device callback stops a late result from restarting the
     * loop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        timerHandler.removeCallbacks(timerRunnable);
    }


    /**
     * Runs only with an internet connection; offline, the polling loop is never started in this
     * start cycle.
     */
    private void getDeviceDataRequest() {
        if (mSessionManager.isInternetAvailable()) {

            GetDevicesTask task = new GetDevicesTask(this, isReady -> {
                // A delay of 0 starts the first position poll right away. The lifecycle check
                // keeps a result that arrives after onStop from scheduling new polls.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                    timerHandler.postDelayed(timerRunnable, 0);
            }, false,false);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }
    }

    /**
     * The isShowing and isDestroyed guards keep repeated or late calls from showing or dismissing
     * the dialog twice, or doing so on a destroyed activity.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the distance report for all cached trackers and shows the result in the paging
     * list. With no trackers, the id string is empty and it returns before showing progress or
     * sending anything.
     */
    private void getDistanceAllVehicles(String fromDate, String toDate) throws ParseException {
        String vehicleId = getDeviceIdString();
        if (vehicleId.isEmpty()) {
            return;
        }
        showProgress();
        // Basic credentials are built from the session username and password, but the request
        // below sends the bearer token instead.
        String authorization = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Both read and connect timeouts are 60 seconds, so the progress dialog can stay up that
        // long before onFailure hides it.
        OkHttpClient mClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface mRequestInterface = adapter.create(RequestInterface.class);

        // The range sent is fromDate at 18:30:00 UTC to toDate at 18:29:59 UTC, with the device
        // ids as one comma-joined string.
        Call<ResponseModel<List<DistanceReportPojo>>> call = mRequestInterface.postDistanceReports(mSessionManager.getBearerToken(), fromDate + "T18:30:00.000Z",
                toDate + "T18:29:59.000Z", vehicleId);

        call.enqueue(new Callback<ResponseModel<List<DistanceReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<DistanceReportPojo>>> call, Response<ResponseModel<List<DistanceReportPojo>>> response) {
                if (response.code() == 200) {
                    hideProgress();
                    // Results replace list, which search and clear-search filter, while
                    // the adapter shows only this response's data. The body is assumed non-null on
                    // 200.
                    list.clear();
                    list.addAll(response.body().getData());
                    updateAdapter(trackerList, response.body().getData());
                } else if (response.code() == 204) {
                    hideProgress();
                    Toast.makeText(NewDashboardActivity.this, "No data for monthly & weekly distance.", Toast.LENGTH_SHORT).show();
                } else {
                    hideProgress();
                    Toast.makeText(NewDashboardActivity.this, "Unable to fetch monthly & weekly distance.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<DistanceReportPojo>>> call, Throwable t) {
                hideProgress();
                Toast.makeText(NewDashboardActivity.this, "Unable to fetch monthly & weekly distance.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins the device ids of the cached trackers with commas and no spaces. Ids 11, 12 and 13
     * give "11,12,13"; an empty list gives an empty string.
     */
    private String getDeviceIdString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < trackerList.size(); i++) {
            if (i == 0)
                builder.append(trackerList.get(i).getDeviceid());
            else
                builder.append(",").append(trackerList.get(i).getDeviceid());
        }
        return builder.toString();
    }

}
