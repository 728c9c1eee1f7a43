/*
 * Keeps the chosen count and the per-credit rate in fields, and computes every amount shown or
 * sent from them as rate times count. The Razorpay order id, payment id and signature are carried
 * in fields from one asynchronous callback to the next, so the steps must run in order: order
 * request, checkout, success callback, verification, credit refresh. The Complete payment button
 * is disabled when an order is requested. It is turned back on by the verification reply and by
 * every failure branch except the 401 logout, so a second order cannot be started from it while
 * one is running. All requests share one progress dialog.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.databinding.DialogEditCreditCountBinding;
import app.vnp.databinding.NewActivityCallCreditsBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.RetrofitJWTMainClient;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NewUserConfigPojo;
import app.vnp.models2.RazorPay;
import app.vnp.models2.UserPaymentData;
import app.vnp.retrofit.ResponseModel;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Buys call credits. The price of one credit is the paymentRates row of the session's call-credit
 * key (rate plus tax). The purchase runs like a subscription renewal: payment_orders gives a
 * Razorpay order, Razorpay Checkout takes the payment, and only its success callback leads to
 * verify_razor_payment; the credits shown are the server's calls_count read back afterwards.
 */
public class CallCreditsActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    /**
     * Base URL for the order and verification calls; Retrofit requires a base URL that ends in a
     * slash, as this one does.
     */
    private static final String PAYMENTS_URL = "https://api.payments.example/api/v1/auth/";

    private NewActivityCallCreditsBinding binding;
    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;
    /**
     * Starts at 1 and never drops below it, because every change goes through setCreditCount,
     * which clamps with Math.max.
     */
    private int creditCount = 1;
    /**
     * Price of one credit as read from Realm; a value of 0 or below blocks payment in the click
     * handler.
     */
    private double singleCreditAmount;
    /**
     * Order id from the order request, later replaced by the order id Razorpay reports on success;
     * the three ids are sent together to verification.
     */
    private String paymentOrderId = "";
    private String paymentId = "";
    private String paymentSignature = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityCallCreditsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Prepares Razorpay Checkout before the user reaches the payment step.
        Checkout.preload(getApplicationContext());
        mSessionManager = SessionManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it while a request is in flight; only
        // hideProgress dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait));

        binding.imgGoBackCallCredits.setOnClickListener(v -> finish());
        // Minus at a count of 1 has no effect, because setCreditCount clamps the 0 back to 1.
        binding.imgPlusCredits.setOnClickListener(v -> setCreditCount(creditCount + 1));
        binding.imgMinusCredits.setOnClickListener(v -> setCreditCount(creditCount - 1));
        binding.textCreditCount.setOnClickListener(v -> showEditCountDialog());
        binding.textCompletePayment.setOnClickListener(v -> {
            // Checks run in this order: a rate of zero or below, then connectivity; only when both
            // pass is the button disabled and the order requested.
            if (singleCreditAmount <= 0) {
                showToast(getString(R.string.toast_unable_to_start_payment_process));
            } else if (!mSessionManager.isInternetAvailable()) {
                showToast(getString(R.string.toast_please_check_internet_conn));
            } else {
                binding.textCompletePayment.setEnabled(false);
                requestPaymentOrderId();
            }
        });

        // Shows the cached credit count and the rate Realm already holds at once; the payment
        // details request may then replace the rate.
        showAvailableCredits();
        updateRate();
        if (mSessionManager.isInternetAvailable()) {
            // Without a connection the screen keeps whatever rate Realm already holds.
            getUserPaymentDetails();
        }
    }

    private void showAvailableCredits() {
        // Reads the credit count stored in the session and appends the "left" string to it.
        binding.textAvailableCredits.setText(mSessionManager.getCallCredits() + getString(R.string.left));
    }

    private void updateRate() {
        // Looks up the rate under the session's call-credit key, then reapplies the current count
        // so the amount text follows the new rate.
        singleCreditAmount = RealmManager.getInstance().getSingleVehicleRateByType(mSessionManager.getCallCreditKey());
        setCreditCount(creditCount);
    }

    private void setCreditCount(int count) {
        // Typing 0 or -5 in the dialog shows 1.
        creditCount = Math.max(1, count);
        binding.textCreditCount.setText(String.valueOf(creditCount));
        // With a rate of 118.0 and 3 credits this shows ₹ 354.00; Locale.ENGLISH keeps the dot as
        // the decimal separator whatever the device locale.
        binding.textAmountForCredits.setText(String.format(Locale.ENGLISH, "\u20B9 %.2f", totalAmount()));
    }

    private double totalAmount() {
        // No rounding here; rounding up to paise happens only when the amount is sent to the order
        // request and to Checkout.
        return singleCreditAmount * creditCount;
    }

    private void showEditCountDialog() {
        DialogEditCreditCountBinding dialogBinding = DialogEditCreditCountBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).setCancelable(true).create();
        dialogBinding.edtAmountForCredits.setText(String.valueOf(creditCount));
        dialogBinding.btnSubmitAmountForCredits.setOnClickListener(v -> {
            // parseInt throws on empty text, on non-digits and on numbers beyond int range; each
            // case shows the empty-field toast and leaves the dialog open.
            try {
                setCreditCount(Integer.parseInt(String.valueOf(dialogBinding.edtAmountForCredits.getText()).trim()));
                dialog.dismiss();
            } catch (NumberFormatException e) {
                showToast(getString(R.string.toast_field_cannot_be_empty));
            }
        });
        dialog.show();
    }

    /**
     * Fetches the user's payment rates with the bearer token, saves them to Realm and re-reads the
     * rate. On any other status or on a failure the old rate stays and only the dialog is closed.
     */
    private void getUserPaymentDetails() {
        showProgress();
        RetrofitJWTMainClient.getInstance().getExploreService().getUserPaymentDetails(mSessionManager.getBearerToken())
                .enqueue(new Callback<ResponseModel<List<UserPaymentData>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<List<UserPaymentData>>> call, Response<ResponseModel<List<UserPaymentData>>> response) {
                        hideProgress();
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                            RealmManager.getInstance().saveUserPaymentDetails(response.body().getData());
                            updateRate();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<List<UserPaymentData>>> call, Throwable t) {
                        hideProgress();
                    }
                });
    }

    /**
     * Builds a new Retrofit service on each call, with 45-second read and connect timeouts,
     * against PAYMENTS_URL. The bearer token is passed with each request, not added by the client.
     */
    private RequestInterface paymentsService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(PAYMENTS_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(client)
                .build()
                .create(RequestInterface.class);
    }

    /**
     * Asks the payments server for an order matching the current count and amount. For 3 credits
     * at 118.0 the amount is Math.ceil(35400.0) = 35400.0, a double, sent with the count 3 and the
     * type CALL_CREDITS.
     */
    private void requestPaymentOrderId() {
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // Amount in paise, rounded up like the subscription order.
        params.put("amount", Math.ceil(totalAmount() * 100));
        params.put("credits", creditCount);
        params.put("type", "CALL_CREDITS");
        params.put("app_name", getString(R.string.app_name));
        paymentsService().paymentOrder(mSessionManager.getBearerToken(), params).enqueue(new Callback<ResponseModel<RazorPay>>() {
            @Override
            public void onResponse(Call<ResponseModel<RazorPay>> call, Response<ResponseModel<RazorPay>> response) {
                hideProgress();
                // Only a 200 with a data object starts Checkout; 401 logs the user out, and every
                // other status re-enables the button with a toast.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    paymentOrderId = response.body().getData().getRazor_pay_order();
                    makePaymentViaRazorPay();
                } else if (response.code() == 401) {
                    CommonMethods.logoutFunction(CallCreditsActivity.this);
                } else {
                    binding.textCompletePayment.setEnabled(true);
                    showToast(getString(R.string.toast_unable_to_start_payment_process));
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<RazorPay>> call, Throwable t) {
                hideProgress();
                binding.textCompletePayment.setEnabled(true);
                showToast(getString(R.string.toast_unable_to_start_payment_process));
            }
        });
    }

    private void makePaymentViaRazorPay() {
        // The options are built inside the try, so a JSONException or an exception from open lands
        // in the catch, which re-enables the button.
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Call credits");
            options.put("order_id", paymentOrderId);
            options.put("currency", "INR");
            // Uses the same formula and rounding as the order request.
            options.put("amount", Math.ceil(totalAmount() * 100));
            JSONObject prefill = new JSONObject();
            prefill.put("email", mSessionManager.getEmail());
            prefill.put("name", mSessionManager.getName());
            options.put("prefill", prefill);
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e("TAG", "Error in starting Razorpay Checkout", e);
            binding.textCompletePayment.setEnabled(true);
            showToast(getString(R.string.some_error_in_open_payment_gateway));
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        // Both outcomes clear Checkout's user data before anything else.
        Checkout.clearUserData(this);
        // All three ids come from paymentData, including the order id, which replaces the one from
        // the order request.
        paymentId = paymentData.getPaymentId();
        paymentOrderId = paymentData.getOrderId();
        paymentSignature = paymentData.getSignature();
        verifyPayment();
    }

    @Override
    public void onPaymentError(int code, String message, PaymentData paymentData) {
        // A failed checkout re-enables the button; a retry then requests a new order.
        Checkout.clearUserData(this);
        binding.textCompletePayment.setEnabled(true);
        showToast(getString(R.string.payment_failed));
    }

    /**
     * Sends the order id, payment id and signature as strings. A 200 or 201 counts as verified and
     * moves on to reading the credits, leaving the progress dialog up for that call.
     */
    private void verifyPayment() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("razorpay_order_id", paymentOrderId);
        params.put("razorpay_payment_id", paymentId);
        params.put("razorpay_signature", paymentSignature);
        paymentsService().verifyCallCreditPayment(mSessionManager.getBearerToken(), params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Re-enabled on every reply, successful or not.
                binding.textCompletePayment.setEnabled(true);
                if (response.code() == 200 || response.code() == 201) {
                    refreshCallCredits();
                } else {
                    hideProgress();
                    showToast(getString(R.string.payment_failed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                binding.textCompletePayment.setEnabled(true);
                showToast(getString(R.string.payment_failed));
            }
        });
    }

    /**
     * Reads the credits back from user_config, as the login does.
     */
    private void refreshCallCredits() {
        RetrofitJWTMainClient.getInstance().getExploreService().userConfig(mSessionManager.getBearerToken(), mSessionManager.getUserId())
                .enqueue(new Callback<ResponseModel<List<NewUserConfigPojo>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<List<NewUserConfigPojo>>> call, Response<ResponseModel<List<NewUserConfigPojo>>> response) {
                        hideProgress();
                        // Needs a non-empty list; only the first entry's calls_count is used,
                        // stored as a string. Otherwise the stored credits stay as they were and
                        // no message is shown.
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null
                                && !response.body().getData().isEmpty()) {
                            mSessionManager.saveCallCredits(String.valueOf(response.body().getData().get(0).getCalls_count()));
                            showAvailableCredits();
                            showToast(getString(R.string.successfully_updated));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<List<NewUserConfigPojo>>> call, Throwable t) {
                        hideProgress();
                    }
                });
    }

    /**
     * Callbacks can arrive after the activity is destroyed, so toasts and the dialog are touched
     * only while it is alive.
     */
    private void showToast(String message) {
        if (!isDestroyed()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        // The isShowing check keeps overlapping requests from showing it twice; because the dialog
        // is shared, the first reply to arrive closes it.
        if (!isDestroyed() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (!isDestroyed() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
