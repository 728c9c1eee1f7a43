/*
 * Tests the overspeed calibration screen opened from the Tools tab. Each action opens a dialog,
 * found with ShadowDialog.getLatestDialog, starts an SMS intent, or sends a request that shows a
 * progress dialog or a toast. The tests check the toast, the dialog's state, the started intent,
 * the Realm device data or the session flags that result. Several dialogs share the edtRouteName
 * and btnOk ids for their input and confirm button.
 */
package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.ToggleButton;

import app.vnp.R;
import app.vnp.activity.ConfigurationActivity;
import app.vnp.activity.MainActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tools > Overspeed calibration (ConfigurationActivity) for ravi's truck (SIM +915550000002). */
@RunWith(AppTestRunner.class)
public class ConfigurationJobTest {
    private ConfigurationActivity activity;

    @Before
    public void open() {
        // Logs in, opens the Tools tab and taps the menu row whose label is the overspeed
        // calibration string.
        MainActivity main = ControlJobs.toolsTab("ravi", "ravi123");
        Jobs.click(ControlJobs.row(main.findViewById(R.id.recycler_toolsMenu), R.id.text_toolsMenu,
                main.getString(R.string.text_overspeed_calibration)).findViewById(R.id.layout_mainToolsMenu));
        activity = ControlJobs.started(ConfigurationActivity.class);
    }

    @Test
    public void overspeedLimitIsSetThroughUpdateDevice() {
        Dialog speed = overspeedDialogForTheTruck();
        ((Switch) speed.findViewById(R.id.speedSwitch)).setChecked(true);
        // A speed between 40 and 139 km/h, new each run so a limit left by an earlier run cannot
        // pass; with nanoTime 1234567, the remainder is 67 and the text "107".
        String kmph = String.valueOf(40 + System.nanoTime() % 100);
        ((EditText) speed.findViewById(R.id.edtRouteName)).setText(kmph);
        Jobs.click(speed.findViewById(R.id.btnOk));
        // The update ends with a toast, polled for up to 15 s.
        Jobs.idleUntil("the device updated", () -> "device updated".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // The device stores its limit in knots, so the stored value is compared with the typed
        // km/h converted by convertKmphToKnots.
        assertEquals(CommonMethods.convertKmphToKnots(Double.parseDouble(kmph)),
                RealmManager.getInstance().getParticularInfoDevice(2).getSpeedLimit());
    }

    @Test
    public void overspeedOutOfRangeIsRefused() {
        Dialog speed = overspeedDialogForTheTruck();
        ((Switch) speed.findViewById(R.id.speedSwitch)).setChecked(true);
        ((EditText) speed.findViewById(R.id.edtRouteName)).setText("199");
        Jobs.click(speed.findViewById(R.id.btnOk));
        assertEquals(activity.getString(R.string.toast_enter_valid_speed), ShadowToast.getTextOfLatestToast());
        assertEquals(true, speed.isShowing());
    }

    /** Fuel cut-off and location go to the SMS app, addressed to the tracker's SIM, with the command text. */
    @Test
    public void smsCommandsOpenTheSmsApp() {
        // Each command is confirmed with Yes and then must start an SMS intent.
        Jobs.click(activity.findViewById(R.id.layout_fuelCutoff));
        ControlJobs.tapYes();
        assertSms("RELAY,1#");
        Jobs.click(activity.findViewById(R.id.layout_checkLocation));
        ControlJobs.tapYes();
        assertSms("URL#");
    }

    /** The alert number needs 10 or 11 digits; a valid one goes through commands/send, and its progress closes; the center number then equals it. */
    @Test
    public void alertNumberAndRebootGoThroughCommandsSend() {
        Jobs.click(activity.findViewById(R.id.layout_setAlertNumber));
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.edtRouteName)).setText("987654321");
        Jobs.click(number.findViewById(R.id.btnOk));
        assertEquals(activity.getString(R.string.toast_enter_valid_phone_number), ShadowToast.getTextOfLatestToast());
        ((EditText) number.findViewById(R.id.edtRouteName)).setText("9876543210");
        Jobs.click(number.findViewById(R.id.btnOk));
        // The progress dialog is captured right after the tap, before the request ends and closes
        // it.
        Dialog progress = ShadowDialog.getLatestDialog();
        Jobs.idleUntil("the alert number sent", () -> !progress.isShowing(), 15_000);
        // Success is judged by the absence of the failure toast.
        assertNotEquals(activity.getString(R.string.toast_request_failed_try_again), ShadowToast.getTextOfLatestToast());
        // the center number must be the alert number just set
        Jobs.click(activity.findViewById(R.id.layout_setCenterNumber));
        Dialog center = ShadowDialog.getLatestDialog();
        ((EditText) center.findViewById(R.id.edtRouteName)).setText("9876543210");
        Jobs.click(center.findViewById(R.id.btnOk));
        // Because the center number equals the alert number just set, the screen must not ask to
        // set the alert number first.
        assertNotEquals(activity.getString(R.string.toast_please_set_alert_number_first), ShadowToast.getTextOfLatestToast());
        Dialog sending = ShadowDialog.getLatestDialog();
        Jobs.idleUntil("the center number sent", () -> !sending.isShowing(), 15_000);

        Jobs.click(activity.findViewById(R.id.layout_rebootTracker));
        ControlJobs.tapYes();
        // The progress is captured before the reply; a successful reboot starts MainActivity and
        // closes it.
        Dialog rebooting = ShadowDialog.getLatestDialog();
        Intent home = Jobs.nextStartedActivity(15_000);
        assertNotNull("the reboot was not answered", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse("the progress stays after the reboot", rebooting.isShowing());
    }

    /** The siren alarm is switched in user_config and read back into the toggle. */
    @Test
    public void sirenAlarmIsSwitchedInUserConfig() {
        // The state is read before the tap, and both the session and the toggle must end up
        // flipped.
        boolean before = SessionManager.getInstance(activity).isSirenSate();
        Jobs.click(activity.findViewById(R.id.toggle_sirenAlert));
        ControlJobs.tapYes();
        Jobs.idleUntil("the alarm updated", () -> activity.getString(R.string.success_updated).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(!before, SessionManager.getInstance(activity).isSirenSate());
        assertEquals(!before, ((ToggleButton) activity.findViewById(R.id.toggle_sirenAlert)).isChecked());
    }

    /** Overspeed calibration, then the truck in the vehicle picker: the speed dialog. */
    private Dialog overspeedDialogForTheTruck() {
        Jobs.click(activity.findViewById(R.id.layout_overspeedCalibration));
        // The first dialog is the vehicle picker; tapping the truck's name replaces it as the
        // latest dialog with the speed dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        Jobs.click(ControlJobs.row(picker.findViewById(R.id.list_searchDialog), R.id.text_searchItemName, "DL02 Truck")
                .findViewById(R.id.text_searchItemName));
        return ShadowDialog.getLatestDialog();
    }

    private void assertSms(String body) {
        // getNextStartedActivity takes intents off the recorded queue, so two assertSms calls see
        // the two SMS intents in the order they were started.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        // The intent is addressed to the tracker's SIM and carries the command text as sms_body.
        assertEquals("+915550000002", sms.getStringExtra("address"));
        assertEquals(body, sms.getStringExtra("sms_body"));
    }
}
