/*
 * Shows and edits the extra records of the device selected in the session: registration, chassis
 * and plate numbers, expiry dates for several certificates, certificate images, brand and model,
 * driver details and the odometer. On start it reads the device from Realm through RealmManager,
 * fetches the extra fields with GetDeviceExtraDataTask and copies what is stored into the views
 * through updateUi. Most edits, whether typed, picked in a date dialog or uploaded as an image,
 * end in updateEditedField, which patches the server and then refetches, so after a successful
 * patch the screen is redrawn from stored data rather than from the input. Shared fields such as
 * imageType, fileUri, infoId and brandChange carry state between dialogs, the image picker result
 * and network callbacks, so each must be set before the step that reads it.
 */
package app.vnp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.VehicleInfoUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FirebaseFileUploadDelegate;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.FirebaseFileUploader;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesNumberResponse;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.DriverDetails;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;
import app.vnp.networks.GetDeviceExtraDataTask;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.retrofit.ResponseModel;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Credentials;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity bound to new_activity_vehicle_info; ButterKnife fills the annotated views in onCreate,
 * so none of them may be touched before bind runs. Taps on the underlined labels open an edit
 * dialog, a date picker or an image preview, and their results come back through the patch and
 * refetch cycle of updateEditedField and getDeviceExtraInfo.
 */
public class VehicleInfoActivity extends AppCompatActivity {

    /*
  Init all views using butter knife
   */
    @BindView(R.id.text_vehicleNumber)
    TextView vehicleNumberText;
    @BindView(R.id.text_dateAdded)
    TextView dateAddedText;
    @BindView(R.id.text_registrationCertificate)
    TextView registrationCertificateText;
    @BindView(R.id.text_insuranceExpiryDate)
    TextView insuranceDateText;
    @BindView(R.id.text_pollutionExpiryDate)
    TextView pollutionDateText;
    @BindView(R.id.text_subscriptionExpiryDate)
    TextView subscriptionDateText;
    @BindView(R.id.text_viewInsuranceImage)
    TextView insuranceImageText;
    @BindView(R.id.text_viewPollutionImage)
    TextView pollutionImageText;
    @BindView(R.id.text_appVersion)
    TextView appVersion;
    @BindView(R.id.text_vehicleNameSubscriptionHeader)
    TextView headerText;
    @BindView(R.id.text_fitnessExpiryDate)
    TextView text_fitnessExpiryDate;
    @BindView(R.id.text_viewFitnessImage)
    TextView text_viewFitnessImage;
    @BindView(R.id.text_nationalPermitExpiryDate)
    TextView text_nationalPermitExpiryDate;
    @BindView(R.id.text_viewNationalPermitImage)
    TextView text_viewNationalPermitImage;
    @BindView(R.id.text_5YearsPermitExpiryDate)
    TextView text_5YearsPermitExpiryDate;
    @BindView(R.id.text_view5YearsPermitImage)
    TextView text_view5YearsPermitImage;
    @BindView(R.id.textNextServiceDate)
    TextView textNextServiceDate;
    @BindView(R.id.text_taxExpiryDate)
    TextView text_taxExpiryDate;
    @BindView(R.id.text_viewTaxImage)
    TextView text_viewTaxImage;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.text_driverName)
    TextView text_driverName;
    @BindView(R.id.text_driverNumber)
    TextView text_driverNumber;
    @BindView(R.id.text_chasisNumber)
    TextView text_chassisNumber;
    @BindView(R.id.text_plateNumber)
    TextView text_plateNumber;
    @BindView(R.id.driverInfo)
    LinearLayout driverInfo;
    @BindView(R.id.layout_imeiNumber)
    LinearLayout layout_imeiNumber;
    @BindView(R.id.layoutPhone)
    LinearLayout layoutPhone;


    @BindView(R.id.autoCompleteBrand)
    AutoCompleteTextView autoCompleteBrand;
    @BindView(R.id.autoCompleteModel)
    AutoCompleteTextView autoCompleteModel;
    @BindView(R.id.text_imeiNumber)
    TextView text_imeiNumber;
    @BindView(R.id.odometer_reset)
    TextView odometer_reset;

    private ArrayList<String> vehicleBrandList, vehicleModelList;
    private HashMap<String, ArrayList<String>> vehicleBrandModelHashmap = new HashMap<>();
    /**
     * Brand and model last read from storage in updateUi. They fill the autocomplete fields, and
     * the BRAND_MODEL_UPDATE dialog sends these values rather than the typed text.
     */
    private String selectedModel = "", selectedBrand = "";
    private int brandCheck = 0, modelCheck = 0;

    /**
     * Shared blocking progress dialog shown by showProgress and closed by hideProgress. The user
     * cannot cancel it, so every request path has to reach hideProgress, either in its own
     * callback or in the refetch that follows it.
     */
    private ProgressDialog progressDialog;
    private SessionManager mSessionManager;
    /**
     * Current image preview dialog; showViewImageDialog replaces it each time, and the preview's
     * close button dismisses whichever dialog is stored here.
     */
    private Dialog dialog;
    /**
     * URI of the last image returned by the picker. showViewImageDialog clears it,
     * onActivityResult sets it, and the IMAGE_UPLOAD confirmation passes it to uploadFile.
     */
    private Uri fileUri;
    private static final int REQUEST_CODE_CAMERA = 201;
    private static final int REQUEST_CODE_STORAGE = 202;
    /**
     * Image view of the latest preview dialog. onActivityResult shows the picked image in it, so
     * when the picker was started without a preview it may still point into an earlier, closed
     * dialog or be null.
     */
    private ImageView imageView_regCertificate;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Stored locations of each certificate image. An empty string means none is stored; it
     * switches the label between add and view text and decides whether a tap opens the preview or
     * the picker directly.
     */
    private String rcUrl = "", insuranceUrl = "", pollutionUrl = "", fitnessUrl = "";
    private String nationalPermitUrl = "", yearNationalPermitUrl = "", taxUrl = "";
    /**
     * Which certificate the next picked image belongs to. Each image click handler sets it before
     * openDialog runs; openDialog reads it for the file name and uploadFile reads it again when
     * the upload finishes, so tapping another certificate in between changes where the result is
     * saved.
     */
    private String imageType = "";
    /**
     * Upload name built in openDialog from the certificate type and the selected device id, for
     * example TOKEN_42.jpg for the tax certificate of device 42.
     */
    private String imageFileName;
    /**
     * Created once with the activity, so every date picker opens on the date current when the
     * screen was created, not on the last chosen date or the stored expiry.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private String imageAccessType = "";

    /**
     * Suggestions for the brand field; the adapter filters this list from the first typed
     * character. Typed text is not limited to these entries.
     */
    String[] brands = new String[]{
            "Aston Martin",
            "Audi",
            "BMW",
            "Bentley",
            "Bugatti",
            "Datsun",
            "DC",
            "Ferrari",
            "Fiat",
            "Force",
            "Ford",
            "Honda",
            "Hyundai",
            "ICML",
            "Isuzu",
            "Jaguar",
            "Jeep",
            "Lamborghini",
            "Land Rover",
            "Lexus",
            "Mahindra",
            "Maruti",
            "Maserati",
            "Mercedes-Benz",
            "Mini",
            "Mitsubishi",
            "Nissan",
            "Porsche",
            "Premier",
            "Renault",
            "Rolls-Royce",
            "Skoda",
            "Tata",
            "Toyota",
            "Volkswagen",
            "Volvo",
    };

    /**
     * Suggestions for the model field, grouped by brand in the source but offered as one flat
     * list, so the chosen brand does not narrow the models shown.
     */
    String[] models = new String[]{
            "DB11",
            "Rapide",
            "Vanquish",
            "Vantage",

            "A3",
            "A3 cabriolet",
            "A4",
            "A5",
            "A6",
            "A8",
            "Q3",
            "Q5",
            "Q7",
            "R8",
            "RS5",
            "RS6 Avant",
            "RS7",
            "S5",
            "TT",

            "3 Series",
            "5 Series",
            "6 Series",
            "7 Series",
            "M Series",
            "X1",
            "X3",
            "X5",
            "X6",
            "Z4",
            "i8",


            "Rolls-Royce",
            "Skoda",
            "Tata",
            "Toyota",
            "Volkswagen",
            "Volvo",


            "Bentayga",
            "Continental",
            "Flying Spur",
            "Mulsanne",
            "Veyron",

            "GO",
            "GO Plus",
            "redi-GO",

            "Avanti",
            "458 Speciale",
            "488",
            "812 Superfast",
            "California T",
            "FF",
            "GTC4Lusso",


            "500",
            "Abarth Avventura",
            "Abarth Punto",
            "Avventura",
            "Avventura Urban Cross",
            "Linea",
            "Linea Classic",
            "Punto EVO",
            "Punto",


            "Gurkha",

            "One",

            "Aspire",
            "EcoSport",
            "Endeavour",
            "Figo",
            "Freestyle",
            "Mustang",

            "Accord",
            "Amaze",
            "BRV",
            "Brio",
            "CR-V",
            "City",
            "Jazz",
            "Mobilio",
            "WRV",


            "Creta",
            "EON",
            "Elantra",
            "Elite i20",
            "Grand i10",
            "Tucson",
            "Verna",
            "Xcent",
            "Xcent 2016-2017",
            "i10",
            "120",
            "i20 Active",


            "Extreme",

            "ISUZU D-MAX V-Cross",
            "ISUZU MUX",

            "F Type",
            "F-Pace",
            "XE",
            "XF",
            "XJ",


            "Compass",
            "Grand Cherokee",
            "Wrangler Unlimited",


            "Aventador",
            "Huracan",
            "Urus",


            "Discovery",
            "Discovery Sport",
            "Range Rover",
            "Range Rover Evoque",
            "Range Rover Sport",
            "Range Rover Velar",


            "ES",
            "LS",
            "LX",
            "NX",
            "RX",

            "Bolero",
            "E Verito",
            "KUV100",
            "KUV100 NXT",
            "NuvoSport",
            "Scorpio",
            "Supro",
            "TUV 300",
            "Thar",
            "Verito",
            "Verito Vibe",
            "XUV500",
            "Xylo",


            "e2oPlus",


            "Alto 800",
            "Alto K10",
            "Baleno",
            "Baleno RS",
            "Celerio",
            "Celerio X",
            "Ciaz",
            "Ciaz S",
            "Dzire",
            "Eeco",
            "Ertiga",
            "Gypsy",
            "Ignis",
            "Omni",
            "S-Cross",
            "Swift",
            "Vitara Brezza",
            "Wagon R",


            "Ghibli",
            "Gran Cabrio",
            "Gran Turismo",
            "Levante",
            "Quattroporte",


            "A-Class",
            "AMG GT",
            "B-Class",
            "C-Class",
            "CLA",
            "E-Class",
            "G-Class",
            "GLA-45 AMG",
            "GLA Class",
            "GLC",
            "GLE",
            "GLS",
            "S-Class",
            "S-Class Cabriolet",
            "SLC",


            "Clubman",
            "Cooper 3 DOOR",
            "Cooper 5 DOOR",
            "Cooper Convertible",
            "Countryman",


            "Pajero Sport",


            "GT-R",


            "Micra",
            "Micra Active",
            "Sunny",
            "Terrano",


            "718",
            "911",
            "Cayenne",
            "Macan",
            "Panamera",


            "Rio",
            "Captur",
            "Duster",
            "KWID",
            "Lodgy",


            "Rolls Royce Dawn",
            "Rolls Royce Ghost",
            "Rolls Royce Phantom",
            "Rolls Royce Wraith",


            "Kodiaq",
            "Octavia",
            "Rapid",
            "Superb",


            "vnp",
            "Hexa",
            "Indica eV2",
            "vnp eCS",
            "Nano",
            "Nexon",
            "Safari",
            "Safari Storme",
            "Sumo",
            "Tiago",
            "Tigor",
            "Zest",


            "Camry",
            "Corolla Altis",
            "Etios Cross",
            "Etios Liva",
            "Fortuner",
            "Innova Crysta",
            "Land Cruiser",
            "Land Cruiser Prado",
            "Platinum Etios",
            "Prius",
            "Yaris",


            "Ameo",
            "GTI",
            "Passat",
            "Polo",
            "Tiguan",
            "Vento",


            "S60",
            "S60 Cross Country",
            "S90",
            "V40",
            "V40 Cross Country",
            "V90 Cross Country",
            "XC60",
            "XC90",


    };
    /**
     * True once the user has typed a non-empty brand or model. onBackPressed then sends both
     * fields instead of leaving, and the refetch callback in getDeviceExtraInfo resets it and
     * leaves.
     */
    boolean brandChange = false;
    /**
     * Guards the one-time attachment of the two text watchers in updateUi, which runs again after
     * each refetch.
     */
    private boolean brandWatchersAdded = false;

    /**
     * Identifier used by the patch call. updateUi takes it from the stored extra fields,
     * preferring their own id and falling back to their device id; it stays empty until updateUi
     * has found stored fields.
     */
    private String infoId = "";
    private NetworkReceiver networkReceiver;
    /**
     * Kilometre value last sent by odometerReset; the TASK_STATUS receiver writes it into the
     * stored device attributes when a success status arrives.
     */
    private int odometerReading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_vehicle_info);
        ButterKnife.bind(this);

        mSessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait));


        imageType = "REGISTRATION_CERTIFICATE";
        vehicleBrandList = new ArrayList<>();
        vehicleModelList = new ArrayList<>();


        // Reads the selected device from Realm. When it is missing the screen shows a toast, opens
        // the vehicle list and returns before any view is filled or any listener is set.
        DevicesResponse particularDeviceResponse = RealmManager.getInstance().getParticularDeviceResponse(mSessionManager.getSelectedDeviceId());
        // The driver request is enqueued before the missing-device check, so it is already running
        // when the screen leaves early; its callbacks write into the views bound above.
        getDriverDetails();
        if (particularDeviceResponse == null) {
            Toast.makeText(this, getString(R.string.toast_device_not_available), Toast.LENGTH_SHORT).show();
            moveToPreviousActivity();
            return;
        }

        appName = getResources().getString(R.string.app_name);
        // The driver, IMEI and phone rows are hidden here and no code in this class makes them
        // visible again, though their text is still filled below.
        driverInfo.setVisibility(View.GONE);
        layout_imeiNumber.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.GONE);

        // Only non-empty values replace the layout's default text for IMEI and phone.
        if (particularDeviceResponse.getUniqueId() != null && !particularDeviceResponse.getUniqueId().isEmpty()) {
            text_imeiNumber.setText(particularDeviceResponse.getUniqueId());
        }

        if (particularDeviceResponse.getPhone() != null && !particularDeviceResponse.getPhone().isEmpty()) {
            textPhone.setText(particularDeviceResponse.getPhone());
        }
        headerText.setText(particularDeviceResponse.getName());

        // ORing in UNDERLINE_TEXT_FLAG keeps a label's existing paint flags and adds the underline
        // that marks it as tappable.
        registrationCertificateText.setPaintFlags(registrationCertificateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vehicleNumberText.setPaintFlags(vehicleNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        insuranceDateText.setPaintFlags(insuranceDateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pollutionDateText.setPaintFlags(pollutionDateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pollutionImageText.setPaintFlags(pollutionImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        insuranceImageText.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // These labels take insuranceImageText's current flags plus the underline bit, so they end
        // up with the same paint flags as that label, which already includes underline from the
        // line above.
        text_fitnessExpiryDate.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_viewFitnessImage.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        text_nationalPermitExpiryDate.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_viewNationalPermitImage.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        text_5YearsPermitExpiryDate.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_view5YearsPermitImage.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        text_taxExpiryDate.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_viewTaxImage.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        text_driverNumber.setPaintFlags(text_driverNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        text_chassisNumber.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_plateNumber.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textNextServiceDate.setPaintFlags(insuranceImageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Offline, only a toast is shown and the views keep their layout defaults; a later
        // InternetStatus event updates the session flag but does not start this fetch.
        if (mSessionManager.isInternetAvailable()) {
            getDeviceExtraInfo(true, false);
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }


        // With a threshold of one, suggestions appear as soon as one character is typed.
        ArrayAdapter<String> brandAdapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, brands);
        autoCompleteBrand.setThreshold(1);//will start working from first character
        autoCompleteBrand.setAdapter(brandAdapter);

        ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, models);
        autoCompleteModel.setThreshold(1);//will start working from first character
        autoCompleteModel.setAdapter(modelAdapter);
        // The odometer label has no @OnClick handler, so its listener is attached here by hand.
        odometer_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                odometerDialog();
            }
        });

        showPackageVersion();
    }


    String appName;

    /**
     * Shows the installed versionName prefixed with v; if the package lookup fails, the label
     * keeps its layout text and the exception is only logged.
     */
    private void showPackageVersion() {
        String version;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            appVersion.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.text_vehicleNameSubscriptionHeader)
    void onClickVehicleName() {
    }


    /**
     * When the label holds the n_a placeholder, the dialog opens empty and shows a hint; otherwise
     * the current number is prefilled for editing. Both paths save under VEHICLE_NUM, which
     * becomes vehicle_registration_number.
     */
    @OnClick(R.id.text_vehicleNumber)
    void onClickVehicleNumber() {
        if (vehicleNumberText.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDialogToEditField(getString(R.string.dialog_title_add_vehicle_number), "", "VEHICLE_NUM");
        } else {
            showDialogToEditField(getString(R.string.dialog_title_change_vehicle_number), vehicleNumberText.getText().toString(), "VEHICLE_NUM");
        }
    }

    /**
     * Same pattern as the vehicle number: the placeholder leads to an empty field with the chassis
     * hint, any other value is prefilled, and the result is saved as chassis_number.
     */
    @OnClick(R.id.text_chasisNumber)
    public void onClickChassisNumber() {
        if (text_chassisNumber.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDialogToEditField(getString(R.string.add_chassis_number), "", "CHASSIS_NUM");
        } else {
            showDialogToEditField(getString(R.string.change_chassis_number), text_chassisNumber.getText().toString(), "CHASSIS_NUM");
        }
    }


    /**
     * Plate number editing, with the same placeholder check, saving as plate_number.
     */
    @OnClick(R.id.text_plateNumber)
    public void onClickPlateNumber() {
        if (text_plateNumber.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDialogToEditField(getString(R.string.add_plate_number), "", "PLATE_NUM");
        } else {
            showDialogToEditField(getString(R.string.change_plate_number), text_plateNumber.getText().toString(), "PLATE_NUM");
        }
    }

    /**
     * Date added is read-only; a tap only shows a toast saying so.
     */
    @OnClick(R.id.text_dateAdded)
    void onClickDateAdded() {
        Toast.makeText(this, getString(R.string.toast_uneditable_field), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets imageType before branching so that a direct pick and the preview's retake and Save
     * buttons all serve this certificate. A stored URL opens the preview; an empty one opens the
     * picker straight away.
     */
    @OnClick(R.id.text_registrationCertificate)
    void onClickRegistrationCertificate() {
        imageType = "REGISTRATION_CERTIFICATE";
        if (!rcUrl.equals("")) {
            showViewImageDialog(rcUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Pollution image: POLLUTION_<device id>.jpg, saved under pollution_certificate_upload.
     */
    @OnClick(R.id.text_viewPollutionImage)
    void onClickPollutionCertificate() {
        imageType = "POLLUTION_CERTIFICATE";
        if (!pollutionUrl.equals("")) {

            showViewImageDialog(pollutionUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Insurance image: INSURANCE_<device id>.jpg, saved under insurance_upload.
     */
    @OnClick(R.id.text_viewInsuranceImage)
    void onClickinsuranceCertificate() {
        imageType = "INSURANCE_CERTIFICATE";
        if (!insuranceUrl.equals("")) {

            showViewImageDialog(insuranceUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Fitness image: FITNESS_<device id>.jpg, saved under fitness_upload_url.
     */
    @OnClick(R.id.text_viewFitnessImage)
    public void onViewFitnessImage() {
        imageType = "FITNESS_CERTIFICATE";
        if (!fitnessUrl.equals("")) {

            showViewImageDialog(fitnessUrl);
        } else {
            openDialog();
        }
    }

    /**
     * National permit image: NATIONAL_<device id>.jpg, saved under national_permit_upload.
     */
    @OnClick(R.id.text_viewNationalPermitImage)
    public void onViewNationalPermitImage() {
        imageType = "NATIONAL_PERMIT_CERTIFICATE";
        if (!nationalPermitUrl.equals("")) {

            showViewImageDialog(nationalPermitUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Five-year permit image: 5YEAR_<device id>.jpg, saved under five_year_permit_upload.
     */
    @OnClick(R.id.text_view5YearsPermitImage)
    public void onView5YearPermitImage() {
        imageType = "YEAR_PERMIT_CERTIFICATE";
        if (!yearNationalPermitUrl.equals("")) {

            showViewImageDialog(yearNationalPermitUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Tax image: TOKEN_<device id>.jpg, saved under token_tax_upload.
     */
    @OnClick(R.id.text_viewTaxImage)
    public void onViewTaxImage() {
        imageType = "TAX_CERTIFICATE";
        if (!taxUrl.equals("")) {

            showViewImageDialog(taxUrl);
        } else {
            openDialog();
        }
    }

    /**
     * Both branches open the same picker, so the shown text does not change the outcome; the type
     * string chooses the listener and title in showDatePickerDialog, and INSURANCE_DATE is saved
     * as insurance_expiry_date.
     */
    @OnClick(R.id.text_insuranceExpiryDate)
    void onClickInsuranceExpiryDate() {
        if (insuranceDateText.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("INSURANCE_DATE");
        } else {
            showDatePickerDialog("INSURANCE_DATE");
        }
    }

    /**
     * Opens the pollution expiry picker; the chosen date is saved as pollution_expiry_date.
     */
    @OnClick(R.id.text_pollutionExpiryDate)
    void onClickPollutionExpiryDate() {
        if (pollutionDateText.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("POLLUTION_DATE");
        } else {
            showDatePickerDialog("POLLUTION_DATE");
        }
    }

    /**
     * Opens the tax expiry picker; the chosen date is saved as token_tax_expiry.
     */
    @OnClick(R.id.text_taxExpiryDate)
    void onClickTaxExpiryDate() {
        if (text_taxExpiryDate.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("TAX_DATE");
        } else {
            showDatePickerDialog("TAX_DATE");
        }
    }

    /**
     * Opens the fitness expiry picker; the chosen date is saved as fitness_expiry_date.
     */
    @OnClick(R.id.text_fitnessExpiryDate)
    void onClickFitnessExpiryDate() {
        if (text_fitnessExpiryDate.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("FITNESS_DATE");
        } else {
            showDatePickerDialog("FITNESS_DATE");
        }
    }

    /**
     * Opens the national permit expiry picker; the chosen date is saved as national_permit_expiry.
     */
    @OnClick(R.id.text_nationalPermitExpiryDate)
    void onClickNationalExpiryDate() {
        if (text_nationalPermitExpiryDate.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("NATIONAL_PERMIT_DATE");
        } else {
            showDatePickerDialog("NATIONAL_PERMIT_DATE");
        }
    }

    /**
     * Opens the five-year permit picker; the chosen date is saved as five_year_permit_expiry.
     */
    @OnClick(R.id.text_5YearsPermitExpiryDate)
    void onClickYearExpiryDate() {
        if (text_5YearsPermitExpiryDate.getText().toString().trim().equals(getString(R.string.n_a))) {
            showDatePickerDialog("YEAR_PERMIT_DATE");
        } else {
            showDatePickerDialog("YEAR_PERMIT_DATE");
        }
    }

    /**
     * Next service date has no placeholder check; the chosen date is saved as next_service_date.
     */
    @OnClick(R.id.textNextServiceDate)
    void onClickNextServiceDate() {
        showDatePickerDialog("NEXT_SERVICE_DATE");
    }

    /**
     * Payment is offered only when CommonMethods allows it for this app name. The selected device
     * is saved as a one-item subscription list before the subscription screen opens with
     * isDeviceAlreadySelected set to true.
     */
    @OnClick(R.id.text_renewSubscription)
    void onClickRenewSubscription() {
        if (CommonMethods.shouldShowPaymentOption(getString(R.string.app_name))) {

            ArrayList<Integer> vehicleList = new ArrayList<>();
            vehicleList.add(mSessionManager.getSelectedDeviceId());
            mSessionManager.saveSubscriptionVehicleList(vehicleList);
            moveToSubscriptionActivity();

        } else {
            Toast.makeText(this, getString(R.string.feature_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike moveToPreviousActivity, this does not finish the current screen.
     */
    private void moveToSubscriptionActivity() {
        Intent intent = new Intent(VehicleInfoActivity.this, SubscriptionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isDeviceAlreadySelected", true);
        startActivity(intent);
    }


    /**
     * With a pending brand or model edit, back does not leave at once. The typed texts are
     * patched, and the refetch callback in getDeviceExtraInfo sees brandChange, clears it and
     * leaves. If the patch fails, the progress is hidden and the user stays here with the flag
     * still set, so the next back press sends again.
     */
    @Override
    public void onBackPressed() {
        if (brandChange == true) {
            HashMap<String, String> map = new HashMap<>();
            map.put("vehicle_brand", autoCompleteBrand.getText().toString());
            map.put("vehicle_model", autoCompleteModel.getText().toString());
            updateEditedField(map);
        } else {
            moveToPreviousActivity();
        }
    }

    /**
     * EventBus, the TASK_STATUS receiver and the connectivity receiver are registered here and
     * released in onStop, so events arriving while the screen is stopped are not handled here. The
     * isRegistered check avoids registering the same subscriber twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //register receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                deviceAddedBroadcast, new IntentFilter("TASK_STATUS"));

        // A new NetworkReceiver is made on each start, so onStop unregisters exactly the instance
        // registered here.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        //unregister receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceAddedBroadcast);

    }

    /**
     * Any OK result is taken as a picked image, whatever the request code; ImagePicker delivers
     * its result through this callback. The URI becomes fileUri, is shown in the preview if one is
     * open, and the upload confirmation follows at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            fileUri = uri;
            if (imageView_regCertificate != null)
                imageView_regCertificate.setImageURI(uri);
            showConformationDialog("IMAGE_UPLOAD", getString(R.string.title_upload_image), "");
        }
    }


    /**
     * Keeps the session's internet flag in step with connectivity events; the confirmation
     * dialogs, the edit dialog and getDeviceExtraInfo check that flag before sending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus internetStatus) {
        if (internetStatus.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleInfoUpdateEvent updateEvent) {
        // Only update events carrying VEHICLE_INFO_UPDATED_EVENT refresh the screen; all others are ignored.
        if (updateEvent.getEvent() == MyConstants.VEHICLE_INFO_UPDATED_EVENT) {
            updateUi();
        }
    }

    /**
     * Rebuilds the screen from the extra fields stored for the selected device. Each value is
     * written only when non-null, so a missing value leaves the previous text or URL in place
     * instead of clearing it. With nothing stored, the method does nothing and infoId keeps its
     * previous value.
     */
    private void updateUi() {
        VehicleInfoUpdateResponsePojo infoPojo = RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(String.valueOf(mSessionManager.getSelectedDeviceId()));
        if (infoPojo != null) {
            // For example, stored fields with a null id and device id "42" give infoId "42", which
            // the next patch uses.
            infoId = (infoPojo.getId() != null) ? infoPojo.getId() : infoPojo.getDeviceId();
            if (infoPojo.getChasis_number() != null) {
                text_chassisNumber.setText(infoPojo.getChasis_number());
            }
            if (infoPojo.getPlate_number() != null) {
                text_plateNumber.setText(infoPojo.getPlate_number());
            }
            if (infoPojo.getVehicleRegistrationNumber() != null) {
                vehicleNumberText.setText(infoPojo.getVehicleRegistrationNumber());
            }
            if (infoPojo.getDateAdded() != null) {
                dateAddedText.setText(infoPojo.getDateAdded());
            }
            if (infoPojo.getInsuranceExpiryDate() != null) {
                insuranceDateText.setText(infoPojo.getInsuranceExpiryDate());
            }
            if (infoPojo.getPollutionExpiryDate() != null) {
                pollutionDateText.setText(infoPojo.getPollutionExpiryDate());
            }
            if (infoPojo.getTaxExpiryDate() != null) {
                text_taxExpiryDate.setText(infoPojo.getTaxExpiryDate());
            }
            if (infoPojo.getFitnessExpiryDate() != null) {
                text_fitnessExpiryDate.setText(infoPojo.getFitnessExpiryDate());
            }
            if (infoPojo.getNationalPermitExpiryDate() != null) {
                text_nationalPermitExpiryDate.setText(infoPojo.getNationalPermitExpiryDate());
            }
            if (infoPojo.getYearExpiryDate() != null) {
                text_5YearsPermitExpiryDate.setText(infoPojo.getYearExpiryDate());
            }
            if (infoPojo.getSubscriptionExpiryDate() != null) {
                subscriptionDateText.setText(infoPojo.getSubscriptionExpiryDate());
            }
            // Brand and model go into fields first and reach the views only through the
            // autocomplete setText calls below.
            if (infoPojo.getVehicleBrand() != null) {
                selectedBrand = infoPojo.getVehicleBrand();
            }
            if (infoPojo.getVehicleModel() != null) {
                selectedModel = infoPojo.getVehicleModel();
            }
            if (infoPojo.getVehicleRegCertificateUrl() != null) {
                rcUrl = infoPojo.getVehicleRegCertificateUrl();
            }
            if (infoPojo.getInsuranceUpload() != null) {
                insuranceUrl = infoPojo.getInsuranceUpload();
            }
            if (infoPojo.getFitnessCertificateUrl() != null) {
                fitnessUrl = infoPojo.getFitnessCertificateUrl();
            }
            if (infoPojo.getNationalPermitCertificateUrl() != null) {
                nationalPermitUrl = infoPojo.getNationalPermitCertificateUrl();
            }
            if (infoPojo.getYearPermitCertificateUrl() != null) {
                yearNationalPermitUrl = infoPojo.getYearPermitCertificateUrl();
            }
            if (infoPojo.getTaxCertificateUrl() != null) {
                taxUrl = infoPojo.getTaxCertificateUrl();
            }
            if (infoPojo.getPollutionCertificateUpload() != null) {
                pollutionUrl = infoPojo.getPollutionCertificateUpload();
            }

            // The label follows the URL: empty shows the add-image text, anything else shows the
            // view-image text, matching what a tap on the label will do.
            if (rcUrl.equals(""))
                registrationCertificateText.setText(getString(R.string.text_add_image));
            else
                registrationCertificateText.setText(getString(R.string.text_view_image));
            if (insuranceUrl.equals(""))
                insuranceImageText.setText(getString(R.string.text_add_image));
            else
                insuranceImageText.setText(getString(R.string.text_view_image));
            if (pollutionUrl.equals(""))
                pollutionImageText.setText(getString(R.string.text_add_image));
            else
                pollutionImageText.setText(getString(R.string.text_view_image));

            if (fitnessUrl.equals(""))
                text_viewFitnessImage.setText(getString(R.string.text_add_image));
            else
                text_viewFitnessImage.setText(getString(R.string.text_view_image));

            if (nationalPermitUrl.equals(""))
                text_viewNationalPermitImage.setText(getString(R.string.text_add_image));
            else
                text_viewNationalPermitImage.setText(getString(R.string.text_view_image));

            if (yearNationalPermitUrl.equals(""))
                text_view5YearsPermitImage.setText(getString(R.string.text_add_image));
            else
                text_view5YearsPermitImage.setText(getString(R.string.text_view_image));

            if (taxUrl.equals(""))
                text_viewTaxImage.setText(getString(R.string.text_add_image));
            else
                text_viewTaxImage.setText(getString(R.string.text_view_image));


            boolean pendingBrandChange = brandChange;
            autoCompleteBrand.setText(selectedBrand);
            autoCompleteModel.setText(selectedModel);
            brandChange = pendingBrandChange;
            // The watchers are attached once, after the stored brand and model are first written
            // into the fields above, and the flag is restored after every fill. Filling the fields
            // from stored data therefore never sets brandChange;
            // only a later edit by the user does. An edit that leaves a field empty does not set
            // it either, so clearing both fields and pressing back sends nothing.
            if (!brandWatchersAdded) {
            brandWatchersAdded = true;
            autoCompleteBrand.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Choosing a suggestion also replaces the field's text, so it counts as an
                    // edit too.
                    if (!editable.toString().isEmpty())
                        brandChange = true;
                }
            });
            autoCompleteModel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().isEmpty())
                        brandChange = true;
                }
            });
            }
            // The next service date is written after the watchers are in place; it has no watcher,
            // so it does not affect brandChange.
            if (infoPojo.getNextServiceDate() != null) {
                textNextServiceDate.setText(infoPojo.getNextServiceDate());
            }
        }
    }


    /**
     * Each listener turns the picked day into yyyy-MM-dd and asks for confirmation under its own
     * type. DatePicker months are zero-based, so month + 1 is added before parsing: month index 2
     * and day 5 become …/3/5 and format as …-03-05. The copy saved in the session first is not
     * zero-padded, …-3-5.
     */
    DatePickerDialog.OnDateSetListener mInsuranceDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Parsing the unpadded text and formatting it again is what adds the
                        // leading zeros. A ParseException is only logged, and then no confirmation
                        // appears.
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("INSURANCE_DATE", getString(R.string.dialog_title_change_insurance_expiry_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };


    /**
     * Same conversion as the insurance listener, confirmed under POLLUTION_DATE.
     */
    DatePickerDialog.OnDateSetListener mPollutionDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("POLLUTION_DATE", getString(R.string.dialog_title_change_pollution_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Same conversion, confirmed under TAX_DATE.
     */
    DatePickerDialog.OnDateSetListener mTaxDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("TAX_DATE", getString(R.string.dialog_title_change_tax_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Same conversion, confirmed under FITNESS_DATE.
     */
    DatePickerDialog.OnDateSetListener mFitnessListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("FITNESS_DATE", getString(R.string.dialog_title_change_fitness_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Same conversion, confirmed under NATIONAL_PERMIT_DATE.
     */
    DatePickerDialog.OnDateSetListener mNationalPermitListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("NATIONAL_PERMIT_DATE", getString(R.string.dialog_title_change_national_permit_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Same conversion, confirmed under NEXT_SERVICE_DATE.
     */
    DatePickerDialog.OnDateSetListener mServiceDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("NEXT_SERVICE_DATE", getString(R.string.dialog_title_change_next_service_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };


    /**
     * Same conversion, confirmed under YEAR_PERMIT_DATE; its dialog title reuses the five-year
     * permit label.
     */
    DatePickerDialog.OnDateSetListener mYearPermitListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    mSessionManager.saveSelectedDateFrom(year + "-" + (month + 1) + "-" + dayOfMonth);
                    SimpleDateFormat inputParser = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat outputParser = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String formatted = outputParser.format(inputParser.parse(year + "/" + (month + 1) + "/" + dayOfMonth)).toUpperCase();
                        showConformationDialog("YEAR_PERMIT_DATE", getString(R.string._5_years_permit_expiry_date), formatted);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Chooses the listener and title by type. Any type not listed, including YEAR_PERMIT_DATE,
     * falls to the five-year permit listener. Every picker opens on myCalendar's date.
     */
    private void showDatePickerDialog(String type) {
        DatePickerDialog datePickerDialog;
        if (type.equals("INSURANCE_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mInsuranceDateListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.title_insurance_expiry_date));
        } else if (type.equals("POLLUTION_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mPollutionDateListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.title_pollution_expiry_date));
        } else if (type.equals("TAX_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mTaxDateListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.tax_expiry_date));
        } else if (type.equals("FITNESS_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mFitnessListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.fitness_expiry_date));
        } else if (type.equals("NATIONAL_PERMIT_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mNationalPermitListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.national_permit_expiry_date));
        } else if (type.equals("NEXT_SERVICE_DATE")) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mServiceDateListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string.next_service_date));
        } else {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, mYearPermitListener,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle(getString(R.string._5_years_permit_expiry_date));
        }
        // The minimum is ten seconds before now, so today stays selectable while earlier days are
        // blocked; these dates can only be set to today or later.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
        datePickerDialog.show();
        // getButton returns the buttons only after show has created the dialog's views, so the
        // colours are set after show.
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }


    /**
     * Confirms a pending change and sends it. The map keys are the server field names for each
     * type, and every date type goes through updateEditedField; IMAGE_UPLOAD instead uploads
     * fileUri first. An unknown type sends nothing but still dismisses, and without network only a
     * toast is shown.
     */
    private void showConformationDialog(final String type, String title, final String date) {
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle(title)
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // This reads the session flag kept by the InternetStatus events, not a
                        // live network query.
                        if (mSessionManager.isInternetAvailable()) {

                            HashMap<String, String> map = new HashMap<>();

                            switch (type) {

                                case "INSURANCE_DATE":
                                    map.put("insurance_expiry_date", date);
                                    updateEditedField(map);
                                    break;
                                case "POLLUTION_DATE":
                                    map.put("pollution_expiry_date", date);
                                    updateEditedField(map);
                                    break;
                                case "YEAR_PERMIT_DATE":
                                    map.put("five_year_permit_expiry", date);
                                    updateEditedField(map);
                                    break;
                                case "TAX_DATE":
                                    map.put("token_tax_expiry", date);
                                    updateEditedField(map);
                                    break;
                                case "NEXT_SERVICE_DATE":
                                    map.put("next_service_date", date);
                                    updateEditedField(map);
                                    break;
                                case "FITNESS_DATE":
                                    map.put("fitness_expiry_date", date);
                                    updateEditedField(map);
                                    break;
                                case "NATIONAL_PERMIT_DATE":
                                    map.put("national_permit_expiry", date);
                                    updateEditedField(map);
                                    break;
                                // Uploads the file picked last; the server field is chosen later
                                // from imageType, inside uploadFile.
                                case "IMAGE_UPLOAD":
                                    uploadFile(fileUri);
                                    break;
                            }
                            dialogInterface.dismiss();
                        } else {

                            Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Builds the preview for a stored certificate. Values containing firebase are used as full
     * URLs; other values are treated as paths and prefixed with the API base address. Image
     * extensions are loaded by Glide, a .pdf shows a placeholder icon, and any other value leaves
     * the view empty.
     */
    private void showViewImageDialog(String url) {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_capture_preview_image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        String imageUrl = url;
        // Cleared so that a pick made for an earlier certificate cannot be uploaded from this
        // preview; onActivityResult fills it again.
        fileUri = null;
        // Kept in the field so that onActivityResult can show a newly picked image inside this
        // preview.
        imageView_regCertificate = dialog.findViewById(R.id.img_preview);
        imageView_regCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the preview opens the stored document, not a newly picked image. PDFs
                // go to a browser chooser; other files go to the full-screen viewer through the
                // session's selected image string. An empty URL only shows a toast.
                if (!imageUrl.equals("")) {
                    if (imageUrl.contains(".pdf")) {
                        String url;
                        if (imageUrl.contains("firebase"))
                            url = imageUrl;
                        else
                            url = "https://api.fleet-service.example/api/v1/" + imageUrl;
                        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Intent i = Intent.createChooser(browseIntent, "Select a browser");
                        // If starting the chooser throws, a toast is shown instead and the preview
                        // is still dismissed afterwards.
                        try {
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_no_appliaction_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The full-screen viewer receives the image through the session, so this
                        // must be saved before the activity starts.
                        mSessionManager.saveSelectedImageString(imageUrl);
                        startActivity(new Intent(VehicleInfoActivity.this, FullScreenImageActivity.class));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_please_select_image_first), Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (url.contains(".jpg") || url.contains(".png") || url.contains(".jpeg")) {
            // skipMemoryCache stops Glide from reusing an in-memory copy of an earlier load of the
            // same address. Decoding uses ARGB_8888, and load errors show the placeholder
            // drawable.
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888).fitCenter().error(R.drawable.placeholder))
                    .load((url.contains("firebase")) ? url : "https://api.fleet-service.example/api/v1/" + url)
                    .into(imageView_regCertificate);
        } else if (url.contains(".pdf")) {
            imageView_regCertificate.setImageResource(R.drawable.ic_pdf_placeholder);
        }
        // Retake starts the picker for the same imageType. Its result returns through
        // onActivityResult, which shows it here and asks for confirmation to upload.
        dialog.findViewById(R.id.btn_retakeImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });
        // Save asks to upload fileUri, which is whatever was last returned by the picker since
        // this preview was opened.
        dialog.findViewById(R.id.btn_saveImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileUri == null) {
                    Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_please_select_image_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                showConformationDialog("IMAGE_UPLOAD", getString(R.string.title_upload_image), "");
            }
        });
        dialog.findViewById(R.id.img_dismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * One-field edit dialog. An empty current value shows a type-specific hint, and
     * BRAND_MODEL_UPDATE hides the input entirely; a non-empty value is prefilled. On OK with a
     * network, a visible field must hold non-blank text, which is trimmed and sent under the field
     * name for its type; offline, OK does nothing and the dialog stays open.
     */
    private void showDialogToEditField(String titleText, String editText, String type) {
        // This local dialog hides the dialog field, so the preview dialog stored there is not
        // touched.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_profile);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView profileUpdateTitle = dialog.findViewById(R.id.text_profileUpdateTitle);
        profileUpdateTitle.setText(titleText);
        final EditText editText_profileUpdate = dialog.findViewById(R.id.edt_profileUpdate);

        if (editText.equals("")) {
            switch (type) {
                case "VEHICLE_NUM":
                    editText_profileUpdate.setHint(R.string.enter_vehcile_number);
                    break;
                case "CHASSIS_NUM":
                    editText_profileUpdate.setHint(R.string.enter_chassis_number);
                    break;
                case "PLATE_NUM":
                    editText_profileUpdate.setHint(R.string.enter_plate_number);
                    break;
                case "INSURANCE_DATE":
                    editText_profileUpdate.setHint(R.string.enter_insurace_date);
                    break;
                case "POLLUTION_DATE":
                    editText_profileUpdate.setHint(R.string.enter_pollution_date);
                    break;
                case "BRAND_MODEL_UPDATE":
                    editText_profileUpdate.setVisibility(View.GONE);
                    break;
            }

        } else {
            editText_profileUpdate.setText(editText);
        }

        dialog.findViewById(R.id.btn_updateProfileOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSessionManager.isInternetAvailable()) {

                    HashMap<String, String> map = new HashMap<>();
                    // Visibility separates typed edits from the brand and model case, whose input
                    // was hidden above.
                    if (editText_profileUpdate.getVisibility() == View.VISIBLE) {

                        // Blank input closes the keyboard and shows a toast, but leaves the dialog
                        // open for another try.
                        if (editText_profileUpdate.getText().toString().trim().equals("")) {
                            hideKeyboard(view);
                            Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_field_cannot_be_empty), Toast.LENGTH_SHORT).show();

                        } else {
                            switch (type) {

                                case "VEHICLE_NUM":
                                    map.put("vehicle_registration_number", editText_profileUpdate.getText().toString().trim());
                                    break;
                                case "PLATE_NUM":
                                    map.put("plate_number", editText_profileUpdate.getText().toString().trim());
                                    break;
                                case "CHASSIS_NUM":
                                    map.put("chassis_number", editText_profileUpdate.getText().toString().trim());
                                    break;
                                case "INSURANCE_DATE":
                                    map.put("insurance_expiry_date", editText_profileUpdate.getText().toString().trim());
                                    break;
                                case "POLLUTION_DATE":
                                    map.put("pollution_expiry_date", editText_profileUpdate.getText().toString().trim());
                                    break;

                            }
                            updateEditedField(map);
                            dialog.dismiss();
                        }
                    } else if (type.equals("BRAND_MODEL_UPDATE")) {
                        // Sends the brand and model last read from storage, not the text in the
                        // autocomplete fields.
                        map.put("vehicle_brand", selectedBrand);
                        map.put("vehicle_model", selectedModel);
                        updateEditedField(map);
                        dialog.dismiss();
                    }
                }


            }
        });
        dialog.findViewById(R.id.btn_updateProfileCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Names the file for the current imageType: device 42 with POLLUTION_CERTIFICATE gives
     * POLLUTION_42.jpg, and an unknown type keeps the previous name. The picker then limits the
     * result to about 256 KB and at most 512 by 512 pixels, and returns it to onActivityResult.
     */
    private void openDialog() {

        switch (imageType) {
            case "REGISTRATION_CERTIFICATE":
                imageFileName = "RC_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "POLLUTION_CERTIFICATE":
                imageFileName = "POLLUTION_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "INSURANCE_CERTIFICATE":
                imageFileName = "INSURANCE_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "FITNESS_CERTIFICATE":
                imageFileName = "FITNESS_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "NATIONAL_PERMIT_CERTIFICATE":
                imageFileName = "NATIONAL_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "YEAR_PERMIT_CERTIFICATE":
                imageFileName = "5YEAR_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
            case "TAX_CERTIFICATE":
                imageFileName = "TOKEN_" + mSessionManager.getSelectedDeviceId() + ".jpg";
                break;
        }


        ImagePicker.with(VehicleInfoActivity.this)
                .compress(256)
                .maxResultSize(512, 512)
                .start();
    }

    /**
     * Closes the soft keyboard for the window that holds the given view; a missing input service
     * is ignored.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the vehicle list and finishes this screen, so back navigation from the list does not
     * return here.
     */
    private void moveToPreviousActivity() {
        Intent intent = new Intent(VehicleInfoActivity.this, VehicleListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Handles TASK_STATUS local broadcasts while the screen is started. TASK_FAILED shows an error
     * toast. Otherwise a success status shows the message and records odometerReading as
     * prevOdometer in the stored device's attributes JSON, and any other status only shows the
     * message. matches tests a regular expression, but these literals have no special characters,
     * so it works as an exact comparison.
     */
    private BroadcastReceiver deviceAddedBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Log.d("MESSAGE", message);
            // The progress dialog is closed for every broadcast, before the message is examined.
            hideProgress();
            if (message.matches("TASK_FAILED")) {
                Toast.makeText(context, getString(R.string.some_error_please_try_again), Toast.LENGTH_SHORT).show();
            } else {
                String status = intent.getStringExtra("status");
                if (status.matches("success")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    // Try-with-resources closes the Realm instance, and the change runs in one
                    // transaction. A JSON error is only logged, and the record is then saved with
                    // its attributes unchanged.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(realm1 -> {
                            DevicesRealm devicesRealm = realm1.where(DevicesRealm.class).equalTo("id", mSessionManager.getSelectedDeviceId()).findFirst();
                            if (devicesRealm != null && devicesRealm.isValid()) {
                                String json = devicesRealm.getAttributes();
                                try {
                                    DevicesNumberResponse numberResponse = new Gson().fromJson(json, DevicesNumberResponse.class);
                                    // A reset to 150 stores "150" here, the kilometre value, not
                                    // the metres sent to the server.
                                    numberResponse.setPrevOdometer(String.valueOf(odometerReading));
                                    devicesRealm.setAttributes(new Gson().toJson(numberResponse));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                realm1.insertOrUpdate(devicesRealm);
                            }
                        });

                    }

                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Fetches the device's extra fields; without network it does nothing. When the task calls
     * back, a pending brand or model edit ends the screen; otherwise the stored fields are shown
     * through updateUi. shouldShowSuccessMessage is true only after a patch, so the first load is
     * silent.
     */
    private void getDeviceExtraInfo(boolean isProgress, boolean shouldShowSuccessMessage) {
        if (mSessionManager.isInternetAvailable()) {
            if (isProgress)
                showProgress();
            // hideProgress checks isShowing, so when isProgress was false and no dialog was shown,
            // the call in the callback has no effect.
            new GetDeviceExtraDataTask(VehicleInfoActivity.this, isProgress, () -> {
                hideProgress();
                if (shouldShowSuccessMessage) {
                    Toast.makeText(VehicleInfoActivity.this, "Device info updated successfully.", Toast.LENGTH_SHORT).show();
                }
                if (brandChange == true) {
                    brandChange = false;
                    moveToPreviousActivity();
                } else {
                    updateUi();
                }
            }).execute();

        }
    }

    /**
     * Patches the given fields on the server for infoId with the session's bearer token. On
     * success it refetches with a success toast, and that refetch also closes the progress; on
     * failure the progress is hidden and a toast is shown.
     */
    private void updateEditedField(HashMap<String, String> hashmap) {
        showProgress();
        RcRequestManager.getInstance().patchDeviceInfo(hashmap, infoId, mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                getDeviceExtraInfo(true, true);
            }

            @Override
            public void onFailure(int code) {
                hideProgress();
                Toast.makeText(VehicleInfoActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenRefresh(String token) {
                // A refresh result containing unauthorized_user logs the user out. Any other value
                // is taken as the new bearer token, and the same patch is sent again with this
                // same callback, so a further refresh repeats the cycle.
                if (token.contains("unauthorized_user")) {
                    CommonMethods.logoutUnauthorizedUser(VehicleInfoActivity.this);
                } else {
                    mSessionManager.saveBearerToken(token);
                    RcRequestManager.getInstance().patchDeviceInfo(hashmap, infoId, mSessionManager.getBearerToken(), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                }
            }
        });
    }

    private void updateTrackerData(int id, String name) {
        ProgressDialog progressDialog = new ProgressDialog(VehicleInfoActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.alert_msg_data_update_please_wait_));
        progressDialog.show();
        String auth = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());
        DevicesResponse devicesResponse = RealmManager.getInstance().getParticularDeviceResponse(id);
        devicesResponse.setName(name);
        devicesResponse.setLastIgnitionTime(null);
    }

    /**
     * Uploads the file to the uploads folder under imageFileName. On success, the returned URL is
     * stored on the server under the field for the current imageType through updateEditedField,
     * whose refetch closes the progress.
     */
    private void uploadFile(Uri filePath) {
        showProgress();
        FirebaseFileUploader.uploadImage(VehicleInfoActivity.this, "uploads/", imageFileName, filePath, new FirebaseFileUploadDelegate() {
            @Override
            public void onSuccess(String url) {
                HashMap<String, String> map = new HashMap<>();
                String key = "key";

                switch (imageType) {

                    case "REGISTRATION_CERTIFICATE":
                        key = "registration_certificate_url";
                        break;
                    case "POLLUTION_CERTIFICATE":
                        key = "pollution_certificate_upload";
                        break;
                    case "INSURANCE_CERTIFICATE":
                        key = "insurance_upload";
                        break;
                    case "FITNESS_CERTIFICATE":
                        key = "fitness_upload_url";
                        break;
                    case "NATIONAL_PERMIT_CERTIFICATE":
                        key = "national_permit_upload";
                        break;
                    case "YEAR_PERMIT_CERTIFICATE":
                        key = "five_year_permit_upload";
                        break;
                    case "TAX_CERTIFICATE":
                        key = "token_tax_upload";
                        break;
                }

                //Save Url To Database
                if (!key.equals("key")) {
                    map.put(key, url);
                    updateEditedField(map);
                } else {
                    hideProgress();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                Toast.makeText(VehicleInfoActivity.this, getString(R.string.unable_to_upload_please_try_again), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Asks the tracking server, with basic credentials from the session, for the drivers of the
     * selected device and shows the first one. Only a 200 with status success fills the views;
     * other codes leave them unchanged, and a network failure sets both to NA.
     */
    private void getDriverDetails() {
        RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword()).getDriverDetails(mSessionManager.getSelectedDeviceId()).enqueue(new Callback<ResponseModel<List<DriverDetails>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<DriverDetails>>> call, Response<ResponseModel<List<DriverDetails>>> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("success")) {

                        List<DriverDetails> driverList = response.body().getData();
                        // An empty or missing list leaves the driver views untouched.
                        DriverDetails driverDetails = (driverList != null && !driverList.isEmpty()) ? driverList.get(0) : null;
                        if (driverDetails != null) {
                            if (driverDetails.getName() != null && !driverDetails.getName().isEmpty()) {
                                text_driverName.setText(driverDetails.getName());
                            } else {
                                text_driverName.setText("NA");
                            }
                            if (driverDetails.getUniqueid() != null && !driverDetails.getUniqueid().isEmpty()) {
                                text_driverNumber.setText(driverDetails.getUniqueid());
                                // The number is dialled directly with ACTION_CALL, which needs
                                // CALL_PHONE to be granted. Without it only a toast appears, since
                                // no permission request is made here.
                                text_driverNumber.setOnClickListener(view -> {

                                    String number = "tel:" + driverDetails.getUniqueid();
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
                                    if (ActivityCompat.checkSelfPermission(VehicleInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        Toast.makeText(VehicleInfoActivity.this, "No permission for calling", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        startActivity(callIntent);
                                    }
                                });


                            } else {
                                text_driverNumber.setText("NA");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<DriverDetails>>> call, Throwable t) {
                Log.i("Request status:", "Failure");
                text_driverNumber.setText("NA");
                text_driverName.setText("NA");
            }
        });
    }


    //////////////////// for odometer reset///////////////////////

    private void odometerDialog() {
        // Prefills the edit box with the tracker's total distance in whole kilometres: 123456
        // metres become 123.456, the int cast truncates that to 123, and DecimalFormat prints
        // "123". Back does not close the dialog; only its buttons or a touch outside do.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_odometer);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        AppCompatEditText password = dialog.findViewById(R.id.edt_rest_odometer);
        TextView title = dialog.findViewById(R.id.text_passwordPromptTitle);
        TextView message = dialog.findViewById(R.id.text_passwordPromptMessage);
        // The total distance is treated as metres, matching the distance_m value that
        // odometerReset sends; a tracker has to be stored for the selected device for this call to
        // work.
        double meterss = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceId()).getTotalDistance() / 1000.0;
        int odometer = (int) meterss;
        String formatedOdometer = new DecimalFormat("#.#").format(odometer);
        password.setText(formatedOdometer);
        dialog.findViewById(R.id.text_cancel_odometer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.text_ok_odometer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts, so the progress dialog is what
                // the user sees while waiting.
                dialog.dismiss();
                odometerReset(password.getText().toString().trim());
            }
        });
        dialog.show();
    }

    /**
     * Sends the entered kilometres as metres. An empty box means 0, and "150" becomes 150000.0 for
     * distance_m. Integer.parseInt throws NumberFormatException on anything but a whole number
     * such as 12.5, and this method does not catch it. Values above 2147483 km overflow the int
     * multiplication.
     */
    private void odometerReset(String value) {
        showProgress();
        int odometerMeter;
        if (value.isEmpty()) {
            odometerMeter = 0;
        } else {
            odometerMeter = Integer.parseInt(value);
        }

        // Kept in the field so the TASK_STATUS receiver can store the kilometre value when the
        // reset succeeds.
        odometerReading = odometerMeter;
        int updatedOdometer = odometerMeter * 1000;

        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", mSessionManager.getSelectedDeviceId());
        map.put("distance_m", Double.valueOf(updatedOdometer));

        // This call uses its own Retrofit instance with the auth base path and the session's
        // bearer token, not RetrofitGenerator.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.fleet-service.example/api/v1/auth/").addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<NewTaskIdPojo> call = requestInterface.resetOdometer(mSessionManager.getBearerToken(), map);
        call.enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                // Only 201 counts as accepted. A task id starts TaskStatusService to follow it,
                // with a success toast; with no id the progress is closed and no toast appears.
                if (response.code() == 201) {
                    hideProgress();
                    if (response.body().getTask_id() == null || response.body().getTask_id().isEmpty()) {
                        hideProgress();
                    } else {
                        Intent intent = new Intent(VehicleInfoActivity.this, TaskStatusService.class);
                        intent.putExtra("task_id", response.body().getTask_id());
                        startService(intent);
                        Toast.makeText(VehicleInfoActivity.this, "Reset Successful", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideProgress();
                    Toast.makeText(VehicleInfoActivity.this, getResources().getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                hideProgress();
                Toast.makeText(VehicleInfoActivity.this, getResources().getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the shared progress only when it is not already visible and the activity is not
     * destroyed, so overlapping requests do not stack dialogs.
     */
    private void showProgress() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing() && !this.isDestroyed())
                progressDialog.show();
        }
    }

    /**
     * Closes the shared progress under the same checks. A single call closes it even when several
     * requests showed it.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !this.isDestroyed())
                progressDialog.dismiss();
        }
    }


}
