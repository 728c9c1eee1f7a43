/*
 * Implements a reports screen: the user picks a report type, one vehicle or all of them, and a day
 * or range of days, and the matching report is requested over Retrofit and shown in one of several
 * RecyclerViews. The date callbacks save the chosen bounds in SessionManager, and every request
 * reads them back from there, together with deviceId, reportType, isSelectAll and isKmReport,
 * which the selection callbacks set. For trip and daily reports a second loop runs on main-thread
 * Handlers at the same time: it walks each selected day, and for all-vehicle daily reports each
 * device, through MarkerFirebaseHandler. It collects the results into markerList, which the trip
 * and summary adapters receive when they are rebuilt. EventBus subscribers registered between
 * onStart and onStop keep the internet flag and tracker list current, switch between the report
 * and branch views, and show report lists that arrive as ReportAddressUpdateEvent.
 */
package app.vnp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.MyHolder;
import app.vnp.OneDayDecorator;
import app.vnp.R;
import app.vnp.SelectableHeaderHolder;
import app.vnp.adapters.DistancePojo;
import app.vnp.adapters.DistanceReportPojo;
import app.vnp.adapters.EventReportAdapter;
import app.vnp.adapters.NewSReachabilityReportAdapter;
import app.vnp.adapters.NewSpTripReportAdapter;
import app.vnp.adapters.NewStopReportAdapter;
import app.vnp.adapters.NewSummaryReportAdapter;
import app.vnp.adapters.ReachabilityReportAdapter;
import app.vnp.adapters.SelectReportAdapter;
import app.vnp.adapters.SummaryReportAdapter;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.ReportAddressUpdateEvent;
import app.vnp.eventBus.ShowVehicleListEvent;
import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.interfaces.MarkerFetchedDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.interfaces.SearchSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DeviceDistancePojo;
import app.vnp.models2.DistanceNestedPojo;
import app.vnp.models2.EventReportResponsePojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.NewReachabilityReportPojo;
import app.vnp.models2.NewSTripReportPojo;
import app.vnp.models2.NewStopReportPojo;
import app.vnp.models2.NewSummaryReportPojo;
import app.vnp.models2.ReachabilityReport;
import app.vnp.models2.StopReportPojo;
import app.vnp.models2.SubUserPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetAddressForReport;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

import static app.vnp.helper.CommonMethods.convertDate;
import static app.vnp.helper.CommonMethods.getUnix;

/**
 * Acts as the delegate for two selection dialogs: onItemSelected(TrackerData) receives the vehicle
 * choice, with null meaning every vehicle, and onItemSelected(String) receives the report type. It
 * is also the calendar's single-date and range listener.
 */
public class ReportsActivity extends AppCompatActivity implements SearchItemSelectedDelegate, OnDateSelectedListener,
        OnRangeSelectedListener, SearchSelectedDelegate {


    @BindView(R.id.list_stopReportList)
    RecyclerView mStopReportList;
    @BindView(R.id.list_tripReportList)
    RecyclerView mTripReportList;

    @BindView(R.id.text_searchedItemReports)
    TextView searchedVehicle;

    @BindView(R.id.viewpager_userReport)
    LinearLayout mUserPager;
    @BindView(R.id.text_appVersion)
    TextView appVersion;

    @BindView(R.id.layout_mainReportView)
    LinearLayout reportView;

    @BindView(R.id.layout_userSelectionLayout)
    LinearLayout mUserSelectionLayout;

    @BindView(R.id.text_selectedUserReport)
    TextView mViewUserList;
    @BindView(R.id.img_userListReport)
    ImageView mViewVehicleImage;
    @BindView(R.id.layout_mainReports)
    LinearLayout layout_mainReports;
    @BindView(R.id.layout_otherReports)
    LinearLayout layout_otherReports;

    @BindView(R.id.layout_scrollViewReport)
    NestedScrollView scrollView;
    @BindView(R.id.btn_deselectAllUsers)
    Button mDeselectAllUsers;
    @BindView(R.id.layout_branchesReport)
    LinearLayout branchLayout;
    /**
     * Runs the Runnables built by setCurrentFragment on the main thread, so the view switch
     * happens after the current click handling returns.
     */
    private final Handler handler = new Handler();

    NewSummaryReportAdapter newSummaryReportAdapter;
    List<NewSummaryReportPojo> newSummaryReportPojos;

    NewSReachabilityReportAdapter newreachabilityReportAdapter;
    List<NewReachabilityReportPojo> newreachabilityReportList;

    NewSpTripReportAdapter tripReportAdapter;

    Calendar myCalendar = Calendar.getInstance();
    NewStopReportAdapter stopReportAdapter;
    SummaryReportAdapter summaryReportAdapter;
    @BindView(R.id.cb_selectAllVehicles)
    CheckBox cb_selectAllVehicles;
    /**
     * A fresh receiver is created and registered in each onStart and unregistered in onStop, so
     * the two calls must stay paired.
     */
    private NetworkReceiver networkReceiver;
    List<SummaryReportPojo> summaryReportPojoList;
    EventReportAdapter eventReportAdapter;
    List<EventReportResponsePojo> eventReportPojoList;
    ReachabilityReportAdapter reachabilityReportAdapter;
    List<ReachabilityReport> reachabilityReportList;
    @BindView(R.id.list_summaryReportList)
    RecyclerView mSummaryReportRecycler;
    @BindView(R.id.list_eventReportList)
    RecyclerView mEventReportRecycler;
    @BindView(R.id.list_reachabilityReportList)
    RecyclerView mReachabilityReportRecycler;


    List<NewStopReportPojo> newStopReportPojos;
    List<NewSTripReportPojo> newtripReportPojoList;

    private String appName;
    private Snackbar snackbar;
    Handler markerHandler = new Handler();
    /**
     * "0" marks that no vehicle is chosen; onClickGetReports rejects it unless the all-vehicles
     * checkbox is ticked.
     */
    private String deviceId = "0";
    private Calendar calendar = Calendar.getInstance();
    private Dialog dialog;
    private String selectedVehicleName = "";
    private String selectedDeviceId = "";
    /**
     * These strings only feed the date label; the requests read the bounds saved in SessionManager
     * instead.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private String showdateFrom = "";
    private String showdateTo = "";
    private int numberOfLines = 1;
    private int maxNumberOfLines = 4;
    private int numberOfPoints = 24;
    float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
    /**
     * Set by the calendar callbacks; when it is still false on confirm, the dialog falls back to
     * today as the whole range.
     */
    private boolean isDateSelected = false;

    /*
     * UI Variables
     * */
    @BindView(R.id.text_reportStops)
    TextView mStoptext;
    @BindView(R.id.text_reportTrips)
    TextView mTripText;
    @BindView(R.id.text_reportSummary)
    TextView mSummaryText;
    @BindView(R.id.text_reportEvents)
    TextView mEventText;
    @BindView(R.id.text_pickDate)
    TextView mSelectedDate;
    @BindView(R.id.text_reportReachability)
    TextView text_reportReachability;
    /*
     * UI Variable ends
     * */

    @BindView(R.id.textReportType)
    TextView textReportType;

    /**
     * Stays empty until a type is picked from the dialog, and onClickGetReports refuses to fetch
     * while it is empty.
     */
    private String selectedReportType = "";

    /*
     * Variable for selected report
     * */
    List<DistanceReportPojo> distanceReportPojoList;
    /**
     * Splits reportType 2 in two: true sends the distance request (dailyKm), false sends the
     * summary request.
     */
    boolean isKmReport;

    /*
     * Report type holder(Stop, Trip, Summary, Event)
     * */
    private int reportType;
    /*
     * Report type holder ends
     * */

    /*
     * Calendar
     * */
    private List<CalendarDay> mSelectedDateRange;
    /*
     * Calendar ends
     * */

    private List<String> reportTypes;
    /**
     * Filled only by getReportsByType for an all-vehicles daily report and consumed one id at a
     * time by allDeviceRunnable.
     */
    private ArrayList<String> deviceIdList;

    private ProgressDialog progressDialog;

    /**
     * Holds the trackers for the current branch selection, or all stored trackers when no branch
     * is selected; its first entry is the default vehicle.
     */
    private ArrayList<TrackerData> allTrackerDetails;
    private SessionManager mSessionManager;
    /**
     * True only after the vehicle dialog returned null for "all vehicles"; every report-type
     * choice resets it to false.
     */
    boolean isSelectAll;
    /**
     * Shared with the trip and summary adapters at construction; getFetchedMarkerDetails replaces
     * it with a new list, so only adapters built after that see the new markers.
     */
    private ArrayList<MarkerFirebasePojo> markerList;
    /**
     * Index of the next day in mSelectedDateRange that markerRunnable will fetch.
     */
    private int dateCounter = 0;
    /**
     * Index of the next device in deviceIdList for allDeviceRunnable; getReportsByType resets it
     * before each all-vehicles run.
     */
    private int deviceCounter = 0;
    private Handler allDeviceHandler = new Handler();
    /**
     * Outer loop of the all-vehicles marker fetch: each run points markerRunnable at the next
     * device and restarts its day cursor, and markerRunnable posts this back when its days run
     * out. For three devices and two selected days that gives six fetches before the else branch
     * shows the summary rows and hides the snackbar.
     */
    private Runnable allDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            if (deviceCounter < deviceIdList.size()) {
                selectedDeviceId = deviceIdList.get(deviceCounter);
                deviceCounter++;
                // The day cursor must restart for each device; otherwise markerRunnable would see
                // every day as already done and return here at once.
                dateCounter = 0;
                markerHandler.postDelayed(markerRunnable, 0);
            } else {
                allDeviceHandler.removeCallbacks(allDeviceRunnable);

                showSummaryRowsWithMarkers();

                hideSnackbar();
            }
        }
    };

    TreeNode parent;
    AndroidTreeView tView;
    ArrayList<String> trackerNameList;


    private Runnable runPager;

    /**
     * Inner loop over the selected days for one device (selectedDeviceId). Each run starts one
     * marker lookup and then reposts itself after a three-second timer rather than waiting for the
     * lookup, so a five-day range takes about fifteen seconds. Whatever results have arrived by
     * then are in markerList when the loop ends.
     */
    Runnable markerRunnable = new Runnable() {
        @Override
        public void run() {
            if (dateCounter < mSelectedDateRange.size()) {
                CalendarDay dateItem = (CalendarDay) mSelectedDateRange.get(dateCounter);
                dateCounter++;

                // The marker lookup takes the day as dd-MM-yyyy, unlike the yyyy-MM-dd forms used
                // for the report requests.
                String date = convertDate(dateItem.getDate().getTime(), "dd-MM-yyyy", false);


                MarkerFirebaseHandler markerFirebaseHandler = MarkerFirebaseHandler.getInstance(ReportsActivity.this);
                // The callback only appends, so markers from every day and device accumulate in
                // the one list until getFetchedMarkerDetails replaces it.
                markerFirebaseHandler.getMarkerDetails(selectedDeviceId, date, new MarkerFetchedDelegate() {
                    @Override
                    public void onMarkerFetched(MarkerFirebasePojo markerFirebasePojo) {
                        markerList.add(markerFirebasePojo);
                    }
                });


                // This timer alone sets the pace of the loop; it is the only thing that reposts
                // this Runnable for the next day.
                long duration = TimeUnit.SECONDS.toMillis(3);
                new CountDownTimer(duration, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        markerHandler.postDelayed(markerRunnable, 0);
                    }
                }.start();


            } else {
                // Single-vehicle runs end here by rebuilding the adapter for the current report
                // with the collected markers. Stop, event and reachability reports do nothing with
                // them.
                if (!isSelectAll) {
                    switch (reportType) {
                        case 0:
                            break;
                        case 1: {
                            if (newtripReportPojoList == null)
                                newtripReportPojoList = new ArrayList<>();

                            tripReportAdapter = new NewSpTripReportAdapter(ReportsActivity.this,
                                    newtripReportPojoList, markerList);
                            mTripReportList.setAdapter(tripReportAdapter);

                        }
                        break;
                        case 2: {
                            showSummaryRowsWithMarkers();


                        }
                        break;
                        case 3:
                            break;
                    }
                    handleMarkerHandlerStop();
                } else {
                    // In all-vehicles mode control passes back to the device loop, which either
                    // starts the next device or finishes.
                    markerHandler.removeCallbacks(markerRunnable);
                    allDeviceHandler.postDelayed(allDeviceRunnable, 0);
                }

            }

        }
    };

    /**
     * Shows a dismissable list dialog of the given strings (here the report types) and forwards
     * the tapped one to the delegate.
     */
    public static void showSearchVehicleModelDialog(Context context, List<String> allTrackerDetails,
                                                    SearchSelectedDelegate delegate) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_report_type_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView deviceList = dialog.findViewById(R.id.list_searchDialog);
        deviceList.setLayoutManager(new LinearLayoutManager(context));
        // An empty query leaves the list unfiltered, so every entry is shown.
        updateModelListAdapter(context, deviceList, "", allTrackerDetails, delegate, dialog);


        dialog.show();
    }

    private static void updateModelListAdapter(Context context, RecyclerView deviceList, String query, List<String> allTrackerDetails,
                                               SearchSelectedDelegate delegate, Dialog dialog) {
        List<String> filteredList = new ArrayList<>();
        // Filtering is a case-insensitive substring match on the trimmed query; for example "
        // trip" keeps "TRIPS". A blank query keeps the whole list.
        if (!query.trim().equals("")) {
            for (String tracker : allTrackerDetails) {
                if (tracker.toLowerCase().contains(query.trim().toLowerCase())) {
                    filteredList.add(tracker);
                }
            }
            allTrackerDetails = filteredList;
        }

        deviceList.setAdapter(new SelectReportAdapter(context, allTrackerDetails, new SearchSelectedDelegate() {
            @Override
            public void onItemSelected(String trackerData) {
                // The caller's delegate runs before the dialog closes, so it can still read dialog
                // state if it needs to.
                delegate.onItemSelected(trackerData);
                dialog.dismiss();
            }
        }));
    }

    /**
     * Opens the web reports page in a browser, passing the session's username and password joined
     * by a colon and Base64-encoded as a query parameter. For example, "a:b" becomes "YTpi".
     */
    @OnClick(R.id.layout_otherReports)
    void onClickOtherReports() {
        String WhiteLabelUsername = mSessionManager.getUsername();
        String WhiteLabelPassword = mSessionManager.getPassword();

        String userpassword = WhiteLabelUsername + ":" + WhiteLabelPassword;
        // NO_WRAP keeps the encoded value on one line; a line break would split the URL parameter.
        String base64_userpassword = Base64.encodeToString(userpassword.getBytes(), Base64.NO_WRAP);

        String whiteLabelUrl = getResources().getString(R.string.whitelabel_url) + "v1/auth/login?url=/app/report&basic=" + base64_userpassword;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(whiteLabelUrl));
        startActivity(browserIntent);
    }


    /**
     * The isShowing and isDestroyed checks stop a second show and any show or dismiss on a
     * destroyed activity's window.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed())
            progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
            progressDialog.dismiss();
    }

    /**
     * Shows the installed version name prefixed with "v". If the package lookup fails, the label
     * is left unchanged and the trace is printed.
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

    /**
     * Setup order matters: ButterKnife must bind before any view field is touched, and the lists
     * and adapters are created before updatevehicleSpinner or any request can fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_reports);
        ButterKnife.bind(this);


        mSessionManager = SessionManager.getInstance(this);


        mStopReportList.setLayoutManager(new LinearLayoutManager(this));
        mTripReportList.setLayoutManager(new LinearLayoutManager(this));
        mSummaryReportRecycler.setLayoutManager(new LinearLayoutManager(this));
        mEventReportRecycler.setLayoutManager(new LinearLayoutManager(this));
        mReachabilityReportRecycler.setLayoutManager(new LinearLayoutManager(this));

        markerList = new ArrayList<>();
        reportTypes = new ArrayList<>();

        deviceIdList = new ArrayList<>();
        distanceReportPojoList = new ArrayList<>();
        newreachabilityReportList = new ArrayList<>();
        newSummaryReportPojos = new ArrayList<>();
        newtripReportPojoList = new ArrayList<>();
        appName = getString(R.string.app_name);
        // The dialog shows these labels, and onItemSelected(String) matches the chosen text, not
        // its position, to pick reportType and isKmReport.
        reportTypes.add("STOPS");
        reportTypes.add("TRIPS");
        reportTypes.add("DAILY");
        reportTypes.add("DAILY KM");
        reportTypes.add("REACHABILITY");

        mTripReportList.setNestedScrollingEnabled(false);
        mStopReportList.setNestedScrollingEnabled(false);
        mSummaryReportRecycler.setNestedScrollingEnabled(false);
        mEventReportRecycler.setNestedScrollingEnabled(false);
        mReachabilityReportRecycler.setNestedScrollingEnabled(false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        newStopReportPojos = new ArrayList<>();
        eventReportPojoList = new ArrayList<>();
        reachabilityReportList = new ArrayList<>();

        summaryReportPojoList = new ArrayList<>();

        // Each adapter starts on the same list objects the requests later clear and refill, though
        // most success paths also build a new adapter.
        newSummaryReportAdapter = new NewSummaryReportAdapter(this, newSummaryReportPojos, isSelectAll, distanceReportPojoList, isKmReport, markerList);
        mSummaryReportRecycler.setAdapter(newSummaryReportAdapter);

        tripReportAdapter = new NewSpTripReportAdapter(this, newtripReportPojoList, markerList);
        mTripReportList.setAdapter(tripReportAdapter);

        stopReportAdapter = new NewStopReportAdapter(this, newStopReportPojos);
        mStopReportList.setAdapter(stopReportAdapter);

        eventReportAdapter = new EventReportAdapter(this, eventReportPojoList);
        mEventReportRecycler.setAdapter(eventReportAdapter);

        reachabilityReportAdapter = new ReachabilityReportAdapter(this, reachabilityReportList);
        mReachabilityReportRecycler.setAdapter(reachabilityReportAdapter);

        // Picks the default vehicle before the user has chosen one, so a report can be fetched
        // right after a type and date are chosen.
        updatevehicleSpinner();
        calendar.add(Calendar.MONTH, -2); // 1. Past Two month

        scrollView.smoothScrollTo(0, 0);
        mSummaryReportRecycler.setVisibility(View.VISIBLE);
        mEventReportRecycler.setVisibility(View.GONE);
        mTripReportList.setVisibility(View.GONE);
        mStopReportList.setVisibility(View.GONE);

        uiHandlingForBranches();

        // Replaced by setCurrentFragment on each call; this first value is never posted from here.
        runPager = new Runnable() {
            @Override
            public void run() {
                setCurrentFragment("add_Vehicle_Main");
            }
        };


        showPackageVersion();
    }

    /**
     * Reloads the tracker list for the current branch selection and resets the chosen vehicle to
     * its first entry. Any earlier single-vehicle choice is dropped.
     */
    private void updatevehicleSpinner() {
        trackerNameList = new ArrayList<>();
        allTrackerDetails = new ArrayList<>();

        // A non-empty branch list limits trackers to the device ids of the selected branch users;
        // an empty one falls back to every stored tracker.
        if (mSessionManager.getSelectedBranchList().size() != 0) {
            mViewUserList.setText(mSessionManager.getSelectedBranchesUserNameString());
            allTrackerDetails = RealmManager.getInstance().getBranchFilteredTrackerList(mSessionManager.getDeviceIdListAgainstUsernameList());
        } else {
            mViewUserList.setText(getString(R.string.text_users));
            allTrackerDetails = RealmManager.getInstance().getAllData();
        }


        // With no trackers, deviceId goes back to the "0" sentinel, so onClickGetReports keeps
        // asking for a vehicle.
        if (allTrackerDetails.size() > 0) {
            searchedVehicle.setText(allTrackerDetails.get(0).getName());
            deviceId = String.valueOf(allTrackerDetails.get(0).getDeviceid());
        } else {
            searchedVehicle.setText("");
            deviceId = "0";
        }

    }


    /**
     * Users with no sub-users get no branch picker: the tree, the arrow and the user-label click
     * are all turned off.
     */
    private void uiHandlingForBranches() {
        if (mSessionManager.getIdsAgainstSuperUsers().size() <= 0) {
            branchLayout.setVisibility(View.GONE);
            mViewVehicleImage.setVisibility(View.GONE);
            mViewUserList.setEnabled(false);
            mViewUserList.setText(getString(R.string.text_add_view_vehicle));
        } else {
            mViewUserList.setEnabled(true);
            mViewVehicleImage.setVisibility(View.VISIBLE);
            updateBranchUI();
        }
    }

    /**
     * Rebuilds the branch tree from scratch with one node, the first sub-user under id "0". That
     * node is pre-checked when its name is in the saved branch list.
     */
    private void updateBranchUI() {
        mUserPager.removeAllViewsInLayout();
        TreeNode parent = TreeNode.root();
        ArrayList<SubUserPojo> subUserPojos = mSessionManager.getSubUserListFromId("0");
        // With no sub-users the container stays empty, because removeAllViewsInLayout has already
        // cleared it.
        if (!subUserPojos.isEmpty()) {
            ArrayList<String> branchList = mSessionManager.getSelectedBranchList();
            TreeNode superUserNode = new TreeNode(new MyHolder.IconTreeItem(R.drawable.ic_arrow_gradient, subUserPojos.get(0).getUserName(),
                    subUserPojos.get(0).getSubUserId(),
                    branchList.contains(subUserPojos.get(0).getUserName()))).setViewHolder(new SelectableHeaderHolder(this));

            if (parent.getChildren().size() > 0) {
                for (int i = parent.getChildren().size() - 1; i >= 0; i--) {
                    parent.deleteChild(parent.getChildren().get(i));
                }
            }

            parent.addChild(superUserNode);

            AndroidTreeView tView = new AndroidTreeView(this, parent);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            mUserPager.addView(tView.getView());
        }
    }

    // 1. Click Method ////
    @OnClick(R.id.layout_mainReports)
    void oncLickSelectVehicle() {
        if (allTrackerDetails.size() > 0) {
            // getReportsByType reads isSelectAll, set by the all-vehicles choice, only for
            // reportType 2, so the other reports are offered a single vehicle only.
            if (reportType == 2) { // showCheckBox only for summary report (daily)
                CommonMethods.showSearchVehicleDialog(this, true, allTrackerDetails, this);
            } else {
                CommonMethods.showSearchVehicleDialog(this, false, allTrackerDetails, this);
            }
        }
    }

    @OnClick(R.id.text_pickDate)
    void onClickPickDate() {
        showDatePickerDialog();
    }

    @OnClick(R.id.img_userListReport)
    void onClickUserListReport() {
        // The arrow's rotation doubles as the view state: -90 means the report view is showing, so
        // a tap switches to the user list. Any other value, including a rotation still
        // mid-animation, switches back to the reports.
        if (mViewVehicleImage.getRotation() == -90f) {
            updateUiForUserList();
            setCurrentFragment("user_List");
        } else {
            updateUiForVehicleList();
            setCurrentFragment("add_Vehicle_Main");
        }
    }

    @OnClick(R.id.text_selectedUserReport)
    void onClickSelectedUserReport() {
        updateUiForUserList();
        setCurrentFragment("user_List");
    }

    @OnClick(R.id.btn_deselectAllUsers)
    void onClickDeselectAllUsers() {
        // Clearing branches both widens the tracker list to all vehicles and resets the chosen
        // vehicle to the first of them.
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("Deselect all branches")
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // An empty JSON array is stored rather than removing the key, so
                        // getSelectedBranchList later reads an empty list.
                        mSessionManager.saveSelectedBranchList(new Gson().toJson(new ArrayList<>()));
                        mViewUserList.setText(getString(R.string.text_users));
                        updatevehicleSpinner();
                        // Reuses the arrow toggle to leave the user list, so the screen ends up on
                        // whichever view the current rotation selects.
                        onClickUserListReport();
                        updateBranchUI();
                    }
                }).setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    /**
     * Each opening discards the earlier range and day cursor. A dialog closed without confirming
     * leaves mSelectedDateRange empty but keeps the old date label.
     */
    private void showDatePickerDialog() {
        isDateSelected = false;
        mSelectedDateRange = new ArrayList<>();
        dateCounter = 0;

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_date);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


        final MaterialCalendarView calendarView = dialog.findViewById(R.id.calendarView);
        View layoutTimePicker = dialog.findViewById(R.id.layout_timePicker);
        layoutTimePicker.setVisibility(View.GONE);
        dialog.findViewById(R.id.text_confirmDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no day picked, confirm means today. The from bound is saved at 00:00:00.000
                // and the to bound at 23:59:59.999, and the range holds just today, so the marker
                // loop runs once.
                if (!isDateSelected) {
                    Calendar cal;
                    dateFrom = convertDate(System.currentTimeMillis(), "yyyy-MM-dd", false);

                    cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);

                    // Only the session copies reach the requests; dateFrom and dateTo here are
                    // plain yyyy-MM-dd for the label.
                    mSessionManager.saveSelectedDateFrom(convertDate(cal.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));
                    mSelectedDateRange = new ArrayList<>();
                    mSelectedDateRange.add(CalendarDay.from(cal));

                    dateTo = convertDate(System.currentTimeMillis(), "yyyy-MM-dd", false);

                    // Reuses the same Calendar, already set to today's midnight, and moves it to
                    // the last millisecond of the day.
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);
                    mSessionManager.saveSelectedDateTo(convertDate(cal.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));

                    mSelectedDate.setText(dateFrom + " - " + dateTo);
                }
                dialog.dismiss();

            }
        });

        // Selectable days run from two months before onCreate, set on calendar, up to now. Future
        // days cannot be picked, so the to bound is never past today.
        calendarView.state().edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(Calendar.getInstance().getTime())
                .commit();


        int color = getResources().getColor(R.color.colorPrimary);
        calendarView.setSelectionColor(color);
        // Range mode makes the widget report drags through onRangeSelected, while single taps
        // arrive through onDateSelected.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);

        calendarView.addDecorator(new OneDayDecorator());

        calendarView.setOnRangeSelectedListener(this);
        calendarView.setOnDateChangedListener(this);
    }

    // 3. Report request calling ////

    private void onClickGetReports() {
        // Checks run in a fixed order: a tracker exists, a report type is chosen, a date label is
        // set, a vehicle is chosen unless all are ticked, and the device is online. The first
        // failure shows its toast and nothing is sent.
        if (allTrackerDetails.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_please_select_vehicle), Toast.LENGTH_SHORT).show();
        } else {
            if (!selectedReportType.isEmpty()) {


                // The date check compares the label with its placeholder text; any picked or
                // defaulted date changes it.
                if (!mSelectedDate.getText().toString().trim().equals(getString(R.string.text_select_date))) {
                    if (!cb_selectAllVehicles.isChecked()) {
                        if (deviceId == null || deviceId.isEmpty() || deviceId.equals("0")) {
                            Toast.makeText(this, getString(R.string.toast_please_select_vehicle), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // The internet flag comes from the InternetStatus events handled in onEvent,
                    // not from a live check here.
                    switch (mSessionManager.isInternetAvailable() ? "1" : "0") {
                        case "0":
                            Toast.makeText(this, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_SHORT).show();
                            break;
                        case "1":
                        default:
                            getReportsByType();
                            break;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.toast_please_select_date), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please select a report type", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends the request for the current reportType. Trip and daily reports also start the marker
     * loop; because the loop is posted to the main Handler, it first runs after this method and
     * the request enqueue have returned.
     */
    private void getReportsByType() {
        StringBuilder devicesString; // add more devices (Summary report 'ALL')
        switch (reportType) {
            case 0:
                getNewStopReports();
                break;
            case 1:
                getFetchedMarkerDetails();
                getTripReportsNew();
                break;
            case 2:
                devicesString = new StringBuilder();
                // All vehicles are refused when the range starts today. SimpleDateFormat.parse
                // reads only the leading yyyy-MM-dd of the saved from value and ignores the rest,
                // and both sides are then compared as yyyy/MM/dd. If parsing fails, the check is
                // skipped and the request goes ahead.
                if (isSelectAll) {
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        if (format2.format
                                (format1.parse(mSessionManager.getSelectedDateFrom()))
                                .matches(format2.format(Calendar.getInstance().getTime()))) {

                            if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                                progressDialog.dismiss();


                            new androidx.appcompat.app.AlertDialog.Builder(ReportsActivity.this)
                                    .setCancelable(false)
                                    .setMessage(R.string.reports_for_all_devices_not_available_for_live_reports)
                                    .setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create().show();


                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // The comma string and deviceIdList are built together in tracker order;
                    // devices 12, 15 and 20 give "12,15,20" and three entries for
                    // allDeviceRunnable.
                    deviceIdList.clear();
                    deviceCounter = 0;
                    for (int i = 0; i < allTrackerDetails.size(); i++) {
                        devicesString.append(allTrackerDetails.get(i).getDeviceid());
                        deviceIdList.add(String.valueOf(allTrackerDetails.get(i).getDeviceid()));
                        if (i != allTrackerDetails.size() - 1) devicesString.append(",");
                    }
                } else {
                    this.isSelectAll = false;
                }
                // Starts the marker loop before the report request, so marker lookups and the HTTP
                // call run at the same time.
                getFetchedMarkerDetails();
                if (isKmReport) {
                    if (isSelectAll)
                        dailyKm(devicesString.toString());
                    else
                        dailyKm(deviceId);
                } else {
                    if (isSelectAll)
                        getNewSummaryReports(devicesString.toString());
                    else
                        getNewSummaryReports(deviceId);
                }
                break;
            case 3:
                getEventReports();
                break;
            case 4:
                getReachabilityReportsNew();
                break;
        }
    }

    /**
     * Stop report: sends the saved bounds and the single deviceId with a bearer token through a
     * client with 45-second read and connect timeouts.
     */
    public void getNewStopReports() {
        if (!progressDialog.isShowing()) progressDialog.show();


        // BASIC keeps the auth header and report bodies out of the log
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vnptracking.xyz/api/v1/auth/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);


        String authhead = mSessionManager.getBearerToken();
        Call<ResponseModel<List<NewStopReportPojo>>> call = requestInterface.getNewStopReports(authhead, mSessionManager.getSelectedDateFrom(), mSessionManager.getSelectedDateTo(), deviceId, -330, "[]");
        call.enqueue(new Callback<ResponseModel<List<NewStopReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewStopReportPojo>>> call, Response<ResponseModel<List<NewStopReportPojo>>> response) {
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                // A 200 with data replaces the list and shows it in a new adapter. A 200 without
                // data and a 204 both count as no report for the dates, and any other code counts
                // as failure; all three empty the list.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getData() != null) {
                        newStopReportPojos.clear();
                        newStopReportPojos.addAll(response.body().getData());
                        stopReportAdapter = new NewStopReportAdapter(ReportsActivity.this, newStopReportPojos);
                        mStopReportList.setAdapter(stopReportAdapter);
                    } else {
                        newStopReportPojos.clear();
                        Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 204) {
                    newStopReportPojos.clear();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();

                } else {

                    newStopReportPojos.clear();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewStopReportPojo>>> call, Throwable t) {

                Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();

            }
        });

    }


    /**
     * Sorts newest first by position id, so ids 3, 9 and 5 become 9, 5, 3, then refreshes the stop
     * adapter.
     */
    private void sortStopReport(List<StopReportPojo> stopReportPojos) {
        Collections.sort(stopReportPojos, new Comparator<StopReportPojo>() {
            @Override
            public int compare(StopReportPojo o1, StopReportPojo o2) {
                return Long.valueOf(o2.getPositionId()).compareTo(o1.getPositionId());
            }
        });
        stopReportAdapter.notifyDataSetChanged();
    }

    /**
     * Trip report; unlike the stop request it keeps Retrofit's default client, with no logging or
     * custom timeouts.
     */
    private void getTripReportsNew() {
        if (!progressDialog.isShowing()) progressDialog.show();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vnptracking.xyz/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        String authhead = mSessionManager.getBearerToken();
        Call<ResponseModel<List<NewSTripReportPojo>>> call = requestInterface.getTripReportsNew(authhead, deviceId, "[]", -330, mSessionManager.getSelectedDateTo(), mSessionManager.getSelectedDateFrom());
        call.enqueue(new Callback<ResponseModel<List<NewSTripReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewSTripReportPojo>>> call, Response<ResponseModel<List<NewSTripReportPojo>>> response) {
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                if (response.code() == 200) {
                    // An empty 200 matches none of these branches, so the earlier rows and markers
                    // stay on screen with no toast.
                    if (response.body() != null && response.body().getData().size() > 0) {
                        newtripReportPojoList.clear();
                        newtripReportPojoList.addAll(response.body().getData());
                        tripReportAdapter = new NewSpTripReportAdapter(ReportsActivity.this, newtripReportPojoList, markerList);
                        mTripReportList.setAdapter(tripReportAdapter);
                        Toast.makeText(ReportsActivity.this, "success", Toast.LENGTH_SHORT).show();

                    }
                } else if (response.code() == 204) {
                    // On no data or failure, the markers are dropped with the trips and the marker
                    // loop is stopped, so it cannot later rebuild the trip list with markers for
                    // rows that are gone.
                    newtripReportPojoList.clear();
                    markerList.clear();
                    sortTripReport(newtripReportPojoList);
                    handleMarkerHandlerStop();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();

                } else {

                    newtripReportPojoList.clear();
                    markerList.clear();
                    sortTripReport(newtripReportPojoList);
                    handleMarkerHandlerStop();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewSTripReportPojo>>> call, Throwable t) {

                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();


            }
        });

    }


    /**
     * Only refreshes the trip adapter; the list keeps its order.
     */
    private void sortTripReport(List<NewSTripReportPojo> tripReportPojos) {
        tripReportAdapter.notifyDataSetChanged();
    }

    /**
     * Daily summary for one device id or a comma-joined list; the result rows are shown with
     * isSelectAll, isKmReport and the current markerList.
     */
    public void getNewSummaryReports(String deviceIds) {
        if (!progressDialog.isShowing()) progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vnptracking.xyz/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        String authhead = mSessionManager.getBearerToken();
        Call<ResponseModel<List<NewSummaryReportPojo>>> call = requestInterface.getNewSummaryReport(authhead, mSessionManager.getSelectedDateFrom(), mSessionManager.getSelectedDateTo(), deviceIds, -330, "[]");
        call.enqueue(new Callback<ResponseModel<List<NewSummaryReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewSummaryReportPojo>>> call, Response<ResponseModel<List<NewSummaryReportPojo>>> response) {
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                if (response.code() == 200) {
                    // The distance list is emptied first because the new adapter also receives it,
                    // and stale km rows would otherwise mix with summary rows.
                    if (response.body() != null && response.body().getData().size() > 0) {
                        distanceReportPojoList.clear();
                        newSummaryReportPojos.clear();

                        newSummaryReportPojos.addAll(response.body().getData());
                        newSummaryReportAdapter = new NewSummaryReportAdapter(ReportsActivity.this, newSummaryReportPojos, isSelectAll, distanceReportPojoList, isKmReport, markerList);
                        mSummaryReportRecycler.setAdapter(newSummaryReportAdapter);


                    } else {
                        // No rows and failure go through the same reset path; only the toast tells
                        // them apart.
                        newSummaryReportPojos.clear();
                        summaryRequestFailureHandling();
                        Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 204) {
                    summaryRequestFailureHandling();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();

                } else {
                    summaryRequestFailureHandling();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewSummaryReportPojo>>> call, Throwable t) {
                summaryRequestFailureHandling();
                Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();

            }
        });
    }

    /**
     * Event report: this is the only request built through RetrofitGenerator with the stored
     * username and password; it asks for the event kinds listed in the string.
     */
    private void getEventReports() {
        if (!progressDialog.isShowing()) progressDialog.show();

        RequestInterface requestInterface = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        Call<ResponseModel<List<EventReportResponsePojo>>> call = requestInterface.getEventReports(deviceId, mSessionManager.getSelectedDateFrom(), mSessionManager.getSelectedDateTo(), "ignitionOn,ignitionOff,geofenceEnter,geofenceExit,alarm");
        call.enqueue(new Callback<ResponseModel<List<EventReportResponsePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<EventReportResponsePojo>>> call, Response<ResponseModel<List<EventReportResponsePojo>>> response) {
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        eventReportPojoList.clear();
                        eventReportPojoList.addAll(response.body().getData());
                        // Rows are handed to GetAddressForReport on the serial executor instead of
                        // straight to an adapter; the event list is the only non-null list passed.
                        GetAddressForReport getAddressForReport = new GetAddressForReport(ReportsActivity.this, null, null, null, eventReportPojoList);
                        getAddressForReport.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    } else {
                        eventReportPojoList.clear();
                        Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 204) {
                    eventReportPojoList.clear();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_no_report_for_selected_date), Toast.LENGTH_SHORT).show();
                } else {
                    eventReportPojoList.clear();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<EventReportResponsePojo>>> call, Throwable t) {
                eventReportPojoList.clear();
                Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * Orders events by id from highest to lowest, so ids 4, 11 and 7 become 11, 7, 4, then shows
     * them in a new adapter.
     */
    private void sortEventReport(List<EventReportResponsePojo> eventReportPojos) {
        Collections.sort(eventReportPojos, new Comparator<EventReportResponsePojo>() {
            @Override
            public int compare(EventReportResponsePojo o1, EventReportResponsePojo o2) {
                return Long.valueOf(o2.getId()).compareTo(o1.getId());
            }
        });
        eventReportAdapter = new EventReportAdapter(this, eventReportPojos);
        mEventReportRecycler.setAdapter(eventReportAdapter);
    }


    /**
     * Reachability report for the single deviceId and the saved bounds; Retrofit uses its default
     * client here.
     */
    private void getReachabilityReportsNew() {
        if (!progressDialog.isShowing()) progressDialog.show();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vnptracking.xyz/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        String authhead = mSessionManager.getBearerToken();
        Call<ResponseModel<List<NewReachabilityReportPojo>>> call = requestInterface.getReachabilityReportsNew(authhead, deviceId, mSessionManager.getSelectedDateFrom(), mSessionManager.getSelectedDateTo());
        call.enqueue(new Callback<ResponseModel<List<NewReachabilityReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NewReachabilityReportPojo>>> call, Response<ResponseModel<List<NewReachabilityReportPojo>>> response) {
                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                // Every 200 rebuilds the list and adapter, even with an empty or missing body.
                // Then only a toast marks the empty result.
                if (response.code() == 200) {
                    newreachabilityReportList.clear();
                    if (response.body() != null && response.body().getData() != null)
                        newreachabilityReportList.addAll(response.body().getData());
                    newreachabilityReportAdapter = new NewSReachabilityReportAdapter(ReportsActivity.this, newreachabilityReportList);
                    mReachabilityReportRecycler.setAdapter(newreachabilityReportAdapter);
                    if (newreachabilityReportList.size() == 0)
                        Toast.makeText(ReportsActivity.this, getString(R.string.no_report_for_selected_date), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-200 leaves the earlier reachability rows in place.
                    Toast.makeText(ReportsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<NewReachabilityReportPojo>>> call, Throwable t) {

                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                Toast.makeText(ReportsActivity.this, getString(R.string.request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Distance request for one id or a comma-joined list. On success the progress dialog stays up
     * until handleDistanceSummaryReport has built the rows.
     */
    private void dailyKm(String deviceIds) {

        if (!progressDialog.isShowing()) progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.vnptracking.xyz/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        String authhead = mSessionManager.getBearerToken();

        Call<ResponseModel<List<DeviceDistancePojo>>> call = requestInterface.getMonthlyDistanceReport(authhead, mSessionManager.getSelectedDateFrom(), mSessionManager.getSelectedDateTo(), deviceIds, -330, "[]");
        call.enqueue(new Callback<ResponseModel<List<DeviceDistancePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<DeviceDistancePojo>>> call, Response<ResponseModel<List<DeviceDistancePojo>>> response) {

                // A 200 with a null body or null data is treated as failure and does not reach
                // updateDistanceList.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {

                    updateDistanceList(response.body().getData());

                } else {
                    if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                        progressDialog.dismiss();
                    Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<DeviceDistancePojo>>> call, Throwable t) {

                if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
                    progressDialog.dismiss();
                Toast.makeText(ReportsActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Turns each device's server entries into a DistanceReportPojo named from the local Realm
     * record for that device id. It then pads the entries to the selected days.
     */
    private void updateDistanceList(List<DeviceDistancePojo> deviceDistancePojos) {
        summaryReportPojoList.clear();


        distanceReportPojoList = new ArrayList<>();
        for (DeviceDistancePojo deviceDistancePojo : deviceDistancePojos) {
            DistanceReportPojo pojo = new DistanceReportPojo();
            pojo.setDeviceId(String.valueOf(deviceDistancePojo.getDeviceId()));
            // The long device id is cast to int for the Realm lookup.
            pojo.setDeviceName(RealmManager.getInstance().getParticularDeviceResponse((int) deviceDistancePojo.getDeviceId()).getName());

            ArrayList<DistancePojo> deviceDistanceList = new ArrayList<>();
            for (DistanceNestedPojo nestedPojo : deviceDistancePojo.getNested()) {
                deviceDistanceList.add(new DistancePojo(nestedPojo));
            }
            pojo.setDeviceDistanceList(deviceDistanceList);
            distanceReportPojoList.add(pojo);
        }
        handleDistanceSummaryReport();
    }

    /**
     * Builds one entry per selected day for each device, in range order, taken from the server or
     * set to zero. Server entries for days outside the range are dropped.
     */
    private void handleDistanceSummaryReport() {
        List<DistanceReportPojo> list = new ArrayList<>();
        for (DistanceReportPojo reportPojo : distanceReportPojoList) {

            ArrayList<DistancePojo> temp = new ArrayList<>();
            ArrayList<DistancePojo> dayList = reportPojo.getDeviceDistanceList();

            // For a three-day range where the server sent only the first and third days, the
            // result is [day one, day two with "0", day three].
            for (CalendarDay day : mSelectedDateRange) {
                long currentDay = day.getDate().getTime();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(currentDay);

                boolean isFound = false;
                DistancePojo dayListPojo = null;
                for (DistancePojo pojo : dayList) {
                    // Server dates arrive as "MMM dd,yyyy" and are compared by year, month and day
                    // only, so the time of day does not matter.
                    long convertedDate2 = getUnix(pojo.getDate(), "MMM dd,yyyy");
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTimeInMillis(convertedDate2);

                    if (cal.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                            && cal.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                            && cal.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                        isFound = true;
                        dayListPojo = pojo;
                        // When the server sends two entries for the same day, the first one found
                        // is used.
                        break;
                    }
                }

                // days without data are shown with zero distance
                if (!isFound) {
                    dayListPojo = new DistancePojo();
                    dayListPojo.setDate(convertDate(currentDay, "MMM dd,yyyy", false));
                    dayListPojo.setDistance("0");
                }
                temp.add(dayListPojo);
            }
            reportPojo.setDeviceDistanceList(temp);
            list.add(reportPojo);
        }

        // The dialog is closed only here on the distance path, after all devices are padded.
        if (progressDialog.isShowing() && !ReportsActivity.this.isDestroyed())
            progressDialog.dismiss();
        distanceReportPojoList = list;
        summaryReportAdapter = new SummaryReportAdapter(this,
                summaryReportPojoList, isSelectAll, distanceReportPojoList, isKmReport, markerList);
        mSummaryReportRecycler.setAdapter(summaryReportAdapter);
    }

    /**
     * Resets the summary screen after an empty or failed response: clears the distance, summary
     * and marker lists and stops the marker loop. The recycler ends with the
     * NewSummaryReportAdapter set last.
     */
    private void summaryRequestFailureHandling() {
        distanceReportPojoList.clear();
        summaryReportPojoList.clear();
        markerList.clear();

        handleMarkerHandlerStop();

        summaryReportAdapter = new SummaryReportAdapter(this
                , summaryReportPojoList, isSelectAll, distanceReportPojoList, isKmReport, markerList);
        mSummaryReportRecycler.setAdapter(summaryReportAdapter);

        // This second setAdapter replaces the one just set, so the rows shown are whatever
        // newSummaryReportPojos still holds.
        newSummaryReportAdapter = new NewSummaryReportAdapter(this, newSummaryReportPojos,
                isSelectAll, distanceReportPojoList, isKmReport, markerList);
        mSummaryReportRecycler.setAdapter(newSummaryReportAdapter);
    }

    /**
     * Back does not call super, so this activity is not finished here; MainActivity is started
     * with the "tools" fragment flag as a new task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        scrollView.smoothScrollTo(0, 0);
        // The EventBus registration here and the unregister in onStop must stay balanced;
        // registering twice makes EventBus throw.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus status) {
        // Stores the flag that onClickGetReports reads before every request.
        if (status.getStatus()) {
            SessionManager.getInstance(this).setInternetAvailable(true);
        } else {
            SessionManager.getInstance(this).setInternetAvailable(false);
        }
    }

    /**
     * Another screen's user change updates the label and tracker list, which resets the chosen
     * vehicle to the new first tracker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(UpdateDeviceListEvent event) {
        if (!isDestroyed()) {
            mViewUserList.setText(event.getUserName());
            updatevehicleSpinner();
            showHideDeselectAllButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVehicleList(ShowVehicleListEvent event) {
        // Only the event value 100022 switches back to the report view; every other value is
        // ignored.
        if (event.getEvent() != 100022) {
            // ignored
        } else {
            setCurrentFragment("add_Vehicle_Main");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdatedEvent(ReportAddressUpdateEvent event) {
        // Routes lists by event code: 100037 to the stop sort, 100039 to the summary adapter with
        // an empty distance list, and 100046 to the event sort. Other codes are ignored.
        switch (event.getEvent()) {
            case 100037:
                sortStopReport(event.getStopReportList());
                break;
            case 100039:
                distanceReportPojoList.clear();
                summaryReportAdapter = new SummaryReportAdapter(this,
                        event.getSummaryReportList(), isSelectAll, distanceReportPojoList, isKmReport, markerList);
                mSummaryReportRecycler.setAdapter(summaryReportAdapter);
                break;
            case 100046:
                sortEventReport(event.getEventReportList());
                break;
        }
    }


    /**
     * Any value other than "add_Vehicle_Main" shows the branch user list. Each call replaces
     * runPager and posts it, so calls run in the order they were made.
     */
    private void setCurrentFragment(String show) {
        runPager = new Runnable() {
            @Override
            public void run() {
                if (show.equals("add_Vehicle_Main")) {
                    reportView.setVisibility(View.VISIBLE);
                    mUserSelectionLayout.setVisibility(View.GONE);
                    updateUiForVehicleList();
                } else {

                    reportView.setVisibility(View.GONE);
                    mUserSelectionLayout.setVisibility(View.VISIBLE);
                    updateUiForUserList();
                    showHideDeselectAllButton();
                }

            }
        };
        // Posting instead of running inline applies the visibility change after the current event
        // has finished.
        handler.post(runPager);
    }

    private void updateUiForVehicleList() {
        // A rotation of -90 marks the report view as current for onClickUserListReport.
        mViewVehicleImage.animate().rotation(-90).setDuration(150);
    }

    private void updateUiForUserList() {
        mViewVehicleImage.animate().rotation(0).setDuration(150);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(TrackerData trackerData) {
        // A null selection means "all vehicles": the checkbox is ticked and deviceId is kept.
        // getReportsByType then uses every tracker, but only for daily reports.
        if (trackerData != null) {
            isSelectAll = false;
            deviceId = String.valueOf(trackerData.getDeviceid());
            selectedVehicleName = trackerData.getName();
            searchedVehicle.setText(selectedVehicleName);
        } else {
            isSelectAll = true;
            searchedVehicle.setText("All Vehicles Selected");
            cb_selectAllVehicles.setChecked(true);
        }

        // The rows are cleared so a report for the previous vehicle is not shown under the new
        // name.
        summaryReportPojoList.clear();
        newtripReportPojoList.clear();
        newStopReportPojos.clear();
        eventReportPojoList.clear();
        markerList.clear();


        // reload the report right away when a date has already been picked
        if (!mSelectedDate.getText().toString().trim().equals(getString(R.string.text_select_date))) {
            onClickGetReports();
        }
    }

    /**
     * Removes any queued run of the day loop and hides its snackbar.
     */
    private void handleMarkerHandlerStop() {
        hideSnackbar();
        markerHandler.removeCallbacks(markerRunnable);
    }

    /** The summary rows shown again with the fetched photos: the km report's rows, or the daily report's own. */
    private void showSummaryRowsWithMarkers() {
        // The km report shows the padded distance rows; the plain daily report shows the summary
        // rows. Both get the current markerList.
        if (isKmReport) {
            if (summaryReportPojoList == null)
                summaryReportPojoList = new ArrayList<>();
            summaryReportAdapter = new SummaryReportAdapter(ReportsActivity.this,
                    summaryReportPojoList, isSelectAll, distanceReportPojoList, isKmReport, markerList);
            mSummaryReportRecycler.setAdapter(summaryReportAdapter);
        } else {
            newSummaryReportAdapter = new NewSummaryReportAdapter(this, newSummaryReportPojos, isSelectAll, distanceReportPojoList, isKmReport, markerList);
            mSummaryReportRecycler.setAdapter(newSummaryReportAdapter);
        }
    }

    /**
     * Starts the marker loop with a new empty list and a reset day cursor. With all vehicles
     * selected, the device loop picks devices; otherwise the current deviceId is used alone.
     */
    private void getFetchedMarkerDetails() {
        markerList = new ArrayList<>();
        dateCounter = 0;
        showSnackbar();

        if (isSelectAll) {
            allDeviceHandler.postDelayed(allDeviceRunnable, 0);
        } else {
            selectedDeviceId = String.valueOf(deviceId);
            markerHandler.postDelayed(markerRunnable, 0);
        }
    }

    /**
     * The snackbar stays until the loop finishes or the user taps X; a new one is made each run.
     */
    private void showSnackbar() {
        snackbar = Snackbar.make(layout_mainReports, "Fetching media info in background.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("X", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    /**
     * Guarded so it can be called when no loop is running or the user has already closed the
     * snackbar.
     */
    private void hideSnackbar() {
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    /**
     * A single tapped day becomes the whole range. The saved from bound is that day's date as
     * given by the widget, and the saved to bound is the same day at 23:59:59.999.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        Calendar cal;
        if (selected) {
            isDateSelected = true;
            cal = Calendar.getInstance();
            cal.setTime(date.getDate());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);

            // dateFrom and dateTo both come from the tapped date and are used only for display;
            // the requests use the session values.
            dateFrom = convertDate(date.getDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false);
            showdateFrom = convertDate(date.getDate().getTime(), "yyyy-MM-dd", false);
            mSessionManager.saveSelectedDateFrom(convertDate(date.getDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));


            dateTo = convertDate(date.getDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false);
            showdateTo = convertDate(date.getDate().getTime(), "yyyy-MM-dd", false);
            mSessionManager.saveSelectedDateTo(convertDate(cal.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));

            mSelectedDate.setText(showdateFrom + " - " + showdateTo);
            // The range is rebuilt with just this day, so the marker loop fetches once.
            mSelectedDateRange = new ArrayList<>();
            dateCounter = 0;
            mSelectedDateRange.add(date);
        } else {
            isDateSelected = false;
        }
    }

    /**
     * For a range, the first day's date is the saved from bound and the last day, moved to
     * 23:59:59.999, is the to bound. The full list also becomes the days the marker loop walks.
     */
    @Override
    public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
        mSelectedDateRange = dates;
        isDateSelected = true;
        Calendar cal = Calendar.getInstance();
        // The list is in day order, so its last element is the end; for three consecutive days it
        // holds three entries and the label shows the first and third.
        cal.setTime(dates.get(dates.size() - 1).getDate());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        dateFrom = convertDate(dates.get(0).getDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false);
        showdateFrom = convertDate(dates.get(0).getDate().getTime(), "yyyy-MM-dd", false);
        mSessionManager.saveSelectedDateFrom(convertDate(dates.get(0).getDate().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));


        dateTo = convertDate(cal.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false);
        showdateTo = convertDate(cal.getTime().getTime(), "yyyy-MM-dd", false);
        mSessionManager.saveSelectedDateTo(convertDate(cal.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true));

        mSelectedDate.setText(showdateFrom + " - " + showdateTo);
    }

    /**
     * The method reference resolves to the String overload, because the dialog's delegate type
     * takes a String.
     */
    @OnClick(R.id.layout_selectReportType)
    void selectReportType() {
        showSearchVehicleModelDialog(this, reportTypes, this::onItemSelected);
    }

    /**
     * The deselect button appears only while at least one branch is saved.
     */
    private void showHideDeselectAllButton() {
        if (mSessionManager.getSelectedBranchList().size() > 0) {
            mDeselectAllUsers.setVisibility(View.VISIBLE);
        } else {
            mDeselectAllUsers.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the chosen label to a visible list, reportType and isKmReport, then fetches at once;
     * onClickGetReports still rejects the call if no date was picked.
     */
    @Override
    public void onItemSelected(String item) {
        selectedReportType = item;
        textReportType.setText(item);
        // matches needs the whole label to match, so "DAILY" does not catch "DAILY KM" and the
        // branch order does not matter.
        if (selectedReportType.matches("STOPS")) {
            // Stop, trip and reachability requests take one deviceId, so an earlier all-vehicles
            // choice falls back to the first tracker here.
            if (isSelectAll) {
                if (allTrackerDetails.size() > 0) {
                    searchedVehicle.setText(allTrackerDetails.get(0).getName());
                    deviceId = String.valueOf(allTrackerDetails.get(0).getDeviceid());
                } else {
                    searchedVehicle.setText("");
                    deviceId = "0";
                }
            }
            mStopReportList.setVisibility(View.VISIBLE);
            mTripReportList.setVisibility(View.GONE);
            mSummaryReportRecycler.setVisibility(View.GONE);
            mReachabilityReportRecycler.setVisibility(View.GONE);
            // The reset comes after the fallback check above, which needs the old value.
            isSelectAll = false;
            reportType = 0;
        } else if (selectedReportType.matches("TRIPS")) {
            if (isSelectAll) {
                if (allTrackerDetails.size() > 0) {
                    searchedVehicle.setText(allTrackerDetails.get(0).getName());
                    deviceId = String.valueOf(allTrackerDetails.get(0).getDeviceid());
                } else {
                    searchedVehicle.setText("");
                    deviceId = "0";
                }
            }
            mStopReportList.setVisibility(View.GONE);
            mTripReportList.setVisibility(View.VISIBLE);
            mSummaryReportRecycler.setVisibility(View.GONE);
            mReachabilityReportRecycler.setVisibility(View.GONE);
            isSelectAll = false;
            reportType = 1;
        } else if (selectedReportType.matches("DAILY")) {
            // Choosing DAILY keeps the current deviceId, because isSelectAll is reset without the
            // first-tracker fallback.
            mStopReportList.setVisibility(View.GONE);
            mTripReportList.setVisibility(View.GONE);
            mSummaryReportRecycler.setVisibility(View.VISIBLE);
            mReachabilityReportRecycler.setVisibility(View.GONE);
            isSelectAll = false;
            reportType = 2;
            isKmReport = false;
        } else if (selectedReportType.matches("DAILY KM")) {
            mStopReportList.setVisibility(View.GONE);
            mTripReportList.setVisibility(View.GONE);
            mSummaryReportRecycler.setVisibility(View.VISIBLE);
            mReachabilityReportRecycler.setVisibility(View.GONE);
            isSelectAll = false;
            // Both daily labels share reportType 2; only isKmReport decides between the summary
            // and distance requests.
            reportType = 2;
            isKmReport = true;
        } else if (selectedReportType.matches("REACHABILITY")) {
            if (isSelectAll) {
                if (allTrackerDetails.size() > 0) {
                    searchedVehicle.setText(allTrackerDetails.get(0).getName());
                    deviceId = String.valueOf(allTrackerDetails.get(0).getDeviceid());
                } else {
                    searchedVehicle.setText("");
                    deviceId = "0";
                }
            }
            mStopReportList.setVisibility(View.GONE);
            mTripReportList.setVisibility(View.GONE);
            mSummaryReportRecycler.setVisibility(View.GONE);
            mReachabilityReportRecycler.setVisibility(View.VISIBLE);
            isSelectAll = false;
            reportType = 4;
        }
        // No other branch sets reportType 3, so every path here reaches the stop, trip, daily or
        // reachability request.
        onClickGetReports();
    }
}
