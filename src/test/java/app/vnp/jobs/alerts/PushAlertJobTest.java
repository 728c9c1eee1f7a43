/*
 * Tests the push path. Messages reach MyFcmListenerService either as a started service with a
 * messaging intent or straight through onMessageReceived via deliver, and their effects are
 * checked in the session, the vibrator shadow and the latest dialog over the MainActivity opened
 * in @Before. dialogText returns null unless a dialog is showing and holds the view, so it serves
 * both as the wait condition and as the value that is checked. A token refresh is checked by
 * reading the user's user_config rows back over HTTP until they contain it.
 */
package app.vnp.jobs.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.FullScreenImageActivity;
import app.vnp.activity.MainActivity;
import app.vnp.fcm.MyFcmListenerService;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.firebase.messaging.RemoteMessage;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Push alerts: a message that the host delivers to MyFcmListenerService sets the alarm type,
 * plays the alarm and has the running MainActivity show the matching dialog; a promotion is stored
 * and shown with its image; a new token is sent to user_config.
 */
@RunWith(AppTestRunner.class)
public class PushAlertJobTest {

  /**
   * Kept to read what the service stores: the alarm type, the sound, the token and the selected
   * image.
   */
  private SessionManager session;
  private MainActivity main;

  @Before
  public void logIn() {
    session = AlertJobs.freshSession();
    main = AlertJobs.mainAs("ravi", "ravi123");
  }

  @Test
  public void sosPushShowsAlarmDialogUntilDismissed() {
    // The push data travel as string intent extras, so deviceId is a string here.
    Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
        .putExtra("eventType", "sos").putExtra("vehicleName", "DL02 Truck").putExtra("deviceId", "2")
        .putExtra("message", "SOS pressed");
    // create then startCommand, with startId 1, runs the service the way the host delivers a
    // message.
    Robolectric.buildService(MyFcmListenerService.class, push).create().startCommand(0, 1);
    Jobs.idleUntil("the SOS dialog", () -> dialogText(R.id.text_sosAlertMsg) != null, 10_000);

    assertTrue(dialogText(R.id.text_sosAlertMsg).contains("DL02 Truck"));
    // The stored sound for an SOS is the sos_sound raw resource.
    assertTrue(session.getCurrentNotificationSound(main).endsWith("/raw/sos_sound"));
    Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    // A repeat index of 0 loops the vibration pattern from its start; -1 would play it once.
    assertEquals(0, shadowOf(vibrator).getRepeat()); // vibrates on until dismissed

    // Dismissing clears the stored alarm type to an empty string and cancels the vibration.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismissPowercut).performClick();
    assertEquals("", session.getNewNotificationType());
    assertTrue(shadowOf(vibrator).isCancelled());
  }

  @Test
  public void promotionIsStoredAndShownWithItsImage() {
    deliver("eventType", "promotion", "title", "Monsoon offer", "description", "Free service", "imgPath", "promo/offer.png");
    Jobs.idleUntil("the promotion dialog", () -> dialogText(R.id.text_promotionInfoTitle) != null, 10_000);
    assertEquals("Monsoon offer", dialogText(R.id.text_promotionInfoTitle));
    assertEquals("Free service", dialogText(R.id.text_promotionInfoMessage));

    // Tapping the image should start FullScreenImageActivity and store the image path in the
    // session.
    ShadowDialog.getLatestDialog().findViewById(R.id.img_promotionInfoImage).performClick();
    Intent image = Jobs.nextStartedActivity(5_000);
    assertNotNull(image);
    assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
    assertEquals("promo/offer.png", session.getSelectedImageString());
    // Building the activity from the captured intent checks that it can start with that path.
    Robolectric.buildActivity(FullScreenImageActivity.class, image).setup();
  }

  @Test
  public void eachAlarmTypeGetsItsDialog() {
    // Each case holds the expected alarm type, the dialog's text view id as a string so all fields
    // fit one String[][], and then the push's key/value pairs.
    String[][] cases = {
        {"PowerCut", String.valueOf(R.id.text_powercutAlertMsg), "eventType", "powerCut"},
        {"TowAlert", String.valueOf(R.id.text_towAlertVehicles), "eventType", "tow"},
        {"SpyMode", String.valueOf(R.id.text_spymodeAlertMsg), "eventType", "ignitionOn", "mode", "owl"},
    };
    for (String[] c : cases) {
      String[] data = new String[c.length];
      // The push's pairs are copied to the front of data, and the vehicle name pair fills the last
      // two slots. For PowerCut, c has 4 entries: c[2..3] go to data[0..1] and the name pair to
      // data[2..3]; SpyMode's 6 entries give two pairs followed by the name.
      System.arraycopy(c, 2, data, 0, c.length - 2);
      data[c.length - 2] = "vehicleName";
      data[c.length - 1] = "DL02 Truck";
      deliver(data);
      // deliver runs onMessageReceived directly, so the type is already stored before any dialog
      // appears.
      assertEquals(c[0], session.getNewNotificationType());
      // A local, effectively final int, so the lambda below can capture it.
      int text = Integer.parseInt(c[1]);
      Jobs.idleUntil(c[0] + " dialog", () -> dialogText(text) != null, 10_000);
      assertTrue(dialogText(text).contains("DL02 Truck"));
      // Each dialog is dismissed so that the next case's wait sees a new dialog and a new type.
      ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismissPowercut).performClick();
    }
  }

  @Test
  public void pushIsDroppedWhenNotificationsAreOffOrLoggedOut() {
    // The first push arrives with notifications off and the second while logged out with
    // notifications back on; the type must stay empty after both.
    session.setNotificationChoice(false);
    deliver("eventType", "sos", "vehicleName", "DL02 Truck");
    session.setNotificationChoice(true);
    session.setIsNewCompleteLogin(false);
    deliver("eventType", "sos", "vehicleName", "DL02 Truck");
    assertEquals("", session.getNewNotificationType());
  }

  @Test
  public void newTokenIsSentToUserConfig() throws Exception {
    // A random token, so a value left in user_config by an earlier run cannot satisfy the wait.
    String token = "token-" + UUID.randomUUID();
    Intent refresh = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
    Robolectric.buildService(MyFcmListenerService.class, refresh).create().startCommand(0, 1);
    // The upload runs in the background, so user_config is polled until its body contains the
    // token.
    Jobs.idleUntil("user_config to hold the token", () -> userConfig().contains(token), 10_000);
    assertEquals(token, session.getGCMToken());
  }

  private void deliver(String... keyValues) {
    Bundle data = new Bundle();
    // Even positions are keys and odd positions values, so ("eventType", "sos") puts
    // eventType=sos; an odd count would fail on keyValues[i + 1].
    for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
    // Each call sets up a new service instance and hands it the bundle as a RemoteMessage, with no
    // intent involved.
    Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
  }

  /** The text of the given view in the latest dialog, or null if that dialog has none. */
  private static String dialogText(int id) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Null when there is no dialog, it is closed, or it lacks the view.
    TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    return view == null ? null : view.getText().toString();
  }

  /** The user's user_config rows as the stand-in has them now. */
  private String userConfig() {
    // Reads the user's user_config rows filtered by user id and returns the raw body; an
    // IOException gives an empty string, so a poll keeps waiting instead of failing.
    Request get = new Request.Builder().url("https://api.fleet-service.example/api/v1/auth/user_config?__user_id__equal=" + session.getUserId())
        .header("Authorization", session.getBearerToken()).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return r.body().string();
    } catch (java.io.IOException e) {
      return "";
    }
  }
}
