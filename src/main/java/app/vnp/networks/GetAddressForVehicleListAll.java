/*
 * Resolves addresses for a list of tracker device ids and saves them to Realm in one batch.
 * getAddress handles one id per call, advancing a shared counter. For each id it tries the stored
 * address, then the platform Geocoder, then a remote reverse-geocoding service. It moves to the
 * next id either directly or from the server callback. Once the counter passes the end of the
 * list, it notifies the delegate and writes the collected id-to-address map. When any id needs the
 * server, doInBackground returns before the batch is done, and the final steps may run on a
 * callback thread.
 */
package app.vnp.networks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import app.vnp.interfaces.GetAddressReverseDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.VehicleListAddressDelegateAll;
import app.vnp.managers.RealmManager;
import app.vnp.models2.TrackerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAddressForVehicleListAll extends AsyncTask<Void, Void, String> {
    private Geocoder geo;
    private Context mContext;
    private ArrayList<Integer> lisOfIds;
    private VehicleListAddressDelegateAll delegate;
    /**
     * Written from doInBackground and from server callback threads. Ids whose tracker is missing
     * from Realm get no entry.
     */
    private HashMap<Integer, String> addressHashMap;
    /**
     * Index of the next id to process. Each getAddress call consumes one id before any lookup, so
     * ids are handled strictly in list order, one at a time.
     */
    private int counter = 0;

    public GetAddressForVehicleListAll(Context context, ArrayList<Integer> listOfIds, VehicleListAddressDelegateAll delegate) {

        this.mContext = context;
        this.lisOfIds = listOfIds;
        this.delegate = delegate;
        geo = new Geocoder(this.mContext.getApplicationContext(), Locale.getDefault());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Void... aVoid) {

        addressHashMap = new HashMap<>();
        return getAddress();

    }

    private String getAddress() {
        if (counter < lisOfIds.size()) {
            int deviceId = this.lisOfIds.get(counter);
            counter++;
            TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
            String address = null;
            if (trackerData != null) {
                // A non-empty stored address is the starting value, so a Geocoder failure or an
                // empty result keeps it.
                if (trackerData.getAddress() != null && !trackerData.getAddress().equals("")) {
                    address = trackerData.getAddress();
                }

                try {
                    Geocoder.isPresent();
                    List<Address> addresses = geo.getFromLocation(trackerData.getLatitude(), trackerData.getLongitude(), 1);
                    if (!addresses.isEmpty()) {
                        address = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                        addresses.get(0).getAddressLine(0);
                    }
                } catch (Exception is) {
                    is.printStackTrace();
                }
            }
            // A missing or empty address, or one containing "no address" or "unnamed" in any case,
            // falls back to the server lookup.
            if (address == null || address.isEmpty() || address.toLowerCase().contains("no address") || address.toLowerCase().contains("unnamed")) {

                if (trackerData != null) {
                    // Whatever the server returns is stored. On failure that is "No Address",
                    // which the check above treats as missing on a later run.
                    getAddressFromServer(trackerData.getLatitude(), trackerData.getLongitude(), s -> {
                        addressHashMap.put(deviceId, s);
                        getAddress();
                    });
                } else {

                    // An id with no tracker in Realm gets no map entry, and the recursion simply
                    // moves on.
                    getAddress();
                }
            } else {
                addressHashMap.put(deviceId, address);
                getAddress();

            }
        } else {
            // Reached once, after the last id. The delegate is told before the Realm batch write
            // runs.
            delegate.getResult();
            RealmManager.getInstance().updateAllTrackerAddresses(lisOfIds, addressHashMap);
        }
        return null;
    }

    private void getAddressFromServer(double lat, double lng, GetAddressReverseDelegate resultDelegate) {

        List<HashMap<String, Object>> jsonArr = new ArrayList<>();
        HashMap hashMap = new HashMap<String, Object>();
        hashMap.put("id", 12012);
        hashMap.put("lat", lat);
        hashMap.put("lng", lng);
        jsonArr.add(hashMap);

        //Define the logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        // Each request gets its own single-thread executor for its callback. Both callback paths
        // shut it down first, so no further tasks are accepted once that one callback runs.
        ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://geocode.example/")
                .callbackExecutor(callbackExecutor)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();


        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<ResponseBody> call = requestInterface.reverseGeocode(jsonArr);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callbackExecutor.shutdown();
                try {


                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONObject data = jsonObject.optJSONObject("12012");
                    // A null body or a missing "12012" entry throws here, and the catch reports it
                    // as "No Address".
                    String addr = data.optString("display_name");
                    resultDelegate.onResult(addr);


                } catch (Exception e) {
                    e.printStackTrace();
                    resultDelegate.onResult("No Address");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callbackExecutor.shutdown();

                // A network failure also yields "No Address", so the recursion continues and the
                // batch still completes.
                resultDelegate.onResult("No Address");
            }
        });

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }
}
