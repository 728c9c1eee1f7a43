/*
 * Shows a full-screen map dialog for one device and draws one of three datasets, chosen by the
 * "type" argument: a trip path, today's path, or a list of points of interest. onStart asks the
 * view model to load the matching data. onMapReady stores the map and registers observers on the
 * view model's LiveData, so results are drawn only after both map and data exist. Path points go
 * to drawLine, which draws the line and a vehicle marker and fits the camera. Two buttons use
 * their own text as toggle state, one for stop markers and one for direction arrows.
 */
package app.vnp.map

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import app.vnp.POIFunctions
import app.vnp.R
import app.vnp.databinding.FragmentPathBinding
import app.vnp.helper.CommonMethods
import app.vnp.helper.ProgressDialog
import app.vnp.interfaces.ApiCallListener
import app.vnp.managers.SessionManager
import app.vnp.models2.POIModel
import app.vnp.screen.vehicle.VehiclesViewModel

import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.OnMapReadyCallback
import com.google.android.libraries.maps.SupportMapFragment
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm
import io.realm.RealmQuery

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

@AndroidEntryPoint
class PathFragment : Hilt_PathFragment(), OnMapReadyCallback {

    lateinit var binding: FragmentPathBinding
    private var progressDialog: ProgressDialog? = null
    private lateinit var type: String
    private lateinit var deviceId: String
    /**
     * Points of the path currently drawn. It is created in onMapReady and refilled in place by
     * each path emission, so the arrow click handler in drawLine, which holds this same list, sees
     * the latest points.
     */
    private lateinit var latlngArray: ArrayList<LatLng>
    private lateinit var mMap: GoogleMap
    /**
     * Stop markers added by the stops observer. removeAllMarkers takes them off the map and
     * empties this list when stops are hidden.
     */
    private lateinit var markerList: ArrayList<Marker>
    /**
     * View model scoped to this fragment. Its LiveData carries every loaded result back to the
     * observers in onMapReady.
     */
    private val viewModel: VehiclesViewModel by viewModels()
    private lateinit var getMarkerIcon: GetMarkerIcon2
    /**
     * Holds the Realm query from the latest drawLine call and is read only inside that call.
     */
    private lateinit var positionQuery: RealmQuery<DataX>
    private lateinit var mSessionManager: SessionManager
    /**
     * Arrow markers from the last Show Arrow click. It is assigned only there, so it is
     * initialised whenever the button reads Hide Arrow and removeArrowMarker can run.
     */
    private lateinit var directionMarker: ArrayList<Marker>

    /**Changing Dialog style to full screen mode*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPathBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(requireActivity())
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.trip_map) as SupportMapFragment
        // The map loads asynchronously, and onMapReady on this fragment is called later; the
        // observers are attached there.
        mapFragment.getMapAsync(this)
        markerList = ArrayList()
        mSessionManager = SessionManager()
        getMarkerIcon = GetMarkerIcon2(requireActivity())
        // The button text doubles as the toggle state: Show Stops fetches today's stops, and any
        // other text removes them. The text becomes Hide Stops only after a successful request, so
        // a failed request leaves it ready to retry.
        binding.xShowStop.setOnClickListener {
            if (binding.xShowStop.text.equals("Show Stops")) {
                val xProgress : ProgressDialog = ProgressDialog(requireActivity())
                xProgress.showCancelable()
                xProgress.show()
                // show stops since the start of today
                val xDate = Calendar.getInstance()
                // Clearing the time fields moves the calendar to local midnight of the same day,
                // for example 14:35:12.250 becomes 00:00:00.000.
                xDate.set(Calendar.HOUR_OF_DAY, 0)
                xDate.set(Calendar.MINUTE, 0)
                xDate.set(Calendar.SECOND, 0)
                xDate.set(Calendar.MILLISECOND, 0)

                // The end bound is the current moment, so the window runs from midnight until now.
                val endDate = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
                val startDate = CommonMethods.convertDate(xDate.time.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)

                val queryMap: HashMap<String, Any?> = HashMap()
                val jsonObj = JsonObject()
                // These request options are sent unchanged as the inputs object of the stops
                // request.
                jsonObj.addProperty("positionDuration",1)
                jsonObj.addProperty("withAddress",false)
                jsonObj.addProperty("timeFilter",false)
                jsonObj.addProperty("shiftName","all")
                jsonObj.addProperty("geofenceID","0")
                jsonObj.addProperty("stopduration",2)
                jsonObj.addProperty("stopsType","stop_idle")
                jsonObj.addProperty("timeInputHours",0)
                jsonObj.addProperty("timeInputMinutes",0)



                // Only this map is sent. deviceId is already set by onStart, which runs before the
                // view can be clicked.
                val queryMap2: HashMap<String, Any> = HashMap()
                queryMap2["start"] = startDate
                queryMap2["end"] = endDate
                queryMap2["timezone_offset"] = "-330"
                queryMap2["inputs"] = jsonObj
                queryMap2["device_ids"] = deviceId
                queryMap2["selectedUserId"] = mSessionManager.getUserId()

                // No markers are added here; the view model publishes stops on its stops LiveData,
                // and the observer in onMapReady draws them.
                viewModel.getStops(object : ApiCallListener {
                    override fun onApiError(errorMessage: String) {
                        xProgress.dismiss()
                        Toast.makeText(requireContext(), errorMessage,Toast.LENGTH_LONG).show()
                    }

                    override fun onError(errorMessage: String) {
                        xProgress.dismiss()
                        Log.d("TAG", "onError: $errorMessage")
                        Toast.makeText(requireContext(), errorMessage,Toast.LENGTH_LONG).show()
                    }

                    override fun onStarted() {
                    }

                    override fun onSuccess() {
                        xProgress.dismiss()
                        binding.xShowStop.text = "Hide Stops"
                    }
                }, queryMap2)

            }
            else{
                // Removing the markers also empties markerList, so the next Show Stops starts from
                // an empty list.
                removeAllMarkers(markerList)
                binding.xShowStop.text = "Show Stops"
            }
        }
    }

    /**
     * Runs on every start, so returning to the fragment repeats the load. Each start shows its own
     * progress dialog, which the callback that ends the request dismisses.
     */
    override fun onStart() {
        super.onStart()
        val progress : ProgressDialog = ProgressDialog(requireActivity())
        progress.showCancelable()
        progress.show()
        val bundle = arguments
        // A missing argument becomes the string "null" through toString, which matches no branch
        // below.
        deviceId = bundle?.getString("deviceId").toString()
        type = bundle?.getString("type").toString()
        // For tripPath, deviceId must be a decimal integer, since parseInt throws
        // NumberFormatException otherwise.
        if(type == "tripPath"){
            viewModel.getTripPath(object : ApiCallListener {
                override fun onApiError(errorMessage: String) {
                    progress.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progress.dismiss()
                }

                override fun onStarted() {

                }

                override fun onSuccess() {
                    progress.dismiss()
                }
            },mSessionManager.getBearerToken(), Integer.parseInt(deviceId))
        }
        else if(type == "dailyPath"){
            // Uses the same midnight-to-now window as the stops request, but with timezone_offset
            // "0" and an empty inputs map.
            val xDate = Calendar.getInstance()
            xDate.set(Calendar.HOUR_OF_DAY, 0)
            xDate.set(Calendar.MINUTE, 0)
            xDate.set(Calendar.SECOND, 0)
            xDate.set(Calendar.MILLISECOND, 0)

            val endDate = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
            val startDate = CommonMethods.convertDate(xDate.time.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)

            val inputJsonObj = HashMap<String,Any?>()
            val queryMap: HashMap<String, Any> = HashMap()
            queryMap["start"] = startDate
            queryMap["end"] = endDate
            queryMap["timezone_offset"] = "0"
            queryMap["inputs"] = inputJsonObj
            queryMap["device_ids"] = deviceId
            queryMap["fwd_variable"] = 0
            viewModel.getDailyPath(object : ApiCallListener {
                override fun onApiError(errorMessage: String) {
                    progress.dismiss()
                    Log.d("TAG", "onApiError: $errorMessage")
                }

                override fun onError(errorMessage: String) {
                    progress.dismiss()
                    Log.d("TAG", "onError: $errorMessage")
                }

                override fun onStarted() {
                }

                override fun onSuccess() {
                    progress.dismiss()
                }
            }, queryMap)
        }
        else if(type == "poiMap"){
            // POI loading takes the user id and a count argument; the poiListData observer plots
            // the markers.
            viewModel.getPoiList(object : ApiCallListener {
                override fun onApiError(errorMessage: String) {
                    progress.dismiss()
                }

                override fun onError(errorMessage: String) {
                    progress.dismiss()
                }

                override fun onStarted() {

                }

                override fun onSuccess() {
                    progress.dismiss()
                }
            }, mSessionManager.getUserId(),10000)
        }
    }

    /**
     * Observers are attached here because they draw on mMap. LiveData redelivers its latest value
     * when observed, so data that arrived before the map was ready is still drawn.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        // Both the tripPath and dailyPath observers fill this one list, and each emission
        // clears it first so earlier points are not kept.
        latlngArray = ArrayList<LatLng>()
        if (googleMap != null) {
            mMap = googleMap
        }

        viewModel.tripPathData.observe(viewLifecycleOwner) {
            try {
                latlngArray.clear()
                // An empty trip shows a message and returns before drawLine, which needs at least
                // one point.
                if (it.data.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.no_path_available),
                        Toast.LENGTH_LONG
                    ).show()
                    return@observe
                } else for (i in 0 until it.data.size) {
                    latlngArray.add(
                        LatLng(
                            it.data[i].latitude.toDouble(),
                            it.data[i].longitude.toDouble()
                        )
                    )
                }
                drawLine(latlngArray = latlngArray)
            }catch (e: java.lang.Exception){
                Log.d("TAG", "onMapReady: ${e.localizedMessage}")
            }
        }

        viewModel.dailyPathData.observe(viewLifecycleOwner) {
            // The stops button appears only once a daily path has arrived, so stops can't be
            // requested for the other path types.
            binding.xShowStop.visibility = View.VISIBLE
            try {
                latlngArray.clear()
                for (i in 0 until it.data.size) {
                    latlngArray.add(
                        LatLng(
                            it.data[i].latitude,
                            it.data[i].longitude
                        )
                    )
                }
                drawLine(latlngArray = latlngArray)
            }catch (e: java.lang.Exception){
                Log.d("TAG", "dailyPathData: ${e.localizedMessage}")
            }
        }
        viewModel.poiListData.observe(viewLifecycleOwner){
            try {
                for (i in 0 until it.data.size) {
                    // Null and empty image are both treated as having no image and take the
                    // plotMarkerWithoutImage route.
                    if (it.data[i].image != null && it.data[i].image != "") {
                        POIFunctions.getMarkerIconForPOI(requireActivity(), (it.data[i] as POIModel), mMap)
                    }
                    else{
                        POIFunctions.plotMarkerWithoutImage((it.data[i] as POIModel),requireActivity(),mMap)
                    }
                }

            }catch (e: java.lang.Exception){
                Log.d("TAG", "poiListData: ${e.localizedMessage}")
            }
        }
        viewModel.stops.observe(viewLifecycleOwner){
            try {
                // Each stop's icon combines its duration text with the idle marker drawable
                // through makeBitmap. The marker is kept in markerList so Hide Stops can remove
                // it. An exception ends the loop, so later stops in that emission are not drawn.
                for (i in 0 until it.data.size) {
                    val markerOptions = MarkerOptions()
                    val icon = CommonMethods.makeBitmap(requireContext(),
                        it.data[i].duration.toString(),
                        app.vnp.CommonMethods.convertDrawableToBitmap(
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_idle_marker_report)
                        )
                    )
                    val marker =
                        mMap.addMarker(
                            markerOptions
                                .position((LatLng(it.data[i].latitude, it.data[i].longitude)))
                                .title(it.data[i].duration.toString()) // optional
                                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                        )
                    markerList.add(marker)
                }

            }catch (e: java.lang.Exception){
                Log.d("TAG", "stops: ${e.localizedMessage}")
            }
        }
    }
    private fun drawLine(latlngArray: java.util.ArrayList<LatLng>) {
        // Only dailyPath offers arrows. Setting the listener on each call replaces the earlier
        // one, and the lambda reads latlngArray at click time.
        if (type == "dailyPath")
        {
            binding.xShowArrow.visibility = View.VISIBLE
            binding.xShowArrow.setOnClickListener()
             {
                if (binding.xShowArrow.text.equals("Show Arrow"))
                {
                    val dIcon = AppCompatResources.getDrawable(requireContext(),R.drawable.ic_map_report_arrow)
                    val icon = app.vnp.CommonMethods.convertDrawableToBitmap(dIcon)
                    // directionMarker is assigned before the text changes to Hide Arrow, so the
                    // else branch never reads an uninitialised list.
                    directionMarker = CommonMethods.addDirectionMarker(latlngArray,icon,mMap)
                    binding.xShowArrow.text = "Hide Arrow"
                }
                else
                {
                    removeArrowMarker(directionMarker)
                    binding.xShowArrow.text = "Show Arrow"
                }
            }
        }
        // The device's stored record is looked up by id to choose the vehicle icon. The icon is
        // built before realm.close(), because a managed object from a closed Realm can no longer
        // be read.
        val realm = Realm.getDefaultInstance()
        var query = realm.where(DataX::class.java)
        positionQuery = query.equalTo("id", deviceId)
        val position = positionQuery.findFirst()
        val getIcon =
            getMarkerIcon.getMarkerIconForSearch(position)
        realm.close()
        val latlngBuilder = LatLngBounds.builder()

        // The bounds include every point, so the camera frames the whole path. An empty list
        // throws here. In the dailyPath case the observer's catch logs it, so nothing is drawn.
        latlngBuilder.include(
            LatLng(
                latlngArray[0].latitude,
                latlngArray[0].longitude
            )
        )
        latlngBuilder.include(
            LatLng(
                latlngArray[latlngArray.size - 1].latitude,
                latlngArray[latlngArray.size - 1].longitude
            )
        )
        for (point in latlngArray) {
            latlngBuilder.include(point)
        }

        mMap.addPolyline(PolylineOptions().addAll(latlngArray).width(8f).geodesic(true)
            .color(Color.BLUE))

        val width: Int = resources.displayMetrics.widthPixels

        // Height is 85 percent of the screen and padding 12 percent of its width. On a 1080 x 2400
        // screen that gives a height of 2040 and padding of 129 pixels, and the bounds are fitted
        // into that area.
        val height: Int =
            (resources.displayMetrics.heightPixels - resources.displayMetrics.heightPixels * 0.15).toInt()
        val padding: Int = (width * 0.12).toInt()

        // The vehicle icon is placed on the last point of the list.
        mMap.addMarker(
            MarkerOptions().position(latlngArray[(latlngArray.size) - 1]).icon((
                BitmapDescriptorFactory.fromBitmap(getIcon))
        ))
        // Giving width and height explicitly lets this bounds update be built without waiting for
        // the map view to be laid out.
        val cu = CameraUpdateFactory.newLatLngBounds(
            latlngBuilder.build(),
            width,
            height,
            padding
        )
        mMap.animateCamera(cu)
    }
    /**
     * Removes each marker from the map, then empties the field markerList rather than the
     * argument; it is only called with markerList.
     */
    private fun removeAllMarkers(latlngArray: ArrayList<Marker>) {
        for (i in latlngArray) {
            i.remove()
        }
        markerList.clear()
    }
    /**
     * Works like removeAllMarkers for arrow markers. directionMarker is emptied here and replaced
     * on the next Show Arrow click.
     */
    private fun removeArrowMarker(latlngArray: ArrayList<Marker>) {
        for (i in latlngArray) {
            i.remove()
        }
        directionMarker.clear()
    }
}
