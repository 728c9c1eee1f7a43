package app.vnp.jobs.tracking;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.managers.SessionManager;
import app.vnp.map.NewMapFragment;
import app.vnp.screen.vehicle.VehiclesFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The vehicle list's branch tree and the position polling interval, through the running app. */
@RunWith(AppTestRunner.class)
public class BranchAndPollingTest {
  /** The branch tree loads fleetadmin's sub-users (tc_users); choosing Ravi's branch lists only his vehicles. */
  @Test
  public void choosingABranchSwitchesTheFleetToIt() {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.fleetMap(main);
    Jobs.click(main.findViewById(R.id.layout_vehicles));
    VehiclesFragment vehicles = (VehiclesFragment) main.getSupportFragmentManager().findFragmentByTag("add_vehicle");
    View screen = vehicles.requireView();
    RecyclerView list = screen.findViewById(R.id.list_vehicles);
    screen.findViewById(R.id.img_vehicleListMain).performClick();
    ViewGroup tree = screen.findViewById(R.id.viewpager_userMain);
    String account = SessionManager.getInstance(main).getName();
    TrackingDriver.idle("the branch tree", () -> row(tree, account) != null);
    row(tree, account).performClick();
    // the sub-users under the account, and the account's own fleet reloaded (the spinner stops), as a user waits
    SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refreshVehicleList);
    TrackingDriver.idle("the sub-users", () -> row(tree, "Ravi Kumar") != null && !refresh.isRefreshing());
    row(tree, "Ravi Kumar").performClick();
    TrackingDriver.idle("Ravi's fleet", () -> {
      List<String> names = names(list);
      return names.contains("DL02 Truck") && !names.contains("DL01 Swift");
    });
    assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.text_userListMain)).getText().toString());
  }

  /** With a branch chosen, the fleet map's refresh button loads that branch's vehicles, as the first load and polling do. */
  @Test
  public void refreshLoadsTheChosenBranch() {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    NewMapFragment map = TrackingDriver.fleetMap(main);
    Handler handler = TrackingDriver.field(map, "handler");
    handler.removeCallbacks(TrackingDriver.field(map, "runnable")); // no poll: only the button loads
    SessionManager.getInstance(main).saveselectedtreeviewid("2"); // Ravi Kumar's branch, as the tree stores it
    Jobs.click(map.binding.buttonRefresh);
    TrackingDriver.idle("Ravi's fleet on the map", () -> map.mTotalList.stream().anyMatch(v -> "DL02 Truck".equals(v.getName()))
        && map.mTotalList.stream().noneMatch(v -> "DL01 Swift".equals(v.getName())));
  }

  /** The polling rule: positions are polled every 30 s for up to 100 vehicles, 45 s below 500, 1 min below 1000, else 2 min. */
  @Test
  public void positionsArePolledAtTheIntervalTheFleetSizeSets() {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.fleetMap(main);
    Runnable poll = TrackingDriver.field(main, "timerRunnable");
    long[][] fleets = {{100, 30_000}, {101, 45_000}, {500, 60_000}, {1000, 120_000}};
    for (long[] fleet : fleets) {
      // the fleet size as the device sync stores it; the poll reads it when it runs and schedules its next run
      SessionManager.getInstance(main).saveDeviceCount((int) fleet[0]);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nextRun(poll)));
      assertEquals("fleet of " + fleet[0], fleet[1], nextRun(poll), 1_000); // within the second: a main-looper task may run first
    }
  }

  /** How long until the runnable runs next on the main looper, in ms. */
  private static long nextRun(Runnable r) {
    MessageQueue queue = Looper.getMainLooper().getQueue();
    try {
      Field head = MessageQueue.class.getDeclaredField("mMessages");
      Field next = Message.class.getDeclaredField("next");
      head.setAccessible(true);
      next.setAccessible(true);
      synchronized (queue) {
        for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
          if (m.getCallback() == r) return m.getWhen() - SystemClock.uptimeMillis();
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    throw new AssertionError("the position poll is not scheduled");
  }

  /** The clickable row of the tree that shows the name, or null. */
  private static View row(View v, String name) {
    if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
      for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
        if (p.hasOnClickListeners()) return p;
      }
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = row(((ViewGroup) v).getChildAt(i), name);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static List<String> names(RecyclerView list) {
    TrackingDriver.layOut(list);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_vehicleName)).getText().toString());
    }
    return names;
  }
}
