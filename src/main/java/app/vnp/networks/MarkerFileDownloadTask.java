/*
 * Downloads the images of a list of markers from Firebase Storage into a local directory, one file
 * at a time, and reports how many downloads failed. Two runnables posted to Handlers form a
 * sequential loop. markerRunnable loads the next marker and resets the image index. imageRunnable
 * starts that marker's next download, and each download's listener posts imageRunnable again. When
 * a marker has no files left, control returns to markerRunnable, and after the last marker the
 * delegate receives the failure count. The counters and the current-marker fields are shared state
 * advanced only by this chain, so one download runs at a time.
 */
package app.vnp.networks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import app.vnp.interfaces.FileDownloadDelegate;
import app.vnp.models2.MarkerFirebasePojo;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;

public class MarkerFileDownloadTask extends AsyncTask<Void, Void, Void> {
    private static final int MEGABYTE = 1024 * 1024;
    private Context mContext;
    private FileDownloadDelegate delegate;
    private ArrayList<MarkerFirebasePojo> markerList;
    /**
     * Hold the current marker's device id and timestamp; downloadFile reads them to build file
     * names.
     */
    private String deviceId, time;
    /**
     * imageCounter indexes the current marker's imagePathList and markerCounter points at the next
     * marker to load.
     */
    private int imageCounter = 0, markerCounter = 0;
    private ArrayList<String> imagePathList;
    /**
     * Failed downloads, summed across all markers and passed to the delegate at the end.
     */
    private int notDownloadCount = 0;
    private Handler markerHandler, imageHandler;

    public MarkerFileDownloadTask(Context context, ArrayList<MarkerFirebasePojo> markerList, FileDownloadDelegate delegate) {
        mContext = context;
        this.markerList = markerList;
        this.delegate = delegate;
        // new Handler() binds to the Looper of the constructing thread, so the runnables run
        // there, not on the background thread. The task must therefore be created on a thread with
        // a Looper.
        markerHandler = new Handler();
        imageHandler = new Handler();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Only the first step is posted here. The rest runs from the handlers and Firebase
        // listeners after doInBackground has returned.
        markerHandler.postDelayed(markerRunnable, 0);
        return null;
    }

    /**
     * Handles markers one-by-one; reports the count of failed downloads when all are done.
     */
    private Runnable markerRunnable = new Runnable() {
        @Override
        public void run() {
            if(markerCounter < markerList.size()) {
                MarkerFirebasePojo markerPojo = markerList.get(markerCounter);
                deviceId = markerPojo.getDeviceId();
                time = markerPojo.getTimestamp();
                imagePathList = markerPojo.getImagePathList();
                // A marker without a path list counts as zero files, so imageRunnable hands
                // control straight back to the next marker.
                if(imagePathList == null)
                    imagePathList = new ArrayList<>();
                // Incremented before posting so the next markerRunnable run takes the following
                // marker.
                markerCounter++;
                imageCounter = 0;
                imageHandler.postDelayed(imageRunnable, 0);
            }
            else {
                markerHandler.removeCallbacks(this);
                // For example, two markers with 3 and 0 files where one download fails report 1.
                // An empty marker list reports 0 immediately.
                delegate.fileDownloadComplete(notDownloadCount);
            }
        }
    };

    /**
     * Handles files of a marker one-by-one
     */
    private Runnable imageRunnable = new Runnable() {
        @Override
        public void run() {
            if(imageCounter < imagePathList.size()) {
                String imagePathString = imagePathList.get(imageCounter);
                // Incremented before downloading, so file names use a 1-based index. The first
                // file of device 7 at time T is saved as "7_T_1.jpg".
                imageCounter++;
                downloadFile(imagePathString);
            }
            else {
                imageHandler.removeCallbacks(this);
                markerHandler.postDelayed(markerRunnable, 0);
            }
        }
    };

    /**
     * Downloads a marker file from firebase and stores it in the device
     * @param path - string, firebase path of a marker image
     */
    private void downloadFile(String path) {
        try {
            StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(path);
            String timeStamp = deviceId + "_" + time + "_" + imageCounter;

            storageReference.getFile(new File(getDirectory(mContext), timeStamp + ".jpg")).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // The listeners are what advance the loop: each one posts imageRunnable for
                    // the next file.
                    imageHandler.postDelayed(imageRunnable, 0);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    notDownloadCount++;
                    imageHandler.postDelayed(imageRunnable, 0);
                }
            });
        } catch (Exception e) {
            // An unusable path, for example one that getReferenceFromUrl rejects, counts as a
            // failed download and the loop moves on.
            e.printStackTrace();
            notDownloadCount++;
            imageHandler.postDelayed(imageRunnable, 0);
        }
    }

    /**
     * Gets the device directory to store downloaded files
     * @param c - context used to resolve the storage directories
     * @return - File, directory path
     */
    private File getDirectory(Context c) {
        File root;
        // Files go under Pictures/vnp/Markers in the app's external files directory when storage
        // is mounted, and into the cache directory otherwise.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = new File(c.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "vnp/Markers");
        } else {
            root = c.getCacheDir();
        }
        if(!root.exists()) {
            root.mkdirs();
        }
        return root;
    }
}
