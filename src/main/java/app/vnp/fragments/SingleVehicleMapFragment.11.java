package app.vnp.fragments;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.adapters.BottomSheetAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.VehicleListAddressDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.FuelPojo;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetAddressForVehicleList;

import butterknife.BindView;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.BitmapDescriptor;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.aflak.bluetooth.utils.ThreadHelper;

public class SingleVehicleMapFragment extends DialogFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    private Gson gson;
    InfoWindowPojo pojo;
    private Context mContext;
    public static HashMap<Integer, Marker> markerSet;
    private GoogleMap mMap;
    private SessionManager mSessionManager;
    private int pathDeviceId = 0;
    int device_id = 0;

    @BindView(R.id.text_socketDisconnection)
    TextView socketDisconnectionText;

    @BindView(R.id.loadingDetailsLayout)
    LinearLayout loadingDetails;

    private ArrayList<Marker> imageMarkerList;
    private boolean isShowPath = false;
    private boolean isShowPathDaily = false;


    @BindView(R.id.txt_speed_value)
    TextView bottom_txt_speed_value;
    @BindView(R.id.txt_odometer_kilometres)
    TextView bottom_txt_odometer_kilometres;
    @BindView(R.id.txt_fuel_litres)
    TextView bottom_txt_fuel_litres;
    @BindView(R.id.txt_address)
    TextView bottom_txt_address;
    @BindView(R.id.text_sheetLastUpdateDate)
    TextView text_sheetLastUpdateDate;
    @BindView(R.id.layout_sheetTripPath)
    LinearLayout layout_sheetTripPath;
    @BindView(R.id.layout_sheetDailyPath)
    LinearLayout layout_sheetDailyPath;

    BottomSheetAdapter bottomSheetAdapter;
    String[] events_type;


    /**
     * Builds the info-window data for one tracker and stores it as JSON in the marker snippet.
     */
    private void addMarkerInMarkerGroup(TrackerData trackerData, BitmapDescriptor markerIcon) {
        double lat = trackerData.getLatitude();
        double lng = trackerData.getLongitude();
        String time = getString(R.string.text_not_available);
        // A time of 0 is shown as not available. Otherwise it is read as epoch milliseconds.
        if (trackerData.getTimeUnix() != 0) {
            Date date = new Date(trackerData.getTimeUnix());
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            time = format.format(date);
        }
        String snippet = trackerData.getName();
        LatLng position = new LatLng(lat, lng);
        double speed = trackerData.getSpeed();
        // With ignition off, the speed is forced to 0 whatever the device reports.
        if (!trackerData.isIgnition()) {
            speed = 0;
        }
        pojo = new InfoWindowPojo(snippet, time, speed,
                trackerData.getAddress(), trackerData.getBatteryLevel(),
                trackerData.getTemperature(), trackerData.getDeviceid(),
                trackerData.getFuel(), trackerData.isIgnition(), trackerData.isDoorState(),
                trackerData.getTimeUnix(), trackerData.getDistance(), trackerData.getTotalDistance(),
                trackerData.getStatus(), trackerData.getLastIdleTime(), trackerData.isCharging(),
                trackerData.getPrevOdometer(), trackerData.getLatitude(), trackerData.getLongitude(),
                CommonMethods.getVehicleState(trackerData, mContext), trackerData.getGeofenceIds(),
                trackerData.getHeartRate(), trackerData.getSteps(),
                trackerData.getImage(), trackerData.getAudio());

        // Markers are added only while MainActivity.shouldClearMap is set. The pojo above is built
        // either way.
        if (MainActivity.shouldClearMap) {
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(snippet)
                    .flat(true)
                    .snippet(gson.toJson(pojo))
                    .icon(markerIcon));
            if (shouldRotateMarker(trackerData))
                marker.setRotation(trackerData.getCourse());
            // The anchor is horizontally centred, 70% down the icon.
            marker.setAnchor(0.5f, 0.7f);
            // markerSet keeps one marker per device id, and the newest one replaces the entry.
            if (markerSet.containsKey(trackerData.getDeviceid())) {
                markerSet.remove(trackerData.getDeviceid());
            }
            markerSet.put(trackerData.getDeviceid(), marker);
        }

    }


    /**
     * Skips the change once the fragment is detached.
     */
    private void setLoaderVisibility(boolean showLoader) {
        if (showLoader) {
            if (!isDetached()) {
                loadingDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isDetached()) {
                loadingDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes visibility only while the fragment is visible.
     */
    public void setSocketTextVisibility(boolean showSocketDisconnection) {
        if (showSocketDisconnection) {
            if (isVisible()) {
                socketDisconnectionText.setVisibility(View.VISIBLE);
            }
        } else {
            if (isVisible()) {
                socketDisconnectionText.setVisibility(View.GONE);
            }
        }
    }

    private void updateBottomSheet() {
        // Does nothing without a context. The session manager is fetched on first use.
        if (mContext == null) {
            return;
        }
        if (mSessionManager == null) {
            mSessionManager = SessionManager.getInstance(mContext);
        }
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
        if (trackerData != null) {
            // While a trip or daily path is shown for this device, the matching button is dimmed.
            // Otherwise both path flags are reset, and image markers and the polyline are cleared.
            if (isShowPath && pathDeviceId == device_id) {
                layout_sheetTripPath.setAlpha(0.4f);
            } else if (isShowPathDaily && pathDeviceId == device_id) {
                layout_sheetDailyPath.setAlpha(0.4f);
            } else {
                layout_sheetTripPath.setAlpha(1.0f);
                layout_sheetDailyPath.setAlpha(1.0f);
                isShowPath = false;
                isShowPathDaily = false;
                for (Marker marker : imageMarkerList)
                    marker.remove();
                imageMarkerList = new ArrayList<>();
                clearPolyLine();
            }
            try{
                // The address is fetched off the main thread. The callback reads the tracker again
                // by device_id and writes only while the fragment is attached and visible, so the
                // label follows the currently selected device.
                GetAddressForVehicleList getAddressNetwork = new GetAddressForVehicleList(mContext, trackerData, 0,  new VehicleListAddressDelegate() {
                    @Override
                    public void getResult(int result) {
                        // Any error inside the UI update is only logged, so a failed address
                        // lookup leaves the previous text.
                        ThreadHelper.run(true, getActivity(), () -> {
                            try {
                                TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
                                if (!isDetached() && isVisible()) {
                                    if (trackerData.getAddress() != null && !trackerData.getAddress().isEmpty()) {
                                        bottom_txt_address.setText(trackerData.getAddress());
                                    }else
                                        bottom_txt_address.setText(getString(R.string.n_a));
                                }
                            }catch (Exception e){
                                Log.d("TAG", "getResult: "+ e.getLocalizedMessage());
                            }
                        });
                    }
                });
                getAddressNetwork.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }catch (Exception e){
                Log.d("TAG", "updateBottomSheet: ");
            }

            long currentTime = System.currentTimeMillis();
            long unixDateTime = trackerData.getTimeUnix();
            setAdditionalStateView(trackerData.getTimeUnix(), trackerData.isIgnition(), trackerData.isDoorState());
            if (unixDateTime != 0) {
                text_sheetLastUpdateDate.setText(getString(R.string.last_updated) + CommonMethods.convertDate(unixDateTime, "dd-MM-yyyy hh:mm:ss a", false).toUpperCase());
            }
            // The total distance is in metres. For example, 12345 m shows as "12.3 " with the
            // trailing space from the pattern.
            double distance = (trackerData.getTotalDistance() / 1000.0);
            bottom_txt_odometer_kilometres.setText(new DecimalFormat("##.# ").format(distance));
            // Only device state 11 shows a speed, converted from knots to km/h. Any other state
            // shows the zero text.
            if (trackerData.getDeviceState() == 11) {
                bottom_txt_speed_value.setText(new DecimalFormat("###.##").format(CommonMethods.convertKnotsToKmph(trackerData.getSpeed())));
            } else {
                bottom_txt_speed_value.setText(getString(R.string.o));
            }
            // A fuel value reported by the device takes precedence. An estimate from the last fuel
            // entry is used only when it is empty.
            if (!trackerData.getFuel().isEmpty()) {
                double fuel = Double.parseDouble(trackerData.getFuel());
                bottom_txt_fuel_litres.setText(new DecimalFormat("##.#").format(fuel));
            } else {
                if (RealmManager.getInstance().getLastFuelEntry(device_id, mSessionManager.getUserId()) != null) {
                    // Estimate the remaining fuel from the last fill-up and the distance driven since then
                    FuelPojo fuelPojo = RealmManager.getInstance().getLastFuelEntry(device_id, mSessionManager.getUserId());
                    // The current odometer comes from the info-window data last built in
                    // addMarkerInMarkerGroup, not from trackerData. It is converted from metres to
                    // kilometres so it can be compared with the fill entry's distance.
                    double lastDistance = pojo.getTotalDistance() / 1000.0;
                    double distanceAtLastFill = 0;
                    if (fuelPojo.getTotalDistance() != null && !fuelPojo.getTotalDistance().equals("")) {
                        distanceAtLastFill = Double.parseDouble(fuelPojo.getTotalDistance());
                    }
                    // Mileage defaults to 1 when missing, so the division still runs and the
                    // estimate becomes litres minus kilometres.
                    double fillMileage = 1;
                    if (fuelPojo.getMileage() != null && !fuelPojo.getMileage().equals("")) {
                        fillMileage = Double.parseDouble(fuelPojo.getMileage());
                    }
                    double fillValue = 0;
                    if (fuelPojo.getFuelFilled() != null && !fuelPojo.getFuelFilled().equals("")) {
                        fillValue = Double.parseDouble(fuelPojo.getFuelFilled());
                    }
                    // Without both a fill distance and a filled amount, no estimate is made and
                    // the zero text is shown.
                    if (distanceAtLastFill != 0 && fillValue != 0) {
                        // Remaining fuel is the litres filled minus the distance driven since that
                        // fill divided by mileage. For example, 40 litres filled at 12000 km, now
                        // at 12150 km, with mileage 15 gives 40 - 150 / 15 = 30.
                        double fuelLevel = (fillValue) - ((lastDistance - distanceAtLastFill) / fillMileage);
                        // A negative estimate, meaning more distance was driven than the fill
                        // covers, is shown as the zero text.
                        if (fuelLevel >= 0) {
                            bottom_txt_fuel_litres.setText(new DecimalFormat("##.#").format(fuelLevel));
                        } else {
                            bottom_txt_fuel_litres.setText(getString(R.string.o));
                        }
                    } else {
                        bottom_txt_fuel_litres.setText(getString(R.string.o));
                    }
                } else {
                    bottom_txt_fuel_litres.setText(getString(R.string.n_a));
                }
            }
            // Milliseconds since the last fix. It is reused below for the 10-minute connection
            // check.
            long difference = currentTime - unixDateTime;
            long diferenceInSecond = difference / 1000;
            // A last fix 24 hours (86400 s) old or older, including a time of 0, marks the vehicle
            // offline. Later steps overwrite slots 1, 3, 4, 5, 9 and 10, so only slots 0, 2 and 7
            // keep the values set here.
            if (diferenceInSecond >= 24 * 60 * 60) {
                images_list[0] = R.drawable.ic_offline;
                events_type[0] = getString(R.string.n_a);
                images_list[1] = R.drawable.ic_network_off;
                events_type[1] = getString(R.string.disconnected);
                images_list[4] = R.drawable.ic_immobilize_off_;
                events_type[4] = getString(R.string.off);
                events_type[3] = getString(R.string.off);
                images_list[7] = R.drawable.ic_door_invalid;
                events_type[7] = getString(R.string.n_a);
                images_list[2] = R.drawable.ic_ac_inactive;
                events_type[2] = getString(R.string.n_a);
                events_type[5] = getString(R.string.off);
                images_list[9] = R.drawable.ic_battery_na;
                events_type[9] = getString(R.string.n_a);
                images_list[10] = R.drawable.ic_battery_na;
                events_type[10] = getString(R.string.n_a);
                bottomSheetAdapter.notifyDataSetChanged();
            } else {
                updateSheetIgnitonTime(trackerData);
            }
            mSessionManager.getParkingModeActivatedDeviceIdList();

            if (RealmManager.getInstance().getDeviceParkingStatus(trackerData.getDeviceid())) {
                events_type[3] = getString(R.string.on);
            } else {
                events_type[3] =getString(R.string.off);
            }
            images_list[6] = R.drawable.ic_geofence_alarm;
            if (trackerData.getGeofenceIds().size() > 0) {
                events_type[6] = getString(R.string.inside);
            } else {
                events_type[6] = "OUTSIDE";
            }
            // The immobilized device ids are stored as JSON. A missing list is treated as empty,
            // so no device shows as immobilized.
            Type type1 = new TypeToken<Collection<Integer>>() {
            }.getType();
            ArrayList<Integer> immobilizedList = new Gson().fromJson(mSessionManager.getImmobilizedVehicleList(), type1);
            if (immobilizedList == null)
                immobilizedList = new ArrayList<>();
            if (immobilizedList.contains(trackerData.getDeviceid())) {
                images_list[4] = R.drawable.ic_immobilize_on;
                events_type[4] = getString(R.string.on);
            } else {
                images_list[4] = R.drawable.ic_immobilize_off_;
                events_type[4] = getString(R.string.off);
            }

            // An empty temperature string shows as not available instead of being parsed.
            if (trackerData.getTemperature().isEmpty()) {
                events_type[8] = getString(R.string.n_a);
            } else {
                double temperature = Double.parseDouble(trackerData.getTemperature());
                events_type[8] = new DecimalFormat("##.#").format(temperature);
            }
            // Connected requires both an online status and a fix less than 10 minutes old. The
            // status is tested with matches, so the resource string acts as a regular expression.
            if (trackerData.getStatus().matches(getString(R.string.online)) && difference < TimeUnit.MINUTES.toMillis(10)) {
                images_list[1] = R.drawable.ic_network_on;
                events_type[1] = getString(R.string.connected);
            }else {
                images_list[1] = R.drawable.ic_network_off;
                events_type[1] = getString(R.string.disconnected);
            }
            if (trackerData.isCharging()) {
                events_type[5] = getString(R.string.on);
            } else {
                events_type[5] = getString(R.string.off);
            }
            if (trackerData.getBatteryLevel().isEmpty()) {
                images_list[9] = R.drawable.ic_battery_na;
                events_type[9] = getString(R.string.n_a);
            } else {
                double batteryLevel = Double.parseDouble(trackerData.getBatteryLevel());
                // A battery level above 1 picks the charging-on icon. The level itself is shown
                // with no decimals.
                if (batteryLevel > 1) {
                    images_list[9] = R.drawable.ic_charging_on;
                } else {
                    images_list[9] = R.drawable.ic_charging_off;
                }
                events_type[9] = new DecimalFormat("###").format(batteryLevel);
            }
            // A power value of -1 means no reading and shows as not available.
            if (trackerData.getPower() == -1) {
                images_list[10] = R.drawable.ic_battery_na;
                events_type[10] = getString(R.string.n_a);
            } else {
                images_list[10] = R.drawable.ic_charging_on;
                events_type[10] = new DecimalFormat("###").format(trackerData.getPower());
            }

            if (bottomSheetAdapter != null)
                bottomSheetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets slot 0 of the sheet. Ignition off is OFF. Ignition on is IDLE only when the speed is
     * exactly 0 and the fix is more than 60 s after lastIdleTime, for example 90 s. Otherwise it
     * is ON.
     */
    private void updateSheetIgnitonTime(TrackerData trackerData) {
        long unixDateTime = trackerData.getTimeUnix();
        if (trackerData.isIgnition()) {
            if (trackerData.getLastIdleTime() != 0) {
                long lastMotionTime = trackerData.getLastIdleTime();
                if (trackerData.getSpeed() == 0 && (unixDateTime - lastMotionTime) / 1000 > 60) {
                    images_list[0] = R.drawable.ic_vehicle_idle;
                    events_type[0] = "IDLE";
                } else {
                    images_list[0] = R.drawable.ic_active;
                    events_type[0] = getString(R.string.on);
                }
            } else {
                images_list[0] = R.drawable.ic_active;
                events_type[0] = getString(R.string.on);
            }
        } else {
            images_list[0] = R.drawable.ic_inactive;
            events_type[0] = getString(R.string.off);
        }
    }


}
