/*
 * Drives the login screens through their real views with Robolectric, using the Jobs helpers for
 * clicks and waits. The successful paths follow a click to the next started activity, then check
 * what SessionManager and RealmManager hold. The failure path checks toasts and that no screen
 * opens. Every credential test goes through submit, which fills both fields and presses the submit
 * view.
 */
package app.vnp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.StartScreenActivity;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in: from the start screen's Login to the main screen, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class LoginJobTest {

    /**
     * The same singleton the screens write to, so the assertions read the state the login left.
     */
    private final SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void seedUserLogsInFromTheStartScreen() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        Jobs.click(start.findViewById(R.id.text_startLogin));
        Intent toLogin = Jobs.nextStartedActivity(5_000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Starting LoginActivity with the intent the start screen produced reproduces the screen
        // as that click opened it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        submit(login, "ravi", "ravi123");
        Intent next = Jobs.nextStartedActivity(20_000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default false means a missing FIRST_TIME extra fails the check.
        assertTrue(next.getBooleanExtra("FIRST_TIME", false));
        assertTrue(session.isNewCompleteLogin());
        // The user id and config id are the values the backend holds for the ravi account.
        assertEquals("2", session.getUserId());
        assertEquals(12, session.getUserConfigId());
        // Geofence 3 in Realm shows that the login also fetched and stored the user's geofences.
        assertTrue(RealmManager.getInstance().getAllGeofencesIdList().contains(3));
        // ravi's user_configuration: immobilize and parking mode on, admin and dashboard off
        assertTrue(session.isImmobilizeEnable());
        // These flags come from the user configuration fetched during login, not from defaults.
        assertTrue(session.isParkingModeEnable());
        assertFalse(session.isAdminEnable());
        assertFalse(session.isDashboardEnable());
    }

    @Test
    public void freeDemoLogsInAsTheDemoAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.click(login.findViewById(R.id.text_freeDemo));
        Intent next = Jobs.nextStartedActivity(20_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The demo login stores START as the username.
        assertEquals("START", session.getUsername());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A single space gets the empty-username toast, so the username is trimmed before the
        // check.
        submit(login, " ", "ravi123");
        assertEquals(login.getString(R.string.toast_username_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Checked straight after submit with no waiting, so these checks run before any request is
        // sent.
        submit(login, "ravi", "");
        assertEquals(login.getString(R.string.toast_password_cannot_empty), ShadowToast.getTextOfLatestToast());

        submit(login, "ravi", "not-his-password");
        String credentials = login.getString(R.string.toast_check_your_credentials);
        // A wrong password needs the backend's reply, so the test waits for the credentials toast
        // rather than reading it at once.
        Jobs.idleUntil("the credentials toast", () -> credentials.equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // After the toast, no screen may start within the short wait.
        assertNull(Jobs.nextStartedActivity(500));
        assertFalse(login.isFinishing());
        // The login flag stays off after the rejected attempt.
        assertFalse(session.isNewCompleteLogin());
    }

    @Test
    public void backOnTheStartScreenAsksBeforeLeaving() {
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        // Back does not finish the start screen; it opens a confirmation dialog first.
        start.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertFalse(start.isFinishing());
        Jobs.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent home = shadowOf(start).getNextStartedActivity();
        // Confirming leaves through a HOME intent, to the launcher, rather than only finishing the
        // activity.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Uses the same username, password and submit views a user would touch.
     */
    private static void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_loginPassword)).setText(password);
        Jobs.click(login.findViewById(R.id.text_loginSubmit));
    }
}
