package app.vnp.jobs.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.vnp.activity.MainActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.Jobs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** What this package's job tests share: the fleet synced by the main screen, and a screen opened for a result answering. */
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
