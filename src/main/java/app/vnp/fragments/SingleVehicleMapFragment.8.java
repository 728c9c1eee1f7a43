package app.vnp.fragments;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import app.vnp.GetMarkerIcon;
import app.vnp.MarkerAnimations;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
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
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Map dialog that moves tracker markers as device data changes, and draws path or trail polylines.
 */
public class SingleVehicleMapFragment extends DialogFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {
    /**
     * Static map of markers keyed by device id, shared by every instance of this class.
     */
    public static HashMap<Integer, Marker> markerSet;
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
    /**
     * When true, the camera follows vehicles; when false, the user's target and zoom are kept.
     */
    boolean fitBounds = true;
    private Polyline mPolyline;

    private boolean isShowPath;
    private boolean isShowPathDaily;
    private boolean isTrailing;
    private GoogleMap mMap;
    private boolean isMapSetupComplete;
    private SessionManager mSessionManager;
    /**
     * Collects every position passed to include() for the fitBounds camera.
     */
    private LatLngBounds.Builder builder;
    private Context mContext;
    private GetMarkerIcon getMarkerIcon;
    private ArrayList<Marker> imageMarkerList;
    private ClusterManager<TrackerMarkerCluster> mClusterManager;
    TrackerData trackerData;
    private boolean isDeviceTypeWatch = false;
    InfoWindowPojo pojo;
    private int pathDeviceId = 0;
    BottomSheetBehavior sheetBehavior;
    BottomSheetBehavior sheetBehaviorWatch;
    /**
     * One trail polyline and one growing point list per device id.
     */
    private HashMap<Integer, Polyline> trailingPolylineHashMap;
    private HashMap<Integer, ArrayList<LatLng>> trailingLatlngHashMap;
    ArrayList<LatLng> latLngArray;
    GoogleApiClient googleApiClient;

    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;

    @BindView(R.id.bottom_sheet_watch)
    LinearLayout bottom_sheet_watch;

    private Handler animationHandler = new Handler();
    /**
     * Queued target positions per device, and a per-device flag, used by animationRunnable.
     */
    private HashMap<Integer, ArrayList<LatLng>> animationMap;
    private HashMap<Integer, Boolean> animationCheckMap;
    private Gson gson;

    /**
     * Returns early without a map. imageMarkerList is replaced by a new list holding only these
     * markers, and an empty input leaves it empty.
     */
    private void drawImageMarkersOnMap(ArrayList<MarkerFirebasePojo> markerPojos) {
        if (mMap == null)
            return;
        imageMarkerList = new ArrayList<>();
        for (int idx = 0; idx < markerPojos.size(); idx++) {
            MarkerFirebasePojo pojo = markerPojos.get(idx);
            // Tags are 1-based: index 0 becomes "MARKER1".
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

    /**
     * The listener is removed from the current instance before that instance is cleared.
     */
    private void clearFirebaseListeners() {
        MarkerFirebaseHandler
                .getInstance(mContext)
                .removeListener();

        MarkerFirebaseHandler
                .getInstance(mContext)
                .clearInstance();
    }

    LocationManager mlocManager;

    /**
     * Does nothing without a LocationManager. With GPS on and either location permission, the
     * camera moves to the last known fix at zoom 16. Otherwise the user is asked to enable
     * location settings.
     */
    private void checkGPSenabled() {
        if (null != mlocManager) {
            if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The method returns only when both coarse and fine permission are missing; either
                // one is enough.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // no location permission, nothing to show
                    return;
                }
                // Falls back from GPS to network to passive providers. If none has a fix, a toast
                // is shown instead.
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
                    // The interval is 30 s and the fastest interval 5 s, both in milliseconds.
                    locationRequest.setInterval(30 * 1000);
                    locationRequest.setFastestInterval(5 * 1000);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

                    builder.setAlwaysShow(true); // always show the settings dialog

                    // The settings check is issued right after connect(). Its outcome is handled
                    // in resultResultCallback.
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(resultResultCallback);
                }
            }
        }
    }

    /**
     * An empty list leaves the previous path polyline on the map. Otherwise it is replaced, so
     * only one path polyline exists.
     */
    private void drawPathLineOnMap(ArrayList<LatLng> pathLatLngArrayList) {
        if (mMap != null && pathLatLngArrayList.size() > 0) {
            if (mPolyline != null) {
                mPolyline.remove();
            }
            addPolyline(pathLatLngArrayList);
        }
    }

    /**
     * Requires a non-null map and overwrites mPolyline without removing the previous one. Callers
     * remove it first.
     */
    private void addPolyline(ArrayList<LatLng> pathLatLngArrayList) {
        mPolyline = mMap.addPolyline(new PolylineOptions()
                .addAll(pathLatLngArrayList)
                .width(8)
                .geodesic(true)
                .color(Color.BLUE));
    }

    /**
     * Keeps at most one trail polyline per device. The old one is removed and the whole point list
     * is redrawn each time, so the work grows with the trail.
     */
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

    /**
     * Skipped entirely while playback is visible. The marker is found by selected id, by cluster
     * snippet, or by markerSet, depending on the mode.
     */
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
                // Iterates over a snapshot list of the cluster's marker collection.
                ArrayList<Marker> markerList = new ArrayList<>(mClusterManager.getMarkerCollection().getMarkers());
                for (Integer changedDeviceId : changedDeviceIdArrayList) {
                    for (Marker marker : markerList) {
                        // Gson returns null for a null snippet, so markers without one are
                        // skipped. The cost is changed devices times cluster markers.
                        InfoWindowPojo pojo = new Gson().fromJson(marker.getSnippet(), InfoWindowPojo.class);
                        if (pojo != null && pojo.getDeviceId() == changedDeviceId) {

                            TrackerData updateddata = RealmManager.getInstance().getTrackerByDeviceId(changedDeviceId);

                            updateParticularMarker(
                                    marker,
                                    updateddata);
                            // Only the first marker matching a device is updated.
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < changedDeviceIdArrayList.size(); i++) {
                    // Side effect: the field trackerData is overwritten with each looked-up
                    // device.
                    trackerData = RealmManager.getInstance().getTrackerByDeviceId(changedDeviceIdArrayList.get(i));
                    if (trackerData != null && markerSet != null && markerSet.containsKey(changedDeviceIdArrayList.get(i))) {
                        updateParticularMarker(markerSet.get(changedDeviceIdArrayList.get(i)),
                                trackerData);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until map setup is complete. trackerData must be non-null, since it is
     * dereferenced at once. A single selection makes the camera follow the vehicle; otherwise
     * every marker moves and the camera fits or holds.
     */
    public void updateParticularMarker(final Marker marker, final TrackerData trackerData) {
        if (!isMapSetupComplete) return;
        final double latitude = trackerData.getLatitude();
        final double longitude = trackerData.getLongitude();
        String time = getString(R.string.text_not_available);

        // A zero time is shown as "not available". Otherwise it is read as epoch milliseconds, and
        // "hh ... a" gives a 12-hour clock with AM/PM in the default locale and zone.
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
        if (trackerData.isIgnition() == false) {    // if ignition off ,show speed as zero
            speed = 0;
        }

        // With 50 devices or fewer, the deactivated tracker's marker icon is refreshed on every
        // update, whichever device changed.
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

        // The bearing is taken from the marker's current position to the new fix, before any
        // animation moves the marker. A bearing of 0 is treated as "no turn" in both branches
        // below.
        float azimuthBearing = CommonMethods.getAzimuthBearing(marker.getPosition(), latLng);

        marker.setTitle(title);
        // The snippet JSON carries the device id that updateSelectedInMarkerGroup reads back to
        // find this marker in cluster mode.
        marker.setSnippet(gson.toJson(pojo));

        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {

            // smooth animation

            if (mSessionManager.isSmoothAnimationEnabled()) {

                // Positions queue up per device id for animationRunnable. The check flag is seeded
                // to false only the first time a device is seen, and is not reset here.
                ArrayList<LatLng> latLngList = new ArrayList<>();
                if (animationMap.containsKey(trackerData.getDeviceid())) {
                    latLngList = animationMap.get(trackerData.getDeviceid());
                }

                latLngList.add(latLng);

                animationMap.put(trackerData.getDeviceid(), latLngList);

                if (!animationCheckMap.containsKey(trackerData.getDeviceid())) {
                    animationCheckMap.put(trackerData.getDeviceid(), false);
                }

                // Each update posts animationRunnable once. The Handler was created without a
                // Looper argument, so it runs on the thread that constructed the fragment.
                animationHandler.post(animationRunnable);

            } else {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerIcon.getMarkerIcon(trackerData, true)));
                // This anonymous Runnable is invoked directly with run(). It executes at once on
                // the calling thread, with no posting or delay.
                new Runnable() {

                    public void run() {
                        MarkerAnimations.animateMarkerToICS(marker, latLng,
                                latLngInterpolator);

                        CameraPosition.Builder builder = new CameraPosition.Builder();
                        LatLng latLng1 = latLng;
                        // Following (fitBounds) recentres on the vehicle at zoom 16. Otherwise the
                        // user's current target and zoom are kept.
                        float mapZoom = 16.0f;
                        if (!fitBounds) {
                            mapZoom = mMap.getCameraPosition().zoom;
                            latLng1 = mMap.getCameraPosition().target;
                        }
                        builder.zoom(mapZoom);
                        builder.target(latLng1);
                        // Marker and camera rotation only apply while marker labels are hidden.
                        if (!mSessionManager.isMarkerLabelVisible()) {
                            if (shouldRotateMarker(trackerData)) {
                                float course = CommonMethods.getAzimuthBearing(marker.getPosition(), latLng);
                                if (course != 0) {
                                    // When not following, the user's camera bearing is kept, but
                                    // the marker itself is still rotated.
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
                            // While the sheet is expanded, its height is reserved at the bottom so
                            // the target stays above it. The padding is set before animateCamera
                            // so the update uses it.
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
                            // Both onFinish and onCancel extend the path or trail. A point is
                            // recorded even when a gesture or another camera move interrupts this
                            // 1500 ms animation.
                            mMap.animateCamera(cameraUpdate, 1500, new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {
                                    // A path takes precedence over a trail: with either path flag
                                    // set, no trail point is stored.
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

            // Multi-device mode: the course is stored on trackerData before getMarkerIcon below
            // draws the icon from it.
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

            // The bounds builder is only ever added to. The camera widens to cover every position
            // included so far, never narrowing.
            if (fitBounds) {
                try {
                    builder.include(latLng);
                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // The height drops 15% and the padding is 12% of the width. For example, 1080
                    // x 2400 px gives height 2040 and padding 129.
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
                    // Keeps the user's target and zoom. Bearing and tilt are not set, so the
                    // builder's defaults of 0 apply.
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

            // In multi-device mode the path only grows for pathDeviceId. The trail grows for
            // whichever device changed.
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

}
