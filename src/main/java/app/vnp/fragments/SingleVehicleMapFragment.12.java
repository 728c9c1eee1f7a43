package app.vnp.fragments;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.activity.MainActivity;
import app.vnp.adapters.WatchBottomSheetAdapter;
import app.vnp.eventBus.CheckGeofenceEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerCluster;
import app.vnp.helper.MarkerClusterRenderer;
import app.vnp.interfaces.VehicleListAddressDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.WatchDataPojo;
import app.vnp.networks.GetAddressForVehicleList;

import butterknife.BindView;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map dialog for one tracker or watch. It also listens for the map, the calendar range and date
 * pickers, and geofence events posted on the event bus.
 */
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {
    String[] events_type;
    String[] events_type_watch;
    private String elapsedTime = "N/A";
    private GoogleMap mMap;
    private LatLngBounds.Builder builder;
    private Context mContext;
    TrackerData trackerData;
    private ClusterManager<MarkerCluster> clusterManager;
    private MarkerCluster clusterMarker;
    private SessionManager mSessionManager;
    WatchBottomSheetAdapter bottomSheetAdapterWatch;


    @BindView(R.id_2.txt_address_watch)
    TextView bottom_txt_address_watch;

    @BindView(R.id_2.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;

    int[] images_list_watch = {
            R.drawable.ic_steps_watch,
            R.drawable.ic_inactive,
            R.drawable.ic_geofence_alarm,
            R.drawable.ic_network_on,
            R.drawable.ic_battery_status_watch
    };

    @BindView(R.id_2.bottom_sheet_top_recycler_watch)
    RecyclerView bottom_sheet_top_recycler_watch;


    @BindView(R.id_2.toggle_alarmTimeBottomSheet)
    ToggleButton alarmToggleBottomSheet;

    @BindView(R.id_2.text_lastUpdatedBottomSheet)
    TextView text_lastUpdatedBottomSheet;

    @BindView(R.id_2.text_realTimeStatusBottomSheet)
    TextView text_realTimeStatusBottomSheet;

    @BindView(R.id_2.toggle_realTimeStatusBottomSheet)
    ToggleButton realTimeToggleBottomSheet;

    @BindView(R.id_2.text_alarmTimeBottomSheet)
    TextView text_alarmTimeBottomSheet;

    BottomSheetBehavior sheetBehaviorWatch;
    BottomSheetBehavior sheetBehavior;

    private int alarmHour;
    private int alarmMinute;
    int device_id = 0;
    InfoWindowPojo pojo;

    /**
     * Refreshes the watch bottom sheet from the Realm record for device_id. Does nothing before a
     * context is set or when no record exists. Slots 0 to 4 of events_type_watch and
     * images_list_watch are steps, online state, geofence, network and battery, in that order.
     */
    private void updateBottomSheetWatch() {

        if (mContext == null) {
            return;
        }

        if (mSessionManager == null) {
            mSessionManager = SessionManager.getInstance(mContext);
        }

        TrackerData currentData = RealmManager.getInstance().getTrackerByDeviceId(this.device_id);
        if (currentData != null) {
            long currentTime = System.currentTimeMillis();
            long lastUpdated = currentData.getTimeUnix();

            // The callback can fire after the fragment has left the screen, so it returns early
            // when detached or hidden. It reads the record again rather than using currentData,
            // and ignores the index argument.
            GetAddressForVehicleList getAddressForVehicleList = new GetAddressForVehicleList(mContext, currentData, 0, new VehicleListAddressDelegate() {
                @Override
                public void getResult(int index) {
                    if (isDetached() || !isVisible()) {
                        return;
                    }
                    TrackerData temp = RealmManager.getInstance().getTrackerByDeviceId(device_id);

                    bottom_txt_address_watch.setText(temp.getAddress());
                }
            });
            // SERIAL_EXECUTOR runs these lookups one at a time, in the order they were queued.
            getAddressForVehicleList.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            // Shows the stored address, or n_a, at once. The callback replaces it once the lookup
            // finishes.
            if (currentData.getAddress() == null || currentData.getAddress().isEmpty()) {
                bottom_txt_address_watch.setText(getString(R.string.n_a));
            } else {
                bottom_txt_address_watch.setText(currentData.getAddress());
            }

            elapsedTime = new TimeDifference(currentTime, lastUpdated, true).getDifferenceString();

            text_lastUpdatedBottomSheet.setText(elapsedTime + " ( " + CommonMethods.convertDate(lastUpdated, "dd-MM-yyyy hh:mm a", false) + " )");


            bottom_sheet_top_recycler_watch.scrollToPosition(0);

            // No update for a day or more: show the watch as offline
            long diff = (currentTime - lastUpdated) / 1000;
            // diff is in seconds, and 86400 is 24 * 60 * 60. An update 25 hours old gives 90000,
            // so the watch shows as offline.
            if (diff >= 86400) {
                // The offline branch sets its own texts and network icon and skips the steps,
                // geofence and battery data. The adapter is notified again at the end of the
                // method.
                events_type_watch[0] = getString(R.string.o);

                images_list_watch[1] = R.drawable.ic_inactive;
                events_type_watch[1] = getString(R.string.text_offline);

                events_type_watch[2] = "OUT";

                images_list_watch[3] = R.drawable.ic_network_off;
                events_type_watch[3] = getString(R.string.disconnected);

                events_type_watch[4] = getString(R.string.n_a);

                bottomSheetAdapterWatch.notifyDataSetChanged();
            } else {
                events_type_watch[0] = String.valueOf(currentData.getSteps());
                // Any geofence id on the record counts as inside.
                if (currentData.getGeofenceIds().size() > 0) {
                    events_type_watch[2] = getString(R.string.text_in);
                } else {
                    events_type_watch[2] = getString(R.string.text_out);
                }
                // matches() treats the online string as a regular expression and needs the whole
                // status to match it.
                if (currentData.getStatus().matches(getString(R.string.online))) {
                    images_list_watch[3] = R.drawable.ic_network_on;
                    events_type_watch[3] = getString(R.string.connected);
                    events_type_watch[1] = getString(R.string.text_online);
                    images_list_watch[1] = R.drawable.ic_active;
                } else {
                    images_list_watch[3] = R.drawable.ic_network_off;
                    events_type_watch[3] = getString(R.string.disconnected);
                    events_type_watch[1] = getString(R.string.text_offline);
                    images_list_watch[1] = R.drawable.ic_inactive;
                }

                if (!currentData.getBatteryLevel().isEmpty()) {
                    // A battery level that is not numeric throws NumberFormatException here. "###"
                    // rounds to a whole number half-even: "87.5" gives "88%" and "86.5" gives
                    // "86%".
                    double batteryPercentage = Double.parseDouble(currentData.getBatteryLevel());
                    DecimalFormat df = new DecimalFormat("###");
                    events_type_watch[4] = df.format(batteryPercentage) + "%";
                } else {
                    events_type_watch[4] = getString(R.string.n_a);
                }
            }


            // Expects a WatchDataPojo for every device id that reaches this point. The result is
            // used without a null check.
            WatchDataPojo watchDataPojo = mSessionManager.getParticularWatchData(currentData.getDeviceid());
            if (watchDataPojo.isRealTimeUpdate()) {
                realTimeToggleBottomSheet.setChecked(true);
                text_realTimeStatusBottomSheet.setText(getString(R.string.text_enabled));
            } else {
                realTimeToggleBottomSheet.setChecked(false);
                text_realTimeStatusBottomSheet.setText(getString(R.string.text_disabled));
            }

            if (watchDataPojo.isAlarmOn()) {
                alarmToggleBottomSheet.setChecked(true);
                int alarmHour = watchDataPojo.getAlarmHour();
                int alarmMinute = watchDataPojo.getAlarmMinute();
                // The locals shadow the fields. The fields keep the latest alarm time for the rest
                // of the fragment.
                this.alarmHour = alarmHour;
                this.alarmMinute = alarmMinute;
                String hourText = "";
                String minuteText = "";

                // Hours and minutes below 10 get the R.string.o prefix.
                if (alarmHour < 10) {
                    hourText = getString(R.string.o) + alarmHour;
                } else {
                    hourText = alarmHour + "";
                }

                if (alarmMinute < 10) {
                    minuteText = getString(R.string.o) + alarmMinute;
                } else {
                    minuteText = alarmMinute + "";
                }


                // 12 gives "PM" unchanged. 24 always gives "00:00 AM", so its minutes are dropped.
                // 13 to 23 lose 12: 15:30 becomes hour 3, prefixed, then ":30 PM". 0 to 11 take
                // the AM branches.
                if (alarmHour == 12) {
                    text_alarmTimeBottomSheet.setText(hourText + ":" + minuteText + " PM");
                } else if (alarmHour == 24) {
                    text_alarmTimeBottomSheet.setText("00:00 AM");
                } else if (alarmHour > 12) {
                    int hour = alarmHour - 12;

                    if (hour < 10) {
                        String tempTime = getString(R.string.o) + hour + ":" + minuteText + " PM";
                        text_alarmTimeBottomSheet.setText(tempTime);
                    } else {
                        text_alarmTimeBottomSheet.setText(hour + ":" + minuteText + " PM");
                    }

                } else if (alarmHour < 10) {
                    String tempTime = getString(R.string.o) + alarmHour + ":" + minuteText + " AM";
                    text_alarmTimeBottomSheet.setText(tempTime);
                } else {
                    text_alarmTimeBottomSheet.setText(alarmHour + ":" + minuteText + " AM");
                }

            } else {
                // With the alarm off, the text is fixed whatever hour and minute are stored.
                text_alarmTimeBottomSheet.setText("00:00 AM");
                alarmToggleBottomSheet.setChecked(false);
            }

            bottomSheetAdapterWatch.notifyDataSetChanged();
        }

    }

    /**
     * Picks the state passed to setAcDoorImage. After a day of silence it passes "inactive", which
     * equals neither on nor off, so the inactive icon and n_a are shown. Without server support
     * the session flags decide. With the AC flag alone the state is always off. Door or siren
     * follows isDataOn. If AC and door are both set, the second call wins.
     */
    private void setAdditionalStateView(long lastUpdateTime, boolean isAcDoorAvailableByServer, boolean isDataOn) {

        long currentTime = System.currentTimeMillis();
        long diff = (currentTime - lastUpdateTime) / 1000;
        if (diff >= 86400) {
            setAcDoorImage("inactive");
        } else if (isAcDoorAvailableByServer) {
            if (isDataOn) {
                setAcDoorImage(getString(R.string.on));
            } else {
                setAcDoorImage(getString(R.string.off));
            }
        } else {

            if (mSessionManager.isAcSate()) {
                setAcDoorImage(getString(R.string.off));
            }

            if (mSessionManager.isDoorState() || mSessionManager.isSirenSate()) {
                if (isDataOn) {
                    setAcDoorImage(getString(R.string.on));
                } else {
                    setAcDoorImage(getString(R.string.off));
                }
            }
        }
    }

    /**
     * Slot 2 is the AC and slot 7 the door, and only one of them is shown as live. The AC flag
     * takes precedence over door. With neither flag set nothing changes, so a siren-only setup
     * leaves both slots as they were.
     */
    private void setAcDoorImage(String data) {

        if (mSessionManager.isAcSate()) {
            images_list[7] = R.drawable.ic_door_invalid;
            events_type[7] = getString(R.string.n_a);
            if (getString(R.string.on).equals(data)) {
                images_list[2] = R.drawable.ic_ac_on;
                events_type[2] = getString(R.string.on);
            } else if (getString(R.string.off).equals(data)) {
                images_list[2] = R.drawable.ic_ac_off;
                events_type[2] = getString(R.string.off);
            } else {
                images_list[2] = R.drawable.ic_sheet_ac_inactive;
                events_type[2] = getString(R.string.n_a);
            }
        } else if (mSessionManager.isDoorState()) {
            images_list[2] = R.drawable.ic_sheet_ac_inactive;
            events_type[2] = getString(R.string.n_a);

            if (getString(R.string.on).equals(data)) {
                images_list[7] = R.drawable.ic_door_on;
                events_type[7] = getString(R.string.open);
            } else if (getString(R.string.off).equals(data)) {
                images_list[7] = R.drawable.ic_door_off;
                events_type[7] = getString(R.string.close);
            } else {
                images_list[7] = R.drawable.ic_door_invalid;
                events_type[7] = getString(R.string.n_a);
            }
        }
    }

    /**
     * Clears map padding, then recentres. Does nothing until the map is ready.
     */
    public void resetMarkerState() {

        if (mMap == null) {
            return;
        }

        mMap.setPadding(0, 0, 0, 0);

        try {
            if (mSessionManager.getSelectedDeviceIdList().size() != 1) {

                // build() throws IllegalStateException if no point was included. The catch below
                // absorbs it and the camera stays put.
                LatLngBounds bounds = builder.build();
                int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.12);

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                // Frames the bounds in the top 85% of the screen, with 12% of the width as
                // padding. On 1080x2000 that is 1080x1700 with 129 px padding.
                int bottom = (int) (height - (height * 0.15));


                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, bottom, padding);

                mMap.animateCamera(cu);

            } else {
                // Exactly one selected device: zoom 16 on its last fix. Bearing is set only when
                // labels are hidden and the vehicle type is not 3, 5, 6 or 9.
                trackerData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));
                float lastBearing = trackerData.getCourse();
                LatLng lastLatLng = mMap.getCameraPosition().target;
                LatLng finalLatLng = new LatLng(trackerData.getLatitude(), trackerData.getLongitude());
                CameraPosition.Builder animateBuilder = new CameraPosition.Builder().target(finalLatLng).zoom(16);
                if (!mSessionManager.isMarkerLabelVisible()) {
                    if (trackerData.getVehicleType() != 3 && trackerData.getVehicleType() != 5 && trackerData.getVehicleType() != 6 && trackerData.getVehicleType() != 9) {
                        float calculatedBearing = trackerData.getCourse();
                        // A course of 0 or less is treated as missing. The bearing is then taken
                        // from the current camera target to the fix. If that is NaN, the raw
                        // course is used.
                        if (calculatedBearing <= 0) {
                            calculatedBearing = CommonMethods.getBearing(lastLatLng, finalLatLng);
                        }
                        if (!Float.isNaN(calculatedBearing)) {
                            animateBuilder.bearing(calculatedBearing);
                        } else {
                            animateBuilder.bearing(lastBearing);
                        }
                    }
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(animateBuilder.build());
                // Animates over 2000 ms. Neither finishing nor cancelling triggers anything.
                mMap.animateCamera(cameraUpdate, 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } catch (Exception e) {
            // Any failure above is only logged, and the camera is left where it was.
            e.printStackTrace();
        }
    }



    public boolean isBottomSheetExpanded() {
        return (sheetBehavior != null) && (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    public boolean isWatchBottomSheetExpanded() {
        return (sheetBehaviorWatch != null) && (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Acts only when the sheet is expanded. It hides the sheet rather than collapsing it, then
     * recentres the map.
     */
    public void collapseBottomSheet() {
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                resetMarkerState();
            }
        }
    }

    public void collapseWatchBottomSheet() {
        if (sheetBehaviorWatch != null) {
            if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
                resetMarkerState();
            }
        }
    }

    /**
     * Needs internet access. The floating menu is closed before the date dialog opens so it does
     * not stay expanded behind it.
     */
    private void startPlayback() {

        if (mSessionManager.isInternetAvailable()) {
            if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                menuMultipleActionSingleVehicle.collapse();
            }
            showDateSelectionDialog();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a new ClusterManager and replaces the field. It takes over the map's
     * camera-idle, marker-click and info-window handling from this fragment.
     */
    private void drawIdleTimeMarkerOnMap(ArrayList<ReportStopsMarkerPojo> stopsMarkerList) {
        if (mMap == null) {
            return;
        }


        clusterManager = new ClusterManager<MarkerCluster>(mContext, mMap);


        for (ReportStopsMarkerPojo stop : stopsMarkerList) {
            String timeFormatted = stop.getTimeGapInSeconds() + " secs";
            long totalMinutes = 0;
            // Gaps of 60 s or less show as "N secs", and totalMinutes stays 0. 3725 s gives 62
            // total minutes, 1 hour and 2 minutes, so "1 hr 2 mins". 61 to 119 s gives "1 min".
            if (stop.getTimeGapInSeconds() > 60) {
                totalMinutes = TimeUnit.SECONDS.toMinutes(stop.getTimeGapInSeconds());
                long hours = TimeUnit.SECONDS.toHours(stop.getTimeGapInSeconds());
                long hoursInMinutes = TimeUnit.HOURS.toMinutes(hours);
                long minutes = totalMinutes - hoursInMinutes;
                if (minutes == 1) {
                    timeFormatted = minutes + " min";
                } else {
                    timeFormatted = minutes + " mins";
                }

                if (hours > 0) {
                    if (hours == 1) {
                        timeFormatted = hours + " hr " + timeFormatted;
                    } else {
                        timeFormatted = hours + " hrs " + timeFormatted;
                    }
                }
            }

            Bitmap bitmap = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_idle_marker_report));
            bitmap = CommonMethods.makeBitmap(mContext, timeFormatted, bitmap);

            MarkerCluster clusterMarker = new MarkerCluster(stop.getLatLng(), bitmap, totalMinutes, stop.getTitle());
            clusterManager.addItem(clusterMarker);
        }


        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        mMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
        mMap.setOnInfoWindowClickListener(clusterManager);


        // Zooms to the items in the tapped cluster using the same 85% / 12% framing. Returning
        // true consumes the tap, so the default handling is skipped.
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MarkerCluster>() {
            @Override
            public boolean onClusterClick(Cluster<MarkerCluster> cluster) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (MarkerCluster m : cluster.getItems()) {
                    builder.include(m.getPosition());
                }
                LatLngBounds bounds = builder.build();
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int bottom = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));

                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, bottom, (int) (width * 0.12)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });



        clusterManager.setOnClusterInfoWindowClickListener(new ClusterManager.OnClusterInfoWindowClickListener<MarkerCluster>() {
            @Override
            public void onClusterInfoWindowClick(Cluster<MarkerCluster> markerClusterCluster) {

            }

        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerCluster>() {
            @Override
            public boolean onClusterItemClick(MarkerCluster markerCluster) {
                // Sets the snippet to the item's address before its info window opens. Returning
                // false lets the default item tap handling run.
                clusterMarker = markerCluster;
                clusterMarker.setSnippet(CommonMethods.getAddressFromPosition(markerCluster.getPosition(), mContext));

                return false;
            }
        });

        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<MarkerCluster>() {
            @Override
            public void onClusterItemInfoWindowClick(MarkerCluster markerCluster) {

            }
        });

        MarkerClusterRenderer markerClusterRenderer = new MarkerClusterRenderer(mContext, mMap, clusterManager);
        clusterManager.setRenderer(markerClusterRenderer);
        // Nothing is drawn until cluster() runs.
        clusterManager.cluster();
    }


    /**
     * Checked in priority order: silent for a day or more, deactivated, then idle. Idle needs
     * ignition on, speed 0, a recorded idle start, and more than 60 s from that start to the last
     * update, not to now. Otherwise the state is an empty string.
     */
    private String getVehicleState(TrackerData trackerData) {
        long currentTime = System.currentTimeMillis();
        long lastUpdated = trackerData.getTimeUnix();
        long diff = (currentTime - lastUpdated) / 1000;
        String stateOfVehicle = "";
        if (diff >= 86400) {
            stateOfVehicle = getString(R.string.text_tracker_inactive);
        } else if (trackerData.isDeactivated()) {
            stateOfVehicle = getString(R.string.text_tracker_not_updated_for_some_time);
        } else {
            if (trackerData.isIgnition()) {
                if (trackerData.getLastIdleTime() != 0L) {
                    if (trackerData.getSpeed() == 0.0D) {
                        long idleDuration = (lastUpdated - trackerData.getLastIdleTime()) / 1000;
                        if (idleDuration > 60) {
                            stateOfVehicle = getString(R.string.text_idle_state_tracker);
                        }
                    }
                }
            }
        }
        return stateOfVehicle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckGeofenceEvent event) {
        // Reacts only to event code 100043, and only while MainActivity.shouldClearMap is set.
        if (event.getEvent() == 100043) {
            if (MainActivity.shouldClearMap) {
                createGeoFence(event.getList(), true);
            }
        }
    }

}
