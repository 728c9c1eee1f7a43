package app.vnp.helper;

import android.app.NotificationManager;
import android.content.Context;

import app.vnp.MyConstants;
import app.vnp.eventBus.MessageEvent;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ChatPojo;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Leader side of a live-location share: the share itself (code, vehicle, leader), its followers and
 * its chat. Firebase's realtime database can't be had here, so the share is kept in the session
 * (traceable device, generated code, shared vehicle name) and the followers and messages in the
 * app's Realm store (RealmManager's FOLLOWERS and CHAT lists), which post the EventBus events the
 * screens listen to.
 */
public class FirebaseHandler {

    private static FirebaseHandler instance;
    private final Context mContext;
    private final SessionManager mSessionManager;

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
        RealmManager.getInstance().clearFollowersList();
        RealmManager.getInstance().clearMessagesList();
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
        Gson gson = new Gson();
        ChatPojo chatPojo = gson.fromJson(gson.toJson(message), ChatPojo.class);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        RealmManager.saveChat(chatPojo, time);
    }

    /**
     * Ends the share: the ongoing "sharing started" notification (id 2) goes, the session forgets
     * the shared vehicle and code, and the followers and chat are cleared. Screens hear it as a
     * MessageEvent(CHAT_EXIT_EVENT).
     */
    public void stopSharing() {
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
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
        synchronized (FirebaseHandler.class) {
            instance = null;
        }
    }
}
