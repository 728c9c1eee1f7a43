// Stand-in for Firebase Storage (firebase-storage is not served here): not the vendor's code.
// Objects are real files under a local folder: the system property "firebase.storage.dir" if
// set, else "firebase-storage" in the Firebase app's files dir, else in java.io.tmpdir; one
// sub-folder per bucket (the app's storage bucket, or "default"). Download URLs are file: URLs.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FirebaseStorage {
    private final File root;
    private final String bucket;

    private FirebaseStorage(File root, String bucket) {
        this.root = root;
        this.bucket = bucket;
    }

    /** The store as it stands now (the folder is looked up on each call). */
    public static FirebaseStorage getInstance() {
        File dir = null;
        String bucket = null;
        String prop = System.getProperty("firebase.storage.dir");
        try {
            FirebaseApp app = FirebaseApp.getInstance();
            bucket = app.getOptions().getStorageBucket();
            if (prop == null) dir = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
        } catch (IllegalStateException e) {
            // no Firebase app initialised
        }
        if (prop != null) dir = new File(prop);
        if (dir == null) dir = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        return new FirebaseStorage(dir, bucket == null || bucket.isEmpty() ? "default" : bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(this, bucket, "");
    }

    /** Accepts gs://bucket/path, this storage's file: URLs and https://firebasestorage.googleapis.com/v0/b/bucket/o/path URLs. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("gs".equalsIgnoreCase(scheme) && uri.getAuthority() != null) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            return new StorageReference(this, uri.getAuthority(), trim(path));
        }
        if ("file".equalsIgnoreCase(scheme) && uri.getPath() != null) {
            String rootPath = root.getAbsolutePath() + "/";
            String path = new File(uri.getPath()).getAbsolutePath();
            if (path.startsWith(rootPath)) {
                String rest = path.substring(rootPath.length());
                int slash = rest.indexOf('/');
                if (slash > 0) return new StorageReference(this, rest.substring(0, slash), rest.substring(slash + 1));
            }
        }
        if ("https".equalsIgnoreCase(scheme) && uri.getEncodedPath() != null) {
            String[] parts = uri.getEncodedPath().split("/");
            // /v0/b/<bucket>/o/<encoded object path>
            if (parts.length >= 6 && "b".equals(parts[2]) && "o".equals(parts[4])) {
                try {
                    return new StorageReference(this, parts[3], URLDecoder.decode(parts[5], "UTF-8"));
                } catch (UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
    }

    File fileFor(String bucket, String path) {
        return new File(new File(root, bucket), path);
    }

    static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }
}
