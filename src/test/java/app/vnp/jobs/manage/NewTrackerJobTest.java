/*
 * Drives the add-tracker flow from the vehicle list through TrackerInfoActivity to
 * ActivateTrackerActivity, plus its scanner, refusal and validation paths. The form's IMEI is
 * tried against each entry of the backend seed's imei_stock until one starts the activation
 * screen. That screen's three checkboxes are then ticked and the return to MainActivity is
 * asserted. The other tests build each screen directly with hand-made extras, hand the scanner's
 * result back to the form, and run the form's checks case by case. The shared fill helper
 * overwrites all four form fields on every call.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.vnp.R;
import app.vnp.activity.ActivateTrackerActivity;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ScannerActivity;
import app.vnp.activity.TrackerInfoActivity;
import app.vnp.activity.VehicleListActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.gms.vision.barcode.Barcode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manage vehicles > add: the IMEI's stock is checked, and the three confirmations activate the tracker (POST devices). */
@RunWith(AppTestRunner.class)
public class NewTrackerJobTest {

  @Test
  public void checkStockAndActivate() throws Exception {
    Screens.syncedMain("ravi", "ravi123");
    VehicleListActivity vehicles = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
    Jobs.click(vehicles.findViewById(R.id.fab_addDevice));
    // The form is built from the intent the add button started, waited for up to 5 seconds.
    TrackerInfoActivity form = Robolectric.buildActivity(TrackerInfoActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    // The nanoTime suffix keeps this run's vehicle name apart from names left by earlier runs, so
    // the check on the activation intent's name extra holds for this run.
    String name = "trk-" + System.nanoTime();
    // The IMEI is left empty here; the loop below sets it for each attempt.
    fill(form, "Sunil", name, "9876543210", "");

    // Stock IMEIs are used up by earlier runs: the fitter tries the next box, as "device not available" tells.
    JSONArray stock = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8))
        .getJSONArray("imei_stock");
    Intent activate = null;
    // The loop ends at the first IMEI that starts the activation screen; if every stock entry only
    // brings a toast, activate stays null.
    for (int i = 0; i < stock.length() && activate == null; i++) {
      ((EditText) form.findViewById(R.id.edt_trackerImeiNumber)).setText(stock.getJSONObject(i).getString("imei"));
      // Clearing toasts first means the wait below reacts only to this attempt's toast.
      ShadowToast.reset();
      Jobs.click(form.findViewById(R.id.img_trackerInfoSubmit));
      // Either outcome ends the wait: a toast for a refused IMEI, or a started activity for a free
      // one.
      Jobs.idleUntil("the stock check", () -> ShadowToast.getLatestToast() != null
          || shadowOf(form).peekNextStartedActivity() != null, 20_000);
      // This returns null when only a toast came, so the loop tries the next IMEI; otherwise it
      // consumes the intent.
      activate = shadowOf(form).getNextStartedActivity();
    }
    assertNotNull("no free IMEI in the stock; last toast: " + ShadowToast.getTextOfLatestToast(), activate);
    assertEquals(name, activate.getStringExtra("name"));

    // Building the screen from the form's intent gives it the form's extras.
    ActivateTrackerActivity confirm = Robolectric.buildActivity(ActivateTrackerActivity.class, activate).setup().get();
    // All three boxes are needed: formChecksHoldInOrder shows that leaving one unticked only
    // yields a toast.
    for (int id : new int[] {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3}) ((CompoundButton) confirm.findViewById(id)).setChecked(true);
    Jobs.click(confirm.findViewById(R.id.text_activateTracker));
    // Waits up to 20 seconds for the screen started after the server call.
    Intent main = Jobs.nextStartedActivity(20_000);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertEquals(confirm.getString(R.string.toast_tracker_successfully_added), ShadowToast.getTextOfLatestToast());
  }

  /** The barcode button opens the scanner; the IMEI its reader scans comes back (code 100046) into the form. */
  @Test
  public void scannedImeiFillsTheForm() {
    // No login is done here; only the form and scanner screens take part.
    TrackerInfoActivity form = Robolectric.buildActivity(TrackerInfoActivity.class).setup().get();
    Jobs.click(form.findViewById(R.id.img_barcodeScanner));
    // The returned record holds the intent the form started for a result, which is needed both to
    // build the scanner and to route the result back.
    ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
    ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, asked.intent).setup().get();
    Barcode scanned = new Barcode();
    scanned.displayValue = "864000000099999";
    scanner.onScanned(scanned); // as the barcode reader reports a scan to its host
    // Handling a scan finishes the scanner, so its result is final at this point.
    assertTrue(scanner.isFinishing());
    // Feeds the scanner's result code and data back to the form under the request the form made,
    // as the framework does when the scanner closes.
    shadowOf(form).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    assertEquals("864000000099999", ((EditText) form.findViewById(R.id.edt_trackerImeiNumber)).getText().toString());
  }

  /** An activation that the stand-in refuses with 401 (the stored password changed elsewhere) logs the user out. */
  @Test
  public void refusedActivationLogsOut() {
    Jobs.logIn("ravi", "ravi123");
    // The session's password now differs from the one used at login.
    SessionManager.getInstance(RuntimeEnvironment.getApplication()).setPassword("changed-elsewhere");
    // The extras stand in for what the form passes on: name, IMEI, SIM number and fitter name.
    ActivateTrackerActivity confirm = Robolectric.buildActivity(ActivateTrackerActivity.class, new Intent().putExtra("name", "x")
        .putExtra("imei", "864000000000999").putExtra("phone", "9876543210").putExtra("fitterName", "Sunil")).setup().get();
    for (int id : new int[] {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3}) ((CompoundButton) confirm.findViewById(id)).setChecked(true);
    Jobs.click(confirm.findViewById(R.id.text_activateTracker));
    // The expected title comes from resources, so the match does not depend on the language of the
    // strings.
    String changed = confirm.getString(R.string.alert_title_password_changed);
    // A one-element array lets the lambda hand the found dialog out, since a captured local must
    // be effectively final.
    AlertDialog[] dialog = new AlertDialog[1];
    Jobs.idleUntil("the password-changed dialog", () -> {
      for (Dialog d : ShadowDialog.getShownDialogs()) {
        // Dialogs without an appcompat alert title give null here and are skipped.
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        if (d.isShowing() && title != null && changed.contentEquals(title.getText())) dialog[0] = (AlertDialog) d;
      }
      return dialog[0] != null;
    }, 20_000);
    // Confirming the dialog is what leads to the login screen, expected within 10 seconds.
    Jobs.click(dialog[0].getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(LoginActivity.class.getName(), Jobs.nextStartedActivity(10_000).getComponent().getClassName());
  }

  @Test
  public void formChecksHoldInOrder() {
    Jobs.logIn("ravi", "ravi123");
    TrackerInfoActivity form = Robolectric.buildActivity(TrackerInfoActivity.class).setup().get();
    // Each row holds fitter, vehicle, SIM and IMEI, then the name of the toast expected, and
    // breaks only the first check it reaches. A blank vehicle name counts as empty. SIM numbers of
    // 8 and 14 digits are refused, while 9 and 13 digits pass on to the IMEI checks. An empty IMEI
    // and the 5-digit IMEI 86400 are refused.
    String[][] cases = {
        {"", "car", "987654321", "864000", "toast_non_empty_fitter_name"},
        {"Sunil", " ", "987654321", "864000", "toast_non_empty_vehicle_name"},
        {"Sunil", "car", "", "864000", "toast_non_empty_mobile_number"},
        {"Sunil", "car", "98765432", "864000", "toast_invalid_mobile_number"},
        {"Sunil", "car", "98765432101234", "864000", "toast_invalid_mobile_number"},
        {"Sunil", "car", "987654321", "", "toast_non_empty_imei_number"},
        {"Sunil", "car", "9876543210123", "86400", "toast_invalid_imei_number"},
    };
    for (String[] c : cases) {
      fill(form, c[0], c[1], c[2], c[3]);
      Jobs.click(form.findViewById(R.id.img_trackerInfoSubmit));
      // getIdentifier returns 0 for an unknown name, and getString(0) would then throw, so a
      // misspelt name fails the test.
      int message = form.getResources().getIdentifier(c[4], "string", form.getPackageName());
      // The message joins the row's fields with bars, naming the failing case.
      assertEquals(String.join("|", c), form.getString(message), ShadowToast.getTextOfLatestToast());
    }
    // No case may reach the activation screen.
    assertNull(shadowOf(form).getNextStartedActivity());

    // Only checkbox1 and checkbox3 are ticked below; checkbox2 stays unticked.
    ActivateTrackerActivity confirm = Robolectric.buildActivity(ActivateTrackerActivity.class,
        new Intent().putExtra("name", "x").putExtra("imei", "864000")).setup().get();
    ((CompoundButton) confirm.findViewById(R.id.checkbox1)).setChecked(true);
    ((CompoundButton) confirm.findViewById(R.id.checkbox3)).setChecked(true);
    Jobs.click(confirm.findViewById(R.id.text_activateTracker));
    assertEquals(confirm.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Every field is set on every call, so no case inherits values from the one before.
   */
  private static void fill(Activity form, String fitter, String vehicle, String sim, String imei) {
    ((EditText) form.findViewById(R.id.edt_trackerFitterName)).setText(fitter);
    ((EditText) form.findViewById(R.id.edt_trackerVehicleName)).setText(vehicle);
    ((EditText) form.findViewById(R.id.edt_trackerMobileNumber)).setText(sim);
    ((EditText) form.findViewById(R.id.edt_trackerImeiNumber)).setText(imei);
  }
}
