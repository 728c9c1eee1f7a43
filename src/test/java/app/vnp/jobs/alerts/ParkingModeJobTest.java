/*
 * Drives the parking-mode tab of MainActivity end to end. The @Before logs in, opens the tab and
 * waits for the truck's row, and each test then works the controls in that row or in the scheduler
 * screen it opens. Every change is checked on two sides: the record fetched over HTTP by
 * parkingRecord and, where the app keeps one, the local copy in RealmManager. row() finds the
 * truck by its name on each call rather than keeping a view, and every wait runs the main looper
 * through Jobs.idleUntil with a timeout.
 */
package app.vnp.jobs.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ParkingModeAdditionalSettingsActivity;
import app.vnp.adapters.ParkingModeVehicleAdapter;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Parking mode: the Parking tab (shown when the user's flags enable it) lists the vehicles
 * with their parking state, turns one on and off on the stand-in, and the scheduler screen saves
 * and reloads the weekly schedule. ravi's DL02 Truck (device 2) has a parking_mode record.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every part of the placeholder layouts to get room
public class ParkingModeJobTest {

  /**
   * The truck's device id. It is matched against device_id in the server's parking records, passed
   * to RealmManager.getDeviceParkingStatus and expected as the deviceId extra of the scheduler
   * intent.
   */
  private static final int DEVICE = 2;
  private SessionManager session;
  private MainActivity main;
  private RecyclerView list;

  @Before
  public void openParkingTab() {
    // The fresh session is made before mainAs builds the activity, so the activity starts from it;
    // the field is kept so a test can change flags such as parking mode afterwards.
    session = AlertJobs.freshSession();
    main = AlertJobs.mainAs("ravi", "ravi123");
    View tab = main.findViewById(R.id.layout_parkingMode);
    // For this login the tab must be shown; tabIsHiddenWithoutTheFeature covers the case with the
    // flag off.
    assertEquals(View.VISIBLE, tab.getVisibility());
    Jobs.click(tab);
    list = main.findViewById(R.id.list_parkingModeVehicleList);
    // The list fills only after a network load, so the truck's row is polled for up to 20 s.
    Jobs.idleUntil("the truck's row", () -> row() != null, 20_000);
  }

  @Test
  public void turnsParkingModeOnAndOff() {
    ToggleButton toggle = row().findViewById(R.id.toggle_parkingVehicleSwitch);
    // The loop flips the current state and then flips it back, so the test passes whichever state
    // the record starts in and leaves it as it found it. For example, starting off, the rounds
    // expect true and then false.
    boolean wanted = !toggle.isChecked();
    for (boolean state : new boolean[] {wanted, !wanted}) {
      // Cleared each round so the wait below cannot be satisfied by the previous round's Success
      // toast.
      ShadowToast.reset();
      // The row is looked up again each round instead of reusing the toggle found above.
      row().findViewById(R.id.toggle_parkingVehicleSwitch).performClick();
      AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
      // A ProgressDialog is also an AlertDialog, so it is excluded here; only a showing
      // confirmation gets its positive button pressed.
      if (ask != null && !(ask instanceof ProgressDialog) && ask.isShowing()) ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // ignition on: asked first
      Jobs.idleUntil("the change", () -> "Success".equals(ShadowToast.getTextOfLatestToast()), 20_000);
      // Both the server's record and the local Realm status must show the new state.
      assertEquals(state, parkingRecord().optBoolean("parking_mode"));
      assertEquals(state, RealmManager.getInstance().getDeviceParkingStatus(DEVICE));
    }
  }

  @Test
  public void ignitionOnAsksFirstUnlessSilentFor24Hours() {
    TrackerData truck = null;
    // Finds the truck among all Realm data by device id; if several entries shared the id, the
    // last one would be kept.
    for (TrackerData t : RealmManager.getInstance().getAllData()) if (t.getDeviceid() == DEVICE) truck = t;
    assertNotNull(truck);
    // Ignition on with a current timestamp is the case in which turning parking on must ask for
    // confirmation.
    truck.setIgnition(true);
    truck.setTimeUnix(System.currentTimeMillis());
    ArrayList<TrackerData> rows = new ArrayList<>();
    rows.add(truck);
    // A new adapter holding only the edited truck replaces the loaded one, so the row reflects
    // this object's ignition and time.
    list.setAdapter(new ParkingModeVehicleAdapter(main, rows));
    Jobs.idleUntil("the row", () -> row() != null, 5_000);
    ToggleButton toggle = row().findViewById(R.id.toggle_parkingVehicleSwitch);
    if (toggle.isChecked()) switchAndWait(toggle); // turning off asks nothing; start from off

    ShadowAlertDialog.reset();
    toggle.performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("turning on with the ignition on asks first", ask);
    // The negative button declines the question.
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // a dialog button's listener runs on the next message
    // Declining leaves parking mode off.
    assertFalse(toggle.isChecked());

    ShadowAlertDialog.reset();
    // Moves the last report 25 hours back (25 * 3600 * 1000 = 90,000,000 ms), just past the
    // 24-hour mark that skips the question.
    truck.setTimeUnix(System.currentTimeMillis() - 25 * 3600 * 1000L);
    switchAndWait(toggle);
    // With no question asked, the latest dialog is the progress dialog shown while the change is
    // sent.
    assertTrue("a vehicle silent for 24 h is switched at once", ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    assertTrue(parkingRecord().optBoolean("parking_mode"));
    switchAndWait(toggle);
    assertFalse(parkingRecord().optBoolean("parking_mode"));
  }

  /** Taps the switch and waits for the change to be sent and the parking data fetched again. */
  private static void switchAndWait(ToggleButton toggle) {
    // Cleared first so an earlier Success toast cannot end the wait at once.
    ShadowToast.reset();
    toggle.performClick();
    Jobs.idleUntil("the change", () -> "Success".equals(ShadowToast.getTextOfLatestToast()), 20_000);
  }

  @Test
  public void tabIsHiddenWithoutTheFeature() {
    // The flag is turned off and a second MainActivity is built, because the one from @Before was
    // created with the flag on.
    session.setIsParkingModeEnable(false);
    MainActivity other = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
    assertEquals(View.GONE, other.findViewById(R.id.layout_parkingMode).getVisibility());
  }

  @Test
  public void schedulerSavesAndReloadsTheWeek() throws Exception {
    // The settings icon in the truck's row should start the scheduler for this device.
    row().findViewById(R.id.img_parkingAdditionalSettings).performClick();
    Intent open = Jobs.nextStartedActivity(5_000);
    assertEquals(ParkingModeAdditionalSettingsActivity.class.getName(), open.getComponent().getClassName());
    // The device id travels as an int extra; 0 is what a missing extra would give.
    assertEquals(DEVICE, open.getIntExtra("deviceId", 0));

    // The recorded intent is not run on its own, so the screen is built from it here.
    Activity screen = Robolectric.buildActivity(ParkingModeAdditionalSettingsActivity.class, open).setup().get();
    ToggleButton on = screen.findViewById(R.id.toggle_parkingModeAdditionalSettingsSwitch);
    // With the schedule switched on, every selected day is tapped off, so the first submit carries
    // no day and must be refused with a toast.
    on.setChecked(true);
    for (int day : new int[] {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday}) {
      if (screen.findViewById(day).isSelected()) screen.findViewById(day).performClick();
    }
    screen.findViewById(R.id.submit_Additional_settings).performClick();
    assertEquals(main.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());

    // Only Monday is then selected and submitted.
    screen.findViewById(R.id.monday).performClick();
    screen.findViewById(R.id.submit_Additional_settings).performClick();
    // The screen finishes after a successful save, so isFinishing marks the end of the request.
    Jobs.idleUntil("the schedule to save", screen::isFinishing, 20_000);
    assertEquals(main.getString(R.string.all_changes_saved), ShadowToast.getTextOfLatestToast());
    // The server keeps the days as a JSON array of short day names.
    assertEquals("[\"Mon\"]", parkingRecord().getJSONArray("parking_schedule_days").toString());

    // A new screen from the same intent must load the saved week: Monday selected and Saturday
    // not.
    ActivityController<ParkingModeAdditionalSettingsActivity> again = Robolectric.buildActivity(ParkingModeAdditionalSettingsActivity.class, open).setup();
    assertTrue(again.get().findViewById(R.id.monday).isSelected());
    assertFalse(again.get().findViewById(R.id.saturday).isSelected());
  }

  /**
   * Returns the first laid-out child whose name view reads the truck's name, or null while the
   * list has no such row yet; callers use the null case as a wait condition.
   */
  private View row() {
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.text_parkingVehicleName);
      if (name != null && "DL02 Truck".contentEquals(name.getText())) return list.getChildAt(i);
    }
    return null;
  }

  /** The truck's parking_mode record as the stand-in has it now. */
  private JSONObject parkingRecord() {
    // Reads all parking records with the session's bearer token and returns the one whose
    // device_id is DEVICE.
    Request get = new Request.Builder().url("https://api.fleet.example/api/v1/auth/parking_mode")
        .header("Authorization", session.getBearerToken()).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      JSONArray rows = new JSONObject(r.body().string()).getJSONArray("data");
      for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getInt("device_id") == DEVICE) return rows.getJSONObject(i);
      // AssertionError is an Error, not an Exception, so this one passes the catch below
      // unwrapped.
      throw new AssertionError("no parking record for the truck");
    } catch (Exception e) {
      // Network and JSON failures are turned into a failed assertion carrying the cause.
      throw new AssertionError(e);
    }
  }
}
