/*
 * Connects the app's local Realm cache of devices and trackers with its remote HTTP APIs. Realm
 * reads either return data directly on the calling thread or come wrapped in flows that run the
 * lookup on the IO dispatcher. Each network call goes through a Retrofit service built with the
 * shared NetworkConnectionInterceptor and is wrapped in safeApiCall, so failures come back as a
 * Result with a fixed error message. Most calls read the bearer token from sessionManager, but
 * getTripPath takes its token from the caller; sessionManager also holds the vehicle-list sort
 * type.
 */
package app.vnp.repository

import app.vnp.api.APIServices
import app.vnp.managers.DeviceRealmManager
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.map.BottomSheetPojoResponse
import app.vnp.map.DailyPathResponsePojo
import app.vnp.map.Data
import app.vnp.map.DataX
import app.vnp.map.DeviceLatestPositionPojo
import app.vnp.map.PoiResponsePojo
import app.vnp.map.TripPathResponsePojo
import app.vnp.models2.DevicesResponse
import app.vnp.models2.StopsResponse
import app.vnp.models2.TrackerData
import app.vnp.utils.NetworkConnectionInterceptor
import app.vnp.utils.Result
import app.vnp.utils.RetrofitInstance
import app.vnp.utils.SafeApiCall

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepository(
    networkConnectionInterceptor: NetworkConnectionInterceptor,
    private val deviceRealmManager: DeviceRealmManager,
    val sessionManager: SessionManager,
) : SafeApiCall() {
    /**
     * service, serviceTest and serviceTrack are built with the same base URL, while service2
     * targets a separate routing host.
     */
    private val service = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor, "https://api.fleet.example/api/v1/auth/"
    ).create(APIServices::class.java)
    private val serviceTest = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor, "https://api.fleet.example/api/v1/auth/"
    ).create(APIServices::class.java)
    val service2 = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor, "https://routing.fleet.example/"
    ).create(APIServices::class.java)
    private val serviceTrack = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor, "https://api.fleet.example/api/v1/auth/"
    ).create(APIServices::class.java)

     fun getChildVehicleList(){

    }



    /**
     * Loads devices from the DeviceRealmManager singleton, filtered by branchList and
     * deviceIdListAgainstUsernameList and sorted by the stored sort type, then optionally narrows
     * them by name.
     */
    suspend fun getVehicleListFromRealm(
        searchText: String, branchList: ArrayList<String>, deviceIdListAgainstUsernameList: java.util.ArrayList<String>,
    ): ArrayList<DevicesResponse> {
        val tempList = ArrayList<DevicesResponse>()
        var allDevices = ArrayList<DevicesResponse>()
        // 1: sort by name, 2: sort by last update, otherwise by device state
        when (sessionManager.vehicleListSortType) {
            1 -> {allDevices =
                DeviceRealmManager.getInstance().getAllDevices("name", Sort.ASCENDING, branchList,deviceIdListAgainstUsernameList)}
            2 -> {allDevices =
                DeviceRealmManager.getInstance().getAllDevices("lastUpdate", Sort.DESCENDING, branchList,deviceIdListAgainstUsernameList)}
            else -> {allDevices =
                DeviceRealmManager.getInstance().getAllDevices("deviceState", Sort.DESCENDING, branchList,deviceIdListAgainstUsernameList)}
        }
        // The search below runs on this copy, so the list returned by getAllDevices is never
        // changed.
        tempList.addAll(allDevices)
        // An empty searchText returns every loaded device. Otherwise the name match is a
        // case-sensitive substring test, so "Van" matches "Van 12" but not "van 3", and the sort
        // order is kept.
        if (searchText.isNotEmpty()) {
            var searchedList = ArrayList<DevicesResponse>()
            for(i in tempList.indices){
                if(tempList[i].name.contains(searchText)){
                    searchedList.add(tempList[i])
                }
            }
            return searchedList
        }
        else{
            return tempList
        }
    }

    fun getVehicleList(){

    }

    /**
     * Each access builds a new cold flow, and each collection emits one snapshot of RealmManager's
     * allData, read on the IO dispatcher.
     */
    val trackerData: Flow<ArrayList<TrackerData>>
        get() = flow {
            emit(RealmManager.getInstance().allData)
        }.flowOn(Dispatchers.IO)

    /**
     * Queries the default Realm on the calling thread for DataX rows whose id equals deviceId. The
     * returned RealmResults are live and confined to that thread's Realm instance.
     */
    fun getDeviceLatestPositionDataByDeviceId(deviceId: Int): RealmResults<DataX> {
        val realm: Realm = Realm.getDefaultInstance()
        val data = realm.where(DataX::class.java).equalTo("id", deviceId).findAll()
        return data
    }


    /**
     * Passes the call straight to RealmManager, which returns a map from integer state keys to
     * counts for the user.
     */
    fun getStateCount(userId: String): HashMap<Int, Long> {
        return RealmManager.getInstance().getStateCount(userId)
    }

    /**
     * Sends a one-element JSON array to the routing service, for example deviceId 7, lat 24.8, lng
     * 67.0 becomes [{"id":7,"lat":24.8,"lng":67.0}].
     */
    suspend fun getVehicleAddress(deviceId: Int, lat: Double, lng: Double): Result<JsonObject> {
        return safeApiCall(
            call = {
                val jsonArray = JsonArray()
                val jsonObject = JsonObject()
                jsonObject.addProperty("id", deviceId)
                jsonObject.addProperty("lat", lat)
                jsonObject.addProperty("lng", lng)
                jsonArray.add(jsonObject)
                service2.getAddress(sessionManager.bearerToken, jsonArray)
            }, errorMessage = "error getting vehicle address"
        )
    }

    /**
     * The hashMap goes to the API unchanged, so the caller must supply every request parameter.
     */
    suspend fun getDevicePositionData(hashMap: HashMap<String, Any>): Result<DeviceLatestPositionPojo> {
        return safeApiCall(
            call = { serviceTest.getDevicePositionData(sessionManager.bearerToken, hashMap) },
            errorMessage = "error getting on device latest position"
        )
    }

    suspend fun getBottomSheetInfo(deviceId: Int): Result<BottomSheetPojoResponse> {
        return safeApiCall(
            call = { service.getBottomSheetInfo(sessionManager.bearerToken, deviceId) },
            errorMessage = "error getting on info window api"
        )
    }

    suspend fun getDailyPath(hashMap: HashMap<String, Any>): Result<DailyPathResponsePojo> {
        return safeApiCall(
            call = {
                service.getDailyPath(sessionManager.bearerToken, hashMap)
            }, errorMessage = "error getting on report/position api"
        )
    }

    /**
     * Returns an unexecuted query over Data for the caller to refine and run, bound to the calling
     * thread's default Realm.
     */
    fun getBottomSheetDataFromRealm(deviceId: Int): RealmQuery<Data> {
        val realm = Realm.getDefaultInstance()
        val data = realm.where(
            Data::class.java
        )
        return data
    }

    suspend fun getStops(hashMap: HashMap<String, Any>): Result<StopsResponse> {
        return safeApiCall(
            call = {
                service.getStops(sessionManager.bearerToken, hashMap)
            }, errorMessage = "error getting on reports/stop api"
        )
    }

    suspend fun getPoiList(userId: String,limit:Int): Result<PoiResponsePojo> {
        return safeApiCall(
            call = {
                service.getPoiList(sessionManager.bearerToken, userId, limit)
            }, errorMessage = "error getting on getPoiList Api"
        )
    }
    /**
     * Unlike the other calls, the token comes from the caller rather than sessionManager, and the
     * request goes through serviceTrack.
     */
    suspend fun getTripPath(token:String,deviceId:Int): Result<TripPathResponsePojo> {
        return safeApiCall(
            call = {
                serviceTrack.getTripPath(token,deviceId)
            }, errorMessage = "error getting on trip Path Api"
        )
    }

    /**
     * Returns a cold flow that looks up the tracker for deviceId on the IO dispatcher each time it
     * is collected and emits that single result.
     */
    fun getTrackerByDeviceId(deviceId: Int): Flow<TrackerData>{

      return  flow {
            emit(RealmManager.getInstance().getTrackerByDeviceId(deviceId))
        }.flowOn(Dispatchers.IO)

    }

}
