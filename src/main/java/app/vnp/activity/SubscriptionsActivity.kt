/*
 * Lets the user pick tracked vehicles whose subscriptions are expiring, shows the renewal total,
 * and runs a Razorpay payment for them. onCreate builds one SubscriptionPojo per tracker from
 * Realm, holding its whole days left. Online, it first fetches payment details and device extra
 * data, which then trigger init; offline, it calls init directly, and init loads the stored
 * selection, rates and counts and fills the list. The adapter reports selection changes through
 * itemUpdated, which keeps the id lists, counts and total in step. Payment runs in a fixed order:
 * confirmation, server order id, Checkout, then server verification with the ids and signature
 * Checkout returns.
 */
package app.vnp.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.vnp.ExpiredVehiclesFunctions
import app.vnp.R
import app.vnp.adapters.SubscriptionAdapter
import app.vnp.eventBus.InternetStatus
import app.vnp.helper.CommonMethods
import app.vnp.interfaces.RequestInterface
import app.vnp.interfaces.SubscriptionVehicleDelegate
import app.vnp.interfaces.UpdateExtraFieldUIDelegate
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.models2.RazorPay
import app.vnp.models2.SubscriptionPojo
import app.vnp.models2.TrackerData
import app.vnp.models2.UserPaymentData
import app.vnp.networks.GetDeviceExtraDataTask
import app.vnp.receivers.NetworkReceiver
import app.vnp.retrofit.ResponseModel
import app.vnp.managers.RetrofitJWTMainClient

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Acts as the adapter's selection delegate, the extra-data task's delegate and the Razorpay result
 * listener, so all three report back into this activity's state.
 */
class SubscriptionsActivity : AppCompatActivity(), SubscriptionVehicleDelegate,
    UpdateExtraFieldUIDelegate, PaymentResultWithDataListener {
    @BindView(R.id.edt_searchVehicleSubscription)
    lateinit var mSearchVehicle: EditText

    @BindView(R.id.text_deviceSubscriptionCountLabel)
    lateinit var mSubscriptionCountLabel: TextView

    @BindView(R.id.text_deviceSubscriptionCountLabelTwo)
    lateinit var mSubscriptionCountLabelTwo: TextView

    @BindView(R.id.text_deviceSubscriptionSelectedCount)
    lateinit var mSubscriptionSelectedCount: TextView

    @BindView(R.id.text_deviceSubscriptionTotal)
    lateinit var mSubscriptionTotal: TextView

    @BindView(R.id.list_vehicleSubscription)
    lateinit var mSubscriptionRecycler: RecyclerView

    @BindView(R.id.img_headerDefault)
    lateinit var mHeaderImage: AppCompatImageView

    @BindView(R.id.text_headerDefault)
    lateinit var mHeaderText: TextView

    @BindView(R.id.btn_completeSubscriptionPayment)
    lateinit var mCompletePaymentBtn: Button

    /**
     * Device ids of selected non-AIS vehicles. init replaces it with a fresh list, itemUpdated
     * replaces it with the adapter's list, and it is handed to each new adapter.
     */
    private var mSelectedNormalList: ArrayList<Int>? = null

    /**
     * Device ids of selected vehicles whose protocol contains "ais", kept alongside
     * mSelectedNormalList in the same way.
     */
    private var mSelectedAISList: ArrayList<Int>? = null
    /**
     * All trackers from Realm, including expired ones. It is read once in onCreate and later used
     * to sort stored ids into the two selection lists.
     */
    private var mTrackerList: ArrayList<TrackerData>? = null
    private lateinit var mSessionManager: SessionManager

    private var mProgress: ProgressDialog? = null

    /**
     * Scratch value reused for each tracker in onCreate; it holds whole days until expiry, or 0
     * once expired.
     */
    private var daysLeft: Long = 0
    /**
     * Per-vehicle renewal prices from Realm, set in init; the total is count times price for each
     * kind.
     */
    private var singleNormalVehicleAmount = 0.0
    private var singleAISVehicleAmount = 0.0
    private var totalAmount = 0.0
    /**
     * Counts of selected normal and AIS vehicles; at least one must be non-zero before the summary
     * dialog opens.
     */
    private var mSelectedNormalCount = 0
    private var mSelectedAISCount = 0

    /**
     * Every subscription row built in onCreate. init sorts it in place and filterList only reads
     * it, so filtering never shrinks the full set.
     */
    private var list: ArrayList<SubscriptionPojo>? = null

    private lateinit var mNetworkReceiver: NetworkReceiver
    /**
     * Razorpay order id from the server, followed by the payment id and signature from Checkout;
     * verifyPayment sends all three.
     */
    private var paymentOrderId: String? = ""
    private var paymentId: String? = ""
    private var paymentSignature: String? = ""
    /**
     * Rate type used to look up the normal renewal price and the normal rate details in the
     * summary dialog.
     */
    private val rateType = "RENEW"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_subscriptions)
        ButterKnife.bind(this)

        list = ArrayList<SubscriptionPojo>()
        // Preloads Checkout ahead of makePaymentViaRazorPay.
        Checkout.preload(applicationContext)


        mSessionManager = SessionManager.getInstance(this)

        // Unless the caller says devices are already chosen, the stored selection is cleared so
        // init starts with nothing selected.
        val deviceSelect = intent.getBooleanExtra("isDeviceAlreadySelected", false)
        if (!deviceSelect) {
            mSessionManager.saveSubscriptionVehicleList(ArrayList<Int>())
        }

        mSubscriptionCountLabel.paintFlags = mSubscriptionCountLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Not cancelable, so the user cannot dismiss it while a network call is pending;
        // showProgress and hideProgress guard every use.
        mProgress = ProgressDialog(this)
        mProgress!!.setCancelable(false)
        mProgress!!.setMessage(getString(R.string.progress_please_wait))

        // Builds one row per tracker. A tracker whose extra fields or expiry date cannot be read
        // or parsed is skipped by the empty catch, so one bad record does not stop the screen from
        // loading.
        mTrackerList = RealmManager.getInstance().allDataWithExpiredVehicles
        for (i in mTrackerList!!.indices) {
            try {
                val dateOfExpire = (RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(mTrackerList!![i].deviceid.toString())).subscriptionExpiryDate

                val time = CommonMethods.getUnix(dateOfExpire, "yyyy-MM-dd")
                val currentTime = System.currentTimeMillis()
                if (time > currentTime) {
                    val diff = time - currentTime

                    // toDays truncates, so an expiry 3.5 days ahead gives 3; an expiry now or in
                    // the past gives 0 in the branch below.
                    daysLeft = TimeUnit.MILLISECONDS.toDays(diff)
                } else {
                    daysLeft = 0
                }

                // daysLeft is passed in the slot that is read back as expiryDate, which init sorts
                // by.
                list!!.add(SubscriptionPojo(mTrackerList!![i].name, mTrackerList!![i].deviceid, daysLeft, mTrackerList!![i].protocol, mTrackerList!![i].imei))
            } catch (ignore: Exception) {
            }
        }

        mSubscriptionRecycler.layoutManager = LinearLayoutManager(this)
        mSubscriptionRecycler.isNestedScrollingEnabled = false


        mHeaderText.text = getString(R.string.text_subscriptions)
        mHeaderImage.setImageResource(R.drawable.ic_payment_history_black)



        // Online, the selection UI is built only after payment details and device extra data
        // arrive, through updateExtraFields. Offline, init runs at once with local data.
        if (mSessionManager.isInternetAvailable) {
            showProgress()
            getUserPaymentDetails()
        } else {
            init()
        }
    }

    /**
     * Rebuilds the selection and prices from stored state and shows the list. It runs from
     * updateExtraFields, or directly from onCreate when offline.
     */
    private fun init() {
        totalAmount = 0.0

        // Stored device ids are split into normal and AIS lists by updateVehicleIdList, which
        // needs mTrackerList from onCreate and increments the counts.
        val deviceIds = mSessionManager.subscriptionDeviceList
        mSelectedNormalList = ArrayList<Int>()
        mSelectedAISList = ArrayList<Int>()
        updateVehicleIdList(deviceIds)

        singleNormalVehicleAmount = RealmManager.getInstance().getSingleVehicleRateByType(rateType)
        singleAISVehicleAmount = RealmManager.getInstance().getSingleVehicleRateByType("RENEWALAIS")

        val totalExpiringSoonCount = RealmManager.getInstance().vehicleSubscriptionAboutToExpireCount

        // Picks singular or plural wording: 1 gives "1 subscription is about to expire", while 3
        // gives "3 subscriptions are about to expire".
        if (totalExpiringSoonCount == 1) {
            mSubscriptionCountLabel.text = "$totalExpiringSoonCount subscription"
            mSubscriptionCountLabelTwo.text = "is about to expire"
        } else {
            mSubscriptionCountLabel.text = "$totalExpiringSoonCount subscriptions"
            mSubscriptionCountLabelTwo.text = "are about to expire"
        }

        updateSelectedAndAmount()

        // Sorts ascending by days left. Rows with 10 and 3 days compare as 7, a positive result,
        // so the 3-day row comes first.
        Collections.sort(list) { pojo1, pojo2 -> (pojo1.expiryDate - pojo2.expiryDate).toInt() }
        updateAdapter(list)
    }

    /**
     * Puts rows whose device id is in the given list first and the rest after, each group keeping
     * the order of list, then shows that order.
     */
    private fun sortDeviceListAndUpdateAdapter(selectedDeviceIdList: ArrayList<Int>) {
        val selectedDeviceList = ArrayList<SubscriptionPojo>()
        val unSelectedDeviceList = ArrayList<SubscriptionPojo>()
        for (subscriptionPojo in list!!) {
            if (selectedDeviceIdList.contains(subscriptionPojo.deviceId)) {
                selectedDeviceList.add(subscriptionPojo)
            } else {
                unSelectedDeviceList.add(subscriptionPojo)
            }
        }
        selectedDeviceList.addAll(unSelectedDeviceList)
        updateAdapter(selectedDeviceList)
    }

    /**
     * Adds any device id passed in the intent to the normal selection, either as a single
     * "deviceId" (0 means none) or as a "devicesId" list. It then creates a new adapter over the
     * given rows; this happens on every call, including each filter keystroke.
     */
    private fun updateAdapter(deviceList: ArrayList<SubscriptionPojo>?) {
        val selectedSingleDeviceId = intent.getIntExtra("deviceId", 0)
        val selectedDevicesId = intent.getIntegerArrayListExtra("devicesId")
        if (selectedSingleDeviceId != 0) {
            mSelectedNormalList!!.add(selectedSingleDeviceId)
        }
        if (selectedDevicesId != null) {
            mSelectedNormalList!!.addAll(selectedDevicesId)
        }
        mSubscriptionRecycler.adapter = SubscriptionAdapter(this, deviceList, mSelectedNormalList, mSelectedAISList, this)
    }

    @OnClick(R.id.rel_backgroundForCountCancel)
    fun onClickSubmit() {

        // Only shows a message; this tap makes no request.
        Toast.makeText(this, "PLease contact admin", Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.img_closeCurrentActivity)
    fun onClick() {
        onBackPressed()
    }

    /**
     * Opens the price breakdown only when at least one vehicle of either kind is selected.
     */
    @OnClick(R.id.linear_subscriptionSummaryLayout)
    fun onClickAmountSummary() {
        if (mSelectedNormalCount == 0 && mSelectedAISCount == 0) {
            Toast.makeText(this, "Please select device first.", Toast.LENGTH_SHORT).show()
            return
        }
        showSubscriptionDetailsDialog()
    }


    /**
     * Runs after every edit of the search box. The text is lowercased and trimmed, so "  Car "
     * searches for "car".
     */
    @OnTextChanged(value = [R.id.edt_searchVehicleSubscription], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onAfterTextChangedAdminTwo(s: Editable) {
        val filterData = s.toString().lowercase(Locale.getDefault())
        val val1 = filterData.trim { it <= ' ' }

        filterList(val1)
    }

    /**
     * Matches the filter as a substring of the lowercased device name, over the full list. An
     * empty filter matches every row, since any string contains the empty string.
     */
    private fun filterList(filterString: String) {
        val filteredList = ArrayList<SubscriptionPojo>()
        for (pojo in list!!) {
            val deviceName = pojo.deviceName.lowercase(Locale.getDefault())
            if (deviceName.contains(filterString)) {
                filteredList.add(pojo)
            }
        }
        updateAdapter(filteredList)
    }

    /**
     * Opens MainActivity on its tools section without calling super, so this method itself does
     * not finish this activity.
     */
    override fun onBackPressed() {
        val intent = Intent(this@SubscriptionsActivity, MainActivity::class.java)
        intent.putExtra("fragmentFlag", "tools")
        intent.putExtra("showProgress", false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * EventBus registration and the connectivity receiver are paired with onStop, so status
     * updates arrive only while the activity is started; a new receiver is created on each start.
     */
    override fun onStart() {
        super.onStart()

        EventBus.getDefault().register(this)

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetworkReceiver = NetworkReceiver()
        this.registerReceiver(mNetworkReceiver, filter)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
        this.unregisterReceiver(mNetworkReceiver)
    }

    /**
     * Delivered on the main thread. It keeps the session's internet flag current, and onCreate
     * reads that flag to choose the online or offline path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InternetStatus) {
        mSessionManager.isInternetAvailable = event.status
    }

    /**
     * Called by the adapter with the full current selections. The given lists replace the local
     * ones, and the counts become their sizes before the total is redrawn.
     */
    override fun itemUpdated(normalIdsList: ArrayList<Int>, aisIdsList: ArrayList<Int>) {
        mSelectedNormalList = normalIdsList
        mSelectedNormalCount = normalIdsList.size
        mSelectedAISList = aisIdsList
        mSelectedAISCount = aisIdsList.size
        updateSelectedAndAmount()
    }

    /**
     * Extra-data callback: hides the progress dialog shown before the fetch and rebuilds the
     * screen from the refreshed data.
     */
    override fun updateExtraFields() {
        hideProgress()
        init()
    }

    /**
     * Checkout user data is cleared before verification, and the returned ids and signature are
     * stored for verifyPayment to send.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String, paymentData: PaymentData) {
        Checkout.clearUserData(this@SubscriptionsActivity)
// Get the payment ID from the PaymentData object
        paymentId = paymentData.paymentId

// Get the Razorpay order ID from the PaymentData object
        paymentOrderId = paymentData.orderId

// Get the razorpay_signature key from the PaymentData object
        paymentSignature = paymentData.signature

// Pass the payment ID, order ID, and signature to the server to verify the payment
        verifyPayment()
    }

    /**
     * Clears Checkout user data, re-enables the payment button and shows a failure toast; the
     * error code and description are not used.
     */
    override fun onPaymentError(i: Int, s: String, paymentData: PaymentData) {
        Checkout.clearUserData(this@SubscriptionsActivity)
        mCompletePaymentBtn.isEnabled = true
        showToast(getString(R.string.payment_failed))
    }


    /**
     * The total is count times unit price for each kind. For example, 2 normal at 500.0 and 1 AIS
     * at 800.0 give 1800.0, shown as "Total : INR 1800"; "##.##" drops trailing zeros and keeps at
     * most two decimals.
     */
    private fun updateSelectedAndAmount() {
        mSubscriptionSelectedCount.text = "${mSelectedNormalCount + mSelectedAISCount} selected"
        totalAmount = mSelectedNormalCount * singleNormalVehicleAmount + mSelectedAISCount * singleAISVehicleAmount
        mSubscriptionTotal.text = "Total : " + ("INR" + " " + DecimalFormat("##.##").format(totalAmount))
    }

    /**
     * Yes starts requestPaymentOrderId; No re-enables the payment button.
     */
    private fun showConformationDialog() {
        val context: SubscriptionsActivity = this
        val builder = AlertDialog.Builder(this).setCancelable(true)
                .setTitle(getString(R.string.text_subscriptions))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    context.requestPaymentOrderId()
                }
                .setNegativeButton(getString(R.string.alert_btn_no)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    context.mCompletePaymentBtn.isEnabled = true
                }

        val adb = builder.create()
        adb.show()
    }

    /**
     * Fetches payment details with basic auth built from the stored username and password, and
     * saves the list to Realm only on HTTP 200. Any other code, or a failure, still moves on to
     * getDevicesExtraData, so the screen is built either way.
     */
    private fun getUserPaymentDetails() {
        val username = mSessionManager.username
        val password = mSessionManager.password

        val authToken = Credentials.basic(username, password)
        val apiService = RetrofitJWTMainClient.getInstance().exploreService
        val call = apiService.getUserPaymentDetails(authToken) as Call<Any?>
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.code() == 200) {
                    RealmManager.getInstance().saveUserPaymentDetails((response.body()!! as ResponseModel<*>).data as List<UserPaymentData?>?)
                }
                getDevicesExtraData()
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                getDevicesExtraData()
            }
        })
    }

    /**
     * Starts the extra-data task with this activity as both context and delegate;
     * updateExtraFields is this activity's handler for that delegate.
     */
    private fun getDevicesExtraData() {
        GetDeviceExtraDataTask(this, true, this).execute()
    }

    /**
     * Opens Razorpay Checkout for the order id from requestPaymentOrderId. The amount is
     * ceil(total * 100) in subunits, so 1800.0 becomes 180000.0, the same figure sent when the
     * order was created.
     */
    private fun makePaymentViaRazorPay() {
        val activity: Activity = this
        val checkout = Checkout()
        try {
            val options = JSONObject()
            val app_name = resources.getString(R.string.app_name)
            options.put("name", app_name)
            options.put("description", "Subscription Renewal")
            options.put("order_id", paymentOrderId)
            options.put("currency", "INR")
            options.put("amount", ceil(totalAmount * 100)) // pass amount in currency subunits
            val prefill = JSONObject()
            prefill.put("email", mSessionManager.email)
            prefill.put("name", mSessionManager.name)
            options.put("prefill", prefill)
            checkout.open(activity, options)
        } catch (e: Exception) {
            e.printStackTrace()
            mCompletePaymentBtn.isEnabled = true
            Log.e("TAG", "Error in starting Razorpay Checkout", e)
            showToast(getString(R.string.some_error_in_open_payment_gateway))
        }
    }

    /**
     * Asks the server for a Razorpay order covering the current total before Checkout opens; the
     * progress dialog stays up until the response arrives.
     */
    private fun requestPaymentOrderId() {
        showProgress()
        val appName = getString(R.string.app_name)

        val params = HashMap<String, Any?>()
        // Uses the same rounding as makePaymentViaRazorPay, so the order amount and the checkout
        // amount agree.
        params["amount"] = ceil(totalAmount * 100)
        // The map holds this list object itself, so the AIS ids appended on the next line are sent
        // under device_ids too.
        params["device_ids"] = mSelectedNormalList
        mSelectedNormalList!!.addAll(mSelectedAISList!!)
        params["type"] = "RENEW"
        params["app_name"] = appName

        val logging = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, not the amount or device ids.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
        // Read and connect timeouts of 45 seconds for the order call.
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
        httpClient.addInterceptor(logging).build()
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.payments.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create()).client(client)
                .build()

        val tokenService = retrofit.create(RequestInterface::class.java)
        // The session's bearer token authorizes the order request.
        tokenService.paymentOrder(mSessionManager.bearerToken, params).enqueue(object : Callback<ResponseModel<RazorPay>?> {
            override fun onResponse(call: Call<ResponseModel<RazorPay>?>, response: Response<ResponseModel<RazorPay>?>) {
                hideProgress()

                // Only HTTP 200 proceeds: the order id is stored and Checkout is opened. Any other
                // code re-enables the payment button.
                if (response.code() == 200) {
                    paymentOrderId = response.body()!!.data.razor_pay_order
                    makePaymentViaRazorPay()
                    showToast("Authorization complete, Taking you to payment.")

                } else {
                    mCompletePaymentBtn.isEnabled = true
                    showToast(getString(R.string.toast_unable_to_start_payment_process))
                }
            }

            override fun onFailure(call: Call<ResponseModel<RazorPay>?>, t: Throwable) {
                hideProgress()

                mCompletePaymentBtn.isEnabled = true
                showToast(getString(R.string.toast_unable_to_start_payment_process))
            }
        })
    }

    /**
     * Sends the Razorpay order id, payment id and signature to the server for verification, using
     * the same 45-second timeouts and bearer token as the order call.
     */
    private fun verifyPayment(){
        showProgress()

        val params = HashMap<String, String?>()

        params["razorpay_order_id"] = paymentOrderId
        params["razorpay_payment_id"] = paymentId
        params["razorpay_signature"] = paymentSignature

        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(45, TimeUnit.SECONDS)
            .connectTimeout(45, TimeUnit.SECONDS)
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.payments.example/api/v1/auth/")
            .addConverterFactory(GsonConverterFactory.create()).client(client)
            .build()

        val tokenService = retrofit.create(RequestInterface::class.java)
        tokenService.verifyCallCreditPayment(mSessionManager.bearerToken, params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                // The payment button is re-enabled on every response, whether or not verification
                // succeeds.
                mCompletePaymentBtn.isEnabled = true

                // A 200 or 201 counts as verified: the stored selection is cleared, device extra
                // data is fetched again and the expired-vehicle list is refreshed. The progress
                // dialog stays up on this path until updateExtraFields hides it.
                if (response.code() == 200 || response.code() == 201) {
                    showToast(getString(R.string.subsription_purchse_verification_success))
                    mSessionManager.saveSubscriptionVehicleList(ArrayList())
                    getDevicesExtraData()
                    ExpiredVehiclesFunctions.fetchExpiredListFromServer(this@SubscriptionsActivity) { }
                } else {
                    hideProgress()
                    showToast(getString(R.string.subscription_purchase_failed))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideProgress()
                mCompletePaymentBtn.isEnabled = true
                showToast(getString(R.string.subscription_purchase_failed))
            }
        })
    }


    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the dialog only when it is not already showing and the activity is not destroyed, so
     * repeated calls show a single dialog.
     */
    private fun showProgress() {
        if (mProgress != null) {
            if (!mProgress!!.isShowing && !isDestroyed) {
                mProgress!!.show()
            }
        }
    }

    /**
     * Dismisses the dialog only when it is showing and the activity is not destroyed.
     */
    private fun hideProgress() {
        if (mProgress != null) {
            if (mProgress!!.isShowing && !isDestroyed) {
                mProgress!!.dismiss()
            }
        }
    }


    /**
     * For each tracker whose id is in deviceIds, a protocol containing "ais" in any case puts the
     * tracker in the AIS list; otherwise it goes in the normal list, and the matching count is
     * raised. Ids that match no tracker are dropped, and deviceIds must not be null.
     */
    private fun updateVehicleIdList(deviceIds: ArrayList<Int>?) {
        for (pojo in mTrackerList!!) {
            if (deviceIds!!.contains(pojo.deviceid)) {
                if (pojo.protocol != null && pojo.protocol!!.lowercase(Locale.getDefault()).contains("ais")) {
                    mSelectedAISList!!.add(pojo.deviceid)
                    mSelectedAISCount++
                } else {
                    mSelectedNormalList!!.add(pojo.deviceid)
                    mSelectedNormalCount++
                }
            }
        }
    }


    /**
     * Builds a price breakdown for each kind (unit price, tax, and count times price plus tax),
     * followed by the grand total of both kinds.
     */
    private fun showSubscriptionDetailsDialog() {
        val dialog = Dialog(this)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.dialog_subscription_amount_details)

        val renewRateType = rateType
        // The rate details carry a rate and a tax, and the tax is applied as a percentage of the
        // rate.
        val renewTaxRate = RealmManager.getInstance().getSingleVehicleRateDetailsByType(renewRateType)
        val aisRate = RealmManager.getInstance().getSingleVehicleRateDetailsByType("RENEW")
        val taxAmount: Double
        var renewTaxAmount = 0.0

        // Everything below runs inside try, so a failure such as missing rate details ends
        // silently and the dialog is never shown.
        try {
            // For example, tax 18.0 and rate 500.0 give 90.0 tax per device, so 3 devices cost 3 ×
            // 590.0 = 1770.0. A null aisRate leaves its tax and amount at 0.
            taxAmount = renewTaxRate.tax / 100 * renewTaxRate.rate
            if (aisRate != null) {
                renewTaxAmount = aisRate.tax / 100 * aisRate.rate
            }

            val aisDeviceLayout = dialog.findViewById<LinearLayout>(R.id.layout_aisDeviceDetailsMain)
            val otherDeviceLayout = dialog.findViewById<LinearLayout>(R.id.layout_otherDeviceDetailsMain)
            // With no normal devices only the AIS section shows, and with no AIS devices only the
            // other section shows. With both kinds selected, the layout's own visibility is kept.
            if (mSelectedNormalCount == 0) {
                aisDeviceLayout.visibility = View.VISIBLE
                otherDeviceLayout.visibility = View.GONE
            }
            if (mSelectedAISCount == 0) {
                otherDeviceLayout.visibility = View.VISIBLE
                aisDeviceLayout.visibility = View.GONE
            }

            val otherAmount = mSelectedNormalCount * (renewTaxRate.rate + taxAmount)
            var aisAmount = 0.0
            if (aisRate != null) {
                aisAmount = mSelectedAISCount * (aisRate.rate + renewTaxAmount)
            }

            (dialog.findViewById<View>(R.id.txt_estimatedPriceInfoOther) as AppCompatTextView).text = "INR" + " " + DecimalFormat("##.##").format(renewTaxRate.rate)
            (dialog.findViewById<View>(R.id.txt_taxesInfoOther) as AppCompatTextView).text = "INR" + " " + DecimalFormat("##.##").format(taxAmount)
            (dialog.findViewById<View>(R.id.txt_totalAmountInfoOther) as AppCompatTextView).text = "INR" + " " + DecimalFormat("##.##").format(otherAmount)
            (dialog.findViewById<View>(R.id.txt_gstLabelOther) as AppCompatTextView).text = "GST @ " + renewTaxRate.tax + "%"
            (dialog.findViewById<View>(R.id.text_otherDeviceCount) as AppCompatTextView).text = "$mSelectedNormalCount devices"


            // Shown as the AIS figures when aisRate is null.
            var estimatePrice = "INR" + " 0"
            var taxPrice = "INR" + " 0"
            var gstLabel = "INR" + " 0"
            if (aisRate != null) {
                estimatePrice = "INR" + " " + DecimalFormat("##.##").format(aisRate.rate)
                taxPrice = "INR" + " " + DecimalFormat("##.##").format(renewTaxAmount)
                gstLabel = "GST @ " + aisRate.tax + "%"
            }

            (dialog.findViewById<View>(R.id.txt_estimatedPriceInfoAIS) as AppCompatTextView).text = estimatePrice
            (dialog.findViewById<View>(R.id.txt_taxesInfoAIS) as AppCompatTextView).text = taxPrice
            (dialog.findViewById<View>(R.id.txt_totalAmountInfoAIS) as AppCompatTextView).text = "INR" + " " + DecimalFormat("##.##").format(aisAmount)
            (dialog.findViewById<View>(R.id.txt_gstLabelAIS) as AppCompatTextView).text = gstLabel
            (dialog.findViewById<View>(R.id.text_aisDeviceCount) as AppCompatTextView).text = "$mSelectedAISCount devices"

            (dialog.findViewById<View>(R.id.txt_totalAmountInfoAll) as AppCompatTextView).text = "INR" + " " + DecimalFormat("##.##").format(otherAmount + aisAmount)
            // The button only closes the dialog; no payment starts from here.
            dialog.findViewById<View>(R.id.btn_gotItSubscriptionDetailsInfo).setOnClickListener { dialog.dismiss() }

            dialog.show()
        } catch (ignore: Exception) {
        }
    }
}
