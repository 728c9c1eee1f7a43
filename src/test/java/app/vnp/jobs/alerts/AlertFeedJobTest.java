/*
 * Opens the Notifications tab of MainActivity as a logged-in fleet account and checks the feed
 * against the events stored in the session. The @Before method resets singletons through
 * AlertJobs, logs in, switches to the tab and waits for the first rows. Each test then compares
 * the RecyclerView's adapter with session.getNewNotification(). The filter test recomputes the
 * expected counts from that stored list, with isOther deciding which events fall outside the named
 * toggles. The last test saves an unusable bearer token to reach the logout dialog.
 */
package app.vnp.jobs.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.fragments.NotificationFragment;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NotificationResponse;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The alert feed: the Notifications tab lists the user's events from last_500_user_events,
 * newest first and twenty at a time, filtered by the type popup and the chosen vehicles.
 * fleetadmin's vehicles have more than twenty events in the stand-in's positions.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every part of the placeholder layouts to get room
public class AlertFeedJobTest {

  /**
   * Session of this test's application; it holds the stored events, the chosen vehicles and the
   * bearer token.
   */
  private SessionManager session;
  private MainActivity main;
  /**
   * The feed list, set once the tab is open.
   */
  private RecyclerView list;

  @Before
  public void openNotificationsTab() {
    session = AlertJobs.freshSession();
    main = AlertJobs.mainAs("fleetadmin", "admin123");
    // Rows appear only after the events arrive, hence the wait that follows.
    Jobs.click(main.findViewById(R.id.layout_notifications));
    list = main.findViewById(R.id.list_notification);
    Jobs.idleUntil("the feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20_000);
  }

  @Test
  public void listsNewestEventsFirstTwentyAtATime() {
    ArrayList<NotificationResponse> stored = session.getNewNotification();
    // More than twenty stored events guarantee that a second page exists to test.
    assertTrue("the stand-in holds more than a page of events", stored.size() > 20);
    assertEquals(20, list.getAdapter().getItemCount());
    long newest = 0;
    // Largest fixTime over all stored events, whatever their order in the list.
    for (NotificationResponse n : stored) newest = Math.max(newest, n.getFixTime());
    // A view holder exists only after layout, so the test waits for it before reading row 0.
    Jobs.idleUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
    TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_notificationTime);
    // Row 0 must show that newest time in this pattern and the default locale.
    assertEquals(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(newest)), time.getText().toString());

    // scrolling to the end of the page appends the next one
    list.scrollToPosition(19);
    // The count must reach every stored event, so the page appended at the end has to cover all
    // the rest.
    Jobs.idleUntil("the next page", () -> list.getAdapter().getItemCount() == stored.size(), 5_000);
  }

  @Test
  public void typePopupAndChosenVehiclesFilterTheFeed() {
    ArrayList<NotificationResponse> stored = session.getNewNotification();
    // The filter icon opens a type popup, taken from the application shadow's latest PopupWindow.
    Jobs.click(main.findViewById(R.id.img_notificationFilter));
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull(popup);
    // Turning ignition-on off hides those events at once, still capped at twenty: e.g. 30
    // remaining events show 20, and 12 show 12.
    popup.getContentView().findViewById(R.id.toggle_ignitionOnNoti).performClick();
    long shown = stored.stream().filter(n -> !"ignitionOn".equals(n.getType())).count();
    assertEquals(Math.min(20, shown), list.getAdapter().getItemCount());
    // Clicking the toggle again restores the full first page.
    popup.getContentView().findViewById(R.id.toggle_ignitionOnNoti).performClick();
    assertEquals(20, list.getAdapter().getItemCount());

    // the chosen vehicles, as the session keeps them: only vehicle 3's events, all of them
    ArrayList<Integer> chosen = new ArrayList<>();
    chosen.add(3);
    // The choice is saved in the session before the popup is reopened, so the next filter uses it.
    session.saveNotificationFilteredVehicleList(chosen);
    Jobs.click(main.findViewById(R.id.img_notificationFilter));
    // Turning Others off leaves vehicle 3's events minus those that isOther marks.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.toggle_othersNoti).performClick();
    long ofVehicle3 = stored.stream().filter(n -> n.getDeviceId() == 3 && !isOther(n)).count();
    // Guards against an expected count of zero, which would make the next check trivial.
    assertTrue(ofVehicle3 > 0);
    assertEquals(ofVehicle3, list.getAdapter().getItemCount());
  }

  @Test
  public void unauthorizedAnswerLogsOut() {
    // The saved token is replaced, so the refresh below is sent with it.
    session.saveBearerToken("Bearer expired");
    pullToRefresh();
    String message = main.getString(R.string.alert_msg_password_changed);
    // Waits for an AlertDialog that shows exactly the password-changed message.
    Jobs.idleUntil("the password-changed dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()), 20_000);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Pressing the dialog's positive button starts LoginActivity.
    Intent next = Jobs.nextStartedActivity(10_000);
    assertNotNull(next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  /** What the swipe-refresh layout calls when the user pulls the list down. */
  private void pullToRefresh() {
    // Calls onRefresh on every NotificationFragment the activity holds.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof NotificationFragment) ((NotificationFragment) f).onRefresh();
    }
  }

  /**
   * True for events that no named toggle covers: unlisted types, and alarms outside the four named
   * alarm types.
   */
  private static boolean isOther(NotificationResponse n) {
    switch (n.getType()) {
      // Types that have their own toggle are never other.
      case "geofenceEnter": case "geofenceExit": case "ignitionOn": case "ignitionOff": case "deviceOverspeed":
        return false;
      case "alarm":
        String a = n.getAttributes().getAlarmType();
        // An alarm is other unless its alarm type is one of these four; a null alarm type counts
        // as other.
        return !("overspeed".equals(a) || "lowBattery".equals(a) || "vibration".equals(a) || "powerCut".equals(a));
      default:
        return true;
    }
  }
}
