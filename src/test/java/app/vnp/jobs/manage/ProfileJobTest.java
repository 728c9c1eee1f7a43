/*
 * Tests the profile screen's e-mail editing. The edit helper opens the dialog from the e-mail
 * text, types a value and presses OK. A valid address is waited for on screen, then cleared from
 * the session so a freshly built screen can only show it again after fetching it. Blank and
 * malformed input are refused with toasts.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.ProfileActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tools > profile shows the user's data and saves an edited e-mail, which the server then gives back. */
@RunWith(AppTestRunner.class)
public class ProfileJobTest {

  @Test
  public void showAndEditEmail() {
    Jobs.logIn("ravi", "ravi123");
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    assertEquals("ravi", text(profile, R.id.text_userName));
    // The nanoTime part makes each run's address new, so a match proves this run's save.
    String email = "ravi." + System.nanoTime() + "@example.com";
    edit(profile, email);
    // The update is asynchronous; the shown e-mail is polled for up to 20 seconds.
    Jobs.idleUntil("the saved e-mail", () -> email.equals(text(profile, R.id.text_email)), 20_000);
    assertEquals(profile.getString(R.string.successfully_updated), ShadowToast.getTextOfLatestToast());

    // With the session's e-mail cleared, the new screen can only show the address by getting it
    // back from the server.
    SessionManager.getInstance(profile).setEmail("");
    ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    Jobs.idleUntil("the server's e-mail", () -> email.equals(text(again, R.id.text_email)), 20_000);
  }

  @Test
  public void emptyOrInvalidEmailIsRefused() {
    Jobs.logIn("ravi", "ravi123");
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    // A value of only spaces is refused as empty, and the toast is already there when the click
    // returns.
    edit(profile, " ");
    assertEquals(profile.getString(R.string.toast_field_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    // Without an @ sign, the address fails the validity check after passing the empty check.
    edit(profile, "ravi.example.com");
    assertEquals(profile.getString(R.string.toast_enter_valid_email), ShadowToast.getTextOfLatestToast());
  }

  private static void edit(ProfileActivity profile, String email) {
    // Clicking the e-mail text opens the edit dialog, taken as the most recently shown dialog.
    Jobs.click(profile.findViewById(R.id.text_email));
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_profileUpdate)).setText(email);
    Jobs.click(dialog.findViewById(R.id.btn_updateProfileOk));
  }

  private static String text(ProfileActivity profile, int id) {
    // Reads the current text of the view with this id on the profile screen.
    return ((TextView) profile.findViewById(id)).getText().toString();
  }
}
