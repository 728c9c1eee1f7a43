/*
 * Shows one tracker's report on a map and replays its route. With reportType 0 it only marks a
 * start point taken from the intent. Otherwise onMapReady calls getRoutePath, whose success
 * handler fills the path lists, derives stop markers from long pauses, draws photo markers and
 * asks for geofences; checkGeofence(List) then draws any shapes before totalAnimationCarMovement
 * draws the route, start and end markers and fits the camera. The play button, the seek bar and
 * ReplayStepRunnable share currentIndex and read latLngs, speedList, timeStampArray and pathArray
 * at that index. Replay steps run on animationHandler, and the forward button changes the
 * per-metre multipliers that getAnimationDuration uses for each step.
 */
package app.vnp.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.geofence.GeofencePolyline;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerCluster;
import app.vnp.helper.MarkerClusterRenderer;
import app.vnp.interfaces.CheckGeofenceDelegate;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.TaskCheckGeoFenceTrackerActivity;
import app.vnp.retrofit.ResponseModel;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as map-ready callback, my-location button listener and geofence delegate; the geofence task
 * hands its result to checkGeofence(List).
 */
public class ReportMapActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, CheckGeofenceDelegate {

    /**
     * Request code that settingsResultCallback passes to the location-settings dialog and that
     * onActivityResult matches to react to its answer.
     */
    private static final int REQUEST_LOCATION = 1000;
    @BindView(R.id.seekbar_report)
    SeekBar seekBar;
    /**
     * Index into latLngs of the point being replayed; ReplayStepRunnable raises it, the seek bar
     * sets it, and stopAnimation sets it back to 0.
     */
    int currentIndex;
    FloatingActionButton fabShowHideDirection;
    FloatingActionButton fabShowHideStops;
    FloatingActionButton fabMapType;
    @BindView(R.id.text_reportCurrentDate)
    TextView currentDateText;
    @BindView(R.id.text_reportCurentDistance)
    TextView currentDistanceText;
    @BindView(R.id.text_reportCurrentTime)
    TextView currentTimeText;
    @BindView(R.id.text_reportVehicleName)
    TextView vehicleName;
    @BindView(R.id.img_reportPauseReplay)
    AppCompatImageView pauseReplay;
    /**
     * Spherical interpolation that MarkerAnimations uses to move the replay marker between two
     * points.
     */
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    @BindView(R.id.multiple_actionsReportMap)
    FloatingActionsMenu floatingActionsMenu;
    String endTimeStamp;
    /*Animation declaration*/
    ArrayList<LatLng> latLngs;
    /**
     * One speed string per path point, formatted with no decimals in getRoutePath and shown at
     * currentIndex during replay.
     */
    ArrayList<String> speedList;
    @BindView(R.id.text_reportForwardSpeed)
    TextView forwardSpeedText;
    @BindView(R.id.playBackAddress)
    TextView playBackAddress;
    /**
     * Kept from the first onMapReady call; several drawing methods and the replay step use it
     * without a null check.
     */
    GoogleMap mMap;
    private GoogleApiClient googleApiClient;
    private LocationManager mlocManager;
    /**
     * Taken from the intent; 0 shows only a start point with the replay controls hidden, any other
     * value loads and replays the route.
     */
    private int reportType = 0;
    private Bitmap carOnBitmap, bikeOnBitmap, truckOnBitmap, personalActiveBitmap, stopMarkerBitmap, arrowBitmap;
    private Context mContext;
    /**
     * Stops found in getRoutePath; kept so the stops button can redraw them after they were
     * hidden.
     */
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    private TrackerData trackerData;
    private Geofence geofence;
    private Circle mCircle;
    private Polygon mPolygon;
    private Polyline geofenceLine;
    private Bitmap schoolBusBitmap, trainBitmap, eRickshawBitmap, ambulanceBitmap, tankerBitmap, tractorBitmap, craneBitmap;
    private ProgressDialog progressDialog;
    private SessionManager mSessionManager;
    /**
     * Built anew by each drawIdleTimeMarkerOnMap call and holding the stop markers;
     * drawImageMarkers adds its photo collection to this manager's MarkerManager.
     */
    private ClusterManager<MarkerCluster> clusterManager;
    /**
     * The stop marker tapped last; once its address lookup finishes, the info window adapter shows
     * its snippet for markers that have no snippet of their own.
     */
    private MarkerCluster clusterMarker;
    /**
     * Collects every path point, plus the start point when reportType is 0, so the camera can be
     * fitted to the whole route.
     */
    private LatLngBounds.Builder builder;
    /**
     * Arrow markers along the route, added on the first route draw and shown or hidden by the
     * direction button.
     */
    private ArrayList<Marker> directionMarkerList;
    @BindView(R.id.text_reportSpeedText)
    TextView speedText;
    @BindView(R.id.layout_replayLayout)
    LinearLayout replayLayout;
    @BindView(R.id.text_reportTotalDistance)
    TextView totalDistanceText;
    /**
     * Six-thread pool for the blocking Geocoder lookups, keeping them off the main thread.
     */
    ExecutorService service;
    /**
     * Fix times of the path points as "yyyy-MM-dd HH:mm:ss" strings, read at currentIndex for the
     * date, time and tag text.
     */
    ArrayList<String> timeStampArray;
    /**
     * Path positions as received; the distance at currentIndex fills the distance label and the
     * replay marker's info window.
     */
    ArrayList<PathPositionsPojo> pathArray;
    /**
     * The moving replay marker; null before replay first creates it and after stopAnimation
     * removes it.
     */
    Marker marker;
    /**
     * Set to 1 by the play button so totalAnimationCarMovement starts the replay instead of
     * drawing direction arrows; that method sets it back to 0 when done.
     */
    public int replayClick = 0;
    int deviceId;
    String startTimeStamp;
    /**
     * True from a play tap until stopAnimation; ReplayStepRunnable posts its next step only while
     * it is set.
     */
    boolean start = false;
    /**
     * Handles the location-settings check: on RESOLUTION_REQUIRED it opens the system dialog,
     * whose answer returns to onActivityResult under REQUEST_LOCATION.
     */
    ResultCallback<LocationSettingsResult> settingsResultCallback = new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.d("TAG", "SUCCESS");
                    break;

                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        status.startResolutionForResult((Activity) ReportMapActivity.this.mContext, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
            }
        }
    };
    /* Report map variables*/
    private String startTime = "", endTime = "";
    /**
     * Addresses from the intent, shown on the second line of the start and end markers' info
     * windows.
     */
    private String startAddress = "", endAddress = "";
    /**
     * Replay speed step from 0 to 3, shown as 1x to 4x; updateTimerSpeed turns it into the
     * duration multipliers.
     */
    private int forwardSpeed = 0;
    /**
     * False for vehicle types 3, 5, 6 and 10, whose marker is re-anchored at its bottom centre
     * instead of rotated; set by addTrackerMarker.
     */
    boolean shouldRotate = true;
    /**
     * True while replay is paused; a finishing step then shows the play icon and posts nothing
     * more.
     */
    boolean isPaused = false;
    /*Animation Methods declaration */
    Handler animationHandler = new Handler();
    /**
     * A single runnable instance is posted and removed by reference, so removeCallbacks in pause,
     * seek, back and stop reaches whichever step is waiting. The handler belongs to the thread
     * that built the activity, so steps touch views on the main thread.
     */
    Runnable animationRunnable = new ReplayStepRunnable(this);
    /**
     * Milliseconds per metre of step distance for the bands below 100, 300, 500 and 1000 metres;
     * these are the 1x values that updateTimerSpeed also restores.
     */
    int multiply1 = 40;
    int multiply2 = 20;
    int multiply3 = 8;
    int multiply4 = 2;
    /*Ends Animation */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updated_activity_report_map);
        ButterKnife.bind(this);
        mContext = this;
        mSessionManager = SessionManager.getInstance(this);
        // The lists start empty so the play button and seek bar can test their sizes before any
        // route arrives.
        timeStampArray = new ArrayList<>();
        pathArray = new ArrayList<>();
        // The pool serves only address lookups: the paused-replay address and tapped stop markers.
        service = Executors.newFixedThreadPool(6);
        directionMarkerList = new ArrayList<>();
        reportStopsMarkerPojoArrayList = new ArrayList<>();
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // deviceId selects the tracker record and its path in getRoutePath; both extras default to
        // 0.
        reportType = getIntent().getIntExtra("reportType", 0);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        speedList = new ArrayList<>();
        latLngs = new ArrayList<>();
        builder = new LatLngBounds.Builder();
        speedText.bringToFront();
        // Type 0 is a single-point view, so the replay bar, speed label and map-option menu are
        // hidden.
        if (reportType == 0) {
            replayLayout.setVisibility(View.GONE);
            speedText.setVisibility(View.GONE);
            floatingActionsMenu.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
            speedText.bringToFront();
        }
        // Icons are prepared once here; addTrackerMarker later picks one of them when replay
        // creates its marker.
        readyMarkerBitmaps();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_reportMap);
        // The map arrives in onMapReady, which starts loading the route.
        mapFragment.getMapAsync(this);
        setUpFloatingMenu();
        //Seekbar change
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag before any path is loaded does nothing.
                if (pathArray == null || pathArray.size() < 1) return;
                currentIndex = seekBar.getProgress();
                // Index 0 is skipped because the heading below needs a previous point; an index
                // beyond pathArray is ignored as well.
                if (currentIndex > 0 && pathArray.size() > currentIndex) {

                    // Before the first play or after stopAnimation there is no replay marker, so
                    // one is created at the chosen point.
                    if (marker == null) {
                        addTrackerMarker(latLngs.get(currentIndex));
                    }

                    // The tag feeds the time line of the info window; this format differs from the
                    // one the replay step writes.
                    marker.setTag(CommonMethods.convertChinaTime(timeStampArray.get(currentIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy '@' hh:mm a"));
                    currentDateText.setText(CommonMethods.convertChinaTime(timeStampArray.get(currentIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
                    currentTimeText.setText(CommonMethods.convertChinaTime(timeStampArray.get(currentIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                    currentDistanceText.setText(new DecimalFormat("#.##").format(pathArray.get(currentIndex).getDistance()) + " Km");
                    if (marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                    }
                    // Heading runs from the previous point to this one; a NaN result leaves the
                    // marker's rotation and anchor as they were.
                    float bearing = CommonMethods.getBearing(latLngs.get(currentIndex - 1), latLngs.get(currentIndex));
                    if (!Float.isNaN(bearing)) {
                        if (shouldRotate) {
                            marker.setRotation(bearing);
                        } else {
                            marker.setAnchor(0.5f, 1);
                        }
                    }
                    // Marker and camera both take 200 ms, so the camera arrives at the point
                    // together with the marker.
                    changePositionSmoothly(marker, latLngs.get(currentIndex));
                    CameraPosition.Builder builder = new CameraPosition.Builder().target(latLngs.get(currentIndex)).zoom(mMap.getCameraPosition().zoom);
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), 200, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // The stored speed string is shown unchanged, for example "43".
                    speedText.setText(speedList.get(currentIndex));
                    // A jump pauses replay: the waiting step is removed and isPaused set, so the
                    // next play tap continues from this index, whether or not replay had started.
                    animationHandler.removeCallbacks(animationRunnable);
                    pauseReplay.setImageResource(R.drawable.ic_play_button);
                    isPaused = true;
                }
            }
        });
    }//End onCreate

    /**
     * Builds the three mini buttons for directions, stops and map type. The tag "showing" or
     * "hidden" on each holds its toggle state, and all three stay hidden until the menu expands.
     */
    private void setUpFloatingMenu() {

        fabShowHideDirection = new FloatingActionButton(mContext);
        fabShowHideDirection.setTag("showing");
        fabShowHideDirection.setTitle(getString(R.string.text_hide_directions));
        fabShowHideDirection.setSize(FloatingActionButton.SIZE_MINI);
        fabShowHideDirection.setImageResource(R.drawable.ic_report_map_nav_icon_on);

        fabShowHideStops = new FloatingActionButton(mContext);
        fabShowHideStops.setTag("showing");
        fabShowHideStops.setTitle(getString(R.string.text_hide_stops));
        fabShowHideStops.setSize(FloatingActionButton.SIZE_MINI);
        fabShowHideStops.setImageResource(R.drawable.ic_report_map_stop_icon_on);

        fabMapType = new FloatingActionButton(mContext);
        fabMapType.setTag("showing");
        fabMapType.setTitle(getString(R.string.text_satellite_map));
        fabMapType.setImageResource(R.drawable.ic_map_satellite);
        fabMapType.setSize(FloatingActionButton.SIZE_MINI);


        floatingActionsMenu.addButton(fabShowHideDirection);
        floatingActionsMenu.addButton(fabShowHideStops);
        floatingActionsMenu.addButton(fabMapType);

        fabShowHideDirection.setVisibility(View.GONE);
        fabShowHideStops.setVisibility(View.GONE);
        fabMapType.setVisibility(View.GONE);

        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // The direction and stops buttons appear only when there are markers for them to
                // act on; the map type button always appears.
                if (fabShowHideDirection != null && directionMarkerList.size() > 0) {
                    fabShowHideDirection.setVisibility(View.VISIBLE);
                }
                if (fabShowHideStops != null && reportStopsMarkerPojoArrayList.size() > 0) {
                    fabShowHideStops.setVisibility(View.VISIBLE);
                }
                if (fabMapType != null) {
                    fabMapType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMenuCollapsed() {
                if (fabShowHideDirection != null) {
                    fabShowHideDirection.setVisibility(View.GONE);
                }
                if (fabShowHideStops != null) {
                    fabShowHideStops.setVisibility(View.GONE);
                }
                if (fabMapType != null) {
                    fabMapType.setVisibility(View.GONE);
                }
            }
        });
        fabShowHideDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "showing" means the arrows are visible, so a tap hides them and flips tag,
                // title and icon together; the next tap reverses all of it.
                if (fabShowHideDirection.getTag().equals("showing")) {
                    fabShowHideDirection.setTag("hidden");
                    fabShowHideDirection.setTitle(getString(R.string.text_show_directions));
                    fabShowHideDirection.setImageResource(R.drawable.ic_report_map_nav_icon_off);
                    hideDirectionMarkers();
                } else {
                    fabShowHideDirection.setTag("showing");
                    fabShowHideDirection.setTitle(getString(R.string.text_hide_directions));
                    fabShowHideDirection.setImageResource(R.drawable.ic_report_map_nav_icon_on);
                    showDirectionMarkers();
                }
            }
        });
        fabShowHideStops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding clears the cluster items; showing rebuilds the whole clustering from the
                // stored stops.
                if (fabShowHideStops.getTag().equals("showing")) {
                    fabShowHideStops.setTag("hidden");
                    fabShowHideStops.setTitle(getString(R.string.text_show_stops));
                    fabShowHideStops.setImageResource(R.drawable.ic_report_map_stop_icon_off);
                    hideStopsMarkers();
                } else {
                    fabShowHideStops.setTag("showing");
                    fabShowHideStops.setTitle(getString(R.string.text_hide_stops));
                    fabShowHideStops.setImageResource(R.drawable.ic_report_map_stop_icon_on);
                    showStopsMarkers();
                }
            }
        });
        fabMapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }
                // Hybrid switches to normal; every other type, normal included, switches to
                // hybrid.
                if (mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    fabMapType.setTitle(getString(R.string.text_satellite_map));
                    fabMapType.setImageResource(R.drawable.ic_map_satellite);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    fabMapType.setTitle(getString(R.string.text_normal_map));
                    fabMapType.setImageResource(R.drawable.ic_map_normal);
                }
            }
        });
    }

    /**
     * Cycles 1x, 2x, 3x, 4x and back to 1x. The new multipliers apply from the next step, since
     * the running marker animation already has its duration.
     */
    @OnClick(R.id.img_forward)
    void onClickForward() {
        if (forwardSpeed == 0) {
            forwardSpeed = 1;
            forwardSpeedText.setText("2" + "x");
        } else if (forwardSpeed == 1) {
            forwardSpeed = 2;
            forwardSpeedText.setText("3" + "x");
        } else if (forwardSpeed == 2) {
            forwardSpeed = 3;
            forwardSpeedText.setText("4" + "x");
        } else if (forwardSpeed == 3) {
            forwardSpeed = 0;
            forwardSpeedText.setText("1" + "x");
        }
        updateTimerSpeed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The waiting replay step is removed so it does not run after the activity finishes.
        animationHandler.removeCallbacks(animationRunnable);
    }

    private final NetworkReceiver networkReceiver = new NetworkReceiver();

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so connectivity updates are
        // handled only between those two callbacks.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        // Stores connectivity in SessionManager, which getRoutePath checks before sending a
        // request.
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    //Create bitmap for marker
    private void readyMarkerBitmaps() {

        // Each vehicle icon becomes a bitmap passed through replaceColor with the icon's base
        // colour first; when the session colour code is 0 that same colour is passed again,
        // otherwise the session colour is passed as the second colour.
        Drawable cardrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_car);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            carOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(cardrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            carOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(cardrawable), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable bikedrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_bike);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            bikeOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(bikedrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            bikeOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(bikedrawable), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable truckdrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_truck_new);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            truckOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(truckdrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            truckOnBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(truckdrawable), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        // If building the personal marker throws, the car icon is used for it instead.
        try {
            Drawable markerdrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_marker);
            if (mSessionManager.getOnlineVehicleColorCode() == 0) {
                personalActiveBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(markerdrawable),
                        Color.parseColor("#FF0F9595"), Color.parseColor("#FF0F9595"));
            } else {
                personalActiveBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(markerdrawable),
                        Color.parseColor("#FF0F9595"), mSessionManager.getOnlineVehicleColorCode());
            }
        } catch (Exception e) {
            personalActiveBitmap = carOnBitmap;

        }
        // The stop and arrow icons keep their own colours; drawIdleTimeMarkerOnMap later replaces
        // stopMarkerBitmap with labelled copies.
        stopMarkerBitmap = app.vnp.CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_idle_marker_report));

        arrowBitmap = app.vnp.CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_map_report_arrow));

        // The remaining vehicle types follow the same colour rule.
        Drawable currentBus = AppCompatResources.getDrawable(mContext, R.drawable.ic_school_bus);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            schoolBusBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentBus), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            schoolBusBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentBus), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }


        Drawable currentTrain = AppCompatResources.getDrawable(mContext, R.drawable.ic_train);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            trainBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTrain), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            trainBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTrain), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable currentRickshaw = AppCompatResources.getDrawable(mContext, R.drawable.ic_erickshaw);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            eRickshawBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentRickshaw), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            eRickshawBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentRickshaw), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable currentAmbulance = AppCompatResources.getDrawable(mContext, R.drawable.ic_ambulance);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            ambulanceBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentAmbulance), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            ambulanceBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentAmbulance), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }
        Drawable currentTanker = AppCompatResources.getDrawable(mContext, R.drawable.ic_tanker);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            tankerBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTanker), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            tankerBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTanker), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable currentTractor = AppCompatResources.getDrawable(mContext, R.drawable.ic_tractor);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            tractorBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTractor), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            tractorBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentTractor), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

        Drawable currentCrane = AppCompatResources.getDrawable(mContext, R.drawable.ic_crane);
        if (mSessionManager.getOnlineVehicleColorCode() == 0) {
            craneBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentCrane), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        } else {
            craneBitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(currentCrane), Color.parseColor("#FF0FAF84"),
                    mSessionManager.getOnlineVehicleColorCode());
        }

    }

    @OnClick(R.id.img_reportPauseReplay)
    public void onClickPlayReport() {

        // Three states: not started, playing and paused. Starting needs a loaded route and both
        // timestamps, which totalAnimationCarMovement sets; without them the route is fetched
        // again for the stored window, converted to UTC.
        if (!start) {
            if (latLngs.size() > 0 && startTimeStamp != null && endTimeStamp != null) {
                // replayClick 1 makes totalAnimationCarMovement create the marker if needed and
                // post the first step rather than draw arrows.
                start = true;
                isPaused = false;
                replayClick = 1;
                pauseReplay.setImageResource(R.drawable.ic_pause_button);
                totalAnimationCarMovement(latLngs, startTimeStamp, endTimeStamp, builder, speedList, timeStampArray);
            } else {
                getRoutePath(CommonMethods.convertDateISTToUTC(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), CommonMethods.convertDateISTToUTC(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            }

        } else {
            // Pausing removes any posted step; a marker animation already running still finishes,
            // sees isPaused and posts nothing. The current point's address is then looked up for
            // the address label.
            if (!isPaused) {
                isPaused = true;
                pauseReplay.setImageResource(R.drawable.ic_play_button);
                animationHandler.removeCallbacks(animationRunnable);
                try {
                    LatLng latLng = latLngs.get(currentIndex);
                    FindAddress findAddress = new FindAddress(latLng.latitude, latLng.longitude, this);
                    // The lookup runs on the pool and the label is set on the main thread. A
                    // geocoder or executor failure is only logged and leaves the label unchanged.
                    service.execute(() -> {
                        try {
                            String Address = findAddress.call();
                            runOnUiThread(() -> {
                                playBackAddress.setText("Address :- " + Address);
                                playBackAddress.setVisibility(View.VISIBLE);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Resuming posts a step at once; it moves to the point after currentIndex.
                isPaused = false;
                pauseReplay.setImageResource(R.drawable.ic_pause_button);
                animationHandler.postDelayed(animationRunnable, 0);

            }

        }


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map instance is kept.
        if (mMap == null) {
            mMap = googleMap;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_reportMap);
        if (mapFragment != null) {
            UtilsKtx.Companion.enableLocationButtonCustom(
                    this, mapFragment, googleMap,
                    findViewById(R.id.my_location)
            );
        }

        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json));
        // Type 0 shows no replay controls, and the map's layout margins are cleared for it.
        if (reportType == 0) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) findViewById(R.id.map_reportMap).getLayoutParams();
            rlp.setMargins(0, 0, 0, 0);
            findViewById(R.id.map_reportMap).setLayoutParams(rlp);
        }
        if (reportType == 0) {
            // The start point comes from intent extras, defaulting to 0,0; it is added to builder,
            // marked in green and the camera jumps to it at zoom 16.
            LatLng latLng = new LatLng(getIntent().getDoubleExtra("startLat", 0), getIntent().getDoubleExtra("startLng", 0));
            builder.include(latLng);
            mMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.marker_start_location)).snippet(getIntent().getStringExtra("startTime")).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

        } else {
            // Start and end times arrive as local "yyyy-MM-dd HH:mm:ss" strings and go to the
            // request as UTC ISO strings; the local values stay in the fields for a later refetch
            // from the play button.
            startTime = getIntent().getStringExtra("startTime");
            String utcStartTime = CommonMethods.convertDateISTToUTC(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            endTime = getIntent().getStringExtra("endTime");
            String utcEndTime = CommonMethods.convertDateISTToUTC(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            startAddress = getIntent().getStringExtra("startAddress");
            endAddress = getIntent().getStringExtra("endAddress");
            startAddress = getIntent().getStringExtra("startAddress");
            endAddress = getIntent().getStringExtra("endAddress");
            getRoutePath(utcStartTime, utcEndTime);
        }
        mMap.getUiSettings().setMapToolbarEnabled(true);

    }

    /**
     * Loads path positions for deviceId between two UTC ISO timestamps. When data arrives, the
     * progress dialog is dismissed later in checkGeofence(List); an empty answer dismisses it at
     * once. Without connectivity only a toast is shown.
     */
    private void getRoutePath(String startTime, String endTime) {
        // trackerData is needed here for the name label and later by checkGeofence and
        // addTrackerMarker.
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        vehicleName.setText(trackerData.getName());
        if (mSessionManager.isInternetAvailable()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.progress_please_wait_));
            progressDialog.show();
            // Request body: the UTC window, a zero timezone offset, empty inputs and the device
            // id.
            final HashMap<String, Object> jsonParms = new HashMap<>();
            HashMap<String, Object> inputs = new HashMap<>();
            jsonParms.put("start", startTime);
            jsonParms.put("end", endTime);
            jsonParms.put("timezone_offset", "0");
            jsonParms.put("inputs", inputs);
            jsonParms.put("device_ids", deviceId);

            RcRequestManager.getInstance().getPathPositions(jsonParms, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<ResponseModel<List<PathPositionsPojo>>>() {
                @Override
                public void onSuccess(ResponseModel<List<PathPositionsPojo>> responseModel) {
                    ArrayList<LatLng> latLngArrayList = new ArrayList<>();
                    // Only a non-empty answer fills the lists; pathArray and speedList are
                    // appended to, while timeStampArray and the stops list start fresh.
                    if (responseModel.getData().size() > 0) {
                        pathArray.addAll(responseModel.getData());
                        pauseReplay.setEnabled(true);
                        new ReportStopsMarkerPojo();
                        reportStopsMarkerPojoArrayList = new ArrayList<>();
                        timeStampArray = new ArrayList<>();
                        // Stop threshold in seconds from the stored minutes; a stored "5" gives
                        // 300.
                        long stopSeconds = (long) (Long.parseLong(mSessionManager.getStopDurationReport()) * 60);
                        // sLocation and sLatLng hold the previous point; unixTime1 holds the time
                        // of the last change of position.
                        Location sLocation = null;
                        LatLng sLatLng = null;
                        long unixTime1 = 0;
                        for (int i = 0; i < responseModel.getData().size(); i++) {
                            PathPositionsPojo path = responseModel.getData().get(i);
                            LatLng latLng = new LatLng(path.getLatitude(), path.getLongitude());
                            // One fix time per point, at the same index as the point in
                            // latLngArrayList.
                            timeStampArray.add(responseModel.getData().get(i).getFixtime());

                            // The first and last fix times become startTime and endTime, later
                            // shown in the start and end markers' snippets.
                            if (i == 0) {
                                ReportMapActivity.this.startTime = responseModel.getData().get(i).getFixtime();
                                ReportMapActivity.this.startTime = CommonMethods.convertChinaTime(ReportMapActivity.this.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            }
                            if (i == responseModel.getData().size() - 1) {
                                ReportMapActivity.this.endTime = responseModel.getData().get(i).getFixtime();
                                ReportMapActivity.this.endTime = CommonMethods.convertChinaTime(ReportMapActivity.this.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            }
                            builder.include(latLng);
                            latLngArrayList.add(latLng);
                            // Speed rounded to a whole-number string; 42.6 becomes "43".
                            String speed = new DecimalFormat("##").format(responseModel.getData().get(i).getSpeed());
                            Location eLocation = new Location("gps");
                            eLocation.setLatitude(latLng.latitude);
                            eLocation.setLongitude(latLng.longitude);
                            // The first point has no predecessor, so it serves as its own previous
                            // point and starts the timer.
                            if (sLocation == null) {
                                unixTime1 = CommonMethods.getUnix(path.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                                sLocation = eLocation;
                                sLatLng = latLng;
                            }
                            long diff = 0;
                            double distance = eLocation.distanceTo(sLocation);
                            // A stop is recorded when the position changes: the seconds since the
                            // last move (getUnix values divided by 1000) are compared with the
                            // threshold, and the stop is placed at the previous point. With a 300
                            // s threshold, fixes at A 10:00, A 10:05, A 10:09 and B 10:10 give a
                            // 600 s stop at A titled from 10:00 to 10:10.
                            if (distance > 0.0) {
                                long unixTime2 = CommonMethods.getUnix(path.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                                diff = unixTime2 - unixTime1;
                                diff = (long) (diff / 1000);
                                String stopEndText = CommonMethods.convertDate(unixTime2, "MMM dd, yyyy '@' hh:mm a", false);
                                String stopStartText = CommonMethods.convertDate(unixTime1, "MMM dd, yyyy '@' hh:mm a", false);
                                String title = stopStartText+" - "+stopEndText;
                                if (diff > stopSeconds) {
                                    ReportStopsMarkerPojo reportStopsMarkerPojo1 = new ReportStopsMarkerPojo(sLatLng, diff, 0, title);
                                    reportStopsMarkerPojoArrayList.add(reportStopsMarkerPojo1);
                                }
                                // The timer restarts at every move, so only time spent in one
                                // place between moves counts toward a stop.
                                unixTime1 = CommonMethods.getUnix(path.getFixtime(), "yyyy-MM-dd HH:mm:ss");
                            }
                            speedList.add(speed);
                            sLocation = eLocation;
                            sLatLng = latLng;

                        }
                        // Clearing removes earlier drawings before the stops, the photos and,
                        // after the geofence check, the route are drawn.
                        mMap.clear();
                        // The seek bar spans point indexes 0 to last; with a single point its
                        // maximum is left unchanged.
                        if (latLngArrayList.size()>1) {
                            seekBar.setMax(latLngArrayList.size() - 1);
                        }
                        // Stops are drawn first because drawImageMarkers needs the cluster manager
                        // they create.
                        drawIdleTimeMarkerOnMap(reportStopsMarkerPojoArrayList);
                        drawImageMarkers();
                        // latLngs is replaced only after drawing; totalAnimationCarMovement reads
                        // it once the geofence check answers.
                        latLngs = latLngArrayList;
                        // The progress dialog stays up until checkGeofence(List) receives the
                        // geofences.
                        checkGeofence();
                    } else {
                        // An empty window has no path to draw, so the dialog is dismissed here
                        // and the user is told, as when the request fails.
                        if (!isDestroyed() && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode) {

                    // The dialog is closed only while the activity exists, and the play button is
                    // disabled until a later load succeeds.
                    if (!isDestroyed()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    pauseReplay.setEnabled(false);

                    Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTokenRefresh(String jwToken) {

                    // "unauthorized_user" is handled like a request failure. Any other value is a
                    // new token, saved before the same request is sent again with this callback,
                    // so the retry lands in these same handlers.
                    if (jwToken.equals("unauthorized_user")) {
                        Log.d("Token", "Failure");
                        if (!isDestroyed()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        pauseReplay.setEnabled(false);
                        Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("Token", "Success");
                        mSessionManager.saveJwToken(jwToken);
                        RcRequestManager.getInstance().getPathPositions(jsonParms, mSessionManager.getJwToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                    }
                }
            });
        } else {
            // Without connectivity no dialog opens and no request is sent.
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /*Geofence things*/
    /*Start*/
    private void checkGeofence() {
        // The task answers through the delegate method checkGeofence(List) below.
        new TaskCheckGeoFenceTrackerActivity(mContext, trackerData.getDeviceid(), this).execute();
    }

    /**
     * Removes the shapes held in the fields, which are the most recently drawn circle, polygon and
     * line, and forgets the last geofence.
     */
    public void resetGeofence() {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        if (mPolygon != null) {
            mPolygon.remove();
            mPolygon = null;
        }
        if (geofenceLine != null) {
            geofenceLine.remove();
            geofenceLine = null;
        }

        geofence = null;
    }

    /**
     * Draws each geofence as a circle, polygon or line in its own colour, then draws the route; a
     * null list returns at once without drawing anything.
     */
    private void createGeoFence(List<GeofenceResponse> geofenceDrawResponse) {
        if (geofenceDrawResponse == null) {
            return;
        }
        resetGeofence();
        for (int i = 0; i < geofenceDrawResponse.size(); i++) {
            geofence = new Geofence(geofenceDrawResponse.get(i));
            GeofenceGeometry mGeometry = geofence.getGeometry();
            if (mMap != null) {
                String colorCode = geofenceDrawResponse.get(i).getAttributes().getColorCode();
                // Without a colour code the stroke is blue and the fill blue at alpha 30. With
                // one, e.g. "#FF0000", the stroke is that colour and the fill "#4DFF0000", the
                // same colour at alpha 0x4D, about 30%.
                int strokeAlphaValue = Color.rgb(0, 0, 255);
                int fillAlphaValue = Color.argb(30, 0, 0, 255);
                if (colorCode != null && !colorCode.equals("")) {
                    strokeAlphaValue = Color.parseColor(colorCode);
                    fillAlphaValue = Color.parseColor("#4D" + colorCode.substring(colorCode.lastIndexOf("#") + 1));
                }
                if (mGeometry instanceof GeofenceCircle) {
                    CircleOptions circleOptions;
                    GeofenceCircle mGeofenceCircle = (GeofenceCircle) mGeometry;
                    circleOptions = new CircleOptions()
                            .center(new LatLng(mGeofenceCircle.getCenterLatitude(), mGeofenceCircle.getCenterLongitude()))
                            .radius(mGeofenceCircle.getRadius())
                            .fillColor(fillAlphaValue)
                            .strokeColor(strokeAlphaValue)
                            .strokeWidth(3);
                    mCircle = mMap.addCircle(circleOptions);
                    mCircle.setTag(geofenceDrawResponse.get(i).getName());
                    mCircle.setClickable(true);
                    // One listener per shape kind serves every shape of that kind; it toasts the
                    // tapped shape's tag, which holds the geofence name.
                    mMap.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
                        @Override
                        public void onCircleClick(Circle circle) {
                            Toast.makeText(mContext, getString(R.string.geofence_name) + circle.getTag().toString(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (mGeometry instanceof GeofencePolygon) {
                    GeofencePolygon mGeofencePolygon = (GeofencePolygon) mGeometry;
                    List<LatLng> polygonList = new ArrayList<>();
                    for (int s = 0; s < mGeofencePolygon.getCoordinates().size(); s++) {
                        polygonList.add(new LatLng(mGeofencePolygon.getCoordinates().get(s).getLat(), mGeofencePolygon.getCoordinates().get(s).getLon()));
                    }
                    PolygonOptions polygonOptions = new PolygonOptions().addAll(polygonList)
                            .fillColor(fillAlphaValue)
                            .strokeColor(strokeAlphaValue)
                            .strokeWidth(3);
                    mPolygon = mMap.addPolygon(polygonOptions);
                    mPolygon.setTag(geofenceDrawResponse.get(i).getName());
                    mPolygon.setClickable(true);
                    mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                        @Override
                        public void onPolygonClick(Polygon polygon) {
                            Toast.makeText(mContext, getString(R.string.geofence_name) + polygon.getTag().toString(), Toast.LENGTH_LONG).show();
                        }
                    });

                } else if (mGeometry instanceof GeofencePolyline) {
                    GeofencePolyline mGeofencePolyline = (GeofencePolyline) mGeometry;
                    List<LatLng> lineList = new ArrayList<>();
                    for (int l = 0; l < mGeofencePolyline.getCoordinates().size(); l++) {
                        lineList.add(new LatLng(mGeofencePolyline.getCoordinates().get(l).getLat(), mGeofencePolyline.getCoordinates().get(l).getLon()));
                    }
                    PolylineOptions polylineOptions = new PolylineOptions().addAll(lineList).color(strokeAlphaValue);
                    geofenceLine = mMap.addPolyline(polylineOptions);
                    geofenceLine.setTag(geofenceDrawResponse.get(i).getName());
                    geofenceLine.setClickable(true);
                    mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                        @Override
                        public void onPolylineClick(Polyline polyLine) {
                            Toast.makeText(mContext, getString(R.string.geofence_name) + polyLine.getTag().toString(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
        // Both outcomes of the geofence check end in this call, which draws the route.
        totalAnimationCarMovement(latLngs, startTime, endTime, builder, speedList, timeStampArray);
    }
    /*End geofence*/

    /**
     * Draws the photos that the report row hands on ("marker_data") at the vehicle's place; a
     * photo's info window opens its images.
     */
    private void drawImageMarkers() {
        // A missing extra makes Gson return null, and then no photo is drawn.
        MarkerFirebasePojo[] markerPojos = new Gson().fromJson(getIntent().getStringExtra("marker_data"), MarkerFirebasePojo[].class);
        // The cluster manager exists only after drawIdleTimeMarkerOnMap, which the success handler
        // calls just before this.
        if (markerPojos == null || clusterManager == null) {
            return;
        }
        MarkerManager.Collection collection = clusterManager.getMarkerManager().newCollection();
        HashMap<Marker, MarkerFirebasePojo> photos = new HashMap<>(); // untagged: the info window takes a tag for the replay time
        // A tapped info window opens MarkerInfoActivity with the photo's data as JSON, found
        // through the map from marker to photo.
        collection.setOnInfoWindowClickListener(photo -> startActivity(new Intent(mContext, MarkerInfoActivity.class)
                .putExtra("selected_marker_data", new Gson().toJson(photos.get(photo))).putExtra("isReport", true)));
        // On top of the route's markers, the stops too (their zIndex is their length in minutes).
        for (MarkerFirebasePojo pojo : markerPojos) {
            photos.put(collection.addMarker(new MarkerOptions().position(new LatLng(pojo.getDeviceLat(), pojo.getDeviceLng()))
                    .title(pojo.getTitle()).snippet(pojo.getDescription()).zIndex(Float.MAX_VALUE)), pojo);
        }
    }

    /*Draw idle time stops Marker on map */
    private void drawIdleTimeMarkerOnMap(final ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList) {
        // Without a map nothing is built and clusterManager keeps its earlier value.
        if (mMap == null) {
            return;
        }

        // Each call makes a new cluster manager, so showing stops again rebuilds every stop
        // marker.
        clusterManager = new ClusterManager<>(this, mMap);
        for (ReportStopsMarkerPojo reportStopsMarkerPojo : reportStopsMarkerPojoArrayList) {
            String tripType = "";
            double srcDstDiff = reportStopsMarkerPojo.getTimeGapInSeconds();
            double minute = 0.0;

            // Labels: up to 60 s in seconds, longer in rounded minutes, 60 minutes or more in
            // hours and minutes. 45 gives "45 secs", 60 gives "60 secs", 90 gives "2 mins", 3900
            // gives "1 hr 5 mins" and 7200 gives "2 hrs " with no minutes part.
            tripType = String.valueOf(reportStopsMarkerPojo.getTimeGapInSeconds()) + " secs";
            if (reportStopsMarkerPojo.getTimeGapInSeconds() > 60) {
                minute = srcDstDiff / 60;
                minute = Math.round(minute);
                tripType = String.valueOf(Math.round(minute)) + " mins";
            }

            if (minute >= 60) {
                long intPart1 = (long) minute % 60;
                int hour1 = (int) minute / 60;

                if (intPart1 > 0) {
                    if (intPart1 == 1)
                        tripType = String.valueOf(intPart1) + " min";
                    else
                        tripType = String.valueOf(intPart1) + " mins";
                } else {
                    tripType = "";
                }

                if (hour1 == 1)
                    tripType = String.valueOf(hour1) + " hr " + tripType;
                else
                    tripType = String.valueOf(hour1) + " hrs " + tripType;
            }
            // A fresh idle icon is drawn with the label for each stop; the cluster item takes the
            // stop's whole minutes along with its title.
            Bitmap bitmap = app.vnp.CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_idle_marker_report));
            stopMarkerBitmap = CommonMethods.makeBitmap(this, tripType, bitmap);
            MarkerCluster markerCluster = new MarkerCluster(reportStopsMarkerPojo.getLatLng(), stopMarkerBitmap, (long) minute, reportStopsMarkerPojo.getTitle());
            clusterManager.addItem(markerCluster);
        }

        // Camera idle re-clusters, and marker clicks, info windows and their clicks go to the
        // cluster manager.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        mMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
        mMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MarkerCluster>() {
            @Override
            public boolean onClusterClick(Cluster<MarkerCluster> cluster) {
                // A cluster tap zooms to fit its items in the full screen width by 85% of its
                // height, padded by 12% of the width; on a 1080 x 2400 screen that is 1080 x 2040
                // with 129 px padding. Returning true consumes the tap.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (MarkerCluster item : cluster.getItems()) {
                    builder.include(item.getPosition());
                }
                //Get the LatLngBounds
                final LatLngBounds bounds = builder.build();
                try {

                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
                    int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    mMap.animateCamera(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        clusterManager.setOnClusterInfoWindowClickListener(cluster -> {
        });

        // Look up the address of a tapped stop marker for its info window
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerCluster>() {
            @Override
            public boolean onClusterItemClick(MarkerCluster markerCluster) {

                // Joins up to the first three address lines of the nearest result. A failure or an
                // empty result leaves the snippet unchanged. The lookup runs on the pool; the
                // snippet is set on the main thread, and an open info window is shown again with it.
                service.execute(() -> {
                    String markerAddress = "";
                    try {
                        Geocoder geocoder = new Geocoder(mContext.getApplicationContext(), Locale.getDefault());
                        List<Address> addresses = geocoder.getFromLocation(markerCluster.getPosition().latitude, markerCluster.getPosition().longitude, 1);
                        if(!addresses.isEmpty()){
                            if ( addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null) {
                                markerAddress = addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2);
                            } else if (addresses.get(0).getAddressLine(1) != null) {
                                markerAddress = addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1);
                            } else {
                                markerAddress = addresses.get(0).getAddressLine(0);

                            }
                            String address = markerAddress;
                            runOnUiThread(() -> {
                                clusterMarker = markerCluster;
                                clusterMarker.setSnippet(address);
                                Marker tapped = ((MarkerClusterRenderer) clusterManager.getRenderer()).getMarker(markerCluster);
                                if (tapped != null && tapped.isInfoWindowShown()) {
                                    tapped.showInfoWindow();
                                }
                            });

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Returning false keeps the default marker behaviour, such as opening the info
                // window, while the address loads.
                return false;
            }
        });
        clusterManager.setOnClusterItemInfoWindowClickListener(markerCluster -> {
        });
        // The renderer is set before cluster(), which then draws the items.
        MarkerClusterRenderer markerClusterRenderer = new MarkerClusterRenderer(this, mMap, clusterManager);
        clusterManager.setRenderer(markerClusterRenderer);
        clusterManager.cluster();
    }

    /*Start Animation*/
    private void totalAnimationCarMovement(ArrayList<LatLng> latLongStringArrayList, String startTimeStamp, String endTimeStamp, LatLngBounds.Builder builder, ArrayList<String> speedList, ArrayList<String> timeStampList) {
        latLngs = latLongStringArrayList;
        this.speedList = speedList;
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.builder = builder;
        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLongStringArrayList);
        polylineOptions.color(Color.parseColor("#2929EF"));
        polylineOptions.visible(true);
        polylineOptions.geodesic(true);
        polylineOptions.width(6);

        mMap.addPolyline(polylineOptions);
        // replayClick 0 is the draw after loading, which adds direction arrows; 1 comes from the
        // play button, which needs the replay marker and posts the first step.
        if (replayClick == 0) {
            directionMarkerList = CommonMethods.addDirectionMarker(latLngs, arrowBitmap, mMap);
        } else {

            if (start) {
                // The marker is created at currentIndex: 0 after a stop, or the point chosen with
                // the seek bar.
                if (marker == null) {
                    addTrackerMarker(latLongStringArrayList.get(currentIndex));
                }

                animationHandler.postDelayed(animationRunnable, 0);
            }
        }
        // Start and end markers carry their times in the snippets; their addresses are added by
        // the info window adapter.
        mMap.addMarker(new MarkerOptions().position(latLongStringArrayList.get(0)).title(getString(R.string.marker_start_location)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).snippet(getString(R.string.text_time) + ": " + startTimeStamp));
        if (reportType != 0) {
            mMap.addMarker(new MarkerOptions().position(latLongStringArrayList.get(latLongStringArrayList.size() - 1)).title(getString(R.string.marker_end_location)).snippet(getString(R.string.text_time) + ": " + endTimeStamp));
        }

        // The adapter serves every marker on the map; getInfoWindow returning null keeps the
        // default frame around the view from getInfoContents.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View infoView = null;
                View v = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                TextView title = v.findViewById(R.id.title);
                TextView snippet1 = v.findViewById(R.id.snippet1);
                TextView snippet2 = v.findViewById(R.id.snippet2);

                if (marker.getTitle() != null) {
                    // Idle, Direction and untitled markers get no custom view, so the map falls
                    // back to its default content and the map toolbar is hidden.
                    if (marker.getTitle().equals("Idle") || marker.getTitle().equals("Direction")) {
                        snippet1.setVisibility(View.GONE);
                        snippet2.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                    } else {
                        title.setText(marker.getTitle());
                        // Snippet order: the marker's own, then the last tapped stop's address,
                        // then n/a.
                        if (marker.getSnippet() != null) {
                            snippet1.setText(marker.getSnippet());
                        } else if (clusterMarker != null) {
                            snippet1.setText(clusterMarker.getSnippet());
                            snippet1.setGravity(Gravity.CENTER_HORIZONTAL);
                        }else {
                            snippet1.setText(getString(R.string.n_a));
                        }

                        if (marker.getTitle().equals(getString(R.string.marker_start_location))) {
                            snippet2.setText(getString(R.string.map_info_window_address) + " " + startAddress);
                        } else if (marker.getTitle().equals(getString(R.string.marker_end_location))) {
                            snippet2.setText(getString(R.string.map_info_window_address) + " " + endAddress);
                        } else {
                            snippet2.setVisibility(View.GONE);
                        }
                        // A tagged marker, such as the replay marker, shows the tagged time and
                        // the distance of the current point in place of snippet and address.
                        if (marker.getTag() != null) {
                            snippet2.setVisibility(View.VISIBLE);
                            snippet1.setText(getString(R.string.time)+": "+marker.getTag().toString());
                            // An index outside pathArray shows 0 km.
                            if(currentIndex<pathArray.size()) {
                                snippet2.setText("Distance: " + pathArray.get(currentIndex).getDistance() + " km");
                            }else {
                                snippet2.setText("Distance: 0 km");
                            }
                        }
                        infoView = v;
                    }
                }

                // The map toolbar is enabled only while a custom window is shown.
                if (infoView == null) {
                    mMap.getUiSettings().setMapToolbarEnabled(false);
                } else {
                    mMap.getUiSettings().setMapToolbarEnabled(true);
                }
                // Returning the view containing InfoWindow contents
                return infoView;
            }
        });


        // Fits the camera to every collected point in the full width by 85% of the screen height,
        // padded by 12% of the width.
        LatLngBounds bounds = this.builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
        int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        mMap.animateCamera(cu);

        // Reset so a later call without a play tap draws arrows again instead of starting replay.
        replayClick = 0;
    }

    /**
     * Creates the replay marker with the icon for the tracker's vehicle type. Types 3, 5, 6 and 10
     * are not rotated during replay; types 3, 5, 6, 7, 8, 10 and 11 are anchored at their bottom
     * centre, the others at their centre with an initial rotation of 90. Without trackerData, or
     * for a type outside the listed cases, no marker is created and marker keeps its value.
     */
    private void addTrackerMarker(LatLng latLng) {

        if (trackerData == null) {
            return;
        }

        if (trackerData.getVehicleType() == 3 || trackerData.getVehicleType() == 5 || trackerData.getVehicleType() == 6 || trackerData.getVehicleType() == 10) {
            shouldRotate = false;
        } else {
            shouldRotate = true;
        }

        switch (trackerData.getVehicleType()) {
            case 0:
                MarkerOptions m = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(carOnBitmap))
                        .rotation(90)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(m);
                break;

            case 1:
                MarkerOptions n = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(truckOnBitmap))
                        .rotation(90)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(n);
                break;

            case 2:
                //bike
                MarkerOptions p = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bikeOnBitmap))
                        .rotation(90)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(p);
                break;

            case 3:
                //personal
                MarkerOptions q = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(personalActiveBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(q);
                break;
            case 4:
                //schoolBus
                MarkerOptions r = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(schoolBusBitmap))
                        .rotation(90)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(r);
                break;

            case 5:
                //train
                MarkerOptions t = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(trainBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(t);
                break;

            case 6:
                //e-rickshaw
                MarkerOptions u = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(eRickshawBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(u);
                break;

            case 7:
                //ambulance
                MarkerOptions v = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(ambulanceBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(v);
                break;
            case 8:
                //tanker
                MarkerOptions w = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(tankerBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(w);
                break;

            case 10:
                //tractor
                MarkerOptions y = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(tractorBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(y);
                break;

            case 11:
                //crane
                MarkerOptions z = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(craneBitmap))
                        .anchor(0.5f, 1)
                        .zIndex(1.0f)
                        .flat(true);
                marker = mMap.addMarker(z);
                break;
        }

    }

    /**
     * Slides the marker to destLatLng over 200 ms. Each frame adds only the share of the offset
     * covered since the last frame, so the steps sum to the full offset; frames at 0, 25, 60 and
     * 100 move it 25%, 35% and 40% of the way.
     */
    private void changePositionSmoothly(final Marker marker, final LatLng destLatLng) {
        if (marker == null) {
            return;
        }
        // This is the marker's current position
        LatLng startPosition = marker.getPosition();

        // What we use to keep track of how far along in the animation we are
        final float[] lastFraction = {0f};

        // The delta that we calculate for every animation frame
        final double latDelta = destLatLng.latitude - startPosition.latitude;
        final double lngDelta = destLatLng.longitude - startPosition.longitude;

        // Animates from 0 to 100 and moves the marker by the covered share of the delta each frame
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 100.0f);

        int interpolatorDuration = 200;

        animator.setDuration(interpolatorDuration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to 100, so the change divided by 100 is this
                // frame's fraction of the offset.
                float deltaFraction = (float) animation.getAnimatedValue() - lastFraction[0];
                lastFraction[0] = (float) animation.getAnimatedValue();
                double fraction = deltaFraction * 1.0 / 100.0;
                double latDiff = fraction * latDelta;
                double lngDiff = fraction * lngDelta;
                LatLng position = new LatLng(marker.getPosition().latitude + latDiff, marker.getPosition().longitude + lngDiff);
                marker.setPosition(position);
            }
        });
        animator.start();
    }

    /*Start GPS*/
    private void checkGPSenabled() {
        // With GPS on and a location permission, the camera moves to the last passive location at
        // zoom 16; with GPS off, a settings check is started once per client.
        if (mlocManager != null) {
            if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The method returns only when both permissions are missing; either one is enough
                // to continue.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLatitude(), mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLongitude()))        // Sets the center of the map to location user
                            .zoom(16)                   // Sets the zoom
                            .build();                   // Creates a CameraPosition from the builder
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    mMap.animateCamera(cameraUpdate);
                }
            } else {
                // The client is built once; onActivityResult clears it on cancel, so the next tap
                // asks again.
                if (googleApiClient == null) {
                    googleApiClient = new GoogleApiClient.Builder(mContext).addApi(com.google.android.gms.location.LocationServices.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                    }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        }
                    }).build();
                    googleApiClient.connect();

                    // The high-accuracy request with 30 s and 5 s intervals is used only to build
                    // the settings check.
                    LocationRequest mLocationRequestHighAccuracy = LocationRequest.create();
                    mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    mLocationRequestHighAccuracy.setInterval(30000);
                    mLocationRequestHighAccuracy.setFastestInterval(5000);

                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequestHighAccuracy);
                    builder.setAlwaysShow(true);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(settingsResultCallback);

                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to the location-settings dialog is handled: accepting moves the camera
        // as checkGPSenabled does, cancelling clears the client.
        if (requestCode == REQUEST_LOCATION) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // All required changes were successfully made
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    if (mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLatitude(), mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLongitude()))        // Sets the center of the map to location user
                                .zoom(16)                   // Sets the zoom
                                .build();// Creates a CameraPosition from the builder
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                        mMap.animateCamera(cameraUpdate);
                    }
                }
                break;
                case Activity.RESULT_CANCELED: {
                    googleApiClient = null;
                }
                break;
                default: {
                    break;
                }
            }
        }
    }
/*End GPS*/

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map's own my-location camera move does not
        // run; checkGPSenabled moves the camera instead.
        checkGPSenabled();
        return true;
    }

    /**
     * Only visibility changes; the arrows stay on the map and in the list.
     */
    private void showDirectionMarkers() {
        if (mMap == null) {
            return;
        }
        for (Marker marker : directionMarkerList) {
            marker.setVisible(true);
        }
    }

    private void hideDirectionMarkers() {
        if (mMap == null) {
            return;
        }
        for (Marker marker : directionMarkerList) {
            marker.setVisible(false);
        }
    }

    /**
     * Stops are rebuilt from the stored list, since hiding cleared the cluster items.
     */
    private void showStopsMarkers() {
        if (mMap == null) {
            return;
        }
        drawIdleTimeMarkerOnMap(reportStopsMarkerPojoArrayList);
    }

    /**
     * Clearing and re-clustering removes the stop markers from the map; the stored list is kept
     * for showing them again.
     */
    private void hideStopsMarkers() {

        if (clusterManager == null) {
            return;
        }
        clusterManager.clearItems();
        clusterManager.cluster();

    }

    /**
     * Receives the geofence task's answer and closes the progress dialog that getRoutePath opened.
     * With geofences the shapes are drawn and then the route; otherwise only the route.
     */
    @Override
    public void checkGeofence(List<GeofenceResponse> geofences) {
        if (!isDestroyed()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (geofences != null && geofences.size() > 0) {
            createGeoFence(geofences);
        } else {
            totalAnimationCarMovement(latLngs, startTime, endTime, builder, speedList, timeStampArray);
        }
    }

    /**
     * Milliseconds per metre for the four distance bands: 1x uses 40/20/8/2, 2x 20/12/6/2, 3x
     * 10/5/3/1 and 4x 5/3/2/1, so a 50 m step takes 2000 ms at 1x and 250 ms at 4x.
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
     * Step duration grows with the step's length in metres. At 1x, 80 m gives 80 x 40 = 3200 ms,
     * 250 m gives 5000 ms and 700 m gives 1400 ms; at 4x, 80 m gives 400 ms. Steps of 1000 m or
     * more take 3000 ms, and identical points give 0, which ReplayStepRunnable turns into 1000 ms
     * for the camera.
     */
    final long getAnimationDuration(LatLng startLatLng, LatLng endLatLng) {
        long value;
        Location sLocation = new Location("gps");
        sLocation.setLatitude(startLatLng.latitude);
        sLocation.setLongitude(startLatLng.longitude);

        Location eLocation = new Location("gps");
        eLocation.setLatitude(endLatLng.latitude);
        eLocation.setLongitude(endLatLng.longitude);
        double distance = sLocation.distanceTo(eLocation);
        if (distance < 100) {
            // The cast applies to distance alone, so 99.9 m counts as 99 m, giving 3960 ms at 1x.
            value = (long) distance * multiply1;
        } else if (distance < 300) {
            value = (long) distance * multiply2;
        } else if (distance < 500) {
            value = (long) distance * multiply3;
        } else if (distance < 1000) {
            value = (long) distance * multiply4;
        } else value = 3000;
        return value;
    }

    /*Start Animation end*/
    final void stopAnimation() {
        // Ends replay and returns the controls to their start: waiting step removed, marker
        // removed, index 0, labels cleared, play icon and 1x shown. It expects the replay marker
        // to exist.
        animationHandler.removeCallbacks(animationRunnable);
        seekBar.setProgress(0);
        marker.remove();
        marker = null;
        start = false;
        isPaused = true;
        currentIndex = 0;
        currentTimeText.setText("");
        currentDateText.setText("");
        currentDistanceText.setText("");
        speedText.setText("00");
        pauseReplay.setImageResource(R.drawable.ic_play_button);
        forwardSpeed = 0;
        forwardSpeedText.setText("1" + "x");

        // The camera goes back to the whole route; an empty builder makes build() throw, which the
        // catch absorbs.
        try {
            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
            int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            mMap.animateCamera(cu);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Looks up the first address line of the nearest geocoder result for one point, returning an
     * empty string when there is no result or an IOException occurs. The activity calls call()
     * directly on a pool thread.
     */
    class FindAddress implements Callable<String> {

        List<Address> addresses;
        Geocoder geocoder;
        double latitude;
        double longitude;
        String address = "";

        public FindAddress(double latitude, double longitude, Context context) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        @Override
        public String call() throws Exception {
            try {
                // Only the nearest result is requested.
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
