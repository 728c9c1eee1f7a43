/*
 * Receives Firebase push messages for a vehicle-tracking app and turns them into system
 * notifications, spoken alerts and in-app signals. Freshchat support messages get a fixed-channel
 * notification and are also passed to the Freshchat SDK. Other messages are read field by field
 * and stored through SessionManager, optionally spoken with text-to-speech, announced by broadcast
 * and EventBus, and then handed to sendNotification. sendNotification picks a sound from the mode
 * and event type, records alarm types, and calls showNotification to build the channel and post
 * the notification. The promotion fields are instance state set in onMessageReceived and read
 * later by sendNotification, restartApp and showNotification, so those calls must come after the
 * fields are filled for the same message. A new token is stored and sent to the backend only while
 * the user is logged in and notifications are enabled.
 */
package app.vnp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.eventBus.NotificationEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MediaPlayerVibrator;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * Action of the broadcast that restartApp sends for alarm and promotion messages, so receivers
     * elsewhere in the app can match on it.
     */
    public static final String INTENT_FILTER = "INTENT_FILTER";
    private SessionManager sessionManager;
    /**
     * Set as a side effect while sendNotification builds the spy-mode, power-cut or SOS resource
     * URI, so it holds the last of those sounds chosen.
     */
    String uriSound;
    /**
     * This field and the two below are reset to "" on every non-Freshchat message that lacks the
     * key, so a promotion's text never carries over to the next message.
     */
    private String description;
    private String promotionTitle;
    private String promotionImagePath;
    /**
     * Recomputed for each message that reaches the eventType check; restartApp and
     * showNotification read it instead of taking a parameter.
     */
    private boolean isPromotion = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Fetched on every message because this is the first place the service needs it;
        // onNewToken fetches it separately in sendRegistrationToServer.
        sessionManager = SessionManager.getInstance(getApplicationContext());
        if (Freshchat.isFreshchatNotification(remoteMessage)) {

            Map map = remoteMessage.getData();

            String title;
            // Fallback body when the Freshchat payload has no "body" key, e.g. "Message from <app
            // name> support".
            String message = "Message from " + getString(R.string.app_name) + " support";

            if (map.containsKey("body")) {
                message = map.get("body").toString();
            }

            if (map.containsKey("user_name")) {
                title = map.get("user_name").toString();
            } else {
                title = getString(R.string.app_name) + " Support";
            }

            showFreshChatNotification(title, message);

            // let the Freshchat SDK handle the message as well
            Freshchat.handleFcmMessage(getApplicationContext(), remoteMessage);


        } else {
            // Non-support pushes are dropped entirely unless the user has finished login and
            // turned notifications on.
            if (!sessionManager.isNewCompleteLogin() || !sessionManager.getNotificationChoice()) {
                return;
            }


            // Set only when eventType is exactly "powerCut" (case-sensitive), and passed on to
            // sendNotification to pick the power-cut sound.
            boolean PowerCut = false;

            Map aps = remoteMessage.getData();

            String custom = (String) aps.get("custom");

            String gid = (String) aps.get("grp");


            // messages carrying both "custom" and "grp" are ignored
            if (custom == null || gid == null) {

                String mode = "normal";

                if (aps.containsKey("mode")) {
                    mode = aps.get("mode").toString();
                }

                String message = "";


                if (aps.containsKey("message")) {
                    message = aps.get("message").toString();
                }

                if (aps.containsKey("description")) {
                    description = aps.get("description").toString();
                } else {
                    description = "";
                }

                if (aps.containsKey("title")) {
                    promotionTitle = aps.get("title").toString();
                } else {
                    promotionTitle = "";
                }

                if (aps.containsKey("imgPath")) {
                    promotionImagePath = aps.get("imgPath").toString();
                } else {
                    promotionImagePath = "";
                }

                // Default id "0" is parsed with Integer.parseInt below, so a deviceId that is not
                // a whole number throws NumberFormatException when no vehicleName is sent.
                String deviceId = "0";
                if (aps.containsKey("deviceId")) {
                    deviceId = aps.get("deviceId").toString();
                }

                if (aps.containsKey("fixTime")) {
                    aps.get("fixTime").toString();
                }

                String eventType = "";
                if (aps.containsKey("eventType")) {
                    eventType = aps.get("eventType").toString();
                }

                String commandResult = "";
                if (aps.containsKey("commandResult")) {
                    commandResult = aps.get("commandResult").toString();
                }

                String deviceName = "";
                if (aps.containsKey("vehicleName")) {
                    deviceName = aps.get("vehicleName").toString();
                }

                // A sent vehicleName is saved as is; otherwise the name is looked up in the Realm
                // store by the numeric deviceId.
                if (deviceName != null && !deviceName.isEmpty()) {
                    sessionManager.saveLastNotificationDeviceName(deviceName);
                } else {
                    sessionManager.saveLastNotificationDeviceName(RealmManager.getInstance()
                            .getParticularDeviceResponse(Integer.parseInt(deviceId)).getName());
                }

                CommonMethods.checkAppandReturnPackageName(getApplicationContext());


                // Spoken text joins event and vehicle, e.g. eventType "sos" and vehicleName "Truck
                // 1" give "sos FOR Truck 1".
                if (sessionManager.shouldShowVoiceNotification()) {
                    convertTextToSpeech(eventType + " FOR " + deviceName);
                }

                // Announces the new notification to any receiver registered for this action,
                // before the notification itself is posted.
                Intent intent1 = new Intent();
                intent1.setAction("app.vnp.tracking.helper.notification");
                sendBroadcast(intent1);

                EventBus.getDefault().post(new NotificationEvent(100014));

                if (eventType.equals("powerCut")) {
                    PowerCut = true;
                }

                // Compared case-insensitively, so "Promotion" and "PROMOTION" both count, unlike
                // the exact "powerCut" and "commandResult" checks.
                isPromotion = eventType.toLowerCase().equals("promotion");

                if (eventType.equals("commandResult")) {
                    // Opens MainActivity straight away with the command result and vehicle name as
                    // extras; FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                    // service context.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("settingMessage", commandResult);
                    intent.putExtra("trackerNumMessage", deviceName);
                    startActivity(intent);
                }

                // Every tracking notification is titled "<app name> Message"; the mode and event
                // type decide sound and alarm handling further on.
                sendNotification(getString(R.string.app_name) + " Message", message, PowerCut, eventType, mode);
            }
        }
    }

    private void convertTextToSpeech(String text) {
        // Null or empty text falls back to a fixed phrase so the engine always has something to
        // speak.
        if (text == null || "".equals(text)) {
            text = "VM track pro message.";
        }
        String finalText = text;
        // Speech can only start after onInit reports the engine ready, so playback is done from
        // the callback. Each message has its own engine, released once its announcement ends.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // On missing or unsupported US English data the engine is shut down at once
                    // and nothing is spoken.
                    int result = engine[0].setLanguage(Locale.US);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        engine[0].shutdown();
                    } else {
                        playTextSound(engine[0], finalText);
                    }
                } else
                    Log.e("error", "Initilization Failed!");

            }
        });
    }

    private void playTextSound(TextToSpeech engine, String text) {
        // The listener is attached before speak so the engine is shut down when the utterance
        // finishes or fails.
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                engine.shutdown();
            }

            @Override
            public void onError(String utteranceId) {
                engine.shutdown();
            }
        });
        // QUEUE_ADD appends rather than flushing; the random utterance id is what makes the
        // progress callbacks above fire for this utterance.
        engine.speak(text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
    }

    /**
     * Posts every support message under the fixed FCM_NOTIFICATION_ID, so a new support message
     * replaces the previous one instead of stacking.
     */
    private void showFreshChatNotification(String title, String message) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Request code 0 and FLAG_IMMUTABLE; Android 12 and later require a mutability flag on
        // every PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notification;

// If Android Oreo then the channel is needed for the message. Otherwise 'notification'
// can be used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "ID" is created on each call; once a channel exists, creating it again
            // leaves its importance and sound as they were first set.
            NotificationChannel channel = new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
            String myChannelId = channel.getId();
            notification = new NotificationCompat.Builder(getApplicationContext(), myChannelId);
        } else {
            notification = new NotificationCompat.Builder(getApplicationContext());
        }

        // setAutoCancel(false) keeps the notification in the shade after it is tapped.
        notificationManager.notify(SessionManager.FCM_NOTIFICATION_ID, notification.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(false)
                .setContentIntent(pIntent)
                .build());
    }

    /**
     * Chooses a sound from mode and event type, stores alarm and promotion state in
     * SessionManager, triggers restartApp for those cases, then posts the notification through
     * showNotification.
     */
    public void sendNotification(String title, String messageBody, Boolean isPowerCut, String eventType, String mode) {

        // The package name becomes the authority of the android.resource URIs that point at the
        // raw sounds.
        String packageName = CommonMethods.checkAppandReturnPackageName(getApplicationContext());

        Intent intent = new Intent(this, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = null;

        boolean spyMode = false;
        boolean tow = false;
        boolean sos = false;

        // pick the alert sound from the mode and the event type
        try {
            if (mode.toLowerCase().equals("owl") || mode.toLowerCase().equals("parking")) {
                System.out.print(eventType);
                if (eventType.equals("commandResult")) {
                    defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    spyMode = true;
                    defaultSoundUri = Uri.parse(uriSound = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            packageName + "/raw/spymode_sound");
                }

            } else if (eventType.toLowerCase().equals("tow")) {
                defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        packageName + "/raw/spymode_sound");
                tow = true;
            } else {
                // Power cut is checked before SOS, so a message flagged as power cut never takes
                // the SOS sound.
                if (isPowerCut) {
                    defaultSoundUri = Uri.parse(uriSound = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            packageName + "/raw/powercut");
                } else if (eventType.toLowerCase().equals("sos")) {
                    defaultSoundUri = Uri.parse(uriSound = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            packageName + "/raw/sos_sound");
                    sos = true;
                } else {
                    defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // A user-chosen sound replaces the default tone, and read permission on its
                    // URI is granted to the package "app.vnp.tracking" so that package can read
                    // it.
                    if (!sessionManager.getNotificationSoundUri().equals("")) {
                        defaultSoundUri = Uri.parse(sessionManager.getNotificationSoundUri());
                        grantUriPermission("app.vnp.tracking",defaultSoundUri,Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while choosing falls back to the default tone; flags already set before
            // the failure keep their values.
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }


        // isPowerCut comes from the caller and can be true together with spyMode, e.g. mode "owl"
        // with eventType "powerCut"; both blocks then run and the later "SpyMode" type overwrites
        // "PowerCut".
        if (isPowerCut) {
            sessionManager.setNewNotificationType("PowerCut");
            sessionManager.setCurrentNotificationSound(defaultSoundUri.toString());
            restartApp();
        }


        if (spyMode) {
            sessionManager.setCurrentNotificationSound(defaultSoundUri.toString());
            sessionManager.setNewNotificationType("SpyMode");
            restartApp();
        }

        if (tow) {
            sessionManager.setCurrentNotificationSound(defaultSoundUri.toString());
            sessionManager.setNewNotificationType("TowAlert");
            restartApp();
        }

        if (sos) {
            sessionManager.setCurrentNotificationSound(defaultSoundUri.toString());
            sessionManager.setNewNotificationType("SOS");
            restartApp();
        }

        // Promotion text, title and image path are stored so showNotification can read the image
        // path back from SessionManager.
        if (isPromotion) {
            sessionManager.setIsPromotionTypeNotificationReceived(isPromotion);
            sessionManager.savePromotionInfoMessage(description);
            sessionManager.savePromotionInfoTitle(promotionTitle);
            sessionManager.savePromotionImagePath(promotionImagePath);
            restartApp();
        } else {
            sessionManager.setIsPromotionTypeNotificationReceived(false);
        }

        // With notifications on every message is shown; otherwise only power-cut, SOS and spy-mode
        // alerts are.
        if (sessionManager.getNotificationChoice()) {
            showNotification(title, messageBody, defaultSoundUri, pendingIntent, isPowerCut, spyMode);
        } else if (isPowerCut || sos || spyMode) {
            showNotification(title, messageBody, defaultSoundUri, pendingIntent, isPowerCut, spyMode);
        }
    }

    /**
     * Sends the INTENT_FILTER broadcast and starts MediaPlayerVibrator looping, but only while
     * login is complete and notifications are on; promotions get the broadcast without the
     * vibrator.
     */
    private void restartApp() {

        if (sessionManager.isNewCompleteLogin() && sessionManager.getNotificationChoice()) {
            Intent intent = new Intent(INTENT_FILTER);
            sendBroadcast(intent);
            if (!isPromotion) {
                MediaPlayerVibrator.getInstance(this).start(true);
            }
        }
    }


    /**
     * Posts the notification, using a notification channel on Android 8 and later and builder
     * sound and priority settings on older versions.
     */
    private void showNotification(String title, String body, Uri soundUri, PendingIntent pendingIntent, Boolean isPowerCut, boolean spyMode) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (sessionManager.isNotificationToneSilent()) {
                importance = NotificationManager.IMPORTANCE_LOW;
            }
            // The sound URI string is the channel id because a channel's sound cannot be changed
            // after creation, so each distinct sound needs its own channel.
            NotificationChannel channel = new NotificationChannel(soundUri.toString(), "Name", importance);
            if (sessionManager.isNotificationToneSilent()) {
                // Silent mode replaces that channel with one fixed "SILENT" channel at low
                // importance with no sound.
                channel = new NotificationChannel("SILENT", "Name", importance);
                channel.setSound(null, new AudioAttributes.Builder().build());
            } else if (!sessionManager.getNotificationSoundUri().equals("") && !sessionManager.isNotificationToneSilent() && !isPowerCut && !spyMode) {
                channel.setSound(soundUri, new AudioAttributes.Builder().build());
            }

            notificationManager.createNotificationChannel(channel);
            String myChannelId = channel.getId();
            builder = new NotificationCompat.Builder(getApplicationContext(), myChannelId);

        } else {
            // Before Android 8 sound and priority live on the builder: silent mode only lowers
            // priority, and power-cut and spy-mode alerts get no builder sound.
            builder = new NotificationCompat.Builder(getApplicationContext());
            if (sessionManager.isNotificationToneSilent()) {
                builder.setPriority(Notification.PRIORITY_LOW);
            } else {
                if (!spyMode && !isPowerCut) {
                    builder.setSound(soundUri);
                }
                builder.setPriority(Notification.PRIORITY_DEFAULT);
            }
        }

        // This reads the stored promotion path, not this message's imgPath. Only promotion
        // messages show the picture, and they store their path before this runs.
        if(isPromotion && !sessionManager.getPromotionImagePath().isEmpty()){
            URL newurl = null;
            try {
                newurl = new URL("https://api.fleet-service.example/api/v1/"+sessionManager.getPromotionImagePath());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap mIcon_val = null;
            try {
                // The image is fetched on the calling thread; if fetching or decoding fails
                // mIcon_val stays null and the notification is posted without a picture.
                InputStream in = newurl.openConnection().getInputStream();
                try {
                    mIcon_val = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            builder = builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setLargeIcon(mIcon_val)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(mIcon_val).bigLargeIcon(mIcon_val).setSummaryText(body))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }else {

            // Non-promotion notifications show the full body as expandable text and stay after
            // being tapped.
            builder = builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body).setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent);

        }

        // nextInt(8000001) gives an id from 0 to 8000000, so tracking notifications usually stack
        // instead of replacing each other.
        notificationManager.notify(new Random().nextInt(8000001), builder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Freshchat fch = Freshchat.getInstance(this);
        fch.setPushRegistrationToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * sessionManager is fetched here as well, because a token can arrive before any message has
     * been received.
     */
    private void sendRegistrationToServer(String token) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sessionManager = SessionManager.getInstance(getApplicationContext());
        // Concatenating with "" means a null token is saved as the text "null".
        sessionManager.saveGCMToken("" + token);
        // The flag is written before any request is made, and whether or not one is made.
        sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();

        if (sessionManager.isNewCompleteLogin() && sessionManager.getNotificationChoice()) {
            tokenRefreshRequest(sessionManager);
        }

    }

    private void tokenRefreshRequest(SessionManager sessionManager) {

        // "1" is sent as the app version if the package lookup fails.
        String currentappVersion = "1";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentappVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Body shape: device_details (manufacturer, model, androidVersion, sdk, app_version,
        // deviceType), device_type "ANDROID" and device_token read back from SessionManager.
        HashMap<String, Object> body = new HashMap<>();

        Map<String, Object> deviceDetails = new HashMap<>();
        deviceDetails.put("manufacturer", Build.MANUFACTURER);
        deviceDetails.put("model", android.os.Build.MODEL);
        deviceDetails.put("androidVersion", Build.VERSION.RELEASE);
        deviceDetails.put("sdk", Build.VERSION.SDK_INT);
        deviceDetails.put("app_version", currentappVersion);
        deviceDetails.put("deviceType", "ANDROID");


        body.put("device_details", deviceDetails);
        body.put("device_type", "ANDROID");
        body.put("device_token", sessionManager.getGCMToken());

        // A dedicated client with 45-second connect and read timeouts is built for this single
        // request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // Authenticated with the stored bearer token and user config id; the response code is read
        // but not acted on, and a failure is only logged.
        Call<ResponseBody> call = requestInterface.configresponce(sessionManager.getBearerToken(), sessionManager.getUserConfigId(), body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                response.code();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Token request", "failure");
            }
        });
    }


}
