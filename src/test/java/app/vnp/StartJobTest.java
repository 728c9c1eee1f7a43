/*
 * Checks where the manifest's launcher activity routes on start, depending on the login flag in
 * SessionManager. Each test sets that flag. screenAfterLauncher then starts whatever activity the
 * package's launch intent names, and polls the application for the next started activity.
 */
package app.vnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.vnp.activity.MainActivity;
import app.vnp.activity.StartScreenActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start job: the launcher that the manifest names sends a user who has not logged in to the
 * start screen, and a logged-in user to the main screen.
 */
@RunWith(AppTestRunner.class)
public class StartJobTest {

    /**
     * Same application the launcher sees, so the SessionManager values set here are the ones it
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSendsNewUserToStartScreen() throws Exception {
        // false is the state of a user who has not completed a login.
        SessionManager.getInstance(app).setIsNewCompleteLogin(false);
        assertEquals(StartScreenActivity.class.getName(), screenAfterLauncher());
    }

    @Test
    public void launcherSendsLoggedInUserToMainScreen() throws Exception {
        SessionManager sessionManager = SessionManager.getInstance(app);
        sessionManager.setIsNewCompleteLogin(true);
        sessionManager.setFragmentSelected("MAP_SCREEN");
        assertEquals(MainActivity.class.getName(), screenAfterLauncher());
    }

    /** Starts the launch intent of the package, as a launcher does, and returns the screen it opens. */
    private String screenAfterLauncher() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The class comes from the manifest's launch intent, so the test follows whichever
        // activity is declared as launcher rather than a fixed class.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent lets the activity see the same intent a launcher would
        // deliver.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Intent next = null;
        // Polls at most 100 times, advancing the main looper 100 ms each, so a launcher that waits
        // up to 10 s of simulated time before starting its next screen is still caught.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no screen", next);
        // The launcher must finish itself so that back from the next screen does not return to it.
        assertTrue("the launcher stays open", controller.get().isFinishing());
        // Compared by class name, matching the assertions in both tests.
        return next.getComponent().getClassName();
    }
}
