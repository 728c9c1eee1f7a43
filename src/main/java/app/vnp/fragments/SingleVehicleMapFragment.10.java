package app.vnp.fragments;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.vnp.GetMarkerIcon;
import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.MarkerInfoActivity;
import app.vnp.adapters.BottomSheetDataAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.POIModel;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog fragment that plots the session's filtered trackers on a Google map, either grouped
 * through a ClusterManager or as plain markers. Tapping a vehicle opens one of two bottom sheets:
 * one for "watch" protocol devices and one for all others.
 */
public class SingleVehicleMapFragment extends DialogFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    /**
     * Static, so every instance shares it. It is emptied together with mMap.clear() so it never
     * points at removed markers.
     */
    public static HashMap<Integer, Marker> markerSet;
    private Context mContext;
    private GoogleMap mMap;
    private SessionManager mSessionManager;
    private ClusterManager<TrackerMarkerCluster> mClusterManager;
    BottomSheetBehavior sheetBehavior;

    @BindView(R.id_2.bottom_sheet) LinearLayout bottom_sheet;
    @BindView(R.id_2.bottom_sheet_watch) LinearLayout bottom_sheet_watch;

    BottomSheetBehavior sheetBehaviorWatch;

    int device_id = 0;

    private BottomSheetDataAdapter bottomSheetDataAdapter;

    InfoWindowPojo pojo;
    TrackerData trackerData;
    private Gson gson;
    private boolean isDeviceTypeWatch = false;

    private BottomSheetPojo bottomSheetPojo = null;

    private LatLngBounds.Builder builder;
    private boolean isShowPoi;
    private boolean isMapSetupComplete;
    private ArrayList<TrackerData> allTrackerList;
    private int sheetFragPosition = 0;
    private GetMarkerIcon getMarkerIcon;
    private List<PathPositionsPojo> data;

    /**
     * Rebuilds markers, listeners and camera from the local tracker store. It does nothing until
     * the map is ready. Markers and geofences are redrawn only when MainActivity.shouldClearMap is
     * set; otherwise the existing markers are kept and only the camera is refitted.
     */
    private void setUpMapAll() {

        if (mMap == null)
            return;

        if (mClusterManager == null)
            mClusterManager = new ClusterManager<>(mContext, mMap);

        // Order matters. mMap.clear() removes every marker and shape, so the marker map, geofences
        // and cluster items must be reset with it. cluster() re-renders the now empty cluster set.
        if (MainActivity.shouldClearMap) {
            mMap.clear();
            markerSet.clear();
            resetGeofence();
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }

        ArrayList<TrackerData> trackerDataList;
        // A non-empty branch selection limits the source list to the devices of those branches.
        // With no selection, all stored trackers are used.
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
        // Kept even when empty, so allTrackerList always reflects the latest filter.
        allTrackerList = filteredViewLiveList;


        // LatLngBounds.Builder.build() throws when no point was included, so an empty list must
        // stop here.
        if (filteredViewLiveList.size() == 0) {
            return;
        }

        // Open sheets are collapsed because the map padding is reset to zero just below. A sheet
        // left expanded would cover the refitted area.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            collapseBottomSheet();
        if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED)
            collapseWatchBottomSheet();


        mMap.setPadding(0, 0, 0, 0);

        builder = new LatLngBounds.Builder();
        for (TrackerData data : filteredViewLiveList) {
            double latitude = data.getLatitude();
            double longitude = data.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);

            builder.include(latLng);
            // Every tracker widens the bounds, but markers are only created on a clearing pass.
            // Otherwise they would duplicate the ones still on the map.
            if (MainActivity.shouldClearMap) {

                if (mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty())) {
                    String timeStamp = String.valueOf(getResources().getString(R.string.text_not_available));
                    // A time of 0 means unknown and keeps the "not available" text. Date takes
                    // milliseconds, so getTimeUnix() is read as milliseconds. The pattern gives
                    // day-month-year with a 12-hour clock and an AM/PM marker.
                    if (data.getTimeUnix() != 0) {
                        Date date = new Date(data.getTimeUnix());
                        // Format of the date defined in a string
                        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mma");
                        timeStamp = df.format(date);
                    }
                    double speed = data.getSpeed();
                    // Speed is reported as 0 whenever ignition is off, whatever the device sent.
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
                    // The snippet carries the InfoWindowPojo as JSON. The cluster item click
                    // parses it back into InfoWindowPojo, so both sides must use the same class.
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


        // In cluster mode the cluster manager must receive both marker clicks and camera-idle
        // events, so it can recluster on zoom and route clicks to its own listeners. In plain mode
        // this fragment takes clicks and camera-idle handling is removed.
        if (mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty())) {
            mMap.setOnMarkerClickListener(null);
            mMap.setOnCameraIdleListener(mClusterManager);
            mMap.setOnMarkerClickListener(mClusterManager);
            initClusterListeners();
        } else {
            mMap.setOnMarkerClickListener(this);
            mMap.setOnCameraIdleListener(null);

            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {

                    // Marker kind is chosen by convention. A tag containing "marker" means the
                    // snippet is MarkerFirebasePojo JSON. A title containing "poi"
                    // (case-insensitive) means POIModel JSON. "LBS Location" returns null so the
                    // map's default window is used. Anything else shows its title.
                    if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                        Gson gson = new Gson();
                        View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);

                        MarkerFirebasePojo markerData = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);

                        TextView tv_markerTitle = (TextView) view.findViewById(R.id_2.tv_markerTitle);
                        TextView tv_imageCount = (TextView) view.findViewById(R.id_2.tv_imageCount);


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
                        TextView title = (TextView) view.findViewById(R.id_2.title);
                        TextView tvPlateNumber = (TextView) view.findViewById(R.id_2.snippet1);
                        TextView tvName = (TextView) view.findViewById(R.id_2.snippet2);

                        title.setText(model.getTitle());

                        tvPlateNumber.setText(getString(R.string.text_address) + " : " + model.getAddress());
                        tvName.setText(getString(R.string.description) + " : " + model.getDescription());

                        return view;
                    } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                        return null;
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                        TextView label = view.findViewById(R.id_2.tv_lat);

                        label.setText(marker.getTitle());
                        // The title label is hidden when the session's marker-label setting is on.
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

        // Never empty here, because the empty list returned earlier.
        LatLngBounds bounds = builder.build();

        int width = getResources().getDisplayMetrics().widthPixels;
        // The fit area is 85% of the screen height and the padding is 12% of its width. Example: a
        // 1080 x 2000 px screen gives height 1700 and padding 129 (129.6 truncated).
        int height = (int) (getResources().getDisplayMetrics().heightPixels -
                (getResources().getDisplayMetrics().heightPixels * 0.15));
        int padding = (int) (width * 0.12); // offset from edges of the map 12% of screen

        // Passing explicit width and height lets newLatLngBounds work before the map view has been
        // laid out. Any failure is only logged, and isMapSetupComplete then stays false.
        try {
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

            //don't animate camera if location shared list size is large.
            if (filteredViewLiveList.size() > 10) {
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
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Geofences are redrawn only on a clearing pass, because only mMap.clear() removed them.
        if (MainActivity.shouldClearMap) {
            createGeoFence(RealmManager.getInstance().getListOfActivatedGeofenceResponse(mSessionManager.getActivatedGeofenceIdList()), false);
        }

        hideProgress();

    }


    /**
     * Opens MarkerInfoActivity with the marker data as JSON. The extra keys must match what that
     * activity reads. isReport false marks a map-originated view.
     */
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

    private void initClusterListeners() {
        // Animation is off so items appear without transitions. cluster() renders the items added
        // by setUpMapAll.
        mClusterManager.setAnimation(false);

        mClusterManager.cluster();

        mClusterManager.setOnClusterClickListener
                (new ClusterManager.OnClusterClickListener<TrackerMarkerCluster>() {


                    @Override
                    public boolean onClusterClick(Cluster<TrackerMarkerCluster> cluster) {
                        // Zooms to the bounds of the cluster's items using the same 85% height and
                        // 12% padding rule as the initial fit. Returning true consumes the click,
                        // so the map's default handling does not run.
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

                        return true;
                    }
                });
        // This adapter replaces the plain-mode one while clustering is active. It has the same
        // kind rules, but POI lines join label and value with a space instead of " : ".
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (marker.getTag() != null && marker.getTag().toString().toLowerCase().contains("marker")) {
                    Gson gson = new Gson();
                    View view = getLayoutInflater().inflate(R.layout.image_marker_info_window, null);

                    MarkerFirebasePojo markerData = gson.fromJson(marker.getSnippet(), MarkerFirebasePojo.class);

                    TextView tv_markerTitle = (TextView) view.findViewById(R.id_2.tv_markerTitle);
                    TextView tv_imageCount = (TextView) view.findViewById(R.id_2.tv_imageCount);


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
                    TextView title = (TextView) view.findViewById(R.id_2.title);
                    TextView tvPlateNumber = (TextView) view.findViewById(R.id_2.snippet1);
                    TextView tvName = (TextView) view.findViewById(R.id_2.snippet2);

                    title.setText(model.getTitle()); // the marker title
                    tvPlateNumber.setText(getString(R.string.text_address) + " " + model.getAddress());
                    tvName.setText(getString(R.string.description) + " " + model.getDescription());

                    return view;
                } else if (marker.getTitle() != null && marker.getTitle().equals("LBS Location")) {
                    return null;
                } else {
                    View view = getLayoutInflater().inflate(R.layout.info_window_layout, null);
                    TextView label = view.findViewById(R.id_2.tv_lat);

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

                                // Each new selection starts the sheet at its first page.
                                sheetFragPosition = 0;

                                if (item != null) {
                                    // Geofence centers, "LBS Location" and titles containing "POI"
                                    // (case-sensitive here) are skipped. Their snippets are not
                                    // InfoWindowPojo JSON.
                                    if (!item.getTitle().equals(getString(R.string.text_geofence_center))
                                            && !item.getTitle().equals("LBS Location")
                                            && !item.getTitle().contains("POI")) {
                                        Gson gson = new Gson();
                                        pojo = gson.fromJson(item.getSnippet(), InfoWindowPojo.class);

                                        device_id = pojo.getDeviceId();

                                        // The tracker is looked up by device id only when no
                                        // trackerData is held yet.
                                        if (trackerData == null) {
                                            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);
                                        }
                                        // Only one sheet is expanded at a time. "watch" devices
                                        // use the watch sheet and every other protocol uses the
                                        // vehicle sheet.
                                        if (trackerData.getProtocol().equals("watch")) {
                                            isDeviceTypeWatch = true;
                                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        } else {
                                            isDeviceTypeWatch = false;
                                            if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED)
                                                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                            // Cached sheet data is dropped so the previous
                                            // vehicle's details are not shown while
                                            // getBottomSheetData is pending.
                                            bottomSheetDataAdapter = null;
                                            bottomSheetPojo = null;
                                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }


                                        if (isDeviceTypeWatch) {
                                            updateBottomSheetWatch();
                                            // Bottom padding equal to the sheet height keeps the
                                            // camera target above the sheet. getHeight() is 0 if
                                            // the sheet has not been laid out yet.
                                            mMap.setPadding(0, 0, 0, bottom_sheet_watch.getHeight());
                                        } else {
                                            updateSheetUiForPosition();
                                            updateBottomSheetTripAdapter();
                                            updateBottomSheet();

                                            getTripReports();
                                            mMap.setPadding(0, 0, 0, bottom_sheet.getHeight());
                                            getBottomSheetData();
                                        }
                                    }
                                }
                                // Centers on the item at zoom 16. The map turns to the tracker's
                                // course only when marker labels are off and shouldRotateMarker
                                // agrees.
                                if (pojo != null)
                                    try {
                                        CameraPosition.Builder geo = new CameraPosition.Builder()
                                                .target(item.getPosition())
                                                .zoom(16);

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

                                // Returning false lets the cluster manager and map apply their
                                // default marker click handling after this listener.
                                return false;
                            }
                        });
    }

    /**
     * Fetches bottom-sheet details for pojo's device. The result is applied only while the vehicle
     * sheet is open and the fragment is attached.
     */
    private void getBottomSheetData() {
        RcRequestManager.getInstance().getBottomSheetInfo(mSessionManager.getBearerToken(), pojo.getDeviceId(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<BottomSheetPojo>() {
                    @Override
                    public void onSuccess(BottomSheetPojo successResponse) {
                        try {
                            // A response arriving after the sheet was collapsed is dropped, so a
                            // closed sheet does not reopen with stale data.
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                                    || sheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                                bottomSheetPojo = successResponse;
                                bottomSheetDataAdapter = null;

                                // The fragment may have been removed while the request was in
                                // flight. UI updates would need an attached fragment.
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
                        // A refreshed token containing "unauthorized_user" ends the session. Any
                        // other token is saved and the same request is repeated with this
                        // callback. The repeat reads pojo again, so it uses the device selected at
                        // that moment.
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

}
