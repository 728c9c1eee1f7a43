package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.WatchImagesListActivity;
import app.vnp.adapters.MarkerImagesAdapter;
import app.vnp.fragments.SingleVehicleMapFragment;
import app.vnp.jobs.tracking.TrackingDriver;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch sheet: watchuser's watch WT01 (id 1301, SIM 5550001301), reached from the Vehicles list; tapping its
 * marker opens the watch sheet, whose commands go through commands/send.
 */
@RunWith(AppTestRunner.class)
public class WatchSheetJobTest {

    /** Care mode (UPLOAD,60) is sent and accepted. */
    @Test
    public void careModeGoesThroughCommandsSend() {
        SingleVehicleMapFragment single = watchSheet();
        View sheet = single.requireView();
        Jobs.click(sheet.findViewById(R.id.toggle_realTimeStatusBottomSheet));
        Jobs.idleUntil("care mode on", () -> single.getString(R.string.real_time_care_mode_enabled).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(single.getString(R.string.text_enabled), ((TextView) sheet.findViewById(R.id.text_realTimeStatusBottomSheet)).getText().toString());
        assertTrue(SessionManager.getInstance(single.requireContext()).getParticularWatchData(1301).isRealTimeUpdate());
    }

    /**
     * A photo (rcapture) is sent and accepted; the watch (its host is its IMEI, played by the stand-in) stores it, and the
     * gallery that the sheet opens lists its link.
     */
    @Test
    public void capturedPhotoShowsInTheGallery() throws Exception {
        SingleVehicleMapFragment single = watchSheet();
        View sheet = single.requireView();
        long since = System.currentTimeMillis();
        Jobs.click(sheet.findViewById(R.id.layout_clickImageBottomSheet));
        ControlJobs.tapYes();
        Jobs.idleUntil("the photo taken", () -> single.getString(R.string.image_capture_success).equals(ShadowToast.getTextOfLatestToast()), 15_000);

        Jobs.click(sheet.findViewById(R.id.layout_viewGalleryBottomSheet));
        RecyclerView grid = ControlJobs.started(WatchImagesListActivity.class).findViewById(R.id.list_watchImages);
        Jobs.idleUntil("the watch's pictures", () -> grid.getAdapter() != null, 15_000);
        Field paths = MarkerImagesAdapter.class.getDeclaredField("mImagePathList");
        paths.setAccessible(true);
        List<?> links = (List<?>) paths.get(grid.getAdapter());
        Pattern taken = Pattern.compile("https://864000000001301/IMG_(\\d+)\\.jpg");
        assertTrue(links + " holds no photo taken since " + since,
                links.stream().map(l -> taken.matcher(l.toString())).anyMatch(m -> m.matches() && Long.parseLong(m.group(1)) >= since));
    }

    /**
     * The sheet's checks: a call without CALL_PHONE asks for it instead (then dials the watch's SIM); a command that the
     * stand-in refuses (401: the stored password no longer matches) asks the user to log in again, care mode stays off.
     */
    @Test
    public void callNeedsPermissionAndRefusedCommandIsUndone() {
        SingleVehicleMapFragment single = watchSheet();
        View sheet = single.requireView();
        Jobs.click(sheet.findViewById(R.id.layout_callUserBottomSheet));
        assertEquals(single.getString(R.string.please_allow_call_permission), ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Jobs.click(sheet.findViewById(R.id.layout_callUserBottomSheet));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550001301", call.getDataString());

        SessionManager.getInstance(single.requireContext()).setPassword("changed-elsewhere");
        ToggleButton care = sheet.findViewById(R.id.toggle_realTimeStatusBottomSheet);
        Jobs.click(care);
        Jobs.idleUntil("the refusal", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView title = shown == null ? null : shown.findViewById(androidx.appcompat.R.id.alertTitle);
            return title != null && single.getString(R.string.alert_title_password_changed).contentEquals(title.getText());
        }, 15_000);
        assertFalse(care.isChecked());
        assertEquals(single.getString(R.string.text_disabled), ((TextView) sheet.findViewById(R.id.text_realTimeStatusBottomSheet)).getText().toString());
    }

    /** The single-vehicle screen of WT01 with its watch sheet open. */
    private static SingleVehicleMapFragment watchSheet() {
        SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("watchuser", "watch123"), "WT01 Watch", 1301);
        TrackingDriver.tapMarker(single, TrackingDriver.markers(TrackingDriver.map(single, 0)).get(0));
        assertTrue(single.isWatchBottomSheetExpanded());
        return single;
    }
}
