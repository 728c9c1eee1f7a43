/*
 * Builds and holds the Retrofit service that every request method in RcRequestManager calls
 * through getExploreService. The HTTP client, the Gson converter and the service proxy are created
 * in the constructor and shared through a lazily created static instance.
 */
package app.vnp.managers;

import app.vnp.interfaces.RequestInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitJWTMainClient {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static RetrofitJWTMainClient instance = null;
    private OkHttpClient client;
    private Retrofit retrofit;
    private RequestInterface authService;

    public RetrofitJWTMainClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        String baseUrl = "https://api.tracker.example/api/v1/auth/";
        // Read, connect and write timeouts of 45 seconds apply to every call made through the
        // shared service.
        client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        authService = retrofit.create(RequestInterface.class);
    }

    public static RetrofitJWTMainClient getInstance() {
        if (instance == null) {
            instance = new RetrofitJWTMainClient();
        }
        return instance;
    }

    public RequestInterface getExploreService() {
        return authService;
    }
}
