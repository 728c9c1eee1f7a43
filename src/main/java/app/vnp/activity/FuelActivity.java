/*
 * Records a fuel fill for one vehicle and shows the fills already stored for it. onCreate reads
 * the intent extras, builds the Retrofit client and wires the form. The toggles, the payment popup
 * and the image picker result set fuelType, paymentType and billUri, which are read again only at
 * submit. Submit validates the form, uploads the bill photo first when one was picked, then posts
 * the fill; on success it stores the server's copy in Realm and closes. The last-fill panel comes
 * from Realm at once and is drawn again after the server list is saved.
 */
package app.vnp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.vnp.R;
import app.vnp.adapters.FuelHistoryAdapter;
import app.vnp.databinding.ActivitySFuelBinding;
import app.vnp.databinding.FragmentSFuelHistoryBinding;
import app.vnp.databinding.FuelPaymentPopupBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FirebaseFileUploadDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.FirebaseFileUploader;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.FuelDetailsResponsePojo;
import app.vnp.models2.FuelPojo;
import app.vnp.retrofit.ResponseModel;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
 * Fuel of one vehicle (extras "deviceId" and "totalDistance", the odometer in metres): adds a fill
 * with price per litre, total amount, mileage, fuel type, payment method and an optional bill
 * photo (device_fuel), shows the last fill and the fill history. Distances in fuel entries are
 * kept in km, as the bottom sheets' fuel estimate expects.
 */
public class FuelActivity extends AppCompatActivity {

    private ActivitySFuelBinding binding;
    private SessionManager mSessionManager;
    private RequestInterface requestInterface;
    private ProgressDialog progressDialog;
    /**
     * 0 when the intent carries no "deviceId" extra; it is sent as is with the fill and used for
     * every Realm lookup here.
     */
    private int deviceId;
    /**
     * Odometer in metres; saveFuel divides it by 1000 before sending.
     */
    private double totalDistance;
    /**
     * Only ever "petrol" or "diesel", kept in step with the two toggles by selectFuelType; it also
     * filters the history dialog.
     */
    private String fuelType = "petrol";
    /**
     * Empty until a popup option is tapped; submit refuses to send while it is empty.
     */
    private String paymentType = "";
    /**
     * Null means no bill, and saveFuel then gets an empty file path. A later pick replaces an
     * earlier one.
     */
    private Uri billUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySFuelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSessionManager = SessionManager.getInstance(this);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        totalDistance = getIntent().getDoubleExtra("totalDistance", 0);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // Each screen builds its own client with 45 second timeouts; BASIC logging writes request
        // and response lines, not bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        requestInterface = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestInterface.class);

        // Petrol is the default, matching the initial value of fuelType.
        binding.togglePetrol.setChecked(true);
        binding.toggleDiesel.setChecked(false);
        binding.togglePetrol.setOnClickListener(view -> selectFuelType("petrol"));
        binding.toggleDiesel.setOnClickListener(view -> selectFuelType("diesel"));

        // One watcher serves both inputs, so editing either the price or the amount recomputes the
        // litres shown.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showTotalFilled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.edtPricePerLitre.addTextChangedListener(totalWatcher);
        binding.edtTotalAmountFuel.addTextChangedListener(totalWatcher);

        binding.layoutFuelPaymentMethod.setOnClickListener(view -> showPaymentMethods());
        // The picked photo comes back through onActivityResult, which keeps its Uri in billUri.
        binding.layoutAttachFuelBill.setOnClickListener(view -> ImagePicker.with(FuelActivity.this)
                .compress(256)
                .maxResultSize(512, 512)
                .start());
        binding.imgAddFuelSubmit.setOnClickListener(view -> onClickSubmit());
        binding.imgViewFuelHistory.setOnClickListener(view -> showFuelHistory());

        // The local last fill is shown first so the panel is filled offline; getFuelDetails
        // redraws it when the server list arrives.
        showLastFill();
        // Draws the litres once for the initial field contents, before any text change fires the
        // watcher.
        showTotalFilled();
        if (mSessionManager.isInternetAvailable()) {
            getFuelDetails();
        }
    }

    /**
     * Setting both toggles on each tap keeps exactly one checked, even when the already checked
     * toggle is tapped again.
     */
    private void selectFuelType(String type) {
        fuelType = type;
        binding.togglePetrol.setChecked(type.equals("petrol"));
        binding.toggleDiesel.setChecked(type.equals("diesel"));
    }

    /**
     * Litres filled = total amount / price per litre; 0 until both are numbers and the price is
     * above 0.
     */
    private double getLitres() {
        // parse turns an empty or malformed field into 0, so this never throws; e.g. price "95.5"
        // and amount "1000" give 1000 / 95.5 ≈ 10.47 litres.
        double price = parse(binding.edtPricePerLitre.getText().toString());
        double amount = parse(binding.edtTotalAmountFuel.getText().toString());
        return price > 0 ? amount / price : 0;
    }

    private void showTotalFilled() {
        // "##.##" rounds to at most two decimals with DecimalFormat's default half-even rounding
        // and puts no cap on the integer digits, e.g. 10.4712 → "10.47".
        binding.txtTotalFilled.setText(new DecimalFormat("##.##").format(getLitres()));
    }

    /**
     * Blank or non-numeric text maps to 0, and the callers treat 0 as missing.
     */
    private static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showLastFill() {
        // Realm keeps fills per device and user; getLastFuelEntry decides which entry counts as
        // the last one.
        FuelPojo last = RealmManager.getInstance().getLastFuelEntry(deviceId, mSessionManager.getUserId());
        if (last == null) {
            binding.txtLastFilledDate.setText(getString(R.string.n_a));
            binding.txtLastFilledFuel.setText(getString(R.string.n_a));
            binding.txtLastFilledPrice.setText(getString(R.string.n_a));
            return;
        }
        binding.txtLastFilledDate.setText(last.getLastFillDate());
        binding.txtLastFilledFuel.setText(last.getLastFuelFilled());
        binding.txtLastFilledPrice.setText(last.getPricePerLitre());
        // The stored mileage is copied only into an empty field, so a redraw after getFuelDetails
        // never overwrites what the user has typed.
        if (last.getMileage() != null && binding.edtVehicleMileage.getText().toString().isEmpty()) {
            binding.edtVehicleMileage.setText(last.getMileage());
        }
    }

    private void showPaymentMethods() {
        Dialog dialog = new Dialog(this);
        FuelPaymentPopupBinding popup = FuelPaymentPopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popup.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // The option's displayed text becomes paymentType, so the label the user sees is what is
        // sent to the server.
        for (TextView option : new TextView[]{popup.cash, popup.creditCard, popup.debitCard, popup.onlineWallet}) {
            option.setOnClickListener(view -> {
                paymentType = option.getText().toString();
                binding.textFuelPaymentMethodLabel.setText(paymentType);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel, or a result without a Uri leaves an earlier bill
        // choice in place.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            billUri = data.getData();
            Toast.makeText(this, getString(R.string.image_capture_success), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickSubmit() {
        double price = parse(binding.edtPricePerLitre.getText().toString());
        double amount = parse(binding.edtTotalAmountFuel.getText().toString());
        // Price and amount must both be positive and a payment method must be chosen; mileage and
        // the bill are optional.
        if (price <= 0 || amount <= 0 || paymentType.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_check_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mSessionManager.isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up across the upload and the save request; the upload failure path and
        // saveFuel's callbacks hide it.
        showProgress();
        // The bill goes to storage first; its URL is saved with the fill.
        if (billUri != null) {
            // The name joins the device id and the current time in milliseconds, so two uploads
            // for the same vehicle get different names.
            FirebaseFileUploader.uploadImage(this, "uploads/", "FUEL_" + deviceId + "_" + System.currentTimeMillis() + ".jpg", billUri, new FirebaseFileUploadDelegate() {
                @Override
                public void onSuccess(String url) {
                    saveFuel(url);
                }

                @Override
                public void onFailure(String message) {
                    // Nothing is saved when the upload fails; the form keeps its values for
                    // another try.
                    hideProgress();
                    Toast.makeText(FuelActivity.this, getString(R.string.unable_to_upload_please_try_again), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            saveFuel("");
        }
    }

    private void saveFuel(String filePath) {
        // One timestamp feeds both "timestamp" and "lastFillDate", so they describe the same
        // moment.
        long now = System.currentTimeMillis();
        // "0.##" keeps at least one integer digit and at most two decimals, e.g. 12.3456 litres →
        // "12.35"; the same string goes into fuelFilled and lastFuelFilled.
        String litres = new DecimalFormat("0.##").format(getLitres());
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("timestamp", now);
        // Metres to km, e.g. 123456 → "123.456".
        map.put("totalDistance", String.valueOf(totalDistance / 1000));
        map.put("mileage", binding.edtVehicleMileage.getText().toString().trim());
        map.put("fuelFilled", litres);
        map.put("lastFuelFilled", litres);
        map.put("pricePerLitre", binding.edtPricePerLitre.getText().toString().trim());
        map.put("lastFilled", binding.edtTotalAmountFuel.getText().toString().trim());
        map.put("fuelType", fuelType);
        // SimpleDateFormat.format accepts the Long as milliseconds since the epoch; the date is
        // taken in the device's time zone.
        map.put("lastFillDate", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
        map.put("paymentType", paymentType);
        map.put("filePath", filePath);

        requestInterface.saveDeviceFuelRequest(mSessionManager.getBearerToken(), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideProgress();
                // Both 200 and 201 count as saved. The body is read once as a string and parsed
                // into the saved fill for Realm.
                if ((response.code() == 200 || response.code() == 201) && response.body() != null) {
                    try {
                        ResponseModel<FuelDetailsResponsePojo> saved = new Gson().fromJson(response.body().string(),
                                new TypeToken<ResponseModel<FuelDetailsResponsePojo>>() {
                                }.getType());
                        RealmManager.getInstance().addFuel(new FuelPojo(saved.getData(), mSessionManager.getUserId()));
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(FuelActivity.this, getString(R.string.successfully_added), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.code() == 401) {
                    // 401 hands over to CommonMethods.logoutUnauthorizedUser; any other code
                    // leaves the form as it is for another try.
                    CommonMethods.logoutUnauthorizedUser(FuelActivity.this);
                } else {
                    Toast.makeText(FuelActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(FuelActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the stored fills from the server, as the login does.
     */
    private void getFuelDetails() {
        // Runs once per onCreate and only when online; a failed call leaves the locally stored
        // data in place without notice.
        requestInterface.getFuelDetails(mSessionManager.getBearerToken()).enqueue(new Callback<ResponseModel<List<FuelDetailsResponsePojo>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel<List<FuelDetailsResponsePojo>>> call, @NonNull Response<ResponseModel<List<FuelDetailsResponsePojo>>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    RealmManager.getInstance().saveFuelDetailsFromServer(response.body().getData(), mSessionManager.getUserId());
                    // The callback may arrive after the screen is gone, so the views are touched
                    // only while the activity lives; Realm is updated either way.
                    if (!isDestroyed()) {
                        showLastFill();
                    }
                } else if (response.code() == 401) {
                    CommonMethods.logoutUnauthorizedUser(FuelActivity.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<List<FuelDetailsResponsePojo>>> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * The latest fills (at most five) of the selected fuel type.
     */
    private void showFuelHistory() {
        // Entries keep the order getFuelEntries returns; the type comparison ignores case, so a
        // stored "Diesel" still matches "diesel".
        List<FuelPojo> entries = new ArrayList<>();
        for (FuelPojo fuelPojo : RealmManager.getInstance().getFuelEntries(deviceId, mSessionManager.getUserId())) {
            if (fuelType.equalsIgnoreCase(fuelPojo.getFuelType())) {
                entries.add(fuelPojo);
            }
        }
        if (entries.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(this);
        FragmentSFuelHistoryBinding history = FragmentSFuelHistoryBinding.inflate(getLayoutInflater());
        dialog.setContentView(history.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        history.txtFuelType.setText(fuelType);
        history.recyclerFuelList.setLayoutManager(new LinearLayoutManager(this));
        history.recyclerFuelList.setAdapter(new FuelHistoryAdapter(entries));
        dialog.show();
    }

    private void showProgress() {
        // A network callback may arrive after the activity is destroyed, so both helpers then
        // leave the dialog alone rather than show or dismiss it on a dead window.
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
