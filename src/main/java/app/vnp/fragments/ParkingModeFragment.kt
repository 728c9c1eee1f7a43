/*
 * Shows the tracker vehicles stored in RealmManager in a RecyclerView, filtered by a
 * case-insensitive name search and ordered so that devices whose parking status is true come
 * first. Edits in the search box flow through onTextChanged to filterVehicleList, which always
 * reloads the full data and hands it to updateAdapter, and updateAdapter sorts it and installs a
 * new adapter. A manual refresh fetches parking data through GetParkingDevicesDataAsync and
 * re-filters on success. A main-looper handler re-checks the list every second while the view
 * exists, and EventBus events received between onStart and onStop also re-filter the list.
 */
package app.vnp.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.vnp.MyConstants
import app.vnp.R
import app.vnp.activity.MainActivity
import app.vnp.adapters.ParkingModeVehicleAdapter
import app.vnp.databinding.NewFragmentParkingModeBinding
import app.vnp.eventBus.UpdateParkingModeEvent
import app.vnp.interfaces.APIRequestDelegate
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.models2.TrackerData
import app.vnp.networks.GetParkingDevicesDataAsync
import app.vnp.utils.Coroutines
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParkingModeFragment : Fragment() {

    private lateinit var binding: NewFragmentParkingModeBinding
    /**
     * Holds the current search text. An empty value turns filtering off, so filterVehicleList
     * shows every stored vehicle.
     */
    private var searchIndex: String = ""

    lateinit var mContext: Context
    private lateinit var mSessionManager: SessionManager

    /**
     * Runs before onCreateView, so mContext and mSessionManager are set before any listener or
     * callback below uses these lateinit fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mSessionManager = SessionManager.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container, so the view is not
        // attached here.
        binding = NewFragmentParkingModeBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun onClickParkingInfo() {
        showParkingModeInfoDialog()
    }

    /**
     * Serves both the refresh button and the periodic checkForList. Exceptions thrown while
     * starting the request are only logged, and without internet a toast is shown and no request
     * is made.
     */
    private fun onClickRefreshParkingMode() {
        if (mSessionManager.isInternetAvailable) {
            try {
                immobilizedAndParkingModeDevices(true)
            } catch (e: Exception) {
                Log.d("TAG", "onClickRefreshParkingMode:${e.localizedMessage} ")
            }
        } else {
            Toast.makeText(
                mContext, getString(R.string.snackbar_msg_no_internet), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Receives the whole text after each edit, not just the changed span.
     */
    fun onTextChanged(cs: CharSequence) {
        searchIndex = cs.toString()
        filterVehicleList()
    }

    /**
     * Rebuilds the list from RealmManager each time, so the result never depends on an earlier
     * filter. For example, the search "van" keeps "Blue Van 2" because both sides are lowercased
     * with the default locale.
     */
    internal fun filterVehicleList() {
        var itemList: ArrayList<TrackerData> = RealmManager.getInstance().allData
        val temp: MutableList<TrackerData> = ArrayList()
        if (searchIndex != "") {
            for (s in itemList) {
                if (s.name.lowercase(Locale.getDefault()).contains(
                        searchIndex.lowercase(
                            Locale.getDefault()
                        )
                    )
                ) {
                    temp.add(s)
                }
            }
            // The cast holds because temp was created as an ArrayList.
            itemList = temp as ArrayList<TrackerData>
        }
        updateAdapter(itemList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listParkingModeVehicleList.layoutManager = LinearLayoutManager(mContext)
        binding.listParkingModeVehicleList.isNestedScrollingEnabled = false
        // The first fill ignores searchIndex, which is still empty at this point.
        Coroutines.main {
            val itemList: ArrayList<TrackerData> = RealmManager.getInstance().allData
            updateAdapter(itemList)
        }

        // --------- setOnClicks Start --------
        binding.imgParkingModeInfo.setOnClickListener {
            onClickParkingInfo()
        }
        binding.imgRefreshParkingMode.setOnClickListener {
            onClickRefreshParkingMode()
        }
        binding.edtSearchVehicleParkingMode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                onTextChanged(p0.toString())
            }

        })


        // Re-check the list every PARKING_DATA_DELAY ms and refresh it while it is empty
        PARKING_DATA_DELAY.apply {
            // Inside apply, this is PARKING_DATA_DELAY. The runnable reposts itself, so
            // checkForList runs about every 1000 ms until onDestroyView removes the callback.
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                checkForList()
                handler.postDelayed(runnable, this)
            }
            handler.postDelayed(runnable, this)
        }
    }

    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard is needed because handler is only assigned in onViewCreated.
        if (::handler.isInitialized) handler.removeCallbacks(runnable)
    }

    private fun checkForList() {
        // While no adapter is set, itemCount is null and the comparison fails, so a refresh starts
        // only once an adapter exists and holds zero items.
        if (binding.listParkingModeVehicleList.adapter?.itemCount == 0) {
            onClickRefreshParkingMode()
        }
    }

    private fun immobilizedAndParkingModeDevices(isRefresh: Boolean) {
        // Dismissal in both callbacks is guarded by isShowing and by the host activity not being
        // destroyed.
        val progressDialog = ProgressDialog(mContext)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.progress_please_wait))

        // The request runs on AsyncTask's thread pool. On success, filterVehicleList re-reads
        // Realm and applies the current search text.
        GetParkingDevicesDataAsync(
            mContext,
            object : APIRequestDelegate {
                override fun success() {
                    if (progressDialog.isShowing) if (!((mContext as Activity).isDestroyed)) progressDialog.dismiss()
                    filterVehicleList()
                }

                override fun failure() {
                    if (progressDialog.isShowing) if (!((mContext as Activity).isDestroyed)) progressDialog.dismiss()
                    Toast.makeText(
                        mContext, getString(R.string.request_failed_try_again), Toast.LENGTH_SHORT
                    ).show()
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun showParkingModeInfoDialog() {
        val dialog = Dialog(mContext)
        // The dialog has a transparent window and no title. It closes on back, on a touch outside,
        // or from its dismiss button.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_parking_mode_info_popup)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.findViewById<View>(R.id.btn_dismissParkingInfo).setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Replaces the whole adapter with a newly sorted list rather than updating the existing one.
     */
    private fun updateAdapter(updatedList: ArrayList<TrackerData>) = Coroutines.main {
        binding.listParkingModeVehicleList.adapter = ParkingModeVehicleAdapter(
            mContext,
            sortVehicleListForParkingMode(updatedList)
        )
    }

    /**
     * Splits the list into two groups while keeping each group's input order. For example,
     * A(false), B(true), C(false) becomes B, A, C. A device whose status lookup throws is left out
     * of the result.
     */
    private fun sortVehicleListForParkingMode(trackerDataArrayList: ArrayList<TrackerData>): ArrayList<TrackerData> {
        val onlineImmobilizedDevices = ArrayList<TrackerData>()
        val offlineImmobilizedDevices = ArrayList<TrackerData>()

        for (trackerData in trackerDataArrayList) {
            try {
                if (RealmManager.getInstance().getDeviceParkingStatus(trackerData.deviceid)) {
                    onlineImmobilizedDevices.add(trackerData)
                } else {
                    offlineImmobilizedDevices.add(trackerData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        onlineImmobilizedDevices.addAll(offlineImmobilizedDevices)
        return onlineImmobilizedDevices;
    }


    // --------- Eventbus Handling Start --------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateParkingModeEvent) {
        // Only PARKING_MODE_EVENT is handled, and only while the fragment is visible; other events
        // are ignored.
        if (event.event == MyConstants.PARKING_MODE_EVENT && isVisible) {
            filterVehicleList()
        }
    }


    /**
     * For  EventBus - Start/Stop
     */
    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration when onStart runs again. Events
        // are therefore received only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Resets this shared flag every time the fragment starts.
        MainActivity.isPlaybackVisible = false
    }


    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
    // --------- Eventbus Handling Stop --------

    companion object {
        /**
         * This delay, in milliseconds, is used both for the first check and for each repeat.
         */
        const val PARKING_DATA_DELAY: Long = 1000
    }
}
