/*
 * Collects the settings for a reachability alert for one tracked device and posts them to a REST
 * endpoint. The user picks a device and then either a new location or a stored geofence: a new
 * location is the map camera's center when it stops moving, plus a radius in kilometres typed into
 * a text field, and a stored geofence is drawn from Realm data. A calendar dialog supplies a day
 * or a day range and a start time. The map code shares latitude, longitude, radius and mMap, so
 * the map must be ready before the radius watcher or the toggles draw on it. The calendar
 * callbacks and the confirm button save the chosen dates in the session manager as UTC strings,
 * and postReachability reads them back when it builds the request body.
 */
package app.vnp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.OneDayDecorator;
import app.vnp.R;
import app.vnp.adapters.SelectGeofenceAdapter;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.GeofenceDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.TrackerData;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the map callback, vehicle search delegate, calendar range and single-date listener,
 * geofence delegate and camera idle listener, so each of those widgets reports back into this one
 * object's fields.
 */
public class ReachabilityActivity extends AppCompatActivity implements OnMapReadyCallback, SearchItemSelectedDelegate, OnRangeSelectedListener, OnDateSelectedListener, GeofenceDelegate, GoogleMap.OnCameraIdleListener {
    /**
     * onActivityResult matches this code to pick out the place autocomplete result; the location
     * settings screen is started with code 1 and is not handled there.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1003;
    @BindView(R.id.txtSelectVehicle)
    TextView txtSelectVehicle;
    @BindView(R.id.txtSelectGeofence)
    TextView txtSelectGeofence;
    @BindView(R.id.txtReachabilityGoogleAddress)
    TextView txtReachabilityGoogleAddress;
    @BindView(R.id.layoutNewLocation)
    LinearLayout layoutNewLocation;
    @BindView(R.id.layoutExistingGeofence)
    LinearLayout layoutExistingGeofence;
    @BindView(R.id.toggleNewLocation)
    ToggleButton toggleNewLocation;
    @BindView(R.id.toggleExistingGeofence)
    ToggleButton toggleExistingGeofence;
    @BindView(R.id.toggleEmail)
    ToggleButton toggleEmail;
    @BindView(R.id.toggleNotifications)
    ToggleButton toggleNotifications;
    @BindView(R.id.edtReachabilityRadius)
    EditText edtReachabilityRadius;
    @BindView(R.id.txtSelectDateAndTime)
    TextView txtSelectDateAndTime;
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    /**
     * Stored trackers read from Realm; the first one is preselected in onCreate and the list feeds
     * the vehicle picker.
     */
    private ArrayList<TrackerData> allTrackerDetails;
    private Calendar calendar;
    /**
     * Set to opposite values by the two toggle handlers; newLocation decides which branch
     * postReachability validates and which keys it sends, and it starts true to match the
     * new-location layout.
     */
    private boolean newLocation = true;
    private boolean existingGeofence = false;
    private boolean isEmailChecked = false;
    private boolean isAppNotificationChecked = false;
    /**
     * Sent as device_id; it stays "0" until a tracker is preselected or picked.
     */
    private String deviceId = "0";
    private String selectedVehicleName = "";
    private FusedLocationProviderClient mFusedLocationClient;
    private List<GeofenceResponse> geofenceResponseList;
    /**
     * Id of the preselected or picked geofence; createGeofence loads the matching Realm record by
     * this id.
     */
    private int geofenceId;
    /**
     * 24-hour "HH:mm" strings; ":00" is appended to them before UTC conversion, and the defaults
     * span a whole day.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    private Dialog dialog;
    private List<CalendarDay> mSelectedDateRange;
    /**
     * Human-readable dates for the summary text; postReachability refuses to send while either one
     * is empty.
     */
    private String dateFrom = "";
    private String dateTo = "";
    private boolean isDateSelected = false;
    private GoogleMap mMap;
    /**
     * Updated by onCameraIdle and by the autocomplete result; postReachability treats a zero in
     * either one as no location chosen.
     */
    private double latitude;
    private double longitude;
    int strokeColor = 0xff0000ff; //blue outline
    int shadeColor = 0x650000FF; //translucent blue fill
    /**
     * Last valid text of the radius field, in kilometres; "" or "0" means no circle is drawn, and
     * every draw multiplies it by 1000 because CircleOptions takes metres.
     */
    String radius = "0";
    private Circle circle;
    private Polygon mPolygon;
    private GeofenceResponse selectedGeofence;
    /**
     * Sent as notification_configs in the request body.
     */
    List<Integer> selectedIds = new ArrayList<>();
    /**
     * Pool of six threads that runs the geocoder lookups started by onCameraIdle.
     */
    ExecutorService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reachability);
        ButterKnife.bind(this);

        // The map loads asynchronously, so mMap stays null until onMapReady runs.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mapReachability);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        allTrackerDetails = new ArrayList<>();
        // The Realm result replaces the empty list, and the check below handles both a null and an
        // empty result.
        allTrackerDetails = RealmManager.getInstance().getAllData();

        // Preselects the first tracker, so a request sent without opening the picker still carries
        // a real device id.
        if (allTrackerDetails != null && allTrackerDetails.size() > 0) {
            deviceId = String.valueOf(allTrackerDetails.get(0).getDeviceid());
            txtSelectVehicle.setText(allTrackerDetails.get(0).getName());
        }

        calendar = Calendar.getInstance();
        // Two months from today; openDateAndTime uses it as the latest day the calendar allows.
        calendar.add(Calendar.MONTH, 2);

        sessionManager = SessionManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // Places must be initialised before onClickGoogleAddress builds the autocomplete intent;
        // without a stored key, CommonMethods.getGcpApiKey is called instead.
        if (!Places.isInitialized()) {
            if (!sessionManager.getApiKey().equals("")) {
                Places.initialize(this, sessionManager.getApiKey());
            } else {
                CommonMethods.getGcpApiKey(this);
            }
        }

        // Mirrors the e-mail toggle's checked state into isEmailChecked.
        toggleEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isEmailChecked = true;
            } else {
                isEmailChecked = false;
            }
        });

        // Mirrors the notification toggle's checked state into isAppNotificationChecked.
        toggleNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isAppNotificationChecked = true;
            } else {
                isAppNotificationChecked = false;
            }
        });

        geofenceResponseList = new ArrayList<>();
        // Feeds the geofence picker; when the list is not empty its first entry is preselected as
        // geofenceId and shown by name.
        geofenceResponseList = RealmManager.getInstance().getGeofencesExcludingPolyline();

        if (geofenceResponseList.size() > 0) {
            geofenceId = geofenceResponseList.get(0).getId();
            txtSelectGeofence.setText(geofenceResponseList.get(0).getName());
        }

        service = Executors.newFixedThreadPool(6);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean isProviderEnabled = false;

        // is gps enabled or not
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isProviderEnabled = true;
        }
        // With GPS off, a dialog offers the system location settings; the rest of setup carries on
        // either way.
        if (!isProviderEnabled) {
            showDialogToSettings();
        }

        // Without either location permission, onCreate returns here, so neither the last-location
        // camera move nor the radius watcher below is set up.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asynchronous lookup of the device's last known location; it is delivered on this
        // activity's lifecycle.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            // Got last known location. In some rare situations this can be null. Before the map is
            // ready there is nothing to move yet.
            if (location != null && mMap != null) {
                // Logic to handle location object
                CameraPosition position = new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(17).build();
                // Zoom 17 frames the street around the device, and re-arming the idle listener
                // makes onCameraIdle geocode the spot once the move settles.
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                mMap.setOnCameraIdleListener(this::onCameraIdle);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

        // Redraws the radius circle around the current camera center after every edit of the
        // radius field.
        edtReachabilityRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable radiusString) {
                radius = radiusString.toString();
                // Text that is not a number yet, such as a lone ".", counts as no radius here and
                // in the later redraws that read this field.
                try {
                    Double.parseDouble(radius);
                } catch (NumberFormatException e) {
                    radius = "";
                }

                // For example "2.5" draws a 2500 m circle around latitude and longitude and zooms
                // to 13 through getZoomLevel; an empty or "0" radius clears the map, which also
                // removes any geofence shapes.
                if (!radius.isEmpty() && !radius.equals("0")) {
                    LatLng center = new LatLng(latitude, longitude);
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(center);
                    circleOptions.fillColor(shadeColor);
                    circleOptions.strokeColor(strokeColor);
                    circleOptions.radius(Double.parseDouble(radius) * 1000);
                    circleOptions.strokeWidth(3);
                    Circle circle1 = mMap.addCircle(circleOptions);
                    CameraPosition position = new CameraPosition.Builder().target(center).zoom(getZoomLevel(circle1)).build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
                    mMap.animateCamera(cameraUpdate);
                } else {
                    mMap.clear();
                }
            }
        });
    }

    /**
     * Chooses a zoom from a circle's radius in metres: half the radius is added to it, the sum is
     * divided by 500, and the base-2 log of that is subtracted from 16. For example 1000 m gives
     * 1500, scale 3, log2 about 1.585, so 14.415 truncates to 14; 2500 m gives scale 7.5 and zoom
     * 13. A null circle gives 11.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 11;

        if (circle != null) {

            double circumference = circle.getRadius() / 2;

            double radius = circle.getRadius() + circumference;

            double scale = radius / 500;

            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }

        return zoomLevel;

    }

    /**
     * Offers to open the system location settings; OK starts that screen and Cancel only
     * dismisses, and a touch outside cannot close the dialog.
     */
    public void showDialogToSettings() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.title_dialog_loc_service_inactive));
        alertDialogBuilder.setMessage(getString(R.string.msg_dialog_enable_loc_service_gps));
        alertDialogBuilder.setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Opens the vehicle search dialog only when trackers exist; the choice returns through
     * onItemSelected(TrackerData).
     */
    @OnClick(R.id.txtSelectVehicle)
    void oncLickSelectVehicle() {
        if (allTrackerDetails.size() > 0) {
            CommonMethods.showSearchVehicleDialog(ReachabilityActivity.this, false, allTrackerDetails, ReachabilityActivity.this);
        }
    }

    /**
     * Asks for id, name, coordinates and address, because onActivityResult moves the camera to the
     * coordinates and shows the address.
     */
    @OnClick(R.id.txtReachabilityGoogleAddress)
    public void onClickGoogleAddress() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    /**
     * Only an OK result for the autocomplete code changes state; a cancelled search leaves the
     * location and address as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("TAG", "Place: " + place.getName() + ", " + place.getId());

                CameraPosition position = new CameraPosition.Builder().target(place.getLatLng()).zoom(17).build();
                // The place's coordinates become the alert location right away, before any camera
                // callback runs.
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
                mMap.moveCamera(com.google.android.libraries.maps.CameraUpdateFactory.newCameraPosition(position));
                // Re-armed so onCameraIdle geocodes the new center; its result then replaces the
                // address text set below.
                mMap.setOnCameraIdleListener(this::onCameraIdle);
                txtReachabilityGoogleAddress.setText(place.getAddress());
            }
        }
    }

    /**
     * Stores the map and sets a maximum zoom of 20; the my-location layer is turned on only after
     * UtilsKtx reports the location permissions, and the style comes from a raw JSON resource.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMaxZoomPreference(20);
        UtilsKtx.Companion.requestLocationPermissions(ReachabilityActivity.this, () -> {
            mMap.setMyLocationEnabled(true);
            return null;
        });
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        // onCameraIdle removes itself after each run, so every camera move re-arms it; this gives
        // one address lookup per settled move.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                Log.d("sd", "sdv");
                mMap.setOnCameraIdleListener(ReachabilityActivity.this::onCameraIdle);
            }
        });
    }

    /**
     * Picked tracker from the vehicle search dialog; its id is the device_id that postReachability
     * sends.
     */
    @Override
    public void onItemSelected(TrackerData trackerData) {
        deviceId = String.valueOf(trackerData.getDeviceid());
        selectedVehicleName = trackerData.getName();
        txtSelectVehicle.setText(selectedVehicleName);
    }

    /**
     * A single day fills both ends of the range: that day at startTime and the same day at
     * endTime. For example, a picked day with startTime "08:30" becomes "yyyy-MM-dd 08:30:00"
     * before it is converted and saved. Deselecting resets both times and clears dateFrom, so
     * postReachability blocks until a date is picked again.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if (selected) {
            isDateSelected = true;

            dateFrom = CommonMethods.convertDate(date.getDate().getTime(), "MMMM dd,yyyy", false);
            String stringDateFrom = CommonMethods.convertDate(date.getDate().getTime(), "yyyy-MM-dd", false) + " " + startTime + ":00";
            String dateFromUTC = CommonMethods.convertDateISTToUTC(stringDateFrom, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sessionManager.saveSelectedDateFrom(dateFromUTC);

            dateTo = CommonMethods.convertDate(date.getDate().getTime(), "MMMM dd,yyyy", false);
            String stringDateTo = CommonMethods.convertDate(date.getDate().getTime(), "yyyy-MM-dd", false) + " " + endTime + ":00";
            String dateToUTC = CommonMethods.convertDateISTToUTC(stringDateTo, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sessionManager.saveSelectedDateTo(dateToUTC);

            txtSelectDateAndTime.setText(dateFrom + " @ " + startTime + " - " + dateTo + " @ " + endTime);
        } else {
            isDateSelected = false;
            dateFrom = "";
            startTime = "00:00";
            endTime = "23:59";
        }
    }

    /**
     * The first and last entries of the calendar's list give the range ends; each end gets its
     * time of day, is converted to UTC and saved in the session manager, and the summary shows
     * both dates with both times.
     */
    @Override
    public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
        isDateSelected = true;
        mSelectedDateRange = dates;

        dateFrom = CommonMethods.convertDate(dates.get(0).getDate().getTime(), "MMMM dd,yyyy", false);
        String stringDateFrom = CommonMethods.convertDate(dates.get(0).getDate().getTime(), "yyyy-MM-dd", false) + " " + startTime + ":00";
        String dateFromUTC = CommonMethods.convertDateISTToUTC(stringDateFrom, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sessionManager.saveSelectedDateFrom(dateFromUTC);

        dateTo = CommonMethods.convertDate(dates.get(dates.size() - 1).getDate().getTime(), "MMMM dd,yyyy", false);
        String stringDateTo = CommonMethods.convertDate(dates.get(dates.size() - 1).getDate().getTime(), "yyyy-MM-dd", false) + " " + endTime + ":00";
        String dateToUTC = CommonMethods.convertDateISTToUTC(stringDateTo, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sessionManager.saveSelectedDateTo(dateToUTC);

        txtSelectDateAndTime.setText(dateFrom + " @ " + startTime + " - " + dateTo + " @ " + endTime);
    }

    /**
     * Shows a list of the given geofences with a search field; every edit rebuilds the adapter
     * with the lowercased text as the filter.
     */
    public static void showSearchVehicleModelDialog(final Context context, final List<GeofenceResponse> models, final GeofenceDelegate delegate) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_geofence_list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final RecyclerView recyclerView = dialog.findViewById(R.id.list_searchDialog);
        final EditText searchText = dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateModelListAdapter(context, recyclerView, editable.toString().toLowerCase(), models, delegate, dialog);
            }
        });

        updateModelListAdapter(context, recyclerView, "", models, delegate, dialog);
        dialog.show();
    }

    /**
     * A blank filter shows the whole given list; otherwise it keeps names containing the trimmed
     * filter, ignoring case, so "gate" matches "North Gate".
     */
    private static void updateModelListAdapter(Context context, RecyclerView recyclerView, final String filter, List<GeofenceResponse> models, GeofenceDelegate delegate, Dialog dialog) {
        List<GeofenceResponse> filteredList = new ArrayList<>();
        if (!filter.trim().equals("")) {
            for (GeofenceResponse mod : models) {
                if (mod.getName().toLowerCase().contains(filter.trim().toLowerCase())) {
                    filteredList.add(mod);
                }
            }
        } else {
            filteredList = models;
        }

        // The wrapper forwards the choice to the caller's delegate and then closes the dialog, so
        // a pick needs only one tap.
        recyclerView.setAdapter(new SelectGeofenceAdapter(context, filteredList, new GeofenceDelegate() {
            @Override
            public void onItemSelected(GeofenceResponse geofenceResponse) {
                delegate.onItemSelected(geofenceResponse);
                dialog.dismiss();
            }
        }));
    }

    /**
     * Clears whatever is drawn on the map before createGeofence draws the newly picked geofence.
     */
    @Override
    public void onItemSelected(GeofenceResponse geofenceResponse) {
        geofenceId = geofenceResponse.getId();

        txtSelectGeofence.setText(geofenceResponse.getName());

        if (mMap != null) {
            mMap.clear();
        }
        createGeofence();
    }

    @OnClick(R.id.txtSelectGeofence)
    public void selectGeofence() {
        // Passes this activity's geofence handler as the delegate, so a pick updates geofenceId
        // and the map.
        showSearchVehicleModelDialog(this, geofenceResponseList, this::onItemSelected);
    }

    @OnClick(R.id.btnReachabilityOK)
    public void postReachability() {
        // Reads the field directly, trimmed, and shadows the radius field; this trimmed text is
        // what gets sent.
        String radius = edtReachabilityRadius.getText().toString().trim();
        // The radius and location checks apply only to a new location; a stored geofence brings
        // its own shape.
        if (newLocation) {
            if (radius.isEmpty()) {
                Toast.makeText(this, "Please enter radius", Toast.LENGTH_SHORT).show();
                return;
            }
            if (radius.equals("0")) {
                Toast.makeText(this, "Please enter valid radius", Toast.LENGTH_SHORT).show();
                return;
            }

            if (latitude == 0 || longitude == 0) {
                Toast.makeText(this, "Please select a location for alerts", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Checked in both modes, because both need the UTC range saved earlier.
        if (dateFrom.isEmpty() || dateTo.isEmpty()) {
            Toast.makeText(this, "Please select date & time", Toast.LENGTH_SHORT).show();
            return;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("device_id", deviceId);

        // A new location sends the camera center and the typed radius in kilometres.
        if (newLocation) {
            stringObjectHashMap.put("lat", latitude);
            stringObjectHashMap.put("lng", longitude);
            stringObjectHashMap.put("radius", radius);
        } else {
            // A stored geofence sends its id and name, plus center and radius when it is a circle;
            // a polygon sends only id and name. An exception here is only logged, and the request
            // still goes out with whatever keys were already added.
            try {
                stringObjectHashMap.put("geofence_id", geofenceId);
                stringObjectHashMap.put("geofence_name", selectedGeofence.getName());
                Geofence geofenceSelect = new Geofence(selectedGeofence);
                GeofenceGeometry geometry = geofenceSelect.getGeometry();
                if (geometry instanceof GeofenceCircle) {
                    GeofenceCircle geofenceCircle = (GeofenceCircle) geometry;
                    stringObjectHashMap.put("lat", geofenceCircle.getCenterLatitude());
                    stringObjectHashMap.put("lng", geofenceCircle.getCenterLongitude());
                    stringObjectHashMap.put("radius", geofenceCircle.getRadius());
                }
            } catch (Exception e) {
                Log.d("TAG", "postReachability: ");
            }
        }

        // The UTC strings saved by the calendar callbacks or the confirm button.
        stringObjectHashMap.put("start_datetime_utc", sessionManager.getSelectedDateFrom());
        stringObjectHashMap.put("end_datetime_utc", sessionManager.getSelectedDateTo());
        stringObjectHashMap.put("notification_configs", selectedIds);

        // The progress dialog stays up until one of the two callbacks below hides it.
        showProgress();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<ResponseBody> call = requestInterface.postReachability(sessionManager.getBearerToken(), "application/json", stringObjectHashMap);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideProgress();
                int responseCode = response.code();
                // Only HTTP 200 counts as success, and it closes the activity; any other code
                // keeps the form open with a retry message.
                if (responseCode == 200) {
                    Toast.makeText(ReachabilityActivity.this, getString(R.string.alert_added_successfully), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(ReachabilityActivity.this, getString(R.string.request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(ReachabilityActivity.this, getString(R.string.request_failed_try_again), Toast.LENGTH_SHORT).show();
                Log.d("TAG", "TAG");
            }
        });
    }

    /**
     * Clears the previous calendar picks, so the confirm button treats the dialog as having no day
     * chosen until a calendar callback fires again.
     */
    @OnClick(R.id.txtSelectDateAndTime)
    public void openDateAndTime() {
        isDateSelected = false;
        mSelectedDateRange = new ArrayList<>();

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_date);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        MaterialCalendarView materialCalendarView = dialog.findViewById(R.id.calendarView);
        TimePicker timePickerStart = dialog.findViewById(R.id.timePicker_playbackStart);
        TimePicker timePickerEnd = dialog.findViewById(R.id.timePicker_playbackEnd);
        TextView startTime = dialog.findViewById(R.id.txtStartTime);
        TextView endTime = dialog.findViewById(R.id.txtEndTime);

        // Only the start time can be picked; endTime keeps its current value, 23:59 unless
        // onDateSelected reset it.
        endTime.setVisibility(View.GONE);
        timePickerEnd.setVisibility(View.GONE);
        startTime.setText("Select Time");
        timePickerStart.setIs24HourView(true);
        timePickerEnd.setIs24HourView(true);

        CommonMethods.setTimePickerTextColor(timePickerStart, getResources().getColor(R.color.black));
        CommonMethods.setTimePickerTextColor(timePickerEnd, getResources().getColor(R.color.black));

        // setHour and setMinute exist only from API 23, so older devices skip these presets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePickerStart.setHour(0);
            timePickerStart.setMinute(0);

            timePickerEnd.setHour(23);
            timePickerEnd.setMinute(59);
        }
        // Zero-pads both parts, so 7:05 becomes "07:05"; the result goes into the activity's
        // startTime field, which the local TextView of the same name would otherwise hide.
        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                String minutes = "";
                String houres = "";
                if (minute < 10) {
                    minutes = "0" + minute;
                } else {
                    minutes = String.valueOf(minute);
                }

                if (hourOfDay < 10) {
                    houres = "0" + hourOfDay;
                } else {
                    houres = String.valueOf(hourOfDay);
                }

                ReachabilityActivity.this.startTime = houres + ":" + minutes;
            }
        });

        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                String minutes = "";
                String houres = "";

                if (minute < 10) {
                    minutes = "0" + minute;
                } else {
                    minutes = String.valueOf(minute);
                }

                if (hourOfDay < 10) {
                    houres = "0" + hourOfDay;
                } else {
                    houres = String.valueOf(hourOfDay);
                }

                String endTime = houres + ":" + minutes;
            }
        });

        dialog.findViewById(R.id.text_confirmDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no day picked, today is used for both ends; with days picked, they are
                // processed again so the current startTime is included.
                if (ReachabilityActivity.this.startTime.isEmpty()) {
                    Toast.makeText(ReachabilityActivity.this, "Please select date & time", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isDateSelected) {
                        dateFrom = CommonMethods.convertDate(System.currentTimeMillis(), "MMMM dd, yyyy", false);
                        // When no day was picked, today is stored with the chosen times, converted
                        // to UTC as the calendar callbacks store it.
                        String today = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd", false);
                        sessionManager.saveSelectedDateFrom(CommonMethods.convertDateISTToUTC(today + " " + ReachabilityActivity.this.startTime + ":00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

                        dateTo = CommonMethods.convertDate(System.currentTimeMillis(), "MMMM dd, yyyy", false);
                        sessionManager.saveSelectedDateTo(CommonMethods.convertDateISTToUTC(today + " " + ReachabilityActivity.this.endTime + ":00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    } else {
                        // The picked days are stored again, so a time changed after them is used.
                        onRangeSelected(materialCalendarView, materialCalendarView.getSelectedDates());
                    }
                    // Shows the date range followed by the start time only.
                    txtSelectDateAndTime.setText(dateFrom + " - " + dateTo + " @ " + ReachabilityActivity.this.startTime);
                    dialog.dismiss();
                }
            }
        });

        // Limits choices to the days between today and two months ahead.
        materialCalendarView.state().edit()
                .setMinimumDate(Calendar.getInstance().getTime())
                .setMaximumDate(calendar.getTime())
                .commit();

        materialCalendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));
        // Range mode reports multi-day picks through onRangeSelected and single taps through
        // onDateSelected.
        materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        materialCalendarView.addDecorator(new OneDayDecorator());
        materialCalendarView.setOnRangeSelectedListener(this);
        materialCalendarView.setOnDateChangedListener(this);
    }

    /**
     * Skips show when the dialog is already up or the activity is destroyed, since showing a
     * dialog then would fail.
     */
    private void showProgress() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Dismisses only a visible dialog on a live activity, so a response that arrives after the
     * screen closed does nothing here.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Switches to new-location mode: it asks for location permission to show the my-location
     * layer, swaps the layouts, clears the geofence drawing and redraws the radius circle at a
     * fixed zoom of 12 when a radius is set.
     */
    @OnClick(R.id.toggleNewLocation)
    public void setToggleNewLocation() {

        UtilsKtx.Companion.requestLocationPermissions(ReachabilityActivity.this, () -> {
            mMap.setMyLocationEnabled(true);
            return null;
        });
        newLocation = true;
        existingGeofence = false;
        toggleNewLocation.setChecked(true);
        toggleExistingGeofence.setChecked(false);
        layoutNewLocation.setVisibility(View.VISIBLE);
        layoutExistingGeofence.setVisibility(View.GONE);
        mMap.clear();

        if (!radius.isEmpty() && !radius.equals("0")) {
            mMap.clear();
            LatLng center = new LatLng(latitude, longitude);
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(center);
            circleOptions.fillColor(shadeColor);
            circleOptions.strokeColor(strokeColor);
            circleOptions.radius(Double.parseDouble(radius) * 1000);
            circleOptions.strokeWidth(3);
            mMap.addCircle(circleOptions);
            CameraPosition position = new CameraPosition.Builder().target(center).zoom(12).build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
            mMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Looks up the geofence by geofenceId and draws it on the map; a missing record draws nothing.
     * A circle is centred at zoom 12 with its stored radius passed straight to CircleOptions as
     * metres, and a polygon is fitted to its bounds in a one-second animation.
     */
    private void createGeofence() {
        selectedGeofence = RealmManager.getInstance().getParticularGeofence(geofenceId);
        if (selectedGeofence != null) {
            Geofence geofenceSelect = new Geofence(selectedGeofence);
            GeofenceGeometry geometry = geofenceSelect.getGeometry();
            if (geometry instanceof GeofenceCircle) {
                GeofenceCircle geofenceCircle = (GeofenceCircle) geometry;
                LatLng point = new LatLng(geofenceCircle.getCenterLatitude(), geofenceCircle.getCenterLongitude());
                CircleOptions circleOptions = new CircleOptions().center(point).radius(geofenceCircle.getRadius()).fillColor(shadeColor).strokeColor(strokeColor).strokeWidth(3);
                circle = mMap.addCircle(circleOptions);
                circle.setTag(selectedGeofence.getName());
                circle.setClickable(true);
                mMap.setOnCircleClickListener(circle -> {
                });

                CameraPosition position = new CameraPosition.Builder().target(point).zoom(12).build();
                mMap.moveCamera(com.google.android.libraries.maps.CameraUpdateFactory.newCameraPosition(position));

            } else if (geometry instanceof GeofencePolygon) {
                GeofencePolygon geofencePolygon = (GeofencePolygon) geometry;

                ArrayList<LatLng> latLngs = new ArrayList<>();
                // Copies each stored vertex into a LatLng, in stored order, because PolygonOptions
                // joins the points in that order.
                for (int i = 0; i < geofencePolygon.getCoordinates().size(); i++) {
                    latLngs.add(new LatLng(geofencePolygon.getCoordinates().get(i).getLat(), geofencePolygon.getCoordinates().get(i).getLon()));
                }

                PolygonOptions polygon1 = new PolygonOptions()
                        .addAll(latLngs)
                        .fillColor(shadeColor)
                        .strokeColor(strokeColor)
                        .strokeWidth(3);
                mPolygon = mMap.addPolygon(polygon1);
                mPolygon.setTag(selectedGeofence.getName());
                mPolygon.setClickable(true);
                mMap.setOnPolygonClickListener(polygon -> {
                });

                // The bounds cover every vertex, so the camera update below fits the whole
                // polygon.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < geofencePolygon.getCoordinates().size(); i++) {
                    builder.include(new LatLng(geofencePolygon.getCoordinates().get(i).getLat(), geofencePolygon.getCoordinates().get(i).getLon()));
                }
                LatLngBounds bounds = builder.build();

                // fit the polygon into the screen minus 15% of its height, padded by 12% of its width
                int widthScreen = getResources().getDisplayMetrics().widthPixels;
                int heightScreen = getResources().getDisplayMetrics().heightPixels;
                // For a 1080 by 2000 pixel screen this fits the bounds into 1080 by 1700 pixels
                // with 129 pixels of padding.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, widthScreen, (int) (heightScreen - (heightScreen * 0.15)), (int) (widthScreen * 0.12));

                mMap.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        }
    }

    /**
     * Switches to stored-geofence mode: it hides the my-location layer, clears the radius circle
     * and draws the geofence picked in geofenceId.
     */
    @OnClick(R.id.toggleExistingGeofence)
    public void setToggleExistingGeofence() {

        mMap.setMyLocationEnabled(false);
        newLocation = false;
        existingGeofence = true;
        mMap.clear();
        toggleNewLocation.setChecked(false);
        toggleExistingGeofence.setChecked(true);
        layoutNewLocation.setVisibility(View.GONE);
        layoutExistingGeofence.setVisibility(View.VISIBLE);
        createGeofence();
    }

    /**
     * Stores the settled camera target as the alert location and starts an address lookup, then
     * removes itself, so later idle events are ignored until something re-arms it.
     */
    @Override
    public void onCameraIdle() {
        latitude = mMap.getCameraPosition().target.latitude;
        longitude = mMap.getCameraPosition().target.longitude;

        // The lookup runs on the pool, so the main thread stays free; the address text and circle
        // are then updated on the main thread.
        FindAddress lookup = new FindAddress(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude, this);

        // The geocoder call blocks, so it runs on the pool; the address text and map belong to the
        // main thread, so runOnUiThread applies the result there.
        service.execute(() -> {
            try {
                String address = lookup.call();
                runOnUiThread(() -> {
                    txtReachabilityGoogleAddress.setText(address);
                    // Redraws the circle around the stored center with the current radius; for
                    // example a radius of "1" gives a 1000 m circle at zoom 14.
                    if (!radius.isEmpty() && !radius.equals("0")) {
                        mMap.clear();
                        LatLng center = new LatLng(latitude, longitude);
                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(center);
                        circleOptions.fillColor(shadeColor);
                        circleOptions.strokeColor(strokeColor);
                        circleOptions.radius(Double.parseDouble(radius) * 1000);
                        circleOptions.strokeWidth(3);
                        Circle circle1 = mMap.addCircle(circleOptions);
                        CameraPosition position = new CameraPosition.Builder().target(center).zoom(getZoomLevel(circle1)).build();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
                        mMap.animateCamera(cameraUpdate);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mMap.setOnCameraIdleListener(null);
    }

    /**
     * Reverse-geocodes one coordinate pair in the device's default locale; call returns the first
     * address line, or "" when nothing is found or the geocoder throws IOException.
     */
    class FindAddress implements Callable<String> {
        String address = "";
        double latitude;
        double longitude;
        Geocoder geocoder;
        List<Address> addresses;

        public FindAddress(double latitude, double longitude, Context context) {
            this.latitude = latitude;
            this.longitude = longitude;
            geocoder = new Geocoder(context, Locale.getDefault());
        }

        @Override
        public String call() throws Exception {
            try {
                // Asks for at most one result, because only the first line of the first address is
                // used.
                addresses = this.geocoder.getFromLocation(this.latitude,
                        this.longitude, 1);
                if (addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return address;
        }

    }
}
