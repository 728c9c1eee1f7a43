package app.vnp.helper;

import android.content.Context;
import android.util.Log;

import app.vnp.interfaces.MarkerFetchedDelegate;
import app.vnp.models2.MarkerFirebasePojo;

import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the image markers dropped for a vehicle on a day from Firebase storage: the object
 * markers/&lt;date&gt;/&lt;deviceId&gt;.json, a JSON array of MarkerFirebasePojo, is fetched and each
 * marker is handed to the caller's delegate on the main thread. A day without markers delivers
 * nothing. removeListener stops every pending delivery; clearInstance drops the shared instance.
 */
public class MarkerFirebaseHandler {
    private static final String TAG = "MarkerFirebaseHandler";
    private static MarkerFirebaseHandler instance;

    private final Context mContext;
    private final ArrayList<MarkerFetchedDelegate> listeners = new ArrayList<>();

    private MarkerFirebaseHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MarkerFirebaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new MarkerFirebaseHandler(context);
        }
        return instance;
    }

    /**
     * @param deviceId the vehicle's id
     * @param date     the day, as dd-MM-yyyy
     */
    public void getMarkerDetails(String deviceId, String date, final MarkerFetchedDelegate delegate) {
        listeners.add(delegate);
        try {
            final File file = File.createTempFile("markers", ".json", mContext.getCacheDir());
            FirebaseStorage.getInstance().getReference()
                    .child("markers/" + date + "/" + deviceId + ".json")
                    .getFile(file)
                    .addOnSuccessListener(snapshot -> {
                        MarkerFirebasePojo[] markers = null;
                        try (Reader reader = new FileReader(file)) {
                            markers = new Gson().fromJson(reader, MarkerFirebasePojo[].class);
                        } catch (Exception e) {
                            Log.e(TAG, "Unreadable markers of " + deviceId + " on " + date, e);
                        }
                        file.delete();
                        if (markers == null) return;
                        for (MarkerFirebasePojo marker : markers) {
                            if (!listeners.contains(delegate)) return;
                            delegate.onMarkerFetched(marker);
                        }
                    })
                    .addOnFailureListener(e -> {
                        file.delete();
                        Log.d(TAG, "No markers of " + deviceId + " on " + date + ": " + e.getMessage());
                    });
        } catch (Exception e) {
            Log.e(TAG, "Markers not fetched", e);
        }
    }

    /**
     * Markers that arrive after this are not delivered.
     */
    public void removeListener() {
        listeners.clear();
    }

    public void clearInstance() {
        synchronized (MarkerFirebaseHandler.class) {
            if (instance == this) instance = null;
        }
    }
}
