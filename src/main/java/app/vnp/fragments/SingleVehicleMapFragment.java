/*
 * Plots the session's tracked devices on a Google map inside a dialog fragment. It either follows
 * one selected device or fits all filtered devices, shown as clustered or plain markers.
 * onMapReady hands control to setUpMapIfNeeded, which picks setUpMap for one device or setUpMapAll
 * for several. Live data arrives as SocketToTracker events and flows through
 * updateSelectedInMarkerGroup into updateParticularMarker, which either moves a marker directly or
 * queues positions in animationMap for animationRunnable to play one step at a time. Tapping a
 * device fills a vehicle or watch bottom sheet. Path, trail, geofence and LBS drawings share mMap,
 * the bounds builder and latLngArray.
 */
package app.vnp.fragments;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.vnp.MyConstants;
import app.vnp.GetMarkerIcon;
import app.vnp.MarkerAnimations;
import app.vnp.OneDayDecorator;
import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.activity.AddWatchContactActivity;
import app.vnp.activity.FuelActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.MarkerActivity;
import app.vnp.activity.MarkerInfoActivity;
import app.vnp.activity.NearbyPlacesActivity;
import app.vnp.activity.PlaybackActivity;
import app.vnp.activity.ReachabilityActivity;
import app.vnp.activity.WatchImagesListActivity;
import app.vnp.adapters.BottomSheetAdapter;
import app.vnp.adapters.BottomSheetDataAdapter;
import app.vnp.adapters.CallDriverAdapter;
import app.vnp.adapters.WatchBottomSheetAdapter;
import app.vnp.eventBus.CheckGeofenceEvent;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.ShowLoaderEvent;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.eventBus.UpdateBottomSheetEvent;
import app.vnp.eventBus.UpdatePathEvent;
import app.vnp.eventBus.VehicleListUpdateEvent;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.geofence.GeofencePolyline;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.CountDownTimer;
import app.vnp.helper.MarkerCluster;
import app.vnp.helper.MarkerClusterRenderer;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.MarkerAnimationDelegate;
import app.vnp.interfaces.MarkerFetchedDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.interfaces.VehicleListAddressDelegate;
import app.vnp.interfaces.VehicleListAddressDelegateAll;
import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.BottomSheetTripDataPojo;
import app.vnp.models2.FuelPojo;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.MobileNumberPojo;
import app.vnp.models2.NetworkPojo;
import app.vnp.models2.POIModel;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.TripPath;
import app.vnp.models2.TripReportPojo;
import app.vnp.models2.WatchDataPojo;
import app.vnp.networks.GetAddressForVehicleList;
import app.vnp.networks.GetAddressForVehicleListAll;
import app.vnp.networks.GetCurrentPathTask;
import app.vnp.networks.SendWatchCommandTask;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;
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
import com.google.android.libraries.maps.model.BitmapDescriptor;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import me.aflak.bluetooth.utils.ThreadHelper;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Map dialog for tracked devices. It keeps one marker per device id, moves each marker through
 * queued positions one animation at a time, and shows a vehicle or a watch bottom sheet depending
 * on the device type.
 *
 * Map dialog for one tracked vehicle, with path, daily path, playback and drop-marker actions and
 * a four-page bottom sheet of trip statistics.
 *
 * Map dialog for the selected device(s). It handles map gestures, calendar date picks and the
 * watch bottom sheet, which sends commands to the server through sendWatchCommandToServer.
 *
 * Map dialog holding two floating action menus: one for a single vehicle and one for several. Only
 * one menu is visible at a time, and both act on the same mMap.
 *
 * Dialog fragment that shows vehicles on a map. It can draw a trip path and today's path for
 * device_id, draw trails, pick a playback date range and report the nearest vehicle. It is its own
 * map, marker, map-click and calendar listener.
 *
 * Map dialog that moves tracker markers as device data changes, and draws path or trail polylines.
 *
 * Map dialog that shows one selected vehicle, or all vehicles when several are selected. It also
 * draws geofences and info windows for its markers.
 *
 * Dialog fragment that plots the session's filtered trackers on a Google map, either grouped
 * through a ClusterManager or as plain markers. Tapping a vehicle opens one of two bottom sheets:
 * one for "watch" protocol devices and one for all others.
 *
 * Map dialog for one tracker or watch. It also listens for the map, the calendar range and date
 * pickers, and geofence events posted on the event bus.
 *
 * This shows one selected vehicle on a map. It reacts to socket, list and loader events, sends
 * watch commands, places an LBS location marker, and opens playback for the chosen dates.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    // Request code passed to startResolutionForResult when the location settings check needs the
    // system dialog. onActivityResult matches the same value as the literal 1000, so changing one
    // without the other leaves the returned result unhandled.
    private static final int REQUEST_LOCATION = 1000;
    // Set only by layoutFuelClick, just before FuelActivity starts. onViewCreated and onMapClick
    // also check it once: when it is set they clear it and skip hiding the vehicle sheet, so the
    // first hide request after the fuel screen is used up instead of closing the sheet.
    boolean fuel_click;
    // Markers keyed by device id. The field is static, so it is shared by every instance, and each
    // onCreate replaces it with an empty map.
    //markers by device id
    /**
     * Because this map is static, all instances of the fragment share it, and it keeps its markers
     * after this fragment is gone.
     *
     * Static map of markers keyed by device id, shared by every instance of this class.
     *
     * Markers keyed by device id. The map is static, so it is shared by every instance.
     *
     * Static, so every instance shares it. It is emptied together with mMap.clear() so it never
     * points at removed markers.
     *
     * This is static, so the markers are shared by every instance and outlive this fragment.
     */
    public static HashMap<Integer, Marker> markerSet;
    private String appName;
    // Hour (0 to 23 from the picker) and minute of the watch alarm. The time picker writes them,
    // and so does updateBottomSheetWatch from the stored WatchDataPojo. They are read only when a
    // REMIND command succeeds, so the saved values are whatever was written last before the server
    // answered.
    private int alarmHour;
    private int alarmMinute;
    // Icons of the eleven vehicle status tiles. Index i here, in events_name_str_res and in
    // events_type_str_res describes the same tile: 0 ignition, 1 network, 2 a_c, 3 spy_mode, 4
    // immobilize, 5 charging, 6 geofence, 7 door, 8 temperature, 9 battery, 10 ext_battery.
    // updateBottomSheet and updateMoreInfoArrays overwrite slots by these indexes in place and
    // then notify the adapter, so the order must not change.
    int[] images_list = {R.drawable.ic_inactive,
            R.drawable.ic_network_off,
            R.drawable.ic_ac_inactive,
            R.drawable.ic_spy_mode_bottomsheet,
            R.drawable.ic_immobilize_off_,
            R.drawable.ic_charging,
            R.drawable.ic_geofence_alarm,
            R.drawable.ic_door_invalid,
            R.drawable.ic_temperature,
            R.drawable.ic_charging_off,
            R.drawable.ic_charging_off};
    // Tile titles, resolved into events_name in onViewCreated through
    // CommonMethods.stringResToList. The order must match images_list slot for slot.
    int[] events_name_str_res = {R.string.ignition,
            R.string.network,
            R.string.a_c,
            R.string.spy_mode,
            R.string.immobilize,
            R.string.charging,
            R.string.geofence,
            R.string.door,
            R.string.temperature,
            R.string.battery,
            R.string.ext_battery};
    // Initial tile values, resolved into events_type in onViewCreated. Later refreshes replace
    // entries by index, so each slot keeps the meaning given by the matching title resource.
    int[] events_type_str_res = {R.string.off,
            R.string.disconnected,
            R.string.n_a,
            R.string.off,
            R.string.off,
            R.string.n_a,
            R.string.outside,
            R.string.closed,
            R.string.o,
            R.string.o,
            R.string.o};
    // Icons of the five watch tiles: 0 steps, 1 status, 2 geofence, 3 network, 4 battery. They
    // line up by index with events_name_watch_str_res and events_type_watch_str_res.
    // updateBottomSheetWatch swaps the icons of slots 1 and 3 in place.
    int[] images_list_watch = {R.drawable.ic_steps_watch,
            R.drawable.ic_inactive,
            R.drawable.ic_geofence_alarm,
            R.drawable.ic_network_on,
            R.drawable.ic_battery_status_watch};
    // Watch tile titles, resolved into events_name_watch in onViewCreated.
    int[] events_name_watch_str_res = {R.string.steps,
            R.string.status,
            R.string.geofence,
            R.string.network,
            R.string.battery};
    // Initial watch tile values, resolved into events_type_watch. updateBottomSheetWatch
    // overwrites all five slots on each refresh.
    int[] events_type_watch_str_res = {R.string.oo,
            R.string.offline,
            R.string.text_out,
            R.string.off,
            R.string.eighty};
    // Resolved string arrays, filled in onViewCreated. They must keep the lengths of their
    // resource arrays, because refresh code writes up to index 10 for vehicles and index 4 for
    // watches.
    String[] events_name;
    String[] events_type;
    String[] events_name_watch;
    String[] events_type_watch;
    // Behaviour of the watch sheet, created in onViewCreated from bottom_sheet_watch. It is null
    // before the view exists, which isWatchBottomSheetExpanded guards against.
    BottomSheetBehavior sheetBehaviorWatch;
    // Client used only for the location settings check in checkGPSenabled. It is built only while
    // null, and both resultResultCallback and a cancelled resolution set it back to null, so the
    // next my-location tap can run a fresh check.
    GoogleApiClient googleApiClient;
    // Tracker of the device whose sheet or marker was handled last. Marker clicks, setUpMap,
    // resetMarkerState, updateSheetUiForPosition and cluster item clicks all reassign it.
    // updateSelectedInMarkerGroup's plain multi-device loop overwrites it with each changed
    // tracker in turn, so code that reads it must not assume it still matches device_id.
    TrackerData trackerData;
    @BindView(R.id.toggle_alarmTimeBottomSheet)
    ToggleButton alarmToggleBottomSheet;
    @BindView(R.id.toggle_realTimeStatusBottomSheet)
    ToggleButton realTimeToggleBottomSheet;
    @BindView(R.id.txt_fuel_litres)
    TextView bottom_txt_fuel_litres;
    @BindView(R.id.txt_odometer_kilometres)
    TextView bottom_txt_odometer_kilometres;
    @BindView(R.id.txt_speed_value)
    TextView bottom_txt_speed_value;
    @BindView(R.id.txt_address)
    TextView bottom_txt_address;

    @BindView(R.id.txt_address_watch)
    TextView bottom_txt_address_watch;

    @BindView(R.id.text_lastUpdatedBottomSheet)
    TextView text_lastUpdatedBottomSheet;
    @BindView(R.id.text_realTimeStatusBottomSheet)
    TextView text_realTimeStatusBottomSheet;
    @BindView(R.id.text_alarmTimeBottomSheet)
    TextView text_alarmTimeBottomSheet;

    // Root of the vehicle sheet. While the sheet is expanded, its height becomes the map's bottom
    // padding so camera targets stay above it.
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    // Root of the watch sheet, used the same way for padding when isDeviceTypeWatch is true.
    @BindView(R.id.bottom_sheet_watch)
    LinearLayout bottom_sheet_watch;
    @BindView(R.id.bottom_sheet_top_recycler_watch)
    RecyclerView bottom_sheet_top_recycler_watch;
    @BindView(R.id.bottom_sheet_top_recycler)
    RecyclerView bottom_sheet_top_recycler;
    @BindView(R.id.text_sheetLastUpdateDate)
    TextView text_sheetLastUpdateDate;
    // Four-page horizontal list of trip statistics, filled by BottomSheetDataAdapter and snapped
    // one page at a time.
    @BindView(R.id.list_sheetMain)
    RecyclerView mSheetRecyclerMain;
    @BindView(R.id.img_prevItemSheet)
    AppCompatImageView img_prevItemSheet;
    @BindView(R.id.img_nextItemSheet)
    AppCompatImageView img_nextItemSheet;
    @BindView(R.id.img_sheetTabIconOne)
    AppCompatImageView tabIconOne;
    @BindView(R.id.img_sheetTabIconTwo)
    AppCompatImageView tabIconTwo;
    @BindView(R.id.img_sheetTabIconThree)
    AppCompatImageView tabIconThree;
    @BindView(R.id.img_sheetTabIconFour)
    AppCompatImageView tabIconFour;
    @BindView(R.id.text_fetchingDetails)
    TextView fetchingDetailsText;
    @BindView(R.id.text_socketDisconnection)
    TextView socketDisconnectionText;
    @BindView(R.id.img_satelliteMap)
    AppCompatImageView satelliteMapImage;
    @BindView(R.id.progressBarMain)
    ProgressBar progressBar;
    @BindView(R.id.layout_sheetPathReplay)
    LinearLayout layout_sheetPathReplay;
    @BindView(R.id.layout_sheetDailyPath)
    LinearLayout layout_sheetDailyPath;
    @BindView(R.id.device_name_layout)
    LinearLayout deviceNameLayout;
    @BindView(R.id.layout_sheetTripPath)
    LinearLayout layout_sheetTripPath;
    @BindView(R.id.layout_sheetCall)
    LinearLayout layout_sheetCall;
    @BindView(R.id.loadingDetailsLayout)
    LinearLayout loadingDetails;
    // Menu shown when several devices are on the map. setUpFloatingMenu and setUpMapIfNeeded make
    // one of the two menus visible and set the other to GONE.
    @BindView(R.id.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;
    // Menu for single-device view. It holds the LBS and nearby places buttons, which the
    // multi-device menu lacks.
    @BindView(R.id.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;
    @BindView(R.id.my_location)
    AppCompatImageView my_location;
    // Last InfoWindowPojo built or parsed. setUpMap, updateParticularMarker,
    // addMarkerInMarkerGroup, setUpMapAll and marker clicks all replace it. layoutFuelClick reads
    // its total distance and getBottomSheetData its device id, so each reads whichever write came
    // last.
    InfoWindowPojo pojo;
    // Null until onMapReady. Click handlers and drawing helpers return early while it is null.
    private GoogleMap mMap;
    private Context mContext;
    private String elapsedTime = "N/A";
    // Gate for live updates. It is false from onViewCreated until the first camera move of
    // addSingleMarker or setUpMapAll ends, or until the UpdatePathEvent fallback runs.
    // updateParticularMarker returns at once while it is false, so socket updates that arrive
    // earlier are dropped, not queued.
    private boolean isMapSetupComplete;
    // When true, setUpMap and setUpMapAll plot POI markers through POIFunctions. The POI buttons
    // flip it and force a full redraw through MainActivity.shouldClearMap.
    private boolean isShowPoi;
    private ClusterManager<MarkerCluster> clusterManager;
    // Cluster manager for tracker markers in multi-device view. setUpMap clears it and sets it to
    // null, so setUpMapAll builds a new one after a switch back. onMarkerClick and
    // updateSelectedInMarkerGroup use it only when clustering is on.
    private ClusterManager<TrackerMarkerCluster> mClusterManager;
    /**
     * Queued target positions per device, and a per-device flag, used by animationRunnable.
     *
     * Per-device animation state, reset whenever setUpMap stops a running animation.
     */
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    // Per-device busy flag for animationRunnable: true from the start of a step until it ends or
    // is cancelled. Every device with queued positions needs an entry, because the runnable
    // unboxes the value and a missing key would throw a NullPointerException.
    private HashMap<Integer, Boolean> animationCheckMap;
    /* Path and trailing polyline state */
    private Polyline mPolyline,geofenceLine;
    // Most recent polygon geofence. createGeoFence reassigns it for each polygon it draws, and
    // resetGeofence removes the shape it refers to. The path line mPolyline and the most recent
    // polyline geofence, geofenceLine, are declared just above.
    private Polygon mPolygon;
    private Marker playbackMarker;
    // Most recent circle geofence, handled like mPolygon.
    private Circle mCircle;
    private MarkerCluster clusterMarker;
    // Trail points per device id. A point is appended after each marker move while trailing is on
    // and no path is shown.
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    // Current trail line per device id. drawTrailPolylineOnMap removes the old line and stores a
    // new one for each added point, so each device has at most one trail line.
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    private ArrayList<Integer> expiredIdsList;
    // Trail mode flag. The trailing buttons and setUpMap switch it on; the two clear methods
    // switch it off. Path and trail exclude each other, so the trailing buttons refuse to act
    // while a path is shown.
    private boolean isTrailing;
    // Renders marker bitmaps from tracker data. It is created in onActivityCreated, so any code
    // that builds icons must run after that.
    private GetMarkerIcon getMarkerIcon;
    private LinearLayoutManager sheetRecyclerViewManager;
    // Trip path toggle. While it is true, moves of pathDeviceId's marker append to latLngArray and
    // extend mPolyline instead of a trail. updateBottomSheet turns it off when the sheet shows a
    // different device.
    private boolean isShowPath;
    // Earliest date offered by the playback calendar: two months before onCreate ran.
    private Calendar calendar;
    // Trackers that passed the branch and vehicle state filters in the last setUpMap or
    // setUpMapAll. showNearestVehicleDialog searches this list.
    private ArrayList<TrackerData> allTrackerList;
    private List<SummaryReportPojo> summaryData;
    // Path positions from the last successful UpdatePathEvent. showDateSelectionDialog resets it
    // to an empty list.
    private List<PathPositionsPojo> data;
    private ArrayList<LatLng> mPlaybackPathCoordinates;
    private Polyline mPlaybackPolyline;
    // Date picker dialog of the playback flow. Its confirm handler dismisses it.
    private Dialog dialog;
    private Gson gson;
    // Photo markers drawn by fetchMarkerForToday. Turning a path off removes each one from the map
    // and replaces the list, because mMap.clear is not used there.
    private ArrayList<Marker> imageMarkerList;
    private SessionManager mSessionManager;
    // Shared progress dialog. It is created and shown in onActivityCreated and dismissed by
    // hideProgress in onMapReady. showProgress reuses it only while it is hidden and the fragment
    // is visible.
    private ProgressDialog pd;
    private CountDownTimer timer;
    // Loader for the first map open. It is shown in onViewCreated only when
    // MainActivity.isMapFirstTime is set, dismissed after 4 seconds, and hidden earlier by the
    // first full socket update.
    private ProgressDialog mapLoader;
    // Daily path toggle, exclusive with isShowPath. Each click handler clears the other mode
    // before setting its own.
    private boolean isShowPathDaily;
    // Adapter of the status tile row. onClickSheetInfo replaces it with the info dialog's adapter,
    // and the dialog's close button sets it to null.
    BottomSheetAdapter bottomSheetAdapter;
    WatchBottomSheetAdapter bottomSheetAdapterWatch;
    // Adapter of the trip statistics pages. Setting it to null marks the pages stale;
    // updateBottomSheetTripAdapter then builds a fresh one from bottomSheetTripDataPojo.
    private BottomSheetDataAdapter bottomSheetDataAdapter;
    // Animator of the queued step now running. It is set at ANIMATION_START and cleared at end or
    // cancel. The path toggles, setUpMap and UpdatePathEvent end it early when it is running.
    private Animator currentAnimator;
    // Days picked in the playback calendar. The confirm button refuses more than seven, and
    // getPlaybackPathForAllDates sends the list to PlaybackActivity.
    private ArrayList<CalendarDay> mSelectedDateRange;

    // Menu buttons created in setUpFloatingMenu. Buttons without Multiple in the name go into the
    // single-device menu and the Multiple ones into the multi-device menu. All start hidden and
    // appear only while their menu is expanded.
    private FloatingActionButton fabLBS;
    private FloatingActionButton fabNearbyPlaces;
    private FloatingActionButton fabNearbyVehicle;
    private FloatingActionButton fabNearbyVehicleMultiple;
    private FloatingActionButton fabReachability;
    private FloatingActionButton fabReachabilityMultiple;
    private FloatingActionButton fabShowPoi;
    private FloatingActionButton fabShowPoiMultiple;
    private FloatingActionButton fabTraffic;
    private FloatingActionButton fabTrafficMultiple;
    private FloatingActionButton fabTrailing;
    private FloatingActionButton fabTrailingMultiple;

    // System location service. The GPS checks and last-known-location lookups all go through it,
    // and each caller handles a null last fix.
    LocationManager mlocManager;

    // Bounds of every point the camera should fit. onMapReady and setUpMapAll start it afresh;
    // addSingleMarker, updateParticularMarker and the LBS marker add to it, so in between it only
    // grows. LatLngBounds.Builder.build throws IllegalStateException when nothing was included,
    // and most calls to build sit inside try blocks.
    private LatLngBounds.Builder builder;
    LatLngBounds.Builder playbackBuilder;

    // Spherical interpolation used for every marker move, so markers travel along great-circle
    // arcs between fixes.
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    /**
     * fitBounds is cleared when the user drags the map and set back to true in onStart. fuel_click
     * is set just before FuelActivity opens so that onResume keeps the bottom sheet open.
     *
     * When true, the camera follows vehicles; when false, the user's target and zoom are kept.
     */
    boolean fitBounds = true;

    //arrayList to draw polyline
    ArrayList<LatLng> latLngArray;
    ArrayList<String> speedArray;
    ArrayList<String> timeStampArray;

    // Device shown in the bottom sheet, taken from the tapped marker's snippet. Path, trip report,
    // fuel, driver call and playback requests all use it. It stays 0 until a marker is tapped, and
    // the socket handler skips sheet refreshes while it is 0.
    int device_id = 0;
    /**
     * These three fields are initialised in declaration order, and formattedDate reads both c and
     * df. Moving formattedDate above either of them is an illegal forward reference. The date is
     * taken once, when the fragment is constructed, and never refreshed.
     *
     * These initializers run when the fragment is constructed. onActivityCreated recomputes the
     * date so it matches when the view was set up.
     */
    Date c = Calendar.getInstance().getTime();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String formattedDate = df.format(c);

    // Handles the result of the location settings check started in checkGPSenabled. It disconnects
    // and drops the client first, so each check uses a new one. SUCCESS only logs,
    // RESOLUTION_REQUIRED opens the system dialog, and other status codes do nothing.
    ResultCallback<LocationSettingsResult> resultResultCallback = new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            if (googleApiClient != null) {
                googleApiClient.disconnect();
                googleApiClient = null;
            }
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.d("TAG", "SUCCESS");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // mContext comes from onAttach, and the cast requires it to be an Activity.
                    // The dialog's result carries REQUEST_LOCATION, which onActivityResult
                    // handles. A failure to send the intent is ignored.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult((Activity) mContext, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
            }
        }
    };
    // Behaviour of the vehicle sheet, created in onViewCreated. isBottomSheetExpanded guards
    // against it being null before then.
    BottomSheetBehavior sheetBehavior;
    private int deviceCount = 0;
    // Playback range as display text in the "MMMM dd,yyyy" format, set by the calendar callbacks.
    // The confirm button needs both to be non-empty. onStart and unselecting a date reset them to
    // empty.
    private String dateFrom = "";
    private String dateTo = "";
    private int anInt = 0;
    private int forwardSpeed = 0;
    private boolean start = false;
    private String playbackStartAddress = "";
    private String playbackEndAddress = "";
    /**
     * Together with endTime, this default covers the whole day, from 00:00 to 23:59.
     *
     * startTime and endTime default to the whole day. onStart and deselecting a date in
     * onDateSelected put them back to 00:00 and 23:59.
     *
     * The defaults cover a whole day for each selected date.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    private double distanceTravelled = 0.0;
    private boolean shouldRotate = true;
    // Last Geofence built by createGeoFence. resetGeofence sets it back to null.
    private Geofence geofence;
    // Chooses which sheet's height is used as the map's bottom padding during camera moves. Each
    // marker or cluster item click sets it from the tracker's protocol.
    private boolean isDeviceTypeWatch = false;
    private int counter = 0;
    // Trip statistics shown on the four sheet pages. updateSheetUiForPosition rebuilds it on every
    // refresh.
    private BottomSheetTripDataPojo bottomSheetTripDataPojo = null;
    // Server statistics from getBottomSheetData. Marker clicks set it to null before the request,
    // so until the answer arrives the pages show only the fields that do not depend on it.
    private BottomSheetPojo bottomSheetPojo = null;
    private TripReportPojo tripReportPojo = null;
    //pathDeviceId is the device ID whose path was last loaded
    private int pathDeviceId = 0;
    // Current page, 0 to 3, of the trip statistics list. The scroll listener and the next and
    // previous buttons keep it up to date.
    private int sheetFragPosition = 0;
    private int vprSelectedState = 0;
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    // Created when the fragment is constructed, so it posts to the looper of the constructing
    // thread. animationRunnable is posted and removed through it.
    private Handler animationHandler = new Handler();

    // Plays queued positions. For each device whose queue is non-empty and whose busy flag is
    // false, it animates the marker toward the queue head. At the start of a step the head is
    // removed and the flag set. At the end or on cancel the flag is cleared and the runnable posts
    // itself again, so each device advances one position per step until its queue is empty.
    private Runnable animationRunnable = new Runnable() {
        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void run() {
            for (Map.Entry entry : animationMap.entrySet()) {
                Log.d("Animation loop", "STARTED");
                final int deviceId = (int) entry.getKey();
                final ArrayList<LatLng> positionList = (ArrayList<LatLng>) entry.getValue();
                if (positionList.size() > 0) {
                    if (!animationCheckMap.get(deviceId)) {
                        Log.d("Animation check", "DONE");
                        //noinspection ConstantConditions
                        ThreadHelper.run(true, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                final Marker marker = markerSet.get(deviceId);
                                final LatLng latLng = positionList.get(0);
                                // Fresh tracker from Realm, shadowing the field, so icon and
                                // rotation come from the stored data and not from the last tapped
                                // device.
                                final TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
                                // The duration is measured to the last queued point, not to the
                                // head. Example: a head 20 m away with a tail 250 m away gives 250
                                // × 50 = 12,500 ms for this short first step.
                                long duration = getAnimationDuration(marker.getPosition(), positionList.get(positionList.size() - 1));
                                // Bearing from the marker's current position to the head. A value
                                // of 0 is treated below as "no usable bearing" and leaves rotation
                                // and camera bearing unchanged.
                                final float azimat_course = CommonMethods.getAzimuthBearing(marker.getPosition(),
                                        latLng);
                                MarkerAnimations.animateMarkerToICS(marker, latLng, latLngInterpolator, duration,
                                        new MarkerAnimationDelegate() {
                                            @Override
                                            public void animationState(Animator animation, int state, int camera_duration) {
                                                switch (state) {
                                                    case MyConstants.ANIMATION_START:
                                                        // The open sheets are refreshed at the start of each
                                                        // step, so their values match the position being
                                                        // animated to.
                                                        if (isBottomSheetExpanded()) {
                                                            updateBottomSheet();
                                                        }
                                                        if (isWatchBottomSheetExpanded()) {
                                                            updateBottomSheetWatch();
                                                        }
                                                        Log.d("Animation", "STARTED");
                                                        // Kept so the path toggles, setUpMap and
                                                        // UpdatePathEvent can end the running step before
                                                        // they replace the queues.
                                                        currentAnimator = animation;
                                                        BitmapDescriptor descriptor;
                                                        // With marker labels on, the course is written into
                                                        // the tracker passed to getMarkerIcon below, and the
                                                        // marker is not rotated. Without labels, the marker
                                                        // itself is rotated when shouldRotateMarker allows
                                                        // it.
                                                        if (mSessionManager.isMarkerLabelVisible()) {
                                                            if (azimat_course != 0) {
                                                                trackerData.setCourse(azimat_course);
                                                            }
                                                        } else {
                                                            if (shouldRotateMarker(trackerData)) {
                                                                if (azimat_course != 0) {
                                                                    marker.setRotation(azimat_course);
                                                                }
                                                            }
                                                        }
                                                        Bitmap bitmap = getMarkerIcon.getMarkerIcon(trackerData, true);
                                                        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                                                        marker.setIcon(descriptor);
                                                        // While following, the camera uses zoom 16 centred
                                                        // on the new point. Once the user has moved the map
                                                        // (fitBounds false), the current target and zoom are
                                                        // kept so the camera does not snap back.
                                                        float zoom = 16f;
                                                        LatLng target = latLng;
                                                        CameraPosition.Builder builder = new CameraPosition.Builder();
                                                        if (!fitBounds) {
                                                            zoom = mMap.getCameraPosition().zoom;
                                                            target = mMap.getCameraPosition().target;
                                                        }
                                                        builder.zoom(zoom);
                                                        builder.target(target);
                                                        // The camera bearing follows the travel direction
                                                        // only while following and while the marker rotates.
                                                        // If the user has taken over, or the bearing is 0,
                                                        // the current camera bearing is kept.
                                                        if (!mSessionManager.isMarkerLabelVisible()) {
                                                            if (shouldRotateMarker(trackerData)) {
                                                                if (azimat_course != 0) {
                                                                    if (!fitBounds) {
                                                                        builder.bearing(mMap.getCameraPosition().bearing);
                                                                    } else {
                                                                        builder.bearing(azimat_course);
                                                                    }
                                                                    marker.setRotation(azimat_course);
                                                                } else {
                                                                    builder.bearing(mMap.getCameraPosition().bearing);
                                                                }
                                                            }
                                                        }
                                                        CameraUpdate cameraUpdate = CameraUpdateFactory
                                                                .newCameraPosition(builder.build());
                                                        // Bottom padding equal to the open sheet's height
                                                        // keeps the camera target in the part of the map
                                                        // visible above the sheet.
                                                        try {
                                                            if (isDeviceTypeWatch) {
                                                                if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                    mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                                                                } else {
                                                                    mMap.setPadding(0, 0, 0, 0);
                                                                }
                                                            } else {
                                                                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                    mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                                                                } else {
                                                                    mMap.setPadding(0, 0, 0, 0);
                                                                }
                                                            }
                                                            // Fallback of 1000 ms when the delegate reports a
                                                            // camera duration that is not positive.
                                                            if (camera_duration <= 0) {
                                                                camera_duration = 1000;
                                                            }
                                                            mMap.animateCamera(cameraUpdate, camera_duration, new GoogleMap.CancelableCallback() {
                                                                @Override
                                                                public void onCancel() {
                                                                }

                                                                @Override
                                                                public void onFinish() {
                                                                }
                                                            });

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // The head is removed as soon as the step starts, so
                                                        // a cancelled step is not replayed and the next run
                                                        // moves toward the following point.
                                                        positionList.remove(0);
                                                        animationCheckMap.put(deviceId, true);

                                                        break;
                                                    case MyConstants.ANIMATION_END:
                                                    case MyConstants.ANIMATION_CANCEL:
                                                        BitmapDescriptor descriptor1;
                                                        currentAnimator = null;
                                                        // Clearing the flag and posting again starts the
                                                        // next queued step. With an empty queue the runnable
                                                        // finds nothing to do.
                                                        animationCheckMap.put(deviceId, false);
                                                        animationHandler.post(animationRunnable);
                                                        try {
                                                            // The icon is rebuilt at the end of the step as
                                                            // well, from the same tracker data and course as at
                                                            // the start.
                                                            if (mSessionManager.isMarkerLabelVisible()) {
                                                                if (azimat_course != 0) {
                                                                    trackerData.setCourse(azimat_course);
                                                                }
                                                                descriptor1 = BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true));
                                                            } else {
                                                                descriptor1 = BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true));
                                                            }
                                                            marker.setIcon(descriptor1);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // With neither path mode on and trailing enabled,
                                                        // the reached point extends this device's trail.
                                                        // With a path shown, it extends latLngArray and
                                                        // redraws the path line.
                                                        if (!isShowPath && !isShowPathDaily) {
                                                            if (isTrailing) {
                                                                if (trailingLatlngHashMap == null) {
                                                                    trailingLatlngHashMap = new HashMap<>();
                                                                }
                                                                if (trailingPolylineHashMap == null) {
                                                                    trailingPolylineHashMap = new HashMap<>();
                                                                }
                                                                ArrayList<LatLng> latLngArrayList = new ArrayList<>();
                                                                if (trailingLatlngHashMap.containsKey(trackerData.getDeviceid())) {
                                                                    latLngArrayList = trailingLatlngHashMap.get(trackerData.getDeviceid());
                                                                }
                                                                latLngArrayList.add(latLng);
                                                                trailingLatlngHashMap.put(trackerData.getDeviceid(), latLngArrayList);
                                                                drawTrailPolylineOnMap(trackerData.getDeviceid());
                                                            }
                                                        } else {
                                                            latLngArray.add(latLng);
                                                            drawPathLineOnMap(latLngArray);
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                            }
                        });
                    }
                }

            }
        }
    };

    // Picks the step duration from the straight-line distance in metres, using more milliseconds
    // per metre for short moves. Examples: 50 m gives 5,000 ms, 300 m gives 15,000 ms, 800 m gives
    // 16,000 ms, 1,500 m gives 7,500 ms, and 2,000 m or more gives 3,000 ms. The cast applies to
    // the distance before the multiplication, so 99.9 m gives 99 × 100 = 9,900 ms.
    private long getAnimationDuration(LatLng startLatLng, LatLng latLngDest) {
        Location startLocation = new Location("gps");
        startLocation.setLatitude(startLatLng.latitude);
        startLocation.setLongitude(startLatLng.longitude);

        Location destinationLocation = new Location("gps");
        destinationLocation.setLatitude(latLngDest.latitude);
        destinationLocation.setLongitude(latLngDest.longitude);

        // Location.distanceTo returns the distance in metres as a float.
        double distance = startLocation.distanceTo(destinationLocation);

        if (distance < 100) {
            return (long) distance * 100;
        } else if (distance < 500) {
            return (long) distance * 50;
        } else if (distance < 1000) {
            return (long) distance * 20;
        } else if (distance < 2000) {
            return (long) distance * 5;
        } else {
            return 3000;
        }
    }

    // Runs after onCreateView has bound the views with ButterKnife and before onActivityCreated.
    // Bound views exist here, but getMarkerIcon and the map do not yet. It wires both bottom
    // sheets, the tile lists, the floating menus and the trip page list.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehaviorWatch = BottomSheetBehavior.from(bottom_sheet_watch);
        // The resolved string arrays must exist before the tile adapters are built below.
        events_name_watch = CommonMethods.stringResToList(requireContext(), events_name_watch_str_res);
        events_name = CommonMethods.stringResToList(requireContext(), events_name_str_res);
        events_type = CommonMethods.stringResToList(requireContext(), events_type_str_res);
        events_type_watch = CommonMethods.stringResToList(requireContext(), events_type_watch_str_res);
        // When a fuel screen return is pending, the sheets keep their restored state; otherwise
        // both start hidden.
        if (fuel_click) {
            fuel_click = false;
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // Dragging the sheet recentres the map through resetMarkerState. Expanding it collapses
        // both floating menus at once.
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        resetMarkerState();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        menuMultipleActionSingleVehicle.collapseImmediately();
                        menuMultipleActionMultipleVehicle.collapseImmediately();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Same reactions for the watch sheet as for the vehicle sheet.
        sheetBehaviorWatch.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        resetMarkerState();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        menuMultipleActionSingleVehicle.collapseImmediately();
                        menuMultipleActionMultipleVehicle.collapseImmediately();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        StaggeredGridLayoutManager recycler_manager = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
        // Single horizontal row of the eleven vehicle tiles.
        bottomSheetAdapter = new BottomSheetAdapter(images_list, events_name, events_type, mContext);
        bottom_sheet_top_recycler.setLayoutManager(recycler_manager);
        bottom_sheet_top_recycler.setNestedScrollingEnabled(false);
        bottom_sheet_top_recycler.setItemAnimator(new DefaultItemAnimator());
        bottom_sheet_top_recycler.setAdapter(bottomSheetAdapter);

        StaggeredGridLayoutManager recycler_manager_watch = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
        bottomSheetAdapterWatch = new WatchBottomSheetAdapter(images_list_watch, events_name_watch, events_type_watch);
        // Five-column vertical grid, so all five watch tiles sit on one row.
        recycler_manager_watch = new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL);
        bottom_sheet_top_recycler_watch.setLayoutManager(recycler_manager_watch);
        bottom_sheet_top_recycler_watch.setNestedScrollingEnabled(false);
        bottom_sheet_top_recycler_watch.setItemAnimator(new DefaultItemAnimator());
        bottom_sheet_top_recycler_watch.setAdapter(bottomSheetAdapterWatch);
        // Reset here so live updates wait for the new map's first camera move.
        isMapSetupComplete = false;
        // setUpFloatingMenu must run before handlingTrail, because handlingTrail may call
        // clearTrailingPolyLineMultiple, which uses fabTrailingMultiple.
        setUpFloatingMenu();
        handlingTrail();
        layout_sheetCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDriverNo();
            }
        });

        sheetRecyclerViewManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mSheetRecyclerMain.setLayoutManager(sheetRecyclerViewManager);
        mapLoader = new ProgressDialog(requireActivity());
        // The loader appears only on the first map open. The delayed dismiss closes it after 4
        // seconds even if no data has arrived.
        if (MainActivity.isMapFirstTime) {
            mapLoader.setMessage(getString(R.string.progress_please_wait));
            mapLoader.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mapLoader.dismiss();
            }
        }, 4000);
        // snap the sheet list page by page and keep track of the fully visible page
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mSheetRecyclerMain);
        mSheetRecyclerMain.setHasFixedSize(true);
        mSheetRecyclerMain.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // mid-swipe when no page is fully visible. handleNextPrevIconUI has no case for
                // -1, and onClickNext then moves to page 0.
                sheetFragPosition = sheetRecyclerViewManager.findFirstCompletelyVisibleItemPosition();
                handleNextPrevIconUI();
            }
        });

    }

    // Registers on the event bus here. onStop unregisters and onStart registers again, so after
    // the first stop events arrive only between onStart and onStop. The session manager and Gson
    // are set up here because onCreate and later steps need them.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSessionManager = SessionManager.getInstance(mContext);
        gson = new Gson();
    }

    // Unregisters in case onStop has not already done so.
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Creates all collections and the two-month calendar limit. markerSet is static, so replacing
    // it also drops any markers another instance left in it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(mContext);
        appName = getString(R.string.app_name);
        expiredIdsList = new ArrayList<>();
        timeStampArray = new ArrayList<>();
        mSelectedDateRange = new ArrayList<>();
        imageMarkerList = new ArrayList<>();
        markerSet = new HashMap<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        animationMap = new HashMap<>();
        animationCheckMap = new HashMap<>();
        trailingLatlngHashMap = new HashMap<>();
        trailingPolylineHashMap = new HashMap<>();
        deviceCount = mSessionManager.getDeviceCount();
        // getActivity must be non-null here; onCreate runs while the fragment is attached.
        mlocManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        reportStopsMarkerPojoArrayList = new ArrayList<>();
    }

    // ButterKnife binds all @BindView fields and @OnClick methods to this view, and every later
    // lifecycle step relies on them.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_fragment_map, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // The shared progress dialog stays up until onMapReady calls hideProgress. The map is
    // requested here, and onMapReady continues the setup.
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

        SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map1);
        if (map != null) {
            map.getMapAsync(this);
        }

        deviceNameLayout.setVisibility(View.GONE);

    }

    // Toggles the trip path for device_id. A running queued animation is ended and all queues are
    // dropped, so no queued step appends to the new path. Trails are cleared because path and
    // trail exclude each other, and an active daily path is removed first.
    @OnClick(R.id.action_btnMultipleLinePathSelected)
    void onClickTripPath() {
        if (mMap == null)
            return;

        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            animationMap = new HashMap<>();
            animationCheckMap = new HashMap<>();
            animationHandler.removeCallbacks(animationRunnable);
        }

        // With one selected device, the single-device trail state is cleared; with several, it is
        // cleared only while trailing is on.
        if (mSessionManager.getSelectedDeviceIdList().size() == 1)
            clearTrailingPolyLine();
        else {
            if (isTrailing)
                clearTrailingPolyLineMultiple();
        }

        menuMultipleActionSingleVehicle.collapse();

        // Turning the daily path off restores its button and removes the photo markers and the
        // path line before the trip path is handled.
        if (isShowPathDaily) {
            isShowPathDaily = false;
            layout_sheetDailyPath.setAlpha(1f);
            for (Marker marker : imageMarkerList) marker.remove();
            imageMarkerList = new ArrayList<>();
            clearPolyLine();
        }

        // A second tap turns the trip path off. A first tap sets the flag before the request, so
        // the trailing buttons refuse at once; showPath resets the flag when offline.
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

    // Same as onClickTripPath, but for today's path: it ends animations, clears trails and any
    // trip path, then toggles the daily path.
    @OnClick(R.id.action_btnMultipleLinePathDailySelected)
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

    // Opens the playback date dialog through startPlayback once the map exists.
    @OnClick(R.id.action_btnMultipleLinePathPlaybackSelected)
    void onClickPlayback() {
        if (mMap == null)
            return;
        imageMarkerList = new ArrayList<>();
        startPlayback();
    }

    // Dropping a photo marker needs a tracker. With none held yet, it loads device_id's tracker
    // and shows the please_close_info_by_tap toast. Otherwise it refuses when the last fix is
    // older than 5 minutes. Example: a fix 6 minutes old gives 360,000 ms > 300,000 ms and opens
    // the unavailable dialog.
    @OnClick(R.id.action_btnMultipleLinePathDropMarkerSelected)
    void onClickDropMarker() {
        if (trackerData == null) {
            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
            Toast.makeText(mContext, R.string.please_close_info_by_tap, Toast.LENGTH_SHORT).show();
        } else {
            // getTimeUnix is compared with System.currentTimeMillis, so it is in milliseconds.
            if ((System.currentTimeMillis() - trackerData.getTimeUnix()) > TimeUnit.MINUTES.toMillis(5)) {
                showLastUpdateOlderDialog();
            } else {
                showImageCaptureConformation();
            }
        }
    }

    // There are four pages, 0 to 3. The index is updated before scrolling, so quick repeated taps
    // advance one page each.
    @OnClick(R.id.fl_nextItem)
    void onClickNext() {
        if (sheetFragPosition == 3) {
            return;
        }

        int nextItemForUI = sheetFragPosition + 1;
        sheetFragPosition = nextItemForUI;
        mSheetRecyclerMain.smoothScrollToPosition(nextItemForUI);
    }

    // Stops at page 0; otherwise moves one page back, updating the index first just as onClickNext
    // does.
    @OnClick(R.id.fl_prevItem)
    void onClickPrev() {
        if (sheetFragPosition == 0) {
            return;
        }

        int prevItemForUI = sheetFragPosition - 1;
        sheetFragPosition = prevItemForUI;
        mSheetRecyclerMain.smoothScrollToPosition(prevItemForUI);
    }

    // Requests today's trip reports for device_id, with the same date as start and end. A
    // non-empty answer is used only while the vehicle sheet is expanded; any other outcome clears
    // tripReportPojo.
    private void getTripReports() {
        String date = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd", false);

        RequestInterface service = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class,
                mSessionManager.getUsername(), mSessionManager.getPassword());

        Call<ResponseModel<List<TripReportPojo>>> call =
                service.getTripReports(String.valueOf(device_id), date, date);
        call.enqueue(new Callback<ResponseModel<List<TripReportPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<TripReportPojo>>> call, Response<ResponseModel<List<TripReportPojo>>> response) {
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

    // Keeps the newest trip, marks the pages stale and rebuilds them.
    private void sortTripReport(List<TripReportPojo> reports) {
        // newest trip first
        Collections.sort(reports, (obj1, obj2) -> Long.valueOf(obj2.getStartPositionId()).compareTo(
                Long.valueOf(obj1.getStartPositionId())));

        // The caller has already checked that the list is non-empty, so the head exists.
        tripReportPojo = reports.get(0);

        bottomSheetDataAdapter = null;

        updateSheetUiForPosition();
    }

    // Builds the page data from the stored tracker of device_id. When bottomSheetPojo has arrived,
    // it adds trip, idle and speed figures, then installs a new page adapter. Any exception leaves
    // the pages as they were.
    private void updateSheetUiForPosition() {
        try {
            bottomSheetTripDataPojo = new BottomSheetTripDataPojo();

            // Reloads the tracker so the pages describe device_id even if trackerData was
            // overwritten by a multi-device update.
            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);

            bottomSheetTripDataPojo.setIgnition(trackerData.isIgnition());

            if (bottomSheetPojo != null) {
                Log.d("BOTTOM_TAG", "bottom pojo new");
                Log.d("BOTTOM_TAG", "bottom pojo max speed: " + bottomSheetPojo.getMaxSpeedKph());

                // The distance is shown with one decimal and a literal "Km" suffix: 12.34 gives
                // "12.3Km".
                double distance = bottomSheetPojo.getCurrentTripDistance();
                long millis = bottomSheetPojo.getCurrentTripEndTime() - bottomSheetPojo.getCurrentTripStartTime();

                bottomSheetTripDataPojo.setCurrentTripDistance(new DecimalFormat("##.#Km").format(distance));

                // Trip duration is end minus start in milliseconds. Example: 5,430,000 ms is 90
                // whole minutes, giving "1hr 30min". Whole days are dropped by % 24, so 26 hours
                // shows as "2hr".
                if (millis > 0) {
                    int minutes = (int) ((millis / (1000 * 60)) % 60);
                    int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
                    bottomSheetTripDataPojo.setCurrentTripDuration(hours + "hr " + minutes + "min");
                } else {
                    bottomSheetTripDataPojo.setCurrentTripDuration("0min");
                }

                // Moving time is ignition seconds minus idle seconds. Example: 7,200 s of ignition
                // and 3,900 s of idle give an idle text of "1hr 5min" and a moving time of 3,300
                // s, shown as "0hr 55min".
                long ignTime = bottomSheetPojo.getIgnitionSeconds();
                long idleTime = bottomSheetPojo.getIdleSeconds();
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

                // Speeds get one decimal and a literal "kmph" suffix: 48.27 gives "48.3kmph".
                DecimalFormat format = new DecimalFormat("##.#kmph");

                bottomSheetTripDataPojo.setMaximumSpeed(format.format(bottomSheetPojo.getMaxSpeedKph()));
                bottomSheetTripDataPojo.setAverageSpeed(format.format(bottomSheetPojo.getAverageSpeedKph()));
            } else {
                Log.d("BOTTOM_TAG", "bottom pojo null");
            }

            // A value of 0 means no recorded ignition time, and the label shows n_a.
            long ignitionSince = DeviceRealmManager.getInstance().getLastIgnitionTime(trackerData.getDeviceid());

            String dateTime =
                    ignitionSince == 0 ? getString(R.string.n_a) :
                            CommonMethods.convertDate(ignitionSince, "dd-MM-yy hh:mma", false);

            String ignState = "";

            // Device state 5 selects the idle_since label, 7 ign_off_since and 11 ign_on_since;
            // every other state uses offline_since.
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

            // Today's distance is the tracker's total distance minus the previous odometer
            // reading, both in metres and converted to kilometres. Example: 152,300 m and "150000"
            // give 2.3 km, shown as "2.3 km". Zero or negative shows "0 km"; a missing reading
            // leaves n_a.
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

    // With page data present, it always builds a new adapter. Without it, updateSheetUiForPosition
    // creates the data first and calls back here, which ends the cycle after one round.
    private void updateBottomSheetTripAdapter() {
        if (bottomSheetTripDataPojo != null) {
            bottomSheetDataAdapter = new BottomSheetDataAdapter(bottomSheetTripDataPojo);
            mSheetRecyclerMain.setAdapter(bottomSheetDataAdapter);
        } else {
            updateSheetUiForPosition();
        }
    }

    // Maps the page index to the arrow icons (gray at either end) and to which of the four dots is
    // marked selected.
    private void handleNextPrevIconUI() {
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

    // Simple OK dialog shown when the last fix is too old for adding photos.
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

    // Photo markers may be added only near the vehicle. After location permission is granted, GPS
    // must be on, a last passive fix must exist, and it must lie within 300 m of the tracker's
    // stored position. A yes/no dialog then leads to MarkerActivity.
    private void showImageCaptureConformation() {
        UtilsKtx.Companion.requestLocationPermissions(requireActivity(), () -> {
            if (!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(mContext, getString(R.string.please_turn_on_gps), Toast.LENGTH_SHORT).show();
                showDialogToSettings();
            } else {

                // The passive provider returns the newest fix any provider has cached; it may be
                // null or old.
                Location userLocation = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                if (userLocation != null) {
                    Location deviceLocation = new Location(LocationManager.GPS_PROVIDER);
                    deviceLocation.setLatitude(trackerData.getLatitude());
                    deviceLocation.setLongitude(trackerData.getLongitude());

                    // the feature is only available within 300 meters of the vehicle
                    if (deviceLocation.distanceTo(userLocation) > 300) {
                        showDistanceDialog();
                    } else {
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

    // Stores the tracker's id as the selected device in the session, then passes the device and
    // user coordinates to MarkerActivity as extras.
    final void moveToMarkerActivity(double deviceLatitude, double
            deviceLongitude, Location userLocation) {
        mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());
        Intent intent = new Intent(mContext, MarkerActivity.class);
        intent.putExtra("device_latitude", deviceLatitude);
        intent.putExtra("device_longitude", deviceLongitude);
        intent.putExtra("user_latitude", userLocation.getLatitude());
        intent.putExtra("user_longitude", userLocation.getLongitude());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // OK dialog shown when the user's fix is more than 300 m from the vehicle.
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

    // Offers the system location settings screen. Request code 1 has no case in onActivityResult,
    // so nothing here reacts when the user comes back.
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
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    // Switches between the hybrid and normal map types. The icon always shows the type that the
    // next tap will select.
    @OnClick(R.id.img_satelliteMap)
    void onClickSatelliteMap() {
        if (mMap == null) {
            return;
        }
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            satelliteMapImage.setImageResource(R.drawable.ic_map_satellite);

        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            satelliteMapImage.setImageResource(R.drawable.ic_map_normal);
        }
    }

    // Calls the watch's own number. Numbers longer than 10 characters are refused. Without
    // CALL_PHONE permission it requests it, and the user must tap again after granting.
    @OnClick(R.id.img_WatchCall)
    void onClickCallWatch() {

        if (trackerData == null) {
            Toast.makeText(mContext, getString(R.string.toast_please_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        if (trackerData.getMobile().length() > 10) {
            Toast.makeText(mContext, getString(R.string.calling_option_not_avail), Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {


            Toast.makeText(mContext, getString(R.string.please_allow_call_permission), Toast.LENGTH_SHORT).show();

            loadPermissions();

        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trackerData.getMobile())));
        }
    }

    // The toggle has already changed state when this runs. Checked means turning the alarm on
    // through the time picker; unchecked means confirming it off. When offline only a toast is
    // shown, and the toggle keeps its new state.
    @OnClick(R.id.toggle_alarmTimeBottomSheet)
    void onClickToggleAlarm() {
        if (mSessionManager.isInternetAvailable()) {
            if (alarmToggleBottomSheet.isChecked()) {

                showAlarmTimePicker();


            } else {

                showAlarmOffConformationDialog();

            }

        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();

        }

    }

    // trackerData must be set. This button is on the watch sheet, which opens only after a marker
    // click has loaded the tracker.
    @OnClick(R.id.img_AddContact)
    void onClickAddContacts() {
        Intent intent = new Intent(mContext, AddWatchContactActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deviceId", trackerData.getDeviceid());
        startActivity(intent);
    }

    // The two command texts are matched exactly in sendWatchCommandToServer's callbacks, so they
    // must stay identical in both places.
    @OnClick(R.id.toggle_realTimeStatusBottomSheet)
    void onClickToggleCareMode() {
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

    // Opens the watch's image list, keyed by the tracker's unique id rather than its device id.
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

    // Shows a 12-hour picker preset to the current time. The chosen time goes into alarmHour and
    // alarmMinute, is shown in 12-hour form, and is sent in 24-hour form after confirmation.
    // Values under 10 get the o string resource as a prefix. Example: 15:30 gives hH 3 < 10, so
    // the label is the o string resource followed by "3:30 PM", while the command time stays
    // "15:30". Cancelling unchecks the toggle.
    private void showAlarmTimePicker() {
        final Calendar mCurrentTime = Calendar.getInstance();


        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);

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
        mTimePicker.setOnCancelListener(dialog -> {
            alarmToggleBottomSheet.setChecked(false);
        });
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    // Sends REMIND with the stored alarm time and the -0-0 suffix. Answering No re-checks the
    // toggle, since the user's tap had unchecked it.
    private void showAlarmOffConformationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(getString(R.string.alarm_off))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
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
                    alarmToggleBottomSheet.setChecked(true);
                }).create();
        dialog.show();
    }

    // Sends REMIND with the picked time and the -1-1 suffix. sendWatchCommandToServer's callbacks
    // tell on from off by these suffixes.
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
                    alarmToggleBottomSheet.setChecked(false);
                }).create();
        dialog.show();
    }

    // Sends the rcapture command after confirmation; success only shows a toast.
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

    // Sends the phone's current clock as "TIME,HH.mm.ss,DATE,yyyy.MM.dd". The success handler
    // recognises it because it contains "TIME".
    private void showUpdateTimeConformationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(getString(R.string.text_update_time))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogLo, which) -> {
                    dialogLo.dismiss();
                    sendWatchCommandToServer("TIME," + CommonMethods.convertDate(System.currentTimeMillis(), "HH.mm.ss", false) + ",DATE," + CommonMethods.convertDate(System.currentTimeMillis(), "yyyy.MM.dd", false));


                }).setNegativeButton(getString(R.string.alert_btn_no), (dialogLo, which) -> {
                    dialogLo.dismiss();

                }).create();
        dialog.show();
    }

    // Opens the fuel screen for device_id with the total distance taken from pojo. fuel_click lets
    // the sheet survive the round trip.
    @OnClick({R.id.layoutFuel, R.id.img_FuelWatch})
    public void layoutFuelClick() {
        fuel_click = true;
        Intent fuel = new Intent(mContext, FuelActivity.class);
        fuel.putExtra("deviceId", device_id);
        fuel.putExtra("totalDistance", pojo.getTotalDistance());
        startActivity(fuel);
    }

    // Tapping the loading overlay hides it.
    @OnClick(R.id.fetching_details)
    public void onClickFetchingDetails() {
        setLoaderVisibility(false);
    }

    // Posts an InternetStatus event when offline. The disconnection banner is hidden either way.
    @OnClick(R.id.connect_watch)
    public void connectSocketAgain(View view) {

        if (!mSessionManager.isInternetAvailable()) {
            EventBus.getDefault().post(new InternetStatus(false, getString(R.string.info_internet_not_available)));
        }
        setSocketTextVisibility(false);
    }

    // Stops event delivery and the animation loop and forgets queued positions, which were meant
    // for a live view. The keep-screen-on flag that onStart adds for single-device view is cleared
    // under the same condition.
    @Override
    public void onStop() {

        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        hideProgress();
        mSessionManager.setReadyStatus(false);
        animationHandler.removeCallbacks(animationRunnable);
        animationMap.clear();
        animationCheckMap.clear();
        try {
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
        // A new map starts with no path modes and an empty path buffer. latLngArray is created
        // before clearPolyLine because clearPolyLine reads its size.
        mMap = googleMap;
        isShowPath = false;
        isShowPathDaily = false;
        latLngArray = new ArrayList<>();
        clearPolyLine();

        // Fresh bounds builder for the markers this map will get.
        builder = new LatLngBounds.Builder();
        hideProgress();

        // With mMap now set, setUpMapIfNeeded goes straight to drawing.
        setUpMapIfNeeded();
        mMap.getUiSettings().setMapToolbarEnabled(true);




        mMap.setOnMyLocationButtonClickListener(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map1);

        if (mapFragment != null) {
            UtilsKtx.Companion.enableLocationButtonCustom(requireActivity(), mapFragment,  mMap, my_location);
        }

        // Syncs the traffic button with the map's current traffic layer; the setTrafficEnabled
        // calls keep the value the map already has.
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

        // A user gesture stops the camera from following vehicles until onStart sets fitBounds
        // back to true. Moves started by the app's own animations do not clear it.
        mMap.setOnCameraMoveStartedListener(i -> {
            if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                fitBounds = false;
            }
        });

    }

    // Handles only the location settings code. On success, with location permission, the camera
    // moves to the last passive fix at zoom 16; on cancel, the client is dropped.
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // Returns only when both coarse and fine permission are missing; either
                        // one is enough to continue.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        Location location = null;
                        try {
                            location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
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

    // Registers for events again, collapses both menus and resumes following. Outside playback it
    // clears the playback range, and when a path mode is on and a path had been drawn, fetches it
    // again without a progress dialog. Trails are reset, and the screen is kept on in
    // single-device view.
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
        // During playback only a paused timer is resumed; dates and path state are left untouched.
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
            // With several trackers, a path is fetched again only when exactly one device is
            // selected. With exactly one tracker, it is fetched whenever the other conditions
            // hold.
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

        handlingTrail();
        try {
            if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // In single-device view it removes the selected device's trail line and starts fresh maps with
    // an empty trail for that device. In multi-device view it clears all trails and switches
    // trailing off.
    private void handlingTrail() {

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

    // Outside playback, an expanded sheet is hidden on return, except the vehicle sheet after the
    // fuel screen. The camera is recentred when trackers exist.
    @Override
    public void onResume() {
        super.onResume();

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

    // For a range pick, the first and last day become dateFrom and dateTo for display, and the
    // same days in "yyyy-MM-dd" form are saved in the session. The full list of days goes to
    // mSelectedDateRange.
    @Override
    public void onRangeSelected(MaterialCalendarView materialCalendarView, List<CalendarDay> list) {
        mSelectedDateRange = new ArrayList<>();
        mSelectedDateRange.addAll(list);
        dateFrom = CommonMethods.convertDate(list.get(0).getDate().getTime(), "MMMM dd,yyyy", false);
        mSessionManager.saveSelectedDateFrom(CommonMethods.convertDate(list.get(0).getDate().getTime(), "yyyy-MM-dd", false));
        dateTo = CommonMethods.convertDate(list.get(list.size() - 1).getDate().getTime(), "MMMM dd,yyyy", false);
        mSessionManager.saveSelectedDateTo(CommonMethods.convertDate(list.get(list.size() - 1).getDate().getTime(), "yyyy-MM-dd", false));

    }

    // A single tap selects one day as both ends of the range. Unselecting it clears the range text
    // and restores the whole-day times, but leaves mSelectedDateRange unchanged.
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean checked) {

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

    // Returning true consumes the click, so the map's own move to the user's position does not
    // run; checkGPSenabled moves the camera instead.
    @Override
    public boolean onMyLocationButtonClick() {
        checkGPSenabled();
        return true;
    }

    // Opens the right sheet for a tapped device marker and moves the camera, then decides whether
    // the map's default handling still runs. Markers titled as the geofence centre, "LBS
    // Location", or containing "POI" skip the sheet. Returning false lets the map show the info
    // window; with clustering on in multi-device view, the cluster manager decides.
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Needs at least one included point; addSingleMarker or setUpMapAll has added one by the
        // time device markers exist.
        LatLngBounds bounds = builder.build();
        if (marker.getTitle() != null && !marker.getTitle().equals(getString(R.string.text_geofence_center)) && !marker.getTitle().equals("LBS Location") && !marker.getTitle().contains("POI")) {
            Gson gson = new Gson();
            // The snippet of a device marker is the InfoWindowPojo JSON written by setUpMap,
            // addMarkerInMarkerGroup or updateParticularMarker.
            pojo = gson.fromJson(marker.getSnippet(), InfoWindowPojo.class);
            device_id = pojo.getDeviceId();
            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);

            // Watch devices use the watch sheet. For other devices, bottomSheetPojo and the page
            // adapter are cleared first, so a previous device's statistics are not reused.
            if (trackerData.getProtocol() != null && trackerData.getProtocol().equals("watch")) {
                isDeviceTypeWatch = true;
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                isDeviceTypeWatch = false;
                if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                bottomSheetDataAdapter = null;
                bottomSheetPojo=null;
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            // Vehicle sheet order: build the page data, install it, fill the tiles, then request
            // server statistics, which refresh the pages again when they arrive.
            if (isDeviceTypeWatch) {
                updateBottomSheetWatch();
                mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
            } else {
                updateSheetUiForPosition();
                updateBottomSheetTripAdapter();
                updateBottomSheet();
                mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                getBottomSheetData();
            }
        }

        if (pojo != null){
            try {
                CameraUpdate update = null;
                // In multi-device view the camera fits all bounds. The arguments are bounds,
                // width, height and padding: on a 1080 × 2340 screen that gives width 1080, height
                // 2340 − 351 = 1989 and padding 129.
                if (mSessionManager.getSelectedDeviceIdList().size() != 1) {
                    int padding = getResources().getDisplayMetrics().widthPixels;
                    int padding_new = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
                    int padding_new_new = (int) (padding * .12);

                    update = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding_new, padding_new_new);
                    mMap.animateCamera(update, 2000, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                } else {
                    if (trackerData == null){
                        trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
                    }
                    LatLng latlng = new LatLng(trackerData.getLatitude(), trackerData.getLongitude());
                    LatLng position = marker.getPosition();

                    CameraPosition.Builder builder1 = new CameraPosition.Builder()
                            .target(latlng)
                            .zoom(16);
                    // The camera bearing follows the course unless labels are shown or the vehicle
                    // type is 3, 5, 6 or 9. A course of 0 or less is replaced by the bearing from
                    // the marker to the stored position, and a NaN result falls back to the raw
                    // course.
                    if (!mSessionManager.isMarkerLabelVisible())
                        if (trackerData.getVehicleType()!=3 && trackerData.getVehicleType()!=5 && trackerData.getVehicleType()!=6 && trackerData.getVehicleType()!=9){
                            float mcourse = trackerData.getCourse();
                            if (mcourse<=0)
                                mcourse = (float) CommonMethods.getBearing(position, latlng);
                            if (!Float.isNaN(mcourse)){
                                builder1.bearing(mcourse);
                            }else {
                                builder1.bearing(trackerData.getCourse());
                            }
                        }
                    CameraPosition pos  = builder1.build();
                    update = CameraUpdateFactory.newCameraPosition(pos);
                }
                mMap.animateCamera(update);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // With plain markers or a single device, returning false keeps the map's default
        // behaviour.
        if (!mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty()))
            return false;
        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
            return false;
        } else {
            return mClusterManager.onMarkerClick(marker);
        }
    }

    // Tapping empty map closes the sheets. The vehicle sheet recentres the map when it was
    // expanded and is hidden unless a fuel return is pending. The watch sheet recentres and hides
    // only when it is expanded.
    @Override
    public void onMapClick(LatLng latLng) {
       if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
           resetMarkerState();
        if (fuel_click)
            fuel_click = false;
        else
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            resetMarkerState();
            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    // Builds the two floating menus and their click handlers. The single menu shows when Realm
    // holds exactly one tracker or the selection is non-empty; otherwise the multi menu shows.
    // Every button starts GONE, becomes visible when its menu expands, and is hidden again when
    // the menu collapses.
    private void setUpFloatingMenu() {

        fabTraffic = new FloatingActionButton(mContext);
        // The tag string holds the traffic state; the click handler compares it with "trafficOff"
        // to decide the next state.
        fabTraffic.setTag("trafficOff");
        fabTraffic.setTitle(getString(R.string.text_traffic));
        fabTraffic.setSize(FloatingActionButton.SIZE_MINI);
        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);

        fabTrailing = new FloatingActionButton(mContext);
        fabTrailing.setTitle(getString(R.string.text_show_trail));
        fabTrailing.setSize(FloatingActionButton.SIZE_MINI);
        fabTrailing.setImageResource(R.drawable.ic_trailing_off);

        fabLBS = new FloatingActionButton(mContext);
        fabLBS.setTitle(getString(R.string.text_lbs_location));
        fabLBS.setSize(FloatingActionButton.SIZE_MINI);
        fabLBS.setImageResource(R.drawable.ic_lbs);

        fabNearbyVehicle = new FloatingActionButton(mContext);
        fabNearbyVehicle.setTitle(getString(R.string.text_nearby_vehicle));
        fabNearbyVehicle.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyVehicle.setImageResource(R.drawable.ic_nearby_vehicle);

        fabNearbyPlaces = new FloatingActionButton(mContext);
        fabNearbyPlaces.setTitle(getString(R.string.text_nearby_places));
        fabNearbyPlaces.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyPlaces.setImageResource(R.drawable.ic_nearby_places);

        //multiple

        fabTrafficMultiple = new FloatingActionButton(mContext);
        fabTrafficMultiple.setTag("trafficOff");
        fabTrafficMultiple.setTitle(getString(R.string.text_traffic));
        fabTrafficMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);

        fabTrailingMultiple = new FloatingActionButton(mContext);
        fabTrailingMultiple.setTitle(getString(R.string.text_show_trail));
        fabTrailingMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabTrailingMultiple.setImageResource(R.drawable.ic_trailing_off);

        fabNearbyVehicleMultiple = new FloatingActionButton(mContext);
        fabNearbyVehicleMultiple.setTitle(getString(R.string.text_nearby_vehicle));
        fabNearbyVehicleMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyVehicleMultiple.setImageResource(R.drawable.ic_nearby_vehicle);

        fabShowPoi = new FloatingActionButton(mContext);
        fabShowPoi.setSize(FloatingActionButton.SIZE_MINI);
        // Both branches use the show_poi title; only the icon depends on isShowPoi. The click
        // handler reads the title as the state.
        if (isShowPoi) {
            fabShowPoi.setTitle(getString(R.string.show_poi));
            fabShowPoi.setImageResource(R.drawable.ic_show_poi);
        } else {
            fabShowPoi.setTitle(getString(R.string.show_poi));
            fabShowPoi.setImageResource(R.drawable.ic_hide_poi);
        }

        fabShowPoiMultiple = new FloatingActionButton(mContext);
        fabShowPoiMultiple.setSize(FloatingActionButton.SIZE_MINI);
        if (isShowPoi) {
            fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
            fabShowPoiMultiple.setImageResource(R.drawable.ic_show_poi);
        } else {
            fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
            fabShowPoiMultiple.setImageResource(R.drawable.ic_hide_poi);
        }

        fabReachability = new FloatingActionButton(mContext);
        fabReachability.setTitle(getString(R.string.reachability));
        fabReachability.setSize(FloatingActionButton.SIZE_MINI);
        fabReachability.setImageResource(R.drawable.ic_reachability_icon);

        fabReachabilityMultiple = new FloatingActionButton(mContext);
        fabReachabilityMultiple.setTitle(getString(R.string.reachability));
        fabReachabilityMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabReachabilityMultiple.setImageResource(R.drawable.ic_reachability_icon);

        int size = RealmManager.getInstance().getAllData().size();
        if (size == 1) {
            menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
            menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
        } else {
            if (mSessionManager.getSelectedDeviceIdList().size() == 0) {
                menuMultipleActionMultipleVehicle.setVisibility(View.VISIBLE);
                menuMultipleActionSingleVehicle.setVisibility(View.GONE);
            } else {
                menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
                menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
            }
        }

        menuMultipleActionSingleVehicle.addButton(fabTraffic);
        menuMultipleActionSingleVehicle.addButton(fabTrailing);
        menuMultipleActionSingleVehicle.addButton(fabLBS);
        menuMultipleActionSingleVehicle.addButton(fabNearbyPlaces);
        menuMultipleActionSingleVehicle.addButton(fabNearbyVehicle);
        menuMultipleActionSingleVehicle.addButton(fabReachability);
        menuMultipleActionSingleVehicle.addButton(fabShowPoi);

        menuMultipleActionMultipleVehicle.addButton(fabTrafficMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabTrailingMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabNearbyVehicleMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabReachabilityMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabShowPoiMultiple);


        if (fabTraffic != null) {
            fabTraffic.setVisibility(View.GONE);
        }

        if (fabTrailing != null) {
            fabTrailing.setVisibility(View.GONE);
        }

        if (fabLBS != null) {
            fabLBS.setVisibility(View.GONE);
        }

        if (fabNearbyPlaces != null) {
            fabNearbyPlaces.setVisibility(View.GONE);
        }

        if (fabNearbyVehicle != null) {
            fabNearbyVehicle.setVisibility(View.GONE);
        }

        if (fabTrafficMultiple != null) {
            fabTrafficMultiple.setVisibility(View.GONE);
        }

        if (fabNearbyVehicleMultiple != null) {
            fabNearbyVehicleMultiple.setVisibility(View.GONE);
        }

        if (fabTrailingMultiple != null) {
            fabTrailingMultiple.setVisibility(View.GONE);
        }

        if (fabShowPoi != null) {
            fabShowPoi.setVisibility(View.GONE);
        }

        if (fabShowPoiMultiple != null) {
            fabShowPoiMultiple.setVisibility(View.GONE);
        }
        if (fabReachability != null) {
            fabReachability.setVisibility(View.GONE);
        }
        if (fabReachabilityMultiple != null) {
            fabReachabilityMultiple.setVisibility(View.GONE);
        }


        menuMultipleActionSingleVehicle.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // While the vehicle sheet is expanded, expanding the menu shows no buttons.
                if (isBottomSheetExpanded()) {
                    return;
                }
                if (fabTraffic != null) {
                    if (fabTraffic.getVisibility() != View.VISIBLE) {
                        fabTraffic.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyPlaces != null) {
                    if (fabNearbyPlaces.getVisibility() != View.VISIBLE) {
                        fabNearbyPlaces.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyVehicle != null) {
                    if (fabNearbyVehicle.getVisibility() != View.VISIBLE) {
                        fabNearbyVehicle.setVisibility(View.VISIBLE);
                    }
                }

                if (fabTrailing != null) {
                    if (fabTrailing.getVisibility() != View.VISIBLE) {
                        fabTrailing.setVisibility(View.VISIBLE);
                    }
                }

                if (fabLBS != null) {
                    // LBS appears only for watch trackers, and only after a marker click or
                    // setUpMap has set trackerData.
                    if (fabLBS.getVisibility() != View.VISIBLE && trackerData != null) {
                        if (trackerData.getProtocol().equals("watch")) {
                            fabLBS.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (fabReachability != null) {
                    if (fabReachability.getVisibility() != View.VISIBLE) {
                        fabReachability.setVisibility(View.VISIBLE);
                    }
                }

                if (fabShowPoi != null) {
                    if (fabShowPoi.getVisibility() != View.VISIBLE) {
                        fabShowPoi.setVisibility(View.VISIBLE);
                    }
                }

                // The traffic icon is synced with the map each time the menu opens, because the
                // two menus toggle the same map layer.
                if (mMap != null && mMap.isTrafficEnabled()) {
                    fabTraffic.setTag("trafficOn");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_on);
                } else {
                    fabTraffic.setTag("trafficOff");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);
                }
            }

            @Override
            public void onMenuCollapsed() {

                if (fabTraffic != null) {
                    fabTraffic.setVisibility(View.GONE);
                }

                if (fabNearbyPlaces != null) {
                    fabNearbyPlaces.setVisibility(View.GONE);
                }

                if (fabNearbyVehicle != null) {
                    fabNearbyVehicle.setVisibility(View.GONE);
                }

                if (fabTrailing != null) {
                    fabTrailing.setVisibility(View.GONE);
                }

                if (fabLBS != null) {
                    fabLBS.setVisibility(View.GONE);
                }

                if (fabShowPoi != null) {
                    fabShowPoi.setVisibility(View.GONE);
                }
                if (fabReachability != null) {
                    fabReachability.setVisibility(View.GONE);
                }
            }
        });


        menuMultipleActionMultipleVehicle.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                if (isBottomSheetExpanded()) {
                    return;
                }

                if (fabTrafficMultiple != null) {
                    if (fabTrafficMultiple.getVisibility() != View.VISIBLE) {
                        fabTrafficMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyVehicleMultiple != null) {
                    if (fabNearbyVehicleMultiple.getVisibility() != View.VISIBLE) {
                        fabNearbyVehicleMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabTrailingMultiple != null) {
                    if (fabTrailingMultiple.getVisibility() != View.VISIBLE) {
                        fabTrailingMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (mMap != null && mMap.isTrafficEnabled()) {
                    fabTrafficMultiple.setTag("trafficOn");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_on);
                } else {
                    fabTrafficMultiple.setTag("trafficOff");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);
                }

                if (fabShowPoiMultiple != null) {
                    if (fabShowPoiMultiple.getVisibility() != View.VISIBLE) {
                        fabShowPoiMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabReachabilityMultiple != null) {
                    if (fabReachabilityMultiple.getVisibility() != View.VISIBLE) {
                        fabReachabilityMultiple.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMenuCollapsed() {
                if (fabTrafficMultiple != null) {
                    fabTrafficMultiple.setVisibility(View.GONE);
                }

                if (fabNearbyVehicleMultiple != null) {
                    fabNearbyVehicleMultiple.setVisibility(View.GONE);
                }

                if (fabTrailingMultiple != null) {
                    fabTrailingMultiple.setVisibility(View.GONE);
                }

                if (fabReachabilityMultiple != null) {
                    fabReachabilityMultiple.setVisibility(View.GONE);
                }

                if (fabShowPoiMultiple != null) {
                    fabShowPoiMultiple.setVisibility(View.GONE);
                }
            }
        });

        fabReachability.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ReachabilityActivity.class));
        });

        fabReachabilityMultiple.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ReachabilityActivity.class));
        });

        fabTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }


                if ((fabTraffic.getTag()).equals("trafficOff")) {
                    fabTraffic.setTag("trafficOn");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_on);
                    mMap.setTrafficEnabled(true);

                } else {
                    fabTraffic.setTag("trafficOff");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);
                    mMap.setTrafficEnabled(false);
                }
            }
        });

        fabLBS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap == null) {
                    return;
                }
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }
                // Looks up the selected watch's network details, which getLBSLocation turns into a
                // position.
                getNetworkDetails();
            }
        });

        fabShowPoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                // The button title is the POI state: show_poi means POIs are currently hidden.
                // After the flip, MainActivity.shouldClearMap makes setUpMapIfNeeded wipe and
                // redraw the map, plotting POI markers only when isShowPoi is true.
                if (fabShowPoi.getTitle().equals(getString(R.string.show_poi))) {
                    fabShowPoi.setTitle(getString(R.string.hide_poi));
                    fabShowPoi.setImageResource(R.drawable.ic_show_poi);
                    isShowPoi = true;
                } else {
                    isShowPoi = false;
                    fabShowPoi.setTitle(getString(R.string.show_poi));
                    fabShowPoi.setImageResource(R.drawable.ic_hide_poi);
                }
                MainActivity.shouldClearMap = true;
                setUpMapIfNeeded();
            }
        });
        fabShowPoiMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                if (fabShowPoiMultiple.getTitle().equals(getString(R.string.show_poi))) {
                    fabShowPoiMultiple.setTitle(getString(R.string.hide_poi));
                    fabShowPoiMultiple.setImageResource(R.drawable.ic_show_poi);
                    isShowPoi = true;
                } else {
                    isShowPoi = false;
                    fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
                    fabShowPoiMultiple.setImageResource(R.drawable.ic_hide_poi);
                }
                MainActivity.shouldClearMap = true;
                setUpMapIfNeeded();

            }
        });

        fabTrailing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trailing is refused while either path is shown, before any menu change.
                if (isShowPath) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_ignition_path), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isShowPathDaily) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_daily_path), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mMap == null) {
                    return;
                }
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                // clearTrailingPolyLine removes the lines and sets isTrailing to false. Turning
                // trailing on only sets the flag; the first trail line appears with the next
                // marker move.
                if (isTrailing) {
                    //hide trailing
                    clearTrailingPolyLine();

                } else {
                    isTrailing = true;
                    fabTrailing.setTitle(getString(R.string.text_hide_trail));
                    fabTrailing.setImageResource(R.drawable.ic_trailing_on);
                }

            }
        });

        fabNearbyVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNearestVehicleDialog();
            }
        });

        fabNearbyPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityStartIntent = new Intent(mContext, NearbyPlacesActivity.class);
                activityStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activityStartIntent);
            }
        });

        //multiple


        fabTrafficMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                menuMultipleActionMultipleVehicle.collapse();

                if ((fabTrafficMultiple.getTag()).equals("trafficOff")) {
                    fabTrafficMultiple.setTag("trafficOn");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_on);
                    mMap.setTrafficEnabled(true);
                } else {
                    fabTrafficMultiple.setTag("trafficOff");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);
                    mMap.setTrafficEnabled(false);
                }
            }
        });

        fabTrailingMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPath) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_ignition_path), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isShowPathDaily) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_daily_path), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mMap == null) {
                    return;
                }

                menuMultipleActionMultipleVehicle.collapse();
                if (isTrailing) {
                    //hide trailing
                    clearTrailingPolyLineMultiple();
                } else {
                    isTrailing = true;
                    fabTrailingMultiple.setTitle(getString(R.string.text_hide_trail));
                    fabTrailingMultiple.setImageResource(R.drawable.ic_trailing_on);
                }

            }
        });

        fabNearbyVehicleMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNearestVehicleDialog();
            }
        });
    }

    // After location permission is granted, compares the user's last passive fix with
    // allTrackerList through RealmManager. It shows the name and distance of the first key the
    // returned map yields. The distance is metres divided by 1000 with one decimal: 2,345 m gives
    // "2.3".
    private void showNearestVehicleDialog() {
        UtilsKtx.Companion.requestLocationPermissions(requireActivity(), () -> {
            Location location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location == null)
                Toast.makeText(mContext, getString(R.string.please_turn_on_gps), Toast.LENGTH_SHORT).show();
            else {
                if (allTrackerList != null && allTrackerList.size() != 0) {
                    double currentLatitude = location.getLatitude();
                    double currentLongitude = location.getLongitude();
                    HashMap<Integer, Float> nearestVehicle = RealmManager.getInstance().getNearestVehicleDistance(currentLatitude, currentLongitude, allTrackerList);
                    int id = nearestVehicle.keySet().iterator().next();
                    float distance = 0.0f;
                    if (nearestVehicle.containsKey(id))
                        distance = nearestVehicle.get(id);
                    String deviceName = RealmManager.getInstance().getParticularDeviceResponse(id).getName();
                    DecimalFormat twoDForm = new DecimalFormat("##.#");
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
            return null;
        });
    }

    // Resets the selection and shows the calendar with start and end time pickers. The pickers are
    // preset to 00:00 and 23:59 only on API 23 and later, where setHour exists. Their listeners
    // write startTime and endTime.
    private void showDateSelectionDialog() {
        mSelectedDateRange = new ArrayList<>();
        counter = 0;
        data = new ArrayList<>();

        boolean is24Hr = true;
        dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startTimePicker.setHour(0);
            startTimePicker.setMinute(00);
            endTimePicker.setHour(23);
            endTimePicker.setMinute(59);
        }

        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Hours and minutes under 10 get the o string resource as a prefix, the same
                // padding used elsewhere.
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
                // A range of more than seven days is refused. Otherwise both range texts must be
                // set, and getPlaybackPathForAllDates still checks the day list itself.
                if (mSelectedDateRange.size() > 7)
                    Toast.makeText(mContext, mContext.getString(R.string.date_selection_for_playback), Toast.LENGTH_LONG).show();
                else {
                    if (!dateFrom.equals("") && !dateTo.equals("")) {
                        dialog.dismiss();
                        getPlaybackPathForAllDates();
                    } else
                        Toast.makeText(mContext, mContext.getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Selectable days run from two months before onCreate up to now.
        calendarView.state().edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(Calendar.getInstance().getTime())
                .commit();

        calendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        calendarView.addDecorator(new OneDayDecorator());
        calendarView.setOnRangeSelectedListener(this);
        calendarView.setOnDateChangedListener(this);
    }

    // When offline, the flag that the click handler set is turned back off.
    private void showPath() {
        if (mSessionManager.isInternetAvailable()) {
            getPathForDevice(true);
        } else {
            Toast.makeText(mContext, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_SHORT).show();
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

    // Removes the path line and empties latLngArray in place. The list object stays the same, so
    // references to it remain valid.
    private void clearPolyLine() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        if (latLngArray.size() > 0)
            latLngArray.clear();
    }

    // Switches trailing off and resets the single-device button. With one device selected, only
    // that device's line is removed; otherwise the line of every tracker found in the map is
    // removed. Both maps are then replaced, dropping all points.
    private void clearTrailingPolyLine() {
        isTrailing = false;
        fabTrailing.setTitle(getString(R.string.text_show_trail));
        fabTrailing.setImageResource(R.drawable.ic_trailing_off);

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

    // Same as clearTrailingPolyLine, but resets the multi-device trailing button.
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

    // Fetches the trip path of device_id using its own HTTP client with 2-minute timeouts and the
    // bearer token. On a 200 with points, it dims the trip path button, replaces latLngArray,
    // records pathDeviceId, draws the line, loads photo markers for the path's time window and
    // moves the marker to the last point.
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
                mProgressDialog.dismiss();
                if (response.code() == 200) {
                    final List<TripPath> pathList = response.body().getData();
                    if (!pathList.isEmpty()) {
                        layout_sheetTripPath.setAlpha(0.4f);
                        latLngArray.clear();
                        pathDeviceId = device_id;
                        for (int i = 0; i < pathList.size(); i++)
                            latLngArray.add(new LatLng(pathList.get(i).getLatitude(), pathList.get(i).getLongitude()));
                        drawPathLineOnMap(latLngArray);

                        // The first and last server times limit which photo markers are shown.
                        long startTimeUnix = CommonMethods.getUnix(pathList.get(0).getServer_time(), "yyyy-MM-dd HH:mm:ss");
                        long endTimeUnix = CommonMethods.getUnix(pathList.get(pathList.size() - 1).getServer_time(), "yyyy-MM-dd HH:mm:ss");
                        fetchMarkerForToday(startTimeUnix, endTimeUnix, true);

                        // Moving the marker needs the device's marker and at least two points;
                        // otherwise the not-available toast is shown.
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
                // On failure the flag is reset and any partial line removed.
                mProgressDialog.dismiss();
                Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                isShowPath = false;
                clearPolyLine();
            }
        });
    }

    // Fetches today's positions of device_id, from local midnight to now, through RcRequestManager
    // with token refresh.
    private void getPathForDeviceDaily(boolean isShowProgress) {
        if (isShowProgress)
            showProgress(getString(R.string.progress_please_wait_));


        // Local midnight of the current day.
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
        // When a refreshed token arrives, the same body is sent again with the same callback;
        // "unauthorized_user" logs out instead.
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
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(latLngArray.get(latLngArray.size() - 1)).zoom(mMap.getCameraPosition().zoom).build()));
                        }
                    }
                    layout_sheetDailyPath.setAlpha(0.4f);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                hideProgress();
                // A 204 shows toast_path_not_available and other codes the generic failure toast.
                // Both reset the flag and the line.
                if (errorCode == 204) {
                    Toast.makeText(mContext, getString(R.string.toast_path_not_available), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
                isShowPathDaily = false;
                clearPolyLine();
            }

            @Override
            public void onTokenRefresh(String newToken) {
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

    // Collects today's photo markers for device_id through the listener. After a fixed 2 seconds
    // it removes the listeners and draws whatever has arrived; markers that arrive later are not
    // drawn. The trip path filters them by its time window, while the daily path keeps all of
    // today's.
    private void fetchMarkerForToday(long startTime, long endTime, boolean isTimeLimitedData) {
        ArrayList<MarkerFirebasePojo> markerList = new ArrayList<>();
        String dateString = CommonMethods.convertDate(System.currentTimeMillis(), "dd-MM-yyyy", false);
        MarkerFirebaseHandler.getInstance(mContext).getMarkerDetails(String.valueOf(device_id), dateString, new MarkerFetchedDelegate() {
            @Override
            public void onMarkerFetched(MarkerFirebasePojo pojo) {
                markerList.add(pojo);
            }
        });

        long millisInFuture = TimeUnit.SECONDS.toMillis(2);
        new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                hideProgress();
                clearFirebaseListeners();
                if (isTimeLimitedData)
                    drawImageMarkersOnMap(CommonMethods.getFilteredMarkerList(markerList, startTime, endTime, device_id));
                else
                    drawImageMarkersOnMap(CommonMethods.getFilteredMarkerListWithoutTimeLimit(markerList, device_id));
            }
        }.start();
    }

    // Each marker is tagged "MARKER" plus its 1-based index. The info window adapters recognise
    // photo markers by a tag that contains "marker" after lower-casing, and read the pojo back
    // from the JSON snippet.
    private void drawImageMarkersOnMap(ArrayList<MarkerFirebasePojo> markerPojos) {
        if (mMap == null)
            return;
        imageMarkerList = new ArrayList<>();
        for (int idx = 0; idx < markerPojos.size(); idx++) {
            MarkerFirebasePojo pojo = markerPojos.get(idx);
            String tag = "MARKER" + (idx + 1);
            Marker imageMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(pojo.getDeviceLat(), pojo.getDeviceLng()))
                    .title(pojo.getTitle())
                    .flat(true)
                    .snippet(new Gson().toJson(pojo)));
            imageMarker.setTag(tag);
            imageMarker.setVisible(true);
            imageMarkerList.add(imageMarker);
        }
    }

    private void clearFirebaseListeners() {
        MarkerFirebaseHandler
                .getInstance(mContext)
                .removeListener();

        MarkerFirebaseHandler
                .getInstance(mContext)
                .clearInstance();
    }

    // Moves the camera to the user. With GPS on and permission granted, it tries the GPS, network
    // and passive last fixes in that order. With GPS off, it runs a location settings check asking
    // for high accuracy, whose outcome resultResultCallback handles; while a client exists, no
    // second check starts.
    private void checkGPSenabled() {
        if (null != mlocManager) {
            if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // no location permission, nothing to show
                    return;
                }
                Location location = mlocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (location == null) {
                    location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }

                if (null != location) {
                    try {
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(location.getLatitude(), location.getLongitude()))// Sets the center of the map to the last known location
                                .zoom(16)                   // Sets the zoom
                                .build();                   // Creates a CameraPosition from the builder
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                        mMap.animateCamera(cameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.location_not_available), Toast.LENGTH_SHORT).show();
                }
            } else {
                // ask the user to turn location on
                if (googleApiClient == null) {
                    googleApiClient = new GoogleApiClient.Builder(mContext).addApi(LocationServices.API).addConnectionCallbacks(

                            new GoogleApiClient.ConnectionCallbacks() {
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

                    LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    // These intervals only describe the request checked against the settings; no
                    // location updates are requested here.
                    locationRequest.setInterval(30 * 1000);
                    locationRequest.setFastestInterval(5 * 1000);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

                    builder.setAlwaysShow(true); // always show the settings dialog

                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(resultResultCallback);
                }
            }
        }
    }

    // Replaces the whole line from the list on every call, so each appended point redraws all
    // points. An empty list draws nothing and keeps the old line.
    private void drawPathLineOnMap(ArrayList<LatLng> pathLatLngArrayList) {
        if (mMap != null && pathLatLngArrayList.size() > 0) {
            if (mPolyline != null) {
                mPolyline.remove();
            }
            addPolyline(pathLatLngArrayList);
        }
    }

    private void addPolyline(ArrayList<LatLng> pathLatLngArrayList) {
        mPolyline = mMap.addPolyline(new PolylineOptions()
                .addAll(pathLatLngArrayList)
                .width(8)
                .geodesic(true)
                .color(Color.BLUE));
    }

    // Replaces the device's trail line with one built from all its points. A device without a
    // point list gets no new line.
    private void drawTrailPolylineOnMap(int deviceId) {
        if (mMap != null) {
            if (trailingPolylineHashMap.containsKey(deviceId)) {
                Polyline polyline = trailingPolylineHashMap.get(deviceId);
                if (polyline != null) {
                    polyline.remove();
                }
            }
            addTrailPolyline(trailingLatlngHashMap.get(deviceId), deviceId);
        }
    }

    private void addTrailPolyline(ArrayList<LatLng> pathLatLngArrayList, int deviceid) {
        if (pathLatLngArrayList != null) {
            Polyline polyline = mMap.addPolyline(new PolylineOptions()
                    .addAll(pathLatLngArrayList)
                    .width(8)
                    .geodesic(true)
                    .color(Color.BLUE));

            trailingPolylineHashMap.put(deviceid, polyline);
        }
    }

    // Routes changed device ids to updateParticularMarker, and does nothing during playback. With
    // a single selection only the selected device is updated. With clustering, each changed id is
    // matched against the markers in mClusterManager's marker collection by parsing their
    // snippets, and an id with no matching marker is skipped. Plain markers are looked up in
    // markerSet.
    private void updateSelectedInMarkerGroup(ArrayList<Integer> changedDeviceIdArrayList) {

        if (MainActivity.isPlaybackVisible) {
            return;
        }

        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
            if (changedDeviceIdArrayList.contains((Integer) mSessionManager.getSelectedDeviceIdList().get(0)) && markerSet.containsKey(mSessionManager.getSelectedDeviceIdList().get(0))) {

                TrackerData updateddata = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));

                updateParticularMarker(
                        markerSet.get(mSessionManager.getSelectedDeviceIdList().get(0)),
                        updateddata);
            }
        } else {
            if (mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty())) {
                ArrayList<Marker> markerList = new ArrayList<>(mClusterManager.getMarkerCollection().getMarkers());
                for (Integer changedDeviceId : changedDeviceIdArrayList) {
                    for (Marker marker : markerList) {
                        InfoWindowPojo pojo = new Gson().fromJson(marker.getSnippet(), InfoWindowPojo.class);
                        if (pojo != null && pojo.getDeviceId() == changedDeviceId) {

                            TrackerData updateddata = RealmManager.getInstance().getTrackerByDeviceId(changedDeviceId);

                            updateParticularMarker(
                                    marker,
                                    updateddata);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < changedDeviceIdArrayList.size(); i++) {
                    trackerData = RealmManager.getInstance().getTrackerByDeviceId(changedDeviceIdArrayList.get(i));
                    if (trackerData != null && markerSet != null && markerSet.containsKey(changedDeviceIdArrayList.get(i))) {
                        updateParticularMarker(markerSet.get(changedDeviceIdArrayList.get(i)),
                                trackerData);
                    }
                }
            }
        }
    }

    // Applies one tracker update to its marker and rebuilds the snippet pojo. With a single
    // selection it either queues the position for animationRunnable (smooth animation setting) or
    // moves the marker and camera at once. In multi-device view it rotates and moves the marker,
    // refits or keeps the camera, and extends the path or trail.
    public void updateParticularMarker(final Marker marker, final TrackerData trackerData) {
        if (!isMapSetupComplete) return;
        final double latitude = trackerData.getLatitude();
        final double longitude = trackerData.getLongitude();
        String time = getString(R.string.text_not_available);

        if (trackerData.getTimeUnix() != 0) {
            Date date = new Date(trackerData.getTimeUnix());
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            time = dateFormat.format(date);
        }
        String title = trackerData.getName();
        final LatLng latLng = new LatLng(latitude, longitude);
        LatLng markerPosition = marker.getPosition();
        Location locationA = new Location("GPS");
        locationA.setLatitude(latitude);
        locationA.setLongitude(longitude);
        Location locationB = new Location("GPS");
        locationB.setLatitude(markerPosition.latitude);
        locationB.setLongitude(markerPosition.longitude);
        double speed = trackerData.getSpeed();
        // The speed in the info pojo is 0 whenever ignition is off.
        if (trackerData.isIgnition() == false) {    // if ignition off ,show speed as zero
            speed = 0;
        }

        // With 50 or fewer devices, the deactivated tracker's marker icon is redrawn as well.
        if (RealmManager.getInstance().getDeviceCount() <= 50 && RealmManager.getInstance().getDetailsForDeactivatedTracker() != null) {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(RealmManager.getInstance().getDetailsForDeactivatedTracker(), true));
            Marker mMarker = markerSet.get(RealmManager.getInstance().getDetailsForDeactivatedTracker().getDeviceid());
            if (mMarker != null) {
                mMarker.setIcon(markerIcon);
            }
        }

        pojo = new InfoWindowPojo(title, time, speed, trackerData.getAddress(),
                trackerData.getBatteryLevel(), trackerData.getTemperature(), trackerData.getDeviceid(),
                trackerData.getFuel(), trackerData.isIgnition(), trackerData.isDoorState(), trackerData.getTimeUnix(), trackerData.getDistance(),
                trackerData.getTotalDistance(), trackerData.getStatus(), trackerData.getLastIdleTime(),
                trackerData.isCharging(), trackerData.getPrevOdometer(), trackerData.getLatitude(), trackerData.getLongitude(),
                CommonMethods.getVehicleState(trackerData, mContext),
                trackerData.getGeofenceIds(), trackerData.getHeartRate(), trackerData.getSteps(),
                trackerData.getImage(), trackerData.getAudio());

        // Bearing from the old to the new position, taken before the marker moves.
        float azimuthBearing = CommonMethods.getAzimuthBearing(marker.getPosition(), latLng);

        marker.setTitle(title);
        marker.setSnippet(gson.toJson(pojo));

        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {

            // smooth animation

            if (mSessionManager.isSmoothAnimationEnabled()) {

                // Appends to the device's queue. The busy flag is created only if missing, so a
                // step in progress keeps its flag and the new point waits its turn.
                ArrayList<LatLng> latLngList = new ArrayList<>();
                if (animationMap.containsKey(trackerData.getDeviceid())) {
                    latLngList = animationMap.get(trackerData.getDeviceid());
                }

                latLngList.add(latLng);

                animationMap.put(trackerData.getDeviceid(), latLngList);

                if (!animationCheckMap.containsKey(trackerData.getDeviceid())) {
                    animationCheckMap.put(trackerData.getDeviceid(), false);
                }

                animationHandler.post(animationRunnable);

            } else {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true)));
                // The Runnable runs at once on the calling thread; it only groups the steps.
                new Runnable() {

                    public void run() {
                        MarkerAnimations.animateMarkerToICS(marker, latLng,
                                latLngInterpolator);

                        CameraPosition.Builder builder = new CameraPosition.Builder();
                        LatLng latLng1 = latLng;
                        float mapZoom = 16.0f;
                        if (!fitBounds) {
                            mapZoom = mMap.getCameraPosition().zoom;
                            latLng1 = mMap.getCameraPosition().target;
                        }
                        builder.zoom(mapZoom);
                        builder.target(latLng1);
                        if (!mSessionManager.isMarkerLabelVisible()) {
                            if (shouldRotateMarker(trackerData)) {
                                float course = CommonMethods.getAzimuthBearing(marker.getPosition(), latLng);
                                if (course != 0) {
                                    if (!fitBounds) {
                                        builder.bearing(mMap.getCameraPosition().bearing);
                                    } else {
                                        builder.bearing(course);
                                    }
                                    marker.setRotation(course);
                                } else {
                                    builder.bearing(mMap.getCameraPosition().bearing);
                                }
                            }
                        }

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(builder.build());
                        try {
                            if (isDeviceTypeWatch) {
                                if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                    mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                                } else {
                                    mMap.setPadding(0, 0, 0, 0);
                                }
                            } else {
                                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                    mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                                } else {
                                    mMap.setPadding(0, 0, 0, 0);
                                }
                            }
                            // onFinish and onCancel do the same thing, so the point is added to
                            // the path or trail whether or not the camera move completes.
                            mMap.animateCamera(cameraUpdate, 1500, new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {
                                    // In single-device view the only marker is the selected one,
                                    // so no pathDeviceId check is made here.
                                    if (isShowPath || isShowPathDaily) {
                                        latLngArray.add(latLng);
                                        drawPathLineOnMap(latLngArray);
                                    } else if (isTrailing) {

                                        ArrayList<LatLng> latLngs = new ArrayList<>();
                                        if (trailingLatlngHashMap.containsKey(trackerData.getDeviceid())) {
                                            latLngs = trailingLatlngHashMap.get(trackerData.getDeviceid());
                                        }

                                        latLngs.add(latLng);

                                        trailingLatlngHashMap.put(trackerData.getDeviceid(), latLngs);
                                        drawTrailPolylineOnMap(trackerData.getDeviceid());
                                    }

                                }

                                @Override
                                public void onCancel() {
                                    if (isShowPath || isShowPathDaily) {
                                        latLngArray.add(latLng);
                                        drawPathLineOnMap(latLngArray);
                                    } else if (isTrailing) {

                                        ArrayList<LatLng> latLngs = new ArrayList<>();
                                        if (trailingLatlngHashMap.containsKey(trackerData.getDeviceid())) {
                                            latLngs = trailingLatlngHashMap.get(trackerData.getDeviceid());
                                        }

                                        latLngs.add(latLng);

                                        trailingLatlngHashMap.put(trackerData.getDeviceid(), latLngs);
                                        drawTrailPolylineOnMap(trackerData.getDeviceid());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.run();
            }

        } else {

            if (mSessionManager.isMarkerLabelVisible()) {
                // update course
                if (azimuthBearing != 0) {
                    trackerData.setCourse(azimuthBearing);
                }
            }

            //refresh bottomsheet
            if (isBottomSheetExpanded()) {
                updateBottomSheet();
            }
            if (isWatchBottomSheetExpanded()) {
                updateBottomSheetWatch();
            }

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true)));

            new Runnable() {
                public void run() {
                    if (shouldRotateMarker(trackerData)) {
                        if (azimuthBearing != 0) {
                            marker.setRotation(azimuthBearing);
                        }
                    }
                    MarkerAnimations.animateMarkerToICS(marker, latLng, latLngInterpolator);
                }
            }.run();

            // While following, the new point is added to the bounds, which never shrink, and the
            // whole bounds are fitted. Example on a 1080 × 2340 screen: height 1989, padding 129.
            if (fitBounds) {
                try {
                    builder.include(latLng);
                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = (int) (getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels * 0.15));
                    int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    mMap.animateCamera(cameraUpdate, 2000, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition
                            (new CameraPosition.Builder()
                                    .target(mMap.getCameraPosition().target)
                                    .zoom(mMap.getCameraPosition().zoom)
                                    .build());
                    if (isDeviceTypeWatch) {
                        if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                        } else {
                            mMap.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                        } else {
                            mMap.setPadding(0, 0, 0, 0);
                        }
                    }
                    mMap.animateCamera(cameraUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the device whose path was loaded extends the path.
            if ((isShowPath || isShowPathDaily) && pathDeviceId == trackerData.getDeviceid()) {
                latLngArray.add(latLng);
                drawPathLineOnMap(latLngArray);
            } else if (isTrailing) {

                ArrayList<LatLng> latLngs = new ArrayList<>();
                if (trailingLatlngHashMap.containsKey(trackerData.getDeviceid())) {
                    latLngs = trailingLatlngHashMap.get(trackerData.getDeviceid());
                }

                latLngs.add(latLng);

                trailingLatlngHashMap.put(trackerData.getDeviceid(), latLngs);
                drawTrailPolylineOnMap(trackerData.getDeviceid());
            }

        }
    }

    //region init map
    private void setUpMapIfNeeded() {
        // Without a map it shows the loader and requests one, and onMapReady calls back here. With
        // a map it picks the view. Several trackers with one selected run setUpMap; any other
        // selection turns path modes off and runs setUpMapAll. Exactly one tracker is saved as the
        // selection and setUpMap runs. With no trackers nothing is drawn.
        if (null == mMap)
            showProgress(getString(R.string.progresss_loading_maps));
        if (null == mMap) {
            SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map1);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } else {
            expiredIdsList = CommonMethods.getSubscriptionExpiredVehicleIds(RealmManager.getInstance().getVehicleSubscriptionExpiryDetails());
            if (RealmManager.getInstance().getAllData().size() > 1) {
                if(mSessionManager.getSelectedDeviceIdList().size() == 1) {
                    menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
                    if (menuMultipleActionSingleVehicle.getVisibility() != View.VISIBLE)
                        menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
                    setUpMap();
                } else {
                    isShowPath = isShowPathDaily = false;
                    if (menuMultipleActionMultipleVehicle.getVisibility() != View.VISIBLE)
                        menuMultipleActionMultipleVehicle.setVisibility(View.VISIBLE);
                    menuMultipleActionSingleVehicle.setVisibility(View.GONE);
                    setUpMapAll();
                }

            } else if(RealmManager.getInstance().getAllData().size() == 1) {
                menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
                if (menuMultipleActionSingleVehicle.getVisibility() != View.VISIBLE)
                    menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(RealmManager.getInstance().getAllData().get(0).getDeviceid());
                mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(arrayList));
                setUpMap();
            }
        }
    }

    /**
     * This method is called to initialise the Google Map
     */
    private void setUpMap() {
        // Sets up single-device view for the first selected id. A running queued step is ended and
        // the queues dropped, and with shouldClearMap the map, geofences, markers and trails are
        // wiped. The tracker cluster manager is emptied and dropped. Trailing is switched on with
        // an empty trail, the marker is added and the info window adapter installed.
        int dpValue = 0;
        if (mMap == null)
            return;

        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            animationMap = new HashMap<>();
            animationCheckMap = new HashMap<>();
            animationHandler.removeCallbacks(animationRunnable);
        }

        trackerData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));

        if (MainActivity.shouldClearMap) {
            mMap.clear();
            resetGeofence();
            markerSet.clear();
            trailingLatlngHashMap = new HashMap<>();
            trailingPolylineHashMap = new HashMap<>();
            showProgress(getString(R.string.progress_please_wait));
        }

        // Created here only so any cluster items still on the map can be cleared; it is dropped
        // right after.
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<TrackerMarkerCluster>(mContext, mMap);
        }
        mClusterManager.clearItems();
        mClusterManager.cluster();
        mClusterManager = null;
        ArrayList<TrackerData> branchList;
        // With a branch selection, only trackers under the selected user names are kept; the state
        // filter and the selection are then applied.
        if (mSessionManager.getSelectedBranchList().size() != 0) {
            branchList = RealmManager.getInstance().getBranchFilteredData(mSessionManager.getDeviceIdListAgainstUsernameList());
        } else {
            branchList = RealmManager.getInstance().getAllData();
        }
        allTrackerList = RealmManager.getInstance().getFilteredDataFromVehicleState(branchList, mSessionManager.getVehicleStateSelected(), mSessionManager.getSelectedDeviceIdList());
        // Without a stored tracker for the selection nothing is drawn, after the cluster reset
        // above.
        if (trackerData == null)
            return;
        mMap.setPadding(0, dpValue, 0, 0);
        Date date = new Date(trackerData.getTimeUnix());

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String address = formatter.format(date);
        double speed = trackerData.getSpeed();
        String vname = trackerData.getName();
        pojo = new InfoWindowPojo(vname, address, speed, trackerData.getAddress(), trackerData.getBatteryLevel(), trackerData.getTemperature(),
                trackerData.getDeviceid(), trackerData.getFuel(), trackerData.isIgnition(), trackerData.isDoorState(), trackerData.getTimeUnix(),
                trackerData.getDistance(), trackerData.getTotalDistance(), trackerData.getStatus(), trackerData.getLastIdleTime(),
                trackerData.isCharging(), trackerData.getPrevOdometer(), trackerData.getLatitude(), trackerData.getLongitude(),
                CommonMethods.getVehicleState(trackerData, mContext), trackerData.getGeofenceIds(), trackerData.getHeartRate(),
                trackerData.getSteps(), trackerData.getImage(), trackerData.getAudio());

        if (isShowPoi) {
            POIFunctions.plotMarkers(mMap, mContext);
        }

        if (MainActivity.shouldClearMap) {
            mSessionManager.isInternetAvailable();
        }

        double lati = trackerData.getLatitude();
        double lngi = trackerData.getLongitude();
        ArrayList<LatLng> trailList = new ArrayList<>();

        // Single-device view always starts with trailing on.
        isTrailing = true;
        fabTrailing.setTitle(getString(R.string.text_hide_trail));
        fabTrailing.setImageResource(R.drawable.ic_trailing_on);
        trailingLatlngHashMap.put(mSessionManager.getSelectedDeviceIdList().get(0), trailList);
        addSingleMarker(new LatLng(lati, lngi));
        // Photo markers, POI markers, the LBS marker and device markers each get a different
        // window. A view returned by getInfoWindow replaces the whole window. For the LBS marker
        // both methods return null, so the map shows its default window with title and snippet.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                    Gson gson = new Gson();
                    View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);
                    MarkerFirebasePojo markerFirebasePojo = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);
                    TextView markerTitle = view.findViewById(R.id.tv_markerTitle);
                    TextView imageCount = view.findViewById(R.id.tv_imageCount);
                    ArrayList<String> imagePathList = markerFirebasePojo.getImagePathList();
                    markerTitle.setText(markerFirebasePojo.getTitle());
                    imageCount.setText(imagePathList.size() + " photos");
                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().toLowerCase().contains("poi") ) {
                    Gson gson = new Gson();
                    POIModel poiModel = gson.fromJson(marker.getSnippet(), POIModel.class);
                    View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    TextView tv_title = view.findViewById(R.id.title);
                    TextView tv_snippet1 = view.findViewById(R.id.snippet1);
                    TextView tv_snippet2 = view.findViewById(R.id.snippet2);

                    tv_title.setText(poiModel.getTitle());
                    tv_snippet1.setText(getString(R.string.text_address) + " : " + poiModel.getAddress());
                    tv_snippet2.setText(getString(R.string.description) + " : " + poiModel.getDescription());
                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                    return null;
                } else {
                    View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                    TextView latLong = view.findViewById(R.id.tv_lat);
                    latLong.setText(marker.getTitle());

                    if (mSessionManager.isMarkerLabelVisible())
                        latLong.setVisibility(View.GONE);

                    return view;
                }
            }
            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

        });

    }

    /**
     * This method is called to set this single deviceID's marker icon & zooming to this marker
     *
     * @param loc current vehicle's lat,lng
     */
    private void addSingleMarker(final LatLng loc) {

        // Adds the marker for trackerData with its icon and the current pojo as snippet, rotated
        // by the course when shouldRotateMarker allows.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true));
        Marker addedMarker;
        try {
            addedMarker = mMap.addMarker(new MarkerOptions().position(loc).title(trackerData.getName()).flat(true).snippet(gson.toJson(pojo)).icon(icon));
            if (shouldRotateMarker(trackerData)) {
                addedMarker.setRotation(trackerData.getCourse());
            }
            // The anchor sits below the icon centre (x 0.5, y 0.7); position and rotation refer to
            // this point.
            addedMarker.setAnchor(0.5f, 0.7f);
            // If the vehicle sheet is open, the click handler runs again for the new marker so the
            // sheet reflects it.
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                onMarkerClick(addedMarker);
            markerSet.put(trackerData.getDeviceid(), addedMarker);

        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.include(loc);
        mMap.getUiSettings().setCompassEnabled(true);
        float bearing = trackerData.getCourse();
        CameraPosition.Builder cameraBuilder = new CameraPosition.Builder().target(loc).zoom(16);
        // The camera bearing uses the course unless labels are shown or the vehicle type is 3, 5,
        // 6 or 9.
        if (!mSessionManager.isMarkerLabelVisible() &&
                trackerData.getVehicleType() != 3 &&
                trackerData.getVehicleType() != 5 &&
                trackerData.getVehicleType() != 6 &&
                trackerData.getVehicleType() != 9) {
            cameraBuilder.bearing(bearing);
        }
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraBuilder.build());
            // Whether the move finishes, is cancelled or throws, setup is marked complete and
            // animationRunnable is posted. This starts replaying any route that UpdatePathEvent
            // queued before the marker existed.
            mMap.animateCamera(cameraUpdate, 1500, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    isMapSetupComplete = true;
                    Log.d("Animation command", "SENT");
                    animationHandler.post(animationRunnable);
                }

                @Override
                public void onCancel() {
                    isMapSetupComplete = true;
                    Log.d("Animation command", "SENT");
                    animationHandler.post(animationRunnable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isMapSetupComplete = true;
            Log.d("Animation command", "SENT");
            animationHandler.post(animationRunnable);
        }
        hideProgress();
    }

    //region geofence
    private void resetGeofence() {
        if (null != mCircle) {
            mCircle.remove();
            mCircle = null;
        }
        if (null != mPolygon) {
            mPolygon.remove();
            mPolygon = null;
        }
        if (null != geofenceLine) {
            geofenceLine.remove();
            geofenceLine = null;
        }
        geofence = null;
    }

    // Draws each geofence in the list as a circle, polygon or polyline. A colour code sets the
    // stroke, and the fill is the same colour with alpha 4D: "#FF0000" gives "#4DFF0000". Without
    // a colour, the stroke is opaque blue and the fill blue with alpha 30. Each shape is tagged
    // with its name, which a click toast shows.
    private void createGeoFence(List<GeofenceResponse> geoData, boolean isZoom) {
        if (geoData == null) {
            return;
        }
        resetGeofence();
        for (int i = 0; i < geoData.size(); i++) {
            geofence = new Geofence(geoData.get(i));
            GeofenceGeometry geoObject = geofence.getGeometry();
            if (null == mMap) {
                continue;
            }
            String color = geoData.get(i).getAttributes().getColorCode();
            int strokeColor = Color.rgb(0, 0, 255);
            int fillColor = Color.argb(30, 0, 0, 255);
            if (color != null && !color.equals("")) {
                strokeColor = Color.parseColor(color);
                color = "#" + "4D"
                        + color.substring(color.lastIndexOf("#") + 1);
                fillColor = Color.parseColor(color);
            }

            if (geoObject instanceof GeofenceCircle) {
                GeofenceCircle geoCircle = (GeofenceCircle) geoObject;
                CircleOptions circleOptions = new CircleOptions()
                        .center(new LatLng(geoCircle.getCenterLatitude(),
                                geoCircle.getCenterLongitude()))
                        .radius(geoCircle.getRadius()).fillColor(fillColor)
                        .strokeColor(strokeColor).strokeWidth(3);
                mCircle = mMap.addCircle(circleOptions);
                mCircle.setTag(geoData.get(i).getName());
                mCircle.setClickable(true);
                // Click listeners belong to the map, not the shape, so setting one per circle
                // leaves a single listener that handles every circle.
                mMap.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
                    @Override
                    public void onCircleClick(Circle circle) {
                        Toast.makeText(mContext, getString(R.string.toast_geofence_name_) + " " + circle.getTag().toString(), Toast.LENGTH_LONG).show();
                    }
                });

            } else if (geoObject instanceof GeofencePolygon) {
                GeofencePolygon geoPolygon = (GeofencePolygon) geoObject;
                ArrayList<LatLng> latlngsPolygon = new ArrayList<>();
                for (int x = 0; x < geoPolygon.getCoordinates().size(); x++) {
                    LatLng latlong = new LatLng(geoPolygon.getCoordinates()
                            .get(x).getLat(), geoPolygon.getCoordinates()
                            .get(x).getLon());
                    latlngsPolygon.add(latlong);
                }
                PolygonOptions polygonOptions = new PolygonOptions().addAll(latlngsPolygon)
                        .fillColor(fillColor).strokeColor(strokeColor)
                        .strokeWidth(3);
                mPolygon = mMap.addPolygon(polygonOptions);
                mPolygon.setTag(geoData.get(i).getName());
                mPolygon.setClickable(true);
                mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                    @Override
                    public void onPolygonClick(Polygon polygon) {
                        Toast.makeText(mContext, getString(R.string.toast_geofence_name_) + " " + polygon.getTag().toString(), Toast.LENGTH_LONG).show();
                    }
                });
            } else if (geoObject instanceof GeofencePolyline) {
                GeofencePolyline polyline = (GeofencePolyline) geoObject;

                ArrayList<LatLng> latlngsline = new ArrayList<>();

                for (int x = 0; x < polyline.getCoordinates().size(); x++) {
                    LatLng latlong = new LatLng(polyline.getCoordinates()
                            .get(x).getLat(), polyline.getCoordinates()
                            .get(x).getLon());
                    latlngsline.add(latlong);
                }
                PolylineOptions polylineOptions = new PolylineOptions().addAll(latlngsline).color(strokeColor);

                geofenceLine = mMap.addPolyline(polylineOptions);
                geofenceLine.setTag(geoData.get(i).getName());
                geofenceLine.setClickable(true);
                mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                    @Override
                    public void onPolylineClick(Polyline polyline) {
                        Toast.makeText(mContext, getString(R.string.toast_geofence_name_) + " " + polyline.getTag().toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    // Sets up multi-device view. With shouldClearMap it wipes the map, markers, geofences and
    // cluster items, then adds one item or marker per filtered tracker; without it, the existing
    // markers stay and only the bounds are rebuilt. Click routing follows the cluster setting, the
    // camera fits all trackers, and activated geofences are drawn after a wipe.
    private void setUpMapAll() {

        if (mMap == null)
            return;

        if (mClusterManager == null)
            mClusterManager = new ClusterManager<>(mContext, mMap);

        if (MainActivity.shouldClearMap) {
            mMap.clear();
            markerSet.clear();
            resetGeofence();
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }

        ArrayList<TrackerData> trackerDataList;
        if (mSessionManager.getSelectedBranchList().size() != 0) {
            trackerDataList = RealmManager.getInstance().getBranchFilteredData(mSessionManager.getDeviceIdListAgainstUsernameList());
        } else {
            trackerDataList = RealmManager.getInstance().getAllData();
        }

        //apply filter of status selected
        ArrayList<TrackerData> filteredViewLiveList =
                RealmManager.getInstance().getFilteredDataFromVehicleState(trackerDataList,
                        mSessionManager.getVehicleStateSelected(),
                        mSessionManager.getSelectedDeviceIdList());
        allTrackerList = filteredViewLiveList;


        // With no tracker passing the filters it stops before touching sheets, bounds or camera,
        // so isMapSetupComplete keeps its value.
        if (filteredViewLiveList.size() == 0) {
            return;
        }

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            collapseBottomSheet();
        if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED)
            collapseWatchBottomSheet();


        mMap.setPadding(0, 0, 0, 0);

        // The bounds are rebuilt from every filtered tracker even when markers are kept, so later
        // fits match the current positions.
        builder = new LatLngBounds.Builder();
        for (TrackerData data : filteredViewLiveList) {
            double latitude = data.getLatitude();
            double longitude = data.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);

            builder.include(latLng);
            if (MainActivity.shouldClearMap) {

                // Clustering depends on the session setting, given the result of
                // isVehicleGreaterThanFifty.
                if (mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty())) {
                    String timeStamp = String.valueOf(getResources().getString(R.string.text_not_available));
                    if (data.getTimeUnix() != 0) {
                        Date date = new Date(data.getTimeUnix());
                        // Format of the date defined in a string
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mma");
                        timeStamp = df.format(date);
                    }
                    double speed = data.getSpeed();
                    // The speed shown is 0 whenever ignition is off.
                    int ign = data.isIgnition() ? 1 : 0;
                    //show speed only when ignition is on
                    if (ign != 1)
                        speed = 0;
                    pojo = new InfoWindowPojo(data.getName(), timeStamp, speed, data.getAddress(),
                            data.getBatteryLevel(), data.getTemperature(),
                            data.getDeviceid(), data.getFuel(), data.isIgnition(), data.isDoorState(), data.getTimeUnix(), data.getDistance(),
                            data.getTotalDistance(), data.getStatus(), data.getLastIdleTime(), data.isCharging(),
                            data.getPrevOdometer(), data.getLatitude(), data.getLongitude(), getVehicleState(data), data.getGeofenceIds(),
                            data.getHeartRate(), data.getSteps(), data.getImage(), data.getAudio());
                    addItemsToCluster(latLng, data.getName(), new Gson().toJson(pojo), getMarkerIcon.getMarkerIcon(data, true), data);
                } else {
                    addMarkerInMarkerGroup(data, BitmapDescriptorFactory.fromBitmap
                            (getMarkerIcon.getMarkerIcon(data, true)));
                }
            }


        }

        //plot POI markers
        if (isShowPoi) {
            POIFunctions.plotMarkers(mMap, mContext);
        }


        // With clustering, the cluster manager receives camera-idle events (to recluster) and
        // marker clicks; the old click listener is cleared before it is replaced.
        if (mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty())) {
            mMap.setOnMarkerClickListener(null);
            mMap.setOnCameraIdleListener(mClusterManager);
            mMap.setOnMarkerClickListener(mClusterManager);
            initClusterListeners();
        } else {
            // With plain markers this fragment handles clicks, and removing the camera-idle
            // listener stops any earlier cluster manager from reclustering.
            mMap.setOnMarkerClickListener(this);
            mMap.setOnCameraIdleListener(null);

            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {

                    if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                        Gson gson = new Gson();
                        View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);

                        MarkerFirebasePojo markerData = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);

                        TextView tv_markerTitle = (TextView) view.findViewById(R.id.tv_markerTitle);
                        TextView tv_imageCount = (TextView) view.findViewById(R.id.tv_imageCount);


                        Type list = new TypeToken<ArrayList<String>>() {
                        }.getType();
                        ArrayList<String> alreadyPresentImages = markerData.getImagePathList();

                        tv_markerTitle.setText((markerData.getTitle()));
                        tv_imageCount.setText((alreadyPresentImages.size() + " photos"));

                        return view;
                    } else if (marker.getTitle() != null && marker.getTitle().toLowerCase().contains("poi")) {
                        Gson gson = new Gson();
                        POIModel model = gson.fromJson(marker.getSnippet(), POIModel.class);
                        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView tvPlateNumber = (TextView) view.findViewById(R.id.snippet1);
                        TextView tvName = (TextView) view.findViewById(R.id.snippet2);

                        title.setText(model.getTitle());

                        tvPlateNumber.setText(getString(R.string.text_address) + " : " + model.getAddress());
                        tvName.setText(getString(R.string.description) + " : " + model.getDescription());

                        return view;
                    } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                        return null;
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                        TextView label = view.findViewById(R.id.tv_lat);

                        label.setText(marker.getTitle());
                        if (mSessionManager.isMarkerLabelVisible()) {
                            label.setVisibility(View.GONE);
                        }

                        return view;
                    }
                }

                @Override
                public View getInfoContents(Marker marker) {

                    return null;
                }
            });

            // Tapping a photo marker's window opens its details; taps on other windows do nothing.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                        Gson gson = new Gson();
                        MarkerFirebasePojo markerData = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);
                        if (markerData != null) {
                            showMarkerInfoDialog(markerData);
                        }
                    }
                }
            });
        }

        LatLngBounds bounds = builder.build();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels -
                (getResources().getDisplayMetrics().heightPixels * 0.15));
        int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen

        try {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

            //don't animate camera if location shared list size is large.
            if (filteredViewLiveList.size() > 10) {
                // moveCamera is immediate, so setup completes at once. Smaller lists animate for 2
                // seconds and complete on finish or cancel.
                mMap.moveCamera(cu);
                isMapSetupComplete = true;
            } else {
                mMap.animateCamera(cu, 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        isMapSetupComplete = true;
                    }

                    @Override
                    public void onCancel() {
                        isMapSetupComplete = true;
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (MainActivity.shouldClearMap) {
            createGeoFence(RealmManager.getInstance().getListOfActivatedGeofenceResponse(mSessionManager.getActivatedGeofenceIdList()), false);
        }

        hideProgress();

    }

    // Passes the photo marker to MarkerInfoActivity as JSON, with isReport false.
    private void showMarkerInfoDialog(MarkerFirebasePojo markerData) {

        Intent intent1 = new Intent(mContext, MarkerInfoActivity.class);
        intent1.putExtra("selected_marker_data", new Gson().toJson(markerData));
        intent1.putExtra("isReport", false);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);

    }

    private void addItemsToCluster(LatLng location, String title, String snippet, Bitmap bitmap, TrackerData trackerData) {

        TrackerMarkerCluster offsetItem = new TrackerMarkerCluster(location, title, snippet, bitmap, trackerData);
        mClusterManager.addItem(offsetItem);
    }

    // Configures the tracker cluster manager: no animation, cluster clicks zoom to their items,
    // item clicks open the device's sheet and centre on it, and info windows work as in the plain
    // view.
    private void initClusterListeners() {
        mClusterManager.setAnimation(false);

        mClusterManager.cluster();

        mClusterManager.setOnClusterClickListener
                (new ClusterManager.OnClusterClickListener<TrackerMarkerCluster>() {


                    @Override
                    public boolean onClusterClick(Cluster<TrackerMarkerCluster> cluster) {
                        LatLngBounds.Builder builder = LatLngBounds.builder();
                        for (TrackerMarkerCluster item : cluster.getItems()) {
                            // Extend the bounds of our LatLngBounds to include every item
                            builder.include(item.getPosition());
                        }
                        try {
                            // Get the LatLngBounds
                            LatLngBounds bounds = builder.build();
                            int width = getResources().getDisplayMetrics().widthPixels;
                            int height = (int) (getResources().getDisplayMetrics().heightPixels -
                                    (getResources().getDisplayMetrics().heightPixels * 0.15));

                            int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen

                            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Returning true consumes the cluster click, so the map does not also
                        // handle it.
                        return true;
                    }
                });
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                    Gson gson = new Gson();
                    View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);

                    MarkerFirebasePojo markerData = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);

                    TextView tv_markerTitle = (TextView) view.findViewById(R.id.tv_markerTitle);
                    TextView tv_imageCount = (TextView) view.findViewById(R.id.tv_imageCount);


                    Type list = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    ArrayList<String> alreadyPresentImages = markerData.getImagePathList();

                    tv_markerTitle.setText((markerData.getTitle()));
                    tv_imageCount.setText((alreadyPresentImages.size() + " photos"));

                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().toLowerCase().contains("poi")) {
                    Gson gson = new Gson();
                    POIModel model = gson.fromJson(marker.getSnippet(), POIModel.class);
                    View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    TextView tvPlateNumber = (TextView) view.findViewById(R.id.snippet1);
                    TextView tvName = (TextView) view.findViewById(R.id.snippet2);

                    title.setText(model.getTitle()); // the marker title
                    tvPlateNumber.setText(getString(R.string.text_address) + " " + model.getAddress());
                    tvName.setText(getString(R.string.description) + " " + model.getDescription());

                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                    return null;
                } else {
                    View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                    TextView label = view.findViewById(R.id.tv_lat);

                    label.setText(marker.getTitle());
                    if (mSessionManager.isMarkerLabelVisible()) {
                        label.setVisibility(View.GONE);
                    }

                    return view;
                }

            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });


        mClusterManager
                .setOnClusterItemClickListener
                        (new ClusterManager.OnClusterItemClickListener<TrackerMarkerCluster>() {
                            @Override
                            public boolean onClusterItemClick(TrackerMarkerCluster item) {

                                // A newly tapped item starts the trip pages at page 0.
                                sheetFragPosition = 0;

                                if (item != null) {
                                    if (!item.getTitle().equals(getString(R.string.text_geofence_center))
                                            && !item.getTitle().equals("LBS Location")
                                            && !item.getTitle().contains("POI")) {
                                        Gson gson = new Gson();
                                        pojo = gson.fromJson(item.getSnippet(), InfoWindowPojo.class);

                                        device_id = pojo.getDeviceId();

                                        // The tracker is looked up by device id when no
                                        // trackerData is held yet or it belongs to another device.
                                        if (trackerData == null || trackerData.getDeviceid() != device_id) {
                                            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
                                        }
                                        if (trackerData.getProtocol().equals("watch")) {
                                            isDeviceTypeWatch = true;
                                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        } else {
                                            isDeviceTypeWatch = false;
                                            if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED)
                                                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                            bottomSheetDataAdapter = null;
                                            bottomSheetPojo = null;
                                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }


                                        if (isDeviceTypeWatch) {
                                            updateBottomSheetWatch();
                                            mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                                        } else {
                                            updateSheetUiForPosition();
                                            updateBottomSheetTripAdapter();
                                            updateBottomSheet();

                                            // Only this cluster path requests today's trip
                                            // reports.
                                            getTripReports();
                                            mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                                            getBottomSheetData();
                                        }
                                    }
                                }
                                if (pojo != null)
                                    try {
                                        CameraPosition.Builder geo = new CameraPosition.Builder()
                                                .target(item.getPosition())
                                                .zoom(16);

                                        // The camera uses the tracker stored in the item when it
                                        // was created, so the course is the one from the last full
                                        // redraw.
                                        trackerData = item.getTrackerData();

                                        if (!mSessionManager.isMarkerLabelVisible()) {
                                            if (shouldRotateMarker(trackerData)) {
                                                geo.bearing(trackerData.getCourse());
                                            }
                                        }


                                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(geo.build());
                                        if (isDeviceTypeWatch) {
                                            mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                                        } else {
                                            mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                                        }
                                        mMap.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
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

                                // Returning false lets the cluster manager and the map continue
                                // with the default marker behaviour.
                                return false;
                            }
                        });
    }

    // Requests statistics for pojo's device. They are applied only while the vehicle sheet is
    // expanded or settling and the fragment is still added; failures are only logged. A refreshed
    // token repeats the request with the same callback.
    private void getBottomSheetData() {
        RcRequestManager.getInstance().getBottomSheetInfo(mSessionManager.getBearerToken(), pojo.getDeviceId(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<BottomSheetPojo>() {
                    @Override
                    public void onSuccess(BottomSheetPojo successResponse) {
                        try {
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                                    || sheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                                bottomSheetPojo = successResponse;
                                bottomSheetDataAdapter = null;

                                if (isDetached() || !isAdded()) {
                                    return;
                                }

                                updateSheetUiForPosition();
                            }
                        } catch (Exception ex) {
                            Log.d("TAG", "onSuccess: ");
                            return;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        Log.d("TAG", "bottom sheet data request failure code :- " + statusCode);
                    }

                    @Override
                    public void onTokenRefresh(String newToken) {
                        if (newToken.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        } else {
                            //save new token and repeat failed request
                            mSessionManager.saveBearerToken(newToken);
                            RcRequestManager.getInstance().getBottomSheetInfo(mSessionManager.getBearerToken(),
                                    pojo.getDeviceId(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }

    // Adds a plain marker for a tracker only while the map is being redrawn. The snippet is the
    // pojo JSON that clicks and updates read back, and any existing markerSet entry for the device
    // is replaced.
    private void addMarkerInMarkerGroup(TrackerData trackerData, BitmapDescriptor markerIcon) {
        double lat = trackerData.getLatitude();
        double lng = trackerData.getLongitude();
        String time = getString(R.string.text_not_available);
        if (trackerData.getTimeUnix() != 0) {
            Date date = new Date(trackerData.getTimeUnix());
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            time = format.format(date);
        }
        String snippet = trackerData.getName();
        LatLng position = new LatLng(lat, lng);
        double speed = trackerData.getSpeed();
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

        if (MainActivity.shouldClearMap) {
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title(snippet)
                    .flat(true)
                    .snippet(gson.toJson(pojo))
                    .icon(markerIcon));
            if (shouldRotateMarker(trackerData))
                marker.setRotation(trackerData.getCourse());
            marker.setAnchor(0.5f, 0.7f);
            if (markerSet.containsKey(trackerData.getDeviceid())) {
                markerSet.remove(trackerData.getDeviceid());
            }
            markerSet.put(trackerData.getDeviceid(), marker);
        }

    }

    // Shows or hides the loading overlay unless the fragment is detached.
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

    // Changes the banner only while the fragment is visible.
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

    // Refreshes the vehicle sheet tiles for device_id. If the sheet's device is not the one whose
    // path is shown, path modes are switched off and the line and photo markers removed. The
    // address is fetched in the background. Everything else comes from Realm, the session and fuel
    // entries, is written into the tile arrays by index, and the adapter is notified.
    private void updateBottomSheet() {
        if (mContext == null) {
            return;
        }
        if (mSessionManager == null) {
            mSessionManager = SessionManager.getInstance(mContext);
        }
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
        if (trackerData != null) {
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
                GetAddressForVehicleList getAddressNetwork = new GetAddressForVehicleList(mContext, trackerData, 0,  new VehicleListAddressDelegate() {
                    @Override
                    public void getResult(int result) {
                        ThreadHelper.run(true, getActivity(), () -> {
                            try {
                                TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
                                // The address arrives later, so it is written only if the fragment
                                // is still visible.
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
            // Metres converted to kilometres with one decimal and a trailing space: 12,345.6 m
            // gives "12.3 ".
            double distance = (trackerData.getTotalDistance() / 1000.0);
            bottom_txt_odometer_kilometres.setText(new DecimalFormat("##.# ").format(distance));
            // Speed is shown only in device state 11, converted from knots; other states show the
            // o string resource.
            if (trackerData.getDeviceState() == 11) {
                bottom_txt_speed_value.setText(new DecimalFormat("###.##").format(CommonMethods.convertKnotsToKmph(trackerData.getSpeed())));
            } else {
                bottom_txt_speed_value.setText(getString(R.string.o));
            }
            if (!trackerData.getFuel().isEmpty()) {
                double fuel = Double.parseDouble(trackerData.getFuel());
                bottom_txt_fuel_litres.setText(new DecimalFormat("##.#").format(fuel));
            } else {
                if (RealmManager.getInstance().getLastFuelEntry(device_id, mSessionManager.getUserId()) != null) {
                    // Estimate the remaining fuel from the last fill-up and the distance driven since then
                    FuelPojo fuelPojo = RealmManager.getInstance().getLastFuelEntry(device_id, mSessionManager.getUserId());
                    // The current odometer comes from trackerData for device_id. It is converted
                    // from metres to kilometres so it can be compared with the fill entry's distance.
                    double lastDistance = trackerData.getTotalDistance() / 1000.0;
                    double distanceAtLastFill = 0;
                    if (fuelPojo.getTotalDistance() != null && !fuelPojo.getTotalDistance().equals("")) {
                        distanceAtLastFill = Double.parseDouble(fuelPojo.getTotalDistance());
                    }
                    // Mileage defaults to 1 when missing. Example: 40 filled at 10,000 km with
                    // mileage 15 and an odometer of 10,300 km now gives 40 − 300 / 15 = 20, shown
                    // as "20".
                    double fillMileage = 1;
                    if (fuelPojo.getMileage() != null && !fuelPojo.getMileage().equals("")) {
                        fillMileage = Double.parseDouble(fuelPojo.getMileage());
                    }
                    double fillValue = 0;
                    if (fuelPojo.getFuelFilled() != null && !fuelPojo.getFuelFilled().equals("")) {
                        fillValue = Double.parseDouble(fuelPojo.getFuelFilled());
                    }
                    // A missing fill distance or volume leaves it at 0 and shows the o string
                    // resource, as does a negative estimate.
                    if (distanceAtLastFill != 0 && fillValue != 0) {
                        double fuelLevel = (fillValue) - ((lastDistance - distanceAtLastFill) / fillMileage);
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
            // A last update 24 hours (86,400 s) or more ago marks the vehicle offline and
            // overwrites most tiles. Otherwise only the ignition tile is derived here, and the
            // other tiles below.
            long difference = currentTime - unixDateTime;
            long diferenceInSecond = difference / 1000;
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

            // The spy mode tile (index 3) shows the device's parking status from Realm.
            if (RealmManager.getInstance().getDeviceParkingStatus(trackerData.getDeviceid())) {
                events_type[3] = getString(R.string.on);
            } else {
                events_type[3] =getString(R.string.off);
            }
            images_list[6] = R.drawable.ic_geofence_alarm;
            // Any geofence id on the tracker means inside.
            if (trackerData.getGeofenceIds().size() > 0) {
                events_type[6] = getString(R.string.inside);
            } else {
                events_type[6] = "OUTSIDE";
            }
            Type type1 = new TypeToken<Collection<Integer>>() {
            }.getType();
            // Immobilized ids come from a JSON list in the session. A missing or empty value
            // parses to null and counts as no devices.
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

            if (trackerData.getTemperature().isEmpty()) {
                events_type[8] = getString(R.string.n_a);
            } else {
                double temperature = Double.parseDouble(trackerData.getTemperature());
                events_type[8] = new DecimalFormat("##.#").format(temperature);
            }
            // Connected needs both a status matching the online string and a fix less than 10
            // minutes old. String.matches treats the resource text as a regular expression and
            // requires the whole status to match.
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
                // A battery value above 1 shows the charging-on icon. Example: "12.6" gives that
                // icon and the text "13".
                if (batteryLevel > 1) {
                    images_list[9] = R.drawable.ic_charging_on;
                } else {
                    images_list[9] = R.drawable.ic_charging_off;
                }
                events_type[9] = new DecimalFormat("###").format(batteryLevel);
            }
            // Power −1 means there is no external battery value.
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

    // Sets the ignition tile. With ignition off it is off. With ignition on, it is idle when speed
    // is 0 and more than 60 s passed between the last idle time and the last fix, otherwise on.
    // Example: 90,000 ms apart is 90 s, so IDLE.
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

    // Refreshes the watch sheet for device_id: the cached address now and the fetched one later,
    // the time since the last update, the five tiles, and the care mode and alarm toggles from the
    // stored WatchDataPojo.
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
            // The serial executor runs these lookups one after another; the cached address set
            // below shows in the meantime.
            getAddressForVehicleList.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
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
            // No update for 86,400 s or more shows offline values in all five tiles, whatever the
            // stored data says.
            if (diff >= 86400) {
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
                if (currentData.getGeofenceIds().size() > 0) {
                    events_type_watch[2] = getString(R.string.text_in);
                } else {
                    events_type_watch[2] = getString(R.string.text_out);
                }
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
                    double batteryPercentage = Double.parseDouble(currentData.getBatteryLevel());
                    DecimalFormat df = new DecimalFormat("###");
                    events_type_watch[4] = df.format(batteryPercentage) + "%";
                } else {
                    events_type_watch[4] = getString(R.string.n_a);
                }
            }


            WatchDataPojo watchDataPojo = mSessionManager.getParticularWatchData(currentData.getDeviceid());
            if (watchDataPojo.isRealTimeUpdate()) {
                realTimeToggleBottomSheet.setChecked(true);
                text_realTimeStatusBottomSheet.setText(getString(R.string.text_enabled));
            } else {
                realTimeToggleBottomSheet.setChecked(false);
                text_realTimeStatusBottomSheet.setText(getString(R.string.text_disabled));
            }

            // The alarm label uses the same 12-hour form as showAlarmTimePicker: hour 12 is PM,
            // hours above 12 lose 12 and are PM, the rest are AM, and values under 10 get the o
            // string resource prefix.
            if (watchDataPojo.isAlarmOn()) {
                alarmToggleBottomSheet.setChecked(true);
                int alarmHour = watchDataPojo.getAlarmHour();
                int alarmMinute = watchDataPojo.getAlarmMinute();
                this.alarmHour = alarmHour;
                this.alarmMinute = alarmMinute;
                String hourText = "";
                String minuteText = "";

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
                text_alarmTimeBottomSheet.setText("00:00 AM");
                alarmToggleBottomSheet.setChecked(false);
            }

            bottomSheetAdapterWatch.notifyDataSetChanged();
        }

    }

    // Chooses the state of the A/C or door tile. A fix older than a day gives the inactive state.
    // Otherwise, when the second argument is true the third decides on or off. When it is false,
    // the A/C setting gives off, and the door or siren setting lets the third decide. Both callers
    // pass ignition and door state.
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

    // Only one of A/C or door is shown, with A/C taking precedence, and the other tile is set to
    // n_a. Any value other than the on or off strings gives the inactive icon. With neither
    // setting, nothing changes.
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

    // Recentres after a sheet closes or is dragged. Padding is removed first. Multi-device view
    // fits all bounds. Single-device view moves to the tracker at zoom 16 with its course as
    // bearing; a course of 0 or less is replaced by the bearing from the current camera target.
    // Errors such as empty bounds are caught.
    public void resetMarkerState() {

        if (mMap == null) {
            return;
        }

        mMap.setPadding(0, 0, 0, 0);

        try {
            if (mSessionManager.getSelectedDeviceIdList().size() != 1) {

                LatLngBounds bounds = builder.build();
                int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.12);

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                int bottom = (int) (height - (height * 0.15));


                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, bottom, padding);

                mMap.animateCamera(cu);

            } else {
                trackerData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));
                float lastBearing = trackerData.getCourse();
                LatLng lastLatLng = mMap.getCameraPosition().target;
                LatLng finalLatLng = new LatLng(trackerData.getLatitude(), trackerData.getLongitude());
                CameraPosition.Builder animateBuilder = new CameraPosition.Builder().target(finalLatLng).zoom(16);
                if (!mSessionManager.isMarkerLabelVisible()) {
                    if (trackerData.getVehicleType() != 3 && trackerData.getVehicleType() != 5 && trackerData.getVehicleType() != 6 && trackerData.getVehicleType() != 9) {
                        float calculatedBearing = trackerData.getCourse();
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
            e.printStackTrace();
        }
    }

    // False before onViewCreated creates the behaviour.
    public boolean isBottomSheetExpanded() {
        return (sheetBehavior != null) && (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    public boolean isWatchBottomSheetExpanded() {
        return (sheetBehaviorWatch != null) && (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    // Hides, rather than collapses, an expanded sheet and recentres the map; a sheet that is not
    // expanded is left alone.
    public void collapseBottomSheet() {
        if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                resetMarkerState();
            }
        }
    }

    // Same as collapseBottomSheet, for the watch sheet.
    public void collapseWatchBottomSheet() {
        if (sheetBehaviorWatch != null) {
            if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
                resetMarkerState();
            }
        }
    }

    // Playback needs a connection; the single menu collapses before the date dialog opens.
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

    private void drawIdleTimeMarkerOnMap(ArrayList<ReportStopsMarkerPojo> stopsMarkerList) {
        if (mMap == null) {
            return;
        }


        clusterManager = new ClusterManager<MarkerCluster>(mContext, mMap);


        for (ReportStopsMarkerPojo stop : stopsMarkerList) {
            String timeFormatted = stop.getTimeGapInSeconds() + " secs";
            long totalMinutes = 0;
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
        clusterManager.cluster();
    }

    // State text for the cluster snippet: inactive after a day without updates, a not-updated text
    // for deactivated trackers, idle when ignition is on with speed 0 and more than 60 s since the
    // last idle time, and otherwise empty.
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

    // Only event code 100043 is handled, and only while the map is being redrawn, so geofences are
    // drawn once per full redraw.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckGeofenceEvent event) {
        if (event.getEvent() == 100043) {
            if (MainActivity.shouldClearMap) {
                createGeoFence(event.getList(), true);
            }
        }
    }

    // Handles socket data only while the fragment is visible. Type 2 updates changed markers. Type
    // 1 sets the map up on the first data or otherwise updates markers; on position updates it
    // also fetches addresses and refreshes an open sheet in multi-device view. With fewer than 100
    // devices, type 0 shows the disconnection banner and type 3 hides it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SocketToTracker event) {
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

            if (!MainActivity.isPlaybackVisible) {
                // On the first data it hides the first-open loader and clears the flag, so later
                // events take the update path, then draws the map.
                if ((markerSet.isEmpty() && MainActivity.isMapFirstTime)) {
                    if (mapLoader != null) {
                        mapLoader.hide();
                    }
                    MainActivity.isMapFirstTime = false;
                    setUpMapIfNeeded();
                } else {
                    updateSelectedInMarkerGroup(event.getChangedIds());
                }
                if (event.isPositionUpdate()) {
                    new GetAddressForVehicleListAll(mContext, RealmManager.getInstance().getDeviceIdListFromTrackerData(),
                            new VehicleListAddressDelegateAll() {
                                @Override
                                public void getResult() {
                                    if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
                                        return;
                                    } else {
                                        try {
                                            ThreadHelper.run(true, getActivity(), new Runnable() {
                                                @Override
                                                public void run() {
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
            if (mSessionManager.getDeviceCount() < 100) {
                setSocketTextVisibility(true);
            }
        } else if (event.getUpdateType() == 3) {
            if (mSessionManager.getDeviceCount() < 100) {
                setSocketTextVisibility(false);
            }
        }
    }

    // Code 100025 reports a vehicle list refresh. On success the loader is hidden. On failure a
    // message is chosen by response code (204, 600 or any other), the spinner is hidden, and the
    // loader is hidden 2 seconds later.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VehicleListUpdateEvent event) {
        if (event.getEvent() == 100025) {
            if (event.isListUpdated()) {
                setLoaderVisibility(false);
            } else {
                if (event.getResponseCode() == 204) {
                    fetchingDetailsText.setText(getString(R.string.toast_no_tracker_exist));
                } else if (event.getResponseCode() == 600) {
                    fetchingDetailsText.setText(getString(R.string.text_unable_to_update_due_to_weak_internet));
                } else {
                    fetchingDetailsText.setText(getString(R.string.text_unable_to_update_tracker));
                }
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

    // Code 100026 shows the loader.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowLoaderEvent event) {
        if (event.getEvent() == 100026) {
            setLoaderVisibility(true);
        }
    }

    // Code 100041 refreshes whichever sheet is expanded.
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

    // Markers rotate with the course unless labels are shown, the vehicle type is 3, 5, 6 or 10,
    // or the protocol is "watch"; getProtocol must not be null.
    private boolean shouldRotateMarker(TrackerData trackerData1) {
        return !mSessionManager.isMarkerLabelVisible() && trackerData1.getVehicleType() != 3
                && trackerData1.getVehicleType() != 5 && trackerData1.getVehicleType() != 6
                && trackerData1.getVehicleType() != 10 && !trackerData1.getProtocol().equals("watch");
    }

    // Asks the server for the network details of the first selected device and passes them to
    // getLBSLocation. The progress dialog is dismissed only while the fragment is visible, and a
    // 401 logs out.
    private void getNetworkDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestInterface networkDetails = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        retrofit2.Call<ResponseModel<NetworkPojo>> getNetworkDetailCall = networkDetails.getNetworkDetails(String.valueOf(mSessionManager.getSelectedDeviceIdList().get(0)));
        getNetworkDetailCall.enqueue(new retrofit2.Callback<ResponseModel<NetworkPojo>>() {
            @Override
            public void onResponse(Call<ResponseModel<NetworkPojo>> call, Response<ResponseModel<NetworkPojo>> response) {
                if (progressDialog.isShowing() && isVisible()) {
                    progressDialog.dismiss();
                }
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

    // Sends the network details to the Google Geolocation API, with the map key as a query
    // parameter and 30-second timeouts, then reads location.lat and location.lng from the JSON
    // reply.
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

    // Reverse-geocodes the LBS position into up to three joined address lines. It then adds a
    // marker titled "LBS Location", an exact title that the click and info window code
    // special-case, adds it to the bounds and fits them. A geocoder failure leaves the address
    // empty, but the marker is still placed.
    private void getAddresForLBSLocation(double lat, double lng) {
        Geocoder geocoder = new Geocoder(mContext.getApplicationContext(), Locale.getDefault());
        String address = "";
        try {
            List<Address> addressesLatLngBound = geocoder.getFromLocation(lat, lng, 1);
            if (!addressesLatLngBound.isEmpty()) {
                // Example: address lines "A", "B" and null give "A,B".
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
        builder.include(lbsLatLng);
        try {
            LatLngBounds bounds = builder.build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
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

    // Sends a custom command for trackerData's device. Results are recognised by the command text,
    // checked in this order: "-1-1" (alarm on), "-0-0" (alarm off), "rcapture", exact "UPLOAD,60"
    // and "UPLOAD,600", then any text containing "TIME". Success stores alarm or care mode state
    // in WatchDataPojo. Failure shows a message by code and flips the matching toggle back. Both
    // end by refreshing the watch sheet.
    private void sendWatchCommandToServer(final String commandString) {

        HashMap<String, Object> data = new HashMap<>();
        data.put("data", commandString);
        final HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("deviceId", trackerData.getDeviceid());
        attributes.put("type", "custom");
        attributes.put("textChannel", false);
        // The id attribute is the o string resource.
        attributes.put("id", getString(R.string.o));
        attributes.put("attributes", data);
        attributes.put("description", "New…");


        SendWatchCommandTask sendCommandTask
                = new SendWatchCommandTask(mContext, attributes, new SendCommandDelegate() {
            @Override
            public void requestSuccess() {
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

                // 401 logs out, 202 and 204 show unable_to_get_response_from_watch, 400 shows
                // device_is_not_online, and any other code shows the generic failure toast.
                if (responseCode == 401) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                } else if (responseCode == 204 || responseCode == 202) {
                    Toast.makeText(mContext, getString(R.string.unable_to_get_response_from_watch), Toast.LENGTH_SHORT).show();
                } else if (responseCode == 400) {
                    Toast.makeText(mContext, getString(R.string.device_is_not_online), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }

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

    // Requests CALL_PHONE, with request code 0, only when it is not yet granted.
    private void loadPermissions() {
        try {
            ArrayList<String> permissions = new ArrayList<>();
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

    // Needs at least one selected day. It closes the vehicle sheet, then sends the days, the start
    // and end times and device_id to PlaybackActivity.
    private void getPlaybackPathForAllDates() {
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

    // Reuses pd only when it exists, is hidden and the fragment is visible.
    private void showProgress(String message) {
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

    // Dialog theme applied to this fragment.
    @Override
    public int getTheme() {
        return R.style.mytheme;
    }

    // Shows all eleven tiles in a three-column dialog. updateMoreInfoArrays fills the arrays
    // first. bottomSheetAdapter then refers to the dialog's adapter and is set to null when the
    // dialog's close button is tapped.
    @OnClick(R.id.btn_sheetInfo)
    void onClickSheetInfo() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_sheet_info);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.img_closeSheetInfo).setOnClickListener(view -> {
            bottomSheetAdapter = null;
            dialog.dismiss();
        });

        RecyclerView rv = dialog.findViewById(R.id.list_bottomSheetInfo);
        updateMoreInfoArrays();
        bottomSheetAdapter = new BottomSheetAdapter(images_list, events_name, events_type, mContext);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(bottomSheetAdapter);

        dialog.show();
    }

    // Same tile logic as updateBottomSheet, but with the sheet_* icons and extractInt for the
    // battery text. It reloads the tracker from Realm by trackerData's id, so trackerData must be
    // set.
    private void updateMoreInfoArrays() {
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(trackerData.getDeviceid());

        long currentTime = System.currentTimeMillis();
        long trackerTime = trackerData.getTimeUnix();
        if ((((currentTime - trackerTime) / 1000)) >= 86400) {
            images_list[0] = R.drawable.ic_sheet_offline;
            events_type[0] = getString(R.string.n_a);
            images_list[1] = R.drawable.ic_sheet_network_off;
            events_type[1] = getString(R.string.disconnected);
            events_type[3] = getString(R.string.off);
            events_type[4] = getString(R.string.off);
            images_list[7] = R.drawable.ic_door_invalid;
            events_type[5] = getString(R.string.n_a);
            images_list[2] = R.drawable.ic_sheet_ac_inactive;
            events_type[6] = getString(R.string.n_a);
            events_type[7] = getString(R.string.n_a);
            images_list[9] = R.drawable.ic_sheet_battery_na;
            events_type[9] = getString(R.string.n_a);
            images_list[10] = R.drawable.ic_sheet_battery_na;
            events_type[10] = getString(R.string.n_a);
        } else {
            if (trackerData.isIgnition()) {
                if (trackerData.getLastIdleTime() != 0) {
                    // Idle when speed is 0 and more than 60 s passed between the last idle time
                    // and the last fix.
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

        if (immobilizedList.contains(trackerData.getDeviceid())) {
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
            double value = Double.parseDouble(trackerData.getTemperature());
            DecimalFormat f = new DecimalFormat("##.#");
            events_type[8] = f.format(value);
        }

        if (trackerData.getBatteryLevel().isEmpty()) {
            images_list[9] = R.drawable.ic_sheet_battery_na;
            events_type[9] = getString(R.string.n_a);
        } else {
            String batteryLevel = trackerData.getBatteryLevel();
            // Example: "85%" gives "85", the active icon and the text "85". A text with no digits
            // gives "-1", the inactive icon and the text "-1".
            double doubleBatteryLevel = Double.parseDouble(extractInt(batteryLevel));

            if (doubleBatteryLevel > 1) {
                images_list[9] = R.drawable.ic_sheet_battery_active;
            } else {
                images_list[9] = R.drawable.ic_sheet_battery_inactive;
            }
            DecimalFormat f = new DecimalFormat("###");
            events_type[9] = f.format(doubleBatteryLevel);
        }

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
        // Digit groups separated by other characters are joined: "4 of 5" becomes "4    5" and
        // then "45", while "3.7V" gives "3.7".
        String str2 = str.replaceAll("[^\\d.]", " ");
        str2 = str2.trim();
        str2 = str2.replaceAll(" +", "");
        if (str2.equals(""))
            str2 = "-1";
        return str2;
    }

    // Replays a fetched route for the selected device. On success, trails are reset, a running
    // step is ended, and positions are queued. The marker is placed at the first position, and
    // addSingleMarker's camera callback starts the replay. For another event code, a hidden
    // fragment or no data, the marker goes to the stored position and live updates are allowed at
    // once. trackerData must have been set by setUpMap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePathEvent event) {
        if (event.getEvent() == MyConstants.UPDATE_PATH_SUCCESS_EVENT && !isDetached() && isVisible()
                && event.getData() != null && (event.getData().size() > 0)) {
            trailingLatlngHashMap = new HashMap<>();
            if (trailingPolylineHashMap == null)
                trailingPolylineHashMap = new HashMap<>();
            if (currentAnimator != null && currentAnimator.isRunning()) {
                currentAnimator.end();
            }
            data = event.getData();
            ArrayList<LatLng> route_list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                PathPositionsPojo pathPositionsPojo = data.get(i);
                // Index 0 is the marker's starting point, so it is not queued; points with a
                // latitude or longitude of exactly 0 are skipped.
                if (i != 0 && (pathPositionsPojo.getLatitude() != 0.0 &&
                        pathPositionsPojo.getLongitude() != 0.0)) {
                    route_list.add(new LatLng(pathPositionsPojo.getLatitude(), pathPositionsPojo.getLongitude()));
                }
            }

            // The queues are replaced, not merged, so only this device's route plays, and its busy
            // flag starts as false.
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
        if (!shouldFetchLastTenLocations())
            return;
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
            return mTracker != null && mTracker.isIgnition() ? true : false;
        }

        return false;
    }

    // Fetches driver numbers for device_id using its own client with 120-second timeouts. An empty
    // list or any failure shows the drive_not_found toast.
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

    // Lists the numbers through CallDriverAdapter; the submit button only closes the dialog.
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

    // Returns true for a count of 0 or more than 50: 51 gives true, 50 gives false, and 0 gives
    // true.
    public boolean isVehicleGreaterThanFifty() {
        long vehicleCount = RealmManager.getInstance().getTotalNoOfVehicles();
        if (vehicleCount == 0 || vehicleCount > 50) {
            return true;
        }
        return false;
    }

    // On the first call, once it completes, the report for the past week is requested as well.
    private void getVPRDetails(String start, String end, boolean isFirstIteration) {

        String deviceIDStr = String.valueOf(device_id);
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
                        summaryData.addAll(summaryReportPojo);
                    }
                }

                hideProgress();
                if (isFirstIteration) {
                    String startStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7), "yyyy-MM-dd", false);
                    String endStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24), "yyyy-MM-dd", false);
                    getVPRDetails(startStr, endStr, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<SummaryReportPojo>>> call, Throwable t) {
                hideProgress();

                if (isFirstIteration) {
                    String startStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7), "yyyy-MM-dd", false);
                    String endStr = CommonMethods.convertDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24), "yyyy-MM-dd", false);
                    getVPRDetails(startStr, endStr, false);
                }
            }
        });
    }
}
