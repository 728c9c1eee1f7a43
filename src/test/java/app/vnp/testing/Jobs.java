package app.vnp.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

  /**
   * The last OTP that the stand-in backend listening on port 443 texted to the user: its SMS gateway is its log
   * (its standard output), found through the process that holds the listening socket; null if none.
   */
  public static String otpSentTo(String username) {
    try {
      Set<String> sockets = new HashSet<>();
      for (String table : new String[] {"/proc/net/tcp", "/proc/net/tcp6"}) {
        for (String line : Files.readAllLines(Paths.get(table))) {
          String[] f = line.trim().split("\\s+");
          if (f.length > 9 && f[1].endsWith(":01BB") && f[3].equals("0A")) sockets.add("socket:[" + f[9] + "]");
        }
      }
      File[] processes = new File("/proc").listFiles((dir, name) -> name.matches("\\d+"));
      for (File process : processes == null ? new File[0] : processes) {
        File[] fds = new File(process, "fd").listFiles();
        for (File fd : fds == null ? new File[0] : fds) {
          try {
            if (!sockets.contains(Files.readSymbolicLink(fd.toPath()).toString())) continue;
          } catch (IOException e) {
            continue;
          }
          Matcher m = Pattern.compile("SMS to " + Pattern.quote(username) + ": your OTP is (\\d+)")
              .matcher(new String(Files.readAllBytes(new File(process, "fd/1").toPath()), StandardCharsets.UTF_8));
          String otp = null;
          while (m.find()) otp = m.group(1);
          return otp;
        }
      }
      return null;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Taps the view as a user does, then runs the main looper. ButterKnife's click listeners take one tap until a
   * main-looper post re-enables them (a static flag); a test that ends before that post runs would leave every
   * later ButterKnife click ignored, so the flag is set back first.
   */
  public static void click(View view) {
    try {
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types the user's name and password into the login screen and taps Login; returns the screen it opens. */
  public static Intent logIn(String username, String password) {
    ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
    Activity activity = login.get();
    ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
    ((EditText) activity.findViewById(R.id.edt_loginPassword)).setText(password);
    click(activity.findViewById(R.id.text_loginSubmit));
    Intent next = nextStartedActivity(20_000);
    assertNotNull("login opened no screen; last toast: " + ShadowToast.getTextOfLatestToast(), next);
    return next;
  }
}
