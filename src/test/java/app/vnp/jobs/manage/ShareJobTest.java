/*
 * Works through the share features after a synced login as ravi. It covers the Share vehicle
 * screen's two tabs and a live link sent to the share chooser. It also covers a live share started
 * from LeaderActivity and joined by a follower fragment hosted in a separate activity, and the
 * newer share screen starting that same live share. Leader and follower exchange data through the
 * realtime database behind FirebaseHandler. The follower gets the share code cut from the invite
 * text, and the leader's follower list and the chat are polled until the data arrives. Each test
 * starts from a cleared FirebaseHandler.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.vnp.R;
import app.vnp.activity.LeaderActivity;
import app.vnp.activity.NewShareVehicleActivity;
import app.vnp.activity.ShareVehicleActivity;
import app.vnp.fragments.MapFragmentForFollowers;
import app.vnp.fragments.ShareMultipleVehicleFragment;
import app.vnp.fragments.ShareSingleVehicleFragment;
import app.vnp.helper.FirebaseHandler;
import app.vnp.managers.RealmManager;
import app.vnp.models2.TrackerData;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tools > Share vehicle: each tab shows its own list; a vehicle's live link comes from the stand-in and goes to
 * the share sheet; a single vehicle's live share (LeaderActivity) reaches a follower through the realtime database.
 */
@RunWith(AppTestRunner.class)
public class ShareJobTest {

  /** The app's Firebase handler lives as long as the process, as across these tests: a logout ends it. */
  @Before
  public void freshShareHandler() {
    FirebaseHandler.getInstance(RuntimeEnvironment.getApplication()).clearInstance();
  }

  @Test
  public void shareLiveLinkFromMultipleTab() {
    Screens.syncedMain("ravi", "ravi123");
    ShareVehicleActivity share = Robolectric.buildActivity(ShareVehicleActivity.class).setup().get();
    ViewPager pager = share.findViewById(R.id.viewpager_shareVehicle);
    // instantiateItem is asked for each page's fragment directly, which checks what a tab holds
    // without swiping to it.
    assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ShareSingleVehicleFragment);
    Jobs.click(share.findViewById(R.id.text_multipleVehicles));
    // Tapping the Multiple label moves the pager to page 1, the second tab.
    assertEquals(1, pager.getCurrentItem());
    assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof ShareMultipleVehicleFragment);

    RecyclerView rows = share.findViewById(R.id.list_vehicleShare);
    Jobs.idleUntil("the vehicles", () -> rows.getChildCount() > 0, 5_000);
    Jobs.click(rows.getChildAt(0).findViewById(R.id.img_shareVehicle));
    // Picks the first entry of the dialog that the row's share button opened.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    // Either queue becoming non-empty ends the wait, but the chooser is then read only from the
    // activity's queue.
    Jobs.idleUntil("the share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        || shadowOf(share).peekNextStartedActivity() != null, 20_000);
    Intent chooser = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The link is the text of the intent wrapped inside the chooser, not of the chooser itself.
    String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    // The pattern requires, on the device_share.php path, a non-empty key, a numeric value, au=2
    // and a non-empty name, in that order.
    assertTrue(link, link.matches(".*v1/track/device_share\\.php\\?key=[^&]+&value=\\d+&au=2&name=.+"));
  }

  @Test
  public void followerSeesTheLeadersVehicleAndChat() {
    Screens.syncedMain("ravi", "ravi123");
    ShareVehicleActivity share = Robolectric.buildActivity(ShareVehicleActivity.class).setup().get();
    Jobs.click(share.findViewById(R.id.img_shareVehicleLocation));
    NotificationManager notifications = (NotificationManager) share.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification posted with id 2 must name a channel that has been registered.
    assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(2).getChannelId()));
    LeaderActivity leader = Robolectric.buildActivity(LeaderActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    Jobs.click(leader.findViewById(R.id.btn_addFollower));
    // The add-follower button starts a share chooser, and the invite text inside it carries the
    // share code.
    String invite = shadowOf(leader).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
        .getStringExtra(Intent.EXTRA_TEXT);

    Bundle joined = new Bundle();
    // The code is whatever follows the last ": " in the invite; an invite ending in "code: AB12"
    // gives AB12.
    joined.putString("shareCode", invite.substring(invite.lastIndexOf(": ") + 2));
    MapFragmentForFollowers follower = new MapFragmentForFollowers();
    follower.setArguments(joined);
    FragmentActivity followerScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow attaches the fragment at once, so its views exist for the later click on
    // img_viewCar.
    followerScreen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follower).commitNow();
    RecyclerView followers = leader.findViewById(R.id.list_userChat);
    // One entry on the leader's list means the follower's join reached the leader through the
    // database.
    Jobs.idleUntil("the follower on the leader's list", () -> followers.getAdapter().getItemCount() == 1, 5_000);

    ((EditText) leader.findViewById(R.id.editText_chat)).setText("Reached the toll gate");
    Jobs.click(leader.findViewById(R.id.img_sendChat));
    // The follower reports incoming messages as a toast; String.valueOf turns a missing toast into
    // "null", so endsWith never throws while polling.
    Jobs.idleUntil("the message at the follower", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(": Reached the toll gate"), 5_000);
    // The leader's own chat list holds just the one message sent.
    assertEquals(1, ((RecyclerView) leader.findViewById(R.id.list_chatss)).getAdapter().getItemCount());

    Jobs.click(followerScreen.findViewById(R.id.img_viewCar));
    // The first stored vehicle is the shared one, and its coordinates must open the geo link.
    TrackerData shared = RealmManager.getInstance().getAllData().get(0);
    String map = shadowOf(followerScreen).getNextStartedActivity().getDataString();
    // For a vehicle at 28.6 and 77.2, the link must begin with geo:28.6,77.2 followed by a
    // question mark.
    assertTrue(map, map.startsWith("geo:" + shared.getLatitude() + "," + shared.getLongitude() + "?"));
  }

  @Test
  public void newShareScreenStartsALiveShare() {
    Screens.syncedMain("ravi", "ravi123");
    NewShareVehicleActivity screen = Robolectric.buildActivity(NewShareVehicleActivity.class).setup().get();
    String vehicle = ((TextView) screen.findViewById(R.id.text_searchedItemShareLoc)).getText().toString();
    Jobs.click(screen.findViewById(R.id.img_shareVehicleLocation));
    NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification sharing = shadowOf(notifications).getNotification(2);
    // FLAG_ONGOING_EVENT marks the live-share notification as ongoing, so the user cannot swipe it
    // away.
    assertTrue((sharing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    assertNotNull("Android 8 and later drop a notification without a channel", notifications.getNotificationChannel(sharing.getChannelId()));
    Intent opened = Jobs.nextStartedActivity(5_000);
    assertEquals(LeaderActivity.class.getName(), opened.getComponent().getClassName());

    LeaderActivity leader = Robolectric.buildActivity(LeaderActivity.class, opened).setup().get();
    // The leader opens on page 1 of the chat pager rather than on the first page.
    assertEquals(1, ((ViewPager) leader.findViewById(R.id.viewpager_chat)).getCurrentItem());
    // The status text names the vehicle read from the share screen, tying the two screens
    // together.
    assertTrue(((TextView) leader.findViewById(R.id.text_userTypingStatus)).getText().toString().contains(vehicle));
  }
}
