/*
 * Runs a suspending Retrofit call and folds the outcome into Result. A 2xx reply gives Success, a
 * non-2xx reply gives APIError, and any exception gives Error. The two methods differ only in what
 * APIError holds.
 */
package app.vnp.utils

import org.json.JSONObject
import retrofit2.Response

open class SafeApiCall {

    suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>, errorMessage: String): Result<T> {
        try {
            val response: Response<T> = call.invoke()
            if (response.isSuccessful) {
                // A null body, as with a 204 reply, throws here and comes back as Result.Error.
                val data: T = response.body()!!
                return Result.Success(data) // direct success without checking code
            } else {
                val errorString: String = response.errorBody()?.string() ?: ""
                // An empty or non-JSON error body makes JSONObject throw, so this path gives
                // Result.Error rather than APIError.
                return Result.APIError(errorResponse(JSONObject(errorString)))
            }
        } catch (e: Exception) {
            // The message reads "<errorMessage>: <cause>"; for example, errorMessage "Login
            // failed" with cause "timeout" gives "Login failed: timeout".
            return Result.Error(Exception("$errorMessage: ${e.message}"))
        }
    }

    // Like safeApiCall, but passes the raw error body on as the API error
    suspend fun <T : Any> identitySafeApiCall(call: suspend () -> Response<T>, errorMessage: String): Result<T> {
        try {
            val response: Response<T> = call.invoke()
            if (response.isSuccessful) {
                val data: T = response.body()!!
                return Result.Success(data) // direct success without checking code
            } else {
                val errorString: String = response.errorBody()?.string() ?: ""
                return Result.APIError(errorString)
            }
        } catch (e: Exception) {
            return Result.Error(Exception("$errorMessage: ${e.message}"))
        }
    }

    private fun errorResponse(obj: JSONObject?): String {
        // A missing RC field gives an empty string, not null.
        val result = obj?.optString("RC")
        return result!!
    }

}
