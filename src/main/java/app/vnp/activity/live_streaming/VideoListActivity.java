/*
 * Lists the .mp4 files in the app's movies directory under "<app_name>/videos" and opens the
 * tapped one in VideoPlayActivity, passing its path. onCreate asks for a storage permission if one
 * is missing, then loads the list at once. The permission callback loads it again when the
 * permission is granted. getVideo rebuilds the list and the adapter on every call.
 */
package app.vnp.activity.live_streaming;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.VideoAdapter;
import app.vnp.models.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoListActivity extends AppCompatActivity {

    AppCompatImageView backArrow;
    RecyclerView recyclerView;

    ArrayList<Video> arrayList = new ArrayList<>();

    /**
     * Registered as a field initializer because result launchers have to be registered before the
     * activity reaches the started state.
     */
    private final ActivityResultLauncher<String> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean isGranted) {
                            // A denial leaves the list as onCreate loaded it.
                            if (isGranted) getVideo();

                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        backArrow = findViewById(R.id.back_arrow);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Asks for one permission per pass: when write is missing, read is not asked for in the
        // same run.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is not granted, request it
            activityResultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activityResultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Runs before any permission answer, so the list can show at once and be reloaded from the
        // callback.
        getVideo();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only calls super, so returning from playback does not reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getVideo() {
        // Cleared first so a second call from the permission callback does not duplicate entries.
        arrayList.clear();
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),getString(R.string.app_name) );
        // For example <movies dir>/<app_name>/videos/clip.mp4 is listed.
        File folder = new File(dir.getAbsolutePath() + "/videos");
        // listFiles returns null when the folder is missing or not a directory, which leaves the
        // list empty.
        File[] files = folder.listFiles(); //This line give you List of files inside folder
        if (files != null)
            for (File f : files) {
                // Case-sensitive, so "clip.MP4" is skipped.
                if (f.getPath().endsWith(".mp4")) {
                    arrayList.add(new Video(f.getPath()));
                }
            }
        // The list is shown in the reverse of the order listFiles gave.
        Collections.reverse(arrayList);
        VideoAdapter videoAdapter = new VideoAdapter(this, arrayList);
        recyclerView.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String path) {
                Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
                // The receiver reads this path back under the same "video" key.
                intent.putExtra("video", path);
                startActivity(intent);
            }
        });
    }

}
