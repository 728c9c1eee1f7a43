package app.vnp.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import app.vnp.managers.SessionManager;

/**
 * One alarm player for the whole app: plays the current notification sound (the one the push
 * service last chose, spymode_sound by default) in a loop, optionally with a repeating
 * vibration, until stop() - the alert dialog's dismiss or the settings preview's second tap.
 */
public class MediaPlayerVibrator {

    private static final String TAG = "MediaPlayerVibrator";
    private static final long[] VIBRATION_PATTERN = {0, 800, 600};

    private static MediaPlayerVibrator instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    private MediaPlayerVibrator(Context context) {
        this.context = context;
    }

    public static synchronized MediaPlayerVibrator getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerVibrator(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param vibrate also vibrate (push alarms); the settings preview plays the sound only.
     */
    public synchronized void start(boolean vibrate) {
        stop();
        Uri sound = Uri.parse(SessionManager.getInstance(context).getCurrentNotificationSound(context));
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mediaPlayer.setDataSource(context, sound);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + sound, e);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (vibrate) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0));
                } else {
                    vibrator.vibrate(VIBRATION_PATTERN, 0);
                }
            }
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
