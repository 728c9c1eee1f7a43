package app.vnp.fragments;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.vnp.GetMarkerIcon;
import app.vnp.MarkerAnimations;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.adapters.BottomSheetAdapter;
import app.vnp.adapters.WatchBottomSheetAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.MarkerAnimationDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ReportStopsMarkerPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.BitmapDescriptor;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.aflak.bluetooth.utils.ThreadHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Map dialog for tracked devices. It keeps one marker per device id, moves each marker through
 * queued positions one animation at a time, and shows a vehicle or a watch bottom sheet depending
 * on the device type.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {
    LocationManager mlocManager;
    @BindView(R.id.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;
    @BindView(R.id.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.bottom_sheet_top_recycler)
    RecyclerView bottom_sheet_top_recycler;
    BottomSheetAdapter bottomSheetAdapter;
    @BindView(R.id.bottom_sheet_watch)
    LinearLayout bottom_sheet_watch;
    @BindView(R.id.bottom_sheet_top_recycler_watch)
    RecyclerView bottom_sheet_top_recycler_watch;
    WatchBottomSheetAdapter bottomSheetAdapterWatch;
    BottomSheetBehavior sheetBehavior;
    BottomSheetBehavior sheetBehaviorWatch;
    TrackerData trackerData;
    @BindView(R.id.list_sheetMain)
    RecyclerView mSheetRecyclerMain;
    @BindView(R.id.layout_sheetCall)
    LinearLayout layout_sheetCall;
    // Markers keyed by device id. The field is static, so it is shared by every instance, and each
    // onCreate replaces it with an empty map.
    public static HashMap<Integer, Marker> markerSet;
    private Gson gson;
    private Calendar calendar;
    private Context mContext;
    private GoogleMap mMap;
    private String appName;
    private ProgressDialog mapLoader;
    private SessionManager mSessionManager;
    private GetMarkerIcon getMarkerIcon;
    private LinearLayoutManager sheetRecyclerViewManager;
    private LatLngBounds.Builder builder;
    LatLngBounds.Builder playbackBuilder;
    private ArrayList<CalendarDay> mSelectedDateRange;
    private ArrayList<Integer> expiredIdsList;
    private ArrayList<Marker> imageMarkerList;
    private ArrayList<ReportStopsMarkerPojo> reportStopsMarkerPojoArrayList;
    ArrayList<String> timeStampArray;
    ArrayList<String> speedArray;
    ArrayList<LatLng> latLngArray;
    // Per-device queue of positions still to animate. The head of each list is the next point the
    // marker moves to.
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    // images_list_watch, events_name_watch_str_res and events_type_watch_str_res are read as
    // parallel arrays: index i describes the same watch event, so all three must keep the same
    // length and order.
    int[] images_list_watch = {R.drawable.ic_steps_watch, R.drawable.ic_inactive, R.drawable.ic_geofence_alarm, R.drawable.ic_network_on,
            R.drawable.ic_battery_status_watch};

    int[] events_name_watch_str_res = {R.string.steps, R.string.status, R.string.geofence, R.string.network,
            R.string.battery};

    int[] events_type_watch_str_res = {R.string.oo, R.string.offline, R.string.text_out, R.string.off, R.string.eighty};
    boolean fuel_click;
    // While true, each animation step recentres the camera on the moving marker at zoom 16 and
    // turns the bearing to the heading; when false, the user's zoom, target and bearing are kept.
    boolean fitBounds = true;
    String[] events_name, events_name_watch;
    String[] events_type, events_type_watch;
    private int deviceCount = 0;
    private boolean isDeviceTypeWatch = false;
    private boolean isMapSetupComplete;
    private boolean isShowPath;
    private boolean isShowPathDaily;
    private boolean isTrailing;
    // True while a device's marker is mid-animation. The runnable skips such devices so one marker
    // never runs two animations at once.
    private HashMap<Integer, Boolean> animationCheckMap;
    private Animator currentAnimator;
    // Interpolates marker positions along a great circle rather than in straight lat/lng steps.
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();

    private int sheetFragPosition = 0;
    private Handler animationHandler = new Handler();


    // Returns the animation length in milliseconds from the distance in metres. The cast to long
    // truncates the distance before multiplying: 50.7 m gives 50 * 100 = 5000 ms, 300 m gives
    // 15000 ms, 800 m gives 16000 ms, 1500 m gives 7500 ms, and anything from 2000 m up is fixed
    // at 3000 ms.
    private long getAnimationDuration(LatLng startLatLng, LatLng latLngDest) {
        Location startLocation = new Location("gps");
        startLocation.setLatitude(startLatLng.latitude);
        startLocation.setLongitude(startLatLng.longitude);

        Location destinationLocation = new Location("gps");
        destinationLocation.setLatitude(latLngDest.latitude);
        destinationLocation.setLongitude(latLngDest.longitude);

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

    // Starts the next queued step for every idle device that still has positions. It is reposted
    // when an animation ends, so each device drains its queue one point at a time.
    private Runnable animationRunnable = new Runnable() {
        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void run() {
            for (Map.Entry entry : animationMap.entrySet()) {
                Log.d("Animation loop", "STARTED");
                final int deviceId = (int) entry.getKey();
                final ArrayList<LatLng> positionList = (ArrayList<LatLng>) entry.getValue();
                if (positionList.size() > 0) {
                    // Every key in animationMap needs an entry here, because unboxing a missing
                    // Boolean throws.
                    if (!animationCheckMap.get(deviceId)) {
                        Log.d("Animation check", "DONE");
                        //noinspection ConstantConditions
                        ThreadHelper.run(true, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                final Marker marker = markerSet.get(deviceId);
                                final LatLng latLng = positionList.get(0);
                                final TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
                                // The duration is measured to the last queued point, not to the
                                // next one, so a longer backlog makes each step slower rather than
                                // faster.
                                long duration = getAnimationDuration(marker.getPosition(), positionList.get(positionList.size() - 1));
                                final float azimat_course = CommonMethods.getAzimuthBearing(marker.getPosition(),
                                        latLng);
                                MarkerAnimations.animateMarkerToICS(marker, latLng, latLngInterpolator, duration,
                                        new MarkerAnimationDelegate() {
                                            @Override
                                            public void animationState(Animator animation, int state, int camera_duration) {
                                                switch (state) {
                                                    // Animation started: the step is consumed here,
                                                    // before the animation ends, so the next run picks
                                                    // up the following point.
                                                    case 0:
                                                        if (isBottomSheetExpanded()) {
                                                            updateBottomSheet();
                                                        }
                                                        if (isWatchBottomSheetExpanded()) {
                                                            updateBottomSheetWatch();
                                                        }
                                                        Log.d("Animation", "STARTED");
                                                        currentAnimator = animation;
                                                        BitmapDescriptor descriptor;
                                                        // With labels shown, the heading is stored on the
                                                        // tracker data and drawn into the icon instead of
                                                        // rotating the marker. A bearing of exactly 0, as
                                                        // between identical points, is treated as no heading
                                                        // and leaves the previous one.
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
                                                        float zoom = 16f;
                                                        LatLng target = latLng;
                                                        CameraPosition.Builder builder = new CameraPosition.Builder();
                                                        if (!fitBounds) {
                                                            zoom = mMap.getCameraPosition().zoom;
                                                            target = mMap.getCameraPosition().target;
                                                        }
                                                        builder.zoom(zoom);
                                                        builder.target(target);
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
                                                        try {
                                                            if (isDeviceTypeWatch) {
                                                                if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                                                    // Bottom padding equal to the expanded sheet's
                                                                    // height keeps the camera target in the part of the
                                                                    // map the sheet does not cover.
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
                                                            // A non-positive duration from the animation
                                                            // delegate would make the camera jump, so it falls
                                                            // back to 1000 ms.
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
                                                        // Remove the head and mark the device busy in this
                                                        // order; otherwise the runnable could start the same
                                                        // point again before this animation ends.
                                                        positionList.remove(0);
                                                        animationCheckMap.put(deviceId, true);

                                                        break;
                                                    // Animation ended or was cancelled: mark the device
                                                    // idle and repost the runnable to start its next
                                                    // queued point.
                                                    case 1:
                                                    case 2:
                                                        BitmapDescriptor descriptor1;
                                                        currentAnimator = null;
                                                        animationCheckMap.put(deviceId, false);
                                                        animationHandler.post(animationRunnable);
                                                        try {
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
                                                        // With no history path showing, the point goes into
                                                        // the device's own trail, created on first use.
                                                        // While a path is shown it extends the shared path
                                                        // line instead.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehaviorWatch = BottomSheetBehavior.from(bottom_sheet_watch);
        events_name_watch = CommonMethods.stringResToList(requireContext(), events_name_watch_str_res);
        events_name = CommonMethods.stringResToList(requireContext(), events_name_str_res);
        events_type = CommonMethods.stringResToList(requireContext(), events_type_str_res);
        events_type_watch = CommonMethods.stringResToList(requireContext(), events_type_watch_str_res);
        // fuel_click is a one-shot flag: it keeps the sheets in their current state for this view
        // creation only, and is cleared so later creations hide them again.
        if (fuel_click) {
            fuel_click = false;
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // Starting to drag either sheet resets the marker state, and a fully expanded
                    // sheet closes both floating menus so they do not cover it.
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
        bottomSheetAdapter = new BottomSheetAdapter(images_list, events_name, events_type, mContext);
        bottom_sheet_top_recycler.setLayoutManager(recycler_manager);
        bottom_sheet_top_recycler.setNestedScrollingEnabled(false);
        bottom_sheet_top_recycler.setItemAnimator(new DefaultItemAnimator());
        bottom_sheet_top_recycler.setAdapter(bottomSheetAdapter);

        StaggeredGridLayoutManager recycler_manager_watch = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
        bottomSheetAdapterWatch = new WatchBottomSheetAdapter(images_list_watch, events_name_watch, events_type_watch);
        // The watch sheet is laid out as a vertical grid with 5 spans, one per watch event, which
        // replaces the single-row horizontal manager created above.
        recycler_manager_watch = new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL);
        bottom_sheet_top_recycler_watch.setLayoutManager(recycler_manager_watch);
        bottom_sheet_top_recycler_watch.setNestedScrollingEnabled(false);
        bottom_sheet_top_recycler_watch.setItemAnimator(new DefaultItemAnimator());
        bottom_sheet_top_recycler_watch.setAdapter(bottomSheetAdapterWatch);
        // Marked incomplete on every view creation so the map setup runs again for the new view.
        isMapSetupComplete = false;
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
        // The loader appears only on the first map load, but it is always dismissed after 4000 ms
        // whether or not the map has finished.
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
                // This is RecyclerView.NO_POSITION (-1) while no item is fully visible mid-scroll,
                // so handleNextPrevIconUI must handle -1.
                sheetFragPosition = sheetRecyclerViewManager.findFirstCompletelyVisibleItemPosition();
                handleNextPrevIconUI();
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and undone in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onAttach runs before onCreate, so mContext is already set when onCreate fetches the
        // session manager again.
        mSessionManager = SessionManager.getInstance(mContext);
        gson = new Gson();
    }



    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(mContext);
        appName = getString(R.string.app_name);
        expiredIdsList = new ArrayList<>();
        timeStampArray = new ArrayList<>();
        mSelectedDateRange = new ArrayList<>();
        imageMarkerList = new ArrayList<>();
        // Recreating the static map drops markers held from any earlier instance of this fragment.
        markerSet = new HashMap<>();
        speedArray = new ArrayList<>();
        playbackBuilder = new LatLngBounds.Builder();
        animationMap = new HashMap<>();
        animationCheckMap = new HashMap<>();
        trailingLatlngHashMap = new HashMap<>();
        trailingPolylineHashMap = new HashMap<>();
        // The device count is read once per creation, so later changes in the session are not seen
        // until the fragment is created again.
        deviceCount = mSessionManager.getDeviceCount();
        mlocManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);
        calendar = Calendar.getInstance();
        // Holds the date two months before today.
        calendar.add(Calendar.MONTH, -2);
        reportStopsMarkerPojoArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_fragment_map, container, false);
        // Views must be bound here, because onViewCreated uses the bound fields right after this
        // returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
