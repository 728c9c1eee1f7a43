/*
 * Lets the user draw one geofence on a Google map and send it to the server. The shape lives in
 * three fields, geofenceType, circleCenter and points. The menu buttons, map taps, the seek bar,
 * the place search and loadGeofence change them and then call drawGeofence, which clears the map
 * and redraws from those fields alone. Nothing is drawn or loaded before onMapReady, since
 * drawGeofence returns early while mMap is null. On submit, getArea turns the fields into a string
 * and a name dialog follows; sendGeofence then posts both and hands the returned task id to
 * TaskStatusChecker, whose result closes the screen or asks for another try.
 */
package app.vnp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.databinding.NewDialogSubmitGeofenceBinding;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.geofence.GeofencePolyline;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofencePojo;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.TrackerData;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.utils.UtilsKtx;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Draws a new geofence, or edits the one named by the "geofenceId" extra. The menu picks the shape:
 * a circle (a map tap sets the centre, the seek bar the radius in metres), a polygon or a route
 * (each map tap adds a point). The place search moves the map (and a circle's centre) to the
 * chosen place. Submit asks for the name and sends add_geo_fence or update_geo_fence; the server
 * answers 201 with a task id that is polled for the result.
 */
public class GeofenceMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Request code that onActivityResult uses to recognise the Places autocomplete result.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1003;
    /**
     * Smallest circle radius in metres; the seek bar is pushed back up to it, and loaded circles
     * are raised to it.
     */
    private static final int MIN_RADIUS = 50;

    SeekBar seekBar;
    FloatingActionsMenu menuMultipleActions;
    AppCompatImageView img_searchPlaces;
    AppCompatImageView mMapTypeImage;

    /**
     * Null until onMapReady; drawGeofence and the map-type toggle do nothing before then.
     */
    private GoogleMap mMap;
    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;
    /**
     * 0 for a new geofence.
     */
    private int geofenceId;
    /**
     * Null for a new geofence, and also when no stored geofence has the given id; sendGeofence
     * then adds instead of updating.
     */
    private GeofenceResponse editedGeofence;
    /**
     * The shape is a circle until a menu button or a loaded geofence changes it.
     */
    private String geofenceType = MyConstants.GEOFENCE_TYPE_CIRCLE;
    /**
     * Used only for circles; null until the map is tapped, a place is chosen or a circle is
     * loaded.
     */
    private LatLng circleCenter;
    /**
     * Polygon or route vertices in tap order; a polygon is kept open here and closed by getArea.
     */
    private final ArrayList<LatLng> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_geofence_map);
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        geofenceId = getIntent().getIntExtra(MyConstants.INTENT_EXTRA_GEOFENCE_ID, 0);
        if (geofenceId != 0) {
            editedGeofence = RealmManager.getInstance().getParticularGeofence(geofenceId);
        }

        // Progress is the radius in metres: 500 at start, at most 5000.
        seekBar.setMax(5000);
        seekBar.setProgress(500);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Values below MIN_RADIUS are pushed back up; setProgress fires this listener
                // again with 50, and that second call draws.
                if (progress < MIN_RADIUS) {
                    bar.setProgress(MIN_RADIUS);
                    return;
                }
                drawGeofence();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        addShapeButton("Circle", R.drawable.ic_geofence_circle, MyConstants.GEOFENCE_TYPE_CIRCLE);
        addShapeButton("Polygon", R.drawable.ic_geofence_polygon, MyConstants.GEOFENCE_TYPE_POLYGON);
        addShapeButton("Route", R.drawable.ic_geofence_polyline, MyConstants.GEOFENCE_TYPE_POLYLINE);
        // Clear wipes both the centre and the points but keeps the current shape type.
        FloatingActionButton clear = new FloatingActionButton(this);
        clear.setSize(FloatingActionButton.SIZE_MINI);
        clear.setTitle(getString(R.string.text_clear_all));
        clear.setIcon(R.drawable.placeholder);
        clear.setOnClickListener(view -> {
            circleCenter = null;
            points.clear();
            drawGeofence();
            menuMultipleActions.collapse();
        });
        menuMultipleActions.addButton(clear);

        // Places is set up once per process with the key stored in the session; without a stored
        // key the work goes to CommonMethods.getGcpApiKey instead.
        if (!Places.isInitialized()) {
            if (!mSessionManager.getApiKey().equals("")) {
                Places.initialize(this, mSessionManager.getApiKey());
            } else {
                CommonMethods.getGcpApiKey(this);
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            // Everything that needs the map waits for onMapReady.
            mapFragment.getMapAsync(this);
        }
    }

    private void addShapeButton(String title, int icon, String type) {
        FloatingActionButton button = new FloatingActionButton(this);
        button.setSize(FloatingActionButton.SIZE_MINI);
        button.setTitle(title);
        button.setIcon(icon);
        button.setOnClickListener(view -> {
            // Changing the shape starts the drawing again.
            if (!geofenceType.equals(type)) {
                geofenceType = type;
                circleCenter = null;
                points.clear();
            }
            // The radius bar only applies to circles, so it is disabled for polygon and route.
            seekBar.setEnabled(type.equals(MyConstants.GEOFENCE_TYPE_CIRCLE));
            drawGeofence();
            menuMultipleActions.collapse();
        });
        menuMultipleActions.addButton(button);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMaxZoomPreference(20f);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            UtilsKtx.Companion.enableLocationButtonCustom(this, mapFragment, mMap, findViewById(R.id.my_location));
        }
        // In circle mode each tap moves the single centre; in the other modes each tap appends a
        // vertex, so points grows until cleared.
        mMap.setOnMapClickListener(latLng -> {
            if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_CIRCLE)) {
                circleCenter = latLng;
            } else {
                points.add(latLng);
            }
            drawGeofence();
        });

        // An edited geofence is loaded only here, because loadGeofence moves the camera and needs
        // mMap.
        if (editedGeofence != null) {
            loadGeofence(editedGeofence);
        } else {
            // A new geofence starts at the first vehicle, when there is one.
            ArrayList<TrackerData> trackers = RealmManager.getInstance().getAllData();
            if (trackers.size() > 0) {
                // Zoom 15 around the first stored tracker; with no trackers the camera stays where
                // the map starts.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(trackers.get(0).getLatitude(), trackers.get(0).getLongitude()), 15));
            }
        }
        // Set after loading, since loadGeofence may have changed geofenceType.
        seekBar.setEnabled(geofenceType.equals(MyConstants.GEOFENCE_TYPE_CIRCLE));
        drawGeofence();
    }

    /**
     * Takes the shape from the stored WKT area; a polygon's closing point is dropped, since
     * submit closes the ring again.
     */
    private void loadGeofence(GeofenceResponse geofenceResponse) {
        // The geometry object's class decides the shape; a class other than the three below leaves
        // geofenceType unchanged and the points empty.
        GeofenceGeometry geometry = new Geofence(geofenceResponse).getGeometry();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        if (geometry instanceof GeofenceCircle) {
            GeofenceCircle circle = (GeofenceCircle) geometry;
            geofenceType = MyConstants.GEOFENCE_TYPE_CIRCLE;
            circleCenter = new LatLng(circle.getCenterLatitude(), circle.getCenterLongitude());
            // The radius is rounded and clamped to the bar's range, e.g. 742.6 → 743, 20 → 50,
            // 12000 → 5000; setProgress also fires the listener, which draws.
            seekBar.setProgress((int) Math.max(MIN_RADIUS, Math.min(seekBar.getMax(), Math.round(circle.getRadius()))));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(circleCenter, 15));
            return;
        }
        ArrayList<GeofenceGeometry.Coordinate> coordinates = new ArrayList<>();
        if (geometry instanceof GeofencePolygon) {
            geofenceType = MyConstants.GEOFENCE_TYPE_POLYGON;
            coordinates = ((GeofencePolygon) geometry).getCoordinates();
        } else if (geometry instanceof GeofencePolyline) {
            geofenceType = MyConstants.GEOFENCE_TYPE_POLYLINE;
            coordinates = ((GeofencePolyline) geometry).getCoordinates();
        }
        for (GeofenceGeometry.Coordinate coordinate : coordinates) {
            points.add(new LatLng(coordinate.getLat(), coordinate.getLon()));
            bounds.include(new LatLng(coordinate.getLat(), coordinate.getLon()));
        }
        // E.g. a stored ring A, B, C, A becomes A, B, C here, and getArea closes it again as A, B,
        // C, A.
        if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_POLYGON) && points.size() > 1 && points.get(0).equals(points.get(points.size() - 1))) {
            points.remove(points.size() - 1);
        }
        if (!points.isEmpty()) {
            LatLngBounds shapeBounds = bounds.build();
            // newLatLngBounds needs the map to be laid out, so the move waits for the map-loaded
            // callback; 100 is the padding in pixels.
            mMap.setOnMapLoadedCallback(() -> mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(shapeBounds, 100)));
        }
    }

    private void drawGeofence() {
        if (mMap == null) {
            return;
        }
        // clear removes every marker and shape, so each call redraws the whole geofence from the
        // fields.
        mMap.clear();
        int stroke = getResources().getColor(R.color.primary_color);
        // Keeps the stroke's RGB and sets alpha to 0x40 (64 of 255, about 25% opaque), e.g.
        // 0xFF1E88E5 → 0x401E88E5.
        int fill = (stroke & 0x00FFFFFF) | 0x40000000;
        if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_CIRCLE)) {
            if (circleCenter != null) {
                mMap.addMarker(new MarkerOptions().position(circleCenter).title(getString(R.string.text_geofence_center)));
                // The seek bar value is used directly as the radius in metres.
                mMap.addCircle(new CircleOptions().center(circleCenter).radius(seekBar.getProgress()).strokeWidth(3).strokeColor(stroke).fillColor(fill));
            }
            return;
        }
        for (LatLng point : points) {
            mMap.addMarker(new MarkerOptions().position(point));
        }
        // A polygon needs three vertices to fill; with two it falls through and is drawn as a
        // line, and a single point of either kind shows only its marker.
        if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_POLYGON) && points.size() > 2) {
            mMap.addPolygon(new PolygonOptions().addAll(points).strokeWidth(3).strokeColor(stroke).fillColor(fill));
        } else if (points.size() > 1) {
            mMap.addPolyline(new PolylineOptions().addAll(points).width(6).color(stroke));
        }
    }

    void searchPlaces() {
        // Only id, name, position and address are requested from Places; this screen uses just the
        // position.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            if (place != null && place.getLatLng() != null && mMap != null) {
                // Only a circle takes the place as its centre; polygon and route points are left
                // alone and the camera just moves there.
                if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_CIRCLE)) {
                    circleCenter = place.getLatLng();
                    drawGeofence();
                }
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15));
            }
        }
    }

    void onClickChangeMapType() {
        if (mMap == null) {
            return;
        }
        // Toggles between satellite and normal; the icon shows the type the next tap switches to.
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMapTypeImage.setImageResource(R.drawable.ic_map_satellite);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            mMapTypeImage.setImageResource(R.drawable.ic_map_normal);
        }
    }

    /**
     * The area as WKT with "lat lon" points: CIRCLE (lat lon, r), POLYGON((..., first point)) or
     * LINESTRING (...); null while the shape is incomplete.
     */
    private String getArea() {
        if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_CIRCLE)) {
            // Locale.US keeps the decimal point a dot on every device; e.g. centre 10.5, 20.25
            // with radius 500 gives "CIRCLE (10.500000 20.250000, 500)".
            return circleCenter == null ? null
                    : String.format(Locale.US, "CIRCLE (%.6f %.6f, %d)", circleCenter.latitude, circleCenter.longitude, seekBar.getProgress());
        }
        // A polygon needs at least three points and a route two; fewer gives null, and submit
        // refuses.
        int needed = geofenceType.equals(MyConstants.GEOFENCE_TYPE_POLYGON) ? 3 : 2;
        if (points.size() < needed) {
            return null;
        }
        // A copy, so the closing point never enters points, where it would add a marker and pile
        // up on each submit.
        ArrayList<LatLng> ring = new ArrayList<>(points);
        if (geofenceType.equals(MyConstants.GEOFENCE_TYPE_POLYGON)) {
            ring.add(points.get(0));
        }
        StringBuilder builder = new StringBuilder();
        for (LatLng point : ring) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            // E.g. polygon points (1, 2), (3, 4), (5, 6) give "POLYGON((1.000000 2.000000,
            // 3.000000 4.000000, 5.000000 6.000000, 1.000000 2.000000))".
            builder.append(String.format(Locale.US, "%.6f %.6f", point.latitude, point.longitude));
        }
        return geofenceType.equals(MyConstants.GEOFENCE_TYPE_POLYGON) ? "POLYGON((" + builder + "))" : "LINESTRING (" + builder + ")";
    }

    void submitGeofence() {
        // The area is fixed when submit is pressed; map changes made while the name dialog is open
        // are not sent.
        String area = getArea();
        if (area == null) {
            Toast.makeText(this, getString(R.string.toast_check_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(this);
        NewDialogSubmitGeofenceBinding dialogBinding = NewDialogSubmitGeofenceBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.textTitleDialog.setText(getString(R.string.alert_title_add_geofence));
        if (editedGeofence != null) {
            // Editing starts from the stored name; the dialog title is the same for add and edit.
            dialogBinding.edtGeofenceName.setText(editedGeofence.getName());
        }
        dialogBinding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.btnOk.setOnClickListener(view -> {
            // The name is trimmed; a blank name keeps the dialog open and shows a toast.
            String name = dialogBinding.edtGeofenceName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, getString(R.string.toast_geofence_name_), Toast.LENGTH_SHORT).show();
            } else if (!mSessionManager.isInternetAvailable()) {
                Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                sendGeofence(name, area);
            }
        });
        dialog.show();
    }

    private void sendGeofence(String name, String area) {
        showProgress();
        // The colour code and default flag carry over from the edited geofence, while the type
        // always follows the shape on screen; a new geofence sends null for both and for the id.
        GeofenceResponse.Attributes oldAttributes = editedGeofence == null ? null : editedGeofence.getAttributes();
        GeofencePojo geofencePojo = new GeofencePojo(editedGeofence == null ? null : geofenceId, name,
                editedGeofence == null ? "" : editedGeofence.getDescription(), area,
                new GeofenceResponse.Attributes(geofenceType, oldAttributes == null ? null : oldAttributes.getColorCode(),
                        oldAttributes == null ? null : oldAttributes.getSetDefault()));

        // A separate client with 120 second timeouts is built for each submit.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        RequestInterface requestInterface = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(RequestInterface.class);

        // editedGeofence, not geofenceId, chooses between add and update.
        Call<NewTaskIdPojo> call = editedGeofence == null
                ? requestInterface.saveNewGeofence(mSessionManager.getBearerToken(), geofencePojo)
                : requestInterface.updateNewGeofence(mSessionManager.getBearerToken(), geofencePojo);
        call.enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(@NonNull Call<NewTaskIdPojo> call, @NonNull Response<NewTaskIdPojo> response) {
                // Only 201 counts as accepted; the progress dialog stays up until
                // TaskStatusChecker reports.
                if (response.code() == 201 && response.body() != null) {
                    new TaskStatusChecker(GeofenceMapActivity.this, response.body().getTask_id(), (status, error) -> {
                        hideProgress();
                        // matches tests the whole string, so only an error of exactly TASK_FAILED
                        // counts as failed, and only a status of exactly success counts as done.
                        if (!error.matches("TASK_FAILED") && status.matches("success")) {
                            Toast.makeText(GeofenceMapActivity.this, editedGeofence == null ? getString(R.string.successfully_added)
                                    : getString(R.string.geofence_updated_successfully), Toast.LENGTH_SHORT).show();
                            // The geofence list screen refreshes the stored geofences when it resumes.
                            finish();
                        } else {
                            Toast.makeText(GeofenceMapActivity.this, getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                        }
                    }).checkTask();
                } else {
                    hideProgress();
                    // Any other code, including 200, shows the generic failure message.
                    if (response.code() == 401) {
                        CommonMethods.logoutUnauthorizedUser(GeofenceMapActivity.this);
                    } else {
                        Toast.makeText(GeofenceMapActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewTaskIdPojo> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(GeofenceMapActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks isDestroyed so that a late task or network callback does not show or dismiss the
     * dialog of a destroyed activity.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
