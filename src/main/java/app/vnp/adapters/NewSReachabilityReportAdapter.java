/*
 * Shows reachability reports as RecyclerView rows, each with vehicle name, status, address,
 * radius, two dates and a small map that takes no touch input. When attached, the adapter sends
 * every report's reach coordinates to AddressIntentService and listens on the default EventBus.
 * Each AddressEvent that comes back writes the resolved address into the matching report and
 * rebinds that row. A bind stores the report as the MapView's tag, and the map is drawn once both
 * the bind and the asynchronous map load have happened, whichever comes last. Map shapes come
 * either from a stored geofence looked up by id or from the report's own centre and radius.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.CommonMethods;
import app.vnp.R;
import app.vnp.eventBus.AddressEvent;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.helper.AddressIntentService;
import app.vnp.managers.RealmManager;
import app.vnp.models2.AddressPojo;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.NewReachabilityReportPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.MapView;
import com.google.android.libraries.maps.MapsInitializer;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSReachabilityReportAdapter extends RecyclerView.Adapter<NewSReachabilityReportAdapter.ViewHolder> {
    /**
     * Backing list that onEvent edits in place; getItemCount follows its size.
     */
    private List<NewReachabilityReportPojo> newreachabilityReportList;

    private Context mContext;
    /**
     * Car icon for reach markers, converted once in the constructor and shared by every row.
     */
    private Bitmap carBitmap;

    /**
     * Shared by all holders and overwritten on each draw, so these keep only the most recently
     * added polygon and circle.
     */
    private Polygon mPolygon;
    private Circle circle;
    /**
     * Outline and fill colours used for both circle and polygon fences.
     */
    int strokeColor = Color.BLUE;
    int shadeColor = 1694499071;

    public NewSReachabilityReportAdapter(Context mContext, List<NewReachabilityReportPojo> newreachabilityReportList) {
        this.mContext = mContext;
        this.newreachabilityReportList = newreachabilityReportList;
        // Registering here lets AddressEvents arrive before the adapter is attached to a list.
        EventBus.getDefault().register(this);
        readyMarkerBitmap();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Builds one AddressPojo per report, keyed by the report id as a string so onEvent can
        // match replies with Integer.parseInt.
        ArrayList<AddressPojo> addressPojoArrayList = new ArrayList();
        for (NewReachabilityReportPojo singleReachabilityReport : newreachabilityReportList) {
            AddressPojo addressModel = new AddressPojo();
            addressModel.setId(String.valueOf(singleReachabilityReport.getId()));
            if (singleReachabilityReport.getLat_at_reach() != null) {
                addressModel.setStartLat(singleReachabilityReport.getLat_at_reach());
            } else {
                addressModel.setStartLat(0.0);
            }
            if (singleReachabilityReport.getLng_at_reach() != null) {
                addressModel.setStartLon(singleReachabilityReport.getLng_at_reach());
            } else {
                addressModel.setStartLon(0.0);
            }
            addressPojoArrayList.add(addressModel);
        }
        // EventBus rejects a second register of the same subscriber. This check re-registers only
        // after onDetachedFromRecyclerView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The service gets the whole list under the "address" extra; its results come back later
        // as AddressEvents handled on the main thread.
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putParcelableArrayListExtra("address", addressPojoArrayList);
        mContext.startService(intent);
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void readyMarkerBitmap() {
        carBitmap = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_car));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_reachability_report, parent, false);
        return new NewSReachabilityReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewSReachabilityReportAdapter.ViewHolder holder, final int position) {
        NewReachabilityReportPojo singleReachabilityReport = newreachabilityReportList.get(position);
        // The vehicle name comes from the local Realm store by device id, not from the report
        // itself.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(singleReachabilityReport.getDevice_id());

        String id = Integer.toString(singleReachabilityReport.getDevice_id());
        holder.txtReachabilityVehicleName.setText(trackerData.getName());
        holder.txtReachabilityStatus.setText(singleReachabilityReport.getStatus());

        // Both dates are reformatted from the T-separated input pattern to day-first 12-hour text.
        // When the conversion returns null, setText is skipped and the view keeps the text it
        // already had.
        String dateAdded = app.vnp.helper.CommonMethods.convertChinaTime(singleReachabilityReport.getDate_added(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm:ss a");
        if (dateAdded != null) {
            holder.txtReachabilityCreatedOn.setText(dateAdded);
        }
        // The radius is shown as stored, with a km suffix: 2.5 becomes "2.5 km". setMapLocation
        // multiplies the same value by 1000 to get metres.
        holder.txtReachabilityRadius.setText(singleReachabilityReport.getRadius() + " km");
        String reachdate = app.vnp.helper.CommonMethods.convertChinaTime(singleReachabilityReport.getReach_date(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm:ss a");
        if (reachdate != null) {
            holder.txtReachabilityReachBy.setText(reachdate);
        }

        // onEvent writes the resolved address into geofence_name, so this view shows the address
        // once it arrives. A null value clears the text so a recycled row does not keep an old
        // one.
        if (singleReachabilityReport.getGeofence_name() != null) {
            holder.txtReachabilityAddress.setText(singleReachabilityReport.getGeofence_name());
        } else {
            holder.txtReachabilityAddress.setText("");
        }

        // Stores the report on the MapView and draws it now if the map is ready; otherwise
        // onMapReady draws it later.
        holder.updateMap(position);
    }

    @Override
    public int getItemCount() {
        return newreachabilityReportList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Pairs with the register calls so the bus stops delivering address events once the
        // adapter is detached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        for (NewReachabilityReportPojo reachabilityReportmodel : newreachabilityReportList) {
            // The event id is the report id that onAttachedToRecyclerView turned into a string.
            if (reachabilityReportmodel.getId() == Integer.parseInt(event.getId())) {
                int index = newreachabilityReportList.indexOf(reachabilityReportmodel);
                NewReachabilityReportPojo singleReport = newreachabilityReportList.get(index);
                // The one resolved address fills geofence_name, setAddress and endAddress alike.
                // notifyItemChanged then rebinds the row so txtReachabilityAddress shows it.
                singleReport.setGeofence_name(event.getStartAddress());
                singleReport.setSetAddress(event.getStartAddress());
                singleReport.setEndAddress(event.getStartAddress());
                newreachabilityReportList.set(index, singleReport);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Row holder that also drives its own MapView, drawing whichever report is stored in the map's
     * tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        @BindView(R.id.txtReachabilityVehicleName)
        AppCompatTextView txtReachabilityVehicleName;
        @BindView(R.id.txtReachabilityStatus)
        AppCompatTextView txtReachabilityStatus;
        @BindView(R.id.txtReachabilityAddress)
        AppCompatTextView txtReachabilityAddress;
        @BindView(R.id.txtReachabilityRadius)
        AppCompatTextView txtReachabilityRadius;
        @BindView(R.id.txtReachabilityCreatedOn)
        AppCompatTextView txtReachabilityCreatedOn;
        @BindView(R.id.txtReachabilityReachBy)
        AppCompatTextView txtReachabilityReachBy;
        @BindView(R.id.mapReachability)
        MapView map;

        private View view;

        /**
         * Null until onMapReady runs; setMapLocation returns early while it is null.
         */
        GoogleMap mapCurrent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            // MapView draws only after its lifecycle calls are forwarded, and the holder has no
            // activity lifecycle of its own, so onCreate and onResume are called here. getMapAsync
            // later calls onMapReady on this holder.
            if (map != null) {
                map.onCreate(null);
                map.onResume();
                map.getMapAsync(this);
            }
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            MapsInitializer.initialize(mContext);
            mapCurrent = googleMap;
            // Gestures and the toolbar are off, so the map acts as a static preview while the list
            // scrolls.
            mapCurrent.getUiSettings().setAllGesturesEnabled(false);
            mapCurrent.getUiSettings().setMapToolbarEnabled(false);
            mapCurrent.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json));
            // Draws any report that was bound before the map became ready.
            setMapLocation();
        }

        void updateMap(int pos) {
            // The tag carries the current report over to onMapReady, which may run after this
            // bind.
            map.setTag(newreachabilityReportList.get(pos));
            setMapLocation();
        }

        private void setMapLocation() {
            if (mapCurrent == null) return;

            final NewReachabilityReportPojo reachablitymodel = (NewReachabilityReportPojo) map.getTag();
            if (reachablitymodel == null) {
                return;
            }

            // Clearing first removes the markers and shapes left by the report this recycled
            // holder showed before.
            mapCurrent.clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (reachablitymodel.getLat_at_reach() != null && reachablitymodel.getLng_at_reach() != null) {
                LatLng latitude = new LatLng(reachablitymodel.getLat_at_reach(), reachablitymodel.getLng_at_reach());
                // The reach point gets a car marker anchored at the icon's bottom-right corner,
                // and the point is added to the camera bounds.
                mapCurrent.addMarker(new MarkerOptions().position(latitude).anchor(1, 1).icon(BitmapDescriptorFactory.fromBitmap(carBitmap)));

                builder.include(latitude);
            }
            // With a geofence id, the fence's stored shape is drawn from Realm. If no fence with
            // that id is stored, only the marker is shown and the camera is not moved.
            if (reachablitymodel.getGeofence_id() != null && !reachablitymodel.getGeofence_id().isEmpty()) {
                GeofenceResponse selectedfence = RealmManager.getInstance().getParticularGeofence(Integer.parseInt(reachablitymodel.getGeofence_id()));
                if (selectedfence != null) {
                    Geofence geofence = new Geofence(selectedfence);
                    GeofenceGeometry geometry = geofence.getGeometry();
                    if (geometry instanceof GeofenceCircle) {
                        GeofenceCircle geofenceCircleGeometry = (GeofenceCircle) geometry;
                        LatLng latLng = new LatLng(geofenceCircleGeometry.getCenterLatitude(), geofenceCircleGeometry.getCenterLongitude());
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(latLng);
                        // The radius is in km and CircleOptions takes metres, so a radius of 1.5
                        // draws a 1500 m circle.
                        circleOptions.radius(geofenceCircleGeometry.getRadius() * 1000);
                        circleOptions.fillColor(shadeColor);
                        circleOptions.strokeColor(strokeColor);
                        circleOptions.strokeWidth(3);
                        circle = mapCurrent.addCircle(circleOptions);

                        // Points on the circle's edge so the camera fits the whole geofence
                        LatLng northside = SphericalUtil.computeOffset(latLng, geofenceCircleGeometry.getRadius() * 1000, 0);
                        LatLng eastside = SphericalUtil.computeOffset(latLng, geofenceCircleGeometry.getRadius() * 1000, 90);
                        LatLng southside = SphericalUtil.computeOffset(latLng, geofenceCircleGeometry.getRadius() * 1000, 180);
                        LatLng westside = SphericalUtil.computeOffset(latLng, geofenceCircleGeometry.getRadius() * 1000, 270);
                        builder.include(northside);
                        builder.include(eastside);
                        builder.include(southside);
                        builder.include(westside);
                        // The click toast shows this tag, the fence name, after the geofence_name
                        // string.
                        circle.setTag(selectedfence.getName());
                        circle.setClickable(true);
                        // The listener is set on the whole map, so it handles a click on any
                        // clickable circle in it.
                        mapCurrent.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
                            @Override
                            public void onCircleClick(Circle circle) {
                                Toast.makeText(mContext, mContext.getString(R.string.geofence_name) + circle.getTag().toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (geometry instanceof GeofencePolygon) {
                        GeofencePolygon geofencePolygonGeometry = (GeofencePolygon) geometry;
                        ArrayList<LatLng> pointsList = new ArrayList<>();
                        // Each vertex is both drawn and added to the bounds, so the camera fits
                        // the full outline.
                        for (int i = 0; i < geofencePolygonGeometry.getCoordinates().size(); i++) {
                            LatLng source = new LatLng(geofencePolygonGeometry.getCoordinates().get(i).getLat(), geofencePolygonGeometry.getCoordinates().get(i).getLon());
                            pointsList.add(source);
                            builder.include(source);
                        }
                        PolygonOptions polygonOptions = new PolygonOptions()
                                .addAll(pointsList)
                                .fillColor(shadeColor)
                                .strokeColor(strokeColor)
                                .strokeWidth(3);
                        mPolygon = mapCurrent.addPolygon(polygonOptions);
                        mPolygon.setTag(selectedfence.getName());
                        mPolygon.setClickable(true);
                    }
                    LatLngBounds bounds = builder.build();
                    // The bounds cover the reach marker, if present, plus the fence; 15 is the
                    // edge padding in pixels.
                    mapCurrent.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
                }

            } else {
                // Without a geofence id, the report's own lat/lng and radius define the circle.
                LatLng latLng = new LatLng(reachablitymodel.getLat(), reachablitymodel.getLng());
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(latLng);
                circleOptions.fillColor(shadeColor);
                circleOptions.strokeColor(strokeColor);
                circleOptions.radius(reachablitymodel.getRadius() * 1000);
                circleOptions.strokeWidth(3);
                circle = mapCurrent.addCircle(circleOptions);

                // These are the north, east, south and west edge points at bearings 0, 90, 180 and
                // 270. For a radius of 2, each lies 2000 m from the centre, so the bounds span the
                // whole circle as well as any reach marker.
                LatLng northside = SphericalUtil.computeOffset(latLng, reachablitymodel.getRadius() * 1000, 0);
                LatLng eastside = SphericalUtil.computeOffset(latLng, reachablitymodel.getRadius() * 1000, 90);
                LatLng southside = SphericalUtil.computeOffset(latLng, reachablitymodel.getRadius() * 1000, 180);
                LatLng westside = SphericalUtil.computeOffset(latLng, reachablitymodel.getRadius() * 1000, 270);
                builder.include(northside);
                builder.include(eastside);
                builder.include(southside);
                builder.include(westside);
                LatLngBounds bounds = builder.build();
                mapCurrent.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));

                mapCurrent.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {


                    }
                });
            }
        }
    }
}
