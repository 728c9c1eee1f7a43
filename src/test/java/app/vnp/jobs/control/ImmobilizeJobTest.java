package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import app.vnp.R;
import app.vnp.activity.ImmobilizeActivity;
import app.vnp.activity.MainActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tools > Immobilize. Ravi's truck (DL02 Truck) is immobilized through set_owl_mode and its task, then
 * mobilized again through "mobilize all" (OwlModeOff). The server's state is read first (the refresh button), so the
 * test runs the same whatever state an earlier run left.
 */
@RunWith(AppTestRunner.class)
public class ImmobilizeJobTest {
    static final String TRUCK = "DL02 Truck";

    /** Logs in as ravi and taps Tools > Immobilize, the tile that ravi's immobilize flag shows. */
    static ImmobilizeActivity openImmobilize() {
        MainActivity main = ControlJobs.toolsTab("ravi", "ravi123");
        View tile = main.findViewById(R.id.layout_immobilize);
        assertEquals("the Immobilize tile is hidden for ravi", View.VISIBLE, tile.getVisibility());
        Jobs.click(tile);
        ImmobilizeActivity activity = ControlJobs.started(ImmobilizeActivity.class);
        refresh(activity);
        return activity;
    }

    /** Opens the screen; when an earlier run left the truck immobilized, mobilizes it first. */
    static ImmobilizeActivity openWithTruckMobilized() {
        ImmobilizeActivity activity = openImmobilize();
        if (!immobilized(activity)) return activity;
        mobilizeAll(activity);
        return openImmobilizeAgain();
    }

    /** The refresh button: reads which vehicles the server holds immobilized. */
    static void refresh(ImmobilizeActivity activity) {
        Jobs.click(activity.findViewById(R.id.img_refreshImmobilizeMode));
        Dialog progress = ShadowDialog.getLatestDialog();
        Jobs.idleUntil("vehicleModes", () -> !progress.isShowing(), 15_000);
    }

    static View row(ImmobilizeActivity activity, int listId, String name) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ControlJobs.row(activity.findViewById(listId), R.id.text_vehicleNameImmobilized, name);
    }

    static boolean immobilized(ImmobilizeActivity activity) {
        return row(activity, R.id.list_immobilizeVehicleList, TRUCK) != null;
    }

    static void mobilizeAll(ImmobilizeActivity activity) {
        Jobs.click(activity.findViewById(R.id.img_mobilizeAllVehicles));
        ControlJobs.tapYes();
        Jobs.idleUntil("every vehicle mobilized", () -> !SessionManager.getInstance(activity).getSpyModeState(), 30_000);
    }

    @Test
    public void immobilizeThenMobilizeOverTheNetwork() {
        ImmobilizeActivity activity = openWithTruckMobilized();
        immobilizeTruck(activity);
        // the truck's own switch in the immobilized tab mobilizes it again (engineResume through OwlModeOff)
        Jobs.click(row(activity, R.id.list_immobilizeVehicleList, TRUCK).findViewById(R.id.toggle_immobilizeVehicleSwitch));
        ControlJobs.tapYes();
        Jobs.idleUntil("the truck mobilized", () -> row(activity, R.id.list_mobilizeVehicleList, TRUCK) != null, 30_000);
        assertFalse(immobilized(activity));

        immobilizeTruck(activity);
        mobilizeAll(activity);
        assertTrue("Mobilize all did not return to the main screen", activity.isFinishing());
        ImmobilizeActivity again = openImmobilizeAgain();
        assertFalse("the server still holds the truck immobilized", immobilized(again));
        assertNotNull(row(again, R.id.list_mobilizeVehicleList, TRUCK));
    }

    /** The truck's switch in the mobilized tab: immobilized after the confirmation, it moves to the other tab. */
    static void immobilizeTruck(ImmobilizeActivity activity) {
        View truck = row(activity, R.id.list_mobilizeVehicleList, TRUCK);
        assertNotNull("the truck is not listed as mobilized", truck);
        Jobs.click(truck.findViewById(R.id.toggle_immobilizeVehicleSwitch));
        ControlJobs.tapYes();
        Jobs.idleUntil("the truck immobilized", () -> immobilized(activity), 30_000);
        assertEquals(TRUCK + " " + activity.getString(R.string.toast_is_immobilized), ShadowToast.getTextOfLatestToast());
        assertNull(row(activity, R.id.list_mobilizeVehicleList, TRUCK));
    }

    /** The password that App settings asks for, and the internet state, are checked before anything is sent. */
    @Test
    public void immobilizeIsRefusedOnWrongPasswordAndOffline() {
        ImmobilizeActivity activity = openWithTruckMobilized();
        SessionManager session = SessionManager.getInstance(activity);
        session.setImmobilisePasswordEnabled(true); // App settings' switch
        try {
            ToggleButton toggle = row(activity, R.id.list_mobilizeVehicleList, TRUCK).findViewById(R.id.toggle_immobilizeVehicleSwitch);
            Jobs.click(toggle);
            Dialog prompt = ShadowDialog.getLatestDialog();
            ((EditText) prompt.findViewById(R.id.edt_passwordPrompt)).setText("wrong");
            Jobs.click(prompt.findViewById(R.id.text_okPasswordPrompt));
            assertEquals(activity.getString(R.string.enter_valid_password), ShadowToast.getTextOfLatestToast());
            assertTrue("a wrong password closed the prompt", prompt.isShowing());
            Jobs.click(prompt.findViewById(R.id.text_cancelPasswordPrompt));
            assertFalse(toggle.isChecked());

            session.setImmobilisePasswordEnabled(false);
            session.setInternetAvailable(false);
            Jobs.click(toggle);
            ControlJobs.tapYes();
            assertEquals(activity.getString(R.string.toast_no_internet_connection), ShadowToast.getTextOfLatestToast());
            assertEquals("Immobilize failed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            session.setImmobilisePasswordEnabled(false);
            session.setInternetAvailable(true);
        }
        refresh(activity);
        assertFalse("the truck was immobilized", immobilized(activity));
    }

    /** A fresh Immobilize screen on the same login, refreshed from the server. */
    static ImmobilizeActivity openImmobilizeAgain() {
        ImmobilizeActivity activity = Robolectric.buildActivity(ImmobilizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImmobilizeActivity.class)).setup().get();
        refresh(activity);
        return activity;
    }
}
