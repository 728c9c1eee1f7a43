/*
 * Logs in the seed's "lapsed" user and waits for the reminder dialog, found by its R.id.but
 * button. From there the list dialog is opened and Renew is tried twice: first with nothing
 * chosen, which only toasts, then after button3, when it starts HelpActivity.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.HelpActivity;
import app.vnp.activity.MainActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reminder: the seed's "lapsed" has three expired vehicles; the main screen lists them and Renew leads to Help. */
@RunWith(AppTestRunner.class)
public class ExpiryReminderJobTest {

  @Test
  public void reminderListsExpiredVehiclesAndRenewOpensHelp() {
    Robolectric.buildActivity(MainActivity.class, Jobs.logIn("lapsed", "lapsed123")).setup();
    // Both conditions are needed: until the reminder shows, the latest dialog may be none or one
    // without R.id.but.
    Jobs.idleUntil("the expiry reminder", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.but) != null, 30_000);
    Button viewList = ShadowDialog.getLatestDialog().findViewById(R.id.but);
    assertEquals(viewList.getContext().getString(R.string.view_list), viewList.getText().toString());
    viewList.performClick();
    // The list is a second dialog, now the latest.
    Dialog list = ShadowDialog.getLatestDialog();
    assertEquals(3, ((RecyclerView) list.findViewById(R.id.vehicle_list)).getAdapter().getItemCount());
    Button renew = list.findViewById(R.id.button4);
    renew.performClick();
    assertEquals(renew.getContext().getString(R.string.please_select_device), ShadowToast.getTextOfLatestToast());
    // No screen starts within the 500 wait after the refused Renew.
    assertNull(Jobs.nextStartedActivity(500));
    list.findViewById(R.id.button3).performClick();
    // The same Renew button, tapped again after button3, now opens Help.
    renew.performClick();
    assertEquals(HelpActivity.class.getName(), Jobs.nextStartedActivity(5_000).getComponent().getClassName());
  }
}
