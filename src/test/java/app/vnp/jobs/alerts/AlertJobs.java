package app.vnp.jobs.alerts;

import android.content.Intent;

import app.vnp.activity.MainActivity;
import app.vnp.helper.MediaPlayerVibrator;
import app.vnp.managers.SessionManager;
import app.vnp.testing.Jobs;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the alert, settings and parking job tests share: fresh app singletons, then the main screen as the login opens it. */
final class AlertJobs {
  private AlertJobs() {}

  /**
   * The alarm player outlives a test's application (the session, Realm and EventBus are reset by
   * FreshSessionPlugin): each test starts with a player on this test's application.
   */
  static SessionManager freshSession() {
    try {
      reset(MediaPlayerVibrator.class, "instance");
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    return SessionManager.getInstance(RuntimeEnvironment.getApplication());
  }

  private static void reset(Class<?> owner, String field) throws ReflectiveOperationException {
    Field f = owner.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }

  /** Logs in through the login screen and starts the screen it opens (MainActivity), as Android would. */
  static MainActivity mainAs(String user, String password) {
    Intent next = Jobs.logIn(user, password);
    return Robolectric.buildActivity(MainActivity.class, next).setup().get();
  }
}
