package app.vnp.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.GetMarkerIcon;
import app.vnp.R;
import app.vnp.adapters.BottomSheetAdapter;
import app.vnp.adapters.BottomSheetDataAdapter;
import app.vnp.adapters.WatchBottomSheetAdapter;
import app.vnp.geofence.Geofence;
import app.vnp.helper.CountDownTimer;
import app.vnp.helper.MarkerCluster;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.BottomSheetTripDataPojo;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.TripReportPojo;

import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    /**
     * This request code is passed to startResolutionForResult. An activity result with this code
     * belongs to the location settings dialog.
     */
    private static final int REQUEST_LOCATION = 1000;
    boolean fuel_click;
    /**
     * Because this map is static, all instances of the fragment share it, and it keeps its markers
     * after this fragment is gone.
     */
    public static HashMap<Integer, Marker> markerSet;
    private String appName;
    private int alarmHour;
    private int alarmMinute;
    /**
     * Each index describes one bottom sheet event and must match the same index in
     * events_name_str_res and events_type_str_res. All three arrays hold 11 entries. Adding or
     * removing an entry in only one of them shifts every later icon or label. Indices 9 and 10
     * both use ic_charging_off.
     */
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
    /**
     * This array must stay index-aligned with images_list and events_type_str_res.
     */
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
    /**
     * This holds the default state text for each event in events_name_str_res, at the same index.
     */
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
    /**
     * These are the watch counterparts. images_list_watch, events_name_watch_str_res and
     * events_type_watch_str_res all hold 5 entries and must stay index-aligned.
     */
    int[] images_list_watch = {R.drawable.ic_steps_watch,
            R.drawable.ic_inactive,
            R.drawable.ic_geofence_alarm,
            R.drawable.ic_network_on,
            R.drawable.ic_battery_status_watch};
    int[] events_name_watch_str_res = {R.string.steps,
            R.string.status,
            R.string.geofence,
            R.string.network,
            R.string.battery};
    int[] events_type_watch_str_res = {R.string.oo,
            R.string.offline,
            R.string.text_out,
            R.string.off,
            R.string.eighty};
    String[] events_name;
    String[] events_type;
    String[] events_name_watch;
    String[] events_type_watch;
    BottomSheetBehavior sheetBehaviorWatch;
    GoogleApiClient googleApiClient;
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

    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.bottom_sheet_watch)
    LinearLayout bottom_sheet_watch;
    @BindView(R.id.bottom_sheet_top_recycler_watch)
    RecyclerView bottom_sheet_top_recycler_watch;
    @BindView(R.id.bottom_sheet_top_recycler)
    RecyclerView bottom_sheet_top_recycler;
    @BindView(R.id.text_sheetLastUpdateDate)
    TextView text_sheetLastUpdateDate;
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
    @BindView(R.id.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;
    @BindView(R.id.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;
    @BindView(R.id.my_location)
    AppCompatImageView my_location;
    InfoWindowPojo pojo;
    private GoogleMap mMap;
    private Context mContext;
    /**
     * Until a real elapsed time is assigned, this placeholder text is what shows.
     */
    private String elapsedTime = "N/A";
    private boolean isMapSetupComplete;
    private boolean isShowPoi;
    private ClusterManager<MarkerCluster> clusterManager;
    private ClusterManager<TrackerMarkerCluster> mClusterManager;
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;
    private Polyline mPolyline,geofenceLine;
    private Polygon mPolygon;
    private Marker playbackMarker;
    private Circle mCircle;
    private MarkerCluster clusterMarker;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    private ArrayList<Integer> expiredIdsList;
    private boolean isTrailing;
    private GetMarkerIcon getMarkerIcon;
    private LinearLayoutManager sheetRecyclerViewManager;
    private boolean isShowPath;
    private Calendar calendar;
    private ArrayList<TrackerData> allTrackerList;
    private List<SummaryReportPojo> summaryData;
    private List<PathPositionsPojo> data;
    private ArrayList<LatLng> mPlaybackPathCoordinates;
    private Polyline mPlaybackPolyline;
    private Dialog dialog;
    private Gson gson;
    private ArrayList<Marker> imageMarkerList;
    private SessionManager mSessionManager;
    private ProgressDialog pd;
    private CountDownTimer timer;
    private ProgressDialog mapLoader;
    private boolean isShowPathDaily;
    BottomSheetAdapter bottomSheetAdapter;
    WatchBottomSheetAdapter bottomSheetAdapterWatch;
    private BottomSheetDataAdapter bottomSheetDataAdapter;
    private Animator currentAnimator;
    private ArrayList<CalendarDay> mSelectedDateRange;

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

    LocationManager mlocManager;

    private LatLngBounds.Builder builder;
    LatLngBounds.Builder playbackBuilder;

    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    boolean fitBounds = true;

    ArrayList<LatLng> latLngArray;
    ArrayList<String> speedArray;
    ArrayList<String> timeStampArray;

    int device_id = 0;
    /**
     * These three fields are initialised in declaration order, and formattedDate reads both c and
     * df. Moving formattedDate above either of them is an illegal forward reference. The date is
     * taken once, when the fragment is constructed, and never refreshed.
     */
    Date c = Calendar.getInstance().getTime();
    /**
     * The pattern uses the default locale and time zone and gives a 10-character value such as
     * 2000-01-31.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String formattedDate = df.format(c);

    /**
     * Only RESOLUTION_REQUIRED gets a response beyond logging. Any other status code falls through
     * with no action, and a failure to start the resolution is swallowed.
     */
    ResultCallback<LocationSettingsResult> resultResultCallback = new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.d("TAG", "SUCCESS");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult((Activity) mContext, REQUEST_LOCATION);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
            }
        }
    };
    BottomSheetBehavior sheetBehavior;
    /**
     * Counters and ids here start at 0. The strings start empty rather than null, so they can be
     * concatenated or compared before the first assignment.
     */
    private int deviceCount = 0;
    private String dateFrom = "";
    private String dateTo = "";
    private int anInt = 0;
    private int forwardSpeed = 0;
    private boolean start = false;
    private String playbackStartAddress = "";
    private String playbackEndAddress = "";
    /**
     * Together with endTime, this default covers the whole day, from 00:00 to 23:59.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    private double distanceTravelled = 0.0;
    private boolean shouldRotate = true;
    private Geofence geofence;
    private boolean isDeviceTypeWatch = false;
    private int counter = 0;
    private BottomSheetTripDataPojo bottomSheetTripDataPojo = null;
    private BottomSheetPojo bottomSheetPojo = null;
    private TripReportPojo tripReportPojo = null;
    private int pathDeviceId = 0;
    private int sheetFragPosition = 0;
    private int vprSelectedState = 0;
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The fragment must
     * therefore be created on a thread that has a Looper, normally the main thread, or
     * construction throws. Posted animation steps then run on that thread.
     */
    private Handler animationHandler = new Handler();
}
