/*
 * Runs each request on the service's worker thread. It builds one list of points keyed s<i> and
 * e<i> by row index, sends them in a single blocking call, then reads each row's two addresses
 * back by the same keys. Every row gets an event even when the call fails or returns nothing; its
 * addresses are then empty.
 */
package app.vnp.helper;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import app.vnp.eventBus.AddressEvent;
import app.vnp.interfaces.RequestInterface;
import app.vnp.models2.AddressPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reverse-geocodes the report rows that the report adapters hand over under "address"
 * (ArrayList of AddressPojo): all start and end points go to the geocoder in one "reverse" request,
 * then one AddressEvent per row (its id, start address, end address) is posted for the adapters.
 * A point at 0,0 (no position) is not looked up and gets an empty address.
 */
public class AddressIntentService extends IntentService {

    private static final String TAG = "AddressIntentService";

    public AddressIntentService() {
        super("AddressIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // Without the list, or with an empty one, no request is made and no event is posted.
        ArrayList<AddressPojo> addresses = intent.getParcelableArrayListExtra("address");
        if (addresses == null || addresses.isEmpty()) {
            return;
        }

        List<HashMap<String, Object>> request = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            AddressPojo pojo = addresses.get(i);
            // The key ties a point to its row: row 2's start is s2 and its end is e2, so a point
            // that was not sent simply finds no entry in the result.
            addPoint(request, "s" + i, pojo.getStartLat(), pojo.getStartLon());
            addPoint(request, "e" + i, pojo.getEndLat(), pojo.getEndLon());
        }

        // Stays an empty object when nothing is sent, the response is unsuccessful or its body
        // can't be parsed, so displayName yields an empty string for every key.
        JSONObject result = new JSONObject();
        // If every point is at 0,0, no call is made at all.
        if (!request.isEmpty()) {
            try {
                Response<ResponseBody> response = geocoder().reverseGeocode(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    result = new JSONObject(response.body().string());
                }
            } catch (Exception e) {
                Log.e(TAG, "reverse geocoding failed", e);
            }
        }

        for (int i = 0; i < addresses.size(); i++) {
            EventBus.getDefault().post(new AddressEvent(addresses.get(i).getId(),
                    displayName(result, "s" + i), displayName(result, "e" + i)));
        }
    }

    private static void addPoint(List<HashMap<String, Object>> request, String key, double lat, double lon) {
        // Only an exact 0,0 is skipped; a point at latitude 0 and longitude 10 is still sent.
        if (lat == 0 && lon == 0) {
            return;
        }
        HashMap<String, Object> point = new HashMap<>();
        point.put("id", key);
        point.put("lat", lat);
        point.put("lng", lon);
        request.add(point);
    }

    private static String displayName(JSONObject result, String key) {
        // A key missing from the result, or not holding an object, gives an empty string.
        JSONObject place = result.optJSONObject(key);
        return place == null ? "" : place.optString("display_name");
    }

    /**
     * A new client is built for each request, with 45-second read and connect timeouts.
     */
    private static RequestInterface geocoder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl("https://geocode.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestInterface.class);
    }
}
