/*
 * Plays one vehicle's live stream in ExoPlayer and lets the user switch cameras and record.
 * onCreate reads the intent, wires the controls and calls play, which resolves the path through
 * streamUrl. switchCamera sends a start-stream command. On success it may rebuild the path, ends
 * any recording and replays. startRecording downloads the same URL on a background thread into a
 * file while a main-thread ticker shows the elapsed time. The recording and recordSession fields
 * are shared with that thread and tell it when to stop.
 */
package app.vnp.streaming;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.databinding.ActivityPlayerBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.SendStreamCommandTask;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Live dash-cam video of one vehicle. Extras: "videoPath" (the stream's path on the streaming host,
 * e.g. /video/<imei>-<camera>), "title" (vehicle name), "deviceId", "uniqueId" (IMEI). The camera
 * switch starts the other camera (IN "2" / OUT "1") through send_gps_command; the record button
 * copies the stream into Movies/<app_name>/videos/*.mp4, where VideoListActivity lists the clips.
 * StreamVehicleListActivity stops the stream on the device when the user returns to it.
 */
public class VideoActivity extends AppCompatActivity {

    private ActivityPlayerBinding binding;
    private SessionManager mSessionManager;
    private SimpleExoPlayer player;
    private TrackerData trackerData;
    private String videoPath;
    private String title;
    /**
     * Volatile because the download thread reads it before every chunk, and the main thread sets
     * it.
     */
    private volatile boolean recording;
    /**
     * Incremented on each start. A download thread keeps its own number and quits when the numbers
     * differ, so after a quick stop and restart only the newest thread keeps writing.
     */
    private volatile int recordSession;
    private long recordStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every 1000 ms until stopRecording removes it. Example: 125 s elapsed
     * shows "02:05".
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            // Integer division drops the milliseconds, so the counter moves in whole seconds.
            long seconds = (System.currentTimeMillis() - recordStart) / 1000;
            binding.textRecordCounter.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSessionManager = SessionManager.getInstance(this);

        videoPath = getIntent().getStringExtra("videoPath");
        title = getIntent().getStringExtra("title");
        // A missing deviceId extra gives 0. A missing tracker leaves trackerData null, which makes
        // every camera switch fail at the first check.
        trackerData = RealmManager.getInstance().getTrackerByDeviceId(getIntent().getIntExtra("deviceId", 0));
        binding.textStreamDeviceName.setText(title);
        binding.layoutRecordingState.setVisibility(View.GONE);
        // The switch is checked for the inside camera and unchecked for any other saved camera.
        binding.imgCameraSwitch.setChecked(MyConstants.CAM_IN.equals(mSessionManager.getSelectedStreamingCamera()));
        // The switch's state when tapped picks the camera: checked sends CAM_IN, unchecked sends
        // CAM_OUT. switchCamera flips it back when the command is not sent or fails.
        binding.imgCameraSwitch.setOnClickListener(v -> switchCamera(binding.imgCameraSwitch.isChecked() ? MyConstants.CAM_IN : MyConstants.CAM_OUT));
        binding.imgRecordStream.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
        binding.imgGoBackStreaming.setOnClickListener(v -> finish());

        // One player for the life of the activity; onDestroy releases it.
        player = new SimpleExoPlayer.Builder(this).build();
        binding.xExoPlayer.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Other states, such as idle or ended, leave the last text in place.
                if (state == Player.STATE_READY) {
                    binding.textCameraState.setText(getString(R.string.connected));
                } else if (state == Player.STATE_BUFFERING) {
                    binding.textCameraState.setText(getString(R.string.progress_please_wait_));
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // The error text stays until a later buffering or ready state replaces it.
                binding.textCameraState.setText(getString(R.string.not_able_to_connect));
            }
        });
        play();
    }

    /**
     * The vehicle list hands a host-relative path (jcx00: an HTTP-FLV play path whose port=1935 is the
     * RTMP port the camera publishes to; boltcam: /video/<imei>-<camera>); the code names no streaming
     * host, so the path goes on the app's one host setting, whitelabel_url.
     */
    private String streamUrl() {
        // Exactly one doubled slash is removed. Example: base "X/" and path "/video/5-1" give
        // "X/video/5-1". A base without a trailing slash and a path without a leading one are
        // joined with no slash.
        String base = getString(R.string.whitelabel_url);
        // A null path yields the bare base, but play and startRecording both return earlier for a
        // null or empty path.
        String path = videoPath == null ? "" : videoPath;
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + path;
    }

    private void play() {
        // With no path, nothing is prepared and the player stays idle.
        if (videoPath == null || videoPath.isEmpty()) {
            binding.textCameraState.setText(getString(R.string.feature_unavailable));
            return;
        }
        // setMediaItem replaces the current item, so calling play again after a switch restarts on
        // the new URL.
        player.setMediaItem(MediaItem.fromUri(streamUrl()));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void switchCamera(String camera) {
        // The tap is undone. The toast speaks of no internet even when the cause is a null
        // trackerData.
        if (trackerData == null || !mSessionManager.isInternetAvailable()) {
            binding.imgCameraSwitch.setChecked(!binding.imgCameraSwitch.isChecked());
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // This text stays until the command answers and the player reports a new state.
        binding.textCameraState.setText(getString(R.string.progress_please_wait_));
        new SendStreamCommandTask(this, CommonMethods.getStreamBodyData(trackerData, camera, MyConstants.CAM_START_STREAM), new SendCommandDelegate() {
            @Override
            public void requestSuccess() {
                mSessionManager.saveSelectedStreamingCamera(camera);
                // The path is rebuilt from the IMEI and the camera only for trackers whose
                // protocol matches CAM_PROTOCOL. Example: IMEI 123 and camera "2" give
                // "/video/123-2". Other trackers replay their unchanged path.
                if (MyConstants.CAM_PROTOCOL.equalsIgnoreCase(trackerData.getProtocol())) {
                    videoPath = "/video/" + trackerData.getImei() + "-" + camera;
                }
                // A running recording is ended first, so a clip never continues across a camera
                // switch.
                if (recording) {
                    stopRecording();
                }
                play();
            }

            @Override
            public void requestFailure(int status) {
                binding.imgCameraSwitch.setChecked(!binding.imgCameraSwitch.isChecked());
                // 401 logs the user out; any other status shows the retry text, and the switch has
                // already been flipped back.
                if (status == 401) {
                    CommonMethods.logoutUnauthorizedUser(VideoActivity.this);
                } else {
                    binding.textCameraState.setText(getString(R.string.toast_request_failed_try_again));
                }
            }
        }).execute();
    }

    private File videoFolder() {
        // The folder is Movies/<app_name>/videos inside the app's external files directory.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), getString(R.string.app_name));
        File folder = new File(dir.getAbsolutePath() + "/videos");
        if (!folder.exists()) {
            // If the folder cannot be made, opening the file fails later on the download thread,
            // and the catch there ends the recording.
            folder.mkdirs();
        }
        return folder;
    }

    private void startRecording() {
        if (videoPath == null || videoPath.isEmpty()) {
            return;
        }
        // Every character other than a letter, digit, underscore or hyphen becomes "_". Example:
        // "Truck 7/A" gives "Truck_7_A_<millis>.mp4".
        String safeTitle = (title == null ? "video" : title).replaceAll("[^A-Za-z0-9_-]", "_");
        File file = new File(videoFolder(), safeTitle + "_" + System.currentTimeMillis() + ".mp4");
        String url = streamUrl();
        // The thread captures this number; a later start or a stop makes it stale.
        final int session = ++recordSession;
        recording = true;
        mSessionManager.setIsRecordingStream(true);
        recordStart = System.currentTimeMillis();
        binding.layoutRecordingState.setVisibility(View.VISIBLE);
        handler.post(recordTick);
        // The download runs off the main thread because the network call blocks, and each
        // recording gets its own client.
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx answer or a missing body goes to the catch block before any file is
                // opened.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("stream answered " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    int read;
                    // The flags are checked before each read, so a stop takes effect after at most
                    // one more blocking read; -1 marks the end of the stream.
                    while (recording && session == recordSession && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // When the stream ends by itself, the main thread resets the UI, but only if the
                // activity is alive and this is still the current session.
                handler.post(() -> {
                    if (!isDestroyed() && recording && session == recordSession) {
                        stopRecording();
                    }
                });
            } catch (Exception e) {
                Log.e("VideoActivity", "recording failed", e);
                // Only an empty file is deleted; a partly written clip is kept.
                if (file.length() == 0) {
                    file.delete();
                }
                handler.post(() -> {
                    // The failure toast appears only when this session is still the one recording,
                    // so a thread already replaced by a stop or restart stays silent.
                    if (!isDestroyed() && recording && session == recordSession) {
                        stopRecording();
                        Toast.makeText(VideoActivity.this, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private void stopRecording() {
        // Clearing the flag first lets the download loop stop at its next check.
        recording = false;
        mSessionManager.setIsRecordingStream(false);
        handler.removeCallbacks(recordTick);
        binding.layoutRecordingState.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Ending the recording here stops the download loop. The isDestroyed check in the posted
        // blocks keeps them from touching the UI afterwards.
        stopRecording();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
