/*
 * Builds a Retrofit instance that parses responses with a default Gson. Its OkHttp client logs
 * request lines, waits up to 60 seconds to connect and 60 to read, and checks connectivity through
 * NetworkConnectionInterceptor.
 */
package app.vnp.utils

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /**
     * Retrofit rejects a baseUrl whose path does not end in '/', throwing
     * IllegalArgumentException.
     */
    fun getRetrofitInstance(networkConnectionInterceptor: NetworkConnectionInterceptor, baseUrl  :String): Retrofit {
        val retrofitClient = okHTTPClient(networkConnectionInterceptor)
        return Retrofit.Builder()

            .client(retrofitClient)
            .baseUrl(baseUrl)
            .client(retrofitClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
    }

    private fun okHTTPClient(networkConnectionInterceptor: NetworkConnectionInterceptor): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // request lines only, so credentials and tokens stay out of the log
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Interceptors run in the order they are added, so the connectivity check sees a request
        // only after the logging interceptors have logged it.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .addInterceptor(networkConnectionInterceptor)
            .build()
    }
}
