package app.vnp.fragments;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import app.vnp.R;
import app.vnp.activity.AddWatchContactActivity;
import app.vnp.activity.FuelActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.WatchImagesListActivity;
import app.vnp.eventBus.InternetStatus;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.WatchDataPojo;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Map dialog for the selected device(s). It handles map gestures, calendar date picks and the
 * watch bottom sheet, which sends commands to the server through sendWatchCommandToServer.
 */
public class SingleVehicleMapFragment extends DialogFragment
        implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {


    private SessionManager mSessionManager;
    private Context mContext;
    private GoogleMap mMap;
    private LatLngBounds.Builder builder;
    TrackerData trackerData;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap, animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;

    /**
     * fitBounds is cleared when the user drags the map and set back to true in onStart. fuel_click
     * is set just before FuelActivity opens so that onResume keeps the bottom sheet open.
     */
    boolean fitBounds = true, fuel_click;
    int device_id = 0;

    LocationManager mlocManager;
    GoogleApiClient googleApiClient;

    private boolean isShowPath, isShowPathDaily;

    InfoWindowPojo pojo;

    ArrayList<LatLng> latLngArray;

    BottomSheetBehavior sheetBehavior, sheetBehaviorWatch;
    @BindView(R.id.my_location)
    AppCompatImageView my_location;



    @BindView(R.id.img_satelliteMap)
    AppCompatImageView satelliteMapImage;

    @BindView(R.id.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;
    @BindView(R.id.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;

    @BindView(R.id.toggle_alarmTimeBottomSheet)
    ToggleButton alarmToggleBottomSheet;


    @BindView(R.id.toggle_realTimeStatusBottomSheet)
    ToggleButton realTimeToggleBottomSheet;


    @BindView(R.id.text_alarmTimeBottomSheet)
    TextView text_alarmTimeBottomSheet;


    private int alarmHour, alarmMinute;


    /**
     * startTime and endTime default to the whole day. onStart and deselecting a date in
     * onDateSelected put them back to 00:00 and 23:59.
     */
    private String dateFrom = "", dateTo = "", startTime = "00:00", endTime = "23:59";
    private ArrayList<CalendarDay> mSelectedDateRange;
    private Handler animationHandler = new Handler();
    private CountDownTimer timer;
    private FloatingActionButton fabTraffic;




    public void showDialogToSettings() {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        dialog.setTitle(getString(R.string.title_dialog_loc_service_inactive));
        dialog.setMessage(getString(R.string.msg_dialog_enable_loc_service_gps));
        dialog.setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // should open the settings app for the user to enter the settings
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = dialog.create();
        // The dialog can only be closed with its buttons or Back, not by tapping outside it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @OnClick(R.id.img_satelliteMap)
    void onClickSatelliteMap() {
        if (mMap == null) {
            return;
        }
        // The icon shows the map type the next tap will switch to, not the current one.
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            satelliteMapImage.setImageResource(R.drawable.ic_map_satellite);

        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            satelliteMapImage.setImageResource(R.drawable.ic_map_normal);
        }
    }

    @OnClick(R.id.img_WatchCall)
    void onClickCallWatch() {

        if (trackerData == null) {
            Toast.makeText(mContext, getString(R.string.toast_please_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        // Numbers longer than 10 characters are refused before any permission check.
        if (trackerData.getMobile().length() > 10) {
            Toast.makeText(mContext, getString(R.string.calling_option_not_avail), Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {


            Toast.makeText(mContext, getString(R.string.please_allow_call_permission), Toast.LENGTH_SHORT).show();

            // Without CALL_PHONE the call is not placed; the user must tap again once the
            // permission is granted.
            loadPermissions();

        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trackerData.getMobile())));
        }
    }


    @OnClick(R.id.toggle_alarmTimeBottomSheet)
    void onClickToggleAlarm() {
        if (mSessionManager.isInternetAvailable()) {
            // The toggle has already flipped by the time this runs, so checked means the user is
            // turning the alarm on.
            if (alarmToggleBottomSheet.isChecked()) {

                showAlarmTimePicker();


            } else {

                showAlarmOffConformationDialog();

            }

        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();

        }

    }


    @OnClick(R.id.img_AddContact)
    void onClickAddContacts() {
        Intent intent = new Intent(mContext, AddWatchContactActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deviceId", trackerData.getDeviceid());
        startActivity(intent);
    }

    @OnClick(R.id.toggle_realTimeStatusBottomSheet)
    void onClickToggleCareMode() {
        // The command sent follows the toggle state after the tap.
        if (realTimeToggleBottomSheet.isChecked()) {
            sendWatchCommandToServer("UPLOAD,60");

        } else {
            sendWatchCommandToServer("UPLOAD,600");
        }
    }

    @OnClick(R.id.user_image)
    void onClickUserImage() {
        showClickUserImageConformationDialog();

    }


    @OnClick(R.id.containerOldMarkerInfoBottomToolbar)
    void onClickImageGallery() {
        Intent intent = new Intent(mContext, WatchImagesListActivity.class);
        intent.putExtra("uniqueId", trackerData.getUniqueId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick(R.id.timeClock)
    void onClickUpdateTime() {
        showUpdateTimeConformationDialog();

    }


    private void showAlarmTimePicker() {
        final Calendar mCurrentTime = Calendar.getInstance();


        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);

        // The picker runs in 12-hour mode, but selectedHour comes back as 0 to 23. The command
        // string keeps the 24-hour value, and only the label is converted.
        TimePickerDialog mTimePicker = new TimePickerDialog(mContext, (timePicker, selectedHour, selectedMinute) -> {

            String strHH, strMM;
            if (selectedHour < 10) {
                strHH = getString(R.string.o) + selectedHour;
            } else {
                strHH = "" + selectedHour;
            }

            if (selectedMinute < 10) {
                strMM = getString(R.string.o) + selectedMinute;
            } else {
                strMM = "" + selectedMinute;
            }
            // The picked time is kept in alarmHour and alarmMinute. Turning the alarm off reads
            // the stored watch data instead of these fields.
            alarmHour = selectedHour;
            alarmMinute = selectedMinute;
            String time = strHH + ":" + strMM;
            if (selectedHour == 12) {
                text_alarmTimeBottomSheet.setText(strHH + ":" + strMM + " PM");
            } else if (selectedHour == 24) {
                text_alarmTimeBottomSheet.setText("00:00 AM");
            } else if (selectedHour > 12) {
                int hH = (selectedHour - 12);
                if (hH < 10) {
                    text_alarmTimeBottomSheet.setText(getString(R.string.o) + hH + ":" + strMM + " PM");
                } else {
                    text_alarmTimeBottomSheet.setText(hH + ":" + strMM + " PM");
                }
            } else if (selectedHour < 10) {
                text_alarmTimeBottomSheet.setText(getString(R.string.o) + selectedHour + ":" + strMM + " AM");
            } else {
                text_alarmTimeBottomSheet.setText(selectedHour + ":" + strMM + " AM");
            }

            showAlarmOnConformationDialog(time);
        }, hour, minute, false);//No 24 hour time
        // Cancelling the picker unchecks the toggle again, because the tap had already checked it.
        mTimePicker.setOnCancelListener(dialog -> {
            alarmToggleBottomSheet.setChecked(false);
        });
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    private void showAlarmOffConformationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(getString(R.string.alarm_off))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    // The off command repeats the alarm time stored for this device, with the -0-0
                    // suffix in place of the -1-1 that the on command sends.
                    WatchDataPojo watchDataPojo = mSessionManager.getParticularWatchData(trackerData.getDeviceid());
                    String strHH, strMM;
                    if (watchDataPojo.getAlarmHour() < 10) {
                        strHH = getString(R.string.o) + watchDataPojo.getAlarmHour();
                    } else {
                        strHH = watchDataPojo.getAlarmHour() + "";
                    }

                    if (watchDataPojo.getAlarmMinute() < 10) {
                        strMM = getString(R.string.o) + watchDataPojo.getAlarmMinute();
                    } else {
                        strMM = watchDataPojo.getAlarmMinute() + "";
                    }
                    String time = strHH + ":" + strMM;
                    sendWatchCommandToServer("REMIND," + time + "-0-0");
                }).setNegativeButton(getString(R.string.alert_btn_no), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    // Answering No puts the toggle back to checked, undoing the uncheck caused by
                    // the tap.
                    alarmToggleBottomSheet.setChecked(true);
                }).create();
        dialog.show();
    }

    private void showAlarmOnConformationDialog(String time) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(getString(R.string.alarm_on))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    sendWatchCommandToServer("REMIND," + time + "-1-1");

                }).setNegativeButton(getString(R.string.alert_btn_no), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    // Answering No puts the toggle back to unchecked, undoing the check caused by
                    // the tap.
                    alarmToggleBottomSheet.setChecked(false);
                }).create();
        dialog.show();
    }

    private void showClickUserImageConformationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(getString(R.string.click_user_image))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    sendWatchCommandToServer("rcapture");

                }).setNegativeButton(getString(R.string.alert_btn_no), (dialogLo, which) -> {
                    dialogLo.dismiss();

                }).create();
        dialog.show();
    }

    private void showUpdateTimeConformationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(getString(R.string.text_update_time))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    // Sends the phone's current local clock as "TIME,HH.mm.ss,DATE,yyyy.MM.dd".
                    sendWatchCommandToServer("TIME," + CommonMethods.convertDate(System.currentTimeMillis(), "HH.mm.ss", false) + ",DATE," + CommonMethods.convertDate(System.currentTimeMillis(), "yyyy.MM.dd", false));


                }).setNegativeButton(getString(R.string.alert_btn_no), (dialogLo, which) -> {
                    dialogLo.dismiss();

                }).create();
        dialog.show();
    }



    @OnClick({R.id.layoutFuel, R.id.img_FuelWatch})
    public void layoutFuelClick() {
        // When the user returns from FuelActivity, onResume reads this flag, leaves the expanded
        // sheet open once, and clears the flag.
        fuel_click = true;
        Intent fuel = new Intent(mContext, FuelActivity.class);
        fuel.putExtra("deviceId", device_id);
        fuel.putExtra("totalDistance", pojo.getTotalDistance());
        startActivity(fuel);
    }


    @OnClick(R.id.fetching_details)
    public void onClickFetchingDetails() {
        setLoaderVisibility(false);
    }

    @OnClick(R.id.connect_watch)
    public void connectSocketAgain(View view) {

        if (!mSessionManager.isInternetAvailable()) {
            EventBus.getDefault().post(new InternetStatus(false, getString(R.string.info_internet_not_available)));
        }
        setSocketTextVisibility(false);
    }

    @Override
    public void onStop() {

        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        hideProgress();
        mSessionManager.setReadyStatus(false);
        // Pending animation steps are removed before the animation maps are cleared, so they do
        // not run against emptied state.
        animationHandler.removeCallbacks(animationRunnable);
        animationMap.clear();
        animationCheckMap.clear();
        try {
            // Matches onStart, which sets keep-screen-on only when exactly one device is selected.
            // The try block catches the exception that occurs when the fragment is no longer
            // attached and getActivity() returns null.
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called when the map is ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Each new map starts with no path shown, an empty point list and a new bounds builder.
        isShowPath = false;
        isShowPathDaily = false;
        latLngArray = new ArrayList<>();
        clearPolyLine();

        builder = new LatLngBounds.Builder();
        hideProgress();

        setUpMapIfNeeded();
        mMap.getUiSettings().setMapToolbarEnabled(true);




        mMap.setOnMyLocationButtonClickListener(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map1);

        if (mapFragment != null) {
            UtilsKtx.Companion.enableLocationButtonCustom(requireActivity(), mapFragment,  mMap, my_location);
        }

        // Copies the map's current traffic-layer state to the FAB tag and icon. setTrafficEnabled
        // only re-applies the same value.
        if (mMap.isTrafficEnabled()) {
            fabTraffic.setTag("trafficOn");
            fabTraffic.setImageResource(R.drawable.ic_new_traffic_on);
            mMap.setTrafficEnabled(true);
        } else {
            fabTraffic.setTag("trafficOff");
            fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);
            mMap.setTrafficEnabled(false);
        }


        mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                        mContext, R.raw.style_json));


        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);

        // Only camera moves caused by gestures stop automatic bound fitting. Moves made by the app
        // leave fitBounds unchanged.
        mMap.setOnCameraMoveStartedListener(i -> {
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                fitBounds = false;
            }
        });

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 is acted on here; other codes just pass through to super.
        switch (requestCode) {

            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Returns only when neither coarse nor fine location is granted; either
                        // one is enough to go on.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        Location location = null;
                        try {
                            location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                            // If there is no last known passive location, the camera stays where
                            // it is. Otherwise it animates to that point at zoom 16.
                            if (location != null) {

                                CameraPosition currentPlace = new CameraPosition.Builder().target(new LatLng(mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLatitude(), mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLongitude())).zoom(16).build();
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(currentPlace);
                                if (mMap != null) {
                                    mMap.animateCamera(cameraUpdate);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // When the user cancels, the API client reference is dropped.
                        googleApiClient = null;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();


        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        if (menuMultipleActionSingleVehicle.isExpanded()) {
            menuMultipleActionSingleVehicle.collapseImmediately();
        }
        if (menuMultipleActionMultipleVehicle.isExpanded()) {
            menuMultipleActionMultipleVehicle.collapseImmediately();
        }


        fitBounds = true;
        // While playback is showing, a paused timer is resumed and the chosen dates are kept.
        // Otherwise the timer is discarded and the date and time range is reset.
        if (MainActivity.isPlaybackVisible) {
            if (timer != null && timer.isPaused()) {
                timer.resume();
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            dateFrom = "";
            dateTo = "";
            startTime = "00:00";
            endTime = "23:59";
            // With more than one stored record, a path is refetched only when exactly one device
            // is selected. With exactly one record, that check is skipped. With none, nothing is
            // refetched. A refetch also needs internet and at least one point already in
            // latLngArray.
            if (RealmManager.getInstance().getAllData().size() > 1) {

                if (mSessionManager.isInternetAvailable() && mSessionManager.getSelectedDeviceIdList().size() == 1 && latLngArray.size() > 0) {

                    if (isShowPath) {
                        getPathForDevice(false);
                    }
                    if (isShowPathDaily) {
                        getPathForDeviceDaily(false);
                    }
                }
            } else {
                if (RealmManager.getInstance().getAllData().size() == 1 && mSessionManager.isInternetAvailable() && latLngArray.size() > 0) {

                    if (isShowPath) {
                        getPathForDevice(false);
                    }
                    if (isShowPathDaily) {
                        getPathForDeviceDaily(false);
                    }

                }
            }
        }

        // The trail is rebuilt on every start, so it never continues from a previous session.
        handlingTrail();
        try {
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handlingTrail() {

        // With one device selected, that device's old trail polyline is removed from the map. Both
        // trail maps are then replaced, and the only entry is an empty point list keyed by the
        // selected device id.
        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
            ArrayList<LatLng> latLngArrayTrail;
            if (trailingPolylineHashMap != null && trailingPolylineHashMap.containsKey(mSessionManager.getSelectedDeviceIdList().get(0))) {
                Polyline trailingPolyline = trailingPolylineHashMap.get(mSessionManager.getSelectedDeviceIdList().get(0));
                if (trailingPolyline != null) {
                    trailingPolyline.remove();
                }
            }
            trailingLatlngHashMap = new HashMap<>();
            trailingPolylineHashMap = new HashMap<>();
            latLngArrayTrail = new ArrayList<>();
            trailingLatlngHashMap.put(mSessionManager.getSelectedDeviceIdList().get(0), latLngArrayTrail);

        } else {
            clearTrailingPolyLineMultiple();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back to this screen hides any expanded sheet and resets marker state when stored
        // data exists. The one exception is the vehicle sheet right after FuelActivity.
        if (!MainActivity.isPlaybackVisible) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (fuel_click) {
                    fuel_click = false;
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

                if (RealmManager.getInstance().getAllData().size() > 0) {
                    resetMarkerState();
                }
            }
            if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (RealmManager.getInstance().getAllData().size() > 0) {
                    resetMarkerState();
                }
            }

        }
    }


    @Override
    public void onRangeSelected(MaterialCalendarView materialCalendarView, List<CalendarDay> list) {
        // The range list is read as ordered: its first entry is the start date and its last entry
        // is the end date. Each date is kept in two forms, "MMMM dd,yyyy" for display and
        // "yyyy-MM-dd" in the session.
        mSelectedDateRange = new ArrayList<>();
        mSelectedDateRange.addAll(list);
        dateFrom = CommonMethods.convertDate(list.get(0).getDate().getTime(), "MMMM dd,yyyy", false);
        mSessionManager.saveSelectedDateFrom(CommonMethods.convertDate(list.get(0).getDate().getTime(), "yyyy-MM-dd", false));
        dateTo = CommonMethods.convertDate(list.get(list.size() - 1).getDate().getTime(), "MMMM dd,yyyy", false);
        mSessionManager.saveSelectedDateTo(CommonMethods.convertDate(list.get(list.size() - 1).getDate().getTime(), "yyyy-MM-dd", false));

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean checked) {

        // Picking a single day makes it both the start and the end date. Deselecting clears both
        // dates and resets the time window to the whole day.
        if (checked) {
            dateFrom = CommonMethods.convertDate(calendarDay.getDate().getTime(), "MMMM dd,yyyy", false);
            mSessionManager.saveSelectedDateFrom(CommonMethods.convertDate(calendarDay.getDate().getTime(), "yyyy-MM-dd", false));
            dateTo = CommonMethods.convertDate(calendarDay.getDate().getTime(), "MMMM dd,yyyy", false);
            mSessionManager.saveSelectedDateTo(CommonMethods.convertDate(calendarDay.getDate().getTime(), "yyyy-MM-dd", false));
            mSelectedDateRange = new ArrayList<>();
            mSelectedDateRange.add(calendarDay);
        } else {
            dateFrom = "";
            dateTo = "";
            startTime = "00:00";
            endTime = "23:59";
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisisble) {
        super.setMenuVisibility(menuVisisble);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        checkGPSenabled();
        // Returning true consumes the click, so the map does not also move the camera to the
        // user's location by its default handling.
        return true;
    }
}
