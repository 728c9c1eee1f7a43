/*
 * Fetches the list of expired vehicles from the tracking API using the stored username and
 * password. It hands the list to RealmManager.checkExpiredVehicles and passes that method's
 * completion signal on to the caller's delegate. The request runs asynchronously through
 * Retrofit's enqueue, so fetchExpiredListFromServer returns before any result arrives.
 */
package app.vnp;

import android.content.Context;
import android.util.Log;

import app.vnp.interfaces.RealmDataUpdatedDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ExpiryVehicles;
import app.vnp.retrofit.ResponseModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExpiredVehiclesFunctions {

    /**
     * This field is static and reassigned on each fetch, so it holds the SessionManager from the
     * most recent call's context.
     */
    private static SessionManager sessionManager;

    public static void fetchExpiredListFromServer(Context context, RealmDataUpdatedDelegate delegate) {
        sessionManager = SessionManager.getInstance(context);
       String BASE_URL = "https://api.gps-tracker.example/api/v1/auth/";
        // The Basic auth value is built from the stored credentials at call time and passed as the
        // argument of getExpiredVehicles rather than set on the client.
        String credential = Credentials.basic(sessionManager.getUsername(), sessionManager.getPassword());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the basic-auth credentials out of the request log
        logging.redactHeader("Authorization");
         // A new OkHttpClient and Retrofit instance are built on every call; neither is reused
         // between fetches.
         OkHttpClient defaultHttpClient = new OkHttpClient.Builder()
                 .readTimeout(45, TimeUnit.SECONDS)
                 .addInterceptor(logging)
                 .connectTimeout(45, TimeUnit.SECONDS)
                 .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(defaultHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // On Android, Retrofit runs these callbacks on the main thread.
        retrofit.create(RequestInterface.class).getExpiredVehicles(credential).enqueue(new Callback<ResponseModel<List<ExpiryVehicles>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<ExpiryVehicles>>> call, Response<ResponseModel<List<ExpiryVehicles>>> response) {
                // Only HTTP 200 is handled; any other status, such as a rejection of the
                // credentials, ends here without calling the delegate.
                if (response.code() == 200) {
                    List<ExpiryVehicles> list = response.body().getData();
                    // The caller's delegate fires only when RealmManager reports its update
                    // through this inner delegate.
                    RealmManager.getInstance().checkExpiredVehicles(list, new RealmDataUpdatedDelegate() {
                        @Override
                        public void realmDataUpdated() {
                            delegate.realmDataUpdated();

                        }
                    });
                    Log.d("TAG", "TAG");
                }

            }

            @Override
            public void onFailure(Call<ResponseModel<List<ExpiryVehicles>>> call, Throwable t) {
                // Network and conversion failures are only logged; the delegate is not called.
                Log.d("TAG", "TAG");
            }
        });
    }
}
