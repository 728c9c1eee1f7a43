/*
 * Holds the sign-up credentials and OTP inputs as mutable strings and turns two repository calls
 * into NewApiCallListener callbacks. Callers assign the fields first, and each call reads them
 * when its coroutine runs. Each call reports onStarted, then maps Success, APIError and Error to
 * onSuccess, onApiError and onError.
 */
package app.vnp.screen.signup

import androidx.lifecycle.ViewModel
import app.vnp.interfaces.NewApiCallListener
import app.vnp.managers.SessionManager
import app.vnp.repository.AuthRepository
import app.vnp.utils.Coroutines
import app.vnp.utils.Result
import javax.inject.Inject

class VerifyOtpFragmentViewModel @Inject constructor(
    val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {
    var username: String
    var password: String
    var refreshToken: String
    var token: String
    var otp: String
    var companyId: String

    /**
     * Sends username, password, otp and companyId together, and any field not set before the call
     * goes out as an empty string.
     */
    fun verifyOtp(apiCallListener: NewApiCallListener) {
        Coroutines.main {
            apiCallListener.onStarted()
            val response = authRepository.verifyOtp(username, password, otp, companyId)
            when (response) {
                is Result.Success -> {
                    apiCallListener.onSuccess(response.data)
                }
                is Result.APIError -> {
                    apiCallListener.onApiError(response.string)
                }
                is Result.Error -> {
                    // If the exception has no message, toString on the null value yields the text
                    // "null".
                    apiCallListener.onError(response.exception.message.toString())
                }
            }
        }
    }


    fun signUp(apiCallListener: NewApiCallListener) {
        Coroutines.main {
            apiCallListener.onStarted()
            // Only the username is sent to request the OTP, so the password is not used here.
            val response = authRepository.getOtp(username)
            when (response) {
                is Result.Success -> {
                    apiCallListener.onSuccess(response.data)
                }
                is Result.APIError -> {
                    apiCallListener.onApiError(response.string)
                }
                is Result.Error -> {
                    apiCallListener.onError(response.exception.message.toString())
                }
            }
        }
    }



    /**
     * Every field starts as an empty string, so reading one before it is assigned never throws.
     */
    init {
        username = ""
        password = ""
        refreshToken = ""
        token = ""
        otp = ""
        companyId = ""
    }
}
