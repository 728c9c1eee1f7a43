/*
 * RecyclerView adapter that draws one row per device in devicesList, mixing the stored tracker
 * record that RealmManager returns for the device id with fields of the DevicesResponse itself.
 * onBindViewHolder fills the odometer, distance, speed, GPS and network views, then hands off to
 * setAdditionalStateView for name, update time, marker icon, AC/door icon, address and last
 * ignition time. The address comes from an asynchronous reverse-geocode call whose reply is
 * matched back to the row through the address view's tag. A row tap either toggles the device in
 * the selection stored in SessionManager or replaces that selection with the single device; both
 * paths save the id list as JSON and then notify delegate.
 */
package app.vnp.screen.vehicle.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.vnp.GetMarkerIcon
import app.vnp.R
import app.vnp.TimeDifference
import app.vnp.activity.MainActivity
import app.vnp.eventBus.SetUpMapEvent
import app.vnp.helper.CommonMethods
import app.vnp.interfaces.AsyncDelegate
import app.vnp.interfaces.RequestInterface
import app.vnp.interfaces.VehicleSelectedDelegate
import app.vnp.managers.DeviceRealmManager
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.models2.DevicesResponse
import app.vnp.models2.TrackerData

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * devicesList is held by reference and is cleared and refilled by setData, so the caller's list
 * changes with it. delegate hears about every tap, while selectedVehicle is told only in
 * single-selection mode, before the new selection is stored.
 */
class VehiclesAdapter(
    private val mContext: Context,
    private val devicesList: ArrayList<DevicesResponse>,
    private val delegate: VehicleSelectedDelegate,
    private val selectedVehicle: VehicleSelectedDelegate,
) :
    RecyclerView.Adapter<VehiclesAdapter.ItemViewHolder>() {

    /**
     * Supplies the selection mode, the stored id list and the AC, door and siren flags read while
     * binding and on taps.
     */
    private val mSessionManager: SessionManager
    /**
     * Builds the bitmaps shown in img_lastIgnitionState, from a TrackerData when one exists and
     * from the DevicesResponse otherwise.
     */
    private val getMarkerIcon: GetMarkerIcon

    init {
        mSessionManager = SessionManager.getInstance(mContext)
        this.getMarkerIcon = GetMarkerIcon(mContext)
    }

    /**
     * ButterKnife fills every field in init. The adapter dereferences each one with !!, so the row
     * layout must supply all of these ids.
     */
    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @JvmField
        @BindView(R.id.text_vehicleName)
        var textVehicleName: TextView? = null

        @JvmField
        @BindView(R.id.text_vehicleLastUpdateTime)
        var vehicleUpdateTime: TextView? = null

        @JvmField
        @BindView(R.id.text_lastIgnitionTimeUpdate)
        var lastIgnitionTimeUpdate: TextView? = null

        @JvmField
        @BindView(R.id.text_vehicleListAddress)
        var address: TextView? = null

        @JvmField
        @BindView(R.id.text_vehicleTotalDist)
        var text_vehicleTotalDist: TextView? = null

        @JvmField
        @BindView(R.id.text_vehicleCurrentSpeed)
        var text_vehicleCurrentSpeed: TextView? = null

        @JvmField
        @BindView(R.id.text_vehiclePrevOdo)
        var text_vehiclePrevOdo: TextView? = null

        @JvmField
        @BindView(R.id.img_lastIgnitionState)
        var img_lastIgnitionState: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.img_vehicleGPSState)
        var img_vehicleGPSState: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.card_mainList)
        var card_mainList: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.img_vehicleNetworkState)
        var img_vehicleNetworkState: AppCompatImageView? = null

        /**
         * Carries the "AC" or "Door" label written together with img_vehicleACState in
         * setAcDoorImage.
         */
        @JvmField
        @BindView(R.id.vehcile_acState)
        var vehcileStateText: TextView? = null

        @JvmField
        @BindView(R.id.img_vehicleACState)
        var img_vehicleACState: AppCompatImageView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.item_vehicle_list_new, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // The tracker is fetched again on every bind. A null result sends the row to the else
        // branch, which shows zeros and the red and off icons.
        val trackerData = RealmManager.getInstance().getTrackerByDeviceId(devicesList[position].id)

        mSessionManager.selectedDeviceIdList

        if (trackerData != null) {

            val totalDistanceInKiloMeter = trackerData.totalDistance / 1000

            holder.text_vehiclePrevOdo!!.text =
                DecimalFormat("##.#").format(totalDistanceInKiloMeter) + " km"

            if (trackerData.prevOdometer != null && trackerData.prevOdometer.length != 0) {

                // Distance since the stored previous odometer, both read in metres. Example:
                // totalDistance 15000 and prevOdometer "12500" give 15 - 12.5 = 2.5, shown as "2.5
                // km".
                val prevOdometerInKiloMeter = totalDistanceInKiloMeter - trackerData.prevOdometer.toDouble() / 1000

                val distance = if (prevOdometerInKiloMeter > 0) {
                    // The " km" suffix is a literal inside the pattern, so format already returns
                    // the unit. Zero or negative differences fall through to "0 km".
                    DecimalFormat("##.# km").format(prevOdometerInKiloMeter)
                } else {
                    "0 km"
                }

                holder.text_vehicleTotalDist!!.text = distance

            } else {
                holder.text_vehicleTotalDist!!.text = "N/A"
            }



            // The converted speed is shown only when deviceState equals 11. Any other state shows
            // "0 kmph", whatever speed the tracker reports.
            if (trackerData.deviceState == 11) {

                val speed = DecimalFormat("###.##").format(
                    CommonMethods.convertKnotsToKmph(trackerData.speed)
                )

                holder.text_vehicleCurrentSpeed!!.text = speed + "kmph"

            } else {

                holder.text_vehicleCurrentSpeed!!.text = "0 kmph"

            }

            // The green icon needs both the tracker's own flag and RealmManager's fix check to be
            // true.
            if (trackerData.isValid
                && RealmManager.getInstance().isGPSFixValid(trackerData.deviceid)
            ) {

                Glide.with(mContext).load(R.drawable.ic_gps)
                    .into(holder.img_vehicleGPSState!!)

            } else {

                Glide.with(mContext).load(R.drawable.ic_gps_red)
                    .into(holder.img_vehicleGPSState!!)

            }

            // Only the exact lowercase string "online" turns the network icon on.
            if (trackerData.status != null && trackerData.status
                == "online"
            ) {

                Glide.with(mContext).load(R.drawable.ic_sheet_network_on)
                    .into(holder.img_vehicleNetworkState!!)

            } else {

                Glide.with(mContext).load(R.drawable.ic_sheet_network_off)
                    .into(holder.img_vehicleNetworkState!!)
            }

        } else {

            holder.text_vehiclePrevOdo!!.text = "0 km"

            holder.text_vehicleTotalDist!!.text = "0 km"

            holder.text_vehicleCurrentSpeed!!.text = "0 kmph"

            Glide.with(mContext).load(R.drawable.ic_gps_red)
                .into(holder.img_vehicleGPSState!!)

            Glide.with(mContext).load(R.drawable.ic_sheet_network_off)
                .into(holder.img_vehicleNetworkState!!)

        }

        // This runs for both branches, so setAdditionalStateView must handle a null trackerData.
        setAdditionalStateView(holder, trackerData, position)

        // The listener captures this bind's trackerData and is replaced on each bind, so a
        // recycled row never acts on an earlier device. Selection mode is read when the tap
        // happens, not when the row is bound.
        holder.card_mainList!!.setOnClickListener { view ->
            if (mSessionManager.isMultipleSelectionAllowed) {
                setUpMapForMultipleVehicle(view, trackerData, holder)
            } else {
                selectedVehicle.selectionUpdated()
                setUpMapForSingleVehicle(view, trackerData, holder)
            }
        }
    }


    override fun getItemCount(): Int {
        return devicesList.size
    }

    /**
     * The list object is emptied and refilled in place, then the whole view is refreshed. A null
     * argument throws at !! after the list has already been cleared.
     */
    fun setData(newData: ArrayList<DevicesResponse>?) {
        devicesList.clear()
        devicesList.addAll(newData!!)
        notifyDataSetChanged()
    }

    /**
     * Replaces the stored selection with just the tapped device, e.g. deviceid 42 is saved as
     * "[42]". It then sets MainActivity.shouldClearMap and posts a SetUpMapEvent. With no tracker,
     * only a toast is shown and the stored list stays as it was. delegate is notified in both
     * cases.
     */
    private fun setUpMapForSingleVehicle(
        view: View,
        trackerData: TrackerData?,
        holder: ItemViewHolder,
    ) {

        val imm =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method manager reports it is active.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        val devicesIdList = ArrayList<Int>()

        if (trackerData != null) {

            devicesIdList.add(trackerData.deviceid)

            mSessionManager.saveSelectedDeviceIdList(Gson().toJson(devicesIdList))

            MainActivity.shouldClearMap = true

            EventBus.getDefault().post(SetUpMapEvent(100011))

        } else {
            Toast.makeText(
                mContext,
                mContext.getString(R.string.toast_device_not_available),
                Toast.LENGTH_SHORT
            ).show()
        }


        delegate.selectionUpdated()

    }


    /**
     * Unlike the single-vehicle path, this path posts no SetUpMapEvent. It only updates the stored
     * list, sets shouldClearMap and notifies delegate.
     */
    private fun setUpMapForMultipleVehicle(
        view: View,
        trackerData: TrackerData?,
        holder: ItemViewHolder,
    ) {
        val imm =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // The tapped device is toggled in the stored list before it is written back. An empty list
        // also switches multiple selection off for the next tap.
        val devicesIdList = mSessionManager.selectedDeviceIdList

        if (trackerData != null) {

            // remove returns false when the id is absent, so the id is added instead. Example:
            // with [3, 7], tapping 7 leaves [3] and tapping 9 gives [3, 9].
            if (!devicesIdList.remove(trackerData.deviceid)) {
                devicesIdList.add(trackerData.deviceid)
            }

            if (devicesIdList.size == 0) {
                mSessionManager.setIsMultipleSelectionAllowed(false)
            }

            // An emptied list is still saved, as "[]".
            mSessionManager.saveSelectedDeviceIdList(Gson().toJson(devicesIdList))

            MainActivity.shouldClearMap = true


        } else {
            Toast.makeText(
                mContext,
                mContext.getString(R.string.toast_device_not_available),
                Toast.LENGTH_SHORT
            ).show()
        }


        delegate.selectionUpdated()

    }


    /**
     * Update time comes from the tracker's timeUnix when a tracker exists. Otherwise it is parsed
     * from the device's lastUpdate string. The ignition time at the end is read in both cases.
     */
    private fun setAdditionalStateView(
        holder: ItemViewHolder,
        trackerData: TrackerData?,
        position: Int,
    ) {

        holder.textVehicleName!!.text = devicesList[position].name

        val currentTime = System.currentTimeMillis()

        if (trackerData != null) {

            setACDoorView(
                holder,
                trackerData.timeUnix,
                trackerData.isIgnition,
                trackerData.isDoorState
            )

            val lastUpdateTime = trackerData.timeUnix

            holder.img_lastIgnitionState!!.setImageBitmap(
                getMarkerIcon.getMarkerIcon(
                    trackerData, false
                )
            )

            // Vehicle types 3, 5, 6 and 10, plus the "watch" protocol, keep the marker upright.
            // Every other type is turned -90 degrees.
            if (trackerData.vehicleType == 3 || trackerData.vehicleType == 5 ||
                trackerData.vehicleType == 6 || trackerData.vehicleType == 10 || trackerData.protocol == "watch"
            ) {
                holder.img_lastIgnitionState!!.rotation = 0f
            } else {
                holder.img_lastIgnitionState!!.rotation = -90f
            }

            // Zero means no update time. The view shows "N/A" in that case, and a
            // non-thrown exception is recorded in Crashlytics with the device id.
            if (lastUpdateTime != 0L) {

                // The pattern uses a 12-hour clock with seconds and an AM/PM marker.
                val updatedTime = CommonMethods.convertDate(
                    lastUpdateTime, "dd-MM-yy hh:mm:ss a", false
                )

                holder.vehicleUpdateTime!!.text = updatedTime


            } else {
                holder.vehicleUpdateTime!!.text = "N/A"
                try {
                    FirebaseCrashlytics.getInstance().log("Last Update List Tracker:-$lastUpdateTime")
                    FirebaseCrashlytics.getInstance()
                        .log("Current Time List Tracker:-" + System.currentTimeMillis())
                    FirebaseCrashlytics.getInstance()
                        .log("Last Update error device List Tracker:-" + trackerData.deviceid)
                    FirebaseCrashlytics.getInstance().log("Error:-")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Last Update failure Log List Tracker"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            CommonMethods.showGeofenceNameForAddress(
                trackerData.latitude,
                trackerData.longitude
            )

            Log.d("vehicle_address", trackerData.address)

            // The tag holds the device id this row expects. If the row is rebound to another
            // device before the reply arrives, the tag no longer matches and the late address is
            // dropped. Until a reply comes, the previous text stays.
            holder.address!!.tag = trackerData.deviceid
            getAddressFromServer(trackerData) {
                // Every path in getAddressFromServer passes a non-null String. On failure the
                // value is empty, and it still replaces the row's text when the tag matches.
                Log.d("vehicle_address_display", it!!)

                if (holder.address!!.tag == trackerData.deviceid) {
                    holder.address!!.text = it
                }
            }

        } else {

            holder.address!!.text = "N/A"
            // Clearing the tag makes any reply still pending for this row's earlier device fail
            // the tag check.
            holder.address!!.tag = null
            setAcDoorImage(holder, "inactive")


            if (devicesList[position].lastUpdate != null) {

                // The pattern expects milliseconds and a numeric zone offset. A result of 0 is
                // treated as a parse failure and recorded in Crashlytics below.
                val lastUpdate = CommonMethods.getUnix(
                    devicesList[position].lastUpdate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                )

                if (lastUpdate != 0L) {

                    val difference = TimeDifference(true, currentTime, lastUpdate)

                    holder.vehicleUpdateTime!!.text = difference.differenceString

                } else {
                    holder.vehicleUpdateTime!!.text = "N/A"
                    try {
                        FirebaseCrashlytics.getInstance()
                            .log("Last Update List Device:-" + devicesList[position].lastUpdate)
                        FirebaseCrashlytics.getInstance()
                            .log("Current Time List Device:-" + System.currentTimeMillis())
                        FirebaseCrashlytics.getInstance()
                            .log("Last Update error device List Device:-" + devicesList[position].id)
                        FirebaseCrashlytics.getInstance().log("Error:-")
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException("Last Update failure Log List Device"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            } else {
                holder.vehicleUpdateTime!!.text = "N/A"
            }

            holder.img_lastIgnitionState!!.setImageBitmap(
                getMarkerIcon.getMarkerIconForListNew(devicesList[position])
            )

            // The category string is mapped through getVehicleType. The same upright set as the
            // tracker branch applies here, but without the watch-protocol check.
            val vehicleType = getVehicleType(devicesList[position].category)
            if (vehicleType == 3 || vehicleType == 10 || vehicleType == 5 ||
                vehicleType == 6
            ) {
                holder.img_lastIgnitionState!!.rotation = 0f
            } else {
                holder.img_lastIgnitionState!!.rotation = -90f
            }

        }

        // A value of 0 means no ignition time is recorded, and the row shows "N/A".
        val lastIgnitionTime = DeviceRealmManager.getInstance().getLastIgnitionTime(
            (devicesList[position].id)
        )

        if (lastIgnitionTime == 0L) {

            holder.lastIgnitionTimeUpdate!!.text = "N/A"

        } else {

            val ignitionTimeDifference = TimeDifference(false,
            System.currentTimeMillis(), lastIgnitionTime)

            holder.lastIgnitionTimeUpdate!!.text = ignitionTimeDifference.differenceString

        }
    }



    /**
     * Builds a new OkHttp client and Retrofit instance on every call, which means once per bind of
     * a row with a tracker. Connect and read timeouts are 45 seconds, and the logging interceptor
     * records full request and response bodies. Success delivers display_name, or an empty value
     * when it is missing. A null body, an IOException or JSONException while reading, and
     * onFailure all deliver an empty value too.
     */
    private fun getAddressFromServer(trackerData: TrackerData, deligate:AsyncDelegate) {

        val arrayData = ArrayList<HashMap<String,Any>>()
        val refDeviceHasMap = HashMap<String,Any>()

        // This id is also the key read back from the response object below, so the two must stay
        // equal.
        refDeviceHasMap["id"] = 12012
        refDeviceHasMap["lat"] = trackerData.latitude
        refDeviceHasMap["lng"] = trackerData.longitude

        arrayData.add(refDeviceHasMap)

        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

        val httpClient = OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS)

        val client = httpClient.addInterceptor(logging).connectTimeout(45, TimeUnit.SECONDS).build()


        val retrofit = Retrofit.Builder().baseUrl("https://geocoder.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(RequestInterface::class.java)

        val responseCall = service.reverseGeocode(arrayData)

        // Retrofit on Android runs enqueue callbacks on the main thread, and the caller's view
        // update depends on that.
        responseCall.enqueue(object : Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                if (response.body() != null) {
                    try {
                        // string() reads and closes the body, so the body can be consumed only
                        // once.
                        val jsonObjectStart = JSONObject(response.body()!!.string())
                        val jsonObject: JSONObject? =
                            jsonObjectStart.optJSONObject("12012")

                        deligate.getResult(jsonObject?.optString("display_name") ?: "")

                    } catch (e: IOException) {
                        e.printStackTrace()
                        deligate.getResult("")

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        deligate.getResult("")
                    }


                } else {

                    deligate.getResult("")

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                deligate.getResult("")

            }

        })

    }

    /**
     * timeUnix is compared with currentTimeMillis, so it is in milliseconds. The age is computed
     * in seconds; for example, an update 25 hours old gives 90000, which is at least 86400, so the
     * row shows inactive. With ignition on, doorState alone picks on or off.
     */
    private fun setACDoorView(
        holder: ItemViewHolder,
        timeUnix: Long,
        isIgnition: Boolean,
        doorState: Boolean,
    ) {
        val lastUpdateTime = timeUnix

        val currentTime = System.currentTimeMillis()

        val difference = (currentTime - lastUpdateTime) / 1000

        // inactive after 24 hours without update
        if (difference >= 24 * 60 * 60) {
            setAcDoorImage(holder, "inactive")
        } else {

            if (isIgnition) {
                if (doorState) {
                    setAcDoorImage(holder, "on")
                } else {
                    setAcDoorImage(holder, "off")
                }
            } else {

                // With ignition off, AC mode always shows off. If the door or siren flag is also
                // set, the call below runs afterwards and its image wins.
                if (mSessionManager.isAcSate) {
                    setAcDoorImage(holder, "off")
                }


                // With only the siren flag set, setAcDoorImage is still called, but it draws
                // nothing unless the AC or door flag is on.
                if (mSessionManager.isDoorState || mSessionManager.isSirenSate) {
                    if (doorState) {
                        setAcDoorImage(holder, "on")
                    } else {
                        setAcDoorImage(holder, "off")
                    }
                }
            }
        }
    }

    /**
     * The AC flag takes precedence over the door flag. Each branch first loads the other feature's
     * icon, and the second Glide request into the same view then replaces it. Any state other than
     * "on" or "off" shows the inactive or invalid icon. When neither flag is set, the view and
     * label are left untouched.
     */
    private fun setAcDoorImage(holder: ItemViewHolder, state: String) {
        if (mSessionManager.isAcSate) {
            Glide.with(mContext).load(R.drawable.ic_door_off)
                .into(holder.img_vehicleACState!!)

            if (state == "on") {
                Glide.with(mContext).load(R.drawable.ic_ac_on)
                    .into(holder.img_vehicleACState!!)

                holder.vehcileStateText!!.text = "AC"
            } else if (state == "off") {
                Glide.with(mContext).load(R.drawable.ic_ac_off)
                    .into(holder.img_vehicleACState!!)

                holder.vehcileStateText!!.text = "AC"
            } else {
                Glide.with(mContext).load(R.drawable.ic_ac_inactive)
                    .into(holder.img_vehicleACState!!)

                holder.vehcileStateText!!.text = "AC"
            }
        } else if (mSessionManager.isDoorState) {
            Glide.with(mContext).load(R.drawable.ic_ac_off)
                .into(holder.img_vehicleACState!!)

            if (state == "on") {
                Glide.with(mContext).load(R.drawable.ic_door_on)
                    .into(holder.img_vehicleACState!!)

                holder.vehcileStateText!!.text = "Door"
            } else if (state == "off") {
                Glide.with(mContext).load(R.drawable.ic_door_off)
                    .into(holder.img_vehicleACState!!)
                holder.vehcileStateText!!.text = "Door"
            } else {
                Glide.with(mContext).load(R.drawable.ic_door_invalid)
                    .into(holder.img_vehicleACState!!)
                holder.vehcileStateText!!.text = "Door"
            }
        }
    }


    /**
     * Maps a category string to the integer code used for marker rotation. Matching is exact and
     * case-sensitive, and null or unlisted names return 0. Example: "personal" returns 3, which
     * keeps the marker upright; "bike" returns 2, so it is turned -90 degrees.
     */
    private fun getVehicleType(vehicleType: String?): Int {

        var iconType = 0

        if (vehicleType != null) {
            when (vehicleType) {
                "bike" -> iconType = 2
                "truck" -> iconType = 1
                "bus" -> iconType = 4
                "personal" -> iconType = 3
                "subway" -> iconType = 5
                "erickshaw" -> iconType = 6
                "ambulance" -> iconType = 7
                "tanker" -> iconType = 8
                "tractor" -> iconType = 10
                "steam" -> iconType = 11
            }
        }

        return iconType
    }
}
