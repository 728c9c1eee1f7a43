/*
 * Shows a tracker's recorded route for the selected dates and replays it on a map. onCreate reads
 * the device, time window and dates from the intent and fetches path positions, one request per
 * day chained through a Handler, appending each response to data. Once the last day answers and
 * the map is ready, updateUiForPlayback builds coordinate, timestamp and speed lists, detects
 * stops, places start, end and stop markers and draws the route. Play, pause, the forward-speed
 * button and the seek bar then steer AnimationRunnable through shared fields such as
 * playbackIndex, start, isPaused and the multiply values.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.GetMarkerIcon;
import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerCluster;
import app.vnp.helper.MarkerClusterRenderer;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.TrackerData;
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

public class PlaybackActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.text_playbackVehicleName)
    TextView playbackName;
    @BindView(R.id.text_playbackCurentDistance)
    TextView playbackCurrentDistance;
    @BindView(R.id.text_playbackTotalDistance)
    TextView playbackTotalDistance;
    @BindView(R.id.text_playbackStopCount)
    TextView playbackStopCount;
    @BindView(R.id.text_playbackCurrentDate)
    TextView playbackDate;
    @BindView(R.id.text_playbackCurrentTime)
    TextView playbackTime;
    @BindView(R.id.layout_playbackMain)
    LinearLayout playbackLayout;
    @BindView(R.id.img_reportPauseReplay)
    AppCompatImageView pauseReplay;
    @BindView(R.id.text_reportForwardSpeed)
    TextView forwardSpeedText;
    @BindView(R.id.text_reportSpeedText)
    TextView speedText;
    @BindView(R.id.seekbar_report)
    SeekBar seekBar;
    @BindView(R.id.playBackAddress)
    TextView playBackAddress;

    /**
     * Null until onMapReady; updateUiForPlayback defers itself through pendingPlaybackUi while
     * this is unset.
     */
    GoogleMap mMap;

    /**
     * Shared with AnimationRunnable, which passes it to the marker animation on every step.
     */
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    /**
     * Pool of six threads that receives the address lookups submitted on play clicks.
     */
    ExecutorService service;
    /**
     * mPlaybackPathCoordinates, timeStampArray, speedArray and data are filled in the same order,
     * so one playbackIndex selects the same point in each of them.
     */
    ArrayList<LatLng> mPlaybackPathCoordinates;
    ArrayList<String> timeStampArray;
    ArrayList<String> speedArray;
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    TrackerData trackerData;
    private MarkerCluster clusterMarker;
    private ClusterManager<MarkerCluster> clusterManager;
    /**
     * The moving marker; null until a run starts or the seek bar is used, and removed and nulled
     * again by stopAnimation.
     */
    Marker playbackMarker;
    /**
     * Index of the point the marker is on or heading to; AnimationRunnable increments it, the seek
     * bar sets it and stopAnimation and a new load reset it to 0.
     */
    int playbackIndex = 0;
    private int forwardSpeed = 0;
    private Bitmap arrowBitmap;
    private Polyline mPlaybackPolyline;
    /**
     * Whether a playback run has begun; with isPaused it gives three states for the play button:
     * not started, playing and paused.
     */
    boolean start = false;
    private String playbackStartAddress = "";
    private String playbackEndAddress = "";
    private String startTime = "00:00";
    private String endTime = "23:59";
    LatLngBounds.Builder playbackBuilder;
    private int deviceId;
    boolean isPaused = false;
    /**
     * Duration factors per metre for the four step-length bands of getAnimationDuration; these
     * defaults equal the 1x row of updateTimerSpeed.
     */
    int multiply1 = 40;
    int multiply2 = 20;
    int multiply3 = 8;
    int multiply4 = 2;

    private ProgressDialog pd;
    private SessionManager mSessionManager;
    private ArrayList<CalendarDay> mSelectedDateRange;
    /**
     * Sent as fwd_variable with every request and replaced by each response's value; the last
     * value received is shown as the total distance in km.
     */
    double fwdVariable = 0;
    List<PathPositionsPojo> data;
    /**
     * Position in mSelectedDateRange of the next day to fetch when several dates are selected.
     */
    private int counter = 0;
    private Handler handler = new Handler();
    /**
     * Set when path data is ready before the map; onMapReady then runs updateUiForPlayback.
     */
    private boolean pendingPlaybackUi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);
        mSelectedDateRange = new ArrayList<>();

        // The time extras are used as HH:mm texts, since ':00' is appended to them to fit the
        // yyyy-MM-dd HH:mm:ss pattern.
        deviceId = getIntent().getIntExtra("deviceId", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        mSelectedDateRange = getIntent().getParcelableArrayListExtra("dates");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        service = Executors.newFixedThreadPool(6);
        Drawable directionDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_map_report_arrow);
        arrowBitmap = app.vnp.CommonMethods.convertDrawableToBitmap(directionDrawable);
        // May be null when no record exists for deviceId; addTrackerMarker then creates no marker.
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        pd = new ProgressDialog(this);
        timeStampArray = new ArrayList<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        data = new ArrayList<>();


        // Starts the fetch before the listener is set; results arrive through callbacks and reach
        // the map in updateUiForPlayback.
        checkPlaybackDates();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the seek bar jumps the marker to the chosen point without the step
                // animation and leaves playback paused there.
                if (mPlaybackPathCoordinates != null && mPlaybackPathCoordinates.size() != 0) {
                    int progress = seekBar.getProgress();
                    // Progress 0 and progress equal to the list size, which setMax allows, are
                    // ignored, so the bar reaches only indexes 1 to size − 1.
                    if (progress > 0 && progress < mPlaybackPathCoordinates.size()) {
                        playbackIndex = progress;

                        if (playbackMarker == null) {
                            addTrackerMarker(mPlaybackPathCoordinates.get(playbackIndex));
                        }

                        playbackMarker.setTag(timeStampArray.get(playbackIndex));
                        playbackDate.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
                        playbackTime.setText(CommonMethods.convertChinaTime(timeStampArray.get(playbackIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                        playbackCurrentDistance.setText(new DecimalFormat("#.##").format(data.get(playbackIndex).getDistance()) + " Km");
                        if (playbackMarker.isInfoWindowShown()) {
                            playbackMarker.showInfoWindow();
                        }
                        // The heading is measured from the old marker position to the new point
                        // before setPosition moves it; a zero result leaves rotation and anchor
                        // unchanged.
                        float bearingAngle = CommonMethods.getAzimuthBearing(playbackMarker.getPosition(), mPlaybackPathCoordinates.get(playbackIndex));
                        if (bearingAngle != 0.0f) {
                            if (shouldRotateMarker(trackerData)) {
                                playbackMarker.setRotation(bearingAngle);
                            } else {
                                playbackMarker.setAnchor(0.5f, 1);
                            }
                        }

                        playbackMarker.setPosition(mPlaybackPathCoordinates.get(playbackIndex));
                        CameraPosition.Builder cameraPosition = new CameraPosition
                                .Builder()
                                .target(mPlaybackPathCoordinates.get(playbackIndex))
                                .zoom(mMap.getCameraPosition().zoom);
                        try {
                            // A 200 ms pan that keeps the current zoom and only recentres on the
                            // chosen point.
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()), 200, new GoogleMap.CancelableCallback() {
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
                        // Cancelling any posted step and setting isPaused makes the next play
                        // click resume from this index instead of restarting.
                        animationHandler.removeCallbacks(animationRunnable);
                        pauseReplay.setImageResource(R.drawable.ic_play_button);
                        isPaused = true;
                    }
                }
            }
        });
    }


    /**
     * Returns false for vehicle types 3, 5, 6 and 10 and for the watch protocol; those markers are
     * re-anchored at their bottom centre instead of being turned. trackerData and its protocol
     * must be non-null.
     */
    final boolean shouldRotateMarker(TrackerData trackerData) {
        return !(trackerData.getVehicleType() == 3 || trackerData.getVehicleType() == 5 ||
                trackerData.getVehicleType() == 6 || trackerData.getVehicleType() == 10 || trackerData.getProtocol().equals("watch"));
    }

    /**
     * Creates the flat moving marker with the tracker's icon and name, centred on the point; with
     * no tracker record it returns and playbackMarker keeps its old value.
     */
    private void addTrackerMarker(LatLng latLng) {
        if (trackerData == null) return;

        Bitmap bitmap = new GetMarkerIcon(this).getMarkerIcon(trackerData, false);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .rotation(90)
                .title(trackerData.getName())
                .anchor(0.5f, 0.5f)
                .zIndex(1)
                .flat(true);
        playbackMarker = mMap.addMarker(markerOptions);
    }


    /**
     * Map and data can arrive in either order; this finishes a display that was deferred because
     * the data came first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (pendingPlaybackUi) {
            pendingPlaybackUi = false;
            updateUiForPlayback(data);
        }
    }

    /**
     * Setting counter to the list size makes any still-posted date runnable end at once, and
     * isPaused stops a finishing marker animation from posting another step.
     */
    @Override
    protected void onDestroy() {
        isPaused = true;
        counter = mSelectedDateRange.size();
        handler.removeCallbacks(runnable);
        animationHandler.removeCallbacks(animationRunnable);
        hideProgress();
        super.onDestroy();
    }

    /**
     * One selected date uses the session's from and to dates with the chosen times as a single
     * request marked last; several dates go through runnable with one request per day.
     */
    private void checkPlaybackDates() {
        if (mSelectedDateRange.size() == 1) {
            String date1 = mSessionManager.getSelectedDateFrom();
            String date2 = mSessionManager.getSelectedDateTo();

            // With startTime 08:30 this yields '<from date> 08:30:00', matching the pattern given
            // to convertDateISTToUTC.
            String from = date1 + " " + startTime + ":00";
            String to = date2 + " " + endTime + ":00";

            String start = CommonMethods.convertDateISTToUTC(from, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String end = CommonMethods.convertDateISTToUTC(to, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            showProgress(getString(R.string.fetching_playback_path_data_it_may_take_a_few_minutes));
            getPlaybackPath(start, end, true);
        } else {
            showProgress(getString(R.string.fetching_playback_path_data_it_may_take_a_few_minutes));
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Fetches one day per run; the next run is posted only from the answer to this day's request,
     * so the requests run one after another and append to data in date order.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (counter < mSelectedDateRange.size()) {
                CalendarDay currentDate = mSelectedDateRange.get(counter);
                String dateString = CommonMethods.convertDate(currentDate.getDate().getTime(), "yyyy-MM-dd", false);
                String dateString2 = CommonMethods.convertDate(currentDate.getDate().getTime(), "yyyy-MM-dd", false);

                String startDate;
                String endDate;
                boolean isLastDate = false;
                // The first day starts at startTime and later days at 00:00:00; all end at
                // 23:59:00 except the last, which ends at endTime. With three days, 08:00 and
                // 18:30 the windows are 08:00:00–23:59:00, 00:00:00–23:59:00 and
                // 00:00:00–18:30:00.
                if (counter == 0) {
                    startDate = dateString + " " + startTime + ":00";
                    endDate = dateString2 + " 23:59:00";
                } else {
                    startDate = dateString + " 00:00:00";
                    endDate = dateString2 + " 23:59:00";
                }

                if (counter == mSelectedDateRange.size() - 1) {
                    isLastDate = true;
                    endDate = dateString2 + " " + endTime + ":00";
                }
                String start = CommonMethods.convertDateISTToUTC(startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String end = CommonMethods.convertDateISTToUTC(endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // counter rises before the request, so the repost from its callback fetches the
                // following day.
                counter++;
                getPlaybackPath(start, end, isLastDate);
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * Shows the blocking dialog only if it is not already up; a second call keeps the first
     * message.
     */
    private void showProgress(String msg) {
        if (pd != null) {
            if (!pd.isShowing()) {
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage(msg);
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

    /**
     * Sends one time window for deviceId with a zero timezone offset and the current fwdVariable;
     * success moves on to the next day or to the display, failure goes through
     * handlePlaybackRequestFailure.
     */
    private void getPlaybackPath(String start, String end, boolean isLastDate) {
        HashMap<String, Object> attributes = new HashMap<>();
        HashMap<String, Object> playbackDataMap = new HashMap<>();
        playbackDataMap.put("start", start);
        playbackDataMap.put("end", end);
        playbackDataMap.put("timezone_offset", "0");
        playbackDataMap.put("inputs", attributes);
        playbackDataMap.put("device_ids", deviceId);
        playbackDataMap.put("fwd_variable", fwdVariable);

        RcRequestManager.getInstance().getPathPositions(playbackDataMap, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<ResponseModel<List<PathPositionsPojo>>>() {
            @Override
            public void onSuccess(ResponseModel<List<PathPositionsPojo>> responseModel) {
                MainActivity.isPlaybackVisible = true;
                // Each day's points are appended after the earlier days' points, so data keeps the
                // order of the requests.
                data.addAll(responseModel.getData());

                // A missing or empty value keeps the previous fwdVariable.
                if (responseModel.getFwdVariable() != null && !responseModel.getFwdVariable().isEmpty()) {
                    fwdVariable = Double.parseDouble(responseModel.getFwdVariable());
                }

                if (isLastDate) {
                    handler.removeCallbacks(runnable);
                    // Passes the shared data list, which by now holds the points of every day that
                    // answered.
                    updateUiForPlayback(data);
                } else {
                    handler.postDelayed(runnable, 0);
                }

            }

            @Override
            public void onFailure(int i) {
                handlePlaybackRequestFailure(isLastDate);

            }

            @Override
            public void onTokenRefresh(String jwToken) {

                // The literal unauthorized_user marks a failed refresh; any other value is saved
                // as the new token and the same request is sent again with this same callback.
                if (jwToken.equals("unauthorized_user")) {
                    Log.d("Token", "Failure");
                    handlePlaybackRequestFailure(isLastDate);
                } else {
                    Log.d("Token", "Success");
                    mSessionManager.saveJwToken(jwToken);
                    RcRequestManager.getInstance().getPathPositions(playbackDataMap, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                }
            }
        });
    }

    /**
     * A failed day before the last is skipped and the chain continues; after the last day whatever
     * was collected is shown, or a toast appears when nothing came back.
     */
    private void handlePlaybackRequestFailure(boolean isLastDate) {
        if (isLastDate) {
            handler.removeCallbacks(runnable);
            hideProgress();
            if (data.size() > 0) {
                updateUiForPlayback(data);
            } else {
                Toast.makeText(PlaybackActivity.this, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                MainActivity.isPlaybackVisible = false;
            }

        } else {
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Without the map the call is only recorded in pendingPlaybackUi and repeated by onMapReady.
     */
    private void updateUiForPlayback(List<PathPositionsPojo> data) {
        if (mMap == null) {
            pendingPlaybackUi = true;
            return;
        }

        if (data.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_path_available), Toast.LENGTH_SHORT).show();
            hideProgress();
            return;
        }


        seekBar.setProgress(0);
        forwardSpeed = 0;
        forwardSpeedText.setText("1x");
        pauseReplay.setImageResource(R.drawable.ic_play_button);
        playbackLayout.setVisibility(View.VISIBLE);
        playbackStopCount.setVisibility(View.VISIBLE);

        // Clearing the map and resetting the lists, index and start flag makes a repeated call
        // rebuild everything from data alone.
        mMap.clear();
        speedText.setText("0");
        mPlaybackPathCoordinates = new ArrayList<>();

        // This local record shadows the field and must be non-null, since its name is read at
        // once.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        playbackName.setText(trackerData.getName());
        start = false;
        playbackIndex = 0;
        forwardSpeed = 0;
        timeStampArray = new ArrayList<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        reportStopsMarkerPojoArrayList = new ArrayList<>();

        // The session value is multiplied by 60 to give seconds; 5 becomes 300, compared below
        // with the time spent at one position.
        long stopDuration = Long.parseLong(mSessionManager.getStopDurationReport()) * 60;
        Location previousLocation = null;
        long prevTime = 0;
        long presentTime = 0;
        LatLng prevPosition = null;

        for (int i = 0; i < data.size(); i++) {
            Location currentLocation = new Location(LocationManager.GPS_PROVIDER);
            PathPositionsPojo pathPositionsPojo = data.get(i);
            LatLng latLng = new LatLng(pathPositionsPojo.getLatitude(), pathPositionsPojo.getLongitude());
            currentLocation.setLatitude(latLng.latitude);
            currentLocation.setLongitude(latLng.longitude);
            mPlaybackPathCoordinates.add(latLng);

            String ignition = pathPositionsPojo.getIgnition();
            if (ignition != null) {
                boolean ign = ignition.equals("true");
            }

            double speed = CommonMethods.convertKnotsToKmph(pathPositionsPojo.getSpeed());
            speedArray.add(Math.round(pathPositionsPojo.getSpeed()) + "");
            playbackBuilder.include(latLng);

            String fixtime = CommonMethods.convertChinaTime(pathPositionsPojo.getFixtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a");
            // The raw fixtime text is stored; it is converted for display only when a point is
            // shown.
            timeStampArray.add(pathPositionsPojo.getFixtime());

            // The first point gets a green start marker and the last a red end marker, each with
            // the formatted time as snippet; a single-point path gets both on the same spot.
            if (i == 0) {
                mMap.addMarker(new MarkerOptions().draggable(false).position(latLng).title(getString(R.string.marker_start_location))
                        .snippet(fixtime).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                playbackStartAddress = CommonMethods.getAddressFromPosition(latLng, PlaybackActivity.this);
            }
            if (i == data.size() - 1) {
                mMap.addMarker(new MarkerOptions().draggable(false).position(latLng).title(getString(R.string.marker_end_location))
                        .snippet(fixtime).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                playbackEndAddress = CommonMethods.getAddressFromPosition(latLng, PlaybackActivity.this);
            }


            // The first point seeds the previous time, location and position, so its distance to
            // itself is zero and it never records a stop.
            if (previousLocation == null) {
                prevTime = CommonMethods.getUnix(pathPositionsPojo.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                previousLocation = currentLocation;
                prevPosition = latLng;
            }

            double distance = currentLocation.distanceTo(previousLocation);

            // a standstill longer than the stop duration before moving on counts as a stop
            if (distance > 0) {
                // prevTime changes only when the position changes, so it holds the arrival time at
                // the current spot, and the division by 1000 takes getUnix values as milliseconds.
                // With a 300 s limit, arriving at 10:00 and next moving at 10:12 gives 720 s, and
                // a stop is recorded at the last stationary position titled with both times.
                presentTime = CommonMethods.getUnix(pathPositionsPojo.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                long timeDiffInSeconds = (presentTime - prevTime) / 1000;
                String presentTimeText = CommonMethods.convertDate(presentTime, "MMM dd, yyyy '@' hh:mm a", false);
                String prevTimeText = CommonMethods.convertDate(prevTime, "MMM dd, yyyy '@' hh:mm a", false);
                String titleData = prevTimeText + " - " + presentTimeText;
                if (timeDiffInSeconds > stopDuration) {
                    ReportStopsMarkerPojo reportStopsMarkerPojo = new ReportStopsMarkerPojo(prevPosition, timeDiffInSeconds, 0, titleData);
                    reportStopsMarkerPojoArrayList.add(reportStopsMarkerPojo);
                }
                prevTime = CommonMethods.getUnix(pathPositionsPojo.getFixtime(), "yyyy-MM-dd HH:mm:ss");
            }

            // prevPosition ends each pass as the point just before a move, which is where a
            // detected stop is placed.
            previousLocation = currentLocation;
            prevPosition = latLng;
        }

        // The total comes from the server's fwdVariable, not from the points, shown with at most
        // one decimal.
        playbackTotalDistance.setText(new DecimalFormat("#.#").format(fwdVariable) + " Km");

        playbackStopCount.setText(getString(R.string.no_of_stops) + reportStopsMarkerPojoArrayList.size());
        // Stop markers are drawn before drawPlaybackPath, whose info window adapter then replaces
        // the one set here for the cluster manager.
        drawIdleTimeMarkerOnMap(reportStopsMarkerPojoArrayList);
        hideProgress();
        drawPlaybackPath(playbackBuilder.build(), timeStampArray, speedArray);
    }

    /**
     * Puts one clustered marker per detected stop and routes the map's camera, marker and info
     * window events through a new ClusterManager.
     */
    private void drawIdleTimeMarkerOnMap(ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList) {
        if (mMap == null) return;
        clusterManager = new ClusterManager<>(this, mMap);


        for (ReportStopsMarkerPojo reportStopsMarkerPojo : reportStopsMarkerPojoArrayList) {
            String timeDiff = reportStopsMarkerPojo.getTimeGapInSeconds() + " secs";
            long minutes = 0;
            // Gaps of 60 s or less stay in seconds; longer ones become hours and leftover minutes,
            // e.g. 3720 s gives '1 hr 2 mins' and 125 s gives '2 mins', while minutes keeps the
            // whole count (62 or 2).
            if (reportStopsMarkerPojo.getTimeGapInSeconds() > 60) {
                minutes = TimeUnit.SECONDS.toMinutes(reportStopsMarkerPojo.getTimeGapInSeconds());
                long hours = TimeUnit.SECONDS.toHours(reportStopsMarkerPojo.getTimeGapInSeconds());
                long remainingMinutes = TimeUnit.SECONDS.toMinutes(reportStopsMarkerPojo.getTimeGapInSeconds()) - TimeUnit.HOURS.toMinutes(hours);
                if (remainingMinutes == 1) {
                    timeDiff = remainingMinutes + " min";
                } else {
                    timeDiff = remainingMinutes + " mins";
                }
                if (hours > 0) {
                    if (hours == 1) {
                        timeDiff = hours + " hr " + timeDiff;
                    } else {
                        timeDiff = hours + " hrs " + timeDiff;
                    }
                }

            }
            // The duration text is drawn onto the idle icon, so each stop marker carries its own
            // label.
            Bitmap bitmap = CommonMethods.makeBitmap(PlaybackActivity.this, timeDiff, app.vnp.CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(this, R.drawable.ic_idle_marker_report)));
            MarkerCluster markerCluster = new MarkerCluster(reportStopsMarkerPojo.getLatLng(), bitmap, minutes, reportStopsMarkerPojo.getTitle());
            clusterManager.addItem(markerCluster);
        }

        // The cluster manager takes these events so it can recluster on camera idle and dispatch
        // the click listeners set below.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        mMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
        mMap.setOnInfoWindowClickListener(clusterManager);

        // Zooms to the bounds of a tapped cluster's items with the same 85% height and 12% padding
        // as the route view; returning true marks the click as handled.
        clusterManager.setOnClusterClickListener(cluster -> {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (MarkerCluster item : cluster.getItems()) {
                bounds.include(item.getPosition());
            }
            try {
                LatLngBounds latLngBounds = bounds.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15)), (int) (getResources().getDisplayMetrics().widthPixels * 0.12)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        clusterManager.setOnClusterInfoWindowClickListener(cluster -> {

        });

        // Remembers the tapped stop and stores its looked-up address as its snippet, which the
        // info window adapter later reads through clusterMarker; returning false leaves the click
        // unhandled.
        clusterManager.setOnClusterItemClickListener(clusterItem -> {
            clusterMarker = clusterItem;
            clusterMarker.setSnippet(CommonMethods.getAddressFromPosition(clusterMarker.getPosition(), this));
            return false;
        });

        clusterManager.setOnClusterItemInfoWindowClickListener(clusterItem -> {

        });

        // The custom renderer is set before cluster(), so the first render already uses it.
        MarkerClusterRenderer markerClusterRenderer = new MarkerClusterRenderer(this, mMap, clusterManager);
        clusterManager.setRenderer(markerClusterRenderer);
        clusterManager.cluster();
    }

    /**
     * Removes the old polyline, sizes the seek bar, fits the camera to the route, adds the
     * polyline and direction arrows and, when start is set, places the moving marker and posts the
     * first step. It then installs the info window adapter used by all markers.
     */
    private void drawPlaybackPath(LatLngBounds playbackBuilder, ArrayList<String> timeStampArray, ArrayList<String> speedArray) {
        if (mPlaybackPolyline != null) {
            mPlaybackPolyline.remove();
        }

        if (mPlaybackPathCoordinates.size() > 0) {

            // Max equals the point count although indexes end at size − 1; the seek bar handler
            // ignores that top value.
            seekBar.setMax(mPlaybackPathCoordinates.size());
        }

        try {
            // The bounds are fitted into the screen width and 85% of its height with 12% of the
            // width as padding; on a 1080 × 2340 screen that is 1080 × 1989 with 129 px padding.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
            int padding = (int) (width * 0.12);
            CameraUpdate bounds = CameraUpdateFactory.newLatLngBounds(playbackBuilder, width, height, padding);
            mMap.animateCamera(bounds, 2000, new GoogleMap.CancelableCallback() {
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

        // The polyline joins every point in list order as geodesic segments.
        mPlaybackPolyline = mMap.addPolyline(new PolylineOptions()
                .addAll(mPlaybackPathCoordinates)
                .color(Color.parseColor("#2929EF"))
                .visible(true)
                .geodesic(true)
                .width(6));

        CommonMethods.addDirectionMarker(mPlaybackPathCoordinates, arrowBitmap, mMap);

        // Only a started run adds the marker at playbackIndex and posts AnimationRunnable; a fresh
        // load leaves start false and waits for the play button.
        if (start) {
            TrackerData device = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
            // Returning here also skips installing the info window adapter below.
            if (device == null) return;
            if (mPlaybackPathCoordinates.size() != 0 && playbackIndex < mPlaybackPathCoordinates.size()) {
                if (playbackMarker == null) {
                    addTrackerMarker(mPlaybackPathCoordinates.get(playbackIndex));
                }

                animationHandler.postDelayed(animationRunnable, 0);

            }
        }


        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View infoView = null;
                View myContentView = getLayoutInflater().inflate(
                        R.layout.custom_info_window, null);
                TextView tvTitle = myContentView.findViewById(R.id.title);
                TextView tvSnippetOne = myContentView.findViewById(R.id.snippet1);
                TextView tvSnippetTwo = myContentView.findViewById(R.id.snippet2);

                if (marker.getTitle() != null) {

                    // Markers titled Direction get no content: infoView stays null.
                    if (marker.getTitle().equals("Direction")) {
                        tvSnippetOne.setVisibility(View.GONE);
                        tvSnippetTwo.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.GONE);

                    } else {
                        tvTitle.setText(marker.getTitle());

                        tvSnippetTwo.setVisibility(View.GONE);
                        if (marker.getSnippet() != null) {
                            tvSnippetOne.setGravity(Gravity.CENTER_HORIZONTAL);
                            tvSnippetOne.setText(marker.getSnippet());
                            // Start and end markers add the address looked up while the route was
                            // built, below their time snippet.
                            if (marker.getTitle().equals(getString(R.string.marker_end_location))) {
                                tvSnippetTwo.setVisibility(View.VISIBLE);
                                tvSnippetTwo.setText(playbackEndAddress);
                            }

                            if (marker.getTitle().equals(getString(R.string.marker_start_location))) {
                                tvSnippetTwo.setVisibility(View.VISIBLE);
                                tvSnippetTwo.setText(playbackStartAddress);
                            }
                        } else {

                            // A titled marker without a snippet shows the address of the last
                            // tapped stop, or n_a before any tap.
                            if (clusterMarker != null) {
                                tvSnippetOne.setText(clusterMarker.getSnippet());
                                tvSnippetOne.setGravity(Gravity.CENTER_HORIZONTAL);
                            } else {
                                tvSnippetOne.setText(getString(R.string.n_a));
                            }

                        }


                        // A tagged marker, such as the moving one, shows its tag time and the
                        // distance of the point at playbackIndex, replacing the snippet text set
                        // above.
                        if (marker.getTag() != null) {
                            tvSnippetTwo.setVisibility(View.VISIBLE);
                            tvSnippetOne.setText(getString(R.string.time) + ": " + marker.getTag().toString());
                            tvSnippetTwo.setText("Distance: " + new DecimalFormat("####.## km").format(data.get(playbackIndex).getDistance()));

                        }


                        infoView = myContentView;
                    }

                }

                // The map toolbar is enabled only when this call returns content.
                if (infoView == null) {
                    mMap.getUiSettings().setMapToolbarEnabled(false);
                } else {
                    mMap.getUiSettings().setMapToolbarEnabled(true);
                }
                return infoView;
            }
        });

    }

    /**
     * AnimationRunnable gets this activity and is posted on animationHandler, a Handler apart from
     * the one for date fetches, so removing callbacks on one leaves the other untouched.
     */
    Runnable animationRunnable = new AnimationRunnable(this);
    Handler animationHandler = new Handler();


    /**
     * Ends playback, removes the moving marker, resets index, texts and speed to their starting
     * values and zooms back to the whole route; the catch also covers build() on a builder with no
     * points.
     */
    final void stopAnimation() {
        animationHandler.removeCallbacks(animationRunnable);
        seekBar.setProgress(0);
        if (playbackMarker != null) {
            playbackMarker.remove();
            playbackMarker = null;
        }
        start = false;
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
            int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
            int padding = (int) (width * 0.12);
            CameraUpdate bounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding);
            mMap.animateCamera(bounds);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Higher speed levels shorten every band; a 250 m step takes 5000, 3000, 1250 or 750 ms from
     * 1x to 4x.
     */
    private void updateTimerSpeed() {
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

    /**
     * Cycles 1x → 2x → 3x → 4x → 1x; the new multipliers apply from the next step, since
     * getAnimationDuration reads them on each step.
     */
    @OnClick(R.id.img_reportForwardSpeed)
    void onClickForward() {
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

    /**
     * The duration in ms grows with distance in bands below 100 m, 500 m, 1000 m and 2000 m, each
     * with its own multiplier; 2000 m or more always takes 3000 ms. The cast applies to the
     * distance before multiplying, so 99.7 m at 1x gives 99 × 40 = 3960 ms.
     */
    final long getAnimationDuration(LatLng latLng1, LatLng latLng2) {
        Location startingLocation = new Location(LocationManager.GPS_PROVIDER);
        startingLocation.setLatitude(latLng1.latitude);
        startingLocation.setLongitude(latLng1.longitude);
        Location endingLocation = new Location(LocationManager.GPS_PROVIDER);
        endingLocation.setLatitude(latLng2.latitude);
        endingLocation.setLongitude(latLng2.longitude);
        double distance = startingLocation.distanceTo(endingLocation);
        double a = 500;
        long duration = 3000;

        if (distance < 100) {
            duration = (long) distance * multiply1;
        } else if (distance < a) {
            duration = (long) distance * multiply2;
        } else if (distance < a * 2) {
            duration = (long) distance * multiply3;
        } else if (distance < a * 4) {
            duration = (long) distance * multiply4;
        }
        return duration;

    }

    /**
     * Not started begins a run by redrawing the path with start set; paused resumes by posting the
     * next step; playing pauses by removing the posted step. With a path present, each click also
     * submits an address lookup for the current point.
     */
    @OnClick(R.id.img_reportPauseReplay)
    public void onClickPlayReport() {

        if (mPlaybackPathCoordinates != null && mPlaybackPathCoordinates.size() != 0) {

            if (playbackIndex < mPlaybackPathCoordinates.size()) {
                LatLng position = mPlaybackPathCoordinates.get(playbackIndex);
                service.submit(new FindAddress(position.latitude, position.longitude, PlaybackActivity.this));
            }

            if (!start) {
                if (mPlaybackPathCoordinates.size() > 0) {
                    start = true;
                    isPaused = false;
                    pauseReplay.setImageResource(R.drawable.ic_pause_button);
                    drawPlaybackPath(playbackBuilder.build(), timeStampArray, speedArray);
                }
            } else if (isPaused) {
                playBackAddress.setVisibility(View.GONE);
                pauseReplay.setImageResource(R.drawable.ic_pause_button);
                animationHandler.postDelayed(animationRunnable, 0);
                isPaused = false;
            } else {
                pauseReplay.setImageResource(R.drawable.ic_play_button);
                animationHandler.removeCallbacks(animationRunnable);
                isPaused = true;
            }
        } else {
            Toast.makeText(PlaybackActivity.this, getString(R.string.no_path_available), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reverse-geocodes one point on a pool thread and returns its first address line.
     */
    class FindAddress implements Callable<String> {
        double latitude;
        double longitude;
        List<Address> addresses;
        Geocoder geocoder;
        String address = "";

        public FindAddress(double latitude, double longitude, Context context) {
            this.latitude = latitude;
            this.longitude = longitude;
            geocoder = new Geocoder(context, Locale.getDefault());
        }

        /**
         * Returns the empty initial address when no result comes back or the lookup throws an
         * IOException.
         */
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


}
