/*
 * Covers two paths from the streaming vehicle list: opening a dash-cam's live stream, and playing
 * a clip stored on the device. The stream path taps the only listed vehicle, answers the dialog
 * with its negative button, and follows the started VideoActivity; the clip path writes an empty
 * file where the app looks for videos and follows the list to the player.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.live_streaming.StreamVehicleListActivity;
import app.vnp.activity.live_streaming.VideoListActivity;
import app.vnp.activity.live_streaming.VideoPlayActivity;
import app.vnp.streaming.VideoActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The seed's "payer" has a dash-cam (PY03 Cam, jcx00) that reported within hours: its stream is commanded and opened; local clips play. */
@RunWith(AppTestRunner.class)
public class DashCamJobTest {

  @Test
  public void streamDashCamAndPlayClip() throws Exception {
    ServiceJobs.syncedMain("payer", "payer123");
    StreamVehicleListActivity list = Robolectric.buildActivity(StreamVehicleListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), StreamVehicleListActivity.class)).setup().get();
    RecyclerView rows = list.findViewById(R.id.list_vehicleStreamList);
    // Only one vehicle of the seed is offered for streaming.
    assertEquals(1, rows.getAdapter().getItemCount());
    // The tap opens an AlertDialog; the next line answers it with its negative button, which is
    // what leads to the stream.
    ServiceJobs.row(rows, R.id.text_subscriptionVehicleName, "PY03 Cam").findViewById(R.id.layout_vehicleSubscriptionName).performClick();
    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    Intent live = Jobs.nextStartedActivity(30_000);
    assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
    // The path is checked as it stands in the intent extra, before VideoActivity is built from
    // that same intent.
    assertEquals("/live?port=1935&app=small&stream=864000000001206", live.getStringExtra("videoPath"));
    VideoActivity video = Robolectric.buildActivity(VideoActivity.class, live).setup().get();
    // The built player shows the vehicle's name in its header.
    assertEquals("PY03 Cam", ((TextView) video.findViewById(R.id.text_streamDeviceName)).getText().toString());

    // Clips live under the app's external Movies folder, in a folder named after app_name, then
    // "videos"; the test makes that folder and an empty clip1.mp4 there.
    File clips = new File(new File(list.getExternalFilesDir(Environment.DIRECTORY_MOVIES), list.getString(R.string.app_name)), "videos");
    clips.mkdirs();
    File clip = new File(clips, "clip1.mp4");
    clip.createNewFile();
    Jobs.click(list.findViewById(R.id.show_video));
    VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    RecyclerView videoRows = videos.findViewById(R.id.recycler_view);
    // The list holds just the one file made above.
    assertEquals(1, videoRows.getAdapter().getItemCount());
    ServiceJobs.row(videoRows, R.id.text_videoName, "clip1.mp4").performClick();
    Intent play = Jobs.nextStartedActivity(5_000);
    VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
    // The player is given the clip's full path, which its VideoView keeps.
    assertEquals(clip.getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
  }
}
