/*
 * An OkHttp interceptor that refuses a request when the device reports no connected network. It
 * also rethrows any failure further down the chain as NoInternetException with one localized
 * message.
 */
package app.vnp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.vnp.R
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context) : Interceptor {

    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // check if network is available
        if (!isInternetAvailable())
            throw NoInternetException(applicationContext.getString(R.string.s_make_sure_you_have_an_active_data_connection))

        Log.e("Request", "${chain.request().url}")
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // Any exception from the rest of the chain, timeouts included, becomes this same
            // message, and the original exception is not attached.
            throw NoInternetException(applicationContext.getString(R.string.s_make_sure_you_have_an_active_data_connection))
        }
    }

    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // True only when an active network exists and reports itself connected.
        return !(activeNetwork == null || !activeNetwork.isConnected)
    }
}
