/*
 * Drives the add-user form through its save checks one failure at a time: each step fills in just
 * enough for the previous check to pass, taps save, and expects the toast of the next check. The
 * checks run in the order password, confirmation, first name, last name, email, mobile, and the
 * test ends with no screen started.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.vnp.R;
import app.vnp.activity.AddUserActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The new sub-user's field checks, in the order the form makes them; none of them sends anything. */
@RunWith(AppTestRunner.class)
public class AddUserRulesTest {

  @Test
  public void eachFieldCheckStopsTheForm() {
    // The form is built with setup(), so it is created, started and resumed before any field is
    // typed.
    AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AddUserActivity.class)).setup().get();
    SubUsersJobTest.type(add, R.id.edt_userPassword, "12345");
    save(add, R.string.please_enter_a_valid_password);
    // "12345" was refused above and "secret1" gets past that check, so the next save stops at the
    // confirmation, which differs on purpose.
    SubUsersJobTest.type(add, R.id.edt_userPassword, "secret1");
    SubUsersJobTest.type(add, R.id.edt_userConfirmPassword, "secret2");
    save(add, R.string.confirm_pass_not_matxh);
    SubUsersJobTest.type(add, R.id.edt_userConfirmPassword, "secret1");
    save(add, R.string.please_enter_a_valid_first_name);
    SubUsersJobTest.type(add, R.id.edt_userFirstName, "Sub");
    save(add, R.string.please_enter_valid_last_name);
    SubUsersJobTest.type(add, R.id.edt_userLastName, "Driver");
    SubUsersJobTest.type(add, R.id.edt_userEmail, "not-an-email");
    save(add, R.string.please_enter_a_valid_email);
    SubUsersJobTest.type(add, R.id.edt_userEmail, "sub@example.com");
    SubUsersJobTest.type(add, R.id.edt_userMobileNumber, "12345");
    // A five-digit mobile number is refused with the username message, the last check reached
    // here.
    save(add, R.string.please_enter_a_valid_username);
    // No activity starts within the 300 wait, so none of the refused saves left the form.
    assertEquals(null, Jobs.nextStartedActivity(300));
  }

  private static void save(AddUserActivity add, int toast) {
    Jobs.click(add.findViewById(R.id.text_saveUserInfo));
    // The click alone must raise the toast, since the latest toast is read straight after it.
    assertEquals(add.getString(toast), ShadowToast.getTextOfLatestToast());
  }
}
