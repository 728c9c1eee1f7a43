// Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk, not served): not the
// vendor's code. A plain stand-in: there is no chat service here. It keeps the config, user,
// notification settings and push token it is given; conversations and sent messages go nowhere
// (logged). A push message counts as a chat message when its data has "source" = "freshchat".
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class Freshchat {
    private static final String TAG = "Freshchat(stand-in)";
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private FreshchatNotificationConfig notificationConfig;
    private String pushToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setNotificationConfig(FreshchatNotificationConfig config) {
        notificationConfig = config;
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        Log.i(TAG, "chat push received: " + message.getData());
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Log.i(TAG, "no chat service: message [" + message.getTag() + "] not sent: " + message.getMessage());
    }

    public static void showConversations(Context context) {
        Log.i(TAG, "no chat service: conversations not shown");
    }
}
