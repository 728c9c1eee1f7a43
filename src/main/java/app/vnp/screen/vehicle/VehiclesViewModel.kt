/*
 * Exposes vehicle, position, path, stop, POI and address data to the UI as LiveData fields, filled
 * by repository calls launched through the Coroutines helper. Most fetch methods share one
 * pattern: call onStarted on an ApiCallListener, await a Result, then post the data and call
 * onSuccess, or pass an error string to onApiError. Device-position and bottom-sheet responses are
 * also written to the default Realm, and getBottomSheetDataFromRealm reads bottom-sheet rows back
 * synchronously. getChildVehicles instead uses RcRequestManager callbacks, stores devices through
 * RealmManager and reports its outcome through EventBus events and SessionManager flags. Set
 * filteredText before getVehicleList_2, and call getTrackerDataForDeviceId before reading
 * trackerDataForDeviceId.
 */
package app.vnp.screen.vehicle

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.vnp.eventBus.ExpiredEvent
import app.vnp.eventBus.InternetStatus
import app.vnp.eventBus.VehicleListUpdateEvent
import app.vnp.helper.CommonMethods
import app.vnp.interfaces.ApiCallListener
import app.vnp.interfaces.DevicesUpdatedDelegate
import app.vnp.interfaces.RequestCallBack
import app.vnp.managers.DeviceRealmManager
import app.vnp.managers.RcRequestManager
import app.vnp.managers.RealmManager
import app.vnp.managers.SessionManager
import app.vnp.map.BottomSheetPojoResponse
import app.vnp.map.DailyPathResponsePojo
import app.vnp.map.Data
import app.vnp.map.DataX
import app.vnp.map.DeviceLatestPositionPojo
import app.vnp.map.PoiResponsePojo
import app.vnp.map.TripPathResponsePojo
import app.vnp.models2.BottomSheetPojo
import app.vnp.models2.DevicesResponse
import app.vnp.models2.StopsResponse
import app.vnp.models2.TrackerData
import app.vnp.repository.MainRepository
import app.vnp.utils.Coroutines
import app.vnp.utils.Result
import com.google.gson.JsonObject
import io.realm.Realm
import io.realm.RealmResults
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

/**
 * The injected Context is used only when a refreshed token marks the user as unauthorized, to log
 * them out.
 */
class VehiclesViewModel @Inject constructor(
    private val repository: MainRepository, private val deviceRealmManager: DeviceRealmManager,
    private val mSessionManager: SessionManager, private val context: Context
) : ViewModel() {

    var vehicleList: MutableLiveData<ArrayList<DevicesResponse>> = MutableLiveData()
    val deviceLatestPositionData = MutableLiveData<DeviceLatestPositionPojo>()
    val bottomSheetPojoInfo=MutableLiveData<BottomSheetPojoResponse>()
    val address = MutableLiveData<JsonObject>()

    /**
     * Holds the live RealmResults from the repository, so observers receive the query results for
     * one device id.
     */
    var deviceLatestPositionDataByDeviceId: MutableLiveData<RealmResults<DataX>> = MutableLiveData()
    /**
     * The map's keys and values come straight from repository.getStateCount; nothing here reshapes
     * them.
     */
    var stateCount: MutableLiveData<HashMap<Int, Long>> = MutableLiveData()

    val bottomSheetDataFromRealm = MutableLiveData<Data>()
    val tripPathData = MutableLiveData<TripPathResponsePojo>()
    val dailyPathData = MutableLiveData<DailyPathResponsePojo>()
    val poiListData = MutableLiveData<PoiResponsePojo>()
    val stops = MutableLiveData<StopsResponse>()

    /**
     * Stays uninitialized until getTrackerDataForDeviceId runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackerDataForDeviceId: LiveData<TrackerData>
    private var runnableForBottomSheet: Runnable? = null
    private var runnableForPosition: Runnable? = null

    lateinit var bottomSheetPojoData: LiveData<BottomSheetPojo>

    /**
     * This is the search text passed to the Realm vehicle query; getVehicleList_2 reads it on each
     * call, so assign it first.
     */
    var filteredText = ""

    /**
     * The flow is built once, when the ViewModel is created. Because catch only logs and emits
     * nothing, an upstream error completes the flow and this LiveData gets no further values.
     */
    val trackerData: LiveData<ArrayList<TrackerData>> = repository.trackerData.catch { e ->
        e.message?.let { Log.d("TAG", it) }
    }.asLiveData()

    /**
     * Results are filtered three ways at once: by filteredText, by the branches selected in the
     * session, and by the device ids listed for usernames.
     */
    fun getVehicleList_2() {
        Coroutines.main {
            val data = vehicleList
            val selectedBranchList = mSessionManager.getSelectedBranchList()
            val deviceIdListAgainstUsernameList =
                mSessionManager.getDeviceIdListAgainstUsernameList()

            data.postValue(
                repository.getVehicleListFromRealm(
                    filteredText,
                    selectedBranchList,
                    deviceIdListAgainstUsernameList
                )
            )
        }
    }

    fun getdeviceLatestPositionDataByDeviceId(deviceId: Int) {
        Coroutines.io {
            deviceLatestPositionDataByDeviceId.postValue(
                repository.getDeviceLatestPositionDataByDeviceId(deviceId)
            )
        }
    }

    fun getStateCount(userId: String) {
        Coroutines.main {
            val data = repository.getStateCount(userId);
            stateCount.postValue(data)
        }
    }

    /**
     * Each call swaps in a new LiveData object, so observers attached to the old one will not see
     * the new device's data until they observe again.
     */
    fun getTrackerDataForDeviceId(deviceId: Int) {
        trackerDataForDeviceId = repository.getTrackerByDeviceId(deviceId).catch { e ->
            e.message?.let { Log.d("TAG", it) }
        }.asLiveData()
    }

    /**
     * Unlike the other fetch methods, this one never calls onStarted; the listener hears only
     * success or an error.
     */
    fun getVehicleAddress(
        apiCallListener: ApiCallListener,
        deviceId: Int,
        lat: Double,
        lng: Double
    ) {
        // APIError passes the server string as it is, while Error passes the exception's toString,
        // so the listener gets one of two kinds of text.
        Coroutines.io {
            when (val result = repository.getVehicleAddress(deviceId, lat, lng)) {
                is Result.Success -> {
                    address.postValue(result.data)
                    apiCallListener.onSuccess()
                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }

    fun getTripPath(apiCallListener: ApiCallListener, token: String, deviceId: Int) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = repository.getTripPath(token, deviceId)) {
                is Result.Success -> {
                    tripPathData.postValue(result.data)
                    apiCallListener.onSuccess()
                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }

    /**
     * The repository call is launched and not awaited, so it runs alongside the device request
     * built below.
     */
    fun getChildVehicles() {
        Coroutines.main {
            repository.getChildVehicleList()
        }


        val hashMap = HashMap<String, Any>()

        Log.e(
            "Response",
            "getDevicesTask mSessionManager.saveselectedtreeviewid()" + mSessionManager.getselectedtreeviewid()
        )
        Log.e(
            "Response",
            " getDevicesTask mSessionManager.saveselectedtreeviewname()" + mSessionManager.getselectedtreeviewname()
        )

        // An empty selected tree-view id means nothing is selected, so the request falls back to
        // the logged-in user's id.
        if (mSessionManager.getselectedtreeviewid().isEmpty()) {
            hashMap["user_id"] = mSessionManager.getUserId()
        } else {
            hashMap["user_id"] = mSessionManager.getselectedtreeviewid()
        }
        // The limit is sent as a string in the query map together with user_id.
        hashMap["__limit"] = "50000"

        RcRequestManager.getInstance()
            .getDevicesData(
                mSessionManager.getBearerToken(),
                hashMap,
                CommonMethods.getRefreshTokenHashMap(mSessionManager),
                object : RequestCallBack<List<DevicesResponse>> {
                    // The running flag and device count are saved before anything else, so they
                    // are stored even if the Realm save below throws.
                    override fun onSuccess(response: List<DevicesResponse>) {
                        try {
                            mSessionManager.setIsDeviceTaskRunning(false)
                            mSessionManager.saveDeviceCount(response.size)
                            Log.e("device_count rt", response.size.toString())


                            // A non-empty list is saved and ExpiredEvent(100051) is posted once
                            // RealmManager calls the delegate.
                            if (response.size > 0) {
                                RealmManager.getInstance()
                                    .saveDevices(response, 1, true, DevicesUpdatedDelegate {
                                        EventBus.getDefault()
                                            .post(ExpiredEvent(100051))
                                    })
                            } else {
                                // An empty response still goes through saveDevices, with an empty
                                // list. The delegate then sets the count to zero again and posts a
                                // VehicleListUpdateEvent carrying HTTP 204 (no content).
                                RealmManager.getInstance().saveDevices(
                                    ArrayList(),
                                    1,
                                    true,
                                    DevicesUpdatedDelegate {
                                        Log.d("Device:", "response updated")
                                        mSessionManager.saveDeviceCount(0)
                                        mSessionManager.setIsDeviceTaskRunning(false)
                                        EventBus.getDefault().post(
                                            VehicleListUpdateEvent(
                                                100025,
                                                false,
                                                HttpURLConnection.HTTP_NO_CONTENT
                                            )
                                        )
                                    })
                            }
                        } catch (e: Exception) {
                            // Exceptions are only printed; no event is posted, so listeners
                            // receive nothing from this path.
                            e.printStackTrace()
                        }
                    }

                    // A failure posts two events: an offline-style InternetStatus message and a
                    // VehicleListUpdateEvent with code 600 in place of an HTTP status.
                    override fun onFailure(failureCode: Int) {
                        Log.d("Device Failure", "Response code: " + failureCode)
                        mSessionManager.setIsDeviceTaskRunning(false)
                        EventBus.getDefault().post(
                            InternetStatus(
                                false,
                                "Unable to refresh tracker data."
                            )
                        )

                        EventBus.getDefault().post(
                            VehicleListUpdateEvent(
                                100025,
                                false,
                                600
                            )
                        )
                    }

                    // A token containing unauthorized_user logs the user out; any other token is
                    // saved as the new bearer token.
                    override fun onTokenRefresh(token: String) {
                        if (token.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(context)
                        } else {
                            mSessionManager.saveBearerToken(token)
                            // The request is repeated with the same hashMap and the same callback
                            // object, so a further refresh on this call repeats the cycle again.
                            RcRequestManager.getInstance()
                                .getDevicesData(
                                    mSessionManager.getBearerToken(),
                                    hashMap,
                                    CommonMethods.getRefreshTokenHashMap(mSessionManager),
                                    this
                                )
                        }
                    }
                })
    }

    fun getDevicePositionData(
        apiCallListener: ApiCallListener,
        hashMap: HashMap<String, Any>
    ) {
        // With no stored user id the method returns at once, before onStarted, so the listener
        // gets no callback at all.
        if (mSessionManager.getUserId()
                .isNotEmpty()
        ) {
            apiCallListener.onStarted()
            Coroutines.io {
                Log.d("THREAD","getDevicePositionData:"+Thread.currentThread().name+" ")
                when (val result = repository.getDevicePositionData(hashMap)) {
                    is Result.Success -> {
                        try {
                            // The Realm insert runs synchronously on this IO thread; exceptions
                            // raised there are caught by this try.
                            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { bgRealm ->
                                // Insert data in background task
                                bgRealm.insertOrUpdate(result.data)
                            } }
                            // The data is posted only if the transaction committed; if the insert
                            // throws, the catch logs it and nothing is posted.
                            deviceLatestPositionData.postValue(result.data)
                            Log.d("TAG", "getDevicePositionData: Data inserted")
                        } catch (e: Exception) {
                            Log.d("TAG", "getDevicePositionData: ${e.localizedMessage}")
                        }
                        // onSuccess runs after the insert attempt has finished, and the LiveData
                        // above is posted once the insert has committed.
                        apiCallListener.onSuccess()
                    }

                    is Result.APIError -> apiCallListener.onApiError(result.string)
                    is Result.Error -> apiCallListener.onApiError(result.exception.toString())
                }
            }
        }
    }

    /**
     * If the response's nested data is null or the Realm write throws, the catch only logs the
     * error and the listener gets neither onSuccess nor onApiError.
     */
    fun getBottomSheetInfo(apiCallListener: ApiCallListener, deviceId:Int) {
        apiCallListener.onStarted()
        Coroutines.io {
            when (val result = repository.getBottomSheetInfo(deviceId)) {
                is Result.Success -> {
                    try {
                        val realm = Realm.getDefaultInstance()
                        realm.use { it.executeTransaction { bgRealm ->
                            // Insert data in background task
                            result.data.id=deviceId
                            result.data.data!!.id=deviceId
                            bgRealm.insertOrUpdate(result.data)
                            // This post happens inside the transaction block, so it is queued
                            // before the commit finishes.
                            bottomSheetPojoInfo.postValue(result.data)

                        } }
                        Log.d("TAG", "getBottomSheetInfo: bottomSheetData inserted in db")
                        // Success is reported after the transaction has committed; the insert
                        // and the bottomSheetPojoInfo post run on this IO thread.
                        apiCallListener.onSuccess()
                    } catch (e: Exception) {
                        Log.d("TAG", "getBottomSheetInfo: ${e.message}")
                    }

                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }

    /**
     * Runs the same Result pattern as getStops and getPoiList; only the repository call and the
     * target LiveData differ.
     */
    fun getDailyPath(apiCallListener: ApiCallListener, hashMap: HashMap<String, Any>) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = repository.getDailyPath(hashMap)) {
                is Result.Success -> {
                    dailyPathData.postValue(result.data)
                    apiCallListener.onSuccess()
                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }

    fun getStops(apiCallListener: ApiCallListener, hashMap: HashMap<String, Any>) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = repository.getStops(hashMap)) {
                is Result.Success -> {
                    stops.postValue(result.data)
                    apiCallListener.onSuccess()
                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }


    fun getPoiList(apiCallListener: ApiCallListener, userId: String, limit: Int) {
        apiCallListener.onStarted()
        Coroutines.main {
            when (val result = repository.getPoiList(userId, limit)) {
                is Result.Success -> {
                    poiListData.postValue(result.data)
                    apiCallListener.onSuccess()
                }

                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onApiError(result.exception.toString())
            }
        }
    }

    /**
     * Runs on the caller's thread and returns directly instead of posting to
     * bottomSheetDataFromRealm.
     */
    fun getBottomSheetDataFromRealm(deviceId: Int): Data {
        val data = repository.getBottomSheetDataFromRealm(deviceId)
        // The query from the repository is narrowed again to the given id, and findFirst returns
        // null when no row matches.
        val bottomSheetData =
            data.equalTo("id", deviceId).findFirst()

        // A missing row gives a new, empty Data, so callers never receive null.
        return bottomSheetData ?: Data()
    }
}
