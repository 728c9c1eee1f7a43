/*
 * Robolectric tests drive the vehicle details screen the way a user would, after logging in as the
 * regular seeded user. The first test edits the registration number in a dialog and checks it in
 * three places: on screen, in the toast and in Realm. It then confirms an odometer reset and runs
 * the TaskStatusService intent that the reset starts until the service stops itself. The second
 * test reads the driver, sets a new insurance date through a date picker and a confirmation
 * dialog, replaces the insurance image, and reopens the screen to see both values kept. New values
 * are randomized, so a value left over from an earlier run cannot satisfy a wait.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.vnp.R;
import app.vnp.activity.TaskStatusService;
import app.vnp.activity.VehicleInfoActivity;
import app.vnp.managers.RealmManager;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tools > Manage vehicles > a vehicle: a new registration number, insurance date and insurance image are sent
 * (PATCH devices/{id}) and shown; the odometer is reset; the vehicle's driver is shown.
 */
@RunWith(AppTestRunner.class)
public class VehicleDetailsJobTest {

  /**
   * Each step waits on what the screen shows before reading Realm, because the label changes only
   * once the update call has answered.
   */
  @Test
  public void editRegistrationNumber() {
    Screens.syncedMain("ravi", "ravi123");
    VehicleInfoActivity info = Screens.vehicleDetails();
    // The number is taken from the clock modulo 100000000, so it has at most eight digits, for
    // example "DL-12345678"; a fresh value means the wait below cannot pass on the number already
    // shown.
    String number = "DL-" + System.nanoTime() % 100_000_000;
    Jobs.click(info.findViewById(R.id.text_vehicleNumber));
    Dialog edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.edt_profileUpdate)).setText(number);
    edit.findViewById(R.id.btn_updateProfileOk).performClick();
    TextView shown = info.findViewById(R.id.text_vehicleNumber);
    // Up to 20 s is allowed for the update round trip; the toast is checked only after this,
    // because it is set when the answer arrives.
    Jobs.idleUntil("the new number", () -> number.equals(shown.getText().toString()), 20_000);
    assertEquals("Device info updated successfully.", ShadowToast.getTextOfLatestToast());
    // The stored record is looked up by the first vehicle's device id as a string; the test
    // assumes that this is the vehicle the details screen shows.
    assertEquals(number, RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(
        String.valueOf(RealmManager.getInstance().getAllData().get(0).getDeviceid())).getVehicleRegistrationNumber());

    // The odometer reset is accepted as a task, which TaskStatusService then polls.
    Jobs.click(info.findViewById(R.id.odometer_reset));
    // The reset dialog is the latest dialog, opened by the tap on the reset button.
    Dialog odometer = ShadowDialog.getLatestDialog();
    ((EditText) odometer.findViewById(R.id.edt_rest_odometer)).setText("12345");
    odometer.findViewById(R.id.text_ok_odometer).performClick();
    Jobs.idleUntil("the reset", () -> "Reset Successful".equals(ShadowToast.getTextOfLatestToast()), 20_000);
    // Other services may have been started earlier in the test, so intents are taken one by one
    // until the first one aimed at TaskStatusService.
    Intent poll;
    do poll = shadowOf(info).getNextStartedService();
    while (!TaskStatusService.class.getName().equals(poll.getComponent().getClassName()));
    // The task id is used as the failure message, so a blank id shows up in the report.
    assertTrue(poll.getStringExtra("task_id"), !poll.getStringExtra("task_id").isEmpty());
    // the service, started as Android would, polls the task until it is done and then stops
    TaskStatusService service = Robolectric.buildService(TaskStatusService.class, poll).create().get();
    // buildService().create() only runs onCreate, so onStartCommand is called by hand with the
    // same intent, as the system would do after creating the service.
    service.onStartCommand(poll, 0, 1);
    Jobs.idleUntil("the task's end", () -> shadowOf(service).isStoppedBySelf(), 20_000);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // a picked image is shown in the open preview
  public void editInsuranceDateAndImageAndShowDriver() {
    Screens.syncedMain("ravi", "ravi123");
    VehicleInfoActivity info = Screens.vehicleDetails();
    TextView driver = info.findViewById(R.id.text_driverName);
    Jobs.idleUntil("the vehicle's driver", () -> "Mohan Lal".equals(driver.getText().toString()), 20_000);
    assertEquals("+919000000002", ((TextView) info.findViewById(R.id.text_driverNumber)).getText().toString());

    // Offsetting today by a clock-derived number of days, plus one, gives a date that is very
    // likely different from the stored one, so the wait on the label cannot pass early.
    LocalDate date = LocalDate.now().plusDays(1 + System.nanoTime() % 20_000);
    Jobs.click(info.findViewById(R.id.text_insuranceExpiryDate));
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from 0 and LocalDate months from 1, so, for example, March (3) is
    // passed as 2.
    picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    Jobs.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    // After the picker a confirmation alert appears, and its positive button sends the date.
    Jobs.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    TextView shownDate = info.findViewById(R.id.text_insuranceExpiryDate);
    Jobs.idleUntil("the new insurance date", () -> date.toString().equals(shownDate.getText().toString()), 20_000);

    TextView image = info.findViewById(R.id.text_viewInsuranceImage);
    Jobs.click(image);
    // On a run with no stored image the tap goes straight on, and the retake branch is skipped.
    if (image.getText().toString().equals(info.getString(R.string.text_view_image))) { // a stored image is previewed first
      Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_retakeImage));
    }
    Screens.answer(info);
    Jobs.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    // The stored upload is expected to be a file URI under the app's files directory, so this
    // prefix is built the same way, with Uri.fromFile.
    String uploaded = Uri.fromFile(info.getFilesDir()).toString();
    Jobs.idleUntil("the uploaded image's address", () -> extraFields().getInsuranceUpload() != null
        && extraFields().getInsuranceUpload().startsWith(uploaded), 20_000);
    assertTrue(extraFields().getInsuranceUpload(), extraFields().getInsuranceUpload().endsWith("/INSURANCE_2.jpg"));

    // Opened again, the screen shows the stored date and the image as there to view.
    VehicleInfoActivity again = Screens.vehicleDetails();
    TextView dateAgain = again.findViewById(R.id.text_insuranceExpiryDate);
    Jobs.idleUntil("the date after a reload", () -> date.toString().equals(dateAgain.getText().toString()), 20_000);
    assertEquals(again.getString(R.string.text_view_image),
        ((TextView) again.findViewById(R.id.text_viewInsuranceImage)).getText().toString());
  }

  /**
   * The record is read again on every call, so each poll inside idleUntil sees the latest stored
   * value rather than a copy taken earlier.
   */
  private static VehicleInfoUpdateResponsePojo extraFields() {
    return RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(
        String.valueOf(RealmManager.getInstance().getAllData().get(0).getDeviceid()));
  }
}
