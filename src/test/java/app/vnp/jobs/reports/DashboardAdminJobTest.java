/*
 * Robolectric tests cover the Tools menu entries that depend on user flags, plus the older
 * dashboard and the web screens. ReportScreens.tools logs a user in, waits until the fleet is in
 * Realm and opens the Tools tab, and menuEntry then finds an entry by its label. The dashboard
 * counts are compared with the counts Realm holds, not with fixed numbers. The admin and web tests
 * check the exact address handed to a browser intent or loaded into a WebView.
 */
package app.vnp.jobs.reports;

import static app.vnp.jobs.reports.ReportScreens.row;
import static app.vnp.jobs.reports.ReportScreens.rows;
import static app.vnp.jobs.reports.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.AdminPanelActivity;
import app.vnp.activity.DashboardActivity;
import app.vnp.activity.MainActivity;
import app.vnp.activity.NewDashboardActivity;
import app.vnp.activity.OtherReportActivity;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dashboard and the admin web panel, both behind flags of the user's configuration (on for
 * fleetadmin in the seed, off for ravi), and the old WebView and dashboard screens, started as the host would.
 */
@RunWith(AppTestRunner.class)
public class DashboardAdminJobTest {

    /** The entry of the Tools menu with this text, or null. */
    static View menuEntry(MainActivity main, int textRes) {
        // row matches by contains on the label text and returns null when no row matches, which is
        // what the flag test asserts on.
        return row(main.findViewById(R.id.recycler_toolsMenu), R.id.text_toolsMenu, main.getString(textRes));
    }

    @Test
    public void dashboardShowsTheFleetAndItsKmAndItsTileOpensTheVehiclesTab() {
        MainActivity main = ReportScreens.tools("fleetadmin", "admin123");
        Jobs.click(menuEntry(main, R.string.dashboard).findViewById(R.id.layout_mainToolsMenu));
        NewDashboardActivity dashboard = ReportScreens.opened(NewDashboardActivity.class);
        // the counts that the fleet sync stored for the user
        long fleet = RealmManager.getInstance().getStateCount(SessionManager.getInstance(dashboard).getUserId()).get(4);
        assertTrue(fleet > 0);
        assertEquals(String.valueOf(fleet), text(dashboard, R.id.txt_total_vehicles));
        int inside = Integer.parseInt(text(dashboard, R.id.txt_inside_geofence));
        // The outside count must equal the total minus the inside count; for example, a fleet of 5
        // with 3 inside shows "2".
        assertEquals(String.valueOf(fleet - inside), text(dashboard, R.id.txt_outside_geofence));
        Jobs.click(dashboard.findViewById(R.id.layout_outsideGeofence));
        android.app.Dialog outside = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.outside_geofence), text(outside.getWindow().getDecorView(), R.id.text_titleVehicleList));
        // named: all but the expired (DL03), which the count takes in but the list leaves out
        assertEquals(fleet - inside - RealmManager.getInstance().getDeviceArrayListWithExpired().size(),
                rows(outside.findViewById(R.id.list_vehicleList)).size());

        RecyclerView km = dashboard.findViewById(R.id.list_distanceDashboard);
        // The per-vehicle km list fills in after the counts, so it gets its own wait of up to 20
        // s.
        Jobs.idleUntil("the km per vehicle", () -> row(km, R.id.text_distanceVehcileName, "DL01 Swift") != null, 20_000);
        assertTrue(text(row(km, R.id.text_distanceVehcileName, "DL01 Swift"), R.id.txt_distanceMonthly).endsWith(" Km"));

        Jobs.click(dashboard.findViewById(R.id.layout_totalVehicles));
        // nextStartedActivity waits up to 5 s for the intent that the tile tap starts.
        Intent vehicles = Jobs.nextStartedActivity(5_000);
        assertEquals(MainActivity.class.getName(), vehicles.getComponent().getClassName());
        // These two extras tell MainActivity which tab and which vehicle filter to open.
        assertEquals("add_vehicle", vehicles.getStringExtra("fragmentFlag"));
        assertEquals("AllVehicle", vehicles.getStringExtra("vehicleState"));
    }

    @Test
    public void oldDashboardShowsItsOwnCountsOfTheSameFleet() {
        ReportScreens.tools("fleetadmin", "admin123");
        // The old dashboard has no menu entry here, so it is built directly after the same login,
        // and it reads the fleet already loaded into Realm.
        DashboardActivity old = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        int total = Integer.parseInt(text(old, R.id.txt_total_vehicles));
        int inside = Integer.parseInt(text(old, R.id.txt_inside_geofence));
        assertTrue(total > 0);
        assertEquals(String.valueOf(total - inside), text(old, R.id.txt_outside_geofence));
    }

    @Test
    public void adminEntryOpensTheAdminPanelSignedInAsTheAdmin() {
        MainActivity main = ReportScreens.tools("fleetadmin", "admin123");
        Jobs.click(menuEntry(main, R.string.admin).findViewById(R.id.layout_mainToolsMenu));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Credentials travel as Base64 of "user:password"; NO_WRAP keeps a trailing newline out of
        // the query string, so the address compares exactly.
        String url = main.getString(R.string.whitelabel_url) + "v1/auth/login?menu=true&url=/app/admin/manage&basic="
                + Base64.encodeToString("fleetadmin:admin123".getBytes(), Base64.NO_WRAP);
        assertEquals(url, browser.getDataString());

        // the in-app panel, started as the host would, loads the same address
        AdminPanelActivity panel = Robolectric.buildActivity(AdminPanelActivity.class).setup().get();
        // The panel is expected to build the same address from the session, so the same string is
        // compared with the WebView's last loaded address.
        assertEquals(url, shadowOf((WebView) panel.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void withoutTheFlagsANormalUserHasNeitherDashboardNorAdmin() {
        MainActivity main = ReportScreens.tools("ravi", "ravi123");
        // The menu must have rows before the null checks mean anything; otherwise an empty menu
        // would pass them too.
        assertFalse(rows(main.findViewById(R.id.recycler_toolsMenu)).isEmpty());
        assertNull(menuEntry(main, R.string.dashboard));
        assertNull(menuEntry(main, R.string.admin));
    }

    @Test
    public void otherReportsScreenLoadsOnlyAWebAddress() {
        String url = "https://api.vnptracking.xyz/v1/auth/login?url=/app/report";
        OtherReportActivity web = Robolectric.buildActivity(OtherReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherReportActivity.class).putExtra("other_report_url", url)).setup().get();
        assertFalse(web.isFinishing());
        // The address passed in the "other_report_url" extra must reach the WebView unchanged.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview_otherReports)).getLastLoadedUrl());

        OtherReportActivity none = Robolectric.buildActivity(OtherReportActivity.class).setup().get();
        // Without the extra the screen finishes during setup, so isFinishing is already true.
        assertTrue("a screen without an address closes", none.isFinishing());
    }
}
