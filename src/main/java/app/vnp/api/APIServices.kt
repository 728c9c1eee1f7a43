/*
 * Declares Retrofit endpoints for one-time-password registration, points of interest, latest
 * device positions, info-window details, path and stop reports, and address lookup. Most calls are
 * suspend functions returning Response, so HTTP error codes come back as unsuccessful responses
 * rather than exceptions. Each authorized call takes the full Authorization header value from the
 * caller.
 */
package app.vnp.api

import app.vnp.map.BottomSheetPojoResponse
import app.vnp.map.DailyPathResponsePojo
import app.vnp.map.DeviceLatestPositionPojo
import app.vnp.map.PoiResponsePojo
import app.vnp.map.TripPathResponsePojo
import app.vnp.models2.StopsResponse
import app.vnp.screen.response.OtpResponse

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface APIServices {

    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL; relative paths such as poi append to the base URL instead.
     */
    @GET("/api/v1/auth/register_user")
    suspend fun getOtp(@Query("username") userName: String, @Query("comapny_id") companyId: String): Response<OtpResponse>

    @GET
    fun getDevices(s: String) {
    }

    @GET("poi")
    suspend fun getPoiList(
        @Header("Authorization") auth: String,
        @Query("user_id") userId: String,
        @Query("__limit") limit: Int
    ): Response<PoiResponsePojo>

    @POST("devices_latest_positions_app")
    suspend fun getDevicePositionData(
        @Header("Authorization") auth: String,
        @Body hashMap: HashMap<String, @JvmSuppressWildcards Any>
    ): Response<DeviceLatestPositionPojo>

    @GET("info_window_details")
    suspend fun getBottomSheetInfo(
        @Header("Authorization") authorizarion: String,
        @Query("device_id") deviceId: Int
    ): Response<BottomSheetPojoResponse>

    /**
     * With encoded = true the keys and values are put into the URL as given, so callers must
     * pre-encode them; each value is turned into text with toString.
     */
    @GET("reports/position")
    suspend fun getDailyPath(
        @Header("Authorization") token: String,
        @QueryMap(encoded = true) data: HashMap<String, @JvmSuppressWildcards Any>
    ): Response<DailyPathResponsePojo>

    /**
     * Sends a JSON array body and returns the raw JSON object, leaving parsing to the caller.
     */
    @POST("reverse")
    suspend fun getAddress(
        @Header("Authorization") bearerToken: String,
        @Body obj: JsonArray
    ): Response<JsonObject>

    @GET("reports/last_trip_position_records")
    suspend fun getTripPath(
        @Header("Authorization") token: String,
        @Query("device_id") deviceId: Int
    ): Response<TripPathResponsePojo>

    /**
     * Takes the same pre-encoded query map format as getDailyPath.
     */
    @GET("reports/stop")
    suspend fun getStops(
        @Header("Authorization") token: String,
        @QueryMap(encoded = true) data: HashMap<String, @JvmSuppressWildcards Any>
    ): Response<StopsResponse>

    /**
     * Shares the register_user path with getOtp but uses POST with a JSON body instead of query
     * parameters.
     */
    @POST("/api/v1/auth/register_user")
    suspend fun verifyOtp(@Body jsonObject: JsonObject): Response<OtpResponse>

}
