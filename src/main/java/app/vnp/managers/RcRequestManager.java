/*
 * Wraps the app's REST calls in asynchronous Retrofit requests and turns each HTTP result into a
 * callback outcome. Each request method enqueues a call on the shared service from
 * RetrofitJWTMainClient. It then passes the body, or the data list unwrapped from ResponseModel,
 * to onSuccess and sends most other status codes to onFailure. Most of these methods hand a 401 to
 * requestToken, which logs in again with the caller's login map and reports the new token through
 * onTokenRefresh. A call that gets no HTTP response at all is reported as code 600. The class is a
 * lazily created singleton reached through getInstance.
 */
package app.vnp.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.RequestInterface;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.DeviceDistancePojo;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.ParkingModeResponsePojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.Tokenpojo;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;
import app.vnp.retrofit.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RcRequestManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance, not a partly built one.
     */
    private static volatile RcRequestManager sRcRequestManager=null;
    private ProgressDialog pd;
    /**
     *
     * @return RcRequestManager instance
     */
    public static RcRequestManager getInstance() {
        // The outer null check skips the lock once the instance exists; the inner check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (sRcRequestManager == null) {
            synchronized (RcRequestManager.class) {
                if (sRcRequestManager == null) {
                    sRcRequestManager = new RcRequestManager();
                }
            }
        }

        return sRcRequestManager;
    }

    /**
     * Private so only getInstance can construct; the check below also rejects a second
     * construction, for example through reflection, once the singleton field is set.
     */
    private RcRequestManager() {
        if (sRcRequestManager != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * getPathPositions requests the path positions of a report.
     * @param params takes in parameters required to be sent for request
     * @param type is passed as the first argument of the request
     * @param params2 login parameters used to request a new token on 401
     * @param callBack is an interface used for listening to the event
     */
    public void getPathPositions(final HashMap<String, Object> params, final String type, final HashMap<String, Object> params2, final RequestCallBack<ResponseModel<List<PathPositionsPojo>>> callBack){
        // type goes first and params second to the service call; on 200 the whole ResponseModel
        // wrapper is passed on, not just its data list.
        RetrofitJWTMainClient.getInstance().getExploreService().getPathPositions(type,params).enqueue(new Callback<ResponseModel<List<PathPositionsPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<PathPositionsPojo>>> call, Response<ResponseModel<List<PathPositionsPojo>>> response) {
                // Only 200 counts as success here, so a 204 or any other 2xx code reaches the
                // caller as onFailure with that code.
                if (response.code() == 200){
                    callBack.onSuccess(response.body());
                }
                else if (response.code() == 401){
                    // On 401 the login map params2, not the request map params, goes to
                    // requestToken, so the caller receives onTokenRefresh with a fresh token
                    // instead of onSuccess.
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<PathPositionsPojo>>> call, Throwable t) {
                // 600 is the code this class reports when the call produced no HTTP response, such
                // as after a timeout or a lost connection.
                callBack.onFailure(600);
            }
        });
    }
    /**
     * Follows the same flow and status handling as getPathPositions, but calls the service's
     * current-path endpoint with the same type and params order.
     */
    public void getCurrentPathPositions(final HashMap<String, Object> params, final String type, final HashMap<String, Object> params2, final RequestCallBack<ResponseModel<List<PathPositionsPojo>>> callBack){
        RetrofitJWTMainClient.getInstance().getExploreService().getCurrentPathPositions(type,params).enqueue(new Callback<ResponseModel<List<PathPositionsPojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<PathPositionsPojo>>> call, Response<ResponseModel<List<PathPositionsPojo>>> response) {
                if (response.code() == 200){
                    callBack.onSuccess(response.body());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<PathPositionsPojo>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }
    /**
     * Unlike the path position methods, type comes before params here; the raw ResponseBody is
     * handed over on 200, leaving reading and closing it to the callback.
     */
    public void getDevPosCombinedData(final String type, final HashMap<String, Object> params, final HashMap<String, Object> params2, final RequestCallBack<ResponseBody> callBack){
        RetrofitJWTMainClient.getInstance().getExploreService().getDevicePositionData(type,params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200){
                    callBack.onSuccess(response.body());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }
    /**
     * The callback is typed on the bare device list, so the ResponseModel wrapper is unwrapped
     * with getData before it is passed on.
     */
    public void getDevicesData(final String type, final HashMap<String, Object> params, final HashMap<String, Object> params2, final RequestCallBack<List<DevicesResponse>> callBack){
        RetrofitJWTMainClient.getInstance().getExploreService().newGetDevicesPy(type,params).enqueue(new Callback<ResponseModel<List<DevicesResponse>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<DevicesResponse>>> call, Response<ResponseModel<List<DevicesResponse>>> response) {
                if (response.code() == 200){
                    callBack.onSuccess(response.body().getData());
                }
                else if (response.code() == 204){
                    callBack.onSuccess(new ArrayList<>());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<DevicesResponse>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }
    /**
     * context is used only to log out a disabled account; every other outcome still goes to the
     * callback.
     */
    public void sessionRequest(Context context, final HashMap<String, Object> params, final HashMap<String, Object> params2, final RequestCallBack<ResponseBody> callBack){
        RetrofitJWTMainClient.getInstance().getExploreService().sessionRequest(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200){
                        callBack.onSuccess(response.body());
                    }
                    else if (response.code() == 400){
                        // The error body is read as text and searched for "disabled" without
                        // regard to case; a match logs the user out through CommonMethods and
                        // skips the callback. For example, an error text "User Disabled" logs out,
                        // while "bad request" yields onFailure(400).
                        String err = response.errorBody().string();
                        if (err.toLowerCase().contains("disabled")) {
                            CommonMethods.logoutDisabledUser(context);
                        } else {
                            callBack.onFailure(response.code());
                        }
                    }
                    else if (response.code() == 401){
                        requestToken(params2, callBack);
                    }
                    else {
                        callBack.onFailure(response.code());
                    }
                } catch (Exception e){
                    Log.d("TAG", "onResponse: "+e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
                Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
            }
        });
    }

    /**
     * Only type selects the parking data requested; params2 serves solely as the login map for
     * re-login on 401.
     */
    public void getParkingMode(final String type, final HashMap<String, Object> params2, final RequestCallBack < List<ParkingModeResponsePojo>> callBack){
        RetrofitJWTMainClient.getInstance().getExploreService().getParkingMode(type).enqueue(new Callback<ResponseModel<List<ParkingModeResponsePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<ParkingModeResponsePojo>>> call, Response<ResponseModel<List<ParkingModeResponsePojo>>> response) {
                if (response.code() == 200){
                    callBack.onSuccess(response.body().getData());
                }
                else if (response.code() == 204 || response.code() == 404){
                    callBack.onSuccess(new ArrayList<>());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<ParkingModeResponsePojo>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }

    /**
     * The response body is ignored; success is signalled to the callback with an empty string.
     */
    public void postParkingMode(String type, final HashMap<String, Object> params, final HashMap<String, Object> params2, final RequestCallBack< String> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().postParking(type, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 201 is accepted alongside 200 as success for this create request.
                if (response.code() == 200 || response.code() == 201) {
                    callBack.onSuccess("");
                } else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    /**
     * parkingId identifies the record to patch and params carries the changed fields; 200 and 204
     * both count as success, reported with an empty string.
     */
    public void patchParkingMode(final String type, final long parkingId, final HashMap<String, Object> params, final HashMap<String, Object> params2, final RequestCallBack< String> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().patchParking(type, parkingId, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200 ||response.code() ==204) {
                    callBack.onSuccess("");
                } else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    /**
     * The request takes only id; the single map params is the login map, used only when a 401
     * triggers requestToken.
     */
    public void getDeviceInfo(final String id, final HashMap<String, Object> params, final RequestCallBack<List<VehicleInfoUpdateResponsePojo>> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().getDeviceExtraInfo(id).enqueue(new Callback<ResponseModel<List<VehicleInfoUpdateResponsePojo>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<VehicleInfoUpdateResponsePojo>>> call, Response<ResponseModel<List<VehicleInfoUpdateResponsePojo>>> response) {
                if (response.code() == 200) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.code() == 401){
                    requestToken(params, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<VehicleInfoUpdateResponsePojo>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }

    /**
     * map is the request payload, id the device and the string params the first argument of
     * patchDeviceExtraInfo; on 200 or 204 the callback receives the fixed text "success".
     */
    public void patchDeviceInfo(HashMap<String, String> map, String id, String params, final HashMap<String, Object> params2, final RequestCallBack< String> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().patchDeviceExtraInfo(params, id, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200 ||response.code() ==204) {
                    callBack.onSuccess("success");
                } else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    public void getDeviceGeofence(final String type, final String devId, final String value2, final HashMap<String, Object> params2, final RequestCallBack<List<GeofenceResponse>> callBack) {
        // Only type and devId vary between calls; "area", "attributes" and 10000L are passed as
        // fixed arguments on every request.
        RetrofitJWTMainClient.getInstance().getExploreService().getDeviceGeofenceNew(type, "area", "attributes",10000L, devId).enqueue(new Callback<ResponseModel<List<GeofenceResponse>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GeofenceResponse>>> call, Response<ResponseModel<List<GeofenceResponse>>> response) {
                if (response.code() == 200) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.code() == 204 || response.code() == 404){
                    callBack.onSuccess(new ArrayList<>());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GeofenceResponse>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }

    public void getGeofenceAgainstVehicle(final String type, final String geoId, final String devId, final HashMap<String, Object> params2, final RequestCallBack<List<GeofenceResponse>> callBack) {
        // Uses the same fixed arguments as getDeviceGeofence, but also passes geoId ahead of
        // devId.
        RetrofitJWTMainClient.getInstance().getExploreService().getGeofenceAgainstVehicle(type, "area", "attributes",10000L, geoId,devId).enqueue(new Callback<ResponseModel<List<GeofenceResponse>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GeofenceResponse>>> call, Response<ResponseModel<List<GeofenceResponse>>> response) {
                if (response.code() == 200) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.code() == 204 || response.code() == 404){
                    callBack.onSuccess(new ArrayList<>());
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GeofenceResponse>>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }

    /**
     * ids is a LinkedHashMap, so Gson writes the body's keys in the order they were inserted; tId
     * is the first argument of the call.
     */
    public void linkUnlinkGeofence(String tId, LinkedHashMap<String, Object> ids, final HashMap<String, Object> params2, final RequestCallBack<NewTaskIdPojo> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().newLinkGeofence(tId, ids).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                if (response.code() == 201 || response.code() == 200) {
                    // A 2xx code alone is not enough: the body's isSuccess flag decides, and when
                    // it is false onFailure receives the 2xx code itself, for example
                    // onFailure(201).
                    if (response.body().isSuccess())
                        callBack.onSuccess(response.body());
                    else callBack.onFailure(response.code());
                } else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    public void getMonthlyDistanceReport(String devId, String fromDate, String toDate, String hours, final HashMap<String, Object> params2, final RequestCallBack<List<DeviceDistancePojo>> callBack) {
        // devId, fromDate, toDate and hours pass through unchanged; -330 and the text "{}" are
        // sent as fixed extra arguments on every request.
        RetrofitJWTMainClient.getInstance().getExploreService().getMonthlyDistanceReport(devId, fromDate, toDate, hours, -330, "{}").enqueue(new Callback<ResponseModel<List<DeviceDistancePojo>>>() {
            @Override
            public void onFailure(Call<ResponseModel<List<DeviceDistancePojo>>> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<ResponseModel<List<DeviceDistancePojo>>> call, Response<ResponseModel<List<DeviceDistancePojo>>> response) {
                // 201 is accepted like 200, and the callback receives the unwrapped distance list.
                if (response.code() == 201 || response.code() == 200) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    /**
     * devId and contentType form the request; params is the login map, used only when a 401
     * triggers requestToken.
     */
    public void getBottomSheetInfo(String devId, int contentType, final HashMap<String, Object> params, final RequestCallBack<BottomSheetPojo> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().getBottomSheetInfo(devId, contentType).enqueue(new Callback<ResponseModel<BottomSheetPojo>>() {
            @Override
            public void onResponse(Call<ResponseModel<BottomSheetPojo>> call, Response<ResponseModel<BottomSheetPojo>> response) {
                if (response.code() == 200) {
                    callBack.onSuccess(response.body().getData());
                } else if (response.code() == 401){
                    requestToken(params, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<BottomSheetPojo>> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }
    public void updateDeviceInfo(String taskId, HashMap<String , Object> map, final HashMap<String, Object> params2, final RequestCallBack<String> callBack) {
        // The update answer is a NewTaskIdPojo, but the callback receives only its task id as a
        // string.
        RetrofitJWTMainClient.getInstance().getExploreService().updateDeviceNew(taskId, map).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {
                callBack.onFailure(600);
            }

            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                if (response.code() == 200 || response.code() == 201) {
                    String tid;
                    // A missing task id becomes an empty string, so onSuccess never receives null
                    // from this branch.
                    if (response.body().getTask_id() != null)
                        tid = response.body().getTask_id();
                    else tid = "";
                    callBack.onSuccess(tid);
                }
                else if (response.code() == 401){
                    requestToken(params2, callBack);
                }
                else {
                    callBack.onFailure(response.code());
                }
            }
        });
    }

    /**
     * Logs in again by posting body to the login endpoint. The type parameter lets any request's
     * callback receive the result, because this method only calls onTokenRefresh or onFailure,
     * never onSuccess.
     */
    public <DYNAMIC> void requestToken(HashMap<String, Object> body, final RequestCallBack<DYNAMIC> callBack) {
        String  baseUrl = "https://api.tracker.example/api/v1/auth/";
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Login credentials and the returned token must not reach the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A separate client with 15 second read and connect timeouts is built for each call, apart
        // from the shared 45 second client in RetrofitJWTMainClient.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .build();
        // A new Retrofit instance and RequestInterface are created on every call, so each 401
        // handled this way builds its own client stack.
        Retrofit ragstro = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = ragstro.create(RequestInterface.class);
        requestInterface.login(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200){
                    try {
                        // Only the token field of the JSON body is used; a missing field reads as
                        // empty text.
                        JSONObject object = new JSONObject(response.body().string());
                        String token = object.optString("token", "");
                        if (!token.isEmpty()){
                            callBack.onTokenRefresh(token);
                        }

                    } catch (Exception e) {
                        // A body that cannot be read or is not valid JSON is reported as
                        // onFailure(200), since the response code in this branch is 200.
                        e.printStackTrace();
                        callBack.onFailure(response.code());
                    }
                } else if (response.code() == 401){
                    // Rejected credentials arrive as the token text "unauthorized_user", so an
                    // onTokenRefresh handler must check for this marker before using the value as
                    // a token.
                    callBack.onTokenRefresh("unauthorized_user");
                } else {
                    callBack.onFailure(response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }

    /**
     * Sends token to the refresh endpoint and passes the parsed Tokenpojo on 200; unlike the other
     * requests, a 401 here ends in onFailure(401) rather than a new login through requestToken.
     */
    public void getRefreshToken(String token, final HashMap<String, Object> body, final RequestCallBack<Tokenpojo> callBack) {
        RetrofitJWTMainClient.getInstance().getExploreService().refreshToken(token ).enqueue(new Callback<Tokenpojo>() {
            @Override
            public void onResponse(Call<Tokenpojo> call, Response<Tokenpojo> response) {
                if (response.code() == 200) {
                    callBack.onSuccess(response.body());
                } else if (response.code() == 401) {
                    callBack.onFailure(401);
                } else {
                    callBack.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<Tokenpojo> call, Throwable t) {
                callBack.onFailure(600);
            }
        });
    }


}
