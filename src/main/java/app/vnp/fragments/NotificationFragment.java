/*
 * Shows the vehicle notification list, which is filtered two ways. Notification types can be
 * hidden through flags kept in SessionManager and switched from a popup. Vehicles are filtered by
 * a saved list of device ids chosen in a search dialog. sortNotificationList reads the stored
 * notifications, orders them newest first, drops hidden types into filteredList, and then
 * addTwentyNotifications copies a page of it into indexedList, which backs the adapter. A scroll
 * listener appends more of filteredList after a one-second delay. Fetches run through
 * GetNotificationTask, and the list reacts to NotificationEvent codes received on the main thread
 * while the fragment is between onStart and onStop.
 */
package app.vnp.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.adapters.NotificationAdapter;
import app.vnp.adapters.NotificationFilterVehicleAdapter;
import app.vnp.eventBus.NotificationEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.NotificationVehicleFilterDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.NotificationResponse;
import app.vnp.networks.GetNotificationTask;
import app.vnp.retrofit.AuthenticationInterceptor;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment that is also its own pull-to-refresh listener. It depends on onAttach running before
 * onCreateView, because the view setup reads mContext and mSessionManager.
 */
public class NotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and used for dialogs, toasts, adapters and the network client; it is also
     * cast to Activity when a 401 reply logs the user out.
     */
    private Context mContext;
    /**
     * Holds every persisted setting this screen reads and writes: the nine type-hidden flags, the
     * vehicle id filter, the stored notifications and the credentials used for requests.
     */
    private SessionManager mSessionManager;
    @BindView(R.id.list_notification)
    RecyclerView mNotificationList;
    @BindView(R.id.layout_swipeRefreshNoti)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_notificationFilter)
    LinearLayout mNotificationFilterLayout;
    /**
     * Adapter over indexedList, rebuilt on each addTwentyNotifications call; the scroll listener
     * calls notifyDataSetChanged on whichever instance is stored here, so it must be the one
     * currently attached to the list.
     */
    NotificationAdapter adapter;
    /**
     * Internal type tags. sortNotificationList puts one into filterTypes for each hidden type, and
     * deleteNotificationType maps the server's type strings onto these tags.
     */
    private static final String IGNITION_ON = "ignition_on";
    private static final String IGNITION_OFF = "ignition_off";
    private static final String GEOFENCE_IN = "geofence_in";
    private static final String GEOFENCE_OUT = "geofence_out";
    private static final String POWERCUT = "powercut";
    private static final String LOW_BATTERY = "low_battery";
    private static final String VIBRATION = "vibration";
    private static final String OVERSPEED = "overspeed";
    private static final String OTHERS = "others";
    /**
     * Comma-joined device ids of the vehicle filter, for example ids 3, 7 and 12 give "3,7,12";
     * empty means no vehicle filter. It is rebuilt in onStart and on dialog submit, and passed to
     * GetNotificationTask.
     */
    private String selectedDeviceId = "";
    /**
     * Rows currently shown: a prefix of filteredList of up to 20 items when no vehicle is
     * filtered, or every matching row when vehicles are filtered.
     */
    ArrayList<NotificationResponse> indexedList;
    private LinearLayoutManager manager;
    /**
     * Scroll metrics refreshed in onScrolled: attached child count, adapter item count and first
     * visible position, used together to detect that the last row is on screen.
     */
    int currentItems, totalItems, scrollOutItemms;
    /**
     * Gate that lets only one delayed page load be queued; cleared when a load starts and set
     * again only when a drag begins while no vehicle is selected.
     */
    boolean isScrooling = true;
    @BindView(R.id.progress_fetchingNoti)
    ProgressBar mNotiFetchProgress;
    @BindView(R.id.txt_selectedNotificationVehicle)
    TextView selectedVehicle;
    /**
     * Working vehicle selection inside the filter dialog; the vehicle adapter's delegate replaces
     * it on each change and the submit button persists it.
     */
    private ArrayList<Integer> selectedDeviceIdList;
    private ProgressDialog progressDialog;
    /**
     * Notifications after sorting and type filtering; paging and the vehicle filter draw from this
     * list, so sortNotificationList must have set it before addTwentyNotifications or the scroll
     * listener read it.
     */
    private ArrayList<NotificationResponse> filteredList;

    public NotificationFragment() {
    }

    /**
     * Installs the paging listener. It is called once from onCreateView, after manager is
     * attached, because onScrolled reads item positions from manager.
     */
    public void InitScrolling() {
        mNotificationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // At the start of each drag, paging is allowed again only while the label reads
                // "Select Vehicles". With a vehicle filter, addTwentyNotifications already lists
                // every match, so paging stays off.
                if (newState == recyclerView.SCROLL_STATE_DRAGGING) {

                    if (!selectedVehicle.getText().equals("Select Vehicles")) {

                        isScrooling = false;

                    } else {

                        isScrooling = true;

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItemms = manager.findFirstVisibleItemPosition();

                // The end is reached when the visible count plus the first visible position equals
                // the total; e.g. 20 items, first visible 14 and 6 attached gives 14 + 6 = 20 and
                // starts a load. The gate is cleared before posting, so further scroll callbacks
                // cannot queue a second load; it stays cleared until the next drag.
                if (isScrooling && (currentItems + scrollOutItemms) == totalItems) {
                    isScrooling = false;
                    mNotiFetchProgress.setVisibility(View.VISIBLE);

                    // A Handler created on the main thread posts the append back to it after 1000
                    // ms, while the progress bar shows in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Integer> vehicleID = mSessionManager.getNotificationFilteredVehicleIdList();
                            int size = vehicleID.size();

                            // Without a vehicle filter, up to 20 more rows are copied from
                            // filteredList starting at index indexedList.size(). With 20 shown and
                            // 45 available, rows 20 to 39 are added; on the next load, rows 40 to
                            // 44 are added and the loop then stops when the sizes match.
                            if (size == 0) {
                                for (int i = 0; i <= 19; i++) {
                                    if (indexedList.size() == filteredList.size()) {
                                        mNotiFetchProgress.setVisibility(View.GONE);
                                        break;
                                    } else {
                                        if (indexedList.size() < filteredList.size()) {
                                            // Appending to indexedList is enough for the stored
                                            // adapter, which was built on that same list, to show
                                            // the new rows once notified.
                                            indexedList.add(filteredList.get(indexedList.size()));
                                            mNotiFetchProgress.setVisibility(View.GONE);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // With a vehicle filter, the whole of filteredList is scanned and
                                // any row for a selected device that is not yet shown is added;
                                // contains relies on NotificationResponse equality to skip rows
                                // already present.
                                for (int i = 0; i < filteredList.size(); i++) {
                                    if (indexedList.size() == filteredList.size()) {
                                        mNotiFetchProgress.setVisibility(View.GONE);
                                        break;
                                    } else {
                                        if (indexedList.size() < filteredList.size() && i < filteredList.size()) {
                                            if (vehicleID.contains(filteredList.get(i).getDeviceId()) && !indexedList.contains(filteredList.get(i))) {
                                                indexedList.add(filteredList.get(i));
                                                mNotiFetchProgress.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, 1000);
                }
            }
        });

    }


    /**
     * Opens the vehicle filter dialog: a searchable device list, a deselect-all toggle and a
     * submit button that saves the selection, relabels the header, repages the list and refetches.
     */
    @OnClick(R.id.layout_vehicleSearchAddGeofence)
    public void onClickSelectVehicle() {
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, so the title bar is removed here,
        // ahead of setting the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notification_search_filter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        RecyclerView recyclerView = dialog.findViewById(R.id.list_vehicleNotificationFilterList);
        EditText searchVehicle = dialog.findViewById(R.id.edt_searchNotificationVehicle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout deselectVehicle = dialog.findViewById(R.id.layout_deselectAllVehicles);
        ToggleButton cb = dialog.findViewById(R.id.cb_notiFilterDeselectAll);
        // Tapping the row flips the toggle, and the flip then reaches the change listener below
        // exactly as a direct tap on the toggle would.
        deselectVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb.isChecked()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the toggle redraws the list with nothing selected and clears the
                // working selection; unchecking it changes nothing, so the previous selection is
                // not brought back.
                if (isChecked) {
                    updateVehicleListAdapter(recyclerView, searchVehicle.getText().toString().trim().toLowerCase(), new ArrayList<Integer>());
                    selectedDeviceIdList = new ArrayList<>();
                }
            }
        });

        // The dialog starts from the saved selection, and the same list instance is handed to the
        // adapter as its initial selection.
        selectedDeviceIdList = mSessionManager.getNotificationFilteredVehicleIdList();
        updateVehicleListAdapter(recyclerView, "", selectedDeviceIdList);
        searchVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke rebuilds the adapter with the lowercased query; names are
                // lowercased before matching, so the search ignores case. The current working
                // selection is passed so checked rows stay checked.
                updateVehicleListAdapter(recyclerView, charSequence.toString().toLowerCase(), selectedDeviceIdList);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        dialog.findViewById(R.id.btn_submitNotificationFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id string is rebuilt from the list read back after saving, so the header,
                // the page and the fetch all use what was stored.
                selectedDeviceId = "";

                mSessionManager.saveNotificationFilteredVehicleList(selectedDeviceIdList);
                ArrayList<Integer> vehicleIdList = mSessionManager.getNotificationFilteredVehicleIdList();

                // Joins ids with commas without a trailing comma: [4, 9] becomes "4,9", and a
                // single id becomes just its number.
                if (vehicleIdList.size() > 0) {
                    for (int i = 0; i < vehicleIdList.size(); i++) {
                        if (i == 0) {
                            selectedDeviceId = String.valueOf(vehicleIdList.get(i));
                        } else {
                            selectedDeviceId = selectedDeviceId + "," + vehicleIdList.get(i);
                        }
                    }
                }

                // Label choice: no ids shows the select prompt, one id shows that device's name
                // from Realm (or a generic text when Realm has no such device), and two or more
                // show the multiple-selection text.
                if (vehicleIdList.size() == 0) {
                    selectedVehicle.setText(getString(R.string.text_select_vehicles));
                } else if (vehicleIdList.size() == 1) {
                    DevicesResponse devicesResponse = RealmManager.getInstance().getParticularDeviceResponse(vehicleIdList.get(0));
                    if (devicesResponse != null) {
                        selectedVehicle.setText(devicesResponse.getName());
                    } else {
                        selectedVehicle.setText(getString(R.string.text_vehicle_selected));
                    }
                } else {
                    selectedVehicle.setText(getString(R.string.text_multiple_vehicle_selected));
                }
                // Repaging runs on the current filteredList under the new selection, so the list
                // changes at once, before any network reply.
                addTwentyNotifications();

                // After a vehicle filter is applied, paging is latched off and pull-to-refresh is
                // enabled only when no vehicle is filtered, and the refresh spinner is stopped.
                isScrooling = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // Pull-to-refresh stays enabled only when no vehicle is selected.
                mSwipeRefreshLayout.setEnabled(vehicleIdList.size() == 0);

                // The blocking progress dialog is shown only while the fragment is visible and the
                // dialog is not already up; event 100036 in notificationEvent dismisses it.
                if (mSessionManager.isInternetAvailable()) {
                    if (NotificationFragment.this.isVisible()) {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                    getNotifications(true);
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not a fetch was started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the type filter popup, a dropdown under the filter icon whose toggles write the
     * type-hidden flags.
     */
    @OnClick(R.id.img_notificationFilter)
    public void onClickNotificationFilter(View view) {
        PopupWindow popUp = new PopupWindow(mContext);
        LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
        View layout = inflater.inflate(R.layout.popup_notification_filter, null);
        popUp.setContentView(layout);
        // Set content width and height
        popUp.setBackgroundDrawable(null);
        popUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is 250 dp converted to pixels; at density 2.0 that is 500 px.
        popUp.setWidth(convertDpToPx(mContext, 250));
        // Closes the popup window when touch outside of it - when looses focus
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        // Show anchored to button
        popUp.showAsDropDown(view.findViewById(R.id.img_notificationFilter), 0, 0, Gravity.CENTER_HORIZONTAL);
        // Runs after showing, to paint every row from the stored flags and attach the click
        // handlers to the inflated layout.
        setUpPopUpView(layout);
    }

    /**
     * Context and SessionManager are captured here because onCreateView and onStart both read them
     * immediately.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    /**
     * Setup order matters: views are bound before any are touched, indexedList is created before
     * sortNotificationList clears it, and manager is attached before InitScrolling reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_notification, container, false);
        ButterKnife.bind(this, view);
        // Seeds the working selection from storage so it is never null before the dialog opens.
        selectedDeviceIdList = mSessionManager.getNotificationFilteredVehicleIdList();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        // Must exist before sortNotificationList, whose addTwentyNotifications call clears and
        // refills this list.
        indexedList = new ArrayList<>();
        manager = new LinearLayoutManager(mContext);
        mNotificationList.setLayoutManager(manager);
        mNotificationList.setHasFixedSize(true);
        // Keeps 40 off-screen row views cached instead of rebinding them while scrolling.
        mNotificationList.setItemViewCacheSize(40);
        mNotificationList.setDrawingCacheEnabled(true);
        mNotificationList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // Builds filteredList from stored notifications and already pages it; the next call
        // rebuilds that same first page and a fresh adapter.
        sortNotificationList();
        addTwentyNotifications();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        InitScrolling();
        return view;
    }

    /**
     * Each time the fragment starts, the vehicle id string and header label are rebuilt from the
     * saved selection, a fetch is started and event delivery is turned on. The static playback
     * flag in MainActivity is cleared here.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.isPlaybackVisible = false;
        selectedDeviceId = "";
        ArrayList<Integer> vehicleIdList = mSessionManager.getNotificationFilteredVehicleIdList();

        if (vehicleIdList.size() > 0) {
            for (int i = 0; i < vehicleIdList.size(); i++) {
                if (i == 0) {
                    selectedDeviceId = String.valueOf(vehicleIdList.get(i));
                } else {
                    selectedDeviceId = selectedDeviceId + "," + vehicleIdList.get(i);
                }
            }
        }

        if (vehicleIdList.size() == 0) {
            selectedVehicle.setText(getString(R.string.text_select_vehicles));
        } else if (vehicleIdList.size() == 1) {
            DevicesResponse devicesResponse = RealmManager.getInstance().getParticularDeviceResponse(vehicleIdList.get(0));
            if (devicesResponse != null) {
                selectedVehicle.setText(devicesResponse.getName());
            } else {
                selectedVehicle.setText(getString(R.string.text_vehicle_selected));
            }
        } else {
            selectedVehicle.setText(getString(R.string.text_multiple_vehicle_selected));
        }

        // Must follow the join above, since the task receives selectedDeviceId. false means an
        // offline start shows no toast.
        getNotifications(false);
        // EventBus rejects registering the same subscriber twice with an exception, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering here means events posted while the fragment is stopped are not delivered to
     * it; the next onStart refetches instead.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The swipe spinner is not stopped here; notificationEvent turns it off when the next event
     * arrives while the fragment is visible.
     */
    @Override
    public void onRefresh() {
        getNotifications(true);
    }

    /**
     * Runs on the main thread. While visible, any event stops the refresh spinner; the "updated"
     * toast appears only when the spinner was still running and the code is 100014, so that check
     * must come before the spinner is stopped. Codes other than the four below only affect the
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationEvent(NotificationEvent event) {
        if (NotificationFragment.this.isVisible()) {
            if (mSwipeRefreshLayout.isRefreshing() && event.getEvent() == 100014) {
                Toast.makeText(mContext, getString(R.string.toast_notifications_updated), Toast.LENGTH_SHORT).show();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (event.getEvent()) {
            case 100014:
                // Rebuilds filteredList and the first page from the notifications now held in
                // SessionManager.
                sortNotificationList();
                break;


            case 100036:
                if (NotificationFragment.this.isVisible()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;

            case 100023:
                Toast.makeText(mContext, getString(R.string.toast_no_new_notification_available),
                        Toast.LENGTH_SHORT).show();
                break;

            case 100024:
                Toast.makeText(mContext, getString(R.string.toast_notification_request_failure),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Fills the dialog list: loads all devices from Realm, keeps those whose lowercased name
     * contains searchText (or all when the query is empty), orders them, and attaches a new
     * adapter reporting selection changes.
     */
    private void updateVehicleListAdapter(RecyclerView recyclerView, String searchText, ArrayList<Integer> vehicleIdList) {
        ArrayList<DevicesResponse> devicesResponses = RealmManager.getInstance().getDeviceArrayList();
        final ArrayList<DevicesResponse> filteredList = new ArrayList<>();
        filteredList.clear();
        if (!searchText.equals("")) {
            for (DevicesResponse responses : devicesResponses) {
                final String text = responses.getName().toLowerCase();
                if (text.contains(searchText)) {
                    filteredList.add(responses);
                }
            }
            devicesResponses = filteredList;
        }

        // Sorting is skipped for zero or one device.
        if (devicesResponses.size() > 1) {
            try {
                // Vehicles in vehicleIdList are moved toward the top. Within each group, the
                // order is by id, highest first.
                Collections.sort(devicesResponses, new Comparator<DevicesResponse>() {
                    @Override
                    public int compare(DevicesResponse o1, DevicesResponse o2) {
                        boolean s1 = vehicleIdList.contains(o1.getId());
                        boolean s2 = vehicleIdList.contains(o2.getId());
                        if (s1 != s2) {
                            return s1 ? -1 : 1;
                        } else {
                            Integer n1 = Integer.valueOf(o1.getId());
                            Integer n2 = Integer.valueOf(o2.getId());
                            return n2.compareTo(n1);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The delegate hands back the adapter's current selection, which replaces
        // selectedDeviceIdList; submit saves whatever it holds last.
        NotificationFilterVehicleAdapter notificationAdapter = new NotificationFilterVehicleAdapter(mContext, devicesResponses, vehicleIdList, new NotificationVehicleFilterDelegate() {
            @Override
            public void filteredList(ArrayList<Integer> vehicleIdList) {
                selectedDeviceIdList = vehicleIdList;
            }
        });
        recyclerView.setAdapter(notificationAdapter);
        Log.d("TAG", "" + devicesResponses.size());
    }

    /**
     * Repaints the popup from the stored flags. The clear-all label switches to the select-all
     * text only when all nine types are hidden; otherwise it keeps its current text. Each call
     * also reattaches every click handler.
     */
    private void setUpPopUpView(View layout) {
        TextView clearAll = layout.findViewById(R.id.text_clearAllFilter);
        if (mSessionManager.isIgnitionOnNotiHidden() && mSessionManager.isIgnitionOffNotiHidden()
                && mSessionManager.isGeofenceInNotiHidden() && mSessionManager.isGeofenceOutNotiHidden()
                && mSessionManager.isOverspeedNotiHidden() && mSessionManager.isPowerCutNotiHidden()
                && mSessionManager.isVibrationNotiHidden() && mSessionManager.isLowBatteryNotiHidden()
                && mSessionManager.isOthersNotiHidden()) {
            clearAll.setText(getString(R.string.text_select_all));
        }
        setUpIgnitionOnNotiView(layout);
        setUpIgnitionOffNotiView(layout);
        setUpGeofenceInNotiView(layout);
        setUpGeofenceOutNotiView(layout);
        setUpPowercutNotiView(layout);
        setUpLowbatteryNotiView(layout);
        setUpVibrationNotiView(layout);
        setUpOthersNotiView(layout);
        setUpOverSpeedNotiView(layout);
        setPopUpViewOnClickListeners(layout);
    }

    /**
     * Row pattern shared by the type rows: a hidden type gets the selected background and its
     * toggle unchecked, and a shown type gets the unselected background and its toggle checked.
     * Text color is the same in both states.
     */
    private void setUpIgnitionOnNotiView(View layout) {
        if (mSessionManager.isIgnitionOnNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_ignitionOnNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_ignitionOnNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_ignitionOnNoti)).setChecked(false);

        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_ignitionOnNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_ignitionOnNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_ignitionOnNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern as the ignition-on row, driven by the ignition-off flag.
     */
    private void setUpIgnitionOffNotiView(View layout) {
        if (mSessionManager.isIgnitionOffNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_ignitionOffNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_ignitionOffNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_ignitionOffNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_ignitionOffNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_ignitionOffNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_ignitionOffNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the geofence-in flag.
     */
    private void setUpGeofenceInNotiView(View layout) {
        if (mSessionManager.isGeofenceInNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_geofenceInNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_geofenceInNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_geofenceInNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_geofenceInNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_geofenceInNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_geofenceInNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the geofence-out flag.
     */
    private void setUpGeofenceOutNotiView(View layout) {
        if (mSessionManager.isGeofenceOutNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_geofenceOutNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_geofenceOutNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_geofenceOutNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_geofenceOutNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_geofenceOutNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_geofenceOutNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the overspeed flag; the toggle id is toggle_overSpeedNoti while the
     * row and text ids use overspeedNoti.
     */
    private void setUpOverSpeedNotiView(View layout) {
        if (mSessionManager.isOverspeedNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_overspeedNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_overspeedNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_overSpeedNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_overspeedNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_overspeedNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_overSpeedNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the power-cut flag.
     */
    private void setUpPowercutNotiView(View layout) {
        if (mSessionManager.isPowerCutNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_powerCutNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_powerCutNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_powerCutNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_powerCutNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_powerCutNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_powerCutNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the low-battery flag.
     */
    private void setUpLowbatteryNotiView(View layout) {
        if (mSessionManager.isLowBatteryNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_lowBatteryNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_lowBatteryNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_lowBatteryNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_lowBatteryNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_lowBatteryNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_lowBatteryNoti)).setChecked(true);
        }
    }

    /**
     * Same pattern, driven by the vibration flag.
     */
    private void setUpVibrationNotiView(View layout) {
        if (mSessionManager.isVibrationNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_vibrationAlertNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_selected));
            ((TextView) layout.findViewById(R.id.text_vibrationAlertNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_vibrationAlertNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_vibrationAlertNoti)).setBackgroundColor(
                    getResources().getColor(R.color.notification_filter_unselected));
            ((TextView) layout.findViewById(R.id.text_vibrationAlertNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_vibrationAlertNoti)).setChecked(true);
        }
    }

    /**
     * Like the other rows, except that the background is set with drawables with rounded bottom
     * corners rather than plain colors; the dark one marks a hidden type.
     */
    private void setUpOthersNotiView(View layout) {
        if (mSessionManager.isOthersNotiHidden()) {
            ((LinearLayout) layout.findViewById(R.id.layout_othersNoti)).setBackgroundResource(
                    R.drawable.bg_rounded_light_black_bottom_corners);
            ((TextView) layout.findViewById(R.id.text_othersNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_othersNoti)).setChecked(false);
        } else {
            ((LinearLayout) layout.findViewById(R.id.layout_othersNoti)).setBackgroundResource(
                    R.drawable.bg_rounded_white_bottom_corners);
            ((TextView) layout.findViewById(R.id.text_othersNoti)).setTextColor(
                    getResources().getColor(R.color.secondary_color));
            ((ToggleButton)layout.findViewById(R.id.toggle_othersNoti)).setChecked(true);
        }
    }

    /**
     * Attaches handlers that change the stored flags, repaint the popup and then refilter the
     * list, so each change appears in the list right away.
     */
    private void setPopUpViewOnClickListeners(View layout) {
        TextView clearAll = layout.findViewById(R.id.text_clearAllFilter);
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text decides the direction. When it reads the clear-all text, all nine
                // types are hidden and the label becomes select-all; any other text shows all nine
                // and sets the label back to clear-all.
                if (clearAll.getText().toString().equals(getString(R.string.text_clear_all))) {
                    clearAll.setText(getString(R.string.text_select_all));
                    mSessionManager.setIsIgnitionOnNotiHidden(true);
                    mSessionManager.setIsIgnitionOffNotiHidden(true);
                    mSessionManager.setIsGeofenceInNotiHidden(true);
                    mSessionManager.setIsGeofenceOutNotiHidden(true);
                    mSessionManager.setIsOverspeedNotiHidden(true);
                    mSessionManager.setIsPowerCutNotiHidden(true);
                    mSessionManager.setIsVibrationNotiHidden(true);
                    mSessionManager.setIsLowBatteryNotiHidden(true);
                    mSessionManager.setIsOthersNotiHidden(true);
                    // Repainting also rebinds these handlers on the same views, replacing the
                    // previous ones, before the list is refiltered.
                    setUpPopUpView(layout);
                    sortNotificationList();
                } else {
                    clearAll.setText(getString(R.string.text_clear_all));
                    mSessionManager.setIsIgnitionOnNotiHidden(false);
                    mSessionManager.setIsIgnitionOffNotiHidden(false);
                    mSessionManager.setIsGeofenceInNotiHidden(false);
                    mSessionManager.setIsGeofenceOutNotiHidden(false);
                    mSessionManager.setIsOverspeedNotiHidden(false);
                    mSessionManager.setIsPowerCutNotiHidden(false);
                    mSessionManager.setIsVibrationNotiHidden(false);
                    mSessionManager.setIsLowBatteryNotiHidden(false);
                    mSessionManager.setIsOthersNotiHidden(false);
                    setUpPopUpView(layout);
                    sortNotificationList();
                }
            }
        });

        // Each toggle inverts its stored flag, repaints only its own row and refilters; the
        // clear-all label is left as it was.
        layout.findViewById(R.id.toggle_ignitionOnNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isIgnitionOnNotiHidden()) {
                            mSessionManager.setIsIgnitionOnNotiHidden(false);
                        } else {
                            mSessionManager.setIsIgnitionOnNotiHidden(true);
                        }
                        setUpIgnitionOnNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_ignitionOffNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isIgnitionOffNotiHidden()) {
                            mSessionManager.setIsIgnitionOffNotiHidden(false);
                        } else {
                            mSessionManager.setIsIgnitionOffNotiHidden(true);
                        }
                        setUpIgnitionOffNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_geofenceInNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isGeofenceInNotiHidden()) {
                            mSessionManager.setIsGeofenceInNotiHidden(false);
                        } else {
                            mSessionManager.setIsGeofenceInNotiHidden(true);
                        }
                        setUpGeofenceInNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_geofenceOutNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isGeofenceOutNotiHidden()) {
                            mSessionManager.setIsGeofenceOutNotiHidden(false);
                        } else {
                            mSessionManager.setIsGeofenceOutNotiHidden(true);
                        }
                        setUpGeofenceOutNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_overSpeedNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isOverspeedNotiHidden()) {
                            mSessionManager.setIsOverspeedNotiHidden(false);
                        } else {
                            mSessionManager.setIsOverspeedNotiHidden(true);
                        }
                        setUpOverSpeedNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_powerCutNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isPowerCutNotiHidden()) {
                            mSessionManager.setIsPowerCutNotiHidden(false);
                        } else {
                            mSessionManager.setIsPowerCutNotiHidden(true);
                        }
                        setUpPowercutNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_vibrationAlertNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isVibrationNotiHidden()) {
                            mSessionManager.setIsVibrationNotiHidden(false);
                        } else {
                            mSessionManager.setIsVibrationNotiHidden(true);
                        }
                        setUpVibrationNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_lowBatteryNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isLowBatteryNotiHidden()) {
                            mSessionManager.setIsLowBatteryNotiHidden(false);
                        } else {
                            mSessionManager.setIsLowBatteryNotiHidden(true);
                        }
                        setUpLowbatteryNotiView(layout);
                        sortNotificationList();
                    }
                });
        layout.findViewById(R.id.toggle_othersNoti).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSessionManager.isOthersNotiHidden()) {
                            mSessionManager.setIsOthersNotiHidden(false);
                        } else {
                            mSessionManager.setIsOthersNotiHidden(true);
                        }
                        setUpOthersNotiView(layout);
                        sortNotificationList();
                    }
                });
    }

    /**
     * Rebuilds the displayed data. It sorts the stored notifications by fix time, newest first
     * (times 100, 300 and 200 become 300, 200, 100), collects a tag for each hidden type, keeps
     * only rows whose type is not hidden in filteredList, and then rebuilds the first page.
     */
    private void sortNotificationList() {
        ArrayList<NotificationResponse> notificationResponses = mSessionManager.getNewNotification();
        Collections.sort(notificationResponses, new Comparator<NotificationResponse>() {
            @Override
            public int compare(NotificationResponse o1, NotificationResponse o2) {
                Long n1 = Long.valueOf(o1.getFixTime());
                Long n2 = Long.valueOf(o2.getFixTime());
                return n2.compareTo(n1);
            }
        });
        ArrayList<String> filterTypes = new ArrayList<>();
        if (mSessionManager.isGeofenceInNotiHidden()) {
            filterTypes.add(GEOFENCE_IN);
        }
        if (mSessionManager.isGeofenceOutNotiHidden()) {
            filterTypes.add(GEOFENCE_OUT);
        }
        if (mSessionManager.isIgnitionOnNotiHidden()) {
            filterTypes.add(IGNITION_ON);
        }
        if (mSessionManager.isIgnitionOffNotiHidden()) {
            filterTypes.add(IGNITION_OFF);
        }
        if (mSessionManager.isOverspeedNotiHidden()) {
            filterTypes.add(OVERSPEED);
        }
        if (mSessionManager.isPowerCutNotiHidden()) {
            filterTypes.add(POWERCUT);
        }
        if (mSessionManager.isVibrationNotiHidden()) {
            filterTypes.add(VIBRATION);
        }
        if (mSessionManager.isLowBatteryNotiHidden()) {
            filterTypes.add(LOW_BATTERY);
        }
        if (mSessionManager.isOthersNotiHidden()) {
            filterTypes.add(OTHERS);
        }

        // filteredList may be the same list object read from SessionManager when no type is
        // hidden, as deleteNotificationType returns its input in that case.
        filteredList = deleteNotificationType(notificationResponses, filterTypes);
        addTwentyNotifications();
    }

    /**
     * Builds an adapter over filteredList narrowed to the saved vehicle ids, without the 20-row
     * page or the shared indexedList; with no ids it uses this.filteredList itself.
     */
    private void updateNotificationAdapter() {
        ArrayList<NotificationResponse> filteredList = new ArrayList<>();
        ArrayList<Integer> filteredVehicleIds = mSessionManager.getNotificationFilteredVehicleIdList();
        if (filteredVehicleIds.size() == 0) {
            // all vehicle is selected
            filteredList = this.filteredList;
        } else {
            // filtered vehicle is selected
            for (NotificationResponse notificationResponse : this.filteredList) {
                if (filteredVehicleIds.contains(notificationResponse.getDeviceId())) {
                    filteredList.add(notificationResponse);
                }
            }
        }
        NotificationAdapter adapter = new NotificationAdapter(mContext, filteredList);
        mNotificationList.setAdapter(adapter);
    }

    /**
     * Clears and rebuilds indexedList, then attaches a new adapter over it and stores that adapter
     * in the field for the scroll listener to notify. Both indexedList and filteredList must be
     * non-null when it runs.
     */
    public void addTwentyNotifications() {
        Log.d("TAG", "addTwentyNotifications");

        ArrayList<Integer> listOfId = mSessionManager.getNotificationFilteredVehicleIdList();
        indexedList.clear();
        // No vehicle filter: take the first 20 rows, or all rows when fewer exist; 7 available
        // gives 7, and 50 available gives 20.
        if (listOfId.size() == 0) {
            for (int i = 0; i <= 19; i++) {
                if (indexedList.size() == filteredList.size()) {
                    break;

                } else {
                    if (i < filteredList.size()) {
                        indexedList.add(filteredList.get(i));
                    }
                }
            }
        } else {
            // Vehicle filter: every matching row, with no limit of 20; e.g. 12 of 50 rows for the
            // selected devices gives 12. The size check breaks early only if every row matches.
            for (int j = 0; j < filteredList.size(); j++) {
                if (j < filteredList.size()) {
                    if (indexedList.size() == filteredList.size()) {
                        break;
                    } else {
                        if (listOfId.contains(filteredList.get(j).getDeviceId())) {
                            indexedList.add(filteredList.get(j));
                        }
                    }
                }
            }
        }

        adapter = new NotificationAdapter(mContext, indexedList);
        mNotificationList.setAdapter(adapter);
    }

    /**
     * Returns the notifications whose type tag is not in filterTypes. geofenceEnter, geofenceExit,
     * ignitionOn and ignitionOff map to their own tags. deviceOverspeed and an alarm of type
     * overspeed both map to OVERSPEED, other named alarms map to their tags, and any other alarm
     * or type maps to OTHERS.
     */
    private ArrayList<NotificationResponse> deleteNotificationType(List<NotificationResponse> notificationResponses, ArrayList<String> filterTypes) {
        ArrayList<NotificationResponse> filteredNotifications = new ArrayList<>();
        if (filterTypes.size() > 0) {
            for (NotificationResponse notificationResponse : notificationResponses) {
                String notificationType = notificationResponse.getType();
                // A string switch throws NullPointerException on a null type, and the inner switch
                // does the same on a null alarm type.
                switch (notificationType) {
                    case "geofenceEnter":
                        if (!filterTypes.contains(GEOFENCE_IN)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;

                    case "geofenceExit":
                        if (!filterTypes.contains(GEOFENCE_OUT)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;

                    case "ignitionOn":
                        if (!filterTypes.contains(IGNITION_ON)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;

                    case "ignitionOff":
                        if (!filterTypes.contains(IGNITION_OFF)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;

                    case "deviceOverspeed":
                        if (!filterTypes.contains(OVERSPEED)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;

                    case "alarm":
                        switch (notificationResponse.getAttributes().getAlarmType()) {
                            case "overspeed":
                                if (!filterTypes.contains(OVERSPEED)) {
                                    filteredNotifications.add(notificationResponse);
                                }
                                break;

                            case "lowBattery":
                                if (!filterTypes.contains(LOW_BATTERY)) {
                                    filteredNotifications.add(notificationResponse);
                                }
                                break;

                            case "vibration":
                                if (!filterTypes.contains(VIBRATION)) {
                                    filteredNotifications.add(notificationResponse);
                                }
                                break;

                            case "powerCut":
                                if (!filterTypes.contains(POWERCUT)) {
                                    filteredNotifications.add(notificationResponse);
                                }
                                break;
                            default:
                                if (!filterTypes.contains(OTHERS)) {
                                    filteredNotifications.add(notificationResponse);
                                }
                                break;
                        }
                        break;

                    default:
                        if (!filterTypes.contains(OTHERS)) {
                            filteredNotifications.add(notificationResponse);
                        }
                        break;
                }
            }
        } else {
            // With nothing hidden, the input list itself is returned through a cast, so the
            // argument must be an ArrayList at runtime.
            filteredNotifications = (ArrayList<NotificationResponse>) notificationResponses;
        }
        return filteredNotifications;
    }

    /**
     * Requests notifications for selectedDeviceId using basic credentials from SessionManager,
     * sent both through the interceptor and as a call argument, with 45-second read and connect
     * timeouts. A 200 reply appends the data to the stored notifications, refilters and scrolls to
     * the saved position. Other status codes show a toast or log out.
     */
    private void requestForMoreNotifications(String deviceID) {
        String authToken = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());
        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(Credentials.basic(mSessionManager.getUsername(),
                        mSessionManager.getPassword()));

        // Add the interceptor to OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor);

        OkHttpClient client = builder.build();

        Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // With no vehicle filter, the field is filled with every vehicle id from Realm (vehicles
        // 1, 2 and 3 give "1,2,3") and keeps that value until onStart or submit rebuilds it.
        if (selectedDeviceId.equals("")) {
            ArrayList<DevicesResponse> devicesResponses = RealmManager.getInstance().getListOfVehicles();
            for (int i = 0; i < devicesResponses.size(); i++) {
                if (i == 0) {
                    selectedDeviceId = selectedDeviceId + String.valueOf(devicesResponses.get(i).getId());
                } else {
                    selectedDeviceId = selectedDeviceId + "," + String.valueOf(devicesResponses.get(i).getId());
                }
            }
        }


        Call<ResponseModel<List<NotificationResponse>>> call = requestInterface.getNotificationsBefore(authToken, selectedDeviceId);
        call.enqueue(new Callback<ResponseModel<List<NotificationResponse>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<NotificationResponse>>> call,
                                   Response<ResponseModel<List<NotificationResponse>>> response) {
                if (response.code() == 200) {
                    ArrayList<NotificationResponse> notificationResponses = mSessionManager.getNewNotification();
                    // The reply body is read without a null check, and the new rows are appended
                    // to the stored ones with no duplicate removal.
                    notificationResponses.addAll(response.body().getData());
                    mSessionManager.setNewNotification(notificationResponses);
                    sortNotificationList();
                    mNotificationList.scrollToPosition(mSessionManager.getLastNotificationPosition());
                } else if (response.code() == 204) {
                    Toast.makeText(mContext, getString(R.string.toast_no_new_notification_available),
                            Toast.LENGTH_SHORT).show();
                } else if(response.code() == 401){
                    // On 401 the user is logged out, but only while the hosting activity is not
                    // destroyed.
                    if(!((Activity) mContext).isDestroyed()){
                        CommonMethods.logoutUnauthorizedUser(mContext);
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_notification_request_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<NotificationResponse>>> call, Throwable t) {
                Toast.makeText(mContext, mContext.getString(R.string.toast_notification_request_failure),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts GetNotificationTask on the shared thread pool with the current id string; the caller
     * gets nothing back, and the list changes only through later sortNotificationList calls. The
     * offline toast appears only for user-triggered fetches.
     */
    private void getNotifications(boolean isFromSwipeRefresh) {
        if (mSessionManager.isInternetAvailable()) {
            new GetNotificationTask(mContext, selectedDeviceId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (isFromSwipeRefresh) {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero; 250 dp at density 2.75 gives
     * 687.5, which becomes 687.
     */
    private int convertDpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
