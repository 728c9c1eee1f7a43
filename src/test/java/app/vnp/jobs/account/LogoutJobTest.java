/*
 * Covers the three ways the app logs a user out, each checked by assertLoggedOut. Logging out must
 * open the login screen, turn the login flag off, empty the bearer token and leave no geofences in
 * Realm. The menu path clicks Tools, waits for the list to lay out the Logout row and confirms its
 * dialog. The forced paths change the stored credentials after Jobs.logIn, then start MainActivity
 * with the intent it returned. They then confirm the dialog whose title names the cause.
 */
package app.vnp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.LoginActivity;
import app.vnp.activity.MainActivity;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Logging out: Tools > Logout, and the logouts the app forces when the password changed or the account was disabled. */
@RunWith(AppTestRunner.class)
public class LogoutJobTest {

    /**
     * The shared session singleton that the app clears on logout and the assertions read.
     */
    private final SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void logoutFromToolsAsksThenClearsTheSessionAndOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn("ravi", "ravi123")).setup().get();
        // Set before logging out so the final check can show that this flag is kept.
        session.setParkingModeOpen(true);
        Jobs.click(main.findViewById(R.id.layout_Tools));
        RecyclerView menu = main.findViewById(R.id.recycler_toolsMenu);
        String logout = main.getString(R.string.xml_logout);
        // A one-element array lets the lambda hand the found view back, since a lambda can only
        // capture effectively final locals.
        View[] item = new View[1];
        // RecyclerView adds its rows only after a layout pass, so the test polls until the Logout
        // row exists.
        Jobs.idleUntil("the Logout entry", () -> (item[0] = menuItem(menu, logout)) != null, 10_000);
        Jobs.click(item[0]);

        // The confirmation dialog's title must be the same Logout string as the menu entry.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(logout, shadowOf(ask).getTitle().toString());
        // Drops intents started earlier, so the next started activity is the one the confirm click
        // causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Jobs.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertLoggedOut(Jobs.nextStartedActivity(20_000));
        // The parking-mode flag set at the start is still there after logout.
        assertTrue(session.isParkingModeOpened());  // kept through logout
    }

    @Test
    public void changedPasswordAndDisabledAccountForceALogout() {
        // the stored password no longer logs in: the session request's 401 and the failed re-login
        Intent toMain = Jobs.logIn("ravi", "ravi123");
        // Only the stored password changes; the intent was built while it was still valid.
        session.setPassword("changed-elsewhere");
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Starting MainActivity triggers the session request that leads to the dialog.
        confirmForcedLogout(RuntimeEnvironment.getApplication().getString(R.string.alert_title_password_changed));

        // the admin disabled the account: the session request's 400
        toMain = Jobs.logIn("ravi", "ravi123");
        // The session now holds olduser's credentials, which the test expects to bring up the
        // Account disabled dialog.
        session.saveUsername("olduser");
        session.setPassword("old123");
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        confirmForcedLogout("Account disabled");
    }

    private void confirmForcedLogout(String expected) {
        // A one-element array so the polling lambda can store the matching dialog.
        Dialog[] dialog = new Dialog[1];
        // Each poll scans every shown dialog. Dialogs without an AppCompat alert title give null
        // and are skipped, and a later match replaces an earlier one.
        Jobs.idleUntil("the \"" + expected + "\" dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
                if (d.isShowing() && title != null && expected.contentEquals(title.getText())) dialog[0] = d;
            }
            return dialog[0] != null;
        }, 20_000);
        // Clears intents queued before the confirm click, so assertLoggedOut sees the one the
        // logout starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Cast to the AppCompat AlertDialog, the type whose title view was matched above.
        Jobs.click(((androidx.appcompat.app.AlertDialog) dialog[0]).getButton(DialogInterface.BUTTON_POSITIVE));
        assertLoggedOut(Jobs.nextStartedActivity(10_000));
    }

    /**
     * Shared end state of all three logouts.
     */
    private void assertLoggedOut(Intent next) {
        assertNotNull("logout opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(session.isNewCompleteLogin());
        // The token is reset to the empty string, not left null.
        assertEquals("", session.getBearerToken());
        // Logout removes every stored geofence from Realm.
        assertTrue(RealmManager.getInstance().getAllGeofencesIdList().isEmpty());
    }

    /** The menu entry showing the text, once the list has laid it out. */
    private static View menuItem(RecyclerView menu, String text) {
        // Only rows currently attached as children are searched; if none matches, null is returned
        // and the caller keeps polling.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (text.contentEquals(((TextView) item.findViewById(R.id.text_toolsMenu)).getText())) {
                // Returns the row's container view, which the test clicks, rather than the text
                // view it matched.
                return item.findViewById(R.id.layout_mainToolsMenu);
            }
        }
        return null;
    }
}
