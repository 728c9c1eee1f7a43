/*
 * Declares the app's HTTP API as a Retrofit service interface. Each annotated method maps to one
 * endpoint, resolved against the base URL of the Retrofit instance that implements it, and returns
 * an unexecuted Call whose reply the configured converter turns into the named model type. Request
 * data arrives as maps or model objects serialized into the body, or as path segments, query
 * parameters and headers. Many methods take a caller-supplied authorization value as a header
 * argument. Paths such as login, user_config, notifications and payment_orders are declared more
 * than once with different response types, so the method chosen decides how the same server reply
 * is parsed.
 */
package app.vnp.interfaces;

import app.vnp.branch.UserHeirarchyModel;
import app.vnp.models.UserConfigurationPojo;
import app.vnp.models2.ApiKeyResponse;
import app.vnp.models2.AppConfigResponsePojo;
import app.vnp.models2.BottomSheetPojo;
import app.vnp.models2.CombinedDataResponsePojo;
import app.vnp.models2.CombinedSingleDataPojo;
import app.vnp.models2.DeviceDistancePojo;
import app.vnp.models2.DevicePathPojo;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.DistanceReportPojo;
import app.vnp.models2.DriverDetails;
import app.vnp.models2.EventReportResponsePojo;
import app.vnp.models2.ExpiryVehicles;
import app.vnp.models2.Fields;
import app.vnp.models2.FollowerPathPojo;
import app.vnp.models2.ForgotPassResponse;
import app.vnp.models2.FuelDetailsResponsePojo;
import app.vnp.models2.GeofencePojo;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.LastIgnitionTimePojo;
import app.vnp.models2.LoadUnloadRequestPojo;
import app.vnp.models2.LoadUnloadResponsePojo;
import app.vnp.models2.LoginSessionResponse;
import app.vnp.models2.MobileNumberPojo;
import app.vnp.models2.NetworkPojo;
import app.vnp.models2.NewReachabilityReportPojo;
import app.vnp.models2.NewSTripReportPojo;
import app.vnp.models2.NewStopReportPojo;
import app.vnp.models2.NewSummaryReportPojo;
import app.vnp.models2.NewUserConfigPojo;
import app.vnp.models2.NotificationFilterPojo;
import app.vnp.models2.NotificationFilterResponse;
import app.vnp.models2.NotificationResponse;
import app.vnp.models2.POIModel;
import app.vnp.models2.ParkingModeResponsePojo;
import app.vnp.models2.ParkingModeSchedulerPojo;
import app.vnp.models2.PathPositionsPojo;
import app.vnp.models2.ProfilUpdate;
import app.vnp.models2.RazorPay;
import app.vnp.models2.ReachabilityReport;
import app.vnp.models2.ReportPathPojo;
import app.vnp.models2.StopReportPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TaskResponse;
import app.vnp.models2.Tokenpojo;
import app.vnp.models2.TrackingTokenpojo;
import app.vnp.models2.TripPath;
import app.vnp.models2.TripReportPojo;
import app.vnp.models2.UpdateProfileResponsePojo;
import app.vnp.models2.UserConfigResponsePojo;
import app.vnp.models2.UserPaymentData;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;
import app.vnp.retrofit.ResponseModel;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RequestInterface {

    /**
     * Interface fields are implicitly public static final. Most of these values are standard HTTP
     * status codes. INTERNET_FAILURE is 600, which lies outside the 100–599 range a server can
     * send, so it cannot clash with a real response code.
     */
    int NO_DATA_ON_SERVER = 204, RESPONSE_SUCCESS = 200, BAD_REQUEST = 400, UNAUTHORIZED = 401,
            NOT_FOUND = 404, INTERNAL_SERVER_ERROR = 500, SERVER_DOWN = 503, TOKEN_EXPIRED = 412,
            CONFLICT = 409, ANOTHER_RESPONSE_SUCCESS = 202, POST_SUCCESS = 201, INTERNET_FAILURE = 600;

    /**
     * Also implicitly public static final, and no method here reads them. Callers compare them
     * with response text themselves, and should use equals rather than ==, because parsed strings
     * are separate instances.
     */
    String STATUS_SUCCESS = "success";
    String UNAUTHORIZED_USER = "unauthorized_user";

    /**
     * Same POST login request as sendLoginResponse, TrackingToken and login. Only the declared
     * return type differs: here the reply is parsed straight into a Tokenpojo, not into a
     * ResponseModel wrapper.
     */
    @POST("login")
    retrofit2.Call<Tokenpojo> newsendLoginResponse(@Body HashMap<String, Object> map);
    /**
     * The argument is sent unchanged as the Authorization value, so it must already carry any
     * scheme prefix the server expects. A null value drops the header.
     */
    @GET("refresh")
    retrofit2.Call<Tokenpojo> refreshToken(@Header("Authorization") String header);
    @POST("register")
    retrofit2.Call<ResponseBody> registerUser(@Body HashMap<String, Object> map);
    /**
     * The list is serialized as a JSON array, with one element per map, so several lookups go in
     * one request.
     */
    @POST("reverse")
    retrofit2.Call<ResponseBody> reverseGeocode(@Body List<HashMap<String, Object>> addressRequest);
    /**
     * Same commands/send path as sendConfigurationNew, but this version sends no authorization
     * header.
     */
    @POST("commands/send")
    retrofit2.Call<ResponseBody> sendConfiguration(@Body HashMap<String, Object> map);
    /**
     * Form encoding turns each map entry into a field, using the value's toString. Retrofit throws
     * IllegalArgumentException while building the request if any key or value is null.
     */
    @FormUrlEncoded
    @POST("session")
    retrofit2.Call<ResponseBody> sessionRequest(@FieldMap HashMap<String, Object> map);
    /**
     * The caller passes the full Cookie header value. A null value omits the header, so the DELETE
     * goes out with no session.
     */
    @DELETE("session")
    retrofit2.Call<ResponseBody> deteteSessionRequest(@Header("Cookie") String cookie);
    @GET("devices")
    Call<ResponseModel<List<DevicesResponse>>> newGetDevices();
    /**
     * Shares the mobile_app/settings path with userConfigRequest, but parses the reply as a device
     * list.
     */
    @GET("mobile_app/settings")
    Call<ResponseModel<List<DevicesResponse>>> callCredit();
    @POST("register_user")
    Call<NewTaskIdPojo> newRegisterUser(@Body HashMap<String, Object> map);
    /**
     * Because encoded is false, Retrofit percent-encodes the value. An app name containing "&",
     * for example, is sent as %26 and stays one parameter.
     */
    @GET("mobile_app/settings")
    Call<ResponseModel<UserConfigResponsePojo>> userConfigRequest(@Query(value = "android_app_name", encoded = false) String app_name);
    @GET("user_config")
    Call<ResponseModel<List<NewUserConfigPojo>>> userConfig(@Header("authorization") String header, @Query("__user_id__equal") String userId);
    @POST("login")
    retrofit2.Call<ResponseModel<LoginSessionResponse>> sendLoginResponse(@Body HashMap<String, Object> map);
    @GET("getAppConfig")
    retrofit2.Call<ResponseModel<AppConfigResponsePojo>> checkAppVersion();
    /**
     * The int company_id is converted to its decimal string in the query.
     */
    @GET("register_user")
    Call<ResponseBody> checkUser(@Query("username") String username, @Query("company_id") int company_id);
    /**
     * Path values are percent-encoded by default. A username containing "/" becomes %2F and stays
     * inside one segment. A null value throws instead of building a URL.
     */
    @GET("access/{country_code}/{username}/{app_name}")
    Call<ResponseBody> checkUserEntry(@Path("country_code") String country_code,@Path("username") String Username,@Path("app_name") String app_name);
    @GET("getPosDevImei/{imei}")
    Call<ResponseModel<CombinedSingleDataPojo>> getSingleDeviceCombineData(@Path("imei") String imei);


    @GET("getDevPos")
    Call<ResponseModel<List<CombinedDataResponsePojo>>> getCombinedTrackerDataRequest();
    /**
     * The Accept header is supplied by the caller. The reply is kept as a raw Gson JsonArray, so
     * it is not mapped onto any model.
     */
    @GET("positions")
    Call<JsonArray> getPositions(@Header("authorization") String header, @Header("accept") String contentType);


    @POST("verify_razor_payment")
    Call<ResponseBody> verifyCallCreditPayment(@Header("Authorization") String token, @Body HashMap<String, String> rezorPairMap);

    /**
     * All four segments are required, and unlike getReportPath this route also takes a duration
     * segment.
     */
    @GET("route/{deviceId}/{dateFrom}/{dateTo}/{duration}")
    Call<ResponseModel<List<ReportPathPojo>>> getPlaybackPath(@Path("deviceId") int deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo, @Path("duration") String duration);


    /**
     * A LinkedHashMap keeps insertion order, so the body's keys appear in the order the caller put
     * them when the map is iterated for serialization.
     */
    @POST("link_unlink_geo_fence_device")
    Call<NewTaskIdPojo> newLinkGeofence(@Header("Authorization") String header, @Body LinkedHashMap<String, Object> linkGeofenceParameters);

    @POST("permissions")
    Call<ResponseBody> linkGeofence(@Body LinkedHashMap<String, Integer> linkGeofenceParameters);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    Call<ResponseBody> unlinkGeofence(@Body LinkedHashMap<String, Integer> unlinkGeofenceParameters);

    /**
     * The device id in the path is bound separately from any id inside the DevicesResponse body.
     * The whole object is serialized as the PUT body.
     */
    @PUT("devices/{deviceId}")
    Call<ResponseBody> updateTrackerData(@Header("Authorization") String authorization, @Path("deviceId") int trackerId, @Body DevicesResponse jsonObject);
    /**
     * QueryMap entries are appended in the map's iteration order. Retrofit rejects a null key or
     * value with IllegalArgumentException.
     */
    @GET("last_500_user_events")
    Call<ResponseModel<List<NotificationResponse>>> getNewNotifications(@Header("Authorization") String header, @QueryMap LinkedHashMap<String, String> map);

    /**
     * Two parameters share the name __include, and Retrofit emits both in declaration order, as in
     * ?__include=a&__include=b&__limit=100&user_id=7. A null String argument is skipped, while the
     * long limit is always sent.
     */
    @GET("tc_geofences")
    Call<ResponseModel<List<GeofenceResponse>>> getDeviceGeofenceNew(@Header("Authorization") String header, @Query(value = "__include") String geofence_id,
                                                                          @Query(value = "__include") String name,
                                                                          @Query(value = "__limit") long limit,
                                                                          @Query(value = "user_id") String user_id);

    @GET("stock_admin_panel_imei_operations")
    Call<ResponseBody> deviceStockRequest(@Header("Authorization") String header, @QueryMap LinkedHashMap<String, String> map);

    /**
     * Returns the raw OkHttp ResponseBody, so the caller reads the image bytes itself and must
     * close the body to release the connection.
     */
    @GET("userDocs/{userId}/{picName}")
    Call<ResponseBody> getImage(@Path("userId") String userId,@Path("picName")String  picName);

    @Multipart
    @POST("uploadDocs/tms_loading")
    Call<ResponseBody> uploadLoadUnloadImages(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * Sent as the same kind of multipart request as uploadLoadUnloadImages, but the reply is
     * parsed as a ResponseModel holding a String.
     */
    @Multipart
    @POST("userDocs")
    Call<ResponseModel<String>> uploadMultipleWithParams(@PartMap Map<String, RequestBody> params,
                                                         @Part List<MultipartBody.Part> files);

    @GET("userDocs/{userId}")
    Call<ResponseBody> getImagesList(@Path("userId") String userId);

    @PUT("notifications/{userId}")
    Call<ResponseBody> notifyNotiFilterChanges(@Path("userId") String userId, @Body HashMap<String, Object> hashMap);

    /**
     * Three GETs hit notifications. This one passes all, getActivatedNotiAgainstUser passes
     * userId, and getNotificationFilterRequests sends no query and parses into a different model.
     */
    @GET("notifications")
    Call<List<NotificationFilterResponse>> getAllNotificationFilterList(@Query("all") String all);

    @GET("notifications")
    Call<List<NotificationFilterResponse>> getActivatedNotiAgainstUser(@Query("userId") String userId);

    /**
     * Both segments are required. The first argument fills the type segment and the second the id.
     */
    @DELETE("notificationSetting/{type}/{id}")
    Call<ResponseModel<String>> removeNotificationFilterList(@Path("type") String deviceGeofence, @Path("id") String id);

    @GET("notificationSetting")
    Call<ResponseModel<NotificationFilterResponse>> getNotificationFilterList();

    @POST("notificationSetting")
    Call<ResponseModel<String>> addNotificationFilterList(@Body HashMap<String, String> hashMap);


    @GET("notifications")
    Call<List<NotificationFilterPojo>> getNotificationFilterRequests();

    /**
     * The int argument fills the {notificationId} segment, and the whole pojo is sent as the PUT
     * body.
     */
    @PUT("notifications/{notificationId}")
    Call<ResponseBody> updateNotificationFilterStatus(@Path("notificationId") int deviceId, @Body NotificationFilterPojo pojo);

    /**
     * A null token or sender id omits that query parameter rather than sending an empty one.
     */
    @GET("test_notification")
    Call<ResponseBody> textNotifaction(@Header("Authorization") String header, @Query("token") String token, @Query("fcm_sender_id") String fcmSenderId);

    @PUT("users/{id}")
    Call<ResponseModel<UpdateProfileResponsePojo>> updateProfileData(@Header("authorization") String header, @Path("id") String id, @Body HashMap<String, String> map);

    /**
     * The fixed query in the template is kept, and Retrofit adds any other parameters after it.
     * Only {userId} is substituted.
     */
    @GET("tc_users/{userId}?__include=name&__include=attributes")
    Call<ProfilUpdate> getProfilUpdate(@Header("Authorization")String header,@Path("userId") String id);

    @GET("ignitionOff/{userId}")
    Call<ResponseModel<List<LastIgnitionTimePojo>>> getLastIgnitiontime(@Header("Authorization")String header,@Path("userId") String id);

    /**
     * Single-device form of getLastIgnitiontime. It takes both ids as path segments and sends no
     * authorization header.
     */
    @GET("ignitionOff/{userId}/{deviceId}")
    Call<ResponseModel<List<LastIgnitionTimePojo>>> getSingleDeviceLastIgnitionTime(@Path("userId") String userId, @Path("deviceId") String deviceId);

    @GET("vehicleModes/{userId}")
    Call<ResponseBody>getImmobilizeAndParkingModeDevices(@Header("Authorization") String header, @Path("userId") String userID);

    /**
     * The geofences add, update and delete calls here send no authorization header, unlike
     * saveNewGeofence, updateNewGeofence and deleteGeofenceNew.
     */
    @POST("geofences")
    Call<ResponseBody> saveGeofence(@Body GeofencePojo geofencePojo);

    @PUT("geofences/{geofenceId}")
    Call<ResponseBody> updateGeofence(@Body GeofencePojo geofencePojo, @Path("geofenceId") int geofenceId);

    @DELETE("geofences/{geofenceId}")
    Call<ResponseBody> deleteGeofence(@Path("geofenceId") int geofenceId);

    @POST("parkingMode")
    Call<ResponseModel<Boolean>> parkingModeRequest(@Header("authorization")String header,@Body HashMap<String, String> map);

    @POST("owlMode")
    Call<ResponseBody> owlMode(@Body Fields fields);

    /**
     * With encoded = true the map's keys and values are inserted unescaped, so the caller must
     * percent-encode them. A raw "&" in a value would split it into two parameters.
     */
    @GET("reports/last_few_positions")
    Call<ResponseModel<List<PathPositionsPojo>>> getCurrentPathPositions(@Header("Authorization") String header, @QueryMap(encoded = true) HashMap<String, Object> map);

    @GET("geofences")
    Call<List<GeofenceResponse>> getUserGeofences(@Query("userId") String userId);

    /**
     * Object values are converted with toString. A null value makes Retrofit throw while building
     * the request.
     */
    @GET("devices_with_expiry")
    Call<ResponseModel<List<DevicesResponse>>> newGetDevicesPy(@Header("Authorization") String header,@QueryMap HashMap<String, Object> queryMap);

    /**
     * A POST with no body, so everything the server needs is carried in the id path segment.
     */
    @POST("loginInfo/{id}")
    Call<ResponseBody> getLoginInfoRequest(@Path("id") String id);

    @GET("geofences")
    Call<List<GeofenceResponse>> getDeviceGeofences(@Header("Authorization") String header, @Query("deviceId") int deviceId);

    @GET("reports/position")
    Call<ResponseModel<List<PathPositionsPojo>>> getPathPositions(@Header("Authorization") String header, @QueryMap(encoded = true) HashMap<String, Object> map);
    /**
     * Device ids travel in the POST body map, not in the query string.
     */
    @POST("devices_latest_positions")
    Call<ResponseBody> getDevicePositionData(@Header("Authorization") String header, @Body HashMap<String, Object> deviceIds);

    /**
     * Sends query options from the map together with the NetworkPojo serialized as the JSON body.
     */
    @POST("geolocate")
    Call<ResponseBody> getLBSLocations(@QueryMap LinkedHashMap<String, String> map, @Body NetworkPojo networkPojo);

    @GET("networkDetails/{deviceId}")
    Call<ResponseModel<NetworkPojo>> getNetworkDetails(@Path("deviceId") String deviceId);

    @GET("getDriversForDeviceId/{deviceId}")
    Call<ResponseModel<List<DriverDetails>>> getDriverDetails(@Path("deviceId") int deviceId);

    /**
     * Passing null for type leaves out the parameter entirely, so no type filter is sent.
     */
    @GET("reports/events/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<EventReportResponsePojo>>> getEventReports(@Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo, @Query("type") String allEvents);

    @GET("reports/summary/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<SummaryReportPojo>>> getSummaryReports(@Header("Authorization") String header, @Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);

    @GET("reports/trips/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<TripReportPojo>>> getTripReports(@Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);

    @GET("poi")
    Call<ResponseModel<List<POIModel>>> getPoiList(@Header("Authorization") String header);

    /**
     * Overload of getPoiList on the same path, adding a user_id filter and a __limit. The int
     * limit is always sent.
     */
    @GET("poi")
    Call<ResponseModel<List<POIModel>>> getPoiList(@Header("Authorization") String header, @Query("user_id") String user_id, @Query("__limit") int limit);


    @GET("path/{deviceId}")
    Call<ResponseModel<List<DevicePathPojo>>> getDevicePath(@Path("deviceId") String deviceId);

    @GET("path/{deviceId}/{daily}")
    Call<ResponseModel<List<DevicePathPojo>>> getDevicePathDaily(@Path("deviceId") String deviceId, @Path("daily") String daily);

    /**
     * Same __include pairing as getDeviceGeofenceNew, but filtered by device_id and selectedUserId
     * instead of user_id. Null strings are skipped.
     */
    @GET("tc_geofences")
    Call<ResponseModel<List<GeofenceResponse>>> getGeofenceAgainstVehicle(@Header("Authorization") String header,@Query(value = "__include") String geofence_id,
                                                                          @Query(value = "__include") String name,
                                                                          @Query(value = "__limit") long limit,
                                                                          @Query(value = "device_id") String device_id,
                                                                          @Query(value = "selectedUserId") String selectedUserId
    );
    /**
     * A third login mapping. The reply is parsed as TrackingTokenpojo.
     */
    @POST("login")
    Call<TrackingTokenpojo> TrackingToken(@Body HashMap<String, Object> map );

    @GET("about_company_links")
    Call<ApiKeyResponse> getGcpKey(@Header("Authorization") String header,@Query(value = "company_id") String company_id);


    /**
     * The whole id string fills one path segment. Any "/" inside it would be encoded as %2F rather
     * than create a new segment.
     */
    @GET("reports/monthly_dist/{deviceIdString}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<DistanceReportPojo>>> getDistanceReport(@Header("Authorization") String header, @Path("deviceIdString") String deviceIdString, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);

    @GET("reports/monthly_distance")
    Call<ResponseModel<List<DistanceReportPojo>>> postDistanceReports(@Header("Authorization") String header, @Query("start") String startDate, @Query("end") String endDate, @Query("device_ids") String deviceIdString);

    /**
     * Same path as postDistanceReports but a different response model. start, end and device_ids
     * are sent unescaped, so the caller must pre-encode them, while inputs is encoded by Retrofit.
     */
    @GET("reports/monthly_distance")
    Call<ResponseModel<List<DeviceDistancePojo>>> getMonthlyDistanceReport(@Header("Authorization") String header, @Query(value = "start", encoded = true) String start, @Query(value = "end", encoded = true) String end, @Query(value = "device_ids", encoded = true) String deviceIdString, @Query("timezone_offset") int timezone, @Query("inputs") String inputs);

    /**
     * The id is a boxed Integer, so null omits device_id instead of failing.
     */
    @GET("get_public_tracking_token")
    Call<ResponseModel<String>> getMultipleShare(@Header("Authorization") String header,@Query("device_id") Integer id, @Query("valid_till") String date, @Query("device_name") String name, @Query("category") String category);

    @POST("share/device")
    Call<ResponseBody> getVehicleSharingUniqueId(@Body HashMap<String, Object> map);

    /**
     * Retrofit emits query parameters in method-parameter order, so this URL reads device_ids,
     * inputs, timezone_offset, end, start. Only end and start are left unescaped.
     */
    @GET("reports/trip")
    Call<ResponseModel<List<NewSTripReportPojo>>> getTripReportsNew(@Header("Authorization") String header,@Query("device_ids") String deviceIdString,@Query("inputs") String inputs, @Query("timezone_offset") int timezone, @Query(value = "end", encoded = true) String endDate, @Query(value = "start", encoded = true) String startDate);

    @GET("reports/stop")
    Call<ResponseModel<List<NewStopReportPojo>>> getNewStopReports(@Header("Authorization") String header,@Query(value = "start", encoded = true) String start, @Query(value = "end", encoded = true) String end, @Query("device_ids") String deviceIdString,@Query("timezone_offset") int timezone, @Query("inputs") String inputs);

    @GET("reports/summary")
    Call<ResponseModel<List<NewSummaryReportPojo>>> getNewSummaryReport(@Header("Authorization") String header,@Query(value = "start", encoded = true) String start, @Query(value = "end", encoded = true) String end, @Query("device_ids") String deviceIdString, @Query("timezone_offset") int timezone, @Query("inputs") String inputs);

    /**
     * Same path and body type as submitPaymentOrderId. Only the response type differs: RazorPay
     * here, a plain String there.
     */
    @POST("payment_orders")
    Call<ResponseModel<RazorPay>> paymentOrder(@Header("Authorization") String header, @Body HashMap<String, Object> map);
    @GET("paymentRates")
    Call<ResponseModel<List<UserPaymentData>>> getUserPaymentDetails(@Header("Authorization") String header);
    @POST("payment_orders")
    Call<ResponseModel<String>> submitPaymentOrderId(@Header("Authorization") String header, @Body HashMap<String, Object> map);
    @GET("company_payment_rates")
    Call<ResponseModel<List<UserPaymentData>>> getSubscription(@Header("authorization")String authorization);
    /**
     * The raw ResponseModel type leaves its payload's generic type unresolved, so the converter
     * cannot map it onto a specific model.
     */
    @POST("update_deprecated_notification_status")
    Call<ResponseModel> postNotificationStatus(@Header("Authorization") String header, @Body HashMap<String, Object> requestBody);

    @POST("devices")
    Call<ResponseBody> saveDevices(@Body HashMap<String, Object> requestBody);
    @GET("get_deprecated_notification_status")
    Call<NotificationStatus> getNotificationStatus(@Header("Authorization") String header);

    /**
     * The fourth login mapping. It keeps the unparsed ResponseBody, which the caller must read and
     * close.
     */
    @POST("login")
    Call<ResponseBody> login(@Body HashMap<String, Object> paramsHashMap);

    /**
     * Same endpoint as sendConfiguration, with an authorization header added.
     */
    @POST("commands/send")
    Call<ResponseBody> sendConfigurationNew(@Header("authorization")String header,@Body HashMap<String, Object> map);
    @POST("updateSpeedLimit")
    Call<ResponseBody> updateSpeedLimitCommand(@Header("authorization")String header,@Body HashMap<String, Object> map);
    @GET("reports/last_trip_position_records")
    Call<ResponseModel<List<TripPath>>> getTripPath(@Header("Authorization") String header, @Query("device_id") int id);

    /**
     * Retrofit treats a Content-Type header argument as the body's media type, so the caller's
     * value replaces the one the converter would set. A malformed value throws.
     */
    @POST("create_reachability_alert")
    Call<ResponseBody> postReachability(@Header("Authorization") String header, @Header("Content-Type")String contentType, @Body HashMap<String, Object> map);
    @POST("reachabilityAlerts")
    Call<ResponseBody> postReachabilityAlert(@Header("Authorization") String header, @Body HashMap<String, Object> map);
    @GET("reachabilityAlerts/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<ReachabilityReport>>> getReachabilityReports(@Header("Authorization") String header,@Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);

    /**
     * Both dates go under the same key, dateFrom first, and neither is escaped. The device id is
     * percent-encoded normally.
     */
    @GET("reachability_alerts")
    Call<ResponseModel<List<NewReachabilityReportPojo>>> getReachabilityReportsNew(@Header("Authorization") String header,@Query(value = "__device_id__equal",encoded = false) String deviceId, @Query(value = "__reach_date__datetime_btw", encoded = true) String dateFrom, @Query(value = "__reach_date__datetime_btw", encoded = true) String dateTo);

    @POST("add_geo_fence")
    Call<NewTaskIdPojo> saveNewGeofence(@Header("Authorization") String header, @Body GeofencePojo jsonObject);

    @POST("update_geo_fence")
    Call<NewTaskIdPojo> updateNewGeofence(@Header("Authorization") String header, @Body GeofencePojo jsonObject);

    /**
     * A POST that carries both a JSON body and a selectedUserId query parameter.
     */
    @POST("delete_geo_fence")
    Call<NewTaskIdPojo> deleteGeofenceNew(@Header("Authorization") String header, @Body HashMap<String, Object> map, @Query("selectedUserId") String selectedUserId);

    @GET("parking_mode")
    Call<ResponseModel<List<ParkingModeResponsePojo>>> getParkingMode(@Header("Authorization") String header);

    @POST("parking_mode")
    Call<ResponseBody> postParking(@Header("Authorization") String header, @Body HashMap<String, Object> map);

    /**
     * The long id fills the path segment. The map is sent as a partial update.
     */
    @PATCH("parking_mode/{id}")
    Call<ResponseBody> patchParking(@Header("Authorization") String header,@Path("id")long id, @Body HashMap<String, Object> map);

    @GET("reports/events/{deviceId}")
    Call<ResponseModel<List<NotificationResponse>>> getNotificationsBefore(@Header("authorization") String header, @Path("deviceId") String deviceId);

    /**
     * The fixed limit in the template is sent on every call. The method takes no arguments and
     * sends no headers.
     */
    @GET("getNotifications?limit=50000")
    Call<ResponseModel<List<NotificationResponse>>> newgetNotifications();

    @POST("poi")
    Call<ResponseBody> postPOI(@Header("Authorization") String header,@Body HashMap<String, String> map);

    @DELETE("poi/{poiId}")
    Call<ResponseBody> deletePOI(@Header("Authorization") String header, @Path("poiId") String poiId);

    @PATCH("poi/{poiId}")
    Call<ResponseModel> updateNewPoi(@Header("Authorization") String header, @Body HashMap<String, String> fields, @Path("poiId") String poiId);

    @POST("reset_password_via_otp")
    Call<ResponseBody> postOtp(@Body HashMap<String, Object> map);

    /**
     * Annotation order does not matter: the header is attached and the query key is sent as
     * __id__equal either way.
     */
    @GET("user_configuration")
    Call<UserConfigurationPojo>getUserConfigurationForTools(@Query(value = "__id__equal") String userId,@Header("Authorization") String header);

    @POST("tms/loading")
    Call<ResponseModel<LoadUnloadResponsePojo>> loadUnloadRequest(@Body LoadUnloadRequestPojo pojo);

    @GET("users")
    Call<ResponseBody> getUserIds(@Header("cookie") String cookie);

    @GET("users/hierarchy/{userId}")
    Call<ResponseBody> getUserHierarchy(@Path("userId") String userId);

    /**
     * configresponce, patchFcmToken and logOut share this exact request shape. Only the map the
     * caller builds decides what is changed on user_config.
     */
    @PATCH("user_config/{user_id_equal}")
    Call<ResponseBody> configresponce(@Header("authorization")String header,@Path("user_id_equal")int userId,@Body HashMap<String, Object> map);

    @GET("get_otp_sms")
    Call<ResponseModel<String>> resendOtp(@Query("username") String username);

    /**
     * The country code and the mobile number each fill one path segment and are percent-encoded.
     */
    @GET("sendOTP/{code}/{mobile}")
    Call<ResponseModel<String>> resendOtpViaCall(@Path("code") String countryCode,@Path("mobile") String mobileNum);

    @GET("get_tasks_statuses")
    Call<ResponseBody> taskPooling(@Header("Authorization") String header,@QueryMap HashMap<String, Object> map);
    /**
     * Three __only parameters are sent in declaration order. The int limit and user_id are always
     * present, even when zero.
     */
    @GET("tc_users")
    Call<UserHeirarchyModel> getUserHerirachysuccess(@Query(value = "__only") String id, @Query(value = "__only") String name, @Query(value = "__only") String email,@Query(value = "__limit") int limit,@Query(value = "user_id") int userid,@Header("authorization") String header);

    @GET("tc_drivers")
    Call<ResponseModel<List<MobileNumberPojo>>> getMobileNo(@Header("Authorization") String header, @Query("device_id") int deviceId);

    /**
     * Sends the given id as the task_id query parameter and parses the reply as a TaskResponse.
     */
    @GET("get_task_status")
    Call<TaskResponse> checkTask(@Query("task_id") String task_id);

    @POST("reset_odometer")
    Call<NewTaskIdPojo> resetOdometer(@Header("Authorization") String header, @Body HashMap<String, Object> map);

    @POST("device_fuel")
    Call<ResponseBody> saveDeviceFuelRequest(@Header("Authorization") String header,@Body HashMap<String, Object> map);

    @GET("device_fuel")
    Call<ResponseModel<List<FuelDetailsResponsePojo>>> getFuelDetails(@Header("Authorization")String header);

    /**
     * One of several write calls whose reply is parsed as a NewTaskIdPojo rather than the updated
     * data.
     */
    @POST("update_user_profile")
    Call<NewTaskIdPojo> upDateprofil(@Header("Authorization") String header,@Body HashMap<String, Object> hashMap);

    /**
     * Identical request shape to configresponce. The name is the only thing that separates it.
     */
    @PATCH("user_config/{user_id_equal}")
    Call<ResponseBody> patchFcmToken(@Header("authorization") String header,@Path("user_id_equal")int id,@Body HashMap<String, Object> map);

    @GET("expiredDevices")
    Call<ResponseModel<List<ExpiryVehicles>>> getExpiredVehicles(@Header("Authorization")String authorization);

    @POST("accounts/forgotPassword")
    Call<ResponseModel<ForgotPassResponse>> requestOtp(@Body HashMap<String,String> map);

    @POST("accounts/resetPassword")
    Call<ResponseBody> resetPassword(@Body HashMap<String,String> map);

    /**
     * The same route prefix as getPlaybackPath, but without the duration segment. The device id
     * here is a String.
     */
    @GET("route/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<ReportPathPojo>>> getReportPath(@Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);

    @GET("followerPath/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<FollowerPathPojo>>> getFollowerPath(@Path("deviceId") String device_id, @Path("dateFrom") String from_date, @Path("dateTo") String end_date);

    /**
     * Combines an extraFields query value with a string map as the PUT body. A null extraFields
     * omits that parameter.
     */
    @PUT("devices/{deviceId}")
    Call<ResponseBody>updateDeviceData(@Path("deviceId") String deviceId,@Query("extraFields") String extraFields, @Body HashMap<String, String> params);

    @PUT("config/{userId}")
    Call<ResponseBody>updateACDoorSirenAlarm(@Body HashMap<String, Object> map, @Path("userId") String userId);

    @GET("reports/stops/{deviceId}/{dateFrom}/{dateTo}")
    Call<ResponseModel<List<StopReportPojo>>> getStopReports(@Path("deviceId") String deviceId, @Path("dateFrom") String dateFrom, @Path("dateTo") String dateTo);


    /**
     * The whole list is serialized as a JSON array body.
     */
    @PUT("redis/scheduling")
    Call<ResponseBody>sendParkingModeSchedulerDetails(@Body List<ParkingModeSchedulerPojo> params);

    @GET("redis/scheduling/{deviceId}")
    Call<ResponseModel<List<ParkingModeSchedulerPojo>>> getParkingModeSchedulerDetails(@Path("deviceId") String id);

    @PATCH("user_config/{user_id_equal}")
    Call<ResponseBody> logOut(@Header("authorization")String header, @Path("user_id_equal")int id, @Body HashMap<String, Object> map );
    /**
     * This call and postRoadSideAssitance authenticate with an x-api-key header instead of
     * Authorization.
     */
    @GET("service/details")
    Call<ResponseBody>getRoadsideAssitanceServices(@Header("x-api-key")String header);

    @POST("cases")
    Call<ResponseBody>postRoadSideAssitance(@Header("x-api-key")String header,@Body HashMap<String, Object> map);

    @PATCH("devices/{id}")
    Call<ResponseBody>patchDeviceExtraInfo(@Header("Authorization")String header,@Path("id")String deviceId, @Body HashMap<String, String> map);

    /**
     * The fixed __limit query is baked into the path. Only the header is supplied per call.
     */
    @GET("devices?__limit=50000")
    Call<ResponseModel<List<VehicleInfoUpdateResponsePojo>>> getDeviceExtraInfo(@Header("Authorization")String header);

    /**
     * Extra filters come from the map, with each Object value converted by toString.
     */
    @GET("getDevicesWithExtraFields")
    Call<ResponseModel<List<VehicleInfoUpdateResponsePojo>>> getDeviceExtraFields(@Header("Authorization") String header,@QueryMap HashMap<String, Object> map);

    @GET("info_window_details")
    Call<ResponseModel<BottomSheetPojo>> getBottomSheetInfo(@Header("Authorization") String header, @Query(value = "device_id") int id);

    @POST("update_device")
    Call<NewTaskIdPojo>updateDeviceNew(@Header("Authorization") String header, @Body HashMap<String, Object> map);

    @POST("set_owl_mode")
    Call<NewTaskIdPojo>newOwlMode(@Header("authorization")String header,@Body HashMap<String, Object> map );

    /**
     * selectedUserId goes in the query, while the command data goes in the JSON body.
     */
    @POST("send_gps_command")
    Call<NewTaskIdPojo>sendLiveStreamCommand(@Header("Authorization") String header, @Query("selectedUserId")String userId,@Body HashMap<String, Object> map);

    /**
     * Both segments are required and percent-encoded. No authorization header is sent.
     */
    @GET("devicePopupDetails/{deviceId}/{date}")
    Call<ResponseModel<BottomSheetPojo>> getBottomSheetItems(@Path("deviceId") String deviceId, @Path("date") String date);

}
