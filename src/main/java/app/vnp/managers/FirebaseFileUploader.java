/*
 * Uploads content read from a Uri to Firebase Storage at folderName/fileName and passes the file's
 * download URL to a delegate. The upload task is chained to getDownloadUrl, so onSuccess receives
 * the URL string only after both steps finish; failures in either step reach onFailure with the
 * exception message. An exception thrown while the work is being set up, such as failing to open
 * the stream, reports the fixed message "error". getDirectory picks an app-specific pictures
 * subfolder when external storage is mounted and the cache directory otherwise, creating the
 * folder if needed.
 */
package app.vnp.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.vnp.interfaces.FirebaseFileUploadDelegate;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.InputStream;

public class FirebaseFileUploader {

    /**
     * With no executor given, the Task listeners run on the main thread.
     */
    public static void uploadImage(Context context, String folderName, String fileName, Uri uri, FirebaseFileUploadDelegate delegate) {

        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);

            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference reference = storage.getReference();
            // Slashes inside folderName create nested paths, and an existing object at this path
            // is replaced.
            String fileRef = folderName + "/" + fileName;
            StorageReference photoRef = reference.child(fileRef);
            UploadTask uploadTask = photoRef.putStream(stream);

            Task<Uri> task = uploadTask.continueWithTask(task1 -> photoRef.getDownloadUrl());

            task.addOnSuccessListener(uri1 -> {
                delegate.onSuccess(uri1.toString());

            }).addOnFailureListener(e -> delegate.onFailure(e.getMessage()));
        }catch (Exception e) {
            e.printStackTrace();
            delegate.onFailure("error");
        }
    }


    private static File getDirectory(Context context){
        File mediaStorageDir;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mediaStorageDir = new File(
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "vnptracking_gps");
        }
        else {
            mediaStorageDir = context.getCacheDir();
        }
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir;
    }
}
