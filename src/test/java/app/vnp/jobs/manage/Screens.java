package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.VehicleInfoActivity;
import app.vnp.activity.VehicleListActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.Jobs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** What this package's job tests share: the fleet synced by the main screen, a vehicle's details, and a screen opened for a result answering. */
final class Screens {
  private Screens() {}

  /** Logs in and lets the main screen load the user's vehicles with their extra fields, as after a start. */
  static MainActivity syncedMain(String user, String password) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn(user, password)).setup().get();
    Jobs.idleUntil("the vehicles and their extra fields", () -> !RealmManager.getInstance().getAllData().isEmpty()
        && RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(
            String.valueOf(RealmManager.getInstance().getAllData().get(0).getDeviceid())) != null, 30_000);
    return main;
  }

  /** Tools > Manage vehicles > the first vehicle: its details screen, opened from the list as the user does. */
  static VehicleInfoActivity vehicleDetails() {
    VehicleListActivity vehicles = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
    RecyclerView rows = vehicles.findViewById(R.id.list_vehicleExpiryList);
    Jobs.idleUntil("the vehicles", () -> rows.getChildCount() > 0, 5_000);
    rows.getChildAt(0).performClick();
    Intent details = Jobs.nextStartedActivity(5_000);
    assertEquals(VehicleInfoActivity.class.getName(), details.getComponent().getClassName());
    return Robolectric.buildActivity(VehicleInfoActivity.class, details).setup().get();
  }

  /** Runs the screen that the activity last started for a result, and delivers that screen's result to it. */
  static void answer(Activity activity) {
    ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).getNextStartedActivity(); // the same start, in the list of all starts
    Activity answering = Robolectric.buildActivity(classOf(asked), asked.intent).setup().get();
    shadowOf(activity).receiveResult(asked.intent, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> classOf(ShadowActivity.IntentForResult asked) {
    try {
      return (Class<? extends Activity>) Class.forName(asked.intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
