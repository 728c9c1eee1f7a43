/*
 * Logs in as the seeded payer, waits until the session holds the user hierarchy, and checks that
 * the users screen shows the payer at the top. It then opens the add-user form from the screen's
 * add button and fills it with a fresh mobile number. After the success toast, it checks that the
 * form hands back to the users screen and that the number now appears under the payer.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.AddUserActivity;
import app.vnp.activity.UsersActivity;
import app.vnp.managers.SessionManager;
import app.vnp.models2.SubUserPojo;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The seed's "payer" sees itself at the top of the user tree and adds a sub-user under it. */
@RunWith(AppTestRunner.class)
public class SubUsersJobTest {

  @Test
  public void userTreeAndAddSubUser() {
    ServiceJobs.syncedMain("payer", "payer123");
    SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
    Jobs.idleUntil("the user hierarchy", () -> !session.getSubUserListFromId("0").isEmpty(), 20_000);
    UsersActivity users = Robolectric.buildActivity(UsersActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UsersActivity.class)).setup().get();
    TextView top = users.<LinearLayout>findViewById(R.id.vp_userMain).findViewById(R.id.text_childUserName);
    assertEquals("payer", top.getText().toString());

    Jobs.click(users.findViewById(R.id.img_addUser));
    // The form is built from the intent the add button actually started, not from a hand-made one.
    AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    // Two digits "77" plus the last eight nanoTime digits, zero-padded: 123456789012 % 100000000 =
    // 56789012 gives "7756789012", so repeated runs are unlikely to reuse a number.
    String mobile = String.format("77%08d", System.nanoTime() % 100_000_000L);
    type(add, R.id.edt_userFirstName, "Sub");
    type(add, R.id.edt_userLastName, "Driver");
    type(add, R.id.edt_userEmail, "sub@example.com");
    type(add, R.id.edt_userMobileNumber, mobile);
    type(add, R.id.edt_userPassword, "secret1");
    type(add, R.id.edt_userConfirmPassword, "secret1");
    Jobs.click(add.findViewById(R.id.text_saveUserInfo));
    Jobs.idleUntil("the new user", () -> add.getString(R.string.user_successfully_added).equals(ShadowToast.getTextOfLatestToast()), 20_000);
    Intent back = Jobs.nextStartedActivity(5_000);
    assertEquals(UsersActivity.class.getName(), back.getComponent().getClassName());
    // the form closes, and the list it came from is replaced rather than stacked
    assertTrue(add.isFinishing());
    assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    boolean listed = false;
    // The first entry under "0" is taken as the payer, and its sub-user id keys the list that must
    // contain the new user, matched by user name against the mobile.
    for (SubUserPojo sub : session.getSubUserListFromId(session.getSubUserListFromId("0").get(0).getSubUserId())) {
      listed |= mobile.equals(sub.getUserName());
    }
    assertTrue(mobile + " under payer", listed);
  }

  static void type(android.app.Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }
}
