package app.vnp.fragments;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import app.vnp.MarkerAnimations;
import app.vnp.OneDayDecorator;
import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.MarkerFetchedDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.TripPath;
import app.vnp.retrofit.ResponseModel;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polyline;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dialog fragment that shows vehicles on a map. It can draw a trip path and today's path for
 * device_id, draw trails, pick a playback date range and report the nearest vehicle. It is its own
 * map, marker, map-click and calendar listener.
 */
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    @BindView(R.id.layout_sheetTripPath)
    LinearLayout layout_sheetTripPath;

    @BindView(R.id.layout_sheetDailyPath)
    LinearLayout layout_sheetDailyPath;


    /**
     * Spherical interpolation is used when moving a marker to the last point of a loaded path.
     */
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();

    private SessionManager mSessionManager;
    private GoogleMap mMap;

    private FloatingActionButton fabTrailing, fabTrailingMultiple;

    /* Path and trailing polyline state */
    private Polyline mPolyline;
    private boolean isTrailing, isShowPath, isShowPathDaily;
    /**
     * Both trailing maps are keyed by device id. The clear methods replace them together, so
     * points and polylines never outlive each other.
     */
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;

    //arrayList to draw polyline
    ArrayList<LatLng> latLngArray;
    private Context mContext;
    private List<PathPositionsPojo> data;
    private ArrayList<TrackerData> allTrackerList;
    private String dateFrom = "", dateTo = "";
    private Dialog dialog;
    private ArrayList<CalendarDay> mSelectedDateRange;
    private Calendar calendar;
    private boolean start = false;
    //markers by device id
    public static HashMap<Integer, Marker> markerSet;

    LocationManager mlocManager;
    int device_id = 0;
    InfoWindowPojo pojo;
    private String startTime = "00:00", endTime = "23:59";

    private int counter = 0, pathDeviceId = 0;//pathDeviceId is the device ID whose path was last loaded

    private void showNearestVehicleDialog() {
        UtilsKtx.Companion.requestLocationPermissions(requireActivity(), () -> {
            // The passive provider only returns the last fix any provider cached. It starts no new
            // fix, so it can be null even with location enabled.
            Location location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location == null)
                Toast.makeText(mContext, getString(R.string.please_turn_on_gps), Toast.LENGTH_SHORT).show();
            else {
                if (allTrackerList != null && allTrackerList.size() != 0) {
                    double currentLatitude = location.getLatitude();
                    double currentLongitude = location.getLongitude();
                    HashMap<Integer, Float> nearestVehicle = RealmManager.getInstance().getNearestVehicleDistance(currentLatitude, currentLongitude, allTrackerList);
                    // Only the first key is read. The map must hold at least one entry, or next()
                    // on the empty key set throws NoSuchElementException.
                    int id = nearestVehicle.keySet().iterator().next();
                    float distance = 0.0f;
                    if (nearestVehicle.containsKey(id))
                        distance = nearestVehicle.get(id);
                    String deviceName = RealmManager.getInstance().getParticularDeviceResponse(id).getName();
                    DecimalFormat twoDForm = new DecimalFormat("##.#");
                    // The distance is divided by 1000 to give km, and "##.#" keeps one decimal.
                    // For example, 1240 becomes "1.2".
                    String dialogMsg = getString(R.string.nearest_vehicle) + " is : " + deviceName + ". \n You're " + twoDForm.format(distance / 1000) + " km's away from it.";
                    new AlertDialog.Builder(mContext)
                            .setCancelable(true)
                            .setTitle(getString(R.string.nearest_vehicle))
                            .setMessage(dialogMsg)
                            .setPositiveButton(getString(R.string.alert_btn_ok), (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            })
                            .create().show();
                } else
                    Toast.makeText(mContext, getString(R.string.no_vehicle_found), Toast.LENGTH_SHORT).show();
            }
            // The callback has to return a value. Nothing is produced here, so it returns null.
            return null;
        });
    }

    private void showDateSelectionDialog() {
        // Selection state is reset on every open, so a range from an earlier dialog is not counted
        // by the 7-day check.
        mSelectedDateRange = new ArrayList<>();
        counter = 0;
        data = new ArrayList<>();

        boolean is24Hr = true;
        dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must run before setContentView. Requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_date);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        MaterialCalendarView calendarView = dialog.findViewById(R.id.calendarView);
        TimePicker startTimePicker = dialog.findViewById(R.id.timePicker_playbackStart);
        TimePicker endTimePicker = dialog.findViewById(R.id.timePicker_playbackEnd);
        startTimePicker.setIs24HourView(is24Hr);
        endTimePicker.setIs24HourView(is24Hr);
        CommonMethods.setTimePickerTextColor(startTimePicker, getResources().getColor(R.color.black));
        CommonMethods.setTimePickerTextColor(endTimePicker, getResources().getColor(R.color.black));
        // setHour and setMinute exist only from API 23. On older devices the pickers show their
        // own time, while startTime and endTime keep "00:00" and "23:59" until the user changes a
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startTimePicker.setHour(0);
            startTimePicker.setMinute(00);
            endTimePicker.setHour(23);
            endTimePicker.setMinute(59);
        }

        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Values below 10 get the R.string.o prefix, and the result is stored as hrs:mins.
                // It is kept only in startTime, not read back from the picker.
                String mins = minute < 10 ? getString(R.string.o) + minute : String.valueOf(minute);
                String hrs = hourOfDay < 10 ? getString(R.string.o) + hourOfDay : String.valueOf(hourOfDay);
                startTime = hrs + ":" + mins;
            }
        });

        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                String mins = minute < 10 ? getString(R.string.o) + minute : String.valueOf(minute);
                String hrs = hourOfDay < 10 ? getString(R.string.o) + hourOfDay : String.valueOf(hourOfDay);
                endTime = hrs + ":" + mins;
            }
        });


        dialog.findViewById(R.id.text_confirmDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 7 selected days are accepted. An 8-day range is rejected with a toast
                // and the dialog stays open.
                if (mSelectedDateRange.size() > 7)
                    Toast.makeText(mContext, mContext.getString(R.string.date_selection_for_playback), Toast.LENGTH_LONG).show();
                else {
                    // Both range ends must be set. Otherwise the dialog stays open and no playback
                    // request is made.
                    if (!dateFrom.equals("") && !dateTo.equals("")) {
                        dialog.dismiss();
                        getPlaybackPathForAllDates();
                    } else
                        Toast.makeText(mContext, mContext.getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Selectable days run from the calendar field's date up to today, so calendar must be set
        // before this dialog opens.
        calendarView.state().edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(Calendar.getInstance().getTime())
                .commit();

        calendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));
        // Range mode sends a full range to onRangeSelected. A single tap still reaches
        // onDateSelected, since both listeners are this fragment.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        calendarView.addDecorator(new OneDayDecorator());
        calendarView.setOnRangeSelectedListener(this);
        calendarView.setOnDateChangedListener(this);
    }

    private void showPath() {
        if (mSessionManager.isInternetAvailable()) {
            getPathForDevice(true);
        } else {
            Toast.makeText(mContext, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_SHORT).show();
            // The flag is reset so the path toggle reads as off when no request was sent.
            isShowPath = false;
        }
    }

    private void showPathDaily() {
        if (mSessionManager.isInternetAvailable()) {
            getPathForDeviceDaily(true);
        } else {
            Toast.makeText(mContext, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_SHORT).show();
            isShowPathDaily = false;
        }
    }

    /**
     * latLngArray must already exist. It is cleared in place because the same list is reused by
     * both path loaders.
     */
    private void clearPolyLine() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        if (latLngArray.size() > 0)
            latLngArray.clear();
    }

    private void clearTrailingPolyLine() {
        isTrailing = false;
        fabTrailing.setTitle(getString(R.string.text_show_trail));
        fabTrailing.setImageResource(R.drawable.ic_trailing_off);

        // With exactly one selected device, only that device's trail is removed. Otherwise every
        // device in Realm is checked.
        if (trailingPolylineHashMap.size() > 0) {
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                if (trailingPolylineHashMap.containsKey(mSessionManager.getSelectedDeviceIdList().get(0))) {
                    Polyline polyline = trailingPolylineHashMap.get(mSessionManager.getSelectedDeviceIdList().get(0));
                    if (polyline != null)
                        polyline.remove();
                }
            } else {
                for (TrackerData trackerData : RealmManager.getInstance().getAllData()) {
                    if (trailingPolylineHashMap.containsKey(trackerData.getDeviceid())) {
                        Polyline polyline = trailingPolylineHashMap.get(trackerData.getDeviceid());
                        if (polyline != null)
                            polyline.remove();
                    }
                }
            }
        }

        // Fresh maps are used, so the next trail starts with no stored points for any device.
        trailingPolylineHashMap = new HashMap<>();
        trailingLatlngHashMap = new HashMap<>();
    }

    /**
     * Same as clearTrailingPolyLine, but it resets the multiple-vehicle trail button instead.
     */
    private void clearTrailingPolyLineMultiple() {
        isTrailing = false;
        fabTrailingMultiple.setTitle(getString(R.string.text_show_trail));
        fabTrailingMultiple.setImageResource(R.drawable.ic_trailing_off);
        if (trailingPolylineHashMap.size() > 0) {
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                if (trailingPolylineHashMap.containsKey(mSessionManager.getSelectedDeviceIdList().get(0))) {
                    Polyline polyline = trailingPolylineHashMap.get(mSessionManager.getSelectedDeviceIdList().get(0));
                    if (polyline != null)
                        polyline.remove();
                }
            } else {
                for (TrackerData trackerData : RealmManager.getInstance().getAllData()) {
                    if (trailingPolylineHashMap.containsKey(trackerData.getDeviceid())) {
                        Polyline polyline = trailingPolylineHashMap.get(trackerData.getDeviceid());
                        if (polyline != null)
                            polyline.remove();
                    }
                }
            }
        }

        trailingPolylineHashMap = new HashMap<>();
        trailingLatlngHashMap = new HashMap<>();

    }


    /**
     * A separate client is built per call, with 2-minute connect and read timeouts, so a slow path
     * query is not cut short.
     */
    private void getPathForDevice(boolean isShowProgress) {
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(getString(R.string.progress_please_wait_));
        mProgressDialog.setCancelable(false);
        if (isShowProgress)
            mProgressDialog.show();

        OkHttpClient eOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES).build();

        //Retrofit initialization
        Retrofit eRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-host.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(eOkHttpClient)
                .build();

        RequestInterface eRequestInterface = eRetrofit.create(RequestInterface.class);
        Call<ResponseModel<List<TripPath>>> eResponseModeCall = eRequestInterface.getTripPath(mSessionManager.getBearerToken(), device_id);
        eResponseModeCall.enqueue(new Callback<ResponseModel<List<TripPath>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<TripPath>>> call, Response<ResponseModel<List<TripPath>>> response) {
                // Only a 200 response draws the path. This is also where the progress dialog is
                // dismissed.
                if (response.code() == 200) {
                    mProgressDialog.dismiss();
                    final List<TripPath> pathList = response.body().getData();
                    if (!pathList.isEmpty()) {
                        layout_sheetTripPath.setAlpha(0.4f);
                        latLngArray.clear();
                        // This records which device the drawn path belongs to.
                        pathDeviceId = device_id;
                        for (int i = 0; i < pathList.size(); i++)
                            latLngArray.add(new LatLng(pathList.get(i).getLatitude(), pathList.get(i).getLongitude()));
                        drawPathLineOnMap(latLngArray);

                        // The first and last points bound the marker window, so the list must
                        // arrive oldest first.
                        long startTimeUnix = CommonMethods.getUnix(pathList.get(0).getServer_time(), "yyyy-MM-dd HH:mm:ss");
                        long endTimeUnix = CommonMethods.getUnix(pathList.get(pathList.size() - 1).getServer_time(), "yyyy-MM-dd HH:mm:ss");
                        // Passing true filters markers to the path's own time window.
                        fetchMarkerForToday(startTimeUnix, endTimeUnix, true);

                        // With no marker for the device or a single point, the path stays drawn
                        // but the not-available toast is shown.
                        if (markerSet.containsKey(device_id) && latLngArray.size() > 1) {
                            MarkerAnimations.animateMarkerToICS(markerSet.get(device_id),
                                    latLngArray.get(latLngArray.size() - 1),
                                    latLngInterpolator);
                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<TripPath>>> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                isShowPath = false;
                clearPolyLine();
            }
        });
    }

    /**
     * Loads today's path, from local midnight until now, for device_id.
     */
    private void getPathForDeviceDaily(boolean isShowProgress) {
        if (isShowProgress)
            showProgress(getString(R.string.progress_please_wait_));


        // Local midnight of the current day is the start of the window.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        String endTime = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
        String startTime = CommonMethods.convertDate(c.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> object = new HashMap<>();
        data.put("start", startTime);
        data.put("end", endTime);
        data.put("timezone_offset", getString(R.string.o));
        data.put("inputs", object);
        data.put("device_ids", device_id);
        data.put("fwd_variable", 0);
        // The request map is kept so the same body can be resent after a token refresh.
        RcRequestManager.getInstance().getPathPositions(data, mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<ResponseModel<List<PathPositionsPojo>>>() {
            @Override
            public void onSuccess(ResponseModel<List<PathPositionsPojo>> responseModel) {
                hideProgress();
                List<PathPositionsPojo> pathList = responseModel.getData();
                if (!pathList.isEmpty()) {
                    latLngArray.clear();
                    pathDeviceId = device_id;
                    for (PathPositionsPojo pathPositionsPojo : pathList)
                        latLngArray.add(new LatLng(pathPositionsPojo.getLatitude(), pathPositionsPojo.getLongitude()));
                    drawPathLineOnMap(latLngArray);

                    long startTimeUnix = CommonMethods.getUnix(pathList.get(0).getServerTime(), "yyyy-MM-dd HH:mm:ss");
                    long endTimeUnix = CommonMethods.getUnix(pathList.get(pathList.size() - 1).getServerTime(), "yyyy-MM-dd HH:mm:ss");
                    fetchMarkerForToday(startTimeUnix, endTimeUnix, false);

                    if (markerSet.containsKey(device_id)) {
                        if (latLngArray.size() > 1) {
                            MarkerAnimations.animateMarkerToICS(markerSet.get(device_id),
                                    latLngArray.get(latLngArray.size() - 1),
                                    latLngInterpolator);
                            CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(latLngArray.get(latLngArray.size() - 1)).zoom(mMap.getCameraPosition().zoom).build());
                        }
                    }
                    layout_sheetDailyPath.setAlpha(0.4f);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                hideProgress();
                // A 204 means the server had no positions, which is shown as "path not available"
                // rather than as a failure.
                if (errorCode == 204) {
                    Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
                isShowPath = false;
                clearPolyLine();
            }

            @Override
            public void onTokenRefresh(String newToken) {
                // "unauthorized_user" ends the session. Any other token is saved and the same
                // request is resent with this callback, so each further refresh repeats the retry.
                if (newToken.equals("unauthorized_user")) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                } else {
                    Log.d("Token", "Success");
                    mSessionManager.saveBearerToken(newToken);
                    RcRequestManager.getInstance().getPathPositions(data, mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                }
            }
        });
    }

    /**
     * Markers are read for the current day's date string, whatever startTime and endTime hold.
     * They are then filtered by device and, if asked, by time window.
     */
    private void fetchMarkerForToday(long startTime, long endTime, boolean isTimeLimitedData) {
        ArrayList<MarkerFirebasePojo> markerList = new ArrayList<>();
        String dateString = CommonMethods.convertDate(System.currentTimeMillis(), "dd-MM-yyyy", false);
        MarkerFirebaseHandler.getInstance(mContext).getMarkerDetails(String.valueOf(device_id), dateString, new MarkerFetchedDelegate() {
            @Override
            public void onMarkerFetched(MarkerFirebasePojo pojo) {
                // Each fetched marker is only collected here. Nothing is drawn until the timer
                // ends.
                markerList.add(pojo);
            }
        });

        // A fixed 2-second wait decides which markers count. The 1-second tick does nothing.
        long millisInFuture = TimeUnit.SECONDS.toMillis(2);
        new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                hideProgress();
                // Listeners are cleared before drawing, so markers that arrive later are not added
                // to the list being filtered.
                clearFirebaseListeners();
                if (isTimeLimitedData)
                    drawImageMarkersOnMap(CommonMethods.getFilteredMarkerList(markerList, startTime, endTime, device_id));
                else
                    drawImageMarkersOnMap(CommonMethods.getFilteredMarkerListWithoutTimeLimit(markerList, device_id));
            }
        }.start();
    }

}
