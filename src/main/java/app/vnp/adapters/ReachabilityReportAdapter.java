/*
 * Shows a list of reachability reports, each row with text details and a small map that cannot be
 * moved. When attached to a RecyclerView, the adapter sends every report's reach coordinates to
 * AddressIntentService in one intent. It registers with the default EventBus in its constructor
 * and unregisters on detach. Each ViewHolder starts its own MapView when created, and
 * setMapLocation needs two things: the GoogleMap from onMapReady and the report that updateMap
 * stores as the map's tag. Whichever of those two calls comes second does the drawing: a car
 * marker at the reach point, a circle or polygon for the area, and a camera move that fits them.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import app.vnp.models2.ReachabilityReport;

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

public class ReachabilityReportAdapter extends RecyclerView.Adapter<ReachabilityReportAdapter.ViewHolder> {

    private Context mContext;
    private List<ReachabilityReport> reachabilityReportList;
    /**
     * Built once in the constructor and shared as the marker icon of every row.
     */
    private Bitmap carBitmap;
    /**
     * Shared by all holders, so it holds only the last circle drawn on any row's map.
     */
    private Circle circle;
    int strokeColor = 0xff0000ff; //blue outline
    /**
     * ARGB colour with alpha 0x65, that is 101 of 255, which is about 40% opaque over the map.
     */
    int shadeColor = 0x650000ff; //translucent blue fill
    /**
     * Like circle, this holds only the last polygon drawn on any row's map.
     */
    private Polygon mPolygon;

    public ReachabilityReportAdapter(Context context, List<ReachabilityReport> reachabilityReportList) {
        this.mContext = context;
        this.reachabilityReportList = reachabilityReportList;
        // Registration happens only here, so the adapter stays subscribed until
        // onDetachedFromRecyclerView.
        EventBus.getDefault().register(this);
        readyMarkerBitmap();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Builds one AddressPojo for each report, with the report id as a string and the reach
        // point as start coordinates; a null coordinate becomes 0.0, and a text that is not a
        // number makes parseDouble throw.
        ArrayList<AddressPojo> pojos = new ArrayList<>();
        for (ReachabilityReport reachabilityReport : reachabilityReportList) {
            AddressPojo addressPojo = new AddressPojo();
            addressPojo.setId(String.valueOf(reachabilityReport.getId()));
            if (reachabilityReport.getLat_at_reach() != null) {
                addressPojo.setStartLat(Double.parseDouble(reachabilityReport.getLat_at_reach()));
            } else {
                addressPojo.setStartLat(0.0d);
            }
            if (reachabilityReport.getLng_at_reach() != null) {
                addressPojo.setStartLon(Double.parseDouble(reachabilityReport.getLng_at_reach()));
            } else {
                addressPojo.setStartLon(0.0d);
            }
            pojos.add(addressPojo);
        }

        // All reports go in a single intent under the "address" extra, rather than one service
        // call per row.
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putParcelableArrayListExtra("address", pojos);
        mContext.startService(intent);


        super.onAttachedToRecyclerView(recyclerView);
    }

    private void readyMarkerBitmap() {
        // The vector resource becomes a bitmap once, because BitmapDescriptorFactory.fromBitmap
        // needs a bitmap for each marker.
        carBitmap = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_car));
    }

    @NonNull
    @Override
    public ReachabilityReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_reachability_report, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReachabilityReportAdapter.ViewHolder holder, int position) {

        final ReachabilityReport reachabilityReport = reachabilityReportList.get(position);

        holder.txtReachabilityVehicleName.setText(reachabilityReport.getDeviceName());
        holder.txtReachabilityStatus.setText(reachabilityReport.getStatus());

        // Reparses the stored text with a 24-hour pattern and formats it with a 12-hour pattern
        // and marker, then uppercases it, so 14:05:00 shows as 02:05 PM.
        String dateAdded = app.vnp.helper.CommonMethods.convertChinaTime(reachabilityReport.getDate_added(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a").toUpperCase();
        holder.txtReachabilityCreatedOn.setText(dateAdded);    //date_added

        // The radius is stored as text in kilometres; "2" shows as "2 km", and the map code
        // multiplies the same value by 1000 to get metres.
        holder.txtReachabilityRadius.setText(reachabilityReport.getRadius() + " km");

        String reachDate = app.vnp.helper.CommonMethods.convertChinaTime(reachabilityReport.getReach_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a").toUpperCase();
        holder.txtReachabilityReachBy.setText(reachDate); //eta

        // A report with no address clears the text, so a recycled row shows no stale address.
        if (reachabilityReport.getAddress() != null) {
            holder.txtReachabilityAddress.setText(reachabilityReport.getAddress());
        } else {
            holder.txtReachabilityAddress.setText("");
        }

        // Runs on every bind so a recycled holder redraws its map for the report now at this
        // position.
        holder.updateMap(position);

    }

    @Override
    public int getItemCount() {
        return reachabilityReportList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Because registration happens only in the constructor, the adapter gets no AddressEvent
        // after this, even if it is attached again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent addressEvent) {
        ReachabilityReport deviceDataList = new ReachabilityReport();
        deviceDataList.setId(addressEvent.getId());
    }

    /**
     * View holder class
     */
    class ViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        @BindView(R.id.txtReachabilityVehicleName)
        AppCompatTextView txtReachabilityVehicleName;

        @BindView(R.id.txtReachabilityAddress)
        TextView txtReachabilityAddress;

        @BindView(R.id.txtReachabilityRadius)
        TextView txtReachabilityRadius;

        @BindView(R.id.txtReachabilityCreatedOn)
        AppCompatTextView txtReachabilityCreatedOn;

        @BindView(R.id.txtReachabilityReachBy)
        AppCompatTextView txtReachabilityReachBy;

        @BindView(R.id.txtReachabilityStatus)
        AppCompatTextView txtReachabilityStatus;

        @BindView(R.id.mapReachability)
        MapView map;

        /**
         * Null until onMapReady runs; setMapLocation draws nothing while it is null.
         */
        GoogleMap mapCurrent;

        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            view = itemView;

            // onCreate gets no saved state, and onResume starts rendering. getMapAsync calls
            // onMapReady later, so a report may be bound before the map can draw it.
            if (map != null) {
                map.onCreate(null);
                map.onResume();
                map.getMapAsync(this);
            }

        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Runs before setMapLocation creates the marker icon, because BitmapDescriptorFactory
            // can be used only after the maps library is initialized.
            MapsInitializer.initialize(mContext);

            this.mapCurrent = googleMap;
            // With all gestures off, touches on the small row map do not pan or zoom it.
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(mContext, R.raw.style_json));

            // Draws now if updateMap has already stored a report in the tag; if not, the next
            // updateMap call does the drawing.
            setMapLocation();
        }

        void updateMap(int position) {
            // The report is kept in the MapView's tag so that drawing, whether from here or from
            // onMapReady, uses the report this holder currently shows.
            map.setTag(reachabilityReportList.get(position));
            setMapLocation();
        }

        private void setMapLocation() {
            if (mapCurrent == null) return;

            ReachabilityReport data = (ReachabilityReport) map.getTag();
            if (data == null) return;

            // Removes the marker and shapes of the report this recycled holder showed before.
            mapCurrent.clear();

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // The marker is added only when both reach coordinates are present. Anchor (1, 1) puts
            // the icon's bottom-right corner on the point.
            if (data.getLat_at_reach() != null && data.getLng_at_reach() != null) {
                LatLng location = new LatLng(Double.parseDouble(data.getLat_at_reach()), Double.parseDouble(data.getLng_at_reach()));
                mapCurrent.addMarker(new MarkerOptions()
                        .position(location)
                        .anchor(1.0f, 1.0f)
                        .icon(BitmapDescriptorFactory.fromBitmap(carBitmap)));
                builder.include(location);
            }

            // A non-empty geofence id draws the stored geofence's shape; otherwise the report's
            // own centre and radius are drawn as a circle.
            if (data.getGeofence_id() != null && !data.getGeofence_id().isEmpty()) {
                // The id text must parse as an int, or parseInt throws NumberFormatException.
                GeofenceResponse particularGeofence = RealmManager.getInstance().getParticularGeofence(Integer.parseInt(data.getGeofence_id()));
                Geofence geofence = new Geofence(particularGeofence);
                GeofenceGeometry geofenceGeofenceGeometry = geofence.getGeometry();
                if (geofenceGeofenceGeometry instanceof GeofenceCircle) {
                    GeofenceCircle circle1 = (GeofenceCircle) geofenceGeofenceGeometry;

                    LatLng latLng = new LatLng(circle1.getCenterLatitude(), circle1.getCenterLongitude());
                    // The geofence radius is in kilometres, and the map needs metres: 0.5 becomes
                    // 500 m.
                    CircleOptions circleOptions = new CircleOptions()
                            .center(latLng)
                            .radius(circle1.getRadius() * 1000)
                            .fillColor(shadeColor)
                            .strokeColor(strokeColor)
                            .strokeWidth(3);
                    circle = mapCurrent.addCircle(circleOptions);

                    // Headings 0, 90, 180 and 270 give the points one radius north, east, south
                    // and west of the centre, so the bounds cover the whole circle; a 2 km radius
                    // gives four points 2000 m out.
                    LatLng lat1 = SphericalUtil.computeOffset(latLng, circle1.getRadius() * 1000, 0);
                    LatLng lat2 = SphericalUtil.computeOffset(latLng, circle1.getRadius() * 1000, 90);
                    LatLng lat3 = SphericalUtil.computeOffset(latLng, circle1.getRadius() * 1000, 180);
                    LatLng lat4 = SphericalUtil.computeOffset(latLng, circle1.getRadius() * 1000, 270);
                    builder.include(lat1);
                    builder.include(lat2);
                    builder.include(lat3);
                    builder.include(lat4);

                    // The geofence name in the tag is what the click toast reads back.
                    circle.setTag(particularGeofence.getName());
                    circle.setClickable(true);

                    // The listener belongs to the whole map, so it handles a click on any circle
                    // the map has and uses that circle's own tag.
                    mapCurrent.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
                        @Override
                        public void onCircleClick(Circle circle) {
                            Toast.makeText(mContext, mContext.getString(R.string.geofence_name) + circle.getTag().toString(), Toast.LENGTH_LONG).show();
                        }
                    });

                } else if (geofenceGeofenceGeometry instanceof GeofencePolygon) {
                    GeofencePolygon polygon = (GeofencePolygon) geofenceGeofenceGeometry;
                    ArrayList<LatLng> coordinates = new ArrayList<>();
                    // Each vertex is copied into the polygon list and also added to the bounds, so
                    // the camera fits the whole shape.
                    for (int i = 0; i < polygon.getCoordinates().size(); i++) {
                        LatLng latLng = new LatLng(((GeofenceGeometry.Coordinate) polygon.getCoordinates().get(i)).getLat(), ((GeofenceGeometry.Coordinate) polygon.getCoordinates().get(i)).getLon());
                        coordinates.add(latLng);
                        builder.include(latLng);
                    }
                    PolygonOptions polygonOptions = new PolygonOptions()
                            .addAll(coordinates)
                            .fillColor(shadeColor)
                            .strokeColor(strokeColor)
                            .strokeWidth(3);
                    mPolygon = mapCurrent.addPolygon(polygonOptions);
                    mPolygon.setTag(particularGeofence.getName());
                    mPolygon.setClickable(true);
                }
                // build needs at least one point added above, from the marker or the shape.
                LatLngBounds latLngBounds = builder.build();
                // Fits the marker and shape into the map view with 15 pixels of padding.
                mapCurrent.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 15));
            } else {
                // This path parses the report's own lat, lng and radius texts, so each must be
                // present and numeric.
                LatLng latLng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));

                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(latLng); //set center
                circleOptions.fillColor(shadeColor); //set fill color
                circleOptions.strokeColor(strokeColor); //set stroke color
                circleOptions.radius((Double.parseDouble(data.getRadius()) * 1000)); //set radius in meters
                circleOptions.strokeWidth(3); //set stroke width
                circle = mapCurrent.addCircle(circleOptions);

                // Same north, east, south and west points as the geofence circle, so the whole
                // circle fits in the camera view.
                LatLng lat1 = SphericalUtil.computeOffset(latLng, Double.parseDouble(data.getRadius()) * 1000, 0);
                LatLng lat2 = SphericalUtil.computeOffset(latLng, Double.parseDouble(data.getRadius()) * 1000, 90);
                LatLng lat3 = SphericalUtil.computeOffset(latLng, Double.parseDouble(data.getRadius()) * 1000, 180);
                LatLng lat4 = SphericalUtil.computeOffset(latLng, Double.parseDouble(data.getRadius()) * 1000, 270);
                builder.include(lat1);
                builder.include(lat2);
                builder.include(lat3);
                builder.include(lat4);

                LatLngBounds latLngBounds = builder.build();
                mapCurrent.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 15));

                mapCurrent.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {

                    }
                });
            }
        }
    }
}
