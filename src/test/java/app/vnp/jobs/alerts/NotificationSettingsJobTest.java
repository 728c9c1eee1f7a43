/*
 * Drives AppSettingsActivity and the two notification-type screens after a login, checking each
 * change in three ways: the toast shown, what SessionManager keeps, and what the backend returns
 * to a direct GET made with the session's bearer token. Most switches ask before acting, so
 * confirm presses the latest AlertDialog's positive button before the test waits for the result
 * toast. The toggle tests flip a setting and then flip it back, leaving the account as they found
 * it. ShadowToast.reset between rounds keeps one success toast from satisfying the next wait.
 */
package app.vnp.jobs.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.NewNotificationFilterActivity;
import app.vnp.activity.NotificationFilterActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Notification settings: App settings turns notifications off and on (user_config gets ""
 * or the token), sends a test notification and keeps the tone, volume and voice choices; the
 * notification-type screens toggle a type on the stand-in, which keeps it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every part of the placeholder layouts to get room
public class NotificationSettingsJobTest {

  /**
   * Session of this test's application, read for the stored choices and the bearer token that get
   * sends.
   */
  private SessionManager session;
  private Activity settings;

  @Before
  public void openAppSettings() {
    // Singletons are reset before the login, so the login fills this test's session.
    session = AlertJobs.freshSession();
    Jobs.logIn("ravi", "ravi123");
    // Built without an intent after logging in, so it shows the logged-in account's settings.
    settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
  }

  @Test
  public void turnsNotificationsOffAndOnAndSendsATest() {
    ToggleButton onOff = settings.findViewById(R.id.img_notiSwitch);
    // Notifications start switched on for this account.
    assertTrue(onOff.isChecked());
    Jobs.click(onOff);
    // The switch asks for confirmation, and nothing changes until it is accepted.
    confirm();
    Jobs.idleUntil("notifications off", () -> string(R.string.toast_notification_turned_off).equals(ShadowToast.getTextOfLatestToast()), 10_000);
    assertFalse(session.getNotificationChoice());
    // Turning notifications off stores an empty device_token in the user's user_config row.
    assertTrue(get("user_config?__user_id__equal=2").contains("\"device_token\":\"\""));

    Jobs.click(onOff);
    confirm();
    Jobs.idleUntil("notifications on", () -> string(R.string.toast_notification_turned_on).equals(ShadowToast.getTextOfLatestToast()), 10_000);
    assertTrue(session.getNotificationChoice());
    // Turning them on stores the session's GCM token again.
    assertTrue(get("user_config?__user_id__equal=2").contains("\"device_token\":\"" + session.getGCMToken() + "\""));

    // With notifications on, the send-test button reports the notification as sent.
    Jobs.click(settings.findViewById(R.id.sendNotifaction));
    Jobs.idleUntil("the test notification", () -> string(R.string.notification_send).equals(ShadowToast.getTextOfLatestToast()), 10_000);
  }

  @Test
  public void declinedSwitchAndTestWhileOffSendNothing() {
    ToggleButton onOff = settings.findViewById(R.id.img_notiSwitch);
    Jobs.click(onOff);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(string(R.string.alert_title_noti_off), shadowOf(ask).getTitle().toString());
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // a dialog button's listener runs on the next message
    // After the decline, both the switch and the stored choice are still on.
    assertTrue(onOff.isChecked());
    assertTrue(session.getNotificationChoice());

    // Set in the session directly, without the dialog, to test the button's guard.
    session.setNotificationChoice(false);
    Jobs.click(settings.findViewById(R.id.sendNotifaction));
    // Asserted at once, since this refusal waits for no reply.
    assertEquals(string(R.string.enable_notification_first), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void keepsToneVolumeAndVoice() {
    Jobs.click(settings.findViewById(R.id.text_selectedTone));
    // The tone row starts the system ringtone picker for a result.
    Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
    assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
    shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent()); // "Silent" picks no URI
    assertTrue(session.isNotificationToneSilent());
    assertEquals(string(R.string.text_silent), ((TextView) settings.findViewById(R.id.text_selectedTone)).getText().toString());

    Jobs.click(settings.findViewById(R.id.volumeLevelLayout));
    // The volume row opens a popup, and its High choice must set the music stream to 15.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.highVolume).performClick();
    AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
    assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

    ToggleButton voice = settings.findViewById(R.id.toggle_enableVoice);
    boolean before = session.shouldShowVoiceNotification();
    Jobs.click(voice);
    // The voice toggle inverts the stored choice, whatever it was before.
    assertEquals(!before, session.shouldShowVoiceNotification());
  }

  @Test
  public void typeScreenTogglesATypeThatTheStandInKeeps() {
    Jobs.click(settings.findViewById(R.id.layout_notificationType));
    // The notification-type row starts NotificationFilterActivity.
    Intent types = Jobs.nextStartedActivity(5_000);
    assertEquals(NotificationFilterActivity.class.getName(), types.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(NotificationFilterActivity.class, types).setup().get();
    RecyclerView list = screen.findViewById(R.id.list_notificationFilter);
    // Waits for both the session's filter state and a laid-out vibration row, since each round
    // below reads both.
    Jobs.idleUntil("the types", () -> session.getNotificationFilterState() != null && row(list, string(R.string.notification_vibration)) != null, 10_000);

    // each row, the overspeed one included, posts its own setting; the stand-in keeps it
    for (int label : new int[] {R.string.notification_vibration, R.string.notification_device_over_speed}) {
      // Backend key of the setting behind each row.
      String key = label == R.string.notification_vibration ? "notify_vibration" : "notify_overspeed";
      ToggleButton toggle = row(list, string(label)).findViewById(R.id.toggle_notificationFilterState);
      // The expected state is the opposite of what the row shows now.
      boolean wanted = !toggle.isChecked();
      toggle.performClick();
      confirm();
      Jobs.idleUntil("the change", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()), 10_000);
      // The backend's status must hold the key with the new value as a JSON boolean.
      assertTrue(get("get_deprecated_notification_status").contains("\"" + key + "\":" + wanted));
      assertEquals("the row's state, as the app keeps it", wanted, session.getNotificationFilterState().get(key));
      // Cleared so that the change-back wait needs a fresh toast.
      ShadowToast.reset();
      toggle.performClick(); // and back
      confirm();
      Jobs.idleUntil("the change back", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()), 10_000);
      ShadowToast.reset();
    }
  }

  @Test
  public void newTypeScreenTogglesANotificationThatTheStandInKeeps() {
    // Built directly, without going through the settings screen.
    Activity screen = Robolectric.buildActivity(NewNotificationFilterActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.list_switchNotificationAlert);
    Jobs.idleUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10_000);
    Jobs.idleUntil("a row", () -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
    // Only the first row's switch is used.
    ToggleButton toggle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggle_notificationAlertSwitch);
    boolean wanted = !toggle.isChecked();
    // Switches first to the opposite state and then back, checking the web flag each time.
    for (boolean state : new boolean[] {wanted, !wanted}) {
      toggle.performClick();
      confirm();
      Jobs.idleUntil("the change", () -> string(R.string.toast_changes_successfully_done).equals(ShadowToast.getTextOfLatestToast()), 10_000);
      // "web" in the notifications answer must follow the switch.
      assertTrue(get("notifications").contains("\"web\":" + state));
      ShadowToast.reset();
    }
  }

  private static void confirm() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Fails with a message when no dialog was shown.
    assertNotNull("no confirmation asked", dialog);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /**
   * Returns the laid-out row whose type text equals label; only attached children are searched, so
   * a row off screen gives null.
   */
  private static View row(RecyclerView list, String label) {
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView type = list.getChildAt(i).findViewById(R.id.text_notificationFilterType);
      if (type != null && label.equals(type.getText().toString())) return list.getChildAt(i);
    }
    return null;
  }

  private String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  /** A GET against the stand-in as this user, the raw answer. */
  private String get(String path) {
    // Sent with the session's bearer token, so the answer is this user's.
    Request get = new Request.Builder().url("https://api.fleet-service.example/api/v1/auth/" + path)
        .header("Authorization", session.getBearerToken()).build();
    // try-with-resources closes the response after its body is read as one string.
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return r.body().string();
    } catch (java.io.IOException e) {
      // A network failure fails the test with its cause attached.
      throw new AssertionError(e);
    }
  }
}
