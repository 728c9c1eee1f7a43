/*
 * Collects a new tracker's fitter name, vehicle name, mobile number, IMEI and vehicle category,
 * then checks the IMEI with the server before opening ActivateTrackerActivity. Scanned values
 * arrive through onActivityResult, and the category is picked in a searchable dialog that maps
 * each label to the code passed onward. submit validates the fields and calls checkDeviceRequest,
 * which runs "check_imei" and, after a 200, "inuse_imei"; the fields are passed on only when both
 * return 200. While the activity is started, connectivity events update SessionManager.
 */
package app.vnp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.SearchableStringAdapter;
import app.vnp.eventBus.InternetStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchSelectedDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerInfoActivity extends AppCompatActivity {

    @BindView(R.id.edt_trackerVehicleName)
    EditText edt_vehicleName;
    @BindView(R.id.edt_trackerMobileNumber)
    EditText edt_trackerMobileNumber;
    @BindView(R.id.edt_trackerImeiNumber)
    EditText edt_imeiNumber;
    @BindView(R.id.edt_trackerFitterName)
    EditText edt_fitterName;
    @BindView(R.id.img_barcodeScanner)
    AppCompatImageView img_barcodeScanner;
    @BindView(R.id.layout_addDeviceMobile)
    LinearLayout layout_addDeviceMobile;
    @BindView(R.id.layout_addDeviceInstaller)
    LinearLayout layout_addDeviceInstaller;
    @BindView(R.id.text_addDeviceMobileLabel)
    TextView text_addDeviceMobileLabel;
    @BindView(R.id.text_addDeviceInstallerLabel)
    TextView text_addDeviceInstallerLabel;
    @BindView(R.id.text_selectedDeviceCategory)
    TextView selectedCategory;
    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;
    /**
     * Display labels for the category dialog, in list order. onItemSelected maps each one to a
     * lowercase code.
     */
    private ArrayList<String> spinnerArray;
    /**
     * vehicleCategory starts as "car" to match the "Car" label set in onCreate, so submitting
     * without opening the dialog sends "car".
     */
    String fitterName, imeiNumber, vehicleName, trackerMobileNumber, vehicleCategory = "car";
    private NetworkReceiver networkReceiver;
    boolean check = true;

    @OnClick(R.id.img_barcodeScanner)
    void onClickScanner() {
        Intent intent = new Intent(TrackerInfoActivity.this, ScannerActivity.class);
        // onActivityResult matches request code 10047 to put the scanned value into the IMEI
        // field.
        startActivityForResult(intent, 10047);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when its result code is 100046. Request 10047 fills the IMEI field
        // and 10048 fills the mobile number field, both from the "scannedImei" extra. Any other
        // combination leaves the fields and stored values unchanged.
        if (requestCode == 10047) {
            if (resultCode == 100046) {
                imeiNumber = data.getStringExtra("scannedImei");
                edt_imeiNumber.setText(imeiNumber);
            }
        } else if (requestCode == 10048) {
            if (resultCode == 100046) {
                trackerMobileNumber = data.getStringExtra("scannedImei");
                edt_trackerMobileNumber.setText(trackerMobileNumber);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_tracker_info);
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);
        spinnerArray = new ArrayList<>();
        spinnerArray.add("Car");
        spinnerArray.add("Truck");
        spinnerArray.add("Bike");
        spinnerArray.add("Personal");
        spinnerArray.add("Bus");
        spinnerArray.add("Train");
        spinnerArray.add("E-Rickshaw");
        spinnerArray.add("Ambulance");
        spinnerArray.add("Tanker");
        spinnerArray.add("Tractor");
        spinnerArray.add("Crane");
        selectedCategory.setText("Car");
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so it cannot be dismissed while the device checks run. It is created
        // once here and reused by showProgress and hideProgress.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking device, Please wait...");
    }

    @Override
    public void onBackPressed() {
        // Back opens the vehicle list instead of the default behaviour. super is not called, so
        // this activity is not finished here.
        Intent intent = new Intent(TrackerInfoActivity.this, VehicleListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    /**
     * The category field and the selected-category label both open the same dialog.
     */
    @OnClick(R.id.edt_deviceCategory)
    void onClickDeviceCategory() {
        showSearchVehcleDialog();
    }

    @OnClick(R.id.text_selectedDeviceCategory)
    void onClickDeviceCategoryText() {
        showSearchVehcleDialog();
    }

    @OnClick(R.id.btn_deviceSubmit)
    void submit() {

        // Checks run in this order on trimmed text and stop at the first failure, showing a single
        // toast.
        if (edt_fitterName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_non_empty_fitter_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (edt_vehicleName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_non_empty_vehicle_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (edt_trackerMobileNumber.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_non_empty_mobile_number), Toast.LENGTH_SHORT).show();
            return;
        }

        // Accepts 9 to 13 characters inclusive. For example, "12345678" (8) is rejected and
        // "1234567890123" (13) passes.
        if ((edt_trackerMobileNumber.getText().toString().trim().length() < 9) || (edt_trackerMobileNumber.getText().toString().trim().length() > 13)) {
            Toast.makeText(this, getString(R.string.toast_invalid_mobile_number), Toast.LENGTH_SHORT).show();
            return;
        }

        if (edt_imeiNumber.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_non_empty_imei_number), Toast.LENGTH_SHORT).show();
            return;
        }

        // Any IMEI of 6 or more characters passes this check.
        if ((edt_imeiNumber.getText().toString().trim().length() < 6)) {
            Toast.makeText(this, getString(R.string.toast_invalid_imei_number), Toast.LENGTH_SHORT).show();
            return;
        }

        // Values are stored only after every check passes, because the request and the later
        // intent read these members rather than the views.
        fitterName = edt_fitterName.getText().toString().trim();
        vehicleName = edt_vehicleName.getText().toString().trim();
        trackerMobileNumber = edt_trackerMobileNumber.getText().toString().trim();
        imeiNumber = edt_imeiNumber.getText().toString().trim();
        checkDeviceRequest("check_imei");
    }


    private void checkDeviceRequest(final String action) {
        // On the second call of the chain the dialog is already showing, so showProgress leaves it
        // alone and one dialog covers both requests.
        showProgress();

        // LinkedHashMap keeps the body keys in insertion order, imei then operation.
        LinkedHashMap<String, String> requestBody = new LinkedHashMap<>();
        requestBody.put("imei", imeiNumber);
        requestBody.put("operation", action);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);

        // A new client and Retrofit instance are built on every call, with 15-second connect and
        // read timeouts and basic logging.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // The JWT from SessionManager is sent with the request. Retrofit delivers the callback on
        // the main thread, so it can touch views and start activities.
        Call<ResponseBody> request = requestInterface.deviceStockRequest(mSessionManager.getJwToken(), requestBody);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // gives the same not-available toast as a network failure.
                if (response.code() == 200) {
                    // A passed "check_imei" is followed by the "inuse_imei" check before moving on
                    if (action.equals("check_imei")) {
                        checkDeviceRequest("inuse_imei");
                    } else {
                        // The dialog is hidden only at the end of the chain or on failure, never
                        // between the two checks.
                        hideProgress();
                        Intent intent = new Intent(TrackerInfoActivity.this, ActivateTrackerActivity.class);
                        intent.putExtra("name", vehicleName);
                        intent.putExtra("imei", imeiNumber);
                        intent.putExtra("phone", trackerMobileNumber);
                        intent.putExtra("fitterName", fitterName);
                        // category carries the lowercase code from onItemSelected, not the label
                        // shown.
                        intent.putExtra("category", vehicleCategory);
                        startActivity(intent);
                    }
                } else {
                    hideProgress();
                    Toast.makeText(TrackerInfoActivity.this, getString(R.string.device_not_available_please_contact_admin), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                Toast.makeText(TrackerInfoActivity.this, getString(R.string.device_not_available_please_contact_admin), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSearchVehcleDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, because the platform rejects it
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_searchable_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final RecyclerView recyclerView = dialog.findViewById(R.id.list_searchDialog);
        final EditText edt_searchIndex = dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        edt_searchIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit rebuilds the adapter from the lowercased text, so the list follows the
                // current query.
                updateVehicleListAdapter(TrackerInfoActivity.this, recyclerView, s.toString().toLowerCase(), spinnerArray, dialog);

            }
        });


        // The empty query shows every category when the dialog first opens.
        updateVehicleListAdapter(this, recyclerView, "", spinnerArray, dialog);
        dialog.show();
    }

    /**
     * Keeps the items whose lowercase form contains the trimmed, lowercased query; for example,
     * "tr" keeps Truck, Train and Tractor. A blank or whitespace-only query uses the passed list
     * itself rather than a filtered copy.
     */
    private void updateVehicleListAdapter(Context context, RecyclerView recyclerView, String searchIndex, ArrayList<String> stringList, final Dialog dialog) {
        ArrayList<String> updatedList = new ArrayList<>();
        if (!searchIndex.trim().equals("")) {
            for (String item : stringList) {
                if (item.toLowerCase().contains(searchIndex.trim().toLowerCase())) {
                    updatedList.add(item);
                }
            }
        } else {
            updatedList = stringList;
        }

        recyclerView.setAdapter(new SearchableStringAdapter(context, updatedList, new SearchSelectedDelegate() {
            @Override
            public void onItemSelected(String item) {
                // Maps the label to the code sent to ActivateTrackerActivity. Most codes are the
                // lowercased label, but Train gives "subway", Crane gives "steam" and E-Rickshaw
                // gives "erickshaw". Any other label falls back to "car".
                switch (item) {
                    case "Car":
                        vehicleCategory = "car";
                        break;
                    case "Truck":
                        vehicleCategory = "truck";
                        break;
                    case "Bike":
                        vehicleCategory = "bike";
                        break;
                    case "Bus":
                        vehicleCategory = "bus";
                        break;
                    case "Personal":
                        vehicleCategory = "personal";
                        break;
                    case "Train":
                        vehicleCategory = "subway";
                        break;
                    case "E-Rickshaw":
                        vehicleCategory = "erickshaw";
                        break;
                    case "Ambulance":
                        vehicleCategory = "ambulance";
                        break;
                    case "Tanker":
                        vehicleCategory = "tanker";
                        break;
                    case "Tractor":
                        vehicleCategory = "tractor";
                        break;
                    case "Crane":
                        vehicleCategory = "steam";
                        break;
                    default:
                        vehicleCategory = "car";
                        break;
                }

                // The label is shown while vehicleCategory holds the code, and the dialog closes
                // on every selection.
                selectedCategory.setText(item);
                dialog.dismiss();
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These registrations pair with the unregistrations in onStop, so events and connectivity
        // broadcasts arrive only while the activity is started. A fresh receiver is created on
        // each start.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus status) {
        // Runs on the main thread and only records the status in SessionManager.
        mSessionManager.setInternetAvailable(status.getStatus());
    }

    private void showProgress() {
        // The isDestroyed check avoids showing a dialog on a destroyed activity's window, which
        // the platform rejects, for example when a response arrives after the screen is gone.
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // Same guard as showProgress, so a late response after destruction does not try to dismiss
        // the dialog.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }
}
