/*
 * Reading and saving meet at one storage object per vehicle per day. getMarkerDetails downloads it
 * into a temp file in the cache directory and parses it with Gson; saveMarker downloads it the
 * same way, appends one entry and uploads the whole array again. Images go up first, one blocking
 * upload each, so an entry only lists URLs that already exist. Delivery is gated by the listeners
 * list: each fetch registers its delegate, and emptying the list cuts off later deliveries.
 */
package app.vnp.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.vnp.interfaces.MarkerFetchedDelegate;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.MarkerImageDataPojo;
import app.vnp.models2.MarkerImagePojo;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Saves (saveMarker) and reads the image markers dropped for a vehicle on a day in Firebase storage: the object
 * markers/&lt;date&gt;/&lt;deviceId&gt;.json, a JSON array of MarkerFirebasePojo, is fetched and each
 * marker is handed to the caller's delegate on the main thread. A day without markers delivers
 * nothing. removeListener stops every pending delivery; clearInstance drops the shared instance.
 */
public class MarkerFirebaseHandler {
    private static final String TAG = "MarkerFirebaseHandler";
    /**
     * Serialises the download, append and upload of the day's list across saveMarker threads, so
     * two saves don't read the same array and drop each other's entry.
     */
    private static final Object SAVE_LOCK = new Object();
    private static MarkerFirebaseHandler instance;

    private final Context mContext;
    /**
     * Delegates whose fetches may still deliver; removeListener empties it, and a later fetch adds
     * its delegate again.
     */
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
        // Registered before the download starts so the success callback can check it; the same
        // delegate may be added more than once.
        listeners.add(delegate);
        try {
            // Each call downloads into its own temp file, which is deleted on both success and
            // failure.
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
                        // A file that Gson can't read, or one holding JSON null, leaves markers
                        // null, and nothing is delivered.
                        if (markers == null) return;
                        for (MarkerFirebasePojo marker : markers) {
                            // Checked before each marker, so a removeListener call during delivery
                            // stops the rest of the array.
                            if (!listeners.contains(delegate)) return;
                            delegate.onMarkerFetched(marker);
                        }
                    })
                    .addOnFailureListener(e -> {
                        file.delete();
                        // A day with no file ends here too, logged at debug level only.
                        Log.d(TAG, "No markers of " + deviceId + " on " + date + ": " + e.getMessage());
                    });
        } catch (Exception e) {
            // If the temp file can't be created, no download starts, though the delegate stays
            // registered.
            Log.e(TAG, "Markers not fetched", e);
        }
    }

    /**
     * Saves a marker where getMarkerDetails reads it: each image is uploaded under
     * markers/&lt;date&gt;/&lt;deviceId&gt;/&lt;image name&gt;, then the marker, with the images' download URLs
     * and the time it was saved, is appended to today's markers/&lt;date&gt;/&lt;deviceId&gt;.json. Runs off
     * the main thread; a failure is logged and nothing half-made is listed.
     */
    public void saveMarker(final MarkerImagePojo marker) {
        // Tasks.await blocks and must not run on the main thread, so the whole save runs on a new
        // thread of its own.
        new Thread(() -> {
            try {
                Date now = new Date();
                // One clock reading fixes the day folder and also stamps the entry, so images,
                // list and timestamp all agree on the day.
                StorageReference day = FirebaseStorage.getInstance().getReference()
                        .child("markers/" + new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(now));
                ArrayList<String> imagePathList = new ArrayList<>();
                for (MarkerImageDataPojo image : marker.getImageList()) {
                    StorageReference reference = day.child(marker.getDeviceId() + "/" + image.getImageName());
                    // Each upload finishes before its download URL is requested; a failing image
                    // ends the loop, and the entry is never written.
                    Tasks.await(reference.putStream(mContext.getContentResolver().openInputStream(Uri.parse(image.getFilePath()))));
                    imagePathList.add(Tasks.await(reference.getDownloadUrl()).toString());
                }
                synchronized (SAVE_LOCK) {
                StorageReference list = day.child(marker.getDeviceId() + ".json");
                JsonArray markers = new JsonArray();
                File file = File.createTempFile("markers", ".json", mContext.getCacheDir());
                try {
                    Tasks.await(list.getFile(file));
                    try (Reader reader = new FileReader(file)) {
                        // The stored file must hold a JSON array; anything else throws from
                        // getAsJsonArray and the save is abandoned.
                        markers = JsonParser.parseReader(reader).getAsJsonArray();
                    }
                } catch (ExecutionException noMarkersYet) {
                    // Only a missing object means an empty list for a first marker; any other
                    // download error deletes the temp file and is rethrown to the outer log.
                    if (!(noMarkersYet.getCause() instanceof StorageException)
                            || ((StorageException) noMarkersYet.getCause()).getErrorCode() != StorageException.ERROR_OBJECT_NOT_FOUND) {
                        file.delete();
                        throw noMarkersYet;
                    }
                    // the first marker of the day
                }
                file.delete();
                // LinkedHashMap keeps the keys in this order in the written JSON.
                Map<String, Object> saved = new LinkedHashMap<>();
                saved.put("deviceId", marker.getDeviceId());
                saved.put("title", marker.getTitle());
                saved.put("description", marker.getDescription());
                // A numeric zone offset such as +0100 follows the time, since the pattern uses Z.
                saved.put("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(now));
                saved.put("imagePathList", imagePathList);
                saved.put("deviceLat", marker.getDeviceLat());
                saved.put("deviceLng", marker.getDeviceLng());
                saved.put("userLat", marker.getUserLat());
                saved.put("userLng", marker.getUserLng());
                markers.add(new Gson().toJsonTree(saved));
                // The whole array is uploaded again, replacing the earlier object.
                Tasks.await(list.putStream(new ByteArrayInputStream(markers.toString().getBytes(StandardCharsets.UTF_8))));
                }
            } catch (Exception e) {
                Log.e(TAG, "Marker of " + marker.getDeviceId() + " not saved", e);
            }
        }).start();
    }

    /**
     * Markers that arrive after this are not delivered.
     */
    public void removeListener() {
        // Affects every delegate at once; a fetch started afterwards registers its own delegate
        // and delivers normally.
        listeners.clear();
    }

    public void clearInstance() {
        synchronized (MarkerFirebaseHandler.class) {
            // The shared slot is cleared only while it still holds this handler, so an older
            // handler can't drop a newer one.
            if (instance == this) instance = null;
        }
    }
}
