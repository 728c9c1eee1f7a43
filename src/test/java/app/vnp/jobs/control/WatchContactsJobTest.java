/*
 * Logs in, starts the watch contacts screen directly with a deviceId extra of 2, and fills in the
 * centre number and the first contact row with values unique to this run. It then saves, confirms,
 * and waits for the all-saved toast. Finally it reads the watch data stored in SessionManager for
 * device 2 and checks the three values against what was typed.
 */
package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.AddWatchContactActivity;
import app.vnp.managers.SessionManager;
import app.vnp.models2.WatchDataPojo;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch's contacts: the watch sheet's contacts button opens AddWatchContactActivity with the device id
 * (started here as the sheet starts it, for ravi's device 2); saving sends CENTER and PHB through commands/send and
 * keeps what the server accepted.
 */
@RunWith(AppTestRunner.class)
public class WatchContactsJobTest {

    @Test
    public void contactsAreSavedThroughCommandsSend() {
        Jobs.logIn("ravi", "ravi123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWatchContactActivity.class).putExtra("deviceId", 2);
        AddWatchContactActivity activity = Robolectric.buildActivity(AddWatchContactActivity.class, intent).setup().get();
        // For a non-negative nanoTime, the remainder is 0 to 99999 and adding 100000 makes it six
        // digits, e.g. a remainder of 42 gives "100042", so the centre number becomes
        // "90000100042".
        String suffix = String.valueOf(System.nanoTime() % 100_000 + 100_000);
        String centre = "90000" + suffix, name = "K" + suffix, number = "91000" + suffix;

        ((EditText) activity.findViewById(R.id.edt_watchAdminOne)).setText(centre);
        RecyclerView contacts = activity.findViewById(R.id.list_watchContacts);
        // The list has no row views until it is measured and laid out, so firstRow lays it out
        // before the first row's EditTexts can be found.
        View first = ControlJobs.firstRow(contacts);
        ((EditText) first.findViewById(R.id.edt_watchContactName)).setText(name);
        ((EditText) first.findViewById(R.id.edt_watchContactPhoneNumber)).setText(number);
        Jobs.click(activity.findViewById(R.id.btn_saveAllWatchContactsDetails));
        ControlJobs.tapYes();
        // Saving goes over the network, so the test waits for the toast text instead of asserting
        // straight after the tap.
        Jobs.idleUntil("the contacts saved", () -> activity.getString(R.string.all_changes_saved).equals(ShadowToast.getTextOfLatestToast()), 15_000);

        // Uses the same device id as the intent extra, so it reads back the record that the save
        // just updated.
        WatchDataPojo saved = SessionManager.getInstance(activity).getParticularWatchData(2);
        assertEquals(centre, saved.getCenterNumber());
        assertEquals(name, saved.getContactsList().get(0).getName());
        assertEquals(number, saved.getContactsList().get(0).getMobileNumber());
    }
}
