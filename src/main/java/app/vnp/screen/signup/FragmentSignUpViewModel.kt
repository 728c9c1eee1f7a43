/*
 * Runs the sign-up step. signUp asks AuthRepository for an OTP for the stored username and reports
 * the outcome to a NewApiCallListener on Coroutines.main. username must be set before signUp is
 * called.
 */
package app.vnp.screen.signup

import androidx.lifecycle.ViewModel
import app.vnp.interfaces.NewApiCallListener
import app.vnp.managers.SessionManager
import app.vnp.repository.AuthRepository
import app.vnp.utils.Coroutines
import app.vnp.utils.Result
import javax.inject.Inject

class FragmentSignUpViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : ViewModel() {
    var username : String = ""
    var password : String = ""

    var token : String = ""
    var refreshToken : String = ""

    fun signUp(apiCallListener: NewApiCallListener){
        Coroutines.main {
            // onStarted is called before the request is sent.
            apiCallListener.onStarted()
            // Each Result branch goes to exactly one listener callback. For Error, the exception
            // message is converted with toString, so a null message reaches onError as the text
            // "null".
            when(val result = authRepository.getOtp(username = username))
            {
                is Result.Success -> {
                    apiCallListener.onSuccess(result.data)
                }
                is Result.APIError -> apiCallListener.onApiError(result.string)
                is Result.Error -> apiCallListener.onError(result.exception.message.toString())
            }
        }
    }


}
