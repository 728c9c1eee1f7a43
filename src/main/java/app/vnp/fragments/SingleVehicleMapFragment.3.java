package app.vnp.fragments;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.GetMarkerIcon;
import app.vnp.R;
import app.vnp.activity.MarkerActivity;
import app.vnp.adapters.BottomSheetDataAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.BottomSheetTripDataPojo;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.TripReportPojo;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;
import butterknife.OnClick;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map dialog for one tracked vehicle, with path, daily path, playback and drop-marker actions and
 * a four-page bottom sheet of trip statistics.
 */
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        OnRangeSelectedListener, OnDateSelectedListener {

    @BindView(R.id_2.list_sheetMain) RecyclerView mSheetRecyclerMain;
    @BindView(R.id_2.device_name_layout)
    LinearLayout deviceNameLayout;
    @BindView(R.id_2.multiple_actionsMainMapSingleVehicle) FloatingActionsMenu menuMultipleActionSingleVehicle;
    @BindView(R.id_2.layout_sheetTripPath) LinearLayout layout_sheetTripPath;
    @BindView(R.id_2.layout_sheetDailyPath) LinearLayout layout_sheetDailyPath;
    @BindView(R.id_2.img_nextItemSheet) AppCompatImageView img_nextItemSheet;
    @BindView(R.id_2.img_prevItemSheet) AppCompatImageView img_prevItemSheet;
    @BindView(R.id_2.img_sheetTabIconOne) AppCompatImageView tabIconOne;
    @BindView(R.id_2.img_sheetTabIconTwo) AppCompatImageView tabIconTwo;
    @BindView(R.id_2.img_sheetTabIconThree) AppCompatImageView tabIconThree;
    @BindView(R.id_2.img_sheetTabIconFour) AppCompatImageView tabIconFour;
    @BindView(R.id_2.progressBarMain) ProgressBar progressBar;

    private Context mContext;
    private SessionManager mSessionManager;
    private GoogleMap mMap;

    BottomSheetBehavior sheetBehavior;

    LocationManager mlocManager;

    private Animator currentAnimator;

    private ArrayList<Marker> imageMarkerList;
    private GetMarkerIcon getMarkerIcon;

    private List<PathPositionsPojo> data;
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;

    int device_id = 0;
    ArrayList<LatLng> latLngArray;
    TrackerData trackerData;
    InfoWindowPojo pojo;

    /**
     * These initializers run when the fragment is constructed. onActivityCreated recomputes the
     * date so it matches when the view was set up.
     */
    Date c = Calendar.getInstance().getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String formattedDate = df.format(c);

    private boolean isShowPath, isTrailing, isShowPathDaily;
    private ProgressDialog pd;
    private BottomSheetTripDataPojo bottomSheetTripDataPojo = null;
    private BottomSheetDataAdapter bottomSheetDataAdapter;
    private BottomSheetPojo bottomSheetPojo = null;

    private TripReportPojo tripReportPojo = null;
    private int sheetFragPosition = 0;
    private Handler animationHandler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        pd = new ProgressDialog(mContext);
        pd.show();
        latLngArray = new ArrayList<>();

        c = Calendar.getInstance().getTime();
        formattedDate = df.format(c);

        getMarkerIcon = new GetMarkerIcon(mContext);

        // The map loads asynchronously. onMapReady is called later with the GoogleMap.
        SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id_2.map1);
        if (map != null) {
            map.getMapAsync(this);
        }

        deviceNameLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id_2.action_btnMultipleLinePathSelected)
    void onClickTripPath() {
        // mMap stays null until onMapReady, so taps made before the map loads are ignored.
        if (mMap == null)
            return;

        // Stops any running playback and drops its queued frames and per-segment state, so it
        // cannot draw over the path shown next.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            animationMap = new HashMap<>();
            animationCheckMap = new HashMap<>();
            animationHandler.removeCallbacks(animationRunnable);
        }

        // With a single selected device the trailing line is always cleared. With several, it is
        // cleared only while trailing is on.
        if (mSessionManager.getSelectedDeviceIdList().size() == 1)
            clearTrailingPolyLine();
        else {
            if (isTrailing)
                clearTrailingPolyLineMultiple();
        }

        menuMultipleActionSingleVehicle.collapse();

        // Daily and trip paths share the marker list and polyline, so the daily path is cleared
        // first and only one path is ever on the map.
        if (isShowPathDaily) {
            isShowPathDaily = false;
            layout_sheetDailyPath.setAlpha(1f);
            for (Marker marker : imageMarkerList) marker.remove();
            imageMarkerList = new ArrayList<>();
            clearPolyLine();
        }

        // A second tap on the same button removes the trip path. Resetting the alpha restores the
        // sheet layout's normal look.
        if (isShowPath) {
            isShowPath = false;
            layout_sheetTripPath.setAlpha(1f);
            for (Marker marker : imageMarkerList) marker.remove();
            imageMarkerList = new ArrayList<>();
            clearPolyLine();
        } else {
            isShowPath = true;
            showPath();
            collapseBottomSheet();
            collapseWatchBottomSheet();
        }
    }

    @OnClick(R.id_2.action_btnMultipleLinePathDailySelected)
    void onCLickDailyPath() {
        if (mMap == null)
            return;

        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            animationMap = new HashMap<>();
            animationCheckMap = new HashMap<>();
            animationHandler.removeCallbacks(animationRunnable);
        }

        if (mSessionManager.getSelectedDeviceIdList().size() == 1)
            clearTrailingPolyLine();
        else {
            if (isTrailing)
                clearTrailingPolyLineMultiple();
        }

        menuMultipleActionSingleVehicle.collapse();

        // Mirror of the trip-path toggle: any trip path is cleared first, and a second tap removes
        // the daily path.
        if (isShowPath) {
            isShowPath = false;
            layout_sheetTripPath.setAlpha(1f);
            clearPolyLine();
            for (Marker marker : imageMarkerList) marker.remove();
            imageMarkerList = new ArrayList<>();
        }

        if (isShowPathDaily) {
            layout_sheetDailyPath.setAlpha(1f);
            isShowPathDaily = false;
            clearPolyLine();
            for (Marker marker : imageMarkerList) marker.remove();
            imageMarkerList = new ArrayList<>();
        } else {
            isShowPathDaily = true;
            showPathDaily();
            collapseBottomSheet();
            collapseWatchBottomSheet();
        }
    }

    @OnClick(R.id_2.action_btnMultipleLinePathPlaybackSelected)
    void onClickPlayback() {
        if (mMap == null)
            return;
        // Playback starts with a new, empty marker list.
        imageMarkerList = new ArrayList<>();
        startPlayback();
    }

    @OnClick(R.id_2.action_btnMultipleLinePathDropMarkerSelected)
    void onClickDropMarker() {
        // With no cached tracker, the record is loaded and a hint is shown. The actual check
        // happens on the next tap.
        if (trackerData == null) {
            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
            Toast.makeText(mContext, R.string.please_close_info_by_tap, Toast.LENGTH_SHORT).show();
        } else {
            // getTimeUnix is compared against currentTimeMillis, so it is in milliseconds. A fix 6
            // minutes old (360000 > 300000 ms) blocks the feature.
            if ((System.currentTimeMillis() - trackerData.getTimeUnix()) > TimeUnit.MINUTES.toMillis(5)) {
                showLastUpdateOlderDialog();
            } else {
                showImageCaptureConformation();
            }
        }
    }

    @OnClick(R.id_2.fl_nextItem)
    void onClickNext() {
        // The sheet pages run from 0 to 3. The position is updated before the scroll, and taps at
        // either end do nothing.
        if (sheetFragPosition == 3) {
            return;
        }

        int nextItemForUI = sheetFragPosition + 1;
        sheetFragPosition = nextItemForUI;
        mSheetRecyclerMain.smoothScrollToPosition(nextItemForUI);
    }

    @OnClick(R.id_2.fl_prevItem)
    void onClickPrev() {
        if (sheetFragPosition == 0) {
            return;
        }

        int prevItemForUI = sheetFragPosition - 1;
        sheetFragPosition = prevItemForUI;
        mSheetRecyclerMain.smoothScrollToPosition(prevItemForUI);
    }

    private void getTripReports() {
        String date = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd", false);

        RequestInterface service = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class,
                mSessionManager.getUsername(), mSessionManager.getPassword());

        // Today's date is passed as both the start and the end, so only today's trips are asked
        // for.
        Call<ResponseModel<List<TripReportPojo>>> call =
                service.getTripReports(String.valueOf(device_id), date, date);
        call.enqueue(new Callback<ResponseModel<List<TripReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<TripReportPojo>>> call, Response<ResponseModel<List<TripReportPojo>>> response) {
                // The result is used only when the sheet is still expanded when the reply arrives.
                // Otherwise tripReportPojo is cleared.
                if (response.code() == 200 && response.body().getData().size() > 0 &&
                        sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sortTripReport(response.body().getData());
                } else tripReportPojo = null;
            }

            @Override
            public void onFailure(Call<ResponseModel<List<TripReportPojo>>> call, Throwable t) {
                tripReportPojo = null;
            }
        });
    }

    /**
     * Sorts by start position id, largest first, so index 0 is the newest trip. The caller only
     * gets here with a non-empty list.
     */
    private void sortTripReport(List<TripReportPojo> reports) {
        // newest trip first
        Collections.sort(reports, (obj1, obj2) -> Long.valueOf(obj2.getStartPositionId()).compareTo(
                Long.valueOf(obj1.getStartPositionId())));

        tripReportPojo = reports.get(0);

        // Clearing the adapter makes the refresh below build a fresh one for the new trip.
        bottomSheetDataAdapter = null;

        updateSheetUiForPosition();
    }

    /**
     * Any exception in this method, such as a missing tracker record or a non-numeric previous
     * odometer, is caught and only printed, so the sheet keeps its old adapter.
     */
    private void updateSheetUiForPosition() {
        try {
            bottomSheetTripDataPojo = new BottomSheetTripDataPojo();

            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);

            bottomSheetTripDataPojo.setIgnition(trackerData.isIgnition());

            if (bottomSheetPojo != null) {
                Log.d("BOTTOM_TAG", "bottom pojo new");
                Log.d("BOTTOM_TAG", "bottom pojo max speed: " + bottomSheetPojo.getMaxSpeedKph());

                double distance = bottomSheetPojo.getCurrentTripDistance();
                long millis = bottomSheetPojo.getCurrentTripEndTime() - bottomSheetPojo.getCurrentTripStartTime();

                // The pattern keeps at most one decimal and drops a zero fraction, and "Km" is a
                // literal suffix. For example, 12.34 gives "12.3Km" and 5.0 gives "5Km".
                bottomSheetTripDataPojo.setCurrentTripDistance(new DecimalFormat("##.#Km").format(distance));

                // Hours wrap at 24, so a 25-hour trip shows as "1hr 0min". For example, 5,400,000
                // ms gives 90 minutes, which shows as "1hr 30min".
                if (millis > 0) {
                    int minutes = (int) ((millis / (1000 * 60)) % 60);
                    int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
                    bottomSheetTripDataPojo.setCurrentTripDuration(hours + "hr " + minutes + "min");
                } else {
                    bottomSheetTripDataPojo.setCurrentTripDuration("0min");
                }

                long ignTime = bottomSheetPojo.getIgnitionSeconds();
                long idleTime = bottomSheetPojo.getIdleSeconds();
                // Moving time is ignition time minus idle time, both in seconds. For example, 3600
                // - 900 = 2700 gives "0hr 45min". A zero or negative result shows "0min".
                long movingTime = ignTime - idleTime;

                if (idleTime > 0) {
                    int minutes = (int) ((idleTime / 60) % 60);
                    int hours = (int) ((idleTime / 3600) % 24);
                    bottomSheetTripDataPojo.setIdleTime(hours + "hr " + minutes + "min");
                } else {
                    bottomSheetTripDataPojo.setIdleTime("0min");
                }

                if (movingTime > 0) {
                    int minutes = (int) ((movingTime / 60) % 60);
                    int hours = (int) ((movingTime / 3600) % 24);
                    bottomSheetTripDataPojo.setMovingTime(hours + "hr " + minutes + "min");
                } else {
                    bottomSheetTripDataPojo.setMovingTime("0min");
                }

                bottomSheetTripDataPojo.setStopCountString("" + bottomSheetPojo.getStopsCount());

                DecimalFormat format = new DecimalFormat("##.#kmph");

                bottomSheetTripDataPojo.setMaximumSpeed(format.format(bottomSheetPojo.getMaxSpeedKph()));
                bottomSheetTripDataPojo.setAverageSpeed(format.format(bottomSheetPojo.getAverageSpeedKph()));
            } else {
                Log.d("BOTTOM_TAG", "bottom pojo null");
            }

            long ignitionSince = DeviceRealmManager.getInstance().getLastIgnitionTime(trackerData.getDeviceid());

            // A zero last-ignition time means none is recorded and shows as N/A instead of a 1970
            // date.
            String dateTime =
                    ignitionSince == 0 ? getString(R.string.n_a) :
                            CommonMethods.convertDate(ignitionSince, "dd-MM-yy hh:mma", false);

            String ignState = "";

            // Only states 5, 7 and 11 have their own labels. Every other state value is shown with
            // the offline label.
            switch (trackerData.getDeviceState()) {
                case 5:
                    ignState = getString(R.string.idle_since);
                    break;
                case 7:
                    ignState = getString(R.string.ign_off_since);
                    break;
                case 11:
                    ignState = getString(R.string.ign_on_since);
                    break;
                default:
                    ignState = getString(R.string.offline_since);
                    break;
            }

            bottomSheetTripDataPojo.setIgnitionTimeLabel(ignState);
            bottomSheetTripDataPojo.setIgnitionTime(dateTime);

            // Both totals are read as meters. For example, a total of 152300 and a previous
            // odometer of 140000 give 12.3 km for today. A zero or negative result shows "0 km",
            // and a null or empty previous odometer leaves "N/A".
            double todayKM = trackerData.getTotalDistance() / 1000.0;

            String kilometerTravelledToday = getString(R.string.n_a);

            if (trackerData.getPrevOdometer() != null && !trackerData.getPrevOdometer().isEmpty()) {
                double previousKm = Double.parseDouble(trackerData.getPrevOdometer()) / 1000.0f;
                double resultKM = todayKM - previousKm;

                if (resultKM > 0) {
                    DecimalFormat format = new DecimalFormat("##.# km");
                    kilometerTravelledToday = format.format(resultKM);
                } else {
                    kilometerTravelledToday = "0 km";
                }
            }

            bottomSheetTripDataPojo.setTotalDailyDist(kilometerTravelledToday);

            updateBottomSheetTripAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hours are not wrapped here. For example, 3,900,000 ms gives "01 hr 05 min".
     */
    private String convertTime(long duration) {
        try {
            return String.format("%02d hr %02d min",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration -
                            TimeUnit.MILLISECONDS.toHours(duration) *
                                    60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void updateBottomSheetTripAdapter() {
        if (bottomSheetTripDataPojo != null) {
            bottomSheetDataAdapter = new BottomSheetDataAdapter(bottomSheetTripDataPojo);
            mSheetRecyclerMain.setAdapter(bottomSheetDataAdapter);
        } else {
            // Safe from looping: updateSheetUiForPosition sets bottomSheetTripDataPojo before
            // calling back here, so the second pass takes the adapter branch.
            updateSheetUiForPosition();
        }
    }

    private void handleNextPrevIconUI() {
        // At each end the arrow for the blocked direction turns gray, and exactly one tab
        // indicator is marked selected. Positions outside 0 to 3 leave the icons unchanged.
        switch (sheetFragPosition) {
            case 0:
                img_nextItemSheet.setImageResource(R.drawable.ic_next_arrow);
                img_prevItemSheet.setImageResource(R.drawable.ic_next_arrow_gray);

                tabIconOne.setImageResource(R.drawable.tab_indicator_sheet_selected);
                tabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default);
                break;
            case 1:
                img_nextItemSheet.setImageResource(R.drawable.ic_next_arrow);
                img_prevItemSheet.setImageResource(R.drawable.ic_next_arrow);

                tabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_selected);
                tabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default);
                break;
            case 2:
                img_nextItemSheet.setImageResource(R.drawable.ic_next_arrow);
                img_prevItemSheet.setImageResource(R.drawable.ic_next_arrow);

                tabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconThree.setImageResource(R.drawable.tab_indicator_sheet_selected);
                tabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default);
                break;
            case 3:
                img_nextItemSheet.setImageResource(R.drawable.ic_next_arrow_gray);
                img_prevItemSheet.setImageResource(R.drawable.ic_next_arrow);

                tabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default);
                tabIconFour.setImageResource(R.drawable.tab_indicator_sheet_selected);
                break;
        }
    }

    private void showLastUpdateOlderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(R.string.feature_unavailable)
                .setMessage(R.string.feature_disable_message)
                .setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    private void showImageCaptureConformation() {
        // Runs only after the location permission request calls back. The callback's return type
        // needs a value, hence the null at the end.
        UtilsKtx.Companion_2.requestLocationPermissions(requireActivity(), () -> {
            // GPS must be switched on, but the user position is the last passive fix, which can be
            // null and then gives the same GPS prompt.
            if (!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(mContext, getString(R.string.please_turn_on_gps), Toast.LENGTH_SHORT).show();
                showDialogToSettings();
            } else {

                Location userLocation = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                if (userLocation != null) {
                    Location deviceLocation = new Location(LocationManager.GPS_PROVIDER);
                    deviceLocation.setLatitude(trackerData.getLatitude());
                    deviceLocation.setLongitude(trackerData.getLongitude());

                    // the feature is only available within 300 meters of the vehicle
                    if (deviceLocation.distanceTo(userLocation) > 300) {
                        showDistanceDialog();
                    } else {
                        // Copied into locals so the dialog's click handler uses the coordinates
                        // that passed the 300 m check.
                        double deviceLatitude = deviceLocation.getLatitude();
                        double deviceLongitude = deviceLocation.getLongitude();

                        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                                .setCancelable(true)
                                .setTitle(R.string.add_photos)
                                .setMessage(getString(R.string.alert_are_you_sure))
                                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        moveToMarkerActivity(deviceLatitude, deviceLongitude, userLocation);
                                    }
                                })
                                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alertDialog.show();

                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.please_turn_on_gps), Toast.LENGTH_SHORT).show();
                }
            }
            return null;
        });
    }

    final void moveToMarkerActivity(double deviceLatitude, double
            deviceLongitude, Location userLocation) {
        // The session's selected device is set before MarkerActivity starts.
        mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());
        Intent intent = new Intent(mContext, MarkerActivity.class);
        intent.putExtra("device_latitude", deviceLatitude);
        intent.putExtra("device_longitude", deviceLongitude);
        intent.putExtra("user_latitude", userLocation.getLatitude());
        intent.putExtra("user_longitude", userLocation.getLongitude());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showDistanceDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(R.string.your_are_far_from_vehicle)
                .setMessage(R.string.within_300_meter_to_use_feature)
                .setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

}
