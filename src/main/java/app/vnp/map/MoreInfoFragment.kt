/*
 * Shows one vehicle's status tiles in a three-column grid and refreshes them from the latest
 * position data. The four class-level arrays share index positions: 0 ignition, 1 network, 2 AC, 3
 * spy mode, 4 immobilizer, 5 charging, 6 geofence, 7 door, 8 temperature, 9 battery and 10
 * external battery. onCreate localizes the name and state labels. onViewCreated loads the tracker
 * from Realm and requests position data through the view model. Each LiveData emission updates the
 * arrays in place, lets setAdditionalStateView and setAcDoorImage override the AC and door slots,
 * and then builds a new BottomSheetAdapter over those same arrays.
 */
package app.vnp.map

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.vnp.R
import app.vnp.adapters.BottomSheetAdapter
import app.vnp.databinding.FragmentMoreInfoBinding
import app.vnp.helper.CommonMethods
import app.vnp.interfaces.ApiCallListener
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.screen.vehicle.VehiclesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

/**
 * Hilt injection is applied through the generated Hilt_MoreInfoFragment base class.
 */
@AndroidEntryPoint
class MoreInfoFragment : Hilt_MoreInfoFragment() {
    private lateinit var binding: FragmentMoreInfoBinding
    private lateinit var deviceId: String
    private lateinit var userId: String
    private val viewModel: VehiclesViewModel by viewModels()
    private lateinit var mSessionManager: SessionManager
    /**
     * Holds the drawable for each tile and is changed in place by the observer and setAcDoorImage.
     * Index 10 is never changed here.
     */
    val images_list = intArrayOf(
        R.drawable.ic_inactive,
        R.drawable.ic_network_off,
        R.drawable.bg_bottom_rounded_light_black,
        R.drawable.ic_spy_mode_bottomsheet,
        R.drawable.ic_immobilize_off_,
        R.drawable.ic_charging,
        R.drawable.ic_geofence_alarm,
        R.drawable.ic_door_invalid,
        R.drawable.ic_temperature,
        R.drawable.ic_charging_off,
        R.drawable.ic_charging_off,
    )

    /**
     * Holds the resource ids for the tile titles, which onCreate resolves into events_name.
     */
    var events_name_str_res = intArrayOf(
        R.string.ignition,
        R.string.network,
        R.string.a_c,
        R.string.spy_mode,
        R.string.immobilize,
        R.string.charging,
        R.string.geofence,
        R.string.door,
        R.string.temperature,
        R.string.battery,
        R.string.ext_battery
    )

    /**
     * Holds the default state labels. The observer reads them again to restore a tile's text when
     * a state is false.
     */
    var events_type_str_res = intArrayOf(
        R.string.off,
        R.string.disconnected,
        R.string.n_a,
        R.string.off,
        R.string.off,
        R.string.n_a,
        R.string.outside,
        R.string.closed,
        R.string.o,
        R.string.o,
        R.string.o,
    )


    //Events Name
    var events_name = arrayOf(
        "Ignition",
        "Network",
        "A/c",
        "Spy Mode",
        "Immobilizer",
        "Charging",
        "Geofence",
        "Door",
        "Temperature",
        "Battery",
        "Ext. Batt."
    )

    //Events Type
    var events_type = arrayOf(
        "Off", "Disconnected",
        "N/A",
        "Off",
        "Off",
        "N/A",
        "Outside",
        "Closed",
        "0",
        "0",
        "0",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the hard-coded English arrays with localized strings before any view exists.
        // The context is attached by the time onCreate runs.
        events_name = CommonMethods.stringResToList(requireContext(), events_name_str_res)
        events_type = CommonMethods.stringResToList(requireContext(), events_type_str_res)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // deviceId must be a numeric string, because it is parsed with toInt for the Realm lookup
        // and for the bottom sheet data call.
        deviceId = arguments?.getString("deviceId").toString()
        val realmManager = RealmManager.getInstance()
        // Fetch data from Realm
        val tracker = realmManager.getTrackerByDeviceId(deviceId.toInt())
        mSessionManager = SessionManager()
        val hashMap = HashMap<String, Any>()
        // If the session has no user id, userId stays unassigned and user_id is left out of the
        // request.
        if (!mSessionManager.userId.isNullOrEmpty()) {
            userId = mSessionManager.userId
        }
        if (::userId.isInitialized) hashMap["user_id"] = userId
        Log.d("TAG", "Called")

        // The callbacks do nothing; the result arrives only through deviceLatestPositionData,
        // which is observed below.
        viewModel.getDevicePositionData(object : ApiCallListener {
            override fun onStarted() {
            }

            override fun onSuccess() {
            }

            override fun onApiError(errorMessage: String) {
            }

            override fun onError(errorMessage: String) {
            }

        }, hashMap)

        // Runs on every emission while the view is alive, so the arrays carry values over from
        // earlier emissions unless a branch resets them.
        viewModel.deviceLatestPositionData.observe(viewLifecycleOwner) { deviceLatestPosition ->
            viewModel.getBottomSheetDataFromRealm(deviceId.toInt())
            // Searches linearly for the entry whose id matches deviceId. If no entry matches, the
            // arrays keep their previous values and the grid is still rebuilt.
            for (i in 0 until deviceLatestPosition.data!!.size) {
                if (deviceLatestPosition.data!![i]!!.id == deviceId) {
                    val posAttr1 = deviceLatestPosition.data!![i]!!.posAttr!!
                    //update ignition state
                    if (posAttr1.ignition == true) {
                        events_type[0] = "ON"
                        images_list[0] = R.drawable.ic_sheet_active
                    } else {
                        events_type[0] = getString(events_type_str_res[0])
                        images_list[0] = R.drawable.ic_inactive
                    }
                    //update network state
                    if (deviceLatestPosition.data!![i]!!.deviceStatus == "online") {
                        events_type[1] = "Connected"
                        images_list[1] = R.drawable.ic_sheet_network_on
                    } else {
                        events_type[1] = getString(events_type_str_res[1])
                        images_list[1] = R.drawable.ic_network_off
                    }
                    //update parking state
                    if (deviceLatestPosition.data!![i]!!.parkingMode == "on") {
                        events_type[3] = "ON"
                        images_list[3] = R.drawable.ic_spy_mode_bottomsheet

                        events_type[4] = "ON"
                        images_list[4] = R.drawable.ic_immobilize_on
                    }

                    //update charging state
                    if (posAttr1.charge == true) {
                        events_type[5] = "ON"
                        images_list[5] = R.drawable.ic_charging
                    } else {
                        events_type[5] = getString(events_type_str_res[5])
                        // Both branches show the same charging icon; only the label differs.
                        images_list[5] = R.drawable.ic_charging
                    }
                    //update Door state
                    if (posAttr1.door == true) {
                        events_type[7] = "Open"
                        images_list[7] = R.drawable.ic_door_on
                    } else {
                        events_type[7] = getString(events_type_str_res[7])
                        images_list[7] = R.drawable.ic_door_invalid
                    }
                    //update temperature
                    if (posAttr1.temp1 != null) {
                        events_type[8] = posAttr1.temp1.toString()
                        images_list[8] = R.drawable.ic_temperature
                    }
                    //update battery
                    if (posAttr1.batteryLevel != null) {
                        events_type[9] = posAttr1.batteryLevel.toString()
                        images_list[9] = R.drawable.ic_charging_on
                    }

                    //update ac and door state
                    setAdditionalStateView(
                        tracker.timeUnix,
                        tracker.isIgnition,
                        tracker.isDoorState
                    )
                    // The AC and door override above runs last, so it can replace the door tile
                    // that was just set from posAttr1. Only the first matching entry is applied.
                    break
                }
            }
            // A new adapter is created on each emission and receives the arrays themselves rather
            // than snapshots.
            val adapter =
                BottomSheetAdapter(images_list, events_name, events_type, requireActivity())
            // Lays the tiles out in three columns that scroll vertically.
            val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            binding.listBottomSheetInfo.layoutManager = layoutManager
            binding.listBottomSheetInfo.itemAnimator = DefaultItemAnimator()
            binding.listBottomSheetInfo.isNestedScrollingEnabled = false
            binding.listBottomSheetInfo.adapter = adapter
        }

    }

    /**
     * The session flag decides which tile the state string drives, and isAcSate is checked first.
     * The other tile is forced to N/A. If neither flag is set, nothing changes. For example, with
     * isAcSate true and state "off", index 2 becomes ic_ac_off with "OFF" and index 7 becomes N/A.
     */
    private fun setAcDoorImage(state: String) {
        if (mSessionManager.isAcSate) {
            images_list[7] = R.drawable.ic_door_invalid
            events_type[7] = "N/A"
            //Set Ac State
            if (state == "on") {
                images_list[2] = R.drawable.ic_ac_on
                events_type[2] = "ON"
            } else if (state == "off") {
                images_list[2] = R.drawable.ic_ac_off
                events_type[2] = "OFF"
            } else {
                images_list[2] = R.drawable.ic_sheet_ac_inactive
                events_type[2] = "N/A"
            }
        } else if (mSessionManager.isDoorState) {
            images_list[2] = R.drawable.ic_sheet_ac_inactive
            events_type[2] = "N/A"
            //Set Door State
            if (state == "on") {
                images_list[7] = R.drawable.ic_door_on
                events_type[7] = "OPEN"
            } else if (state == "off") {
                images_list[7] = R.drawable.ic_door_off
                events_type[7] = "CLOSED"
            } else {
                images_list[7] = R.drawable.ic_door_invalid
                events_type[7] = "N/A"
            }
        }
    }

    /**
     * Treats timeUnix as milliseconds, since it is subtracted from currentTimeMillis before
     * dividing by 1000. A fix that is 90,000,000 ms old gives 90,000 s, which is at least 86,400,
     * so both tiles show "inactive".
     */
    private fun setAdditionalStateView(
        timeUnix: Long,
        isIgnition: Boolean,
        isDoorState: Boolean
    ) {
        val currentTimeStamp = System.currentTimeMillis()
        val differenceInSeconds = (currentTimeStamp - timeUnix) / 1000
        val oneDayInSeconds = 24 * 60 * 60
        if (differenceInSeconds >= oneDayInSeconds) {
            setAcDoorImage("inactive")
        } else {
            // With ignition on, the tracker's door flag alone picks "on" or "off", whichever tile
            // setAcDoorImage ends up driving. With ignition off, an AC-enabled session is set to
            // "off".
            if (isIgnition) {
                if (isDoorState) {
                    setAcDoorImage("on")
                } else {
                    setAcDoorImage("off")
                }
            } else if (!isIgnition && mSessionManager.isAcSate) {
                setAcDoorImage("off")
            }
            // This is a separate check, so with ignition off it can call setAcDoorImage a second
            // time and replace what the previous branch set. For example, with isAcSate and
            // isSirenSate true and the tracker door flag true, the AC tile goes to "OFF" and then
            // to "ON".
            if (!isIgnition && (mSessionManager.isDoorState || mSessionManager.isSirenSate)) {
                if (isDoorState) {
                    setAcDoorImage("on")
                } else {
                    setAcDoorImage("off")
                }
            }
        }
    }
}
