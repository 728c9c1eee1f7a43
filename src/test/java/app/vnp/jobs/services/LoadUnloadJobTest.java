/*
 * Runs one loading of PY02 Car end to end: picks the vehicle from the load-unload list, then
 * starts and stops the loading screen's watch with photoAndWeight. Each call taps Start/Stop,
 * builds the image picker from the camera intent, feeds its result back, confirms the photo and
 * enters a weight. The second call rebuilds the screen while the camera is open, and the test then
 * waits for the sent toast and the button back at Start.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.LoadUnloadActivity;
import app.vnp.activity.LoadUnloadVehicleListActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A loading of PY02 Car timed from a start photo and weight to a stop photo and weight, then sent. */
@RunWith(AppTestRunner.class)
public class LoadUnloadJobTest {

  @Test
  public void timeAndSendLoading() {
    ServiceJobs.syncedMain("payer", "payer123");
    LoadUnloadVehicleListActivity list = Robolectric.buildActivity(LoadUnloadVehicleListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LoadUnloadVehicleListActivity.class)).setup().get();
    RecyclerView rows = list.findViewById(R.id.list_vehicleLoadUnloadList);
    // The click goes to the row's layout view, not to the row itself.
    ServiceJobs.row(rows, R.id.text_subscriptionVehicleName, "PY02 Car").findViewById(R.id.layout_vehicleSubscriptionName).performClick();
    // The controller is kept, since the stop step recreates the screen and must fetch the new
    // instance from it.
    ActivityController<LoadUnloadActivity> screen = Robolectric.buildActivity(LoadUnloadActivity.class, Jobs.nextStartedActivity(5_000)).setup();
    assertEquals("PY02 Car", ((TextView) screen.get().findViewById(R.id.text_loadUnloadHeader)).getText().toString());

    photoAndWeight(screen, "1200", false);
    // After the start weight, the button reads "Stop" once the watch runs.
    Jobs.idleUntil("the running watch", () -> "Stop".contentEquals(((TextView) screen.get().findViewById(R.id.btn_loadingStartStop)).getText()), 10_000);
    photoAndWeight(screen, "5200", true);
    LoadUnloadActivity loading = screen.get();
    Jobs.idleUntil("the sent entry", () -> loading.getString(R.string.toast_request_sent_successfully).equals(ShadowToast.getTextOfLatestToast()), 20_000);
    // Sending resets the button to "Start", ready for another loading.
    assertEquals("Start", ((TextView) loading.findViewById(R.id.btn_loadingStartStop)).getText().toString());
  }

  /**
   * Taps Start/Stop, takes the photo (the picker's stand-in), keeps it and enters the weight; when turned, the
   * screen is made again (turned sideways) while the camera is open.
   */
  private static void photoAndWeight(ActivityController<LoadUnloadActivity> screen, String weight, boolean turned) {
    // The same button starts and stops; which one it does depends on the screen's state.
    screen.get().findViewById(R.id.btn_loadingStartStop).performClick();
    // The camera request is taken before any recreate, so its intent is the one the asking screen
    // sent.
    ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
    if (turned) screen.recreate();
    // Read after the recreate, so the result goes to the screen that now exists.
    Activity loading = screen.get();
    // The picker runs on the camera intent and sets its own result code and data.
    Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, camera.intent).setup().get();
    shadowOf(loading).receiveResult(camera.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    // The first dialog confirms the photo; its OK has the same id as the weight dialog's OK.
    ShadowDialog.getLatestDialog().findViewById(R.id.text_loadingOk).performClick();
    // Confirming the photo opens the weight dialog, now the latest.
    Dialog weightDialog = ShadowDialog.getLatestDialog();
    ((EditText) weightDialog.findViewById(R.id.edtWeight)).setText(weight);
    weightDialog.findViewById(R.id.text_loadingOk).performClick();
  }
}
