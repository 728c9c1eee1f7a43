package app.vnp.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: waiting on the main looper for the stand-in's answers, and logging in as a user does. */
public final class Jobs {
  private Jobs() {}

  /** Runs the main looper until the condition holds (the app's network callbacks arrive there), or fails. */
  public static void idleUntil(String what, BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * The next of the app's own screens that was started (an intent naming its class), waiting for it up to the timeout;
   * null if none. Implicit intents on the way (the permission request, the dialer...) are passed over.
   */
  public static Intent nextStartedActivity(long timeoutMs) {
    Intent[] next = new Intent[1];
    try {
      idleUntil("a screen to start", () -> {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
          if (i.getComponent() != null) {
            next[0] = i;
            return true;
          }
        }
        return false;
      }, timeoutMs);
    } catch (AssertionError e) {
      return null;
    }
    return next[0];
  }

  /** Types the user's name and password into the login screen and taps Login; returns the screen it opens. */
  public static Intent logIn(String username, String password) {
    ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
    Activity activity = login.get();
    ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
    ((EditText) activity.findViewById(R.id.edt_loginPassword)).setText(password);
    activity.findViewById(R.id.text_loginSubmit).performClick();
    Intent next = nextStartedActivity(20_000);
    assertNotNull("login opened no screen; last toast: " + ShadowToast.getTextOfLatestToast(), next);
    return next;
  }
}
