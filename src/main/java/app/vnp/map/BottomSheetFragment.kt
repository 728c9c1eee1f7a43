/*
 * Shows a dialog sheet with the live status of one tracked vehicle: name, speed, odometer,
 * address, a fuel figure and a horizontally paged list of trip statistics. onViewCreated reads the
 * vehicle's DataX row from Realm using the deviceId argument and fires the first ViewModel
 * requests. It then schedules four self-reposting Runnables on main-thread Handlers, each every
 * pollingTime ms: position API refresh, address lookup, bottom-sheet info request, and a local
 * Realm re-read that redraws the views. onStart re-posts the loops once they exist and onStop
 * removes them. Buttons open path dialogs, a more-info dialog, the marker screen and a date/time
 * picker whose selection, gathered by onRangeSelected and onDateSelected, is handed to a playback
 * screen.
 */
package app.vnp.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vnp.OneDayDecorator
import app.vnp.R
import app.vnp.activity.FuelActivity
import app.vnp.activity.MarkerActivity
import app.vnp.adapters.BottomSheetDataAdapter
import app.vnp.databinding.BottomSheetNewBinding
import app.vnp.databinding.FragmentBottomSheet2Binding
import app.vnp.eventBus.BottomSheetDestroy
import app.vnp.helper.CommonMethods
import app.vnp.helper.CommonMethods.convertDate
import app.vnp.interfaces.ApiCallListener
import app.vnp.managers.DeviceRealmManager
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.models2.BottomSheetTripDataPojo
import app.vnp.screen.vehicle.VehiclesViewModel
import app.vnp.utils.UtilsKtx
import com.google.gson.Gson
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@AndroidEntryPoint
class BottomSheetFragment : Hilt_BottomSheetFragment(), OnRangeSelectedListener,
    OnDateSelectedListener {

    /**
     * Root binding inflated in onCreateView; bottomSheetBinding below is its bottomSheetInclude,
     * and most view updates go through that shorter reference.
     */
    private lateinit var binding: FragmentBottomSheet2Binding
    private lateinit var bottomSheetBinding: BottomSheetNewBinding
    /**
     * Numeric id taken from the "deviceId" argument; many calls use deviceId.toInt(), so the
     * argument must be present and hold digits only.
     */
    private lateinit var deviceId: String
    private var sheetRecyclerViewManager: LinearLayoutManager? = null
    private var bottomSheetDataAdapter: BottomSheetDataAdapter? = null
    /**
     * Index of the page shown in the horizontal stats list. The arrow buttons keep it within 0..3
     * and the scroll listener overwrites it, and every adapter rebuild scrolls back to it so a
     * refresh keeps the user on the same page.
     */
    private var sheetFragPosition = 0
    /**
     * A single instance is shared by the LiveData observer and the Realm loop; both write fields
     * into it and hand the same object to a fresh adapter.
     */
    private lateinit var bottomSheetTripDataPojo: BottomSheetTripDataPojo
    private lateinit var mSessionManager: SessionManager
    private lateinit var userId: String
    private val viewModel by viewModels<VehiclesViewModel>()
    var distanceString: String = "N/A"
    /**
     * Delay in milliseconds between runs of every polling loop, so 10000 gives one run each 10
     * seconds per loop.
     */
    private var pollingTime: Long = 10000
    /**
     * Query and live results for the DataX rows whose id equals deviceId. Code reads element 0
     * everywhere, so at least one matching row must exist before the sheet opens.
     */
    private lateinit var positionQuery: RealmQuery<DataX>
    internal lateinit var positionData: RealmResults<DataX>
    var mlocManager: LocationManager? = null
    /**
     * Playback window times in "HH:mm" form; the defaults match the values the time pickers are
     * set to on API 23 and above, and a deselected day resets them to these values.
     */
    private var startTime = "00:00"
    private var endTime = "23:59"
    /**
     * Human-readable bounds of the chosen dates; an empty string means nothing is selected, which
     * the confirm button checks before starting playback.
     */
    private var dateFrom = ""
    private var dateTo = ""
    private var posAttr: String? = null
    /**
     * Days chosen in the calendar, replaced wholesale on each selection and passed to the playback
     * screen as a parcelable list.
     */
    private lateinit var mSelectedDateRange: ArrayList<CalendarDay>

    private var gson: Gson? = null

    /**
     * The four loops, one Runnable and one Handler each: handler/runnable fetch the address,
     * handlerForBottomSheet fetches trip info, handlerForPosition re-reads Realm, and
     * handlerForPositionforApiCall requests fresh positions.
     */
    private lateinit var runnable: Runnable
    private lateinit var handler: Handler
    private lateinit var runnableForBottomSheet: Runnable
    private lateinit var handlerForBottomSheet: Handler
    private lateinit var runnableForPosition: Runnable
    private lateinit var handlerForPosition: Handler
    private lateinit var runnableForPositonforApiCall: Runnable
    private lateinit var handlerForPositionforApiCall: Handler


    /**
     * Handlers are built on the main looper so every loop runs on the UI thread and may touch
     * views; they must exist before onViewCreated posts to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gson = Gson()
        mlocManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
     handler = Handler(Looper.getMainLooper())
        handlerForBottomSheet = Handler(Looper.getMainLooper())
   handlerForPosition = Handler(Looper.getMainLooper())
   handlerForPositionforApiCall = Handler(Looper.getMainLooper())
        mSessionManager = SessionManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = FragmentBottomSheet2Binding.inflate(layoutInflater)
        bottomSheetBinding = binding.bottomSheetInclude
        return binding.root
    }

    override fun onStart() {
        // onViewCreated runs before onStart and assigns runnableForPosition last, so the check
        // passes once all four Runnables exist. Removing each callback before posting keeps
        // exactly one pending run per loop, even though onViewCreated already posted one.
        super.onStart()
        if (::runnableForPosition.isInitialized) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, pollingTime)
            handlerForPosition.removeCallbacks(runnableForPosition)
            handlerForPosition.postDelayed(runnableForPosition, pollingTime)
            handlerForPositionforApiCall.removeCallbacks(runnableForPositonforApiCall)
            handlerForPositionforApiCall.postDelayed(runnableForPositonforApiCall, pollingTime)
            handlerForBottomSheet.removeCallbacks(runnableForBottomSheet)
            handlerForBottomSheet.postDelayed(runnableForBottomSheet, pollingTime)
        }
        // Turns on dimming behind the dialog window and sets it to 0.25, so the screen underneath
        // stays visible but darkened.
        dialog!!.window!!.apply {
            attributes = attributes.apply {
                dimAmount = 0.25f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }

    /**
     * All four loops are removed here. onStart posts them again when the sheet returns.
     */
    override fun onStop() {
        super.onStop()
        handler?.removeCallbacks(runnable)
        handlerForPosition?.removeCallbacks(runnableForPosition)
        handlerForPositionforApiCall?.removeCallbacks(runnableForPositonforApiCall)
        handlerForBottomSheet?.removeCallbacks(runnableForBottomSheet)
        // The BottomSheetDestroy event goes out on every stop, not only when the fragment is
        // destroyed, so subscribers hear about it whenever the sheet leaves the screen.
        EventBus.getDefault().post(BottomSheetDestroy("yes"))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wires the whole sheet. It reads the stored row, picks the user id, starts the four loops,
     * fills the fixed fields and the fuel figure, registers the two LiveData observers and the
     * Realm loop, and finally attaches the click and scroll handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        bottomSheetTripDataPojo = BottomSheetTripDataPojo()
        val paramsForApi = HashMap<String, Any>()
    deviceId = arguments?.getString("deviceId").toString()
        positionQuery = Realm.getDefaultInstance().where(DataX::class.java)
            .equalTo("id", deviceId)
        positionData = positionQuery.findAll()

        // A non-empty selected tree-view id takes precedence over the logged-in user id; the
        // chosen value is sent as "user_id" with every position request.
        if (mSessionManager.getselectedtreeviewid().length > 0) {
            userId = mSessionManager.getselectedtreeviewid()

        } else {
            userId = mSessionManager.userId

        }

        paramsForApi.put("user_id", userId)


        // The first position request goes out immediately rather than waiting one polling
        // interval. All listener callbacks are empty, so this screen shows no progress or error
        // for it.
        viewModel.getDevicePositionData(object : ApiCallListener {
            override fun onStarted() {}; override fun onSuccess() {}
            override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
        }, paramsForApi)
        // Repeats the same request with the same parameter map and re-posts itself, so it keeps
        // running every pollingTime until onStop removes it.
        runnableForPositonforApiCall = Runnable {
            viewModel.getDevicePositionData(object : ApiCallListener {
                override fun onStarted() {}; override fun onSuccess() {}
                override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
            }, paramsForApi)
            handlerForPositionforApiCall.postDelayed( runnableForPositonforApiCall, pollingTime)
        }
        handlerForPositionforApiCall.postDelayed( runnableForPositonforApiCall, pollingTime)
        // The first address lookup uses the coordinates of the stored row converted to Double, so
        // latitude and longitude must be present and numeric.
        viewModel.getVehicleAddress(
            object : ApiCallListener {
                override fun onStarted() {}; override fun onSuccess() {}
                override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
            },
            deviceId.toInt(),
            positionData[0]!!.latitude!!.toDouble(),
            positionData[0]!!.longitude!!.toDouble()
        )
        // Reads positionData[0] on each run. The Realm loop reassigns positionData, so later
        // lookups use the coordinates from the most recent re-read.
        runnable =   Runnable {
            Log.d("TAG", "Address polling started")
            viewModel.getVehicleAddress(object : ApiCallListener {
                override fun onStarted() {}; override fun onSuccess() {}
                override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
            }, deviceId.toInt(),
                positionData[0]!!.latitude!!.toDouble() ,   positionData[0]!!.longitude!!.toDouble())
            handler.postDelayed(runnable, pollingTime)
        }
        handler.postDelayed(runnable, pollingTime)
     // start the runnable for bottom sheet data
        viewModel.getBottomSheetInfo(
            object : ApiCallListener {
                override fun onStarted() {}; override fun onSuccess() {}
                override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
            },
            deviceId.toInt()
        )
        // Each run requests trip info for this device and re-posts itself; results come back
        // through viewModel.bottomSheetPojoInfo, observed further down.
        runnableForBottomSheet =
            Runnable {
                viewModel.getBottomSheetInfo(
                    object : ApiCallListener {
                        override fun onStarted() {}; override fun onSuccess() {}
                        override fun onError(errorMessage: String) {}; override fun onApiError(errorMessage: String) {}
                    },
                    deviceId.toInt()
                )
                handlerForBottomSheet.postDelayed(
                    runnableForBottomSheet,
                    pollingTime
                )
            }
        handlerForBottomSheet.postDelayed(
            runnableForBottomSheet,
            pollingTime
        )

        // totalDistance is held in metres. For example, 123456 gives 123.456 km, which shows as
        // "123.5 " with the "##.# " pattern. The observer below keeps using this value from
        // opening time, while the Realm loop recomputes its own.
        var distanceMeters = positionData[0]!!.totalDistance!!.toDouble()
        var distanceKilometers = distanceMeters / 1000
        var ignitionLabel = ""
        val filterStatus = positionData[0]!!.filterStatus

        // Status code picks the label: 7 gives ign_off_since, 11 gives ign_on_since and 5 gives
        // idle_since. Any other value, including null, gives offline_since. The Realm loop repeats
        // the same mapping.
        if (filterStatus != null && filterStatus == 7) {
            ignitionLabel = getString(R.string.ign_off_since)
        } else if (filterStatus != null && filterStatus == 11) {
            ignitionLabel = getString(R.string.ign_on_since)
        } else if (filterStatus != null && filterStatus == 5) {
            ignitionLabel = getString(R.string.idle_since)
        } else {
            ignitionLabel = getString(R.string.offline_since)
        }

        // A stored time of 0 is treated as no ignition time and shown as "N/A"; any other value is
        // formatted as "dd-MM-yy hh:mma".
        val lastIgnTime = DeviceRealmManager.getInstance().getLastIgnitionTime(deviceId.toInt())
        var formattedIgnTime = if (lastIgnTime == 0L) "N/A" else convertDate(
            lastIgnTime,
            "dd-MM-yy hh:mma", false
        )

        // The fuel text has three sources, checked in order: no tracker row shows "N/A", a stored
        // fuel value is shown directly, and otherwise the text is estimated from the last fuel
        // entry.
        val deviceBean = RealmManager.getInstance().getTrackerByDeviceId(deviceId.toInt())
        // an expired vehicle has a marker but no tracker row: the sheet shows it without the fuel estimate
        val fuel = deviceBean?.fuel ?: ""
        if (deviceBean == null) {
            binding.bottomSheetInclude.txtFuelLitres.text = "N/A"
        } else if (fuel.length != 0 ) {
            val fuelInLitres = fuel.toDouble()
            bottomSheetBinding.txtFuelLitres.text = DecimalFormat("##.#").format(fuelInLitres)
        } else {
            // The estimate looks up the entry with the session user id, not the userId chosen
            // above, and without an entry shows "N/A".
            val lastFuelEntry = RealmManager.getInstance().getLastFuelEntry(
                deviceBean.deviceid,
                mSessionManager.userId
            )
            if (lastFuelEntry != null) {

                // The tracker distance is converted from metres to kilometres, so it can be
                // compared with the entry's totalDistance, which is used as kilometres.
                val totalDist: Double = deviceBean.totalDistance / 1000
                val lastTotalDistance: Double
                if (lastFuelEntry.totalDistance != null && lastFuelEntry.totalDistance != "") {
                    lastTotalDistance = lastFuelEntry.totalDistance.toDouble()
                } else {
                    lastTotalDistance = 0.0
                }


                val averageMileage: Double
                if (lastFuelEntry.mileage != null && lastFuelEntry.mileage != "") {
                    averageMileage = lastFuelEntry.mileage.toDouble()
                } else {
                    // A missing mileage falls back to 1.0, so the formula below subtracts the full
                    // kilometres driven.
                    averageMileage = 1.0
                }


                var fuelFilled: Double
                if (lastFuelEntry.fuelFilled != null && lastFuelEntry.fuelFilled != "") {
                    fuelFilled = lastFuelEntry.fuelFilled.toDouble()
                } else {
                    fuelFilled = 0.0
                }

                // If the fill distance or the filled amount is missing or zero, "0" is shown.
                // Otherwise remaining = filled − (km now − km at fill) / mileage. Example: 40
                // litres, 1250 km now, 1000 at fill and mileage 20 give 40 − 250 / 20 = 27.5,
                // shown as "27.5". A result below zero, such as 40 − 1000 / 20 = −10, shows "0".
                if (lastTotalDistance == 0.0 || fuelFilled == 0.0) {
                    binding.bottomSheetInclude.txtFuelLitres.text = "0"
                } else {
                    fuelFilled = fuelFilled - (totalDist - lastTotalDistance) / averageMileage

                    if (fuelFilled >= 0) {
                        binding.bottomSheetInclude.txtFuelLitres.text =
                            DecimalFormat("##.#").format(
                                fuelFilled
                            )
                    } else {
                        binding.bottomSheetInclude.txtFuelLitres.text = "0"
                    }
                }
            } else {
                binding.bottomSheetInclude.txtFuelLitres.text = "N/A"
            }
        }
        // The fuel screen opens only when a tracker row exists; it receives the device id and the
        // raw metre totalDistance.
        if (deviceBean != null) binding.bottomSheetInclude.layoutFuel.setOnClickListener {
            val intent = Intent(requireActivity(), FuelActivity::class.java)
            intent.putExtra("deviceId", deviceBean.deviceid)
            intent.putExtra("totalDistance", deviceBean.totalDistance)
            startActivity(intent)
        }
        // These ignition fields are set once here. The Realm loop later refreshes the label and
        // isIgnition but never ignitionTime.
        bottomSheetTripDataPojo.ignitionTime = formattedIgnTime
        bottomSheetTripDataPojo.ignitionTimeLabel = ignitionLabel
        // parseBoolean returns true only for "true" in any letter case; null or any other text
        // gives false.
        bottomSheetTripDataPojo.isIgnition = java.lang.Boolean.parseBoolean(positionData[0]!!.ignition)
        // Runs on each trip-info response from the bottom-sheet loop. Responses with no data or no
        // id leave the sheet unchanged.
        viewModel.bottomSheetPojoInfo.observe(viewLifecycleOwner) { response ->
            var tripData = response.data
            if (tripData != null) {
                if (tripData.id != null) {

                val tripDistance = tripData.currentTripDistance
                // The casts require both times to arrive as Double values; any other type throws a
                // ClassCastException here.
                val currentTripEndTime = tripData.currentTripEndTime as Double
                val currentTripStartTime = tripData.currentTripStartTime as Double
                // Duration in milliseconds, split into hours (wrapping at 24) and minutes.
                // Example: 5,400,000 ms gives 90 % 60 = 30 minutes and 1.5 truncated to 1 hour, so
                // "1hr 30min". A zero or negative difference shows "0min".
                val tripDurationMilli = currentTripEndTime - currentTripStartTime

                bottomSheetTripDataPojo.currentTripDistance = (DecimalFormat("##.#Km")).format(tripDistance)
                if (tripDurationMilli > 0) { //TODO - Negative values can be obtained
                    val tripDurationInMinutes = (tripDurationMilli / (1000 * 60) % 60).toInt()
                    val tripDurationInHours = (tripDurationMilli / (1000 * 60 * 60) % 24).toInt()

                    bottomSheetTripDataPojo.currentTripDuration = tripDurationInHours.toString() + "hr "+tripDurationInMinutes+"min"
                } else
                    bottomSheetTripDataPojo.currentTripDuration ="0min"

                // Moving time is ignition seconds minus idle seconds. Example: 7200 − 1800 = 5400,
                // shown as "1hr 30min", while the idle 1800 shows as "0hr 30min". A non-null
                // ignitionSeconds requires a non-null idleSeconds because of the !!. A null
                // idleSeconds leaves idleTime at its earlier value.
                val ignitionTimeTotal = tripData.ignitionSeconds
                val ideleTimeTotal = tripData.idleSeconds

                var movingTimeTotal: Double? = null

                if (ignitionTimeTotal != null) {
                    movingTimeTotal = ignitionTimeTotal - ideleTimeTotal!!
                }

                if (ideleTimeTotal != null) {
                    if (ideleTimeTotal > 0) {
                        val idleTimeInMinutes = (ideleTimeTotal / 60 % 60).toInt()
                        val idleTimeInHours = (ideleTimeTotal / 3600 % 24).toInt()
                        bottomSheetTripDataPojo.idleTime = idleTimeInHours.toString() + "hr "+idleTimeInMinutes+"min"
                    } else
                        bottomSheetTripDataPojo.idleTime = "0min"
                }

                if (movingTimeTotal != null && movingTimeTotal > 0) {
                    val movingTimeInMinutes = (movingTimeTotal / 60 % 60).toInt()
                    val movingTimeInHours = (movingTimeTotal / 3600 % 24).toInt()
                    bottomSheetTripDataPojo.movingTime = movingTimeInHours.toString() + "hr "+movingTimeInMinutes+"min"
                } else
                    bottomSheetTripDataPojo.movingTime ="0min"
                // stopsCount must be present; its integer part is stored as text.
                bottomSheetTripDataPojo.stopCountString = "" + tripData.stopsCount!!.toInt()
                // The letters after the pattern are a literal suffix, so a max speed of 42.26
                // becomes "42.3kmph".
                bottomSheetTripDataPojo.maximumSpeed  = (DecimalFormat("##.#kmph")).format(tripData.maxSpeedKph)
                bottomSheetTripDataPojo.averageSpeed =  (DecimalFormat("##.#kmph")).format(tripData.averageSpeedKph)
                var distanceRun = ""
                // Daily distance is the opening-time odometer in km minus prevOdometer in metres
                // divided by 1000. Example: 1250.0 km and "1200000" give 50, shown as "50 km". A
                // zero or negative result shows "0 km", and a null or empty prevOdometer shows
                // "N/A".
                if (positionData[0]!!.prevOdometer != null) {
                    if (positionData[0]!!.prevOdometer!!.length > 0) {
                        var prevOdometer = positionData[0]!!.prevOdometer!!.toDouble() / 1000
                        val distanceDiff = distanceKilometers - prevOdometer
                        if (distanceDiff > 0) {
                            distanceRun    = (DecimalFormat("##.# km")).format(distanceDiff)

                        } else{
                            distanceRun = "0 km"
                        }

                    }else{
                        distanceRun = "N/A"
                    }
                }else{
                    distanceRun = "N/A"
                }
                bottomSheetTripDataPojo.totalDailyDist = distanceRun

                // Every update builds a new layout manager and adapter around the shared data
                // object. The scroll listener reads whichever manager was assigned last, and
                // scrollToPosition returns to the page the user was on.
                sheetRecyclerViewManager =
                    LinearLayoutManager(
                        requireActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                bottomSheetBinding.listSheetMain.layoutManager = sheetRecyclerViewManager
                bottomSheetDataAdapter =
                    BottomSheetDataAdapter(bottomSheetTripDataPojo)
                bottomSheetBinding.listSheetMain.setHasFixedSize(true)
                bottomSheetBinding.listSheetMain.adapter = bottomSheetDataAdapter
                bottomSheetBinding.listSheetMain.scrollToPosition(sheetFragPosition)
            }}
        }

        // Header fields are filled once from the stored row. Speed is converted from knots by
        // CommonMethods.convertKnotsToKmph and shown with up to two decimals, or "N/A" when speed
        // is null.
        bottomSheetBinding.deviceName.visibility = View.VISIBLE
        bottomSheetBinding.deviceName.text = positionData[0]!!.name
        bottomSheetBinding.txtSpeedValue.text = positionData[0]!!.speed?.let {
            (DecimalFormat("###.##")).format(CommonMethods.convertKnotsToKmph(it.toDouble()))
        } ?: "N/A"
        // The initial timestamp uses a 12-hour "dd-MM-yy hh:mm:ss a" form; the Realm loop later
        // rewrites it as "dd-MM-yyyy HH:mm:ss".
        bottomSheetBinding.textSheetLastUpdateDate.text = "Last Update:" + convertDate(
            positionData[0]!!.lastUpdate,
        "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS"
            , "dd-MM-yy hh:mm:ss a")

        bottomSheetBinding.txtOdometerKilometres.text =
            (DecimalFormat("##.# ")).format(distanceKilometers)


        // Parses each address response as JSON. Every top-level value that is itself an object has
        // its "display_name" written to txtAddress, so with several such objects the one iterated
        // last wins. getString throws if that key is missing.
        viewModel.address.observe(viewLifecycleOwner){ json->
            val jsonObject = JSONObject(json.toString())
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val keyValue = keys.next()
                if (jsonObject.opt(keyValue) is JSONObject) {

                    val innerObj = jsonObject.optJSONObject(keyValue)

                    val address = innerObj?.getString("display_name")

                    bottomSheetBinding.txtAddress.text = address

                }

            }

        }

        // start the runnable for getting the data
       runnableForPosition = Runnable {
            Log.d("TAG", "onCreate: to get data realm db polling started")
            // Each run builds a fresh query and reassigns positionData, so the address loop and
            // the click handlers pick up the same new results.
            positionQuery = Realm.getDefaultInstance().where(DataX::class.java)
                .equalTo("id", deviceId)
            positionData = positionQuery.findAll()
            bottomSheetBinding.txtSpeedValue.text = positionData[0]!!.speed?.let {
                (DecimalFormat("###.##")).format(CommonMethods.convertKnotsToKmph(it.toDouble()))
            } ?: "N/A"
            // Odometer, status label and ignition flag are recomputed from the new row with the
            // same rules used at opening time.
            val distanceMeters = positionData[0]!!.totalDistance!!.toDouble()
            val distanceKilometers = distanceMeters / 1000
            bottomSheetBinding.txtOdometerKilometres.text = (DecimalFormat("##.# ")).format(distanceKilometers)
            var ignitionLabel = ""
            val filterStatus = positionData[0]!!.filterStatus

            if (filterStatus != null && filterStatus == 7) {
                ignitionLabel = getString(R.string.ign_off_since)

            } else if (filterStatus != null && filterStatus == 11) {
                ignitionLabel = getString(R.string.ign_on_since)
            } else if (filterStatus != null && filterStatus == 5) {
                ignitionLabel = getString(R.string.idle_since)
            } else {
                ignitionLabel = getString(R.string.offline_since)
            }
            bottomSheetTripDataPojo.ignitionTimeLabel = ignitionLabel
            bottomSheetTripDataPojo.isIgnition = java.lang.Boolean.parseBoolean(positionData[0]!!.ignition)

                // Trip data here comes straight from Realm through the ViewModel, not from the
                // LiveData. It is formatted exactly as in the observer, and the list is rebuilt on
                // every run even when nothing changed.
                var tripData = viewModel.getBottomSheetDataFromRealm(deviceId.toInt())
                if (tripData != null) {
                    if (tripData.id != null) {

                        val tripDistance = tripData.currentTripDistance
                        val currentTripEndTime = tripData.currentTripEndTime as Double
                        val currentTripStartTime = tripData.currentTripStartTime as Double
                        val tripDurationMilli = currentTripEndTime - currentTripStartTime

                        bottomSheetTripDataPojo.currentTripDistance = (DecimalFormat("##.#Km")).format(tripDistance)
                        if (tripDurationMilli > 0) { //TODO - Negative values can be obtained
                            val tripDurationInMinutes = (tripDurationMilli / (1000 * 60) % 60).toInt()
                            val tripDurationInHours = (tripDurationMilli / (1000 * 60 * 60) % 24).toInt()

                            bottomSheetTripDataPojo.currentTripDuration = tripDurationInHours.toString() + "hr " +tripDurationInMinutes+"min"
                        } else
                            bottomSheetTripDataPojo.currentTripDuration = "0min"

                        val ignitionTimeTotal = tripData.ignitionSeconds
                        val ideleTimeTotal = tripData.idleSeconds

                        var movingTimeTotal: Double? = null

                        if (ignitionTimeTotal != null) {
                            movingTimeTotal = ignitionTimeTotal - ideleTimeTotal!!
                        }

                        if (ideleTimeTotal != null) {
                            if (ideleTimeTotal > 0) {
                                val idleTimeInMinutes = (ideleTimeTotal / 60 % 60).toInt()
                                val idleTimeInHours = (ideleTimeTotal / 3600 % 24).toInt()
                                bottomSheetTripDataPojo.idleTime = idleTimeInHours.toString() + "hr "+idleTimeInMinutes+"min"
                            } else
                                bottomSheetTripDataPojo.idleTime = "0min"
                        }

                        if (movingTimeTotal != null && movingTimeTotal!! > 0) {
                            val movingTimeInMinutes = (movingTimeTotal!! / 60 % 60).toInt()
                            val movingTimeInHours = (movingTimeTotal!! / 3600 % 24).toInt()
                            bottomSheetTripDataPojo.movingTime = movingTimeInHours.toString() + "hr "+movingTimeInMinutes+"min"
                        } else
                            bottomSheetTripDataPojo.movingTime ="0min"
                        bottomSheetTripDataPojo.stopCountString = "" + tripData.stopsCount!!.toInt()
                        bottomSheetTripDataPojo.maximumSpeed  = (DecimalFormat("##.#kmph")).format(tripData.maxSpeedKph)
                        bottomSheetTripDataPojo.averageSpeed =  (DecimalFormat("##.#kmph")).format(tripData.averageSpeedKph)
                        var distanceRun = ""
                        if (positionData[0]!!.prevOdometer != null) {
                            if (positionData[0]!!.prevOdometer!!.length > 0) {
                                var prevOdometer = positionData[0]!!.prevOdometer!!.toDouble() / 1000
                                val distanceDiff = distanceKilometers - prevOdometer
                                if (distanceDiff > 0) {
                                    distanceRun    = (DecimalFormat("##.# km")).format(distanceDiff)

                                } else{
                                    distanceRun = "0 km"
                                }

                            }else{
                                distanceRun = "N/A"
                            }
                        }else{
                            distanceRun = "N/A"
                        }
                        bottomSheetTripDataPojo.totalDailyDist = distanceRun

                        sheetRecyclerViewManager =
                            LinearLayoutManager(
                                requireActivity(),
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        bottomSheetBinding.listSheetMain.layoutManager = sheetRecyclerViewManager
                        bottomSheetDataAdapter =
                            BottomSheetDataAdapter(bottomSheetTripDataPojo)
                        bottomSheetBinding.listSheetMain.setHasFixedSize(true)
                        bottomSheetBinding.listSheetMain.adapter = bottomSheetDataAdapter
                        bottomSheetBinding.listSheetMain.scrollToPosition(sheetFragPosition)

                        //bottom sheet last update
                        bottomSheetBinding.textSheetLastUpdateDate.text = "Last Update:" + convertDate(
                            positionData[0]!!.lastUpdate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS"
                            , "dd-MM-yyyy HH:mm:ss")

                    }
                }
            // Re-posts itself, so the Realm re-read repeats every pollingTime until onStop removes
            // it.
            handlerForPosition.postDelayed(runnableForPosition,pollingTime)
        }
//start handler for positon data for realm
        handlerForPosition.postDelayed(runnableForPosition,pollingTime)
/////////////////////////////////////////Trip path //////////////////////////////////////////////////////////
        bottomSheetBinding.layoutSheetTripPath.setOnClickListener {
            // Trip path and daily path open the same PathFragment under the tag "path"; the only
            // difference is the "type" argument, "tripPath" or "dailyPath".
            val bottomSheetDialog = PathFragment()
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("type", "tripPath")
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(
                requireActivity().supportFragmentManager,
                "path"
            )
        }
////////////////////////Daily Path///////////////////////////////////////////////////////////////////////////////////////
        bottomSheetBinding.layoutSheetDailyPath.setOnClickListener {
            val bottomSheetDialog = PathFragment()

            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("type", "dailyPath")
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(
                requireActivity().supportFragmentManager,
                "path"
            )
        }

//Path Replay////////////////////////////////////////////////////////////////////////////////////////////////////
        bottomSheetBinding.layoutSheetPathReplay.setOnClickListener {
            showDateSelectionDialog()
        }
        bottomSheetBinding.textMoreInfoBottomSheet.setOnClickListener {
            val bottomSheetDialog = MoreInfoFragment()
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(
                requireActivity().supportFragmentManager,
                "more"
            )
        }
        bottomSheetBinding.layoutSheetAddPhotos.setOnClickListener {
            // once location permission is granted, open the marker screen with device and user positions
            UtilsKtx.requestLocationPermissions(
                requireActivity()
            ) {
                // Uses the last GPS fix only; when none is cached the tap does nothing and the
                // marker screen does not open.
                val userLocation = mlocManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (userLocation != null) {
                    moveToMarkerActivity(
                        positionData[0]!!.latitude!!.toDouble(),
                        positionData[0]!!.longitude!!.toDouble(),
                        userLocation
                    )
                }
            }
        }

        bottomSheetBinding.listSheetMain.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The page index becomes the first fully visible item. When no item is fully
                // visible, LinearLayoutManager returns -1 (NO_POSITION), which matches no branch
                // in handleNextPrevIconUI, so the icons stay as they were.
                sheetFragPosition =
                    sheetRecyclerViewManager!!.findFirstCompletelyVisibleItemPosition()
                handleNextPrevIconUI()
            }
        })

        // The arrows stop at index 3 and at index 0, giving four pages that match the four tab
        // indicator icons.
        bottomSheetBinding.imgNextItemSheet.setOnClickListener {
            if (sheetFragPosition != 3) {
                sheetFragPosition++
                bottomSheetBinding.listSheetMain.smoothScrollToPosition(sheetFragPosition)
            }
        }
        bottomSheetBinding.imgPrevItemSheet.setOnClickListener {
            if (sheetFragPosition != 0) {
                sheetFragPosition--
                bottomSheetBinding.listSheetMain.smoothScrollToPosition(sheetFragPosition)
            }
        }

    }

    /**
     * Shows a plain title-less dialog with a range calendar and two 24-hour time pickers. Picker
     * changes update startTime and endTime, calendar taps reach onRangeSelected and onDateSelected
     * on this fragment, and the confirm button checks the selection before calling
     * getPlaybackPathForAllDates.
     */
    private fun showDateSelectionDialog() {
        val calendar2 = Calendar.getInstance()
        val toDate = ArrayList<CalendarDay>()
        val myDialog = android.app.Dialog(requireActivity())
        myDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.dialog_select_date)
        myDialog.setCanceledOnTouchOutside(true)
        myDialog.setCancelable(true)
        myDialog.show()

        val calenderview = myDialog.findViewById<MaterialCalendarView>(R.id.calendarView)

        val timePickerStart = myDialog.findViewById<TimePicker>(R.id.timePicker_playbackStart)
        val timePickerEnd = myDialog.findViewById<TimePicker>(R.id.timePicker_playbackEnd)
        timePickerStart.setIs24HourView(true)
        timePickerEnd.setIs24HourView(true)
        CommonMethods.setTimePickerTextColor(timePickerStart, resources.getColor(R.color.black))
        CommonMethods.setTimePickerTextColor(timePickerEnd, resources.getColor(R.color.black))
        // Setting hour and minute needs API 23. On older devices the pickers keep their own
        // initial time while the fields still hold "00:00" and "23:59" until a picker is changed.
        if (Build.VERSION.SDK_INT >= 23) {
            timePickerStart.hour = 0
            timePickerStart.minute = 0
            timePickerEnd.hour = 23
            timePickerEnd.minute = 59
        }

        // Pads both parts to two digits, so hour 7 and minute 5 give "07:05".
        timePickerStart.setOnTimeChangedListener { view, hour, minute ->
            val tHour = if (hour < 10) "0$hour" else hour.toString()
            val tMinute = if (minute < 10) "0$minute" else minute.toString()
            startTime = "$tHour:$tMinute"
        }
        timePickerEnd.setOnTimeChangedListener { view, hour, minute ->
            val tHour = if (hour < 10) "0$hour" else hour.toString()
            val tMinute = if (minute < 10) "0$minute" else minute.toString()
            endTime = "$tHour:$tMinute"
        }

        myDialog.findViewById<View>(R.id.text_confirmDate).setOnClickListener {
            // The list holds every day in the range, so the 1st to the 8th counts 8 and is refused
            // with a toast. With no selection yet the count is 0 and the empty-date check below
            // reports it.
            val selectedDays = if (::mSelectedDateRange.isInitialized) mSelectedDateRange.size else 0
            if (selectedDays > 7) {
                Toast.makeText(
                    requireActivity(), getString(R.string.date_selection_for_playback),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The date strings are empty both before any selection and after a day is
                // deselected, so either case blocks the playback start.
                if (dateFrom == "" || dateTo == "") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_select_date), Toast.LENGTH_SHORT
                    ).show()
                } else {

                    myDialog.dismiss()
                    getPlaybackPathForAllDates()
                }
            }
        }

        calenderview.selectionColor = resources.getColor(R.color.colorPrimary)
        calenderview.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE)
        calenderview.addDecorator(OneDayDecorator())
        // This fragment is both listener types: range drags reach onRangeSelected and single taps
        // reach onDateSelected.
        calenderview.setOnRangeSelectedListener(this)
        calenderview.setOnDateChangedListener(this)


    }

    /**
     * Reached only after the confirm checks, which require dateFrom to be set, and dateFrom is
     * written together with mSelectedDateRange, so the list is initialized here. It sends the
     * dates, both times and the re-read deviceId to the playback screen.
     */
    private fun getPlaybackPathForAllDates() {
        if (mSelectedDateRange!!.size == 0) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.please_select_valid_date_to_get_playback), Toast.LENGTH_SHORT
            ).show()
        } else {
            val intent = Intent(
                requireActivity(), PlaybackActivity2::class.java
            )
            deviceId = arguments?.getString("deviceId").toString()
            intent.putParcelableArrayListExtra("dates", mSelectedDateRange)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("deviceId", deviceId)
           startActivity(intent)
        }
    }

    /**
     * The first and last days of the range become the bounds. Each is kept in "MMMM dd,yyyy" form
     * for the confirm check and also saved to the session as "yyyy-MM-dd".
     */
    override fun onRangeSelected(
        widget: MaterialCalendarView,
        dates: MutableList<CalendarDay>
    ) {
        mSelectedDateRange = ArrayList()
        mSelectedDateRange!!.addAll(dates)
        dateFrom = convertDate(dates[0].date.time, "MMMM dd,yyyy", false)
        mSessionManager.saveSelectedDateFrom(
            convertDate(dates[0].date.time, "yyyy-MM-dd", false)
        )
        dateTo = convertDate(
            dates[dates.size - 1].date.time,
            "MMMM dd,yyyy", false
        )
        mSessionManager.saveSelectedDateTo(
            convertDate(
                dates[dates.size - 1].date.time,
                "yyyy-MM-dd", false
            )
        )
    }

    /**
     * Selecting one day makes it both ends of the range with the same two formats as
     * onRangeSelected. Deselecting clears both dates and resets the times to the full-day
     * defaults.
     */
    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean
    ) {
        if (selected) {
            dateFrom = convertDate(date.date.time, "MMMM dd,yyyy", false)
            mSessionManager.saveSelectedDateFrom(
                convertDate(date.date.time, "yyyy-MM-dd", false)
            )
            dateTo = convertDate(date.date.time, "MMMM dd,yyyy", false)
            mSessionManager.saveSelectedDateTo(
                convertDate(date.date.time, "yyyy-MM-dd", false)
            )

            mSelectedDateRange = ArrayList()
            mSelectedDateRange!!.add(date)
        } else {
            dateFrom = ""
            dateTo = ""
             startTime = "00:00"
            endTime = "23:59"
        }
    }

    /**
     * Saves the device as selected in the session, then opens the marker screen with the device
     * coordinates and the user's coordinates. FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    internal fun moveToMarkerActivity(
        latitude: Double,
        longitude: Double,
        location: Location
    ) {
        mSessionManager.setSelectedDeviceId(deviceId.toInt())
        val intent = Intent(requireActivity(), MarkerActivity::class.java)
        intent.putExtra("deviceId", deviceId.toInt())
        intent.putExtra("device_latitude", latitude)
        intent.putExtra("device_longitude", longitude)
        intent.putExtra("user_latitude", location.latitude)
        intent.putExtra("user_longitude", location.longitude)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////UI CHANGES

    private fun handleNextPrevIconUI() {
        // Index 0 grays the previous arrow and index 3 grays the next arrow, while 1 and 2 show
        // both arrows active. Exactly one of the four tab icons is marked selected, and any other
        // index leaves every icon unchanged.
        when (sheetFragPosition) {
            0 -> {
                bottomSheetBinding.imgNextItemSheet.setImageResource(R.drawable.ic_next_arrow)
                bottomSheetBinding.imgPrevItemSheet.setImageResource(R.drawable.ic_next_arrow_gray)

                bottomSheetBinding.imgSheetTabIconOne.setImageResource(R.drawable.tab_indicator_sheet_selected)
                bottomSheetBinding.imgSheetTabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default)
            }
            1 -> {
                bottomSheetBinding.imgNextItemSheet.setImageResource(R.drawable.ic_next_arrow)
                bottomSheetBinding.imgPrevItemSheet.setImageResource(R.drawable.ic_next_arrow)

                bottomSheetBinding.imgSheetTabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_selected)
                bottomSheetBinding.imgSheetTabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default)
            }
            2 -> {
                bottomSheetBinding.imgNextItemSheet.setImageResource(R.drawable.ic_next_arrow)
                bottomSheetBinding.imgPrevItemSheet.setImageResource(R.drawable.ic_next_arrow)

                bottomSheetBinding.imgSheetTabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconThree.setImageResource(R.drawable.tab_indicator_sheet_selected)
                bottomSheetBinding.imgSheetTabIconFour.setImageResource(R.drawable.tab_indicator_sheet_default)
            }
            3 -> {
                bottomSheetBinding.imgNextItemSheet.setImageResource(R.drawable.ic_next_arrow_gray)
                bottomSheetBinding.imgPrevItemSheet.setImageResource(R.drawable.ic_next_arrow)

                bottomSheetBinding.imgSheetTabIconOne.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconTwo.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconThree.setImageResource(R.drawable.tab_indicator_sheet_default)
                bottomSheetBinding.imgSheetTabIconFour.setImageResource(R.drawable.tab_indicator_sheet_selected)
            }
        }
    }
    /////////////////////////////Parse ignition time string to Unix millis////////////////////////////////////////////////////////////////
    private fun getLastIgnitionTimeUnix(lastIgnitionTime: String): Long {
        var lastTimestampUnix: Long = 0
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            lastTimestampUnix = simpleDateFormat.parse(lastIgnitionTime).time
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return lastTimestampUnix
    }

}
