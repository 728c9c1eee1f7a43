package app.vnp.fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.vnp.R;
import app.vnp.adapters.BottomSheetAdapter;
import app.vnp.adapters.CallDriverAdapter;
import app.vnp.eventBus.UpdatePathEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MobileNumberPojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetCurrentPathTask;
import app.vnp.retrofit.ResponseModel;
import butterknife.OnClick;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleVehicleMapFragment extends DialogFragment implements
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener
        , GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {

    private Context mContext;
    private boolean isMapSetupComplete;
    private Animator currentAnimator;
    String[] events_name;
    String[] events_type;
    private List<PathPositionsPojo> data;
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;

    TrackerData trackerData;
    InfoWindowPojo pojo;
    private SessionManager mSessionManager;

    BottomSheetAdapter bottomSheetAdapter;

    private List<SummaryReportPojo> summaryData;
    int device_id = 0;

    @Override
    public int getTheme() {
        return R.style.mytheme;
    }

    @OnClick(R.id.btn_sheetInfo)
    void onClickSheetInfo() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_sheet_info);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.img_closeSheetInfo).setOnClickListener(view -> {
            bottomSheetAdapter = null;
            dialog.dismiss();
        });

        RecyclerView rv = dialog.findViewById(R.id.list_bottomSheetInfo);
        // Refresh the arrays first so the new adapter is built from current values.
        updateMoreInfoArrays();
        bottomSheetAdapter = new BottomSheetAdapter(images_list, events_name, events_type, mContext);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(bottomSheetAdapter);

        dialog.show();
    }

    /**
     * Expects trackerData to be set and both arrays to hold at least 11 entries. The tracker is
     * read again by device id so the sheet shows the stored state at the moment it opens.
     */
    private void updateMoreInfoArrays() {
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(trackerData.getDeviceid());

        long currentTime = System.currentTimeMillis();
        long trackerTime = trackerData.getTimeUnix();
        // The age is in seconds, so one day or more since the last fix marks the tracker stale;
        // 90,000,000 ms gives 90,000 s, which is at least 86,400, while exactly 86,399 s still
        // takes the live branch. The checks after this block run for stale trackers too, so their
        // values replace these at the indices they set.
        if ((((currentTime - trackerTime) / 1000)) >= 86400) {
            images_list[0] = R.drawable.ic_sheet_offline;
            events_type[0] = getString(R.string.n_a);
            images_list[1] = R.drawable.ic_sheet_network_off;
            events_type[1] = getString(R.string.disconnected);
            events_type[3] = getString(R.string.off);
            events_type[4] = getString(R.string.off);
            images_list[5] = R.drawable.ic_door_invalid;
            events_type[5] = getString(R.string.n_a);
            images_list[6] = R.drawable.ic_sheet_ac_inactive;
            events_type[6] = getString(R.string.n_a);
            events_type[7] = getString(R.string.n_a);
            images_list[9] = R.drawable.ic_sheet_battery_na;
            events_type[9] = getString(R.string.n_a);
            images_list[10] = R.drawable.ic_sheet_battery_na;
            events_type[10] = getString(R.string.n_a);
        } else {
            if (trackerData.isIgnition()) {
                if (trackerData.getLastIdleTime() != 0) {
                    // Idle needs ignition on, zero speed and the last fix more than 60 s after the
                    // idle start; a fix at 1,000,120,000 ms with idle start 1,000,000,000 ms gives
                    // 120 s, so idle, and exactly 60 s still shows on. A zero idle start never
                    // counts as idle.
                    if ((trackerData.getSpeed() == 0) && (((trackerTime - trackerData.getLastIdleTime()) / 1000)) > 60) {
                        images_list[0] = R.drawable.ic_sheet_idle;
                        events_type[0] = getString(R.string.idle);
                    } else {
                        images_list[0] = R.drawable.ic_sheet_active;
                        events_type[0] = getString(R.string.on);
                    }
                } else {
                    images_list[0] = R.drawable.ic_sheet_active;
                    events_type[0] = getString(R.string.on);
                }
            } else {
                images_list[0] = R.drawable.ic_sheet_inactive;
                events_type[0] = getString(R.string.off);
            }
        }

        if (trackerData.getStatus().matches(getString(R.string.online))) {
            images_list[1] = R.drawable.ic_sheet_network_on;
            events_type[1] = getString(R.string.connected);
        } else {
            images_list[1] = R.drawable.ic_sheet_network_off;
            events_type[1] = getString(R.string.disconnected);
        }

        //Immobilize Status
        Gson gson2 = new Gson();
        Type type2 = new TypeToken<Collection<Integer>>() {
        }.getType();
        // Gson returns null for a null or empty stored string, hence the empty-list fallback.
        ArrayList<Integer> immobilizedList = gson2.fromJson(mSessionManager.getImmobilizedVehicleList(), type2);
        if (immobilizedList == null) {
            immobilizedList = new ArrayList<>();
        }

        if (RealmManager.getInstance().getDeviceParkingStatus(trackerData.getDeviceid())) {
            events_type[3] = getString(R.string.on);
        } else {
            events_type[3] = getString(R.string.off);
        }

        //Parking Mode Status
        mSessionManager.getParkingModeActivatedDeviceIdList();

        if (RealmManager.getInstance().getDeviceParkingStatus(trackerData.getDeviceid())) {
            events_type[4] = getString(R.string.on);
        } else {
            events_type[4] = getString(R.string.off);
        }

        setAdditionalStateView(trackerData.getTimeUnix(), trackerData.isIgnition(), trackerData.isDoorState());

        if (trackerData.isCharging()) {
            events_type[5] = getString(R.string.on);
        } else {
            events_type[5] = getString(R.string.off);
        }

        if (trackerData.getTemperature().isEmpty()) {
            events_type[8] = getString(R.string.n_a);
        } else {
            // A non-numeric temperature makes parseDouble throw. "##.#" keeps at most one decimal
            // and drops a trailing zero: 23.46 shows "23.5", and 23.0 shows "23".
            double value = Double.parseDouble(trackerData.getTemperature());
            DecimalFormat f = new DecimalFormat("##.#");
            events_type[8] = f.format(value);
        }

        if (trackerData.getBatteryLevel().isEmpty()) {
            images_list[9] = R.drawable.ic_sheet_battery_na;
            events_type[9] = getString(R.string.n_a);
        } else {
            String batteryLevel = trackerData.getBatteryLevel();
            // extractInt yields "-1" when the text has no digits, which shows the inactive icon
            // and "-1". "85%" becomes 85 and shows active; a level of exactly 1 or less counts as
            // inactive. Text with two dots, such as "1.2.3", makes parseDouble throw.
            double doubleBatteryLevel = Double.parseDouble(extractInt(batteryLevel));

            if (doubleBatteryLevel > 1) {
                images_list[9] = R.drawable.ic_sheet_battery_active;
            } else {
                images_list[9] = R.drawable.ic_sheet_battery_inactive;
            }
            // "###" rounds to a whole number with DecimalFormat's default half-even mode, so 84.5
            // shows "84" and 85.5 shows "86".
            DecimalFormat f = new DecimalFormat("###");
            events_type[9] = f.format(doubleBatteryLevel);
        }

        // A power value of -1 means there is no reading.
        if (trackerData.getPower() == -1) {
            images_list[10] = R.drawable.ic_sheet_battery_na;
            events_type[10] = getString(R.string.n_a);
        } else {
            images_list[10] = R.drawable.ic_sheet_battery_active;
            DecimalFormat f = new DecimalFormat("###");
            events_type[10] = f.format(trackerData.getPower());
        }
    }

    // Keeps only digits and dots; returns "-1" when nothing is left.
    private String extractInt(String str) {
        // Separate digit runs are joined, not split: "12 of 34" becomes "1234" and "Lvl 4.1 V"
        // becomes "4.1".
        String str2 = str.replaceAll("[^\\d.]", " ");
        str2 = str2.trim();
        str2 = str2.replaceAll(" +", "");
        if (str2.equals(""))
            str2 = "-1";
        return str2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePathEvent event) {
        // Only a matching event with a non-empty path, while the fragment is attached and visible,
        // redraws the route. Anything else just places the marker at the tracker's stored position
        // and marks the map as set up.
        if (event.getEvent() == 100049 && !isDetached() && isVisible()
                && event.getData() != null && (event.getData().size() > 0)) {
            // Trailing points are reset for every path event, while the polylines map is kept
            // across events.
            trailingLatlngHashMap = new HashMap<>();
            if (trailingPolylineHashMap == null)
                trailingPolylineHashMap = new HashMap<>();
            // Animator.end() jumps the running animation to its end values, so it stops before the
            // path data it uses is replaced.
            if (currentAnimator != null && currentAnimator.isRunning()) {
                currentAnimator.end();
            }
            data = event.getData();
            ArrayList<LatLng> route_list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                PathPositionsPojo pathPositionsPojo = data.get(i);
                // Index 0 is left out of the route because it becomes the marker's start point
                // below. A point is also dropped when either coordinate is exactly 0.0, so (0.0,
                // 77.5) is skipped.
                if (i != 0 && (pathPositionsPojo.getLatitude() != 0.0 &&
                        pathPositionsPojo.getLongitude() != 0.0)) {
                    route_list.add(new LatLng(pathPositionsPojo.getLatitude(), pathPositionsPojo.getLongitude()));
                }
            }

            // Both maps are rebuilt per event, so they only ever hold the current tracker's device
            // id.
            animationMap = new HashMap<>();
            animationMap.put(trackerData.getDeviceid(), route_list);

            animationCheckMap = new HashMap<>();
            animationCheckMap.put(trackerData.getDeviceid(), false);

            addSingleMarker(new LatLng(data.get(0).getLatitude(), data.get(0).getLongitude()));
        } else {
            addSingleMarker(new LatLng(trackerData.getLatitude(), trackerData.getLongitude()));
            isMapSetupComplete = true;
        }
    }

    private void getLastTenLocations() {
        // Fetching happens only when exactly one device is selected and its ignition is on.
        if (!shouldFetchLastTenLocations())
            return;
        // The window is the last hour up to now, with at most 10 positions for the first selected
        // device.
        String start = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
        String end = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
        HashMap<String, Object> designatorMap = new HashMap<>();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("start", start);
        hashMap.put("end", end);
        hashMap.put("timezone_offset", getString(R.string.o));
        hashMap.put("inputs", designatorMap);
        hashMap.put("device_ids", mSessionManager.getSelectedDeviceIdList().get(0));
        hashMap.put("limit", 10);
        new GetCurrentPathTask(mContext, hashMap).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private boolean shouldFetchLastTenLocations() {
        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
            TrackerData mTracker = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));
            // A device id with no stored tracker counts as not fetching.
            return mTracker != null && mTracker.isIgnition() ? true : false;
        }

        return false;
    }

    private void getDriverNo() {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS).
                connectTimeout(120, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create()).client(client).build();
        RequestInterface sInterface = retrofit.create(RequestInterface.class);
        Call<ResponseModel<List<MobileNumberPojo>>> call = sInterface.getMobileNo(mSessionManager.getBearerToken(), device_id);
        call.enqueue(new retrofit2.Callback<ResponseModel<List<MobileNumberPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<MobileNumberPojo>>> call, Response<ResponseModel<List<MobileNumberPojo>>> response) {
                // Retrofit on Android delivers these callbacks on the main thread, so the toasts
                // and the dialog can be shown directly. A 200 response with a null or empty list
                // is treated the same as a failure.
                if (response.code() == 200) {
                    List<MobileNumberPojo> list = response.body().getData();
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(mContext, getString(R.string.drive_not_found), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showDriverDialog(response.body().getData());
                } else {
                    Toast.makeText(mContext, getString(R.string.drive_not_found), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<MobileNumberPojo>>> call, Throwable t) {
                Toast.makeText(mContext, getString(R.string.drive_not_found), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDriverDialog(List<MobileNumberPojo> list) {
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_driver_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RecyclerView rv_searchDialog = dialog.findViewById(R.id.list_searchDialog);
        EditText edt_searchIndexSearchDialog = dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        LinearLayout linearLayout = dialog.findViewById(R.id.layoutCheckBox);

        Button btn_submitMultipleSelectVehicle = dialog.findViewById(R.id.btn_submitMultipleSelectVehicle);
        btn_submitMultipleSelectVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rv_searchDialog.setLayoutManager(new LinearLayoutManager(mContext));
        rv_searchDialog.setAdapter(new CallDriverAdapter(mContext, list));

        dialog.show();
    }

    public boolean isVehicleGreaterThanFifty() {
        long vehicleCount = RealmManager.getInstance().getTotalNoOfVehicles();
        // Zero vehicles is treated like more than fifty; exactly 50 returns false.
        if (vehicleCount == 0 || vehicleCount > 50) {
            return true;
        }
        return false;
    }

    // On the first call, once it completes, the report for the past week is requested as well.
    private void getVPRDetails(String start, String end, boolean isFirstIteration) {

        String deviceIDStr = String.valueOf(device_id);
        // This request authenticates with Basic credentials from the stored username and password,
        // while the driver lookup sends the bearer token.
        String authToken = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet.example/api/v1/auth/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface sInterface = retrofit.create(RequestInterface.class);
        Call<ResponseModel<List<SummaryReportPojo>>> call = sInterface.getSummaryReports(authToken, deviceIDStr, start, end);

        call.enqueue(new retrofit2.Callback<ResponseModel<List<SummaryReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<SummaryReportPojo>>> call, Response<ResponseModel<List<SummaryReportPojo>>> response) {

                if (response.code() == 200) {
                    if (response.body().getData().size() > 0) {
                        List<SummaryReportPojo> summaryReportPojo = response.body().getData();
                        // Both iterations append to summaryData, so it collects today's rows plus
                        // the past week's rows.
                        summaryData.addAll(summaryReportPojo);
                    }
                }

                // The progress is hidden after each of the two responses.
                hideProgress();
                if (isFirstIteration) {
                    // The second request covers date-only days from seven days ago to yesterday;
                    // run on day D, it asks for D-7 through D-1. Passing false stops further
                    // requests, so there are never more than two.
                    String startStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7), "yyyy-MM-dd", false);
                    String endStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24), "yyyy-MM-dd", false);
                    getVPRDetails(startStr, endStr, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<SummaryReportPojo>>> call, Throwable t) {
                hideProgress();

                // A failed first request still triggers the weekly one.
                if (isFirstIteration) {
                    String startStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7), "yyyy-MM-dd", false);
                    String endStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24), "yyyy-MM-dd", false);
                    getVPRDetails(startStr, endStr, false);
                }
            }
        });
    }
}
