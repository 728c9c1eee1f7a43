/*
 * Shows a roadside assistance terms page from a bundled HTML asset and runs a paid purchase for
 * the device whose id arrives in the "deviceId" extra. The agree button asks the server for a
 * payment order id and opens Razorpay Checkout with it; Razorpay then calls onPaymentSuccess or
 * onPaymentError through PaymentResultWithDataListener. On success the order id, payment id and
 * signature are stored in fields and sent to a verification call, which on HTTP 200 records the
 * device as paid in SessionManager. Each request builds its own client with Basic credentials from
 * the session, and one shared progress dialog spans each call.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RoadSideAssistanceBenefitsActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    @BindView(R.id.webview_terms)
    WebView webview_terms;
    private SessionManager sessionManager;
    private ProgressDialog progressDialog;
    /**
     * These fields carry state between calls: paymentOrderId is set from the order request and
     * then overwritten by the value Razorpay returns, and all three are sent by verifyPayment.
     */
    private String paymentOrderId = "";
    private String paymentId = "";
    private String paymentSignature = "";
    /**
     * Device id from the intent extra, 0 when absent; it becomes the key marked paid after
     * verification.
     */
    int deviceId;

    /**
     * Opens RoadSideBenefitsActivity without any payment step.
     */
    @OnClick(R.id.text_I_Agree)
    public void onClickAgree() {
        startActivity(new Intent(this, RoadSideBenefitsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_side_assistance_benefits);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait));
        sessionManager = SessionManager.getInstance(this);
        // A plain WebViewClient keeps page navigation inside this WebView; JavaScript and DOM
        // storage are turned on for the local table.html page.
        webview_terms.setWebViewClient(new WebViewClient());
        webview_terms.getSettings().setJavaScriptEnabled(true);
        webview_terms.getSettings().setDomStorageEnabled(true);
        webview_terms.loadUrl("file:///android_asset/table.html");
        deviceId = getIntent().getIntExtra("deviceId",0);
        // Checkout.preload is called once here, ahead of makePaymentViaRazorPay.
        Checkout.preload(getApplicationContext());
    }

    @OnClick(R.id.btn_agree)
    public void clickAgree() {
        requestPaymentOrderId();
    }

    /**
     * First step of the purchase. On HTTP 200 the body's data is taken as the order id and
     * Checkout is opened at once; any other code or a network failure only shows a toast.
     */
    private void requestPaymentOrderId() {
        showProgress();
        String authToken = Credentials.basic(sessionManager.getUsername(), sessionManager.getPassword());
        HashMap<String, Object> options = new HashMap<>();
        options.put("value", "100");
        // Read and connect timeouts are both 45 seconds; the client and the Retrofit instance are
        // rebuilt on every call.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).build();
        RequestInterface requestInterface = new Retrofit.Builder().
            baseUrl("https://api.tracker.example/api/v1/auth/").
            addConverterFactory(GsonConverterFactory.create()).client(client).build().
            create(RequestInterface.class);
        Call < ResponseModel < String >> call = requestInterface.submitPaymentOrderId(authToken, options);
        call.enqueue(new Callback < ResponseModel < String >> () {
            @Override
            public void onResponse(Call < ResponseModel < String >> call, Response < ResponseModel < String >> response) {
                hideProgress();
                if (response.code() == 200) {
                    paymentOrderId = response.body().getData();
                    makePaymentViaRazorPay();
                    showToast(getString(R.string.server_authorization_compelted));
                } else {
                    showToast(getString(R.string.toast_unable_to_start_payment_process));
                }
            }

            @Override
            public void onFailure(Call < ResponseModel < String >> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.toast_unable_to_start_payment_process));
            }
        });
    }

    /**
     * Builds the Checkout options from paymentOrderId, a fixed currency and amount, and the
     * session's email and name as prefill. Any exception while building or opening is logged and
     * shown as a toast instead of being thrown.
     */
    private void makePaymentViaRazorPay() {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();
            options.put("name", "");
            options.put("description", "RSA Charges");
            options.put("order_id", paymentOrderId);
            options.put("currency", "INR");
            options.put("amount", 1);
            JSONObject preFill = new JSONObject();
            preFill.put("email", sessionManager.getEmail());
            preFill.put("name", sessionManager.getName());
            options.put("prefill", preFill);
            checkout.open(RoadSideAssistanceBenefitsActivity.this, options);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "Error in starting Razorpay Checkout", e);
            showToast(getString(R.string.some_error_in_open_payment_gateway));
        }

    }

    /**
     * Ignores the paymentId parameter, takes the payment id, order id and signature from
     * paymentData, and then starts verification.
     */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        Checkout.clearUserData(this);
        this.paymentId = paymentData.getPaymentId();
        this.paymentOrderId = paymentData.getOrderId();
        this.paymentSignature = paymentData.getSignature();
        verifyPayment();
    }

    /**
     * Only reports failure; the stored order id is kept and nothing is retried.
     */
    @Override
    public void onPaymentError(final int code, final String response, PaymentData paymentData) {
        Checkout.clearUserData(this);
        showToast(getString(R.string.payment_failed));
    }

    /**
     * Final step: sends the three Razorpay values for server verification. On HTTP 200 the device
     * is added to the saved paid list with no toast; otherwise a failure toast is shown.
     */
    private void verifyPayment() {
        showProgress();
        String authToken = Credentials.basic(sessionManager.getUsername(), sessionManager.getPassword());
        HashMap<String, String> options = new HashMap<>();
        options.put("order_id", paymentOrderId);
        options.put("payment_id", paymentId);
        options.put("signature", paymentSignature);
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).build();
        RequestInterface requestInterface = new Retrofit.Builder().
            baseUrl("https://api.tracker.example/api/v1/auth/").
            addConverterFactory(GsonConverterFactory.create()).client(client).build().
            create(RequestInterface.class);
        Call < ResponseBody > call = requestInterface.verifyCallCreditPayment(authToken, options);
        call.enqueue(new Callback < ResponseBody > () {
            @Override
            public void onResponse(Call < ResponseBody > call, Response < ResponseBody > response) {
                if (response.code() == 200) {
                    hideProgress();
                    Gson gson = new Gson();
                    // Example: a saved list holding device 5, with deviceId 7, is written back
                    // holding both 5 and 7 as true; an existing entry for the same id is simply
                    // overwritten.
                    HashMap<Integer, Boolean> deviceID = sessionManager.getRSAPaidList();
                    deviceID.put(deviceId,true);
                    String json = gson.toJson(deviceID);
                    sessionManager.saveRSAPaidList(json);
                } else {
                    hideProgress();
                    showToast(getString(R.string.rsa_purchase_verfication_failed));
                }
            }

            @Override
            public void onFailure(Call < ResponseBody > call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.rsa_purchase_verfication_failed));
            }
        });
    }

    /**
     * These helpers check isDestroyed, so callbacks arriving after the activity is gone do
     * nothing; showProgress also skips a dialog that is already visible.
     */
    private void showToast(String message) {
        if (!isDestroyed()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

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
}
