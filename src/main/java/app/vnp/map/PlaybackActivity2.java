/*
 * Replays one device's recorded path on a Google map, with a moving marker that the user can play,
 * pause, seek and speed up. onCreate reads the device id, time window and date list from the
 * intent, keeps a detached copy of the cached device record, and starts loading both the map and
 * the path. A single date is fetched in one request. Several dates are fetched one day at a time
 * through the handler runnable, with each response appended to data. The last request builds
 * index-aligned lists of coordinates, timestamps and speeds, detects stops, and draws clustered
 * stop markers and the polyline. If the map is not ready yet, pathPending defers that drawing to
 * onMapReady. Playback is driven by animationRunnable, which advances playbackIndex one point per
 * marker animation and re-posts itself until the path ends, the user pauses, or stopAnimation
 * resets everything.
 */
package app.vnp.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.MyConstants;
import app.vnp.MarkerAnimations;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerCluster;
import app.vnp.helper.MarkerClusterRenderer;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Activity that receives the map through OnMapReadyCallback. Its playback fields (playbackIndex,
 * playbackStarted, isPaused and the multipliers) are shared by the seek bar listener, the button
 * handlers and animationRunnable, all of which run on the main thread.
 */
public class PlaybackActivity2 extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.seekbar_report)
    SeekBar seekBar;
    GoogleMap mMap;
    @BindView(R.id.text_playbackCurrentDate)
    TextView playbackDate;
    @BindView(R.id.text_playbackCurrentTime)
    TextView playbackTime;
    @BindView(R.id.text_playbackVehicleName)
    TextView playbackName;
    @BindView(R.id.text_reportForwardSpeed)
    TextView forwardSpeedText;
    @BindView(R.id.text_playbackTotalDistance)
    TextView playbackTotalDistance;
    @BindView(R.id.text_playbackCurentDistance)
    TextView playbackCurrentDistance;
    @BindView(R.id.img_reportPauseReplay)
    AppCompatImageView pauseReplay;
    @BindView(R.id.text_playbackStopCount)
    TextView playbackStopCount;
    @BindView(R.id.layout_playbackMain)
    LinearLayout playbackLayout;

    /**
     * Holds one entry per fetched position, at the same index as timeStampArray, speedArray and
     * data. It is rebuilt by updateUiForPlayback, and the seek bar maximum is set to its size.
     */
    ArrayList<LatLng> mPlaybackPathCoordinates;
    private SessionManager mSessionManager;
    private ArrayList<CalendarDay> mSelectedDateRange;
    private String deviceId;
    /**
     * Holds the raw fixtime strings in the "yyyy-MM-dd HH:mm:ss" pattern. They are formatted only
     * when shown.
     */
    ArrayList<String> timeStampArray;
    /**
     * Holds each point's speed rounded to a whole number and stored as text, ready for speedText.
     */
    ArrayList<String> speedArray;
    /**
     * These defaults are replaced by the intent extras in onCreate. The value is hour and minute
     * only, and ":00" is appended before it is sent.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    /**
     * Set by the first press of play and cleared only by stopAnimation. drawPlaybackPath starts
     * the animation only while it is true.
     */
    boolean playbackStarted = false;
    /**
     * Index of the point the marker is at or moving to. The seek bar, animationRunnable and the
     * info window distance all read it.
     */
    int playbackIndex = 0;
    /**
     * Pool of six threads that runs FindAddress lookups off the main thread. It is shut down in
     * onDestroy.
     */
    ExecutorService service;
    /**
     * Speed step from 0 to 3, shown as 1x to 4x. updateTimerSpeed turns it into the multiply
     * fields.
     */
    private int forwardSpeed = 0;
    /**
     * Bounds over every path point. They are used to fit the camera when the path is drawn and
     * again when playback stops.
     */
    LatLngBounds.Builder playbackBuilder;
    Marker playbackMarker;
    private Polyline mPlaybackPolyline;
    private Bitmap arrowBitmap;
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    private ProgressDialog pd;
    /**
     * Collects the positions from every day's response in request order. The current distance
     * display reads getDistance at playbackIndex from this list.
     */
    List<PathPositionsPojo> data;
    private RealmQuery<DataX> positionQuery;
    private ClusterManager<MarkerCluster> clusterManager;
    /**
     * The stop item most recently clicked. The info window shows its address snippet for markers
     * that have no snippet of their own.
     */
    private MarkerCluster clusterMarker;
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    @BindView(R.id.text_reportSpeedText)
    TextView speedText;
    @BindView(R.id.playBackAddress)
    TextView playBackAddress;
    private String playbackStartAddress = "";
    private String playbackEndAddress = "";
    /**
     * Detached copy of the cached record for deviceId, or null when none is cached.
     * addTrackerMarker adds no marker while it is null.
     */
    DataX positionData;
    boolean isPaused = false;
    /**
     * Set when the path arrives before the map. onMapReady then clears it and draws the path.
     */
    boolean pathPending = false;
    /**
     * The multiply fields are milliseconds of animation per metre, one for each distance band in
     * getAnimationDuration. These starting values match speed step 0 (1x).
     */
    int multiply1 = 40;
    int multiply2 = 20;
    int multiply3 = 8;
    int multiply4 = 2;
    /**
     * Sent with each path request and replaced by each response that carries a value. After the
     * last response it is shown as the total distance.
     */
    double fwdVariable = 0;
    /**
     * Index of the next day that runnable will request. onDestroy sets it to the list size so no
     * further day is fetched.
     */
    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);
        mSelectedDateRange = new ArrayList<>();
        deviceId = getIntent().getStringExtra("deviceId");
        // The query is run once here. copyFromRealm detaches the result, so its getters still work
        // after realm.close() below.
        Realm realm = Realm.getDefaultInstance();
        positionQuery = realm.where(DataX.class).equalTo("id", deviceId);
        positionData = positionQuery.findFirst();
        if (positionData != null) {
            positionData = realm.copyFromRealm(positionData);
        }
        realm.close();
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // This replaces the empty list made above. checkPlaybackDates and onDestroy both call
        // size() on it, so callers must pass the "dates" extra.
        mSelectedDateRange = getIntent().getParcelableArrayListExtra("dates");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        if (mapFragment != null) {
            // The map may become ready before or after the path data arrives. onMapReady and
            // pathPending cover both orders.
            mapFragment.getMapAsync(this);
        }
        service = Executors.newFixedThreadPool(6);
        arrowBitmap = app.vnp.CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(this, R.drawable.ic_map_report_arrow));
        pd = new ProgressDialog(this);
        timeStampArray = new ArrayList<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        data = new ArrayList<>();
        // Called last so that data, the lists and the progress dialog already exist when the fetch
        // starts.
        checkPlaybackDates();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Moves playback to the released position without animating it. Progress 0 is ignored.
            // So is progress equal to the path size, which is the seek bar maximum: with 50 points
            // the maximum is 50, and only progress from 1 to 49 jumps.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                if (mPlaybackPathCoordinates != null && mPlaybackPathCoordinates.size() != 0) {
                    int progress = seekbar.getProgress();
                    if (progress > 0 && progress < mPlaybackPathCoordinates.size()) {
                        playbackIndex = progress;
                        // Before the first play there is no tracker marker yet, so one is created
                        // at the target point.
                        if (playbackMarker == null) {
                            addTrackerMarker(mPlaybackPathCoordinates.get(playbackIndex));
                        }
                        playbackMarker.setTag(timeStampArray.get(playbackIndex));
                        playbackDate.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
                        playbackTime.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        playbackCurrentDistance.setText(new DecimalFormat("#.##").format(data.get(playbackIndex).getDistance()) + " Km");
                        if (playbackMarker.isInfoWindowShown())
                            playbackMarker.showInfoWindow();
                        // The bearing runs from the marker's old position to the target, so it
                        // must be computed before setPosition below. A zero angle leaves the
                        // rotation unchanged.
                        float angle = CommonMethods.getAzimuthBearing
                                (playbackMarker.getPosition(), mPlaybackPathCoordinates.get(playbackIndex));
                        if (angle != 0) {
                            // Categories that are not rotated get a bottom-centre anchor instead
                            // of a heading.
                            if (shouldRotateMarker(positionData))
                                playbackMarker.setRotation(angle);
                            else
                                playbackMarker.setAnchor(0.5f, 1.0f);
                        }
                        playbackMarker.setPosition(mPlaybackPathCoordinates.get(playbackIndex));
                        final CameraPosition.Builder cameraPostion = new CameraPosition.Builder()
                                .target(mPlaybackPathCoordinates.get(playbackIndex)).zoom(mMap.getCameraPosition().zoom);
                        try {
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPostion.build()), 200, new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        speedText.setText(speedArray.get(playbackIndex));
                        // A jump always leaves playback paused. When play is pressed again,
                        // animationRunnable increments the index first, so playback resumes one
                        // point after the chosen index.
                        animationHandler.removeCallbacks(animationRunnable);
                        pauseReplay.setImageResource(R.drawable.ic_play_button);
                        isPaused = true;
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // isPaused and a full counter stop any callback that is still in flight from posting more
        // steps or day requests after both handlers are cleared.
        isPaused = true;
        counter = mSelectedDateRange.size();
        handler.removeCallbacks(runnable);
        animationHandler.removeCallbacks(animationRunnable);
        hideProgress();
        service.shutdown();
        super.onDestroy();
    }

    /**
     * Returns false for the four listed categories and true for any other, so only those four keep
     * a fixed orientation during playback.
     */
    final boolean shouldRotateMarker(DataX dataX) {
        boolean bool = true;

        if ("personal".equals(dataX.getCategory())) {
            bool = false;
        } else if ("erickshaw".equals(dataX.getCategory())) {
            bool = false;
        } else if ("tractor".equals(dataX.getCategory())) {
            bool = false;
        } else if (dataX.getCategory().equals("watch")) {
            bool = false;
        }

        return bool;
    }

    private void addTrackerMarker(LatLng point) {
        if (positionData == null) {
            return;
        }
        // The marker is flat, centred and starts rotated 90 degrees. zIndex 1 keeps it above the
        // start, end and stop markers, which use the default 0.
        MarkerOptions options = new MarkerOptions().position(point).rotation(90)
                .title(positionData.getName()).anchor(0.5f, 0.5f).zIndex(1.0f).flat(true);
        playbackMarker = mMap.addMarker(options);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Data that arrived before the map was parked through pathPending and is drawn here.
        if (pathPending) {
            pathPending = false;
            updateUiForPlayback(data);
        }
    }

    private void checkPlaybackDates() {
        // With one selected date, the day strings come from the session manager's saved range
        // rather than from the date list. Each gets the hour and minute plus ":00", so a startTime
        // of "08:30" gives "<date> 08:30:00", and is then reformatted to the ISO pattern.
        if (mSelectedDateRange.size() == 1) {
            String start = mSessionManager.getSelectedDateFrom();
            String end = mSessionManager.getSelectedDateTo();
            start += " " + startTime + ":00";
            end += " " + endTime + ":00";
            start = CommonMethods.convertDateISTToUTC(start, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            end = CommonMethods.convertDateISTToUTC(end, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            showProgress(getString(R.string.fetching_playback_path_data_it_may_take_a_few_minutes));
            getPlaybackPath(start, end, true);
        } else {
            showProgress(getString(R.string.fetching_playback_path_data_it_may_take_a_few_minutes));
            // Several dates are fetched one request at a time. The dialog stays up until the final
            // request completes.
            handler.postDelayed(runnable, 0);
        }
    }

    private Handler handler = new Handler();
    // Requests the path one selected day at a time until the last day is fetched
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // For three dates the windows are: day 0 from startTime to 23:59:00, day 1 from
            // 00:00:00 to 23:59:00, and day 2 from 00:00:00 to endTime. With a single entry in
            // this list, both startTime and endTime apply to it.
            if (counter < mSelectedDateRange.size()) {
                CalendarDay calDay = mSelectedDateRange.get(counter);
                String startDate = CommonMethods.convertDate(calDay.getDate().getTime(), "yyyy-MM-dd", false);
                String endDate = CommonMethods.convertDate(mSelectedDateRange.get(counter).getDate().getTime(), "yyyy-MM-dd", false);

                if (counter == 0) {
                    startDate += " " + startTime + ":00";
                } else {
                    startDate += " " + "00:00:00";
                }
                if (counter == mSelectedDateRange.size() - 1) {
                    endDate += " " + endTime + ":00";

                    startDate = CommonMethods.convertDateISTToUTC(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    endDate = CommonMethods.convertDateISTToUTC(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // counter is advanced before the request, so a re-post from the callback moves
                    // on to the next day. Only this final day passes true, which makes the
                    // response draw the path.
                    counter++;
                    getPlaybackPath(startDate, endDate, true);

                } else {
                    endDate += " " + "23:59:00";

                    startDate = CommonMethods.convertDateISTToUTC(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    endDate = CommonMethods.convertDateISTToUTC(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    counter++;
                    // Passing false makes the callback post this runnable again instead of
                    // drawing, which keeps the day requests sequential.
                    getPlaybackPath(startDate, endDate, false);

                }
            } else {
                handler.removeCallbacks(runnable);
            }


        }
    };

    private void showProgress(String info) {
        if (pd != null) {
            // A dialog that is already showing keeps its first message, because a second call does
            // nothing.
            if (!pd.isShowing()) {
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage(info);
                pd.show();
            }
        }
    }

    private void hideProgress() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    private void getPlaybackPath(String fromDate, String toDate, boolean shouldHide) {
        HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> positionRequestData = new HashMap<>();
        positionRequestData.put("start", fromDate);
        positionRequestData.put("end", toDate);
        // The offset is "0" because the callers have already converted start and end to the ISO
        // form.
        positionRequestData.put("timezone_offset", "0");
        positionRequestData.put("inputs", map);
        positionRequestData.put("device_ids", deviceId);
        // Carries the value from the previous response into the next day's request, so each
        // request sees the total so far.
        positionRequestData.put("fwd_variable", fwdVariable);
        RcRequestManager.getInstance().getPathPositions(positionRequestData,
                mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<ResponseModel<List<PathPositionsPojo>>>() {
                    @Override
                    public void onSuccess(ResponseModel<List<PathPositionsPojo>> listResponseModel) {
                        MainActivity.isPlaybackVisible = true;
                        // Each day's positions are appended, so data stays in request order across
                        // the whole range.
                        data.addAll(listResponseModel.getData());
                        if (listResponseModel.getFwdVariable() != null && !listResponseModel.getFwdVariable().isEmpty()) {
                            fwdVariable = Double.parseDouble(listResponseModel.getFwdVariable());
                        }
                        // Only the final request draws. An intermediate success just triggers the
                        // next day.
                        if (shouldHide) {
                            handler.removeCallbacks(runnable);
                            updateUiForPlayback(data);
                        } else {
                            handler.postDelayed(runnable, 0);
                        }
                    }

                    @Override
                    public void onFailure(int errorResource) {
                        // A failed final request still draws whatever earlier days returned, and
                        // shows the "not available" toast only when nothing was collected. A
                        // failed intermediate day is skipped and the chain continues.
                        if (shouldHide) {
                            handler.removeCallbacks(runnable);
                            hideProgress();
                            if (data.size() > 0) {
                                updateUiForPlayback(data);
                            } else {
                                Toast.makeText(PlaybackActivity2.this, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                                MainActivity.isPlaybackVisible = false;

                            }
                        } else {
                            handler.postDelayed(runnable, 0);
                        }
                    }

                    @Override
                    public void onTokenRefresh(String response) {
                        // The "unauthorized_user" response is handled exactly like onFailure. Any
                        // other response is taken as a new token, which is saved before the same
                        // request body is sent again.
                        if (response.equals("unauthorized_user")) {
                            Log.d("Token", "Failure");
                            if (shouldHide) {
                                handler.removeCallbacks(runnable);
                                hideProgress();
                                if (data.size() > 0) {
                                    updateUiForPlayback(data);
                                } else {
                                    Toast.makeText(PlaybackActivity2.this, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                                    MainActivity.isPlaybackVisible = false;
                                }
                            } else {
                                handler.postDelayed(runnable, 0);
                            }
                        } else {
                            Log.d("Token", "Success");
                            mSessionManager.saveJwToken(response);
                            // Passing this callback again keeps shouldHide, so the retried request
                            // continues or ends the day chain as the original would have.
                            RcRequestManager.getInstance().getPathPositions(positionRequestData,
                                    mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }

                });
    }

    private void updateUiForPlayback(List<PathPositionsPojo> positionList) {
        // Nothing is drawn without a map. The call is replayed from onMapReady.
        if (mMap == null) {
            pathPending = true;
            return;
        }
        if (positionList.isEmpty()) {
            Toast.makeText(PlaybackActivity2.this, getString(R.string.no_path_available), Toast.LENGTH_SHORT).show();
            hideProgress();
            return;
        }
        // Resets every playback field and clears the map, so drawing again replaces any earlier
        // path and markers.
        seekBar.setProgress(0);
        forwardSpeed = 0;
        forwardSpeedText.setText("1x");
        pauseReplay.setImageResource(R.drawable.ic_play_button);
        playbackLayout.setVisibility(View.VISIBLE);
        playbackStopCount.setVisibility(View.VISIBLE);
        mMap.clear();
        speedText.setText("0");
        mPlaybackPathCoordinates = new ArrayList<>();
        if (positionData != null)
            playbackName.setText(positionData.getName());
        playbackStarted = false;
        playbackIndex = 0;
        forwardSpeed = 0;
        timeStampArray = new ArrayList<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        reportStopsMarkerPojoArrayList = new ArrayList<>();
        // The stop threshold is read from the session setting in minutes and converted to seconds.
        // A setting of "5" becomes 300.
        long idleTime = Long.parseLong(mSessionManager.getStopDurationReport()) * 60;
        Location location = null;
        long start = 0;
        LatLng startLatLng = null;
        // A single pass fills the coordinate, speed and timestamp lists at matching indexes and
        // finds stops. location and startLatLng hold the previous point, and start holds the time
        // the device arrived at that point.
        for (int i = 0; i < positionList.size(); i++) {
            Location location2 = new Location("gps");
            PathPositionsPojo entry = positionList.get(i);
            LatLng position = new LatLng(entry.getLatitude(), entry.getLongitude());
            location2.setLatitude(position.latitude);
            location2.setLongitude(position.longitude);
            mPlaybackPathCoordinates.add(position);
            if (entry.getIgnition() != null) {
                entry.getIgnition().equals("true");
            }
            CommonMethods.convertKnotsToKmph(entry.getSpeed());
            speedArray.add("" + Math.round(entry.getSpeed()));
            playbackBuilder.include(position);
            String info = CommonMethods.convertChinaTime(entry.getFixtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a");
            timeStampArray.add(entry.getFixtime());
            // The first and last points get the green start and red end markers, and their
            // addresses are stored for the info window. A one-point path gets both markers on the
            // same spot.
            if (i == 0) {
                mMap.addMarker(new MarkerOptions().draggable(false).position(position).title(getString(R.string.marker_start_location))
                        .snippet(info).icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                playbackStartAddress = CommonMethods.getAddressFromPosition(position, this);
            }
            if (i == positionList.size() - 1) {
                mMap.addMarker(new MarkerOptions().draggable(false).position(position).title(getString(R.string.marker_end_location))
                        .snippet(info).icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                playbackEndAddress = CommonMethods.getAddressFromPosition(position, this);

            }
            if (location == null) {
                start = CommonMethods.getUnix(entry.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                location = location2;
                startLatLng = position;
            }
            // A stop is recorded when the device leaves a spot after staying longer than idleTime.
            // For points A at 10:00, A at 10:07 and B at 10:08, with a 300 s threshold, reaching B
            // gives (10:08 - 10:00) = 480 s. That exceeds 300, so a stop is added at A. The
            // division by 1000 turns getUnix's milliseconds into seconds.
            if (location2.distanceTo(location) > 0) {
                long end = CommonMethods.getUnix(entry.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                long seconds = (end - start) / 1000;
                String endDate = CommonMethods.convertDate(end, "MMM dd, yyyy '@' hh:mm a", false);
                String startDate = CommonMethods.convertDate(start, "MMM dd, yyyy '@' hh:mm a", false);
                String fullDate = startDate + " - " + endDate;
                if (seconds > idleTime) {
                    ReportStopsMarkerPojo pojo = new ReportStopsMarkerPojo(startLatLng, seconds, 0, fullDate);
                    reportStopsMarkerPojoArrayList.add(pojo);
                }
                // Arrival time moves to this point, so the next stop is timed from here.
                start = CommonMethods.getUnix(entry.getFixtime(), "yyyy-MM-dd HH:mm:ss");

            }
            location = location2;
            startLatLng = position;
        }

        // Shows the distance from the last response with one decimal place, so 12.345 is shown as
        // "12.3 Km".
        playbackTotalDistance.setText(new DecimalFormat("#.#").format(fwdVariable) + " Km");
        playbackStopCount.setText(getString(R.string.no_of_stops) + reportStopsMarkerPojoArrayList.size());
        drawIdleTimeMarkerOnMap(reportStopsMarkerPojoArrayList);
        hideProgress();
        drawPlaybackPath(playbackBuilder.build(), timeStampArray, speedArray);
    }

    /**
     * Each stop becomes a cluster item labelled with its duration. The cluster manager then
     * receives the map's camera, marker and info window events, so stop markers merge and split as
     * the user zooms.
     */
    private void drawIdleTimeMarkerOnMap(ArrayList<ReportStopsMarkerPojo> marker2List) {
        ReportStopsMarkerPojo pojo;
        if (mMap == null)
            return;
        clusterManager = new ClusterManager<>(this, mMap);
        Bitmap bitmap;
        for (ReportStopsMarkerPojo pojos : marker2List) {
            long minutes = 0, hours = 0;
            pojo = pojos;
            String timeString = (pojo.getTimeGapInSeconds()) + " secs";
            // Gaps of 60 seconds or less read as "N secs". Longer gaps show hours and the
            // remaining minutes: 3900 s gives 65 minutes and 1 hour, leaving 5 minutes, so the
            // label is "1 hr 5 mins". Any gap from 61 to 119 s reads "1 min".
            if (pojo.getTimeGapInSeconds() > 60) {
                minutes = TimeUnit.SECONDS.toMinutes(pojo.getTimeGapInSeconds());
                hours = TimeUnit.SECONDS.toHours(pojo.getTimeGapInSeconds());
                long remainingMinutes = TimeUnit.SECONDS.toMinutes(pojo.getTimeGapInSeconds()) - TimeUnit.HOURS.toMinutes(hours);
                timeString = remainingMinutes == 1 ? remainingMinutes + " min" : remainingMinutes + " mins";
                if (hours > 0)
                    timeString = hours == 1 ? hours + " hr " + timeString : hours + " hrs " + timeString;
            }
            bitmap = app.vnp.CommonMethods.convertDrawableToBitmap
                    (AppCompatResources.getDrawable(this, R.drawable.ic_idle_marker_report));
            bitmap = CommonMethods.makeBitmap(this, timeString, bitmap);
            // The item gets the total minutes (65 in the example above), not the remaining minutes
            // shown in the label.
            MarkerCluster item = new MarkerCluster(pojo.getLatLng(), bitmap, minutes, pojo.getTitle());
            clusterManager.addItem(item);
        }

        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        // drawPlaybackPath runs after this method and sets its own InfoWindowAdapter, which
        // replaces this one.
        mMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
        mMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(cluster -> {

            // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
            // inside of bounds, then animate to center of the bounds.

            // Create the builder to collect all essential cluster items for the bounds.
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (MarkerCluster item : cluster.getItems()) {
                builder.include(item.getPosition());
            }

            // Animate camera to the bounds
            try {
                final LatLngBounds bounds = builder.build();
                int width = getResources().getDisplayMetrics().widthPixels;
                // Fits the clustered stops into 85% of the screen height, with padding of 12% of
                // the width. On a 1080x2000 screen that is 1080 by 1700 with 129 px padding.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 1 - (getResources().getDisplayMetrics().heightPixels * 0.15));
                int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        clusterManager.setOnClusterInfoWindowClickListener(
                cluster -> {

                });
        // Looks up the stop's address on click. Returning false lets the map go on to its default
        // handling, which opens the info window that reads this snippet.
        clusterManager.setOnClusterItemClickListener(
                (ClusterManager.OnClusterItemClickListener<MarkerCluster>) marker -> {
                    clusterMarker = marker;
                    clusterMarker.setSnippet(CommonMethods.getAddressFromPosition(clusterMarker.getPosition(), PlaybackActivity2.this));
                    return false;
                });
        clusterManager.setOnClusterItemInfoWindowClickListener(
                (ClusterManager.OnClusterItemInfoWindowClickListener<MarkerCluster>) item -> {
                });
        final MarkerClusterRenderer renderer = new MarkerClusterRenderer(this, mMap, clusterManager);
        clusterManager.setRenderer(renderer);
        clusterManager.cluster();
    }

    private void drawPlaybackPath(LatLngBounds latLngBounds, ArrayList<String> timeStampArray, ArrayList<String> speedArray) {
        // Removes the previous line before a new one is added. The play button calls this method
        // again, and without the removal the lines would stack.
        if (mPlaybackPolyline != null) {
            mPlaybackPolyline.remove();
        }
        // The maximum equals the point count, which is why the seek listener accepts only progress
        // below the size.
        if (mPlaybackPathCoordinates.size() > 0)
            seekBar.setMax(mPlaybackPathCoordinates.size());
        try {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 1 - (getResources().getDisplayMetrics().heightPixels * 0.15));
            int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding);
            mMap.animateCamera(cu, 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                }


                @Override
                public void onCancel() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlaybackPolyline = mMap.addPolyline(new PolylineOptions().addAll(mPlaybackPathCoordinates).color(Color.parseColor("#2929EF"))
                .visible(true).geodesic(true).width(6));
        CommonMethods.addDirectionMarker(mPlaybackPathCoordinates, arrowBitmap, mMap);
        // playbackStarted is true only when the play button triggered this call. In that case the
        // tracker marker is placed at the current index, and the first step is posted.
        if (playbackStarted  && mPlaybackPathCoordinates.size() != 0) {
            if (playbackIndex < mPlaybackPathCoordinates.size()) {
                if (playbackMarker == null)
                    addTrackerMarker(mPlaybackPathCoordinates.get(playbackIndex));
                animationHandler.postDelayed(animationRunnable, 0);
            }
        }

        // The adapter decides the info window content from each marker's title, snippet and tag.
        // When it returns null the map falls back to its default contents and the map toolbar is
        // turned off.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }


            @Override
            public View getInfoContents(Marker marker) {
                LayoutInflater inflater = getLayoutInflater();
                View v = inflater.inflate(R.layout.custom_info_window, null);
                TextView tvLocality = (TextView) v.findViewById(R.id.title);
                TextView tvLat = (TextView) v.findViewById(R.id.snippet1);
                TextView tvLng = (TextView) v.findViewById(R.id.snippet2);
                if (marker.getTitle() != null) {
                    // Direction arrows get no custom view.
                    if (marker.getTitle().equals("Direction")) {
                        tvLat.setVisibility(View.GONE);
                        tvLng.setVisibility(View.GONE);
                        tvLocality.setVisibility(View.GONE);
                        v = null;
                    } else {
                        tvLocality.setText(marker.getTitle());
                        tvLng.setVisibility(View.GONE);
                        if (marker.getSnippet() != null) {
                            tvLat.setGravity(Gravity.CENTER_HORIZONTAL);
                            tvLat.setText(marker.getSnippet());
                            // The start and end markers add the address that was resolved when the
                            // path was built.
                            if (marker.getTitle().equals(getString(R.string.marker_end_location))) {
                                tvLng.setVisibility(View.VISIBLE);
                                tvLng.setText(playbackEndAddress);
                            }
                            if (marker.getTitle().equals(getString(R.string.marker_start_location))) {
                                tvLng.setVisibility(View.VISIBLE);
                                tvLng.setText(playbackStartAddress);
                            }
                        } else {
                            // Stop markers carry no snippet, so they show the address stored by
                            // the last cluster item click, or "n/a" if none has been clicked.
                            if (clusterMarker != null) {
                                tvLat.setText(clusterMarker.getSnippet());
                                tvLat.setGravity(Gravity.CENTER_HORIZONTAL);
                            } else
                                tvLat.setText(getString(R.string.n_a));
                        }
                        // Only the tracker marker has a tag, set during seeking or playback. Its
                        // window shows the time and the distance at the current playbackIndex.
                        if (marker.getTag() != null) {
                            tvLng.setVisibility(View.VISIBLE);
                            tvLat.setText(getString(R.string.time) + ": " + marker.getTag().toString());
                            tvLng.setText("Distance: " + new DecimalFormat("####.## km").format(data.get(playbackIndex).getDistance()));
                        }
                    }
                } else {
                    v = null;
                }

                if (v == null) {
                    mMap.getUiSettings().setMapToolbarEnabled(false);
                } else {
                    mMap.getUiSettings().setMapToolbarEnabled(true);
                }
                return v;
            }
        });
    }

    // Resolves the address line for a position
    class FindAddress implements Callable<String> {
        double latitude;
        double longitude;
        List<Address> addresses;
        Geocoder geocoder;
        String address = "";

        /**
         * The Geocoder uses the device's default locale, so address lines come in that language.
         */
        public FindAddress(double lat, double lng, Context context) {
            latitude = lat;
            longitude = lng;
            geocoder = new Geocoder(context, Locale.getDefault());

        }

        @Override
        public String call() throws Exception {
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return address;
        }
    }

    // Moves the tracker marker one step along the path
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // The index is advanced first. A fresh start places the marker at point 0, and this
            // step moves it to point 1. Reaching the size ends playback through stopAnimation.
            playbackIndex++;
            if (playbackIndex < mPlaybackPathCoordinates.size()) {
                seekBar.setProgress(playbackIndex);
                float angle = 0;
                if (playbackIndex > 0) {
                    // The heading comes from the marker's current position to the next point. A
                    // zero bearing, as between two identical points, falls back to the camera's
                    // bearing.
                    angle = CommonMethods.getAzimuthBearing
                            (playbackMarker.getPosition(), mPlaybackPathCoordinates.get(playbackIndex));
                }
                if (shouldRotateMarker(positionData)) {
                    if (angle == 0) {
                        playbackMarker.setRotation(mMap.getCameraPosition().bearing);
                    } else {
                        playbackMarker.setRotation(angle);
                    }
                } else
                    playbackMarker.setAnchor(0.5f, 1.0f);
                // The tag holds the formatted time shown in the info window. showInfoWindow below
                // refreshes a window that is already open so it shows the new time.
                playbackMarker.setTag(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a"));
                playbackCurrentDistance.setText(new DecimalFormat("#.##").format(data.get(playbackIndex).getDistance()) + " Km");
                playbackDate.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
                playbackTime.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                if (playbackMarker.isInfoWindowShown()) {
                    playbackMarker.showInfoWindow();

                }
                speedText.setText(speedArray.get(playbackIndex));
                // The step duration is taken from the distance of this step and the current speed
                // multipliers, so pressing forward changes the speed from the next step onward.
                final long duration = getAnimationDuration(playbackMarker.getPosition(), mPlaybackPathCoordinates.get(playbackIndex));
                MarkerAnimations.animateMarkerToICS(playbackMarker, mPlaybackPathCoordinates.get(playbackIndex), latLngInterpolator, duration, (animation, state, durationMillis) -> {
                    // The start begins a camera move of the same length to the new point. A zero
                    // duration (two equal points) uses 1000 ms for the camera instead.
                    if (state == MyConstants.ANIMATION_START) {
                        int cameraDuration = (int) duration;
                        if (cameraDuration <= 0)
                            cameraDuration = 1000;
                        try {

                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(mPlaybackPathCoordinates.get(playbackIndex))
                                    .zoom(mMap.getCameraPosition().zoom).build();
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), cameraDuration, new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (state == MyConstants.ANIMATION_END || state == MyConstants.ANIMATION_CANCEL) {
                        // After each step, playback continues while it is started and not paused.
                        // If paused, the step finishes but no next step is posted. If stopped,
                        // everything is reset.
                        if (playbackIndex < mPlaybackPathCoordinates.size()) {
                            if (playbackStarted) {
                                if (!isPaused)
                                    animationHandler.postDelayed(animationRunnable, 0);
                                else {
                                    pauseReplay.setImageResource(R.drawable.ic_play_button);
                                }
                            } else {
                                stopAnimation();
                            }
                        } else {
                            stopAnimation();
                        }
                    }
                });

            } else {
                stopAnimation();
            }
        }
    };


    Handler animationHandler = new Handler();


    /**
     * Returns playback to its initial state: the marker is removed, the index and displays are
     * reset, the speed returns to 1x and the camera is refitted to the whole path. The path, the
     * stop markers and the lists are kept, so play can start again without fetching.
     */
    final void stopAnimation() {
        animationHandler.removeCallbacks(animationRunnable);
        seekBar.setProgress(0);
        if (playbackMarker != null) {
            playbackMarker.remove();
            playbackMarker = null;
        }

        playbackStarted = false;
        playbackIndex = 0;
        isPaused = true;
        playbackCurrentDistance.setText("0 Km");
        playbackTime.setText("");
        playbackDate.setText("");
        speedText.setText("00");
        pauseReplay.setImageResource(R.drawable.ic_play_button);
        forwardSpeed = 0;
        forwardSpeedText.setText("1x");
        try {
            LatLngBounds latLngBounds = playbackBuilder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 1 - (getResources().getDisplayMetrics().heightPixels * 0.15));
            int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding);
            mMap.animateCamera(cu);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Scales the time with the distance to the next point, in metres, across four bands. At 1x: 50
     * m takes 2000 ms, 300 m takes 6000 ms, 800 m takes 6400 ms and 1500 m takes 3000 ms. From
     * 2000 m upward the time is fixed at 3000 ms. The distance is cut to whole metres before
     * multiplying, so 49.7 m gives 49 × 40 = 1960 ms, and zero distance gives 0.
     */
    final long getAnimationDuration(LatLng startPosition, LatLng finalPosition) {
        long duration = 3000;

        Location startLocation = new Location("gps");
        startLocation.setLatitude(startPosition.latitude);
        startLocation.setLongitude(startPosition.longitude);

        Location endLocation = new Location("gps");
        endLocation.setLatitude(finalPosition.latitude);
        endLocation.setLongitude(finalPosition.longitude);
        double distance = startLocation.distanceTo(endLocation);
        if (distance < 100)
            return ((long) distance * multiply1);
        else if (distance < 500)
            return ((long) distance * multiply2);
        else if (distance < 1000)
            return ((long) distance * multiply3);
        else if (distance < 2000)
            return ((long) distance * multiply4);
        else
            return duration;
    }

    private void updateTimerSpeed() {
        // Higher steps lower each band's milliseconds per metre. At step 3, 50 m takes 250 ms
        // instead of 2000 ms. A step outside 0 to 3 leaves the current values unchanged.
        if (forwardSpeed == 0) {
            multiply1 = 40;
            multiply2 = 20;
            multiply3 = 8;
            multiply4 = 2;
        } else if (forwardSpeed == 1) {
            multiply1 = 20;
            multiply2 = 12;
            multiply3 = 6;
            multiply4 = 2;
        } else if (forwardSpeed == 2) {
            multiply1 = 10;
            multiply2 = 5;
            multiply3 = 3;
            multiply4 = 1;
        } else if (forwardSpeed == 3) {
            multiply1 = 5;
            multiply2 = 3;
            multiply3 = 2;
            multiply4 = 1;
        }
    }

    @OnClick(R.id.img_reportForward)
    void onClickForward() {
        // Cycles through 1x, 2x, 3x, 4x and back to 1x.
        if (forwardSpeed == 0) {
            forwardSpeed = 1;
            forwardSpeedText.setText("2x");
        } else if (forwardSpeed == 1) {
            forwardSpeed = 2;
            forwardSpeedText.setText("3x");
        } else if (forwardSpeed == 2) {
            forwardSpeed = 3;
            forwardSpeedText.setText("4x");
        } else if (forwardSpeed == 3) {
            forwardSpeed = 0;
            forwardSpeedText.setText("1x");
        }
        updateTimerSpeed();
    }

    @OnClick(R.id.img_reportPauseReplay)
    public void onClickPlayReport() {
        if (mPlaybackPathCoordinates == null || mPlaybackPathCoordinates.size() == 0) {
            Toast.makeText(this, getString(R.string.no_path_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts an address lookup for the current point on the pool before playback begins or
        // toggles.
        if (playbackIndex < mPlaybackPathCoordinates.size()) {
            LatLng latLng = mPlaybackPathCoordinates.get(playbackIndex);
            service.submit(new FindAddress(latLng.latitude, latLng.longitude, PlaybackActivity2.this));
        }
        // The first press draws the path again and starts the animation from playbackIndex. After
        // a seek that index is the chosen point, not 0. Later presses only toggle pause.
        if (!playbackStarted) {
            if (mPlaybackPathCoordinates.size() > 0) {
                playbackStarted = true;
                isPaused = false;
                pauseReplay.setImageResource(R.drawable.ic_pause_button);
                drawPlaybackPath(playbackBuilder.build(), timeStampArray, speedArray);
            }
        } else {
            if (isPaused) {
                playBackAddress.setVisibility(View.GONE);
                pauseReplay.setImageResource(R.drawable.ic_pause_button);
                // Resuming posts the next step at once. Pausing removes a pending post, while a
                // marker animation already running finishes its step and then sees isPaused.
                animationHandler.postDelayed(animationRunnable, 0);
                isPaused = false;

            } else {
                pauseReplay.setImageResource(R.drawable.ic_play_button);
                animationHandler.removeCallbacks(animationRunnable);
                isPaused = true;
            }

        }
    }

}
