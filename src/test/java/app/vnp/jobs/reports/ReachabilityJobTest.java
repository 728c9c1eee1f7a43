/*
 * Robolectric tests of reachability alerts. openReachability grants location, logs in as the
 * regular seeded user, opens tracking, expands the floating action menu and taps the Reachability
 * button. It then waits until the activity's private map field is set. The first two tests fill in
 * the radius, map position and date and time, post the alert, and read it back with alert, which
 * queries the server through ReportScreens.call for device 2. The report test creates alerts
 * directly on the server, runs the REACHABILITY report from ReportsJobTest, and looks for rows by
 * radius and address. Random radii mark each run's own alert among those stored earlier.
 */
package app.vnp.jobs.reports;

import static app.vnp.jobs.reports.ReportScreens.pick;
import static app.vnp.jobs.reports.ReportScreens.row;
import static app.vnp.jobs.reports.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ReachabilityActivity;
import app.vnp.activity.ReportsActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A reachability alert, set from the map's Reachability button for Ravi's truck, stored by
 * create_reachability_alert; the Reachability report lists the alerts that the stand-in finds reached.
 */
@RunWith(AppTestRunner.class)
public class ReachabilityJobTest {
    /**
     * The same point is used both to move the map and to check the stored latitude.
     */
    static final LatLng SAKET = new LatLng(28.5245, 77.2066);

    /** Ravi, with location allowed as Android would, opens Reachability from the map's action menu. */
    static ReachabilityActivity openReachability() {
        // The permission is granted before the screens start, so location code sees it already
        // allowed and does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = ReportScreens.tools("ravi", "ravi123");
        Jobs.click(main.findViewById(R.id.layout_tracking));
        // The action buttons belong to the collapsed menu, so the menu is expanded first; it is
        // found by type alone, which is why the title is null here.
        find(main.getWindow().getDecorView(), FloatingActionsMenu.class, null).expand();
        Jobs.click(find(main.getWindow().getDecorView(), FloatingActionButton.class, main.getString(R.string.reachability)));
        ReachabilityActivity activity = ReportScreens.opened(ReachabilityActivity.class);
        // mMap is filled only once the map is ready, so later steps that use map() wait for it.
        Jobs.idleUntil("the map", () -> map(activity) != null, 5_000);
        return activity;
    }

    /** The user drags the map until the place lies under the pin. */
    static void dragMapTo(ReachabilityActivity activity, LatLng place) {
        // Moving the camera stands in for a drag: the place under the pin is the camera target.
        map(activity).moveCamera(CameraUpdateFactory.newLatLng(place));
        Jobs.idleUntil("the camera to settle", () -> true, 1_000);
    }

    @Test
    public void alertForANewPlaceIsStored() throws Exception {
        ReachabilityActivity activity = openReachability();
        // Locale.ROOT keeps the decimal point a dot, and %03d pads the random part, so 7 becomes
        // "1.007"; alert() later matches this exact string.
        String radius = String.format(Locale.ROOT, "1.%03d", new Random().nextInt(1000));
        ((EditText) activity.findViewById(R.id.edtReachabilityRadius)).setText(radius);
        dragMapTo(activity, SAKET);
        // today, and then the time: the alert starts at 23:00 in India
        Jobs.click(activity.findViewById(R.id.txtSelectDateAndTime));
        Dialog dates = ShadowDialog.getLatestDialog();
        // onDateClicked is private in MaterialCalendarView, so it is called by reflection with
        // selected true, as a tap on today would.
        Method tap = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        tap.setAccessible(true);
        tap.invoke(dates.findViewById(R.id.calendarView), CalendarDay.today(), true);
        ((TimePicker) dates.findViewById(R.id.timePicker_playbackStart)).setHour(23);
        Jobs.click(dates.findViewById(R.id.text_confirmDate));
        Jobs.click(activity.findViewById(R.id.imgPostReachability));
        // The activity finishes itself once the server accepts the alert, so isFinishing marks
        // success.
        Jobs.idleUntil("the alert stored", activity::isFinishing, 15_000);
        assertEquals(activity.getString(R.string.alert_added_successfully), ShadowToast.getTextOfLatestToast());

        JSONObject stored = alert("radius", radius);
        assertNotNull("the stand-in holds no alert with radius " + radius, stored);
        // India is UTC+5:30, so a start at 23:00 there is stored as 17:30 UTC on the same day.
        assertTrue(stored.getString("start_datetime_utc"), stored.getString("start_datetime_utc").contains("T17:30:00"));
        assertEquals(SAKET.latitude, stored.getDouble("lat"), 1e-6);
        // The alert is tied to device 2, the same device that alert() queries.
        assertEquals(2, stored.getInt("device_id"));
    }

    @Test
    public void radiusPlaceAndDateAreRequiredAndAGeofenceCanStandForThePlace() throws Exception {
        ReachabilityActivity activity = openReachability();
        View ok = activity.findViewById(R.id.imgPostReachability);
        EditText radius = activity.findViewById(R.id.edtReachabilityRadius);
        Jobs.click(ok);
        assertEquals("Please enter radius", ShadowToast.getTextOfLatestToast());
        radius.setText("."); // the start of ".5": not a number yet, so nothing is drawn
        // "0" is a number, so the check moves on from "missing" to "not valid".
        radius.setText("0");
        Jobs.click(ok);
        assertEquals("Please enter valid radius", ShadowToast.getTextOfLatestToast());
        // The checks run in a fixed order (radius, place, date), and each tap reports only the
        // first field still missing.
        radius.setText("2");
        Jobs.click(ok);
        assertEquals("Please select a location for alerts", ShadowToast.getTextOfLatestToast());
        dragMapTo(activity, SAKET);
        Jobs.click(ok);
        assertEquals("Please select date & time", ShadowToast.getTextOfLatestToast());

        // an existing geofence instead of a new place: Ravi's circle "Saket Yard"
        Jobs.click(activity.findViewById(R.id.toggleExistingGeofence));
        Jobs.click(activity.findViewById(R.id.txtSelectGeofence));
        pick("Saket Yard");
        // the date dialog confirmed without a tap on a day: today, from the chosen 23:00 in India
        Jobs.click(activity.findViewById(R.id.txtSelectDateAndTime));
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker_playbackStart)).setHour(23);
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirmDate));
        Jobs.click(ok);
        Jobs.idleUntil("the alert stored", activity::isFinishing, 15_000);
        JSONObject stored = alert("geofence_name", "Saket Yard");
        assertNotNull(stored);
        // The stored id and radius come from the chosen geofence: the typed radius of 2 is
        // replaced by the circle's 400.
        assertEquals(3, stored.getInt("geofence_id"));
        assertEquals(400, stored.getDouble("radius"), 1e-6);
        // No day was tapped, yet the start is still today at 23:00 India time, stored as 17:30
        // UTC.
        assertTrue(stored.getString("start_datetime_utc"), stored.getString("start_datetime_utc").contains("T17:30:00"));
    }

    @Test
    public void reachabilityReportListsTheAlertsTheVehicleReached() throws Exception {
        ReportsActivity reports = ReportsJobTest.openReports();
        // an alert around Saket over the last three days (the truck ends its day there); the radius as the row
        // writes the number (2.1 for 2.100)
        String radius = String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "2.%03d", new Random().nextInt(1000))));
        long now = System.currentTimeMillis();
        // The window runs from three days back to now (86400000 ms is one day), which covers the
        // days the report is run for.
        String created = ReportScreens.call("POST", "create_reachability_alert", new JSONObject()
                .put("device_id", 2).put("lat", SAKET.latitude).put("lng", SAKET.longitude).put("radius", radius)
                .put("start_datetime_utc", iso(now - 3 * 86_400_000L)).put("end_datetime_utc", iso(now)).toString());
        // call returns the status code, a space and the body, so a successful call starts with
        // "200".
        assertTrue(created, created.startsWith("200"));
        // an alert for a geofence is judged by the geofence's own area: the 500 m circle "Office CP", which the truck
        // passes 2 km off
        ReportScreens.call("POST", "create_reachability_alert", new JSONObject().put("device_id", 2).put("geofence_id", "1")
                .put("geofence_name", "Office CP").put("lat", 28.6315).put("lng", 77.2167).put("radius", 500)
                .put("start_datetime_utc", iso(now - 3 * 86_400_000L)).put("end_datetime_utc", iso(now)).toString());

        ReportsJobTest.run(reports, "REACHABILITY");
        RecyclerView list = reports.findViewById(R.id.list_reachabilityReportList);
        // The row is found by its radius text, which is unique to this run.
        Jobs.idleUntil("the alert's row", () -> row(list, R.id.txtReachabilityRadius, radius + " km") != null, 20_000);
        View alert = row(list, R.id.txtReachabilityRadius, radius + " km");
        assertEquals("reached", text(alert, R.id.txtReachabilityStatus));
        assertEquals("DL02 Truck", text(alert, R.id.txtReachabilityVehicleName));
        assertTrue(text(alert, R.id.txtReachabilityCreatedOn), text(alert, R.id.txtReachabilityCreatedOn).matches("\\d\\d-\\d\\d-\\d{4} .*"));
        assertTrue(text(alert, R.id.txtReachabilityReachBy), text(alert, R.id.txtReachabilityReachBy).matches("\\d\\d-\\d\\d-\\d{4} .*"));
        // A null row confirms that an alert the truck did not reach is left out of the report.
        assertNull("the truck never reached Office CP", row(list, R.id.txtReachabilityAddress, "Office CP"));
    }

    /** The alert of Ravi's truck stored at the stand-in whose field has this value, or null. */
    static JSONObject alert(String field, String value) throws Exception {
        // The filter on device 2 returns only that vehicle's alerts, and the text after the first
        // space is the JSON body.
        String answer = ReportScreens.call("GET", "reachability_alerts?__device_id__equal=2", null);
        JSONArray rows = new JSONObject(answer.substring(answer.indexOf(' ') + 1)).getJSONArray("data");
        // The search runs from the end of the array, so when earlier runs left alerts with the
        // same value, the last one in the answer is returned; optString yields "" for a missing
        // field instead of throwing.
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (value.equals(rows.getJSONObject(i).optString(field))) return rows.getJSONObject(i);
        }
        return null;
    }

    /**
     * The result is in UTC with milliseconds and a literal Z; for example, 0 gives
     * "1970-01-01T00:00:00.000Z".
     */
    static String iso(long ms) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(ms));
    }

    static GoogleMap map(ReachabilityActivity activity) {
        try {
            // The map is read from the activity's private mMap field, which is null until the map
            // is ready.
            Field f = ReachabilityActivity.class.getDeclaredField("mMap");
            f.setAccessible(true);
            return (GoogleMap) f.get(activity);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into an AssertionError, so the test fails instead of
            // having to declare the exception.
            throw new AssertionError(e);
        }
    }

    /** The first view of this type in the tree (with this title, for action buttons). */
    static <T extends View> T find(View root, Class<T> type, String title) {
        // The search is depth first with the parent checked before its children; a title is
        // compared only after the cast to FloatingActionButton, so a title is only meaningful for
        // that type.
        if (type.isInstance(root) && (title == null || title.equals(((FloatingActionButton) root).getTitle()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
