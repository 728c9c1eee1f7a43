package app.vnp.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.PlaybackActivity;
import app.vnp.eventBus.ShowLoaderEvent;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.eventBus.UpdateBottomSheetEvent;
import app.vnp.eventBus.VehicleListUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.interfaces.VehicleListAddressDelegateAll;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NetworkPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.WatchDataPojo;
import app.vnp.networks.GetAddressForVehicleListAll;
import app.vnp.networks.SendWatchCommandTask;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.aflak.bluetooth.utils.ThreadHelper;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This shows one selected vehicle on a map. It reacts to socket, list and loader events, sends
 * watch commands, places an LBS location marker, and opens playback for the chosen dates.
 */
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {

    @BindView(R.id.progressBarMain)
    ProgressBar progressBar;

    @BindView(R.id.text_fetchingDetails)
    TextView fetchingDetailsText;

    /**
     * This is static, so the markers are shared by every instance and outlive this fragment.
     */
    public static HashMap<Integer, Marker> markerSet;

    @BindView(R.id.toggle_realTimeStatusBottomSheet)
    ToggleButton realTimeToggleBottomSheet;

    @BindView(R.id.text_realTimeStatusBottomSheet)
    TextView text_realTimeStatusBottomSheet;

    @BindView(R.id.toggle_alarmTimeBottomSheet)
    ToggleButton alarmToggleBottomSheet;

    int device_id = 0;
    TrackerData trackerData;
    private Context mContext;
    private SessionManager mSessionManager;
    private GoogleMap mMap;
    private LatLngBounds.Builder builder;
    private ProgressDialog pd;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SocketToTracker event) {
        // Hidden fragments ignore every socket update type, including the socket text changes
        // below.
        if(!isVisible())
            return;

        if (event.getUpdateType() == 2) {
            if (!isDetached() && isVisible()) {
                updateSelectedInMarkerGroup(event.getChangedIds());
            }
            setSocketTextVisibility(false);

        } else if (event.getUpdateType() == 1) {
            setSocketTextVisibility(false);
            setLoaderVisibility(false);

            // While playback is on screen, socket updates leave the map and markers untouched.
            if (!MainActivity.isPlaybackVisible) {
                // The full map setup runs only once, while no markers exist and the shared
                // first-time flag is still set. The flag is cleared before setUpMapIfNeeded so
                // later updates take the incremental path.
                if ((markerSet.isEmpty() && MainActivity.isMapFirstTime)) {
                    if (mapLoader != null) {
                        mapLoader.hide();
                    }
                    MainActivity.isMapFirstTime = false;
                    setUpMapIfNeeded();
                } else {
                    updateSelectedInMarkerGroup(event.getChangedIds());
                }
                // Addresses are only looked up for position updates, on the shared thread pool so
                // several lookups can run at once.
                if (event.isPositionUpdate()) {
                    new GetAddressForVehicleListAll(mContext, RealmManager.getInstance().getDeviceIdListFromTrackerData(),
                            new VehicleListAddressDelegateAll() {
                                @Override
                                public void getResult() {
                                    // With exactly one selected device, nothing in the bottom
                                    // sheets is refreshed after the address lookup.
                                    if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                                        return;
                                    } else {
                                        try {
                                            ThreadHelper.run(true, getActivity(), new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The address lookup finishes later on another
                                                    // thread, so the fragment may have been detached by
                                                    // then. With device_id still 0 there is nothing for
                                                    // the bottom sheets to show.
                                                    if (device_id == 0 || isDetached() || !isAdded()) {
                                                        return;
                                                    }
                                                    if (isBottomSheetExpanded()) {
                                                        updateBottomSheet();
                                                    }
                                                    if (isWatchBottomSheetExpanded()) {
                                                        updateBottomSheetWatch();
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else if (event.getUpdateType() == 0) {
            // The socket status text is only switched for accounts with fewer than 100 devices.
            if (mSessionManager.getDeviceCount() < 100) {
                setSocketTextVisibility(true);
            }
        } else if (event.getUpdateType() == 3) {
            if (mSessionManager.getDeviceCount() < 100) {
                setSocketTextVisibility(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VehicleListUpdateEvent event) {
        if (event.getEvent() == 100025) {
            if (event.isListUpdated()) {
                setLoaderVisibility(false);
            } else {
                // 204 and 600 each get their own message. Any other failure code gets the generic
                // one.
                if (event.getResponseCode() == 204) {
                    fetchingDetailsText.setText(getString(R.string.toast_no_tracker_exist));
                } else if (event.getResponseCode() == 600) {
                    fetchingDetailsText.setText(getString(R.string.text_unable_to_update_due_to_weak_internet));
                } else {
                    fetchingDetailsText.setText(getString(R.string.text_unable_to_update_tracker));
                }
                // The progress bar is hidden so the message stays readable, and the loader closes
                // after 2 seconds. Ticks come every 500 ms and do nothing.
                progressBar.setVisibility(View.GONE);
                //get a new timer object with a timer of 2 seconds with
                //an interval of 500 milli seconds
                CountDownTimer fetchTimer = new CountDownTimer(2000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method will be called in every 500 milli seconds
                    }

                    @Override
                    public void onFinish() {
                        // code to be executed after the timer is finished
                        setLoaderVisibility(false);
                    }
                };
                fetchTimer.start();

            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowLoaderEvent event) {
        if (event.getEvent() == 100026) {
            setLoaderVisibility(true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateBottomSheetEvent event) {
        if (event.getEvent() == 100041) {
            if (isBottomSheetExpanded()) {
                updateBottomSheet();
            }
            if (isWatchBottomSheetExpanded()) {
                updateBottomSheetWatch();
            }
        }
    }

    private boolean shouldRotateMarker(TrackerData trackerData1) {
        // Markers are rotated only when labels are hidden, the vehicle type is not 3, 5, 6 or 10,
        // and the protocol is not "watch".
        return !mSessionManager.isMarkerLabelVisible() && trackerData1.getVehicleType() != 3
                && trackerData1.getVehicleType() != 5 && trackerData1.getVehicleType() != 6
                && trackerData1.getVehicleType() != 10 && !trackerData1.getProtocol().equals("watch");
    }

    private void getNetworkDetails() {
        // The dialog cannot be cancelled, so the user waits until the request answers or fails.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestInterface networkDetails = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        // Only the first selected device is queried, so the selected list must not be empty.
        retrofit2.Call<ResponseModel<NetworkPojo>> getNetworkDetailCall = networkDetails.getNetworkDetails(String.valueOf(mSessionManager.getSelectedDeviceIdList().get(0)));
        getNetworkDetailCall.enqueue(new retrofit2.Callback<ResponseModel<NetworkPojo>>() {
            @Override
            public void onResponse(Call<ResponseModel<NetworkPojo>> call, Response<ResponseModel<NetworkPojo>> response) {
                if (progressDialog.isShowing() && isVisible()) {
                    progressDialog.dismiss();
                }
                // A 200 reply passes its data on to the LBS lookup. A 401 logs the user out, and
                // every other code, including 204, shows the same retry toast.
                if (response.code() == 200) {
                    getLBSLocation(response.body().getData());
                } else if (response.code() == 204) {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<NetworkPojo>> call, Throwable t) {
                if (progressDialog.isShowing() && isVisible()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * This uses its own Retrofit client with 30 second timeouts. It sends the network details to
     * the Google geolocation endpoint with the map key as the "key" query parameter, then reads
     * location.lat and location.lng from the reply.
     */
    private void getLBSLocation(NetworkPojo networkPojo) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/geolocation/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        String apiKey = getString(R.string.google_map_key);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("key", apiKey);
        Call<ResponseBody> getLBSLocation = requestInterface.getLBSLocations(params, networkPojo);
        getLBSLocation.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String responseString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseString);
                        Log.d("TAG", "TAG");
                        double lat = jsonObject.optJSONObject("location").optDouble("lat");
                        double lng = jsonObject.optJSONObject("location").optDouble("lng");
                        getAddresForLBSLocation(lat, lng);

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 400) {
                    Log.d("TAG", "BAD REQUEST");
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("TAG", "FAIL");
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("TAG", "FAILURE");
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getAddresForLBSLocation(double lat, double lng) {
        Geocoder geocoder = new Geocoder(mContext.getApplicationContext(), Locale.getDefault());
        String address = "";
        try {
            List<Address> addressesLatLngBound = geocoder.getFromLocation(lat, lng, 1);
            if (!addressesLatLngBound.isEmpty()) {
                if (addressesLatLngBound.get(0).getAddressLine(1) != null && addressesLatLngBound.get(0).getAddressLine(2) != null) {
                    address = addressesLatLngBound.get(0).getAddressLine(0) + "," + addressesLatLngBound.get(0).getAddressLine(1) + "," + addressesLatLngBound.get(0).getAddressLine(2);
                } else if (addressesLatLngBound.get(0).getAddressLine(1) != null) {
                    address = addressesLatLngBound.get(0).getAddressLine(0) + "," + addressesLatLngBound.get(0).getAddressLine(1);
                } else {
                    address = addressesLatLngBound.get(0).getAddressLine(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        LatLng lbsLatLng = new LatLng(lat, lng);

        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .title("LBS Location")
                .flat(true)
                .snippet(address));
        // The builder gets the LBS point added, so the camera frames it together with whatever was
        // included before. Bounds building and camera errors are caught so the marker and toast
        // still appear.
        builder.include(lbsLatLng);
        try {
            LatLngBounds bounds = builder.build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The camera area is 85% of the screen height, padded by 12% of the width. For
            // example, 2000 px gives a height of 1700 and 1080 px gives a padding of 129.
            int height = (int) ((displayMetrics.heightPixels) - (displayMetrics.heightPixels * 0.15));
            int width = displayMetrics.widthPixels;
            int padding = (int) (width * 0.12); // offset from edges of the map
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            mMap.animateCamera(cu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(mContext, "LBS location successfully set", Toast.LENGTH_SHORT).show();

    }

    private int alarmHour;
    private int alarmMinute;

    private void sendWatchCommandToServer(final String commandString) {

        HashMap<String, Object> data = new HashMap<>();
        data.put("data", commandString);
        final HashMap<String, Object> attributes = new HashMap<>();
        // The command goes out as a custom command for this device, with the command text nested
        // under attributes.data.
        attributes.put("deviceId", trackerData.getDeviceid());
        attributes.put("type", "custom");
        attributes.put("textChannel", false);
        attributes.put("id", getString(R.string.o));
        attributes.put("attributes", data);
        attributes.put("description", "New…");


        SendWatchCommandTask sendCommandTask
                = new SendWatchCommandTask(mContext, attributes, new SendCommandDelegate() {
            @Override
            public void requestSuccess() {
                // "-1-1" is tested before "-0-0", and each branch stores alarmHour and
                // alarmMinute, so both fields must be set before the command is sent or stale
                // values are saved with the new state.
                if (commandString.contains("-1-1")) {
                    WatchDataPojo watchData = mSessionManager.getParticularWatchData(trackerData.getDeviceid());
                    watchData.setAlarmOn(true);
                    watchData.setAlarmHour(alarmHour);
                    watchData.setAlarmMinute(alarmMinute);
                    mSessionManager.saveWatchData(watchData);
                    Toast.makeText(mContext, getString(R.string.alarm_on_command), Toast.LENGTH_SHORT).show();
                } else if (commandString.contains("-0-0")) {
                    WatchDataPojo watchData = mSessionManager.getParticularWatchData(trackerData.getDeviceid());
                    watchData.setAlarmOn(false);
                    watchData.setAlarmHour(alarmHour);
                    watchData.setAlarmMinute(alarmMinute);
                    mSessionManager.saveWatchData(watchData);
                    Toast.makeText(mContext, getString(R.string.alarm_off_command), Toast.LENGTH_SHORT).show();
                } else if (commandString.contains("rcapture")) {
                    Toast.makeText(mContext, getString(R.string.image_capture_success), Toast.LENGTH_SHORT).show();
                } else if (commandString.equals("UPLOAD,60")) {
                    WatchDataPojo watchData = mSessionManager.getParticularWatchData(trackerData.getDeviceid());
                    watchData.setRealTimeUpdate(true);
                    mSessionManager.saveWatchData(watchData);
                    Toast.makeText(mContext, getString(R.string.real_time_care_mode_enabled), Toast.LENGTH_SHORT).show();
                    text_realTimeStatusBottomSheet.setText(getString(R.string.text_enabled));
                } else if (commandString.equals("UPLOAD,600")) {
                    WatchDataPojo watchData = mSessionManager.getParticularWatchData(trackerData.getDeviceid());
                    watchData.setRealTimeUpdate(false);
                    mSessionManager.saveWatchData(watchData);
                    Toast.makeText(mContext, getString(R.string.real_time_care_mode_disabled), Toast.LENGTH_SHORT).show();
                    text_realTimeStatusBottomSheet.setText(getString(R.string.text_disabled));
                } else if (commandString.contains("TIME")) {
                    Toast.makeText(mContext, getString(R.string.date_time_updated), Toast.LENGTH_SHORT).show();
                }
                updateBottomSheetWatch();
            }

            @Override
            public void requestFailure(int responseCode) {

                // A 401 logs the user out. 202 and 204 mean the watch gave no response, and 400 is
                // shown as the device being offline.
                if (responseCode == 401) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                } else if (responseCode == 204 || responseCode == 202) {
                    Toast.makeText(mContext, getString(R.string.unable_to_get_response_from_watch), Toast.LENGTH_SHORT).show();
                } else if (responseCode == 400) {
                    Toast.makeText(mContext, getString(R.string.device_is_not_online), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }

                // On failure each toggle is put back to the state it had before the request, so
                // the switch keeps showing what the watch last accepted.
                if (commandString.equals("UPLOAD,60")) {
                    text_realTimeStatusBottomSheet.setText(getString(R.string.text_disabled));
                    realTimeToggleBottomSheet.setChecked(false);
                } else if (commandString.equals("UPLOAD,600")) {
                    realTimeToggleBottomSheet.setChecked(true);
                    text_realTimeStatusBottomSheet.setText(getString(R.string.text_enabled));
                } else if (commandString.contains("-1-1")) {
                    alarmToggleBottomSheet.setChecked(false);
                } else if (commandString.contains("-0-0")) {
                    alarmToggleBottomSheet.setChecked(true);
                }
                updateBottomSheetWatch();
            }
        }, true);
        sendCommandTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadPermissions() {
        try {
            ArrayList<String> permissions = new ArrayList<>();
            // Only CALL_PHONE is requested, and only when it is not yet granted. Nothing is
            // requested when the list stays empty.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (permissions.size() > 0) {
                String[] permission = new String[permissions.size()];
                permissions.toArray(permission);
                ActivityCompat.requestPermissions(getActivity(), permission,
                        0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The defaults cover a whole day for each selected date.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    private ArrayList<CalendarDay> mSelectedDateRange;
    private boolean start = false;


    private void getPlaybackPathForAllDates() {
        // Playback needs at least one selected date. The bottom sheet is collapsed before the
        // playback screen opens.
        if (mSelectedDateRange.size() == 0) {
            Toast.makeText(mContext, getString(R.string.please_select_valid_date_to_get_playback), Toast.LENGTH_SHORT).show();
        } else {
            collapseBottomSheet();
            Intent playbackIntent = new Intent(mContext, PlaybackActivity.class);
            playbackIntent.putParcelableArrayListExtra("dates", mSelectedDateRange);
            playbackIntent.putExtra("startTime", startTime);
            playbackIntent.putExtra("endTime", endTime);
            playbackIntent.putExtra("deviceId", device_id);
            startActivity(playbackIntent);
        }
    }

    private ProgressDialog mapLoader;

    private void showProgress(String message) {
        // The dialog is only shown when it exists, is not already showing and the fragment is
        // visible, so repeated calls do not reshow it.
        if (pd != null && !pd.isShowing() && isVisible()) {
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(message);
            pd.show();
        }
    }

    private void hideProgress() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
