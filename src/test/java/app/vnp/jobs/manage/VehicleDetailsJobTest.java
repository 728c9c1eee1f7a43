package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.TaskStatusService;
import app.vnp.activity.VehicleInfoActivity;
import app.vnp.activity.VehicleListActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 31: Tools > Manage vehicles > a vehicle: a new registration number is sent (PATCH devices/{id}) and shown; the odometer is reset. */
@RunWith(AppTestRunner.class)
public class VehicleDetailsJobTest {

  @Test
  public void editRegistrationNumber() {
    Screens.syncedMain("ravi", "ravi123");
    VehicleListActivity vehicles = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
    RecyclerView rows = vehicles.findViewById(R.id.list_vehicleExpiryList);
    Jobs.idleUntil("the vehicles", () -> rows.getChildCount() > 0, 5_000);
    rows.getChildAt(0).performClick();
    Intent details = Jobs.nextStartedActivity(5_000);
    assertEquals(VehicleInfoActivity.class.getName(), details.getComponent().getClassName());

    VehicleInfoActivity info = Robolectric.buildActivity(VehicleInfoActivity.class, details).setup().get();
    String number = "DL-" + System.nanoTime() % 100_000_000;
    Jobs.click(info.findViewById(R.id.text_vehicleNumber));
    Dialog edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.edt_profileUpdate)).setText(number);
    edit.findViewById(R.id.btn_updateProfileOk).performClick();
    TextView shown = info.findViewById(R.id.text_vehicleNumber);
    Jobs.idleUntil("the new number", () -> number.equals(shown.getText().toString()), 20_000);
    assertEquals("Device info updated successfully.", ShadowToast.getTextOfLatestToast());
    assertEquals(number, RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(
        String.valueOf(RealmManager.getInstance().getAllData().get(0).getDeviceid())).getVehicleRegistrationNumber());

    // The odometer reset is accepted as a task, which TaskStatusService then polls.
    Jobs.click(info.findViewById(R.id.odometer_reset));
    Dialog odometer = ShadowDialog.getLatestDialog();
    ((EditText) odometer.findViewById(R.id.edt_rest_odometer)).setText("12345");
    odometer.findViewById(R.id.text_ok_odometer).performClick();
    Jobs.idleUntil("the reset", () -> "Reset Successful".equals(ShadowToast.getTextOfLatestToast()), 20_000);
    Intent poll;
    do poll = shadowOf(info).getNextStartedService();
    while (!TaskStatusService.class.getName().equals(poll.getComponent().getClassName()));
    assertTrue(poll.getStringExtra("task_id"), !poll.getStringExtra("task_id").isEmpty());
  }
}
