/*
 * Shows a user's tracked vehicles on a Google map and keeps them current from position data that
 * VehiclesViewModel fetches for a user id, taken from the session's tree selection or else the
 * logged-in user. onViewCreated prepares the shared lists and caches and starts the first fetch.
 * When Realm caches fewer than 100 vehicles, it also starts a repeating fetch on the main handler.
 * onMapReady then configures the map and cluster manager and observes the LiveData; each emission
 * is split into status lists and drawn by initMarker as moving markers or cluster items. Tapping a
 * marker or cluster item opens BottomSheetFragment with extra bottom padding that a
 * BottomSheetDestroy event removes, and geofences from Realm are drawn when
 * MainActivity.shouldClearMap is set.
 */
package app.vnp.map

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels

import app.vnp.R
import app.vnp.activity.MainActivity
import app.vnp.activity.ReachabilityActivity
import app.vnp.databinding.FragmentNewMapBinding
import app.vnp.eventBus.BottomSheetDestroy
import app.vnp.eventBus.UpdateDeviceListEvent
import app.vnp.fragments.SingleVehicleMapFragment
import app.vnp.geofence.Geofence
import app.vnp.geofence.GeofenceCircle
import app.vnp.geofence.GeofenceGeometry
import app.vnp.geofence.GeofencePolygon
import app.vnp.geofence.GeofencePolyline
import app.vnp.helper.CommonMethods
import app.vnp.helper.ProgressDialog
import app.vnp.interfaces.ApiCallListener
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.map.searchableSpinner.SearchItemSelectedDelegate2
import app.vnp.mapCluster.TrackerMarkerClusterRenderer
import app.vnp.models2.CombinedDataResponsePojo
import app.vnp.models2.GeofenceResponse
import app.vnp.screen.vehicle.VehiclesViewModel
import app.vnp.utils.Coroutines
import app.vnp.utils.UtilsKtx

import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.GoogleMap.InfoWindowAdapter
import com.google.android.libraries.maps.OnMapReadyCallback
import com.google.android.libraries.maps.SupportMapFragment
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.Circle
import com.google.android.libraries.maps.model.CircleOptions
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polygon
import com.google.android.libraries.maps.model.PolygonOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as listener for the map (ready callback and plain marker taps), for cluster item taps and
 * for the searchable vehicle dialog, which hands the chosen vehicle to onItemSelected.
 */
@AndroidEntryPoint
class NewMapFragment : Hilt_NewMapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ClusterManager.OnClusterClickListener<ClusterItemPojo>, ClusterManager.OnClusterItemClickListener<ClusterItemPojo>, SearchItemSelectedDelegate2 {
    lateinit var binding: FragmentNewMapBinding
    private lateinit var markerClusterRenderer: TrackerMarkerClusterRenderer
    private lateinit var clusterManager: ClusterManager<ClusterItemPojo>
    private var geofenceLine: Polyline? = null
    /**
     * Names of all vehicles cached in Realm, appended on an IO coroutine in onMapReady.
     */
    private lateinit var vehcileName: ArrayList<String>
    /**
     * Main-thread handler that runs the polling runnable; the loop stops only when removeCallbacks
     * runs in onDestroyView or in the observer.
     */
    private lateinit var handler: Handler;
    private lateinit var runnable: Runnable
    lateinit var progressDialog: ProgressDialog
    private lateinit var mLocationManager: LocationManager
    lateinit var builder: LatLngBounds.Builder
    private lateinit var fabTraffic: FloatingActionButton
    private lateinit var fabTrail: FloatingActionButton
    private lateinit var fabNearByVehicle: FloatingActionButton
    private lateinit var fabReachability: FloatingActionButton
    private lateinit var fabPoi: FloatingActionButton
    private lateinit var fabSatelliteMap: FloatingActionButton
    /**
     * Sent as user_id on each fetch: the selected tree view id when non-empty, otherwise the
     * session user id.
     */
    private lateinit var userId: String
    private lateinit var gson: Gson
    /**
     * Delay in milliseconds between polling fetches, so 10000 means one request about every ten
     * seconds while the loop runs.
     */
    private var pollingTime = 10000L
    lateinit var mMap: GoogleMap
    /**
     * Plain markers keyed by device id, so a later response moves the existing marker instead of
     * adding a second one; emptied together with the map.
     */
    lateinit var markerSet: HashMap<String, Marker>
    /**
     * Every marker added by initMarker, kept so removeAllMarkers can take each one off the map.
     */
    private lateinit var markerList: ArrayList<Marker>
    lateinit var mSessionManager: SessionManager
    private lateinit var getMarkerIcon: GetMarkerIcon2
    private var marker: Marker? = null
    private var geofence: Geofence? = null
    private var mCircle: Circle? = null
    private var mPolygon: Polygon? = null
    private var clusterItemPojo: ClusterItemPojo? = null
    /**
     * Holds at most the one device id picked in the search dialog; it is saved as JSON in the
     * session before the single-vehicle map opens.
     */
    private lateinit var selectedDeviceIdList: ArrayList<Int>
    private val viewModel: VehiclesViewModel by viewModels()
    /**
     * Flipped by the trail button, which refuses to change it once 100 or more vehicles are
     * loaded.
     */
    var showTrail = false
    /**
     * The search button checks these flags in the order isActiveAll, isActive, isInActive,
     * isDeactivate, isOffline; the first true one picks the list offered, and with none set the
     * whole mTotalList is offered.
     */
    var isActive = false
    var isActiveAll = false
    var isInActive = false
    var isOffline = false
    var isDeactivate = false
    var jsonObject: JSONObject? = null
    var arrayList = ArrayList<CombinedDataResponsePojo>()
    /**
     * Rebuilt from scratch on each response. filterStatus 11 goes to active, 7 to inactive, 5 to
     * deactivated and 0 to offline. mActiveAllVehicleList joins active, deactivated and inactive,
     * and mTotalList holds every non-null entry.
     */
    lateinit var mActiveVehicleList: ArrayList<DataX>
    lateinit var mActiveAllVehicleList: ArrayList<DataX>
    lateinit var mInActiveVehicleList: ArrayList<DataX>
    lateinit var mOfflineVehicleList: ArrayList<DataX>
    lateinit var mDeactivateVehicleList: ArrayList<DataX>
    lateinit var mTotalList: ArrayList<DataX>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewMapBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Creates all shared state, starts fetching and wires the buttons. Handlers that touch mMap
     * (satellite, traffic, clear) need onMapReady to have run, since mMap, builder and
     * clusterManager are only assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map1) as SupportMapFragment).getMapAsync(this)
        this.vehcileName = ArrayList()
        this.markerSet = HashMap()
        this.selectedDeviceIdList = ArrayList()
        this.mSessionManager = SessionManager()
        this.getMarkerIcon = GetMarkerIcon2(this.requireActivity())
        this.markerList = ArrayList()
        this.gson = Gson()
        this.handler = Handler(Looper.getMainLooper())
        this.progressDialog = ProgressDialog(this.requireActivity())
        this.arrayList = ArrayList()
        this.mActiveAllVehicleList = ArrayList()
        this.mActiveVehicleList = ArrayList()
        this.mInActiveVehicleList = ArrayList()
        this.mOfflineVehicleList = ArrayList()
        this.mDeactivateVehicleList = ArrayList()
        this.mTotalList = ArrayList()
        val params: HashMap<String, Any> = HashMap()

        // The tree view selection wins over the logged-in user; an empty selection falls back to
        // the session user id.
        if (mSessionManager.getselectedtreeviewid().isNotEmpty()) {
            userId = mSessionManager.getselectedtreeviewid()
        } else {
            userId = mSessionManager.userId
        }
        params["user_id"] = userId
        Log.d("TAG", "Called")
        // The first fetch shows a cancelable progress dialog from onStarted until success or
        // either error. The response itself reaches the map through
        // viewModel.deviceLatestPositionData, observed in onMapReady.
        viewModel.getDevicePositionData(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onSuccess() {
                progressDialog.dismiss()
            }
        }, params)

        // Polling is decided once, from the vehicles already cached in Realm at this moment. For
        // example, 40 cached vehicles start the loop and 150 do not; an empty cache counts as 0
        // and also starts it.
        if (Realm.getDefaultInstance().where(DataX::class.java)
                .findAll().size < 100
        ) {
            // Each run re-reads the user id, so a tree selection changed in the meantime applies
            // to the next poll. Its callbacks are empty, so polls show no progress dialog.
            this.runnable = Runnable {
                val params2: HashMap<String, Any> = HashMap()
                if (mSessionManager.getselectedtreeviewid().isNotEmpty()) {
                    userId = mSessionManager.getselectedtreeviewid()
                } else {
                    userId = mSessionManager.userId
                }

                params2["user_id"] = userId
                viewModel.getDevicePositionData(object : ApiCallListener {
                    override fun onStarted() {
                    }

                    override fun onApiError(errorMessage: String) {
                    }

                    override fun onError(errorMessage: String) {
                    }

                    override fun onSuccess() {
                    }
                }, params2)
                // Re-posting from inside the runnable is what makes the loop repeat.
                handler.postDelayed(runnable, pollingTime)
            }
            // The first poll waits a full pollingTime after the initial fetch rather than firing
            // at once.
            handler.postDelayed(runnable, pollingTime)
        }
        // Switches between hybrid and normal map; the icon shows the type a tap will switch to.
        binding.imgSatelliteMap.setOnClickListener {
            if (mMap.mapType == GoogleMap.MAP_TYPE_HYBRID) {
                mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                binding.imgSatelliteMap.setImageResource(R.drawable.ic_map_satellite)
            } else {
                mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                binding.imgSatelliteMap.setImageResource(R.drawable.ic_map_normal)
            }
        }
        // The FABs are created in fabMenuSetup, so it must run before any of their listeners or
        // visibilities are set below.
        fabMenuSetup()
        // Opens PathFragment as a dialog with type "poiMap" and collapses the menu immediately.
        fabPoi.setOnClickListener {
            val fragment = PathFragment()
            val bundle = Bundle()
            bundle.putString("type", "poiMap")
            fragment.arguments = bundle
            fragment.show(requireActivity().supportFragmentManager, "poi_map")
            binding.multipleActionsMainMapSingleVehicle.collapseImmediately()
        }
        fabSatelliteMap.setOnClickListener {
            if (mMap.mapType == GoogleMap.MAP_TYPE_HYBRID) {
                mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                fabSatelliteMap.setImageResource(R.drawable.ic_map_satellite)

            } else {
                mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                fabSatelliteMap.setImageResource(R.drawable.ic_map_normal)
            }
        }
        fabReachability.setOnClickListener {
            startActivity(Intent(requireActivity(), ReachabilityActivity::class.java))
            binding.multipleActionsMainMapSingleVehicle.collapseImmediately()
        }
        // Turns the live traffic layer on or off and swaps the icon to match the new state.
        fabTraffic.setOnClickListener {

            if (mMap.isTrafficEnabled) {
                mMap.isTrafficEnabled = false
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)

            } else {
                mMap.isTrafficEnabled = true
                fabTraffic.setImageResource(R.drawable.ic_new_traffic_on)
            }
            binding.multipleActionsMainMapSingleVehicle.collapseImmediately()
        }
        // Below 100 loaded vehicles a tap flips showTrail and updates icon and title; at 100 or
        // more it only shows a toast and leaves the menu open.
        fabTrail.setOnClickListener {
            if (mTotalList.size >= 100) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.you_have_more_than),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (showTrail) {
                showTrail = false;
                fabTrail.setImageResource(R.drawable.ic_trailing_off)
                fabTrail.title = getString(R.string.text_hide_trail)
            } else {
                showTrail = true;
                fabTrail.setImageResource(R.drawable.ic_trailing_on)
                fabTrail.title = getString(R.string.text_show_trail)
            }
            binding.multipleActionsMainMapSingleVehicle.collapseImmediately()
        }
        fabNearByVehicle.setOnClickListener {
            showNearestVehicleDialog()
            binding.multipleActionsMainMapSingleVehicle.collapseImmediately()

        }
        // The mini buttons start hidden and are shown while the menu is expanded, through the
        // update listener below.
        fabTraffic.visibility = View.GONE
        fabPoi.visibility = View.GONE
        fabReachability.visibility = View.GONE
        fabTrail.visibility = View.GONE
        fabNearByVehicle.visibility = View.GONE
        fabSatelliteMap.visibility = View.GONE

        binding.multipleActionsMainMapSingleVehicle.setOnFloatingActionsMenuUpdateListener(
            object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
                override fun onMenuExpanded() {
                    fabTraffic.visibility = View.VISIBLE
                    fabPoi.visibility = View.VISIBLE
                    fabReachability.visibility = View.VISIBLE
                    fabTrail.visibility = View.VISIBLE
                    fabNearByVehicle.visibility = View.VISIBLE
                    fabSatelliteMap.visibility = view.visibility
                }

                override fun onMenuCollapsed() {
                    fabTraffic.visibility = View.GONE
                    fabPoi.visibility = View.GONE
                    fabReachability.visibility = View.GONE
                    fabTrail.visibility = View.GONE
                    fabNearByVehicle.visibility = View.GONE
                    fabSatelliteMap.visibility = View.GONE
                }
            })
        // The observer shows this button only when a response holds more than 100 vehicles, the
        // case where polling may have been cancelled.
        binding.buttonRefresh.setOnClickListener {
            val params3: HashMap<String, Any> = HashMap()

            // Like the first load and polling, the refresh button uses the vehicle tree selection
            // when present, else the session user id when it is non-empty. Otherwise it keeps
            // whatever userId was chosen before.
            if (mSessionManager.getselectedtreeviewid().isNotEmpty()) {
                userId = mSessionManager.getselectedtreeviewid()
            } else if (mSessionManager.userId.isNotEmpty()) {
                userId = mSessionManager.userId
            }

            params3["user_id"] = userId
            Log.d("TAG", "Called")
            viewModel.getDevicePositionData(object : ApiCallListener {
                override fun onStarted() {
                    progressDialog.showCancelable()
                }

                override fun onApiError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progressDialog.dismiss()
                }

                override fun onSuccess() {
                    progressDialog.dismiss()
                }
            }, params3)
        }

        // Clears everything drawn, geofence shapes included, and redraws markers from mTotalList.
        // Emptying markerSet first makes initMarker add fresh markers instead of animating removed
        // ones.
        binding.textClear.setOnClickListener {
            mMap.clear()
            markerSet.clear()
            initMarker(mTotalList)
            // The bounds builder is restarted after the redraw, so the next drawing fits only the
            // positions it adds.
            builder = LatLngBounds.builder()
            binding.txtSelectVehicle.text = ""

        }

    }

    /**
     * Stops the polling loop together with the view; runnable is only initialized when polling was
     * started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
    }

    /**
     * Sets up the map and everything that needs it. initMarker relies on builder and
     * clusterManager created here. Because the observer is registered later in this method, no
     * response is drawn before they exist.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap != null) {
            mMap = googleMap
        }
        // 100 px top padding; the BottomSheetDestroy handler restores exactly this after a bottom
        // sheet has raised the bottom padding.
        mMap.setPadding(
            0,
            100,
            0, 0
        );
        mMap.uiSettings.isMapToolbarEnabled = true;
        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireActivity(),
                R.raw.style_json
            )
        )
        mMap.uiSettings.isZoomGesturesEnabled = true;
        builder = LatLngBounds.builder()
        // Cluster manager and renderer are created once per map; the renderer gives access to the
        // marker behind a cluster item in onClusterItemClick.
        clusterManager = ClusterManager(requireActivity(), mMap)
        markerClusterRenderer = TrackerMarkerClusterRenderer(requireActivity(), mMap, clusterManager)
        markerClusterRenderer.setAnimation(true)
        clusterManager.renderer = markerClusterRenderer
        mMap.setInfoWindowAdapter(object : InfoWindowAdapter {
            override fun getInfoWindow(p0: Marker?): View {
                val view = layoutInflater.inflate(R.layout.info_window_layout, null)
                val latText: TextView = view.findViewById(R.id.tv_lat)
                latText.text = marker!!.title
                if (mSessionManager.isMarkerLabelVisible()) {
                    latText.visibility = View.GONE
                }
                return view
            }

            override fun getInfoContents(p0: Marker?): View? {
                return null
            }
        })
        // The cluster manager's marker manager now supplies info windows; onMarkerClick and the
        // clustered branch of initMarker install their own adapters later.
        mMap.setInfoWindowAdapter(clusterManager.markerManager)
        // Appends the name of every Realm-cached vehicle to vehcileName on an IO coroutine.
        Coroutines.io {
            val result =
                Realm.getDefaultInstance().where(DataX::class.java)
                    .findAll()
            for (i in 0 until result.size) {
                vehcileName.add(result[i]!!.name.toString())
            }
        }

        val adapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.select_dialog_item, vehcileName
        )
        // Opens the searchable vehicle dialog with the list chosen by the filter flags; a pick
        // comes back through onItemSelected.
        binding.searchVehicle.setOnClickListener {
            val list = ArrayList<DataX>()
            if (isActiveAll) {
                list.addAll(mActiveAllVehicleList)
            } else if (isActive) {
                list.addAll(mActiveVehicleList)
            } else if (isInActive) {
                list.addAll(mInActiveVehicleList)
            } else if (isDeactivate) {
                list.addAll(mDeactivateVehicleList)
            } else if (isOffline) {
                list.addAll(mOfflineVehicleList)
            } else {
                list.addAll(mTotalList)
            }


            CommonMethods.showSearchVehicleDialog2(requireActivity(), false, list, this);
        }
        // Runs for each position response while the view exists. It empties the status lists and
        // cluster items, chooses manual or automatic refresh, sorts vehicles by status, then
        // redraws on the main thread.
        viewModel.deviceLatestPositionData.observe(viewLifecycleOwner) { t ->
            mActiveVehicleList.clear();
            mActiveAllVehicleList.clear();
            mInActiveVehicleList.clear();
            mDeactivateVehicleList.clear();
            mOfflineVehicleList.clear();
            mTotalList.clear();
            Log.d("TAG", "onMapReady: " + t.data!!.size)
            clusterManager.clearItems();
            // Manual refresh needs strictly more than 100 vehicles: 101 shows the refresh button,
            // exactly 100 hides it.
            if (t.data!!.size > 100) {
                binding.buttonRefresh.visibility = View.VISIBLE
                // Polling is cancelled and the dialog shown only while MainActivity.isFirstTime is
                // true; this code never changes that flag.
                if (MainActivity.isFirstTime) {
                    showManualRefreshDialog();
                    if (::runnable.isInitialized) handler.removeCallbacks(runnable)
                }
            } else {
                binding.buttonRefresh.visibility = View.GONE
            }

            for (i in 0 until t.data!!.size) {
                val latestTrackerData: DataX? = t.data?.get(i);
                if (latestTrackerData != null) {
                    mTotalList.add(latestTrackerData)
                }
                // for filter data...
                when {
                    // Any filterStatus other than 11, 7, 5 or 0 leaves the vehicle only in
                    // mTotalList.
                    latestTrackerData!!.filterStatus == 11 -> {
                        mActiveVehicleList.add(latestTrackerData)
                    }
                    latestTrackerData.filterStatus == 7 -> {
                        mInActiveVehicleList.add(latestTrackerData)

                    }
                    latestTrackerData.filterStatus == 5 -> {
                        mDeactivateVehicleList.add(latestTrackerData)

                    }
                    latestTrackerData.filterStatus == 0 -> {
                        mOfflineVehicleList.add(latestTrackerData)

                    }
                }
            }

            // Joined as active, then deactivated, then inactive, which is the order the search
            // dialog receives them in.
            mActiveAllVehicleList.addAll(mActiveVehicleList)
            mActiveAllVehicleList.addAll(mDeactivateVehicleList)
            mActiveAllVehicleList.addAll(mInActiveVehicleList)
            Log.d("TAG9", "mActiveAllVehicleList: " + mActiveAllVehicleList.size)

            // Draws from a copy of the response, then passes the fragment and response to
            // NewMapFragmentOnMapReadyUpdate for its update step.
            Coroutines.main {
                initMarker(ArrayList(t.data!!))
                NewMapFragmentOnMapReadyUpdate(this@NewMapFragment, t).update()
            }
            // Each response registers this handler again, replacing the previous one. A cluster
            // tap zooms to fit all of its items, and returning true consumes the tap.
            clusterManager.setOnClusterClickListener { cluster ->
                val builder = LatLngBounds.builder()

                for (item in cluster.items) {
                    builder.include(item.position)
                }
                // Any exception from building the bounds or animating is printed, and the tap is
                // still consumed.
                try {
                    val bounds = builder.build()

                    // The fitted box is the full screen width by 85% of the height, with padding
                    // of 12% of the width. For example, 1080 x 2000 px gives 1080 x 1700 with 129
                    // px padding.
                    val width = resources.displayMetrics.widthPixels
                    val height =
                        (resources.displayMetrics.heightPixels
                                - resources.displayMetrics.heightPixels * 0.15).toInt()
                    val padding =
                        (width * 0.12).toInt()

                    mMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            width,
                            height,
                            padding
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            Log.d("TAG", "onMapReady: " + markerList.size)
            clusterManager.setAnimation(true)
        }
        // Geofences activated in the session are drawn only when MainActivity.shouldClearMap is
        // set; createGeoFence clears the flag afterwards.
        if (MainActivity.shouldClearMap) {
            createGeoFence(
                RealmManager.getInstance()
                    .getListOfActivatedGeofenceResponse(mSessionManager.activatedGeofenceIdList),
                false
            )
        }
    }

    /**
     * Takes the tracked circle, polygon and polyline off the map and forgets the current Geofence.
     * A null field is skipped, so a second call in a row changes nothing.
     */
    fun resetGeofence() {
        if (mCircle != null) {
            mCircle!!.remove()
            mCircle = null
        }
        if (mPolygon != null) {
            mPolygon!!.remove()
            mPolygon = null
        }
        if (geofenceLine != null) {
            geofenceLine!!.remove()
            geofenceLine = null
        }
        geofence = null
    }

    /**
     * Draws each geofence in the list as a circle, polygon or polyline according to its geometry
     * type. It first removes the shapes tracked from the previous call; a null list returns before
     * anything is removed.
     */
    private fun createGeoFence(geof: List<GeofenceResponse>?, shouldShowMarker: Boolean) {
        if (geof == null) {
            return
        }
        resetGeofence()
        for (j in geof.indices) {
            geofence = Geofence(geof.get(j))
            val fenceGeometry = geofence!!.geometry
            val tempColor = geof.get(j).attributes.colorCode
            // Default colours are an opaque blue outline and a blue fill with alpha 30 of 255.
            var stroke = Color.rgb(0, 0, 255)
            var fill = Color.argb(30, 0, 0, 255)
            // A colour code such as "#FF0000" gives a red stroke and fill "#4DFF0000", the same
            // colour with alpha byte 4D (77 of 255). Only the text after the last '#' is kept;
            // with no '#' at all, the whole string is kept.
            if (tempColor != null && tempColor != "") {
                stroke = Color.parseColor(tempColor)
                val alphaStr = "4D"
                val colorStr = tempColor.substring(tempColor.lastIndexOf("#") + 1)
                fill = Color.parseColor("#$alphaStr$colorStr")
            }
            if (fenceGeometry is GeofenceCircle) {
                val fenceCircle = fenceGeometry
                val circleOptions = CircleOptions()
                    .center(LatLng(fenceCircle.centerLatitude, fenceCircle.centerLongitude))
                    .radius(fenceCircle.radius)
                    .fillColor(fill)
                    .strokeColor(stroke)
                    .strokeWidth(3f)
                mCircle = mMap.addCircle(circleOptions)
                mCircle?.tag = geof.get(j).name
                mCircle?.isClickable = true
                // The map keeps a single circle click listener, so each pass sets it again. It
                // toasts the tapped circle's tag, which holds the geofence name.
                mMap.setOnCircleClickListener { circle ->
                    Toast.makeText(
                        requireContext(),
                        "Geofence Name : " + circle.tag,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (fenceGeometry is GeofencePolygon) {
                val fencePolygon = fenceGeometry
                // Each coordinate is cast to GeofenceGeometry.Coordinate and turned into a LatLng
                // in list order; the map closes the polygon back to its first point.
                val pts = java.util.ArrayList<LatLng>()
                for (i in 0 until fencePolygon.coordinates.size) {
                    pts.add(
                        LatLng(
                            (fencePolygon.coordinates[i] as GeofenceGeometry.Coordinate).lat,
                            (fencePolygon.coordinates[i] as GeofenceGeometry.Coordinate).lon
                        )
                    )
                }
                val polygonOptions =
                    PolygonOptions().addAll(pts).fillColor(fill).strokeColor(stroke)
                        .strokeWidth(3f)
                mPolygon = mMap.addPolygon(polygonOptions)
                mPolygon?.tag = geof.get(j).name
                mPolygon?.isClickable = true
                mMap.setOnPolygonClickListener { polygon ->
                    Toast.makeText(
                        requireContext(),
                        "Geofence Name : " + polygon.tag,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (fenceGeometry is GeofencePolyline) {
                val fencePolyline = fenceGeometry
                val pts = java.util.ArrayList<LatLng>()
                for (i in 0 until fencePolyline.coordinates.size) {
                    pts.add(
                        LatLng(
                            (fencePolyline.coordinates[i] as GeofenceGeometry.Coordinate).lat,
                            (fencePolyline.coordinates[i] as GeofenceGeometry.Coordinate).lon
                        )
                    )
                }
                // Polylines get only the stroke colour; the computed fill is not applied to them.
                val polyLineWithCustomPattern =
                    PolylineOptions().addAll(pts).color(stroke)
                geofenceLine = mMap.addPolyline(polyLineWithCustomPattern)
                geofenceLine?.tag = geof.get(j).name
                geofenceLine?.isClickable = true
                mMap.setOnPolylineClickListener { polyline ->
                    Toast.makeText(
                        requireContext(),
                        "Geofence Name : " + polyline.tag,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Clearing the flag means a later onMapReady skips these geofences unless something sets
        // it again.
        if (MainActivity.shouldClearMap) {
            MainActivity.shouldClearMap = false
        }
    }


    /**
     * Handles taps on plain markers: installs an info window adapter, shows the window, centres
     * the camera and opens the vehicle's bottom sheet. Returning true consumes the tap, and any
     * exception is only logged.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        try {
            // Bottom padding of 800 px keeps the centred marker above the bottom sheet; the
            // BottomSheetDestroy event resets it.
            mMap.setPadding(0, 100, 0, 800)
            mMap.setInfoWindowAdapter(object : InfoWindowAdapter {
                override fun getInfoWindow(p0: Marker?): View {
                    val view: View =
                        layoutInflater.inflate(R.layout.info_window_layout, null)
                    val latText: TextView = view.findViewById(R.id.tv_lat)
                    latText.text = marker!!.title
                    if (mSessionManager.isMarkerLabelVisible()) {
                        latText.visibility = View.GONE
                    }
                    // The label is hidden when the session's marker label setting returns true,
                    // but forced visible at 100 or more vehicles; with 150 vehicles the title
                    // always shows.
                    if (mTotalList.size >= 100) {
                        latText.visibility = View.VISIBLE
                    }


                    return view
                }

                override fun getInfoContents(p0: Marker?): View? {
                    return null
                }
            })


            marker!!.showInfoWindow()
            val location = CameraUpdateFactory.newLatLng(marker.position)
            mMap.animateCamera(location)
            val bottomSheet = BottomSheetFragment()
            val bundle = Bundle()
            // The snippet carries the device id, set by initMarker when the marker was added.
            bundle.putString("deviceId", marker.snippet)
            bottomSheet.arguments = bundle
            bottomSheet.show(childFragmentManager, "")
        } catch (e: Exception) {
            Log.d("TAG", "onMarkerClick: " + e.localizedMessage)
        }
        return true
    }


    /**
     * Removes each marker in markerList from the map and empties the list; markerSet is left as it
     * is.
     */
    private fun removeAllMarkers() {
        for (marker in markerList) {
            marker.remove()
        }
        markerList.clear()
    }

    /**
     * Wraps one vehicle in a ClusterItemPojo and adds it to the cluster manager; it is drawn when
     * clusterManager.cluster() runs.
     */
    fun addItemsInCluster(
        latLng: LatLng,
        deviceName: String,
        mSnippet: String,
        markerIcon: Bitmap,
        deviceData: DataX
    ) {
        val clusterItem =
            ClusterItemPojo(
                latLng, deviceName, mSnippet, markerIcon, deviceData
            );
        clusterManager.addItem(clusterItem)
    }

    override fun onClusterClick(cluster: Cluster<ClusterItemPojo>?): Boolean {
        return true;
    }

    /**
     * On a cluster item tap, remembers the item and shows its rendered marker's info window. It
     * then centres on the item and opens the bottom sheet with the device id from the item's
     * DataX. Padding here is 0 top and 800 bottom, unlike onMarkerClick.
     */
    override fun onClusterItemClick(p0: ClusterItemPojo?): Boolean {
        if (p0 != null) {
            clusterItemPojo = p0
        }
        mMap.setPadding(0, 0, 0, 800)
        markerClusterRenderer.getMarker(p0).showInfoWindow()
        val deviceId = p0!!.deviceData.id
        val location = CameraUpdateFactory.newLatLng(p0.latLng)
        mMap.animateCamera(location)
        val bottomSheet = BottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("deviceId", deviceId)
        bottomSheet.arguments = bundle
        bottomSheet.show(childFragmentManager, "")
        return true
    }

    /**
     * Builds the six mini FABs in code, each with a tag, title and icon, then adds them to the
     * menu defined in the layout.
     */
    fun fabMenuSetup() {
        fabTraffic = FloatingActionButton(this.requireActivity())
        fabTrail = FloatingActionButton(this.requireActivity())
        fabNearByVehicle = FloatingActionButton(this.requireActivity())
        fabReachability = FloatingActionButton(this.requireActivity())
        fabPoi = FloatingActionButton(this.requireActivity())
        fabSatelliteMap = FloatingActionButton(this.requireActivity())
        fabTraffic.tag = "trafficOff"
        fabTraffic.title = getString(R.string.text_traffic)
        fabTraffic.size = FloatingActionButton.SIZE_MINI
        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off)

        fabTrail.tag = "Trail"
        fabTrail.title = getString(R.string.text_show_trail)
        fabTrail.size = FloatingActionButton.SIZE_MINI
        fabTrail.setImageResource(R.drawable.ic_trailing_off)

        fabNearByVehicle.tag = "Near_By_Vehicle"
        fabNearByVehicle.title = getString(R.string.text_nearby_vehicle)
        fabNearByVehicle.size = FloatingActionButton.SIZE_MINI
        fabNearByVehicle.setImageResource(R.drawable.ic_nearby_vehicle)

        fabReachability.tag = "Reachability"
        fabReachability.title = getString(R.string.reachability)
        fabReachability.size = FloatingActionButton.SIZE_MINI
        fabReachability.setImageResource(R.drawable.ic_reachability_icon)

        fabPoi.tag = "poi"
        fabPoi.title = getString(R.string.show_poi)
        fabPoi.size = FloatingActionButton.SIZE_MINI
        fabPoi.setImageResource(R.drawable.ic_show_poi)

        fabSatelliteMap.tag = "satellite"
        fabSatelliteMap.title = getString(R.string.satellite_view)
        fabSatelliteMap.size = FloatingActionButton.SIZE_MINI
        fabSatelliteMap.setImageResource(R.drawable.ic_map_satellite)
        val bindingFabMenu: FloatingActionsMenu = binding.multipleActionsMainMapSingleVehicle
        bindingFabMenu.addButton(fabTraffic)
        bindingFabMenu.addButton(fabTrail)
        bindingFabMenu.addButton(fabNearByVehicle)
        bindingFabMenu.addButton(fabReachability)
        bindingFabMenu.addButton(fabPoi)
        bindingFabMenu.addButton(fabSatelliteMap)

    }


    /**
     * Finds the cached vehicle nearest the device's last known location and shows its name and
     * distance in a dialog. All work runs inside the callback passed to
     * requestLocationPermissions.
     */
    private fun showNearestVehicleDialog() {
        mLocationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        UtilsKtx.Companion.requestLocationPermissions(
            requireActivity()
        ) {
            // Only the passive provider's last fix is read and no new fix is requested; a null
            // result just shows the GPS toast.
            val location: Location? =
                mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            if (location == null) {
                Toast.makeText(
                    requireActivity(),
                    "Please turn on GPS to use this feature.",
                    Toast.LENGTH_SHORT
                ).show()
                return@requestLocationPermissions
            }


            // No dialog is shown when Realm caches no vehicles.
            if (Realm.getDefaultInstance().where(DataX::class.java)
                    .findAll() == null || Realm.getDefaultInstance().where(
                    DataX::class.java
                )
                    .findAll().size == 0
            ) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.no_vehicle_found),
                    Toast.LENGTH_SHORT
                ).show()
                return@requestLocationPermissions
            }
            // Returns a map from device id to distance; its first key is taken as the nearest
            // vehicle.
            val nearestVehicleDistance =
                RealmManager.getInstance().getNearestVehicleDistance2(
                    location.latitude,
                    location.longitude,
                    Realm.getDefaultInstance().where(DataX::class.java)
                        .findAll()
                )
            val deviceId: Int = nearestVehicleDistance.keys.iterator()
                .next()
            var distance = 0f
            if (nearestVehicleDistance.containsKey(deviceId)) {
                distance = nearestVehicleDistance[deviceId]!!
            }
            // The distance is divided by 1000 and shown with at most one decimal; for example,
            // 12345 becomes "12.3".
            val decimalFormat = DecimalFormat("##.#")
            val message =
                (getString(R.string.nearest_vehicle) + " is: " + RealmManager.getInstance().getParticularDeviceResponse(
                    deviceId
                ).name + ".")
            val messageToSpeak =
                "$message \n You're ${decimalFormat.format(distance / 1000)} km's away from it."
            val builder = AlertDialog.Builder(requireActivity())
                .setCancelable(true)
                .setTitle(getString(R.string.nearest_vehicle))
                .setMessage(messageToSpeak)
                .setPositiveButton(
                    getString(R.string.alert_btn_ok)
                ) { dialog, which -> dialog.dismiss() }

            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Called by the search dialog with the chosen vehicle. It shows the name, stores the vehicle
     * as the only selected device and opens SingleVehicleMapFragment as a child fragment tagged
     * "single".
     */
    override fun onItemSelected(trackerData: DataX?) {
        binding.txtSelectVehicle.setText(trackerData!!.name.toString())
        val progressDialog = ProgressDialog(this.requireActivity())
        progressDialog.showCancelable()
        object : Thread() {
            override fun run() {
                progressDialog.dismiss()
            }
        }.start()
        // The id must be a numeric string, since parseInt throws NumberFormatException otherwise.
        val deviceId = Integer.parseInt(trackerData.id!!)
        mSessionManager.clearSelectedDeviceIds()
        selectedDeviceIdList.clear()
        selectedDeviceIdList.add(deviceId)
        val gson = Gson()
        // Saved as a JSON array after the previous selection is cleared; device 42 becomes "[42]".
        mSessionManager.saveSelectedDeviceIdList(gson.toJson(selectedDeviceIdList))


        childFragmentManager
            .beginTransaction()
            .add(SingleVehicleMapFragment(), "single")
            .commit()
    }

    /**
     * Draws a list of vehicles in one of two modes, chosen by shouldShowMarkerCluster with
     * isVehicleGreaterThan100. Plain markers are added once and moved with animateMarker on later
     * calls; cluster items are added again on every call. Both modes include every position in
     * builder and animate the camera to the bounds.
     */
    fun initMarker(list: ArrayList<DataX>) {
        // Cluster items are cleared first, so each call replaces the clustered set with the given
        // list.
        clusterManager.clearItems();

        for (i in 0 until list.size) {
            val latestTrackerData: DataX? = list.get(i)
            // vehicles without a position are skipped
            if (latestTrackerData!!.latitude == null || latestTrackerData.longitude == null) {
                continue
            }

            //getting latLng Position
            val latLng =
                LatLng(
                    latestTrackerData.latitude!!.toDouble(),
                    latestTrackerData.longitude!!.toDouble()
                )
            // builder keeps collecting across calls until textClear resets it, so the camera fits
            // old and new positions together.
            builder.include(latLng)
            if (!mSessionManager.shouldShowMarkerCluster(this.isVehicleGreaterThan100())) {
                // move an existing marker, otherwise add a new one
                if (markerSet.containsKey(latestTrackerData.id)) {
                    val marker: Marker? = markerSet.get(latestTrackerData.id)
                    val lat: LatLng =
                        LatLng(
                            latestTrackerData.latitude!!.toDouble(),
                            latestTrackerData.longitude!!.toDouble()
                        )
                    // The marker moves only when both latitude and longitude differ from its
                    // current position; course sets its rotation.
                    if (marker != null && lat.latitude != marker.position.latitude && lat.longitude != marker.position.longitude) {
                        val markerRotationAngle = latestTrackerData.course!!.toFloat()
                        animateMarker(marker, lat, false, mMap, markerRotationAngle)
                    }
                } else {//add
                    // getMarkerIcon receives false when 100 or more vehicles are loaded and true
                    // otherwise.
                    val bitmapDescriptor =
                        if (mTotalList.size >= 100) {
                            BitmapDescriptorFactory.fromBitmap(
                                getMarkerIcon.getMarkerIcon(
                                    latestTrackerData,
                                    false
                                )
                            )
                        } else {
                            BitmapDescriptorFactory.fromBitmap(
                                getMarkerIcon.getMarkerIcon(
                                    latestTrackerData,
                                    true
                                )
                            )
                        }
                    marker = mMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .title(latestTrackerData.name)
                            .snippet(latestTrackerData.id)
                            .icon(bitmapDescriptor)
                            .flat(true)
                    )
                    // Anchored at the horizontal centre and 70% down the icon, so that point sits
                    // on the position; a flat marker rotates with the map.
                    marker!!.setAnchor(0.5f, 0.7f)
                    // Below 100 vehicles the course is applied when labels are hidden; at 100 or
                    // more it is applied whenever course is non-null.
                    if (!mSessionManager.isMarkerLabelVisible()) {
                        if (mTotalList.size >= 100) {
                            if (latestTrackerData.course != null) {
                                marker!!.rotation = latestTrackerData.course!!.toFloat()
                            }
                        } else {
                            marker!!.rotation = latestTrackerData.course!!.toFloat()
                        }

                    }
                    if (mTotalList.size >= 100) {
                        if (latestTrackerData.course != null) {
                            marker!!.rotation = latestTrackerData.course!!.toFloat()
                        }
                    }

                    // Only vehicles with an id are stored for later moves.
                    latestTrackerData.id?.let { markerSet.put(it, marker!!) }
                    markerList.add(marker!!)
                    val width = resources.displayMetrics.widthPixels
                    val height =
                        (resources.displayMetrics.heightPixels - resources.displayMetrics.heightPixels * 0.15).toInt()
                    val padding = (width * 0.12).toInt() // offset from edges of the map 12% of screen

                    // The camera is retargeted after each new marker, so the last call of a batch
                    // fits every position gathered so far.
                    val cu =
                        CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding)
                    mMap.animateCamera(cu)
                }
                // In this mode marker taps go to onMarkerClick.
                mMap.setOnMarkerClickListener(this)
            } else {
                // In cluster mode an adapter is installed for each vehicle, with the same label
                // rule as onMarkerClick.
                mMap.setInfoWindowAdapter(object : InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker?): View {
                        val view: View =
                            layoutInflater.inflate(R.layout.info_window_layout, null)
                        val latText: TextView = view.findViewById(R.id.tv_lat)
                        latText.text = marker!!.title
                        if (mSessionManager.isMarkerLabelVisible()) {
                            latText.visibility = View.GONE
                        }
                        if (mTotalList.size >= 100) {
                            latText.visibility = View.VISIBLE
                        }


                        return view
                    }

                    override fun getInfoContents(p0: Marker?): View? {
                        return null
                    }
                })
                var bitmap: Bitmap
                if (mTotalList.size >= 100) {
                    bitmap =
                        getMarkerIcon.getMarkerIcon(latestTrackerData, false)
                } else {
                    bitmap = getMarkerIcon.getMarkerIcon(latestTrackerData, true)
                }
                // The snippet is the id serialized by Gson, so id "42" becomes the quoted string
                // "\"42\"". onClusterItemClick reads the id from deviceData instead.
                addItemsInCluster(
                    latLng,
                    latestTrackerData.name!!,
                    Gson().toJson(latestTrackerData.id),
                    bitmap,
                    latestTrackerData
                );
                // The cluster manager takes camera idle, marker and info window events, so it
                // reclusters after camera moves and routes item taps to onClusterItemClick.
                mMap.setOnCameraIdleListener(clusterManager)
                mMap.setOnMarkerClickListener(clusterManager)
                mMap.setOnInfoWindowClickListener(clusterManager)
                clusterManager.setOnClusterItemClickListener(this)
                val width = resources.displayMetrics.widthPixels
                val height =
                    (resources.displayMetrics.heightPixels - resources.displayMetrics.heightPixels * 0.15).toInt()
                val padding = (width * 0.12).toInt() // offset from edges of the map 12% of screen
                val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding);
                mMap.animateCamera(cu);
                // Reclusters after each added item, with the camera fitted to the bounds collected
                // so far.
                clusterManager.cluster()

            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Restores the default padding when the bottom sheet reports "yes"; any other value leaves the
     * padding unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bottomSheetDestroy: BottomSheetDestroy) {
        if (bottomSheetDestroy.detroySheet == "yes") {
            mMap.setPadding(0, 100, 0, 0)
        }
    }

    /**
     * Shown from the observer when a response holds more than 100 vehicles and
     * MainActivity.isFirstTime is true.
     */
    fun showManualRefreshDialog() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())

        // set title and message of alert dialog
        dialogBuilder.setTitle("Manual Refresh")
            .setMessage("You have more than 100 vehicle, Please click on refresh icon for update vehicle tracking")
            .setPositiveButton("Ok",
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                    dialog.cancel()
                })

        dialogBuilder.show()


    }

    /**
     * Returns true for an empty list or more than 100 vehicles and false for 1 to 100: 0 gives
     * true, 100 gives false, 101 gives true.
     */
    fun isVehicleGreaterThan100(): Boolean {
        return if (mTotalList.size == 0) {
            true;
        } else if (mTotalList.size <= 100) {
            false;
        } else {
            true;
        }
    }

    /**
     * Reloads for the user id in the event. It clears the map (geofences included), every marker
     * cache and the cluster items, then fetches with a progress dialog; the observer redraws from
     * the new response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceListEvent(event: UpdateDeviceListEvent) {
        mMap.clear();
        markerSet.clear();
        markerList.clear();
        clusterManager.clearItems();
        val params4: HashMap<String, Any> = HashMap()
        params4["user_id"] = event.getUserid()
        viewModel.getDevicePositionData(object : ApiCallListener {
            override fun onStarted() {
                progressDialog.showCancelable()
            }

            override fun onApiError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onError(errorMessage: String) {
                progressDialog.dismiss()
            }

            override fun onSuccess() {
                progressDialog.dismiss()
            }
        }, params4)
    }

    /**
     * Slides the marker from its current position to toPosition over 2000 ms in steps about 16 ms
     * apart, setting the rotation at each step. At the end it hides the marker if hideMarker is
     * true.
     */
    fun animateMarker(
        marker: Marker,
        toPosition: LatLng,
        hideMarker: Boolean,
        mMap: GoogleMap,
        markerRotationAngle: Float,
    ) {
        // The no-argument Handler binds to the calling thread's looper; initMarker calls this on
        // the main thread.
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val proj = mMap.projection
        // startLatLng is the marker's position passed through the screen projection and back.
        val startPoint = proj.toScreenLocation(marker.position)
        val startLatLng = proj.fromScreenLocation(startPoint)
        val duration: Long = 2000
        val interpolator: Interpolator = LinearInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                // The interpolation is linear, so t equals elapsed time over duration. At 500 ms t
                // is 0.25 and the marker sits a quarter of the way along, with latitude and
                // longitude blended separately.
                val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
                val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
                marker.position = LatLng(lat, lng)
                marker.rotation = markerRotationAngle
                if (t < 1.0) {
                    // keep stepping until the interpolation reaches the target
                    handler.postDelayed(this, 16)
                } else {
                    marker.isVisible = !hideMarker
                }
            }
        })
    }
}
