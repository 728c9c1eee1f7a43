/*
 * Plays the video file whose path comes in the "video" extra. Playback starts once the player is
 * prepared, and only then does the toggle button get its listener. That listener pauses or resumes
 * the video and swaps its icon through Glide, so taps made before preparation do nothing.
 */
package app.vnp.activity.live_streaming;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;

import com.bumptech.glide.Glide;

public class VideoPlayActivity extends AppCompatActivity {

    String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        VideoView videoView = findViewById(R.id.video_view);
        ImageButton pausePlay = findViewById(R.id.pause_play);

        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("video");
            // A null path from a missing extra is passed straight to the VideoView.
            videoView.setVideoPath(path);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Set inside onPrepared so the button cannot act on a player that is not
                    // ready.
                    pausePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                                // The icon shows what the next tap does: the play arrow while
                                // paused, the pause icon while playing.
                                Glide.with(VideoPlayActivity.this).load(R.drawable.ic_baseline_play_arrow_24).into(pausePlay);
                            } else {
                                videoView.start();
                                Glide.with(VideoPlayActivity.this).load(R.drawable.ic_baseline_pause_24).into(pausePlay);
                            }
                        }
                    });
                }
            });
        }
    }
}
