package app.vnp.fragments;
import android.widget.LinearLayout;
import androidx.fragment.app.DialogFragment;
import app.vnp.R;
import app.vnp.adapters.BottomSheetDataAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.mapCluster.TrackerMarkerCluster;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.InfoWindowPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

public class SingleVehicleMapFragment extends DialogFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        OnRangeSelectedListener,
        OnDateSelectedListener {

    private GoogleMap mMap;
    BottomSheetBehavior sheetBehavior, sheetBehaviorWatch;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.bottom_sheet_watch)
    LinearLayout bottom_sheet_watch;
    private SessionManager mSessionManager;
    private LatLngBounds.Builder builder;
    boolean fuel_click;
    private BottomSheetDataAdapter bottomSheetDataAdapter;
    InfoWindowPojo pojo;
    int device_id = 0;
    TrackerData trackerData;
    private boolean isDeviceTypeWatch=false;
    private BottomSheetPojo bottomSheetPojo = null;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Built before any branch, so the bounds builder must already hold at least one point;
        // LatLngBounds.Builder.build() throws when it is empty.
        LatLngBounds bounds = builder.build();
        // Geofence-center, "LBS Location" and POI markers skip the sheet logic because only
        // vehicle markers carry an InfoWindowPojo JSON snippet.
        if (marker.getTitle() != null && !marker.getTitle().equals(getString(R.string.text_geofence_center)) && !marker.getTitle().equals("LBS Location") && !marker.getTitle().contains("POI")) {
            Gson gson = new Gson();
            pojo = gson.fromJson(marker.getSnippet(), InfoWindowPojo.class);
            device_id = pojo.getDeviceId();
            trackerData = RealmManager.getInstance().getTrackerByDeviceId(device_id);

            if (trackerData.getProtocol() != null && trackerData.getProtocol().equals("watch")) {
                isDeviceTypeWatch = true;
                // Collapse the other sheet first so only one sheet is expanded at a time.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                isDeviceTypeWatch = false;
                if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Cleared so the sheet data is rebuilt for the newly clicked device instead of
                // reusing the previous one.
                bottomSheetDataAdapter = null;
                bottomSheetPojo=null;
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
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

        // pojo is a field, so after any earlier vehicle click this camera move also runs for the
        // skipped marker types.
        if (pojo != null){
            try {
                CameraUpdate update = null;
                if (mSessionManager.getSelectedDeviceIdList().size() != 1) {
                    int padding = getResources().getDisplayMetrics().widthPixels;
                    // Arguments are width, height and edge padding: on a 1080x2000 screen this
                    // gives width 1080, height 1700 (85%) and padding 129 (12% of width).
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
                    // Bearing is applied only when marker labels are hidden and the vehicle type
                    // is not 3, 5, 6 or 9; otherwise the camera keeps north up.
                    if (!mSessionManager.isMarkerLabelVisible())
                        if (trackerData.getVehicleType()!=3 && trackerData.getVehicleType()!=5 && trackerData.getVehicleType()!=6 && trackerData.getVehicleType()!=9){
                            float mcourse = trackerData.getCourse();
                            // A course of zero or below falls back to the bearing from the marker
                            // position to the stored tracker position; a NaN result falls back to
                            // the raw course.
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

        // Returning false lets the map run its default marker handling; the cluster manager sees
        // the click only when clustering is on and more than one device is selected.
        if (!mSessionManager.shouldShowMarkerCluster(isVehicleGreaterThanFifty()))
            return false;
        if (mSessionManager.getSelectedDeviceIdList().size() == 1) {
            return false;
        } else {
            return mClusterManager.onMarkerClick(marker);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
       if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
           resetMarkerState();
        // fuel_click absorbs exactly one map click without hiding the main sheet, then resets.
        if (fuel_click)
            fuel_click = false;
        else
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        if (sheetBehaviorWatch.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            resetMarkerState();
            sheetBehaviorWatch.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
