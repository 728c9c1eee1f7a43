/*
 * Looks up one tracker's address through a remote reverse-geocoding service and writes it to the
 * Realm store under the tracker's device id, passing along the delegate and list position.
 * doInBackground only enqueues the HTTP request. The Retrofit callback later stores the result in
 * the address field and calls the AsyncDelegate, and that delegate performs the Realm update.
 */
package app.vnp.networks;

import android.content.Context;
import android.location.Geocoder;
import android.os.AsyncTask;

import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.VehicleListAddressDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.models2.TrackerData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAddressForVehicleList extends AsyncTask<Void, Void, String> {

    private Geocoder geo;
    private Context mContext;
    private TrackerData trackerData;
    private VehicleListAddressDelegate delegate;
    private int position;

    /**
     * Shared between doInBackground and the Retrofit callback. It starts null, so a fresh task
     * takes the server path; the callback sets it to the result or to an empty string.
     */
    String address = null;

    public GetAddressForVehicleList(Context context, TrackerData trackerData, int position, VehicleListAddressDelegate delegate) {

        this.mContext = context;
        this.trackerData = trackerData;
        this.delegate = delegate;
        this.position = position;
        geo = new Geocoder(this.mContext.getApplicationContext(), Locale.getDefault());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Void... aVoid) {

        if (trackerData != null) {
            // A missing or empty address, or one containing "No address", or "unnamed" in any
            // case, triggers a server lookup.
            if (address == null || address.isEmpty() || address.contains("No address") || address.toLowerCase().contains("unnamed")) {
                getAddressFromServer(s -> {
                    if (address != null && !address.isEmpty()) {
                        try {
                            // Runs inside the response callback after address was set. An empty
                            // address skips the update, and any exception from the update is
                            // swallowed.
                            RealmManager.getInstance().updateTrackerAddress(trackerData.getDeviceid(), address, delegate, position);

                        } catch (Exception is) {
                        }
                    }
                });
                // Returning null makes onPostExecute do nothing, because here the write happens in
                // the callback instead.
                return null;
            } else {

                return address;
            }
        }
        return address;


    }

    private void getAddressFromServer(AsyncDelegate deligate) {

        List<HashMap<String, Object>> jsonArr = new ArrayList<>();
        HashMap hashMap = new HashMap<String, Object>();
        // The point is tagged with id 12012, and the same value is used as the JSON key when
        // reading its result back.
        hashMap.put("id", 12012);
        hashMap.put("lat", trackerData.getLatitude());
        hashMap.put("lng", trackerData.getLongitude());
        jsonArr.add(hashMap);

        //Define the logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://geocode.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();


        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<ResponseBody> call = requestInterface.reverseGeocode(jsonArr);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONObject data = jsonObject.optJSONObject("12012");
                        // display_name is read from this point's entry. A missing entry gives an
                        // empty address, which the delegate then skips.
                        address = data != null ? data.optString("display_name") : "";
                        // The string argument is ignored by the caller, which reads the address
                        // field instead.
                        deligate.getResult("");
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        deligate.getResult("");
                    }

                } else{
                    address = "";
                    deligate.getResult("");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                address = "";
                deligate.getResult("");
            }
        });

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null && !s.isEmpty()) {
            // Only a non-empty string reaches the update, and doInBackground returns one only when
            // address was already usable.
            RealmManager.getInstance().updateTrackerAddress(trackerData.getDeviceid(), s, delegate, position);

        }
    }
}
