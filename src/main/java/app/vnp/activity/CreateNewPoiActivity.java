/*
 * Lets the user create a new point of interest or edit an existing one by centring a map on the
 * spot, then giving it a title, a description, a category icon and an optional photo. The map's
 * centre, whenever the camera stops, becomes the chosen position: its latitude and longitude are
 * recorded and reverse-geocoded on a thread pool into the shown address. The intent extra "source"
 * picks the mode. In "edit" mode with a "poiId", the stored POI is loaded from Realm and the map
 * centres on it; otherwise the map centres on the device's last location. Saving checks the three
 * text fields, uploads any picked image to Firebase Storage first, then posts or updates the POI
 * with the resulting download URL and refreshes the local list before closing.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.adapters.SearchablePOIAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RealmDataUpdatedDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.POIModel;
import app.vnp.retrofit.ResponseModel;
import app.vnp.utils.UtilsKtx;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the map-ready callback, the adapter item listener and the search-selection delegate at
 * once, so the category dialog reports back through onItemSelected(String).
 */
public class CreateNewPoiActivity extends AppCompatActivity implements OnMapReadyCallback,
        AdapterView.OnItemSelectedListener, SearchSelectedDelegate {
    private static final int REQUEST_CODE_CAMERA = 201;
    private static final int REQUEST_CODE_STORAGE = 202;
    /**
     * Tells the Places autocomplete result apart from the image picker result in onActivityResult.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1003;
    /**
     * Request code handed to the image picker; onActivityResult matches it to take the picked
     * image's URI.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;


    ProgressDialog progressDialog;
    /**
     * Mode from the launching intent: onMapReady compares it with "edit" and sendRequests compares
     * it with "new". Both read it directly, so the intent must supply it.
     */
    String source;
    /**
     * Empty for a new POI; when set, it is both the Realm lookup key and the id passed to the
     * update request.
     */
    String poiId = "";
    /**
     * Stored POI being edited; onMapReady reads its type and coordinates from it, so it must exist
     * whenever source is "edit".
     */
    POIModel poiModel;
    int peekHeight1;
    /**
     * Six-thread pool that runs the reverse-geocoding lookups, which block, away from the main
     * thread.
     */
    ExecutorService service;
    /**
     * Last reverse-geocoded address of the map centre; this value, not the text view, is what
     * sendRequests posts as the address.
     */
    String googleAddress;
    /**
     * Set in onMapReady; the autocomplete branch of onActivityResult moves its camera, so that
     * branch relies on the map already being ready.
     */
    GoogleMap mMap;
    /**
     * Map-centre coordinates, captured each time the camera goes idle and posted as lat and lng;
     * both stay 0.0 until the first idle event.
     */
    double latitude;
    double longitude;
    String address;
    /**
     * Server-side category key to post; it is rewritten by the category dialog and by edit mode.
     */
    String type = "car";
    /**
     * Display names offered in the searchable category dialog, filled in onCreate.
     */
    ArrayList<String> categories;
    /**
     * URI of the image picked in this session; when it is non-null, a save uploads the image
     * first.
     */
    private Uri fileUri;
    /**
     * Storage file name for the image, built from the time the picker was opened.
     */
    private String imageFileName;
    private FusedLocationProviderClient mFusedLocationClient;
    private String filePath;
    private String imageAccessType = "";
    /**
     * Supplies the Places key, the user id for the storage path and the bearer token for requests.
     */
    SessionManager sessionManager;


    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.txt_description)
    AppCompatEditText txt_description;
    @BindView(R.id.txt_title)
    AppCompatEditText txt_title;
    /**
     * Shows the address. Tapping it opens Places autocomplete, and the camera-idle geocoding
     * overwrites its text.
     */
    @BindView(R.id.txt_google_address)
    AppCompatTextView txt_google_address;
    /**
     * Save button; onMapReady labels it as update or add new, and tapping it runs
     * onClickSavingAddress.
     */
    @BindView(R.id.btn_saveAddress)
    AppCompatTextView btn_saveAddress;
    /**
     * A text view rather than a spinner: tapping it opens the searchable category dialog, and it
     * shows the chosen display name.
     */
    @BindView(R.id.sp_poiType)
    AppCompatTextView sp_poiType;
    @BindView(R.id.img_locationMarker)
    AppCompatImageView img_locationMarker;

    /**
     * Prepares the form synchronously and leaves camera placement to onMapReady, because the map
     * arrives asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_poi);
        // Binding must come before the edit prefill below, which writes to the bound views.
        ButterKnife.bind(this);

        sessionManager = SessionManager.getInstance(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapAddress1);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Places has to be initialized before onClickGoogleAddress can build the autocomplete
        // intent.
        if (!Places.isInitialized()) {


            // Initialize the SDK
            if (!sessionManager.getApiKey().equals("")) {
                Places.initialize(this, sessionManager.getApiKey());
            } else {
                // With no key stored yet, the key is requested through CommonMethods instead; this
                // branch does not initialize Places itself.
                CommonMethods.getGcpApiKey(this);
            }
        }

        source = getIntent().getStringExtra("source");
        // A poiId extra marks an existing POI, whose stored fields prefill the form before the map
        // is ready.
        if (getIntent().hasExtra("poiId")) {
            poiId = getIntent().getStringExtra("poiId");
            // The result is used without a null check, so the id must exist in Realm.
            poiModel = RealmManager.getInstance().getParticularPOI(poiId);

            if (poiModel.getAddress() != null) {
                txt_google_address.setText(poiModel.getAddress());
            }

            txt_title.setText(poiModel.getTitle());
            txt_description.setText(poiModel.getDescription());
            // The literal string "null" is treated like a missing image, as are null and empty
            // values.
            if (poiModel.getImage() != null && !poiModel.getImage().equals("null") && !poiModel.getImage().equals("")) {


                // Shows the stored image only as a preview. fileUri stays null, so saving without
                // picking a new image sends an empty image value.
                Glide.with(this)
                .asBitmap()
                .load(poiModel.getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        imgAdd.setImageBitmap(bitmap);
                    }
                });
            }

        }

        // Display names in dialog order. Four of them (shopping bag, fire extinguisher, building,
        // handshake) differ from their server keys, and onItemSelected(String) and onMapReady
        // translate between the two forms.
        categories = new ArrayList<>();
        categories.add("university");
        categories.add("bed");
        categories.add("heartbeat");
        categories.add("home");
        categories.add("gavel");
        categories.add("industry");
        categories.add("shopping bag");
        categories.add("plane");
        categories.add("medkit");
        categories.add("fire extinguisher");
        categories.add("taxi");
        categories.add("briefcase");
        categories.add("book");
        categories.add("beer");
        categories.add("car");
        categories.add("building");
        categories.add("handshake");
        categories.add("coffee");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The label shows the type that gets posted, "car", until a category is picked.
        sp_poiType.setText(type);

        // One shared dialog: the save click shows it, and whichever upload or request callback
        // ends the save dismisses it.
        progressDialog = new ProgressDialog(CreateNewPoiActivity.this);
        progressDialog.setMessage(getString(R.string.progress_please_wait));

        service = Executors.newFixedThreadPool(6);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        // Only the GPS provider is checked; when it is off, the user is offered the location
        // settings screen.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            showDialogToSettings();
        }

    }


    /**
     * OK opens the system location settings screen and Cancel just closes the dialog. Touching
     * outside does not dismiss it, so one of the two buttons must be used.
     */
    public void showDialogToSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_dialog_loc_service_inactive));
        builder.setMessage(getString(R.string.msg_dialog_enable_loc_service_gps));
        builder.setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
            }
        });
        builder.setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Select address from google auto place dialog
     */
    @OnClick(R.id.txt_google_address)
    public void onClickGoogleAddress() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        // The result comes back to onActivityResult under AUTOCOMPLETE_REQUEST_CODE, carrying the
        // four requested fields; that branch uses the name, id, coordinates and address.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

    }

    /**
     * Sets up the map, places the camera according to the mode, then registers the idle listener
     * that turns each new centre into the saved coordinates and address.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Zoom is capped at 20, while every camera placement in this class uses 17.
        mMap.setMaxZoomPreference(20f);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapAddress1);
        if (mapFragment != null) {
            UtilsKtx.Companion.enableLocationButtonCustom(this, mapFragment, mMap, findViewById(R.id.my_location));
        }

        int height = peekHeight1;
        // Bottom padding shifts the map's visual centre up by that many pixels.
        mMap.setPadding(0, 0, 0, height);

        //Setting the map style using style.json:
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        // matches takes a regular expression; a plain word as the pattern makes it act as equality
        // with "edit".
        if (source.matches("edit")) {

            // This local shadows the field type and only drives the shown label; the field keeps
            // the stored key, which is posted unless another category is picked.
            String type = "car";
            if (poiModel.getType() != null && !poiModel.getType().isEmpty()) {
                // The raw stored key is kept in the field, so a category left unchanged is saved
                // exactly as it was stored.
                this.type = poiModel.getType();
                // Reverse of onItemSelected(String): for example, stored "building-o" is shown as
                // "building", and any key without a mapping is shown unchanged.
                switch (poiModel.getType()) {
                    case "shopping-bag":
                        type = "shopping bag";
                        break;

                    case "fire-extinguisher":
                        type = "fire extinguisher";
                        break;

                    case "building-o":
                        type = "building";
                        break;

                    case "handshake-o":
                        type = "handshake";
                        break;

                    default:
                        type = poiModel.getType();
                        break;
                }

            }
            sp_poiType.setText(type);
            btn_saveAddress.setText(getString(R.string.text_update));
            // Lat and lng are stored as strings and parsed here; a non-numeric value makes
            // Double.parseDouble throw NumberFormatException.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(Double.parseDouble(poiModel.getLat()), Double.parseDouble(poiModel.getLng())))      // Sets the center of the map to the POI
                    .zoom(17)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder

            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            btn_saveAddress.setText(getString(R.string.add_new));
            // getLastLocation can give null; the camera then stays where it is, and the user pans
            // to the spot by hand.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to location user
                            .zoom(17)                   // Sets the zoom
                            .build();                   // Creates a CameraPosition from the builder

                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }).addOnFailureListener(new OnFailureListener() {
                // A failed lookup likewise leaves the camera unmoved, with nothing shown to the
                // user.
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });


        }

        // Runs each time the camera stops. The coordinates are updated at once on the main thread,
        // while the address follows only when the pool task completes.
        mMap.setOnCameraIdleListener(() -> {
            latitude = mMap.getCameraPosition().target.latitude;
            longitude = mMap.getCameraPosition().target.longitude;
            // reverse-geocode the map center on the pool, so the main thread stays free; the result
            // is shown on the main thread
            FindAddress lookup = new FindAddress(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude, this);
            service.execute(() -> {
                try {
                    // call runs synchronously on the pool thread, so the blocking Geocoder request
                    // stays off the main thread.
                    String address = lookup.call();
                    // An I/O failure inside call is caught there and yields an empty string, which
                    // is then written to the view and to googleAddress.
                    runOnUiThread(() -> {
                        googleAddress = address;
                        txt_google_address.setText(address);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


        });


    }


    /**
     * Callable that reverse-geocodes one coordinate pair, in the device locale, into the first
     * address line of the best match.
     */
    class FindAddress implements Callable<String> {
        double latitude, longitude;
        String address = "";
        Geocoder geocoder;
        List<Address> addresses;

        public FindAddress(double latitude, double longitude, Context context) {
            this.latitude = latitude;
            this.longitude = longitude;
            // The Geocoder is built on the main thread with the activity context; only
            // getFromLocation runs on the pool.
            geocoder = new Geocoder(context, Locale.getDefault());

        }

        @Override
        public String call() throws Exception {
            try {
                // Asks for at most one result; this call blocks until the geocoder answers.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {

                    // Only the first address line of the first match is used, not the full
                    // multi-line address.
                    address = addresses.get(0).getAddressLine(0);


                }
            } catch (IOException e) {
                // An I/O failure leaves address at its initial empty string, so callers get ""
                // instead of an exception.
                e.printStackTrace();
            }
            return address;
        }
    }


    /**
     * Streams the picked image to Firebase Storage under POI/<user id>/<imageFileName>, then
     * requests its download URL. Only that URL reaches sendRequests, so the POI is sent after the
     * upload ends.
     */
    private void uploadMarkerImage() {
        try {


            // openInputStream can throw FileNotFoundException, which the catch below handles.
            InputStream ims = getContentResolver().openInputStream(fileUri);

            StorageReference reference = FirebaseStorage.getInstance().getReference()
                    .child("POI/" + sessionManager.getUserId() + "/" + imageFileName);

            // The continuation asks for the download URL once the put task completes, and the
            // success listener below runs only if that URL task succeeds.
            reference.putStream(ims).continueWithTask(task -> {
                return reference.getDownloadUrl();
            }).addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(@NonNull Uri uri) {
                    sendRequests(uri.toString());
                }
            }).addOnFailureListener(new OnFailureListener() {
                // On failure the save ends with the dialog dismissed, no request sent and no
                // message shown.
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (progressDialog.isShowing() && !isDestroyed()) {
                        progressDialog.dismiss();

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Without the image stream nothing is uploaded, so the dialog is dismissed as on an
            // upload failure.
            if (progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Checks the fields in the order address, title, description, and reports only the first one
     * that is empty.
     */
    @OnClick(R.id.btn_saveAddress)
    public void onClickSavingAddress() {
        // Because of trim, a text made only of spaces counts as empty.
        if (txt_google_address.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_fill_in_google_address), Toast.LENGTH_SHORT).show();
        } else if (txt_title.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_fill_in_title), Toast.LENGTH_SHORT).show();
        } else if (txt_description.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_fill_in_desc), Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog covers both the upload and the request; the callback that ends
            // the save dismisses it.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // imageFileName is set as soon as the picker opens, even when it is cancelled, so the
            // picked file decides whether an upload is tried.
            if (fileUri != null) {
                uploadMarkerImage();
            } else {
                sendRequests("");
            }

        }

    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every save, then sends the form as a
     * string map with the bearer token. src is the uploaded image URL or an empty string.
     */
    private void sendRequests(String src) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Read and connect timeouts are both 45 s. The logging interceptor records the request and
        // response lines only.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(45, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.poi-backend.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        HashMap<String, String> postPOIMap = new HashMap<>();
        // String.valueOf prints the doubles in Java's form, so 12.5 becomes "12.5".
        postPOIMap.put("lat", String.valueOf(latitude));
        postPOIMap.put("lng", String.valueOf(longitude));
        // Posts the server key, so a shown "shopping bag" is sent as "shopping-bag".
        postPOIMap.put("type", type);
        // Taken from the last geocoding, not from the text view that the validation checked.
        postPOIMap.put("address", googleAddress);
        postPOIMap.put("title", txt_title.getText().toString().trim());
        postPOIMap.put("description", txt_description.getText().toString().trim());
        postPOIMap.put("image", src);

        // Any source other than "new" goes to the update call with poiId.
        if (source.matches("new")) {
            retrofit.create(RequestInterface.class).postPOI(sessionManager.getBearerToken(), postPOIMap)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The isDestroyed check keeps the code from dismissing the dialog of
                            // an activity that has already gone away while the call was in flight.
                            if (progressDialog.isShowing() && !isDestroyed()) {
                                progressDialog.dismiss();
                            }
                            // Only 201 counts as a created POI; any other code, even another 2xx,
                            // shows the failure toast.
                            if (response.code() == 201) {
                                Toast.makeText(CreateNewPoiActivity.this, getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
                                // The local list is refetched before leaving, and the activity
                                // closes only when that refresh reports back through
                                // realmDataUpdated.
                                POIFunctions.fetchPoiListFromServer(CreateNewPoiActivity.this, new RealmDataUpdatedDelegate() {
                                    @Override
                                    public void realmDataUpdated() {
                                        onBackPressed();
                                    }
                                });
                            } else {
                                Toast.makeText(CreateNewPoiActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (progressDialog.isShowing() && !isDestroyed()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(CreateNewPoiActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            retrofit.create(RequestInterface.class).updateNewPoi(sessionManager.getBearerToken(), postPOIMap, poiId)
                    .enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (progressDialog.isShowing() && !isDestroyed()) {
                                progressDialog.dismiss();
                            }
                            // An update succeeds only on exactly 200; every other code shows the
                            // failure toast.
                            if (response.code() == 200) {
                                Toast.makeText(CreateNewPoiActivity.this, getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                                POIFunctions.fetchPoiListFromServer(CreateNewPoiActivity.this, new RealmDataUpdatedDelegate() {
                                    @Override
                                    public void realmDataUpdated() {
                                        onBackPressed();
                                    }
                                });
                            } else {
                                Toast.makeText(CreateNewPoiActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            if (progressDialog.isShowing() && !isDestroyed()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(CreateNewPoiActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }


    /**
     * Stores the chosen item's text as it is, with no translation to a server key, unlike the
     * String overload.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long id) {

        type = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Simply finishes the activity; the save callbacks also call it to close the screen after a
     * refresh.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.sp_poiType)
    public void clickSpinner() {
        // this::onItemSelected resolves to the String overload, because SearchSelectedDelegate
        // passes a single string.
        showSearchVehcleDialog(this, categories, this::onItemSelected);
    }

    /**
     * Builds a cancelable dialog with a search box over a list. Each change to the search text
     * rebuilds the list adapter with a filtered copy, and picking an item calls the delegate and
     * closes the dialog.
     */
    public static void showSearchVehcleDialog(Context context, ArrayList<String> poiTypeList, final SearchSelectedDelegate delegate) {
        Dialog dialog = new Dialog(context);
        // A transparent window background with no title lets the layout draw its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poi_searchable_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final RecyclerView lv = (RecyclerView) dialog.findViewById(R.id.list_searchDialog);
        EditText edtSearch = (EditText) dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        lv.setLayoutManager(new LinearLayoutManager(context));
        edtSearch.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                                 // Lowercased here and again in the filter, so
                                                 // matching ignores case.
                                                 String search = editable.toString().toLowerCase();
                                                 updateVehicleListAdapter(context, lv, search, poiTypeList, delegate, dialog);

                                             }
                                         }
        );
        // The first fill uses an empty query, which shows the full list.
        updateVehicleListAdapter(context, lv, "", poiTypeList, delegate, dialog);
        dialog.show();

    }

    /**
     * Case-insensitive substring filter: with this class's categories, the query "ca" leaves
     * "briefcase" and "car". A query of only spaces counts as empty and shows the whole list.
     */
    private static void updateVehicleListAdapter(Context context, RecyclerView lv, String newText, ArrayList<String> vehicleNameList, SearchSelectedDelegate delegate, Dialog dialog) {
        final ArrayList<String> filteredList = new ArrayList<>();
        if (!newText.trim().equals("")) {

            for (String veh : vehicleNameList) {
                if (veh.toLowerCase().contains(newText.trim().toLowerCase())) {
                    filteredList.add(veh);
                }
            }
        }

        // The wrapper calls the caller's delegate first and then dismisses the dialog.
        SearchablePOIAdapter adapter = new SearchablePOIAdapter(context, newText.trim().equals("") ? vehicleNameList : filteredList, new SearchSelectedDelegate() {
            @Override
            public void onItemSelected(String poiType) {
                delegate.onItemSelected(poiType);
                dialog.dismiss();
            }
        });

        lv.setAdapter(adapter);
    }

    /**
     * Maps the shown name to the server key; for example, "fire extinguisher" becomes
     * "fire-extinguisher", and any other name is used unchanged. The label keeps the display name.
     */
    @Override
    public void onItemSelected(String poiType) {
        switch (poiType) {
            case "shopping bag":
                type = "shopping-bag";
                break;
            case "fire extinguisher":
                type = "fire-extinguisher";
                break;
            case "building":
                type = "building-o";
                break;

            case "handshake":
                type = "handshake-o";
                break;

            default:
                type = poiType;
                break;
        }

        sp_poiType.setText(poiType);
    }


    @OnClick(R.id.imgAdd)
    public void addImage() {
        // A new millisecond-based name is made each time the picker opens, so successive uploads
        // do not share a storage path.
        imageFileName = "POI_" + System.currentTimeMillis() + ".jpg";

        ImagePicker.with(this)
                .compress(256)			//Final image size will be less than 256 KB
                .maxResultSize(512, 512)	//Final image resolution will be at most 512 x 512
                .start(REQUEST_IMAGE_CAPTURE);

    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick or search leaves fileUri and the map as
     * they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {

                // fileUri is set only when the image view is bound, together with showing the
                // preview.
                Uri uri = data.getData();

                if (imgAdd != null) {
                    imgAdd.setImageURI(uri);
                    fileUri = uri;
                }

            } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("TAG", "Place: " + place.getName() + ", " + place.getId());

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(place.getLatLng())      // Sets the center of the map to the selected place
                        .zoom(17)                   // Sets the zoom
                        .build();                   // Creates a CameraPosition from the builder

                // Jumps the camera to the chosen place at zoom 17, without animation, like the
                // other placements.
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                // This shows the place's own address until the reverse geocoding of the new centre
                // replaces it; the posted address comes from that geocoding.
                txt_google_address.setText(place.getAddress());

            }

        }
    }
}
