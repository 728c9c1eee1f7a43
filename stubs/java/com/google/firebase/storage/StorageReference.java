// Stand-in for Firebase Storage's StorageReference: not the vendor's code. A path in a bucket of
// the local store (see FirebaseStorage); uploads write the file, downloads copy it.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The copy below runs on the calling thread, which blocks until every byte is written, whereas the
 * Firebase upload runs in the background and putStream returns at once.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = FirebaseStorage.trim(pathString);
        if (child.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        return new StorageReference(storage, bucket, path.isEmpty() ? child : path + "/" + child);
    }

    private File file() {
        return storage.fileFor(bucket, path);
    }

    /** Stores the stream's bytes at this path; the stream is closed. */
    public UploadTask putStream(InputStream stream) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        UploadTask task = new UploadTask(source.getTask());
        try {
            if (path.isEmpty()) throw new IllegalArgumentException("Cannot upload to the bucket root");
            File target = file();
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            long n;
            try (InputStream in = stream; OutputStream out = new FileOutputStream(target)) {
                n = copy(in, out);
            }
            source.setResult(task.new TaskSnapshot(n));
        } catch (Exception e) {
            source.setException(e);
        }
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (path.isEmpty() || !f.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location: " + "/" + path, StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        return Tasks.forResult(Uri.fromFile(f));
    }

    /** Copies the stored object into the destination file. */
    public FileDownloadTask getFile(File destinationFile) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        FileDownloadTask task = new FileDownloadTask(source.getTask());
        try {
            File f = file();
            if (!f.isFile()) throw new StorageException("Object does not exist at location: " + "/" + path, StorageException.ERROR_OBJECT_NOT_FOUND);
            long n;
            // As with uploads, the whole copy blocks the caller; the Firebase download runs in the
            // background.
            try (InputStream in = new FileInputStream(f); OutputStream out = new FileOutputStream(destinationFile)) {
                n = copy(in, out);
            }
            source.setResult(task.new TaskSnapshot(n));
        } catch (Exception e) {
            source.setException(e);
        }
        return task;
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
