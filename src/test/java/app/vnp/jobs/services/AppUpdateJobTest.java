/*
 * Checks the main screen's update handling in two parts: Play's in-app update flow, then the
 * dialogs driven by versions kept in SessionManager. The PlayStore shadow makes
 * AppUpdateManagerFactory return a static fake, which the test fills with an update one version
 * above the installed one before the screen starts. Each later step changes a stored version and
 * cycles the screen back to resumed, and updateDialog picks out the dialog titled text_update_app,
 * if one shows.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen asks Play's update manager (its own test double, FakeAppUpdateManager, stands for the
 * Play Store) and starts the immediate update; the stored store and forced versions decide the update dialogs.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = AppUpdateJobTest.PlayStore.class)
public class AppUpdateJobTest {

  /** The Play Store of this test: AppUpdateManagerFactory hands out the fake update manager. */
  @Implements(AppUpdateManagerFactory.class)
  public static class PlayStore {
    /**
     * Shared by the factory shadow and the test; it must be set before the activity is built, or
     * create hands out null.
     */
    static FakeAppUpdateManager manager;

    @Implementation
    protected static AppUpdateManager create(Context context) {
      // Every caller gets the same fake, so the screen's update calls and the test's checks see
      // one state.
      return manager;
    }
  }

  @Test
  public void immediateUpdateAndStoredVersionDialogs() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    PlayStore.manager = new FakeAppUpdateManager(app);
    // One above the installed versionCode, so the fake reports an update the screen can start.
    PlayStore.manager.setUpdateAvailable(installed + 1);
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn("ravi", "ravi123")).setup();
    Jobs.idleUntil("the immediate update", PlayStore.manager::isImmediateFlowVisible, 10_000);
    SessionManager session = SessionManager.getInstance(app);
    // Waits until the store version saved in the session equals the installed one, so the first
    // cycle below should show no dialog.
    Jobs.idleUntil("the store's version from getAppConfig", () -> session.getCurrentAppVersionOnAppStore() == installed, 10_000);
    // Pausing through to resume again makes the screen run its resume-time checks against the
    // stored versions.
    main.pause().stop().restart().start().resume();
    assertNull("the installed version is the store's", updateDialog(app));
    // A store version one higher, stored with its ":store" suffix, gives the optional dialog:
    // cancelable and with a negative button.
    session.setCurrentAppVersionOnAppStore((installed + 1) + ":store");
    main.pause().stop().restart().start().resume();
    AlertDialog optional = updateDialog(app);
    assertTrue(shadowOf(optional).isCancelable());
    assertNotNull(optional.getButton(DialogInterface.BUTTON_NEGATIVE));
    // Dismissed so the next lookup finds only the forced dialog.
    optional.dismiss();
    session.setForcedUpdateVersion((installed + 1) + ":forced");
    main.pause().stop().restart().start().resume();
    AlertDialog forced = updateDialog(app);
    // A forced version above the installed one makes the dialog not cancelable, with the
    // old-version and force-update texts joined by a newline.
    assertFalse(shadowOf(forced).isCancelable());
    assertEquals(app.getString(R.string.text_app_version_old) + "\n" + app.getString(R.string.text_force_update_your_app),
        shadowOf(forced).getMessage().toString());
  }

  /** The update dialog showing now, if any. */
  private static AlertDialog updateDialog(Context app) {
    // Runs posted work on the main looper first, so a dialog posted during the resume is already
    // in the shown list.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    AlertDialog shown = null;
    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
      // Other dialogs may be showing; only an AlertDialog still showing with the update title
      // counts, and the last such one wins.
      if (d instanceof AlertDialog && d.isShowing()
          && app.getString(R.string.text_update_app).contentEquals(shadowOf((AlertDialog) d).getTitle())) shown = (AlertDialog) d;
    }
    // Null when no update dialog is showing, which is what the first assert expects.
    return shown;
  }
}
