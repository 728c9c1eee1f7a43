package app.vnp.helper;

import android.app.NotificationManager;
import android.content.Context;

import app.vnp.MyConstants;
import app.vnp.eventBus.MessageEvent;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ChatPojo;
import app.vnp.models2.FollowersPojo;
import app.vnp.models2.TrackerData;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Leader side of a live-location share: the share itself (code, vehicle, leader), its followers and
 * its chat. The share lives in Firebase's realtime database under shares/<code>: the vehicle
 * (deviceId, vehicleName, latitude, longitude), the leader, followers/<followerId> and messages/<key>.
 * The leader listens to its followers and messages and mirrors them into the app's Realm store
 * (RealmManager's FOLLOWERS and CHAT lists), which post the EventBus events the screens listen to.
 * Followers join with the code (MapFragmentForFollowers). The session keeps the traceable device,
 * the generated code and the shared vehicle name.
 */
public class FirebaseHandler {

    private static FirebaseHandler instance;
    private final Context mContext;
    private final SessionManager mSessionManager;
    private DatabaseReference leaderShare;
    private ChildEventListener followersListener;
    private ChildEventListener messagesListener;

    private FirebaseHandler(Context context) {
        mContext = context.getApplicationContext();
        mSessionManager = SessionManager.getInstance(mContext);
    }

    public static synchronized FirebaseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseHandler(context);
        }
        return instance;
    }

    /**
     * Signs the session user in as the leader of the share of deviceId under the code the caller
     * saved with saveGeneratedCode (the caller then saves deviceId as the traceable device). A new
     * share starts with no followers and an empty chat.
     */
    public void firebaseAuthLeader(Context context, int deviceId) {
        stopListening();
        RealmManager.getInstance().clearFollowersList();
        RealmManager.getInstance().clearMessagesList();
        HashMap<String, Object> share = new HashMap<>();
        share.put("deviceId", deviceId);
        share.put("leaderId", mSessionManager.getUserId());
        share.put("leaderName", mSessionManager.getName());
        TrackerData tracker = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        if (tracker != null) {
            share.put("vehicleName", tracker.getName());
            share.put("latitude", tracker.getLatitude());
            share.put("longitude", tracker.getLongitude());
        }
        leaderShare = shareReference(getShareCode());
        leaderShare.setValue(share);
        followersListener = leaderShare.child("followers").addChildEventListener(new ChildListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                RealmManager.getInstance().addFollower(snapshot.getValue(FollowersPojo.class));
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                RealmManager.getInstance().updateFollower(snapshot.getValue(FollowersPojo.class));
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                RealmManager.getInstance().deleteFollower(snapshot.getValue(FollowersPojo.class));
            }
        });
        messagesListener = leaderShare.child("messages").addChildEventListener(new ChildListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                ChatPojo chatPojo = snapshot.getValue(ChatPojo.class);
                RealmManager.saveChat(chatPojo, chatPojo.getTime());
            }
        });
    }

    /** The share under this code in the realtime database. */
    public static DatabaseReference shareReference(String code) {
        return FirebaseDatabase.getInstance().getReference("shares").child(code);
    }

    public String getShareCode() {
        return mSessionManager.getGeneratedCode();
    }

    /**
     * Adds one message of the session user to the share's chat, stamped with the current time.
     */
    public void sendMessage(String text) {
        HashMap<String, String> message = new HashMap<>();
        message.put("senderID", mSessionManager.getUserId());
        message.put("senderName", mSessionManager.getName());
        message.put("text", text);
        message.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        shareReference(getShareCode()).child("messages").push().setValue(message);
    }

    private void stopListening() {
        if (leaderShare != null) {
            leaderShare.child("followers").removeEventListener(followersListener);
            leaderShare.child("messages").removeEventListener(messagesListener);
            leaderShare = null;
        }
    }

    /** The child events a share's listeners don't act on. */
    public abstract static class ChildListener implements ChildEventListener {
        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }

    /**
     * Ends the share: it leaves the database, the ongoing "sharing started" notification (id 2) goes, the session forgets
     * the shared vehicle and code, and the followers and chat are cleared. Screens hear it as a
     * MessageEvent(CHAT_EXIT_EVENT).
     */
    public void stopSharing() {
        stopListening();
        shareReference(getShareCode()).removeValue();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
        mSessionManager.saveTraceable("");
        mSessionManager.saveGeneratedCode("");
        mSessionManager.resetSharedVehicleName();
        RealmManager.getInstance().clearFollowersList();
        RealmManager.getInstance().clearMessagesList();
        EventBus.getDefault().post(new MessageEvent(MyConstants.CHAT_EXIT_EVENT));
    }

    /**
     * Called on logout, after the session and Realm are cleared: the next getInstance starts afresh.
     */
    public void clearInstance() {
        stopListening();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
        synchronized (FirebaseHandler.class) {
            instance = null;
        }
    }
}
