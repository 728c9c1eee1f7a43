/*
 * Builds a Retrofit service for a given interface. Each call makes a new OkHttpClient and Retrofit
 * with 45-second read, connect and write timeouts and Gson conversion. The authenticated variants
 * also add an interceptor that sends Basic credentials.
 */
package app.vnp.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds services for the calls that authenticate with the user's name and password (Basic auth)
 * or without authentication. Same backend base URL as managers.RetrofitJWTMainClient.
 */
public class RetrofitGenerator {
    /**
     * Every endpoint path in a service interface is resolved against this base, and Retrofit
     * requires it to end with a slash.
     */
    private static final String BASE_URL = "https://api.tracker.example/api/v1/auth/";

    public static <S> S createWithAuthentication(Class<S> serviceClass, String username, String password) {
        return create(serviceClass, new AuthenticationInterceptor(Credentials.basic(username, password)));
    }

    /**
     * Builds the same client as createWithAuthentication; tracking calls get no separate settings.
     */
    public static <S> S createWithAuthenticationForTrack(Class<S> serviceClass, String username, String password) {
        return createWithAuthentication(serviceClass, username, password);
    }

    public static <S> S createWithoutAuthentication(Class<S> serviceClass) {
        return create(serviceClass, null);
    }

    private static <S> S create(Class<S> serviceClass, AuthenticationInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS);
        // A null interceptor means no Authorization header is sent.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
                .create(serviceClass);
    }
}
