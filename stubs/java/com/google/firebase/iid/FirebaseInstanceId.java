// Stand-in for Firebase Instance ID (firebase-iid): not the vendor's code. The real library
// needs Google Play services to mint a token, which this host has not; here the token is made
// on the device (random, URL-safe) and kept until deleteInstanceId. FirebaseMessaging shares it.
// When a new token is made and a Firebase app context is known, the app's messaging service is
// sent it (action com.google.firebase.messaging.NEW_TOKEN), as the real service gets onNewToken.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final SecureRandom random = new SecureRandom();
    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    private synchronized String getId() {
        if (id == null) id = randomString(8);
        return id;
    }

    /** The device's messaging token, made here on first use. */
    public String getToken() {
        String newToken = null;
        synchronized (this) {
            if (token == null) {
                token = getId() + ":" + randomString(105);
                newToken = token;
            }
        }
        if (newToken != null) announce(newToken);
        return newToken != null ? newToken : currentToken();
    }

    private synchronized String currentToken() {
        return token;
    }

    /** Drops the id and the token; the next getToken makes new ones. */
    public void deleteInstanceId() throws IOException {
        synchronized (this) {
            id = null;
            token = null;
        }
    }

    /** Drops the token only (FirebaseMessaging.deleteToken). */
    public synchronized void deleteToken() {
        token = null;
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static void announce(String token) {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return; // no Firebase app: nobody to tell
        }
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        for (ResolveInfo info : services) {
            context.startService(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                    .setClassName(info.serviceInfo.packageName, info.serviceInfo.name)
                    .putExtra("token", token));
        }
    }
}
