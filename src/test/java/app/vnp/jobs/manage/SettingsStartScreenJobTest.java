/*
 * Sets the start screen and the sort order through App settings popups. It then opens MainActivity
 * with the fleetadmin login intent and checks which tab shows and the order of the two DL0
 * vehicles in the Vehicles list. Switching the start screen to the dashboard is checked by
 * building SplashScreenActivity and reading the activity it starts. pick relies on the row's click
 * having opened the popup whose entry it then clicks.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.NewDashboardActivity;
import app.vnp.activity.SplashScreenActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The default start screen and the list sort chosen in App settings decide what the app opens on and the Vehicles list's order. */
@RunWith(AppTestRunner.class)
public class SettingsStartScreenJobTest {

  @Test
  public void startScreenAndSortAreFollowed() {
    Intent main = Jobs.logIn("fleetadmin", "admin123");
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    pick(settings, R.id.frontFragmentPopup, R.id.listVehicles);
    pick(settings, R.id.sortPopup, R.id.highVolume); // "Last update": DL02 (15:50) before DL01 (13:26); by state DL01 comes first

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    assertFalse("the Vehicles tab is not shown", activity.getSupportFragmentManager().findFragmentByTag("add_vehicle").isHidden());
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("map").isHidden());
    RecyclerView list = activity.findViewById(R.id.list_vehicles);
    Jobs.click(activity.findViewById(R.id.layout_totalVehicles)); // the "All" chip lists every state in one order
    // The rows fill asynchronously, so the wait lasts until at least the two DL0 names are
    // present.
    Jobs.idleUntil("the vehicle rows", () -> names(list).size() >= 2, 30_000);
    // Any other order means the chosen sort was not used.
    assertEquals(List.of("DL02 Truck", "DL01 Swift"), names(list));

    pick(settings, R.id.frontFragmentPopup, R.id.dashboard);
    // Clearing first means the next started activity read is the one the splash screen opens, not
    // a leftover from earlier steps.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    Robolectric.buildActivity(SplashScreenActivity.class).setup();
    // Waits up to ten seconds for the splash screen to start its next screen.
    Intent next = Jobs.nextStartedActivity(10_000);
    assertEquals(NewDashboardActivity.class.getName(), next.getComponent().getClassName());
  }

  /** Taps a settings row and the popup's entry. */
  private static void pick(Activity settings, int row, int entry) {
    Jobs.click(settings.findViewById(row));
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
  }

  private static List<String> names(RecyclerView list) {
    // Measuring and laying out at a fixed 1080 by 2000 px makes the RecyclerView create views for
    // its rows; without a layout getChildCount stays 0.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 2000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      String name = ((TextView) list.getChildAt(i).findViewById(R.id.text_vehicleName)).getText().toString();
      // Only names starting with DL0 are kept, so other rows in the list do not disturb the order
      // check.
      if (name.startsWith("DL0")) names.add(name);
    }
    return names;
  }
}
