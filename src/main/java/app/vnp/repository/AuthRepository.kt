/*
 * Sends OTP requests to the auth API through a Retrofit service built once per repository from the
 * given interceptor and a fixed base URL. Each request runs inside the inherited safeApiCall along
 * with an error message and comes back as a Result of OtpResponse.
 */
package app.vnp.repository

import app.vnp.api.APIServices
import app.vnp.screen.response.OtpResponse
import app.vnp.utils.NetworkConnectionInterceptor
import app.vnp.utils.Result
import app.vnp.utils.RetrofitInstance
import app.vnp.utils.SafeApiCall
import com.google.gson.JsonObject

class AuthRepository(networkConnectionInterceptor: NetworkConnectionInterceptor): SafeApiCall(){
    private val service = RetrofitInstance.getRetrofitInstance(
        networkConnectionInterceptor,"https://api.service.example/api/v1/auth/auth/").create(APIServices::class.java)


    suspend fun getOtp(username:String
    ): Result<OtpResponse> {
        return safeApiCall(
            { service.getOtp(username, "97") },
            "Signup has some issues"
        )
    }


    suspend fun verifyOtp(username:String, password:String, otp:String, companyId:String
    ): Result<OtpResponse> {
        return safeApiCall(
            {
                val jsonObject = JsonObject().apply { addProperty("username",username)   // key and value
                    addProperty("password",password)
                    addProperty("otp",otp)// key and value
                    // company_id is sent as the fixed value "97", the same one getOtp passes, so
                    // the companyId argument does not change the request.
                    addProperty("company_id","97")}
                service.verifyOtp(jsonObject = jsonObject)
            },
            "Error in OTP verification"
        )
    }
}
