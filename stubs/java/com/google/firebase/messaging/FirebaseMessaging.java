// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging): not the vendor's
// code. The real getToken() needs Google Play services and never completes here; this one
// completes with the token made on the device by the stand-in FirebaseInstanceId.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }

    public Task<Void> deleteToken() {
        FirebaseInstanceId.getInstance().deleteToken();
        return Tasks.forResult(null);
    }
}
