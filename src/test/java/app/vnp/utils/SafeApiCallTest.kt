package app.vnp.utils

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The rules every repository call rests on: success, the server's RC message, and thrown errors. */
class SafeApiCallTest {
    private val call = SafeApiCall()
    private val json = "application/json".toMediaType()

    @Test
    fun mapsSuccessServerErrorAndFailure() = runBlocking {
        assertEquals(Result.Success("ok"), call.safeApiCall({ Response.success("ok") }, "Login failed"))
        val rejected = call.safeApiCall<String>({ Response.error(401, "{\"RC\":\"bad password\"}".toResponseBody(json)) }, "Login failed")
        assertEquals(Result.APIError("bad password"), rejected)
        val thrown = call.safeApiCall<String>({ throw java.io.IOException("timeout") }, "Login failed")
        assertEquals("Login failed: timeout", (thrown as Result.Error).exception.message)
        // a non-JSON error body is an error too; the identity variant hands the raw body on
        assertTrue(call.safeApiCall<String>({ Response.error(500, "oops".toResponseBody(json)) }, "x") is Result.Error)
        assertEquals(Result.APIError("oops"), call.identitySafeApiCall<String>({ Response.error(500, "oops".toResponseBody(json)) }, "x"))
    }
}
