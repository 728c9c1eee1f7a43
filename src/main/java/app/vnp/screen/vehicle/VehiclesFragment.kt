/*
 * Shows the account's vehicles grouped into state buckets, with chips that switch between buckets
 * and a search box that narrows the shown bucket by name. Data from the view model's vehicleList
 * and stateCount live data reaches observeVehicles, which rebuilds six lists, picks one for
 * VehiclesAdapter and then reapplies the search text through filter. A main-thread Handler repeats
 * the fetch every pollingTime milliseconds between onResume and onStop, and swipe-to-refresh and
 * tree taps start the same fetch. A collapsible panel holds a branch tree built from
 * SessionManager values; when a tree id is stored, it replaces the user id in the state-count
 * request. The chosen bucket is held in the boolean flags plus vehicleState, and each chip
 * listener resets all of them together.
 */
package app.vnp.screen.vehicle

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.vnp.R
import app.vnp.activity.MainActivity
import app.vnp.branch.MyHolder2
import app.vnp.branch.SelectableHeaderHolder2
import app.vnp.databinding.FragmentVehiclesBinding
import app.vnp.fragments.SingleVehicleMapFragment
import app.vnp.helper.ProgressDialog
import app.vnp.interfaces.DeviceTaskDelegate
import app.vnp.interfaces.VehicleSelectedDelegate
import app.vnp.managers.SessionManager
import app.vnp.models2.DevicesResponse
import app.vnp.networks.GetDevicesTask
import app.vnp.screen.vehicle.adapter.VehiclesAdapter
import com.google.gson.Gson
import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import me.aflak.bluetooth.utils.ThreadHelper

/**
 * Passed as `this` to VehiclesAdapter and SelectableHeaderHolder2; selectionUpdated is the
 * delegate callback that refreshes the selected-vehicles label.
 */
@AndroidEntryPoint
class VehiclesFragment : Hilt_VehiclesFragment(), VehicleSelectedDelegate {
    private lateinit var binding: FragmentVehiclesBinding
    private lateinit var handler: Handler
    /**
     * Polling task, rebuilt in every onResume; it re-posts itself, and onStop removes it to end
     * the chain.
     */
    private lateinit var runnable: Runnable
    private lateinit var vehicleListAdapter: VehiclesAdapter
    /**
     * Read from the "vehicleState" argument; "AllVehicle" and "Offline" pick the initial bucket,
     * and any other value falls to the active sum. A missing argument becomes the text "null"
     * through toString. Each chip click sets it to "".
     */
    private lateinit var vehicleState: String
    lateinit var progressDialog: ProgressDialog
    private lateinit var mSessionManager: SessionManager
    private lateinit var mActiveVehicleList: ArrayList<DevicesResponse>
    private lateinit var mInActiveVehicleList: ArrayList<DevicesResponse>
    /**
     * Holds the ignition-on, ignition-off and deactivated vehicles in that order; offline vehicles
     * and unmatched states are left out.
     */
    private lateinit var mSumOfThreeList: ArrayList<DevicesResponse>
    private lateinit var mDeactivateVehicleList: ArrayList<DevicesResponse>
    private lateinit var mOfflineVehicleList: ArrayList<DevicesResponse>
    private lateinit var mTotalList: ArrayList<DevicesResponse>
    /**
     * Last search result, shared by filter and observeVehicles. When it is non-empty,
     * observeVehicles shows it first instead of the bucket.
     */
    private lateinit var filterName: java.util.ArrayList<DevicesResponse>
    /**
     * 10 * 1000 = 10000 ms between polls.
     */
    private var pollingTime: Long = 10 * 1000
    /**
     * The five bucket flags are all false until a chip is clicked, so vehicleState decides. After
     * a click, only one of them is true, because each listener clears the others.
     */
    private var isActive = false
    private var isInActive = false
    private var isOffline = false
    private var isTotal = false
    private var isDeactivate = false
    private var isActiveAll = false
    private var isRefreshing =  false
    private val viewModel: VehiclesViewModel by viewModels()

    /**
     * Rebuilt by updateBranchUI. doupdateintreeview expands nodes through it, so updateBranchUI
     * must run first.
     */
    private lateinit var tView: AndroidTreeView
    private lateinit var parent: TreeNode
    /**
     * Last panel toggle posted by setCurrentFragment; it is kept so that onStop can remove it
     * while it is still pending.
     */
    private var runPager: Runnable?= null
    private var progressBar: ProgressBar ?= null
    // called when a vehicle is picked from the list; opens the single vehicle map
    private val selectedVehicle =
        VehicleSelectedDelegate {
            // Replaces the field's dialog with a non-cancelable one. The next non-empty vehicle
            // response dismisses it in observeVehicles, because that code checks whatever dialog
            // the field holds at that time.
            progressDialog = ProgressDialog(requireActivity())
            progressDialog.showNonCancelable()
            VehicleSelectionTimer(
                this@VehiclesFragment
            ).start()

            // Adds the map as a child fragment with tag "single" and no container view. It is
            // added after the timer has started.
            childFragmentManager.beginTransaction()
                .add(SingleVehicleMapFragment(), "single")
                .commit()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, and the root is not attached to
        // container here.
        binding = FragmentVehiclesBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters: the lists and the adapter must exist before initRecyclerView and
     * observeVehicles. The observer clears and fills these lists, and the recycler needs its
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainLooper = Looper.getMainLooper()
        handler = Handler(mainLooper)

        mSessionManager = SessionManager(requireActivity())
        filterName = ArrayList()
        progressDialog = ProgressDialog(requireActivity())
        // Stays up until the first non-empty vehicle response. The dismiss sits inside the
        // per-vehicle loop, so an empty list leaves the dialog showing.
        progressDialog.showCancelable()

        vehicleState = arguments?.getString("vehicleState").toString()
        binding.textUserListMain.setText(mSessionManager.name)

        // Super users with selected branches see the joined branch user names. The label is
        // overwritten again at the end of this method and in onStart, so the value shown once
        // started comes from updateVehicleList.
        if (mSessionManager.idsAgainstSuperUsers.size > 0) {
            if (mSessionManager.selectedBranchList.size == 0) {
                binding.textUserListMain.setText(mSessionManager.name)
            } else {
                binding.textUserListMain.setText(mSessionManager.selectedBranchesUserNameString)
            }
        } else {
            // show main account name
            binding.textUserListMain.setText(mSessionManager.name)
        }


        // Starts with an empty list. The fragment is the selection delegate, and selectedVehicle
        // is the pick callback.
        vehicleListAdapter =
            VehiclesAdapter(requireActivity(), ArrayList(), this, selectedVehicle)
        mActiveVehicleList = ArrayList()
        mSumOfThreeList = ArrayList()
        mInActiveVehicleList = ArrayList()
        mOfflineVehicleList = ArrayList()
        mDeactivateVehicleList = ArrayList()
        mTotalList = ArrayList()

        initRecyclerView()

        // Getting data from View Model
        observeVehicles()

        // First fetch. The state count uses the stored tree id when one is set, and falls back to
        // the user id when the id is the empty string.
        viewModel.getVehicleList_2()
        if (mSessionManager.getselectedtreeviewid().equals("")) {
            viewModel.getStateCount(mSessionManager.userId)
        } else {
            viewModel.getStateCount(mSessionManager.getselectedtreeviewid())
        }
        // A fresh SessionManager on the same activity; all later reads go through this instance.
        mSessionManager = SessionManager(requireActivity())
        updateBranchUI()
        binding.textUserListMain.text = mSessionManager.name


        // on below line we are adding text change
        // listener to our edit text search view.
        binding.edtSearchVehicle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // this method is called before
                // the text is changed.
                Log.d("TAG", "beforeTextChanged")
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // this method is called when the text is changed
                Log.d("TAG", "onTextChanged")
            }

            // Runs after every edit, including setText("") from the chip listeners. An empty query
            // matches every name, so a chip click fills filterName with the whole new bucket and
            // sends it to the adapter.
            override fun afterTextChanged(editable: Editable?) {
                filter(editable.toString())
                Log.d("TAG", "afterTextChanged")
            }
        })


        // Sends the same two requests as polling. The spinner is cleared and the toast shown right
        // after the requests are sent, not when the data arrives.
        binding.swipeRefreshVehicleList.setOnRefreshListener {

            isRefreshing=true
            viewModel.getVehicleList_2()
            if (mSessionManager.getselectedtreeviewid().equals("")) {
                viewModel.getStateCount(mSessionManager.userId)
            } else {
                viewModel.getStateCount(mSessionManager.getselectedtreeviewid())
            }
            binding.swipeRefreshVehicleList.isRefreshing = false
            Toast.makeText(
                requireActivity(),
                getString(R.string.vehicle_list_updated),
                Toast.LENGTH_LONG
            )
                .show()
        }

        binding.imgVehicleListMain.setOnClickListener {
            onClickVehicleList()
        }
        binding.textDeselectAllUsers.setOnClickListener {
            AlertDialog.Builder(requireActivity()).setCancelable(true)
                .setTitle("Deselect all branches")
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(
                    getString(R.string.alert_btn_yes)
                ) { dialog, i ->
                    dialog.dismiss()
                    // Clears the stored branch list, tree id and tree name. Later state-count
                    // requests then use the user id, and showHideDeselectAllButton will hide the
                    // button.
                    MainActivity.shouldClearMap = true
                    mSessionManager.saveSelectedBranchList(Gson().toJson(ArrayList<Any>()))
                    mSessionManager.saveselectedtreeviewid("")
                    mSessionManager.saveselectedtreeviewname("")
                    binding.textUserListMain.text = mSessionManager.name
                    // Rebuilds the tree so that no node shows as selected: the now-empty tree name
                    // no longer equals the account name.
                    updateBranchUI()
                }
                .setNegativeButton(
                    getString(R.string.alert_btn_no)
                ) { dialog, i -> dialog.dismiss() }
                .create().show()

        }

        updateBranchUI()
    }

    private fun showHideDeselectAllButton() {
        // The deselect button is visible only while a tree id is stored.
        if (mSessionManager.getselectedtreeviewid().length > 0) {
            binding.textDeselectAllUsers.visibility = View.VISIBLE
        } else {
            binding.textDeselectAllUsers.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // The runnable must already be set by onResume. Removing both tasks stops polling and any
        // pending panel toggle until the next resume.
        handler.removeCallbacks(runnable)
        if (runPager!= null){
            handler.removeCallbacks(runPager!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the header label from the stored tree selection each time the fragment starts.
        updateVehicleList()

    }
    override fun onResume() {
        super.onResume()
        // Each resume creates a new runnable that fetches and then re-posts itself. The first poll
        // comes pollingTime (10 s) after resume; the immediate fetch comes from onViewCreated.
        runnable = Runnable {

            Log.d("TAG", "Called")
            viewModel.getVehicleList_2()

            if (mSessionManager.getselectedtreeviewid().equals("")) {
                viewModel.getStateCount(mSessionManager.userId)
            } else {
                viewModel.getStateCount(mSessionManager.getselectedtreeviewid())
            }
            handler.postDelayed(runnable, pollingTime)
        }
        handler.postDelayed(runnable, pollingTime)
    }

    /**
     * Matching is a case-insensitive substring test using Locale.ROOT. For example, "ab" matches
     * "Cab 12", and "" matches every vehicle. The source list is chosen by the flags in the order
     * active, inactive, deactivated, offline, total, then by vehicleState. A query with no match
     * leaves filterName empty, and the adapter gets an empty list.
     */
    fun filter(text: String) {

        filterName.clear()
        var filteredList: ArrayList<DevicesResponse> = ArrayList()
        val vehicles = when {
            isActive ->
                mActiveVehicleList
            isInActive ->

                mInActiveVehicleList

            isDeactivate -> 
                mDeactivateVehicleList

            isOffline -> 
                 mOfflineVehicleList

            isTotal -> 
                mTotalList

            else -> 
                if (vehicleState == "AllVehicle") mTotalList
                else if (vehicleState == "Offline") mOfflineVehicleList
                else mSumOfThreeList

        }
        for (device in vehicles) {
            if (device.name.toString().lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT))
            ) {
                filterName.add(device)
            }
        }
        vehicleListAdapter.setData(filterName)
    }

    // Getting data from View Model
    private fun observeVehicles() {
        // Getting Vehicles
        viewModel.vehicleList.observe(viewLifecycleOwner) { response ->
            if (response != null) {


                // Every bucket is rebuilt from scratch on each response, so a vehicle sits only in
                // the bucket for its current state.
                mSumOfThreeList.clear()
                mActiveVehicleList.clear()
                mInActiveVehicleList.clear()
                mDeactivateVehicleList.clear()
                mOfflineVehicleList.clear()
                mTotalList.clear()

                // The total holds every vehicle, including states other than 11, 7, 5 and 0; those
                // vehicles appear in no other bucket.
                mTotalList.addAll(response)

                for (i in response.indices) {
                    // Dismisses the dialog on the first vehicle of a non-empty response; later
                    // iterations find it already closed.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    Log.d("deviceState", response[i].deviceState.toString())
                    // Only these four states are sorted into buckets; any other value matches no
                    // branch and is skipped.
                    when (response[i].deviceState) {

                        11 -> {
                            // IGNITION ON
                            mActiveVehicleList.add(response[i])
                        }
                        7 -> {
                            // IGNITION OFF
                            mInActiveVehicleList.add(response[i])
                        }
                        5 -> {
                            // DEACTIVE VEHICLES
                            mDeactivateVehicleList.add(response[i])
                        }
                        0 -> {
                            // OFFLINE VEHICLES
                            mOfflineVehicleList.add(response[i])
                        }
                    }
                }
                // Getting total active vehicles
                mSumOfThreeList.addAll(mActiveVehicleList)
                // Example: 3 ignition-on, 2 ignition-off and 1 deactivated vehicle give 6 entries,
                // with offline vehicles excluded.
                mSumOfThreeList.addAll(mInActiveVehicleList)
                mSumOfThreeList.addAll(mDeactivateVehicleList)
                // Category from the fragment arguments. The current search is applied again below
                // to the fresh lists, so a poll does not wipe what the user is searching for.
                if (vehicleState=="AllVehicle"){
                    // A non-empty filterName still holds items from the previous response here.
                    // The filter call at the end replaces it with matches from the fresh lists.
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{
                        vehicleListAdapter.setData(mTotalList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }

                    // Runs on every poll while vehicleState stays "AllVehicle", so the chip is
                    // re-checked and the row is pulled right after 100 ms each time.
                    binding.chipGroup.check(binding.layoutTotalVehicles.id)
                    binding.horizontalView.postDelayed(
                        {
                            binding.horizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                                                                                   },
                        100L
                    )
                }else if (vehicleState==("Offline")){
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{

                        vehicleListAdapter.setData(mOfflineVehicleList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }

                    binding.chipGroup.check(binding.layoutOfflineVehicle.id)
                    binding.horizontalView.postDelayed(
                        {
                            binding.horizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                        },
                        100L
                    )


                    // Scrolls once right away, in addition to the delayed scroll posted above.
                    binding.horizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)

                }else{
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{
                        vehicleListAdapter.setData(mSumOfThreeList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }

                }
          // Runs after the vehicleState block, so a chip's flag overrides the list that block just
          // set.
          if (isActive) {
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{
                        vehicleListAdapter.setData(mActiveVehicleList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    
                } else if (isInActive) {
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{
                        vehicleListAdapter.setData(mInActiveVehicleList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                } else if (isOffline) {
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{

                        vehicleListAdapter.setData(mOfflineVehicleList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                } else if (isDeactivate) {
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else
                    {

                        vehicleListAdapter.setData(mDeactivateVehicleList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                } else if (isTotal) {
                    if (filterName.size>0){
                        vehicleListAdapter.setData(filterName)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                    else{
                        vehicleListAdapter.setData(mTotalList)
                        vehicleListAdapter.notifyDataSetChanged()
                    }
                }
                // Makes the final shown list. With an empty search box, filterName becomes the
                // whole selected bucket.
                filter(binding.edtSearchVehicle.text.toString())
                // The chip listeners are set again on every response. setOnClickListener replaces
                // the previous listener, so each chip keeps exactly one. The listeners read the
                // fields, not this response.
                binding.layoutTotalVehicles.setOnClickListener {
                    filterName.clear()
                    isTotal = true
                    isActive = false
                    isActiveAll = false
                    isInActive = false
                    isOffline = false
                    vehicleState =""
                    isDeactivate = false
                    vehicleListAdapter.setData(mTotalList)
                    // Asks MainActivity to clear the map whenever vehicles are selected. With no
                    // selection, it does so only if the previous code was not 1. The stored
                    // selection is then emptied and multi-selection turned off.
                    if (mSessionManager.selectedDeviceIdList.size == 0) {

                        if (mSessionManager.vehicleStateSelected !=1){
                            MainActivity.shouldClearMap = true
                        }
                    } else {
                        MainActivity.shouldClearMap = true
                    }
                    mSessionManager.saveSelectedDeviceIdList(Gson().toJson(ArrayList<Any>()))
                    mSessionManager.setIsMultipleSelectionAllowed(false)
                    // Each chip stores its own code in vehicleStateSelected: 1 here, and 9, 2, 3,
                    // 4 and 6 for the others. This is the only chip that reads the previous code.
                    mSessionManager.vehicleStateSelected = 1
                    // Fires the TextWatcher, so filter("") runs with the flags just set.
                    binding.edtSearchVehicle.setText("")
                }    

                // filter checks no flag for this chip. Setting vehicleState to "" sends filter's
                // else branch to mSumOfThreeList.
                binding.textSumOfThreeVehicle.setOnClickListener {
                    isActive = false
                    isTotal = false
                    isInActive = false
                    isOffline = false
                    isActiveAll = true
                    isDeactivate = false
                    vehicleState =""
                    filterName.clear()
                    vehicleListAdapter.setData(mSumOfThreeList)
                    mSessionManager.vehicleStateSelected = 9
                    binding.edtSearchVehicle.setText("")
                }

                binding.layoutActiveVehicle.setOnClickListener {
                    isActive = true
                    isInActive = false
                    isOffline = false
                    isTotal = false
                    isDeactivate = false
                    isActiveAll = false
                    vehicleState =""
                    filterName.clear()
                    vehicleListAdapter.setData(mActiveVehicleList)
                    mSessionManager.vehicleStateSelected = 2
                    binding.edtSearchVehicle.setText("")
                }
                binding.layoutInactiveVehicle.setOnClickListener {
                    isInActive = true
                    isActive = false
                    isOffline = false
                    isTotal = false
                    isDeactivate = false
                    isActiveAll = false
                    vehicleState =""
                    filterName.clear()
                    vehicleListAdapter.setData(mInActiveVehicleList)
                    mSessionManager.vehicleStateSelected = 3
                    binding.edtSearchVehicle.setText("")
                }
                binding.layoutOfflineVehicle.setOnClickListener {
                    isOffline = true
                    isActive = false
                    isInActive = false
                    isTotal = false
                    vehicleState =""
                    isDeactivate = false
                    isActiveAll = false
                    filterName.clear()

                    vehicleListAdapter.setData(mOfflineVehicleList)
                    mSessionManager.vehicleStateSelected = 4
                    binding.edtSearchVehicle.setText("")
                }
                binding.layoutDeactivatedVehicle.setOnClickListener {
                    isDeactivate = true
                    isActive = false
                    isTotal = false
                    isInActive = false
                    isOffline = false
                    isActiveAll = false
                    vehicleState =""
                    filterName.clear()
                    vehicleListAdapter.setData(mDeactivateVehicleList)
                    mSessionManager.vehicleStateSelected = 6
                    binding.edtSearchVehicle.setText("")
                }
            }
        }

        // Getting Count Values of Vehicles with State
        viewModel.stateCount.observe(viewLifecycleOwner) { stateCount ->
            val keyOn = stateCount?.get(0)
            // Indices 0 to 4 are read as on, off, idle, offline and total. List.get throws if
            // fewer than five counts arrive. A null stateCount makes every key null, and the
            // labels then show "(null)".
            val keyOff = stateCount?.get(1)
            val keyIdle = stateCount?.get(2)
            val keyOffline = stateCount?.get(3)
            val keyTotal = stateCount?.get(4)


            Log.d("TAG", "observeVehicles: ${mActiveVehicleList.size}")
            // getContext() is null once the fragment is detached, and the label text then contains
            // "null".
            binding.layoutActiveVehicle.text =
                "${getContext()?.getString(R.string.ignition)} ${getContext()?.getString(R.string.on)}($keyOn)"
            binding.layoutInactiveVehicle.text =
                "${getContext()?.getString(R.string.ignition)} ${getContext()?.getString(R.string.off)}($keyOff)"
            binding.layoutOfflineVehicle.text =
                "${getContext()?.getString(R.string.offline)}($keyOffline)"
            // The deactivated chip shows the idle count from index 2.
            binding.layoutDeactivatedVehicle.text =
                "${getContext()?.getString(R.string.idle)}($keyIdle)"
            // The sum label is updated only when all three counts are present. For example, counts
            // 4, 3 and 2 show "(9)". Otherwise it keeps its previous text.
            if (keyOn != null && keyOff != null && keyIdle != null) {

                binding.textSumOfThreeVehicle.text =
                    "${getContext()?.getString(R.string.active)}(${keyOn.toInt() + keyOff.toInt() + keyIdle.toInt()})"
            }
            // The total count comes from index 4 of the response, not from mTotalList.size.
            binding.layoutTotalVehicles.text =
                "${getContext()?.getString(R.string.all)}($keyTotal)"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initRecyclerView() {
        with(binding.listVehicles) {
            layoutManager = LinearLayoutManager(requireActivity())
            // No item animations run when the list is replaced on each poll.
            itemAnimator = null
            adapter = vehicleListAdapter
        }
    }

    /**
     * "add_Vehicle_Main" shows the vehicle pager and turns the arrow to -90°. Any other value
     * shows the user-selection panel and turns it back to 0°. The change is posted to the handler,
     * and runPager keeps it so onStop can remove it.
     */
    private fun setCurrentFragment(show: String) {

        runPager = Runnable {
            if (show == "add_Vehicle_Main") {
                binding.vewpagerVehicleAndUserMain.visibility = View.VISIBLE
                binding.layoutUserSelectionLayout.visibility = View.GONE
                binding.imgVehicleListMain.animate().rotation(-90F).setDuration(150)
            } else {
                binding.vewpagerVehicleAndUserMain.visibility = View.GONE
                binding.layoutUserSelectionLayout.visibility = View.VISIBLE
                showHideDeselectAllButton()
                binding.imgVehicleListMain.animate().rotation(0F).setDuration(150)
            }
        }
        handler.post(runPager!!)

    }

    fun onClickVehicleList() {
        // The arrow's rotation acts as the toggle state. The rotation animates over 150 ms, so a
        // tap during the turn to -90° reads another value and opens the pager again.
        if (binding.imgVehicleListMain.rotation == -90F) {
            setCurrentFragment("user_List")
        } else {
            setCurrentFragment("add_Vehicle_Main")
        }
    }

    fun updateBranchUI() {

        // Clears the old tree view before a new one is added, so repeated calls do not stack
        // trees.
        binding.viewpagerUserMain.removeAllViewsInLayout()
        val root: TreeNode = TreeNode.root()

        // An empty user id becomes 0. Any other value goes through Integer.parseInt, which throws
        // NumberFormatException on non-digits.
        val id = if (mSessionManager.userId.equals("")) 0 else Integer.parseInt(
            mSessionManager.userId
        )
        // The root node is marked selected only when the stored tree name equals the account name.
        val isSelected = mSessionManager.getselectedtreeviewname().equals(mSessionManager.name)

        parent = TreeNode(MyHolder2.IconTreeItem(mSessionManager.email, id, mSessionManager.name, isSelected))
            .setViewHolder(SelectableHeaderHolder2(requireActivity(), this))
        root.addChild(parent)
        tView = AndroidTreeView(activity, root)
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
        binding.viewpagerUserMain.addView(tView.getView())
    }



    fun onRefresh() {
        // The header switches to the stored tree name before the fetch runs.
        binding.textUserListMain.text = mSessionManager.getselectedtreeviewname()
        GetDevicesTask(requireActivity(), object : DeviceTaskDelegate {
            // The showLoader value is ignored: any call to this callback starts the view-model
            // fetch and the state count, then hands the spinner reset to ThreadHelper.run.
            override fun shouldShowLoader(showLoader: Boolean) {
                viewModel.getVehicleList_2()
                if (mSessionManager.getselectedtreeviewid().equals("")) {
                    viewModel.getStateCount(mSessionManager.userId)
                } else {
                    viewModel.getStateCount(mSessionManager.getselectedtreeviewid())
                }

                ThreadHelper.run(true, requireActivity()) { binding.swipeRefreshVehicleList.isRefreshing = false }
            }

        }, true, true).execute()
    }

    override fun selectionUpdated() {
        updateSelectedVehiclesCount()
    }

    private fun updateSelectedVehiclesCount() {
        // The label is shown only when multi-selection is on and at least one device id is stored.
        // For example, three ids show "3 selected".
        if (mSessionManager.isMultipleSelectionAllowed && mSessionManager.selectedDeviceIdList.size > 0) {
            binding.textLabelSelectedVehicles.visibility = View.VISIBLE
            binding.textLabelSelectedVehicles.text =
                mSessionManager.selectedDeviceIdList.size.toString() + " selected"
        } else {
            binding.textLabelSelectedVehicles.visibility = View.GONE
        }
    }

    private fun updateVehicleList() {
        // The header shows the tree name while a tree id is stored, and the account name
        // otherwise.
        if (mSessionManager.getselectedtreeviewid().length > 0) {

            binding.textUserListMain.text = mSessionManager.getselectedtreeviewname()
        } else {

            binding.textUserListMain.text = mSessionManager.name
        }
    }

    fun doupdateintreeview(treeNode: TreeNode) {
        // Starts the spinner, which onRefresh's callback turns off. Only nodes with children are
        // expanded, through the tView built by updateBranchUI.
        binding.swipeRefreshVehicleList.isRefreshing = true
        onRefresh()

        if (treeNode.children.size > 0) {
            tView.expandNode(treeNode)
        }
    }


}
