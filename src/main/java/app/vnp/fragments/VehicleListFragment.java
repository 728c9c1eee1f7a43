/*
 * Shows the vehicle list panel with per-state counters, a search box and a switch to a user/branch
 * tree, and keeps it in step with the local Realm store. The full sorted device list lives in the
 * static devicesResponses, while visibleDevicesResponse is the one list object the adapter draws.
 * Every filter, page load or state change clears or appends to visibleDevicesResponse in place and
 * then notifies the adapter. EventBus events and pull-to-refresh re-read Realm and recount the
 * states. A background task then reverse-geocodes the devices' tracker positions in one batch and
 * posts each result as a sticky DeviceListAddressEvent.
 */
package app.vnp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.adapters.VehicleListAdapter;
import app.vnp.eventBus.DeviceListAddressEvent;
import app.vnp.eventBus.LastIgnitionTimeEvent;
import app.vnp.eventBus.ShowVehicleListEvent;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.eventBus.UpdateVehicleListEvent;
import app.vnp.eventBus.VehicleListUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.ProgressDialog;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.VehicleSelectedDelegate;
import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetAddressForVehicleList;
import app.vnp.networks.GetDevicesTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.aflak.bluetooth.utils.ThreadHelper;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VehicleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        VehicleSelectedDelegate {
    /**
     * Full sorted device list for the saved branch and user filters. It is static so the static
     * address methods can iterate it. updateAllDevices replaces it at view creation, on
     * device-list events, on type-1 tracker events and after a refresh.
     */
    private static ArrayList<DevicesResponse> devicesResponses;
    /**
     * Main-thread Handler created with the fragment. setCurrentFragment posts runPager on it, and
     * onStop removes that runnable if it has not run yet.
     */
    private final android.os.Handler handler = new Handler();
    /**
     * Built on the first updateBranchUI call and reused on later rebuilds, so each new tree gets
     * the same account node.
     */
    TreeNode parent;
    AndroidTreeView tView;
    /**
     * Set when a finger drag starts and cleared when a page load is triggered, so one drag that
     * reaches the bottom loads at most one page.
     */
    boolean isScrolling = false;

    /**
     * Layout figures read on each scroll: rows on screen, adapter item count and first visible
     * position. When the first two added together equal the third's total, the last row is on
     * screen.
     */
    int currentItems, totalItems, scrollOutItemms;
    /**
     * Set by any search text change. While it is true, reaching the end of the list loads no
     * further pages.
     */
    boolean isSearch = false;
    LinearLayoutManager manager;
    @BindView(R.id.text_userListMain)
    TextView mViewUserList;
    @BindView(R.id.list_vehicles)
    RecyclerView mVehicleList;
    @BindView(R.id.text_labelSelectedVehicles)
    TextView selectedVehiclesCount;
    @BindView(R.id.text_deselectAllUsers)
    TextView mDeselectAllUsers;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_vehicleListMain)
    ImageView mViewVehicleImage;
    @BindView(R.id.viewpager_userMain)
    LinearLayout mUserPager;
    @BindView(R.id.vewpager_vehicleAndUserMain)
    LinearLayout mViewpager;
    @BindView(R.id.layout_userSelectionLayout)
    LinearLayout mUserSelectionLayout;
    @BindView(R.id.swipe_refreshVehicleList)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_numActiveVehicle)
    TextView noOfActiveVehicles;
    @BindView(R.id.text_numInactiveVehicle)
    TextView noOfInactiveVehicles;
    @BindView(R.id.text_numOfflineVehicle)
    TextView noOfOfflineVehicles;
    @BindView(R.id.text_numDeactivatedVehicle)
    TextView text_numDeactivatedVehicle;
    @BindView(R.id.text_viewAllVehicles)
    TextView text_viewAllVehicles;
    @BindView(R.id.layout_activeVehicle)
    LinearLayout activeLayout;
    @BindView(R.id.layout_inactiveVehicle)
    LinearLayout inactiveLayout;
    @BindView(R.id.layout_offlineVehicle)
    LinearLayout offlineLayout;
    @BindView(R.id.layout_deactivatedVehicle)
    LinearLayout deactivatedLayout;
    @BindView(R.id.edt_searchVehicle)
    EditText searchEditText;
    private SessionManager mSessionManager;
    private Context mContext;
    private VehicleListAdapter mAdapter;
    /**
     * Last runnable built by setCurrentFragment, kept so onStop can cancel it.
     */
    private Runnable runPager;
    /**
     * The list instance handed to the adapter. Callers change its contents and notify instead of
     * giving the adapter a new list.
     */
    private ArrayList<DevicesResponse> visibleDevicesResponse;
    ProgressDialog progressDialog;


    /**
     * Builds one request entry per device that has stored tracker data: the id as a string, plus
     * lat and lng. Devices with no tracker are skipped, and all entries are sent in a single
     * batch. Any exception thrown while building the entries is only printed, and then no request
     * is made.
     */
    public static void getAddress() {
        List<HashMap<String, Object>> param = new ArrayList<>();
        try {
            for (DevicesResponse devicesResponse : devicesResponses) {
                TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(devicesResponse.getId());
                if (trackerData != null) {
                    HashMap<String, Object> itemParam = new HashMap<>();
                    itemParam.put("id", String.valueOf(devicesResponse.getId()));
                    itemParam.put("lat", trackerData.getLatitude());
                    itemParam.put("lng", trackerData.getLongitude());
                    param.add(itemParam);
                }
            }

            // Called even when param is empty, for example when no device has tracker data yet.
            getAddressFromServer(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void getAddressFromServer(List<HashMap<String, Object>> param) {
        // Each call builds a fresh OkHttp client and Retrofit instance, with 45-second connect and
        // read timeouts and logging of full request and response bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://routing.fleet.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface service = retrofit.create(RequestInterface.class);
        Call<ResponseBody> reverseGeocode = service.reverseGeocode(param);
        // enqueue sends the request asynchronously, so getAddress returns before any address
        // arrives.
        reverseGeocode.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("response_address", "called");

                if (response.body() != null) {
                    try {
                        try {
                            // The body is a JSON object keyed by device id as a string. The loop
                            // reads devicesResponses as it is when the response arrives and posts
                            // one sticky event per device, carrying that entry's display_name, or
                            // an empty string if the id has no entry. Example: a body with only
                            // key "42" gives device 42 its display_name and device 43 an empty
                            // string.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            for (int i = 0; i < devicesResponses.size(); i++) {
                                JSONObject address = jsonObject.optJSONObject(String.valueOf(devicesResponses.get(i).getId()));
                                EventBus.getDefault().postSticky(new DeviceListAddressEvent(String.valueOf(devicesResponses.get(i).getId()), address != null ? address.optString("display_name") : "", "START"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Context kept from onAttach. It feeds the layout manager, the adapter, the dialogs and
        // the toasts.
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_vehicle_user_main, container, false);
        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers to this view.
        // Every view field stays null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cleared so updateVehicleListAdapter builds an adapter for this new RecyclerView instead
        // of notifying one tied to an older view.
        mAdapter = null;
        manager = new LinearLayoutManager(mContext);
        mVehicleList.setLayoutManager(manager);
        progressDialog = new ProgressDialog(mContext);

        // Registering here lets events posted during startup reach the fragment. onStart registers
        // only when isRegistered is false, because EventBus throws on a second registration.
        EventBus.getDefault().register(this);

        visibleDevicesResponse = new ArrayList<>();
        mViewVehicleImage.bringToFront();
        // The full list must be loaded before startAddressService and addFirstTwentyItems, since
        // both read it.
        devicesResponses = updateAllDevices();
        startAddressService();

        updateSelecetedVehiclesCount();
        // Only the first page goes into the visible list, and the adapter is created over it
        // below.
        addFirstTwentyItems();


        Log.d("TAG", visibleDevicesResponse.size() + "");
        updateVehicleListAdapter(visibleDevicesResponse);


        mViewUserList.setText(mSessionManager.getName());
        updateBranchUI();

        setCurrentFragment("add_Vehicle_Main");

        // Paging is installed only when the first page came out full at 20 items. Example: with 12
        // devices, 12 rows are shown and no scroll listener is added.
        if (visibleDevicesResponse.size() == 20)
            initScrolling();
        mSwipeRefreshLayout.setRefreshing(false);
        // The spinner is switched off before the listener is set, so opening the view does not
        // trigger onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Appends the next page once a drag reaches the last row. Example: 20 items, with 7 rows on
     * screen starting at position 13, gives 7 + 13 = 20, equal to the item count. The progress bar
     * then shows and a page is added after one second.
     */
    public void initScrolling() {

        mVehicleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This constant has the same value as RecyclerView's dragging state. Only finger
                // drags arm a load; flings and programmatic scrolls do not.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItemms = manager.findFirstVisibleItemPosition();
                if (isScrolling && ((currentItems + scrollOutItemms) == totalItems) && !isSearch) {
                    isScrolling = false;
                    progressBar.setVisibility(View.VISIBLE);
                    // Load the next page of up to twenty vehicles
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // In the all-vehicles state, each step appends the source item at
                            // index visibleDevicesResponse.size(), so the visible list stays a
                            // prefix of devicesResponses. The method returns as soon as every
                            // device is shown.
                            if (mSessionManager.getVehicleStateSelected() == 1) {
                                for (int i = 0; i <= 19; i++) {
                                    if (visibleDevicesResponse.size() == devicesResponses.size()) {
                                        progressBar.setVisibility(View.GONE);
                                        return;
                                    }

                                    if (visibleDevicesResponse.size() < devicesResponses.size()) {
                                        visibleDevicesResponse.add(devicesResponses.get(visibleDevicesResponse.size()));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                // For a single state, the per-state list is queried again from
                                // DeviceRealmManager on each check and append. The loop stops
                                // early when the visible list is as long as the full list.
                                for (int i = 0; i <= 19; i++) {
                                    if (visibleDevicesResponse.size() == devicesResponses.size()) {
                                        progressBar.setVisibility(View.GONE);
                                        break;
                                    }

                                    if (visibleDevicesResponse.size() < DeviceRealmManager
                                            .getInstance()
                                            .getAllDevicesByState(mSessionManager.getVehicleStateSelected()).size()) {
                                        visibleDevicesResponse.add(
                                                DeviceRealmManager
                                                        .getInstance()
                                                        .getAllDevicesByState(mSessionManager.getVehicleStateSelected())
                                                        .get(visibleDevicesResponse.size()));
                                    }


                                    mAdapter.notifyDataSetChanged();
                                }

                                progressBar.setVisibility(View.GONE);

                            }
                        }
                    }, 1000);
                }

            }
        });
    }

    /**
     * Clears the user panel and builds a new AndroidTreeView whose root holds the one account
     * node. The last argument to the item is whether the saved selected tree name equals the
     * account name.
     */
    public void updateBranchUI() {

        // Removes the previous tree's view so repeated calls don't stack trees in the panel.
        mUserPager.removeAllViewsInLayout();
        TreeNode root = TreeNode.root();
        // the account's own node, as VehiclesFragment builds it; its holder lists the sub-users
        if (parent == null) parent = new TreeNode(new app.vnp.MyHolder.IconTreeItem(R.drawable.ic_arrow_gradient, mSessionManager.getName(),
                mSessionManager.getUserId(), mSessionManager.getselectedtreeviewname().equals(mSessionManager.getName()))).setViewHolder(new app.vnp.SelectableHeaderHolder(getActivity()));
        root.addChild(parent);
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        mUserPager.addView(tView.getView());
    }

    @OnClick(R.id.img_vehicleListMain)
    void onClickVehicleList() {
        // The arrow's angle is the toggle state. -90 is set for the vehicle list, so tapping at
        // -90 opens the user panel. Any other angle, including one caught mid-way through the 150
        // ms animation, goes back to the vehicle list.
        if (mViewVehicleImage.getRotation() == -90) {
            updateUiForUserList();
            setCurrentFragment("user_List");
        } else {
            updateUiForVehicleList();
            setCurrentFragment("add_Vehicle_Main");
        }
    }

    @OnClick(R.id.text_userListMain)
    void onClickUserList() {


        updateUiForUserList();
        setCurrentFragment("user_List");

    }

    @OnClick(R.id.text_deselectAllUsers)
    void onClickDeselectAllUsers() {
        // Asks for confirmation before clearing the branch and user selection. Cancelling only
        // closes the dialog.
        new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(getString(R.string.deselect_all_branch))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Clears the saved branch list and the selected tree id and name. It
                            // then recounts, resets the indicators, restores the account name in
                            // the header and rebuilds the tree.
                            MainActivity.shouldClearMap = true;
                            mSessionManager.saveSelectedBranchList(new Gson().toJson(new ArrayList<>()));
                            mSessionManager.saveselectedtreeviewid("");
                            mSessionManager.saveselectedtreeviewname("");
                            getNoOfVehicles();
                            handleIndicatorViews();
                            mViewUserList.setText(mSessionManager.getName());
                            updateBranchUI();
                            // The toggle depends on the current arrow angle. While the user panel
                            // is open (angle 0), this switches back to the vehicle list.
                            onClickVehicleList();
                            // The spinner is turned on first so onRefresh sees wasRefreshing as
                            // true and shows the "list updated" toast after reloading.
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                            // With an empty search box the adapter is only redrawn. Otherwise the
                            // search is applied again over the current state's devices. The same
                            // step recurs after each state or data change below.
                            if (searchEditText.getText().toString().trim().isEmpty()) {
                                mAdapter.notifyDataSetChanged();
                            } else filterList(searchEditText.getText().toString().trim());
                        })
                .setNegativeButton(getString(R.string.alert_btn_no),
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .create()
                .show();


    }

    @OnTextChanged(value = R.id.edt_searchVehicle,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        isSearch = true;
        filterList(text.toString());

    }

    /**
     * Case-insensitive substring match on device names. It searches devicesResponses in state 1,
     * or the Realm devices of the selected state otherwise, and the matches replace the visible
     * list's contents. Example: "tr" keeps "Truck 7" and "Patrol" but drops "Van".
     */
    private void filterList(String text) {
        List<DevicesResponse> filteredList = new ArrayList<>();
        ArrayList<DevicesResponse> devicest;
        if (mSessionManager.getVehicleStateSelected() != 1) {

            devicest = DeviceRealmManager.getInstance().getAllDevicesByState(mSessionManager.getVehicleStateSelected());
        } else {
            devicest = devicesResponses;

        }

        for (DevicesResponse item : devicest) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        visibleDevicesResponse.clear();
        visibleDevicesResponse.addAll(filteredList);
        // Any exception from notifying, such as one from an adapter not yet created, is only
        // printed.
        try {
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @OnClick(R.id.layout_deactivatedVehicle)
    void onClickIdle() {
        // Shows a short explanatory toast for this counter.
        Toast.makeText(mContext, getString(R.string.idle_count_more_than_5_min), Toast.LENGTH_SHORT).show();
    }

    //Event onClicks

    @OnClick({R.id.layout_activeVehicle,
            R.id.layout_inactiveVehicle,
            R.id.layout_offlineVehicle,
            R.id.layout_deactivatedVehicle})

    public void handleIndicatorClicks(View v) {

        // A non-cancellable dialog is shown for a fixed second, however long the filtering takes.
        progressDialog.show();
        progressDialog.setCancelable(false);

        MainActivity.shouldClearMap = true;


        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000);


        // Clears any multi-selection and turns multi-select off before switching state.
        mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(new ArrayList<>()));
        mSessionManager.setIsMultipleSelectionAllowed(false);

        // Stores the tapped counter as a state number: active 2, inactive 3, offline 4,
        // deactivated 6. Only onClickViewAll stores 1, which means all vehicles. The filters and
        // handleIndicatorViews read these same numbers.
        if (v.getId() == R.id.layout_activeVehicle) {
            mSessionManager.setVehicleStateSelected(2);
        } else if (v.getId() == R.id.layout_inactiveVehicle) {
            mSessionManager.setVehicleStateSelected(3);
        } else if (v.getId() == R.id.layout_offlineVehicle) {
            mSessionManager.setVehicleStateSelected(4);
        } else if (v.getId() == R.id.layout_deactivatedVehicle) {
            mSessionManager.setVehicleStateSelected(6);
        }

        // Loads every device of the new state with no paging, then applies the search again if
        // there is one.
        filterListByState();
        if (searchEditText.getText().toString().trim().isEmpty()) {
            mAdapter.notifyDataSetChanged();
        } else filterList(searchEditText.getText().toString().trim());
        handleIndicatorViews();
    }

    @OnClick(R.id.text_viewAllVehicles)
    void onClickViewAll() {

        // The map is flagged for clearing when a selection existed, or when leaving a single-state
        // view. Going from "all" to "all" with nothing selected leaves the map as it is.
        if (mSessionManager.getSelectedDeviceIdList().size() == 0) {
            if (mSessionManager.getVehicleStateSelected() != 1) {
                MainActivity.shouldClearMap = true;
            }

        } else {
            //THERE ARE ITEMS SELECTED IN MAP, SO CLEAR ALL
            MainActivity.shouldClearMap = true;

        }

        mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(new ArrayList<>()));
        mSessionManager.setIsMultipleSelectionAllowed(false);
        mSessionManager.setVehicleStateSelected(1);
        filterListByState();
        if (searchEditText.getText().toString().trim().isEmpty()) {
            mAdapter.notifyDataSetChanged();
        } else filterList(searchEditText.getText().toString().trim());
        handleIndicatorViews();
    }

    /**
     * Replaces the visible list with every device for the selected state: the full list for state
     * 1, or Realm's per-state list otherwise, with no 20-item limit.
     */
    private void filterListByState() {
        Log.d("TAG", "filterListByState");

        if (mSessionManager.getVehicleStateSelected() == 1) {
            visibleDevicesResponse.clear();
            visibleDevicesResponse.addAll(devicesResponses);
        } else {
            visibleDevicesResponse.clear();
            visibleDevicesResponse.addAll(DeviceRealmManager
                    .getInstance()
                    .getAllDevicesByState(mSessionManager.getVehicleStateSelected()));

        }


    }

    /**
     * Fills the visible list with at most 20 devices from the start of the state's source.
     * Example: 45 devices give items 0–19; 8 per-state devices give 8 rows, and the later steps
     * add nothing.
     */
    private void addFirstTwentyItems() {
        if (mSessionManager.getVehicleStateSelected() == 1) {
            visibleDevicesResponse.clear();
            for (int i = 0; i <= 19; i++) {

                if (visibleDevicesResponse.size() == devicesResponses.size()) {
                    break;
                }

                if (i < devicesResponses.size()) {
                    visibleDevicesResponse.add(devicesResponses.get(i));
                }

            }

        } else {
            visibleDevicesResponse.clear();
            for (int i = 0; i <= 19; i++) {

                if (visibleDevicesResponse.size() == devicesResponses.size()) {
                    break;
                }
                if (i < DeviceRealmManager
                        .getInstance()
                        .getAllDevicesByState(mSessionManager.getVehicleStateSelected()).size()) {
                    visibleDevicesResponse.add(
                            DeviceRealmManager
                                    .getInstance()
                                    .getAllDevicesByState(mSessionManager.getVehicleStateSelected())
                                    .get(i));
                }
            }

        }
    }

    /**
     * Acts only while the fragment is shown, for accounts with fewer than 100 devices, and only
     * for event code 100020. It recounts, resets the indicators and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVehicleListEvent event) {
        if (isVisible()) {
            if (mSessionManager.getDeviceCount() < 100 && event.getEvent() == 100020) {

                Log.d("devices:-", "UpdateVehicleListEvent");
                getNoOfVehicles();
                handleIndicatorViews();
                if (searchEditText.getText().toString().trim().isEmpty()) {
                    mAdapter.notifyDataSetChanged();
                } else filterList(searchEditText.getText().toString().trim());

            }


        }
    }

    //To update device list change User
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(UpdateDeviceListEvent event) {
        // Called when the user changes. It shows the event's name and reloads the full list from
        // Realm. onRefresh then fetches from the server in the background, while the visible list
        // is rebuilt from local data right away.
        mViewUserList.setText(event.getNamel());
        MainActivity.shouldClearMap = true;
        devicesResponses = updateAllDevices();
        onRefresh();
        filterListByState();
        if (!searchEditText.getText().toString().trim().equals("")) {
            filterList(searchEditText.getText().toString().trim());
        } else updateVehicleListAdapter(visibleDevicesResponse);
        showHideDeselectAllButton();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showVehicleList(ShowVehicleListEvent event) {
        // Only event code 100022 switches the panel to the vehicle view.
        if (event.getEvent() == 100022) {
            setCurrentFragment("add_Vehicle_Main");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so this registers again whenever the fragment restarts. It then
        // refreshes the counts and the header label and hides the keyboard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateVehicleList();
        new CommonMethods(mContext).hideKeyboard();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the session's address-service flag, stops event delivery while stopped, and
        // cancels a pending panel switch.
        mSessionManager.setAddressServiceRunning(false);
        if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);


        }

        handler.removeCallbacks(runPager);
    }

    /**
     * The header shows the selected tree name when a tree id is saved, and the account name
     * otherwise.
     */
    private void updateVehicleList() {
        Log.d("devices:-", "updateList");

        getNoOfVehicles();
        handleIndicatorViews();
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            mViewUserList.setText(mSessionManager.getselectedtreeviewname());
        } else {
            mViewUserList.setText(mSessionManager.getName());
        }
    }

    private void updateUiForVehicleList() {
        // -90 marks the vehicle list and 0 marks the user panel; onClickVehicleList reads the
        // angle back to decide which to show.
        mViewVehicleImage.animate().rotation(-90).setDuration(150);
    }

    private void updateUiForUserList() {
        mViewVehicleImage.animate().rotation(0).setDuration(150);
    }

    /**
     * The first call creates the adapter over listItems and keeps it. Later calls ignore the
     * argument and only notify, which works because the same visibleDevicesResponse object is
     * always passed and changed in place.
     */
    private void updateVehicleListAdapter(ArrayList<DevicesResponse> listItems) {
        if (mAdapter == null) {
            mAdapter = new VehicleListAdapter(mContext, listItems, this);
            mVehicleList.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The selected state's counter is drawn at full opacity and the other three at 0.4. Any other
     * value, such as 1 for all vehicles, shows all four at full opacity.
     */
    private void handleIndicatorViews() {
        if (mSessionManager.getVehicleStateSelected() == 2) {
            activeLayout.setAlpha(1.0f);
            offlineLayout.setAlpha(0.4f);
            inactiveLayout.setAlpha(0.4f);
            deactivatedLayout.setAlpha(0.4f);
        } else if (mSessionManager.getVehicleStateSelected() == 3) {
            activeLayout.setAlpha(0.4f);
            offlineLayout.setAlpha(0.4f);
            inactiveLayout.setAlpha(1.0f);
            deactivatedLayout.setAlpha(0.4f);

        } else if (mSessionManager.getVehicleStateSelected() == 4) {
            activeLayout.setAlpha(0.4f);
            offlineLayout.setAlpha(1.0f);
            inactiveLayout.setAlpha(0.4f);
            deactivatedLayout.setAlpha(0.4f);

        } else if (mSessionManager.getVehicleStateSelected() == 6) {
            activeLayout.setAlpha(0.4f);
            offlineLayout.setAlpha(0.4f);
            inactiveLayout.setAlpha(0.4f);
            deactivatedLayout.setAlpha(1.0f);

        } else {
            activeLayout.setAlpha(1.0f);
            offlineLayout.setAlpha(1.0f);
            inactiveLayout.setAlpha(1.0f);
            deactivatedLayout.setAlpha(1.0f);

        }
    }

    /**
     * Counts come from Realm for the selected tree id, or for the account's user id when none is
     * selected. Keys 0 to 4 fill the active, inactive, idle, offline and total labels.
     */
    private void getNoOfVehicles() {
        HashMap<Integer, Long> map;
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            map = RealmManager.getInstance().getStateCount(mSessionManager.getselectedtreeviewid());
        } else {
            map = RealmManager.getInstance().getStateCount(mSessionManager.getUserId());
        }

        long ign_on = map.get(0),
                ign_off = map.get(1),
                idling = map.get(2),
                offline = map.get(3),
                all = map.get(4);

        // The labels are set through runOnUiThread. requireActivity throws if the fragment is not
        // attached to an activity.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noOfActiveVehicles.setText(String.valueOf(ign_on));
                noOfInactiveVehicles.setText(String.valueOf(ign_off));
                noOfOfflineVehicles.setText(String.valueOf(offline));
                text_numDeactivatedVehicle.setText(String.valueOf(idling));
                // The total label is the string resource followed by the count and a closing
                // bracket, e.g. resource + 37 + ")".
                text_viewAllVehicles.setText(getString(R.string.view_all_vehicles) + all + ")");
            }
        });


    }

    /**
     * "add_Vehicle_Main" shows the vehicle pager and hides the user selection. Any other id shows
     * the user panel, updates the deselect button and turns the arrow to 0. The switch is posted,
     * so it happens on a later main-loop pass.
     */
    private void setCurrentFragment(final String id) {
        runPager = () -> {
            if (id.equals("add_Vehicle_Main")) {
                mViewpager.setVisibility(View.VISIBLE);
                mUserSelectionLayout.setVisibility(View.GONE);
                updateUiForVehicleList();
            } else {
                mViewpager.setVisibility(View.GONE);
                mUserSelectionLayout.setVisibility(View.VISIBLE);
                showHideDeselectAllButton();
                updateUiForUserList();
            }

        };
        // Each call overwrites runPager, so onStop can cancel only the latest switch.
        handler.post(runPager);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleListUpdateEvent vehicleListUpdateEvent) {
        // Reports failures only: event code 100025 with isListUpdated false. It stops the spinner
        // and picks a toast by response code: 204, 600, or a general message for any other code.
        if (isVisible()) {
            if (vehicleListUpdateEvent.getEvent() == 100025 &&
                    !vehicleListUpdateEvent.isListUpdated()) {
                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
                if (vehicleListUpdateEvent.getResponseCode() == 204) {
                    Toast.makeText(mContext, getString(R.string.no_devices_data_found_please_add_some_device), Toast.LENGTH_SHORT).show();
                } else if (vehicleListUpdateEvent.getResponseCode() == 600) {
                    Toast.makeText(mContext, getString(R.string.toast_vehicle_list_update_failure_bcoz_slow_net), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketToTracker eventType) {
        Log.d("updating_event", "onEvent");

        if (isDetached()) {
            return;
        }
        // With fewer than 100 devices, every type-2 update recounts. If it is a position update,
        // an address lookup starts for the device whose id equals the first changed id, and the
        // list is redrawn when the lookup finishes, provided the fragment is still shown.
        if (eventType.getUpdateType() == 2) {
            if (mSessionManager.getDeviceCount() < 100) {
                getNoOfVehicles();
                handleIndicatorViews();
                for (int i = 0; i < devicesResponses.size(); i++) {

                    // Only the first entry of the changed-id list is compared, cast to int.
                    if (devicesResponses.get(i).getId() == (int) eventType.getChangedIds().get(0) && eventType.isPositionUpdate()) {
                        new GetAddressForVehicleList(mContext, RealmManager.getInstance().getTrackerByDeviceId(devicesResponses.get(i).getId()), i, address -> {
                            if (mAdapter != null && !isDetached() && isVisible()) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }).execute();
                    }
                }
            } else {
                // With 100 or more devices, updates are throttled to one recount and redraw per
                // minute. Example: an update 45 s after the stored time does nothing; one at 61 s
                // runs and stores the current time.
                long curTime = System.currentTimeMillis();
                long lastTime = mSessionManager.getLastMapUpdateTimeInMillis();
                // Integer division drops the remainder, so 60.9 s counts as 60 and does not pass
                // the check.
                long seconds = (curTime - lastTime) / 1000;
                if (seconds > 60) {// more than 60 seconds since the last map update
                    mSessionManager.saveLastMapUpdateTimeInMillis(System.currentTimeMillis());
                    getNoOfVehicles();
                    handleIndicatorViews();
                    if (mAdapter != null && !isDetached() && isVisible()) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

        } else if (eventType.getUpdateType() == 1) {
            // Type 1 refreshes the whole device set, and only while the fragment is shown. It
            // reloads from Realm, shows the full state list unpaged, recounts, applies the search
            // again and starts a new address batch.
            if (isDetached() || !isVisible()) {
                return;
            }
            devicesResponses = updateAllDevices();

            filterListByState();
            getNoOfVehicles();
            if (searchEditText.getText().toString().trim().isEmpty()) {
                mAdapter.notifyDataSetChanged();
            } else filterList(searchEditText.getText().toString().trim());
            startAddressService();

        }
    }

    /**
     * No threadMode is given, so EventBus's default applies and this runs on the thread that
     * posted the event.
     */
    @Subscribe
    public void onLastIgnitionEvent(LastIgnitionTimeEvent event) {
        if (isVisible() && event.getEvent() == 100040) {
            if (searchEditText.getText().toString().trim().isEmpty()) {
                mAdapter.notifyDataSetChanged();
            } else filterList(searchEditText.getText().toString().trim());

        }
    }

    /**
     * Shows a non-cancellable dialog for a fixed 5 s. When online and no device task is already
     * running, it fetches devices on the AsyncTask thread pool and rebuilds from Realm when the
     * result comes. Offline, it stops the spinner and shows a toast.
     */
    @Override
    public void onRefresh() {
        progressDialog.show();
        // Captured before the spinner is turned off. It is true when the user pulled the list or a
        // caller set refreshing first, and it decides whether the "list updated" toast is shown.
        final boolean wasRefreshing = mSwipeRefreshLayout.isRefreshing();
        mSwipeRefreshLayout.setRefreshing(false);
        progressDialog.setCancelable(false);
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 5000);
        if (mSessionManager.isInternetAvailable()) {

            if (!mSessionManager.isDeviceTaskRunning()) {

                new GetDevicesTask(mContext, result -> {

                    // If the fragment has lost its activity by the time the result arrives,
                    // nothing is updated.
                    if (getActivity() == null) {
                        return;
                    }
                    // The result block is run through ThreadHelper with the activity.
                    ThreadHelper.run(true, getActivity(), () -> {
                        devicesResponses = updateAllDevices();
                        getNoOfVehicles();

                        // The full list and the counts update even when hidden; the visible list
                        // and adapter are rebuilt only while the fragment is shown.
                        if (isDetached() || !isVisible()) {
                            return;
                        }
                        filterListByState();

                        updateVehicleListAdapter(visibleDevicesResponse);
                        if (!searchEditText.getText().toString().trim().isEmpty())
                            filterList(searchEditText.getText().toString().trim());

                        if (wasRefreshing) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(mContext, getString(R.string.toast_vehicle_list_updated), Toast.LENGTH_SHORT).show();
                        }
                        startAddressService();


                    });

                }, false, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                // A fetch is already under way, so only the spinner is stopped and no second task
                // starts.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called through VehicleSelectedDelegate by the adapter, which got this fragment at
     * construction, whenever the selection changes.
     */
    @Override
    public void selectionUpdated() {
        updateSelecetedVehiclesCount();
    }

    private void updateSelecetedVehiclesCount() {
        // Shown only in multi-select mode with at least one device selected, e.g. "3 selected".
        // Otherwise it is hidden.
        if (mSessionManager.isMultipleSelectionAllowed() && mSessionManager.getSelectedDeviceIdList().size() > 0) {
            selectedVehiclesCount.setVisibility(View.VISIBLE);
            selectedVehiclesCount.setText(mSessionManager.getSelectedDeviceIdList().size() + " selected");
        } else {
            selectedVehiclesCount.setVisibility(View.GONE);
        }
    }

    private void showHideDeselectAllButton() {
        // The deselect option appears only while a tree user or branch is selected.
        if (!mSessionManager.getselectedtreeviewid().isEmpty()) {
            mDeselectAllUsers.setVisibility(View.VISIBLE);
        } else {
            mDeselectAllUsers.setVisibility(View.GONE);
        }
    }

    /**
     * Sort type 1 orders by name ascending, 2 by lastUpdate descending, and any other value by
     * deviceState descending. Each case filters by the saved branch list and the username
     * device-id list, and the caller stores the returned list.
     */
    private ArrayList<DevicesResponse> updateAllDevices() {
        ArrayList<DevicesResponse> devicesResponse;
        switch (mSessionManager.getVehicleListSortType()) {
            case 1:
                devicesResponse = DeviceRealmManager
                        .getInstance()
                        .getAllDevices("name", Sort.ASCENDING, mSessionManager.getSelectedBranchList(), mSessionManager.getDeviceIdListAgainstUsernameList());
                break;
            case 2:
                devicesResponse = DeviceRealmManager
                        .getInstance()
                        .getAllDevices("lastUpdate", Sort.DESCENDING, mSessionManager.getSelectedBranchList(), mSessionManager.getDeviceIdListAgainstUsernameList());
                break;
            default:
                devicesResponse = DeviceRealmManager
                        .getInstance()
                        .getAllDevices("deviceState", Sort.DESCENDING, mSessionManager.getSelectedBranchList(), mSessionManager.getDeviceIdListAgainstUsernameList());
                break;
        }
        return devicesResponse;
    }


    /**
     * Each call starts a new task and nothing merges them, so each refresh or type-1 event sends
     * its own address batch.
     */
    private void startAddressService() {

        new AsyncTaskExample().execute();
    }

    /** Requests the listed vehicles' addresses off the main thread (getAddress). */
    private static class AsyncTaskExample extends android.os.AsyncTask<Void, Void, Void> {
        /**
         * Returns nothing and has no onPostExecute. Addresses come back only as the sticky events
         * posted from the Retrofit callback.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            getAddress();
            return null;
        }
    }
}
