package app.vnp.fragments;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;

import app.vnp.GetMarkerIcon;
import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.geofence.GeofencePolyline;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.POIModel;
import app.vnp.models2.TrackerData;

import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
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
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Map dialog that shows one selected vehicle, or all vehicles when several are selected. It also
 * draws geofences and info windows for its markers.
 */
public class SingleVehicleMapFragment extends DialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener, OnDateSelectedListener {

    /**
     * Markers keyed by device id. The map is static, so it is shared by every instance.
     */
    public static HashMap<Integer, Marker> markerSet;

    private GetMarkerIcon getMarkerIcon;
    private SessionManager mSessionManager;
    private GoogleMap mMap;
    private LatLngBounds.Builder builder;
    private Context mContext;
    private Gson gson;
    TrackerData trackerData;
    private ArrayList<TrackerData> allTrackerList;

    private ArrayList<Integer> expiredIdsList;
    private boolean isShowPoi = false;
    @BindView(R.id_2.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;
    @BindView(R.id_2.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;
    private FloatingActionButton fabTrailing;
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    private ClusterManager<TrackerMarkerCluster> mClusterManager;
    private Polyline geofenceLine;
    private Polygon mPolygon;
    private Circle mCircle;
    private Geofence geofence;
    private boolean isTrailing;
    /**
     * Per-device animation state, reset whenever setUpMap stops a running animation.
     */
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;
    private Handler animationHandler = new Handler();
    private boolean isMapSetupComplete;
    private boolean isShowPath;
    private boolean isShowPathDaily;
    BottomSheetBehavior sheetBehavior;
    InfoWindowPojo pojo;
    private Animator currentAnimator;

    //region init map
    private void setUpMapIfNeeded() {
        if (null == mMap)
            showProgress(getString(R.string.progresss_loading_maps));
        // getMapAsync returns the map later through onMapReady of this fragment. Progress is shown
        // only while no map exists yet.
        if (null == mMap) {
            SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id_2.map1);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        } else {
            expiredIdsList = CommonMethods.getSubscriptionExpiredVehicleIds(RealmManager.getInstance().getVehicleSubscriptionExpiryDetails());
            // With more than one stored vehicle, exactly one selected id gives the single-vehicle
            // view. Any other count gives the all-vehicles view with both path modes turned off.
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
        int dpValue = 0;
        if (mMap == null)
            return;

        // A running animator is ended and its queued frames are dropped with fresh maps. This
        // keeps steps from the previous selection from moving markers after the reload.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            animationMap = new HashMap<>();
            animationCheckMap = new HashMap<>();
            animationHandler.removeCallbacks(animationRunnable);
        }

        // This expects at least one selected device id and uses the first one.
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceIdList().get(0));

        // A full clear also wipes geofence shapes, markers and trails, so their holders are reset
        // to match the cleared map.
        if (MainActivity.shouldClearMap) {
            mMap.clear();
            resetGeofence();
            markerSet.clear();
            trailingLatlngHashMap = new HashMap<>();
            trailingPolylineHashMap = new HashMap<>();
            showProgress(getString(R.string.progress_please_wait));
        }

        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<TrackerMarkerCluster>(mContext, mMap);
        }
        mClusterManager.clearItems();
        mClusterManager.cluster();
        // The manager is created only to clear and recluster its items, which removes any cluster
        // markers left from the multi-vehicle view. Setting it to null makes the next call build a
        // fresh one.
        mClusterManager = null;
        ArrayList<TrackerData> branchList;
        if (mSessionManager.getSelectedBranchList().size() != 0) {
            branchList = RealmManager.getInstance().getBranchFilteredData(mSessionManager.getDeviceIdListAgainstUsernameList());
        } else {
            branchList = RealmManager.getInstance().getAllData();
        }
        allTrackerList = RealmManager.getInstance().getFilteredDataFromVehicleState(branchList, mSessionManager.getVehicleStateSelected(), mSessionManager.getSelectedDeviceIdList());
        // allTrackerList is refreshed even when the selected tracker is missing. Only the marker,
        // camera and info window setup is skipped.
        if (trackerData == null)
            return;
        // Top padding is set to 0, which removes any padding set by an earlier view.
        mMap.setPadding(0, dpValue, 0, 0);
        // Date takes milliseconds, so getTimeUnix is read as milliseconds since the epoch.
        Date date = new Date(trackerData.getTimeUnix());

        // The pattern gives 12-hour time with an AM/PM marker.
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

        // The trail is turned on with an empty list for the selected device, so it starts fresh on
        // every setup.
        isTrailing = true;
        fabTrailing.setTitle(getString(R.string.text_hide_trail));
        fabTrailing.setImageResource(R.drawable.ic_trailing_on);
        trailingLatlngHashMap.put(mSessionManager.getSelectedDeviceIdList().get(0), trailList);
        addSingleMarker(new LatLng(lati, lngi));
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // The tag check runs before the title checks. A tagged image marker whose title
                // contains "poi" still gets the image window, with its snippet parsed as
                // MarkerFirebasePojo JSON.
                if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                    Gson gson = new Gson();
                    View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);
                    MarkerFirebasePojo markerFirebasePojo = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);
                    TextView markerTitle = view.findViewById(R.id_2.tv_markerTitle);
                    TextView imageCount = view.findViewById(R.id_2.tv_imageCount);
                    ArrayList<String> imagePathList = markerFirebasePojo.getImagePathList();
                    markerTitle.setText(markerFirebasePojo.getTitle());
                    imageCount.setText(imagePathList.size() + " photos");
                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().toLowerCase().contains("poi") ) {
                    Gson gson = new Gson();
                    POIModel poiModel = gson.fromJson(marker.getSnippet(), POIModel.class);
                    View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    TextView tv_title = view.findViewById(R.id_2.title);
                    TextView tv_snippet1 = view.findViewById(R.id_2.snippet1);
                    TextView tv_snippet2 = view.findViewById(R.id_2.snippet2);

                    tv_title.setText(poiModel.getTitle());
                    tv_snippet1.setText(getString(R.string.text_address) + " : " + poiModel.getAddress());
                    tv_snippet2.setText(getString(R.string.description) + " : " + poiModel.getDescription());
                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                    // Returning null here and from getInfoContents makes the map draw its default
                    // info window for this marker.
                    return null;
                } else {
                    View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                    TextView latLong = view.findViewById(R.id_2.tv_lat);
                    latLong.setText(marker.getTitle());

                    // The text is hidden when marker labels are shown.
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

        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true));
        Marker addedMarker;
        try {
            // The marker is flat, so it turns with the map. Its snippet carries the info-window
            // data as JSON.
            addedMarker = mMap.addMarker(new MarkerOptions().position(loc).title(trackerData.getName()).flat(true).snippet(gson.toJson(pojo)).icon(icon));
            if (shouldRotateMarker(trackerData)) {
                addedMarker.setRotation(trackerData.getCourse());
            }
            // An anchor of 0.5, 0.7 places the point slightly below the icon centre.
            addedMarker.setAnchor(0.5f, 0.7f);
            // The detail sheet is refreshed for the new marker when it is already open.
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
        // The camera follows the vehicle's course unless marker labels are shown or the vehicle
        // type is 3, 5, 6 or 9.
        if (!mSessionManager.isMarkerLabelVisible() &&
                trackerData.getVehicleType() != 3 &&
                trackerData.getVehicleType() != 5 &&
                trackerData.getVehicleType() != 6 &&
                trackerData.getVehicleType() != 9) {
            cameraBuilder.bearing(bearing);
        }
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraBuilder.build());
            // Both callbacks mark setup complete and post animationRunnable. Marker animation
            // therefore starts whether the 1500 ms camera move finishes or is interrupted.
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

    private void createGeoFence(List<GeofenceResponse> geoData, boolean isZoom) {
        if (geoData == null) {
            return;
        }
        // Earlier geofence shapes are removed before drawing. A null list leaves the current ones
        // on the map.
        resetGeofence();
        for (int i = 0; i < geoData.size(); i++) {
            geofence = new Geofence(geoData.get(i));
            GeofenceGeometry geoObject = geofence.getGeometry();
            // Without a map the Geofence object is still built, but nothing is drawn.
            if (null == mMap) {
                continue;
            }
            String color = geoData.get(i).getAttributes().getColorCode();
            int strokeColor = Color.rgb(0, 0, 255);
            // The default fill has alpha 30 of 255, about 12% opacity, over a solid blue stroke.
            int fillColor = Color.argb(30, 0, 0, 255);
            if (color != null && !color.equals("")) {
                strokeColor = Color.parseColor(color);
                // A colour such as "#FF0000" becomes "#4DFF0000". Alpha 0x4D is 77 of 255, about
                // 30% opacity, so the fill is a see-through version of the stroke colour.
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
                // The map keeps one listener per shape type, so each iteration replaces the
                // previous one. The toast reads the clicked shape's own tag, so every shape drawn
                // in this loop shows its own name.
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
}
