/*
 * Robolectric tests of Tools > Reports for the regular seeded user. openReports and run are shared
 * with ReachabilityJobTest: openReports logs in and opens the Reports tile, and run picks the last
 * three days and then a report type, which starts the report. Tests wait for rows in the report
 * lists and run the queued AddressIntentService work by hand, because nothing runs it on its own
 * here. They then open ReportMapActivity and inspect its map's markers and polylines through
 * reflection in objects. Other tests cover refusals for missing input, a stop marker whose address
 * lookup must not hold the map, and the address of the web reports.
 */
package app.vnp.jobs.reports;

import static app.vnp.jobs.reports.ReportScreens.pick;
import static app.vnp.jobs.reports.ReportScreens.pickDays;
import static app.vnp.jobs.reports.ReportScreens.row;
import static app.vnp.jobs.reports.ReportScreens.rows;
import static app.vnp.jobs.reports.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.ReportMapActivity;
import app.vnp.activity.ReportsActivity;
import app.vnp.helper.MarkerCluster;
import app.vnp.jobs.manage.PoiJobTest;
import app.vnp.jobs.tracking.TrackingDriver;
import app.vnp.managers.RealmManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tools > Reports. Ravi (report flag on in the seed) picks the last three days and a report type for his
 * truck; the stand-in computes the rows from the seed positions (the truck drives Karol Bagh > Saket).
 */
@RunWith(AppTestRunner.class)
public class ReportsJobTest {

    /**
     * The tile's visibility is asserted before the tap, so a hidden tile fails with a clear
     * message instead of a tap that does nothing.
     */
    public static ReportsActivity openReports() {
        MainActivity main = ReportScreens.tools("ravi", "ravi123");
        View tile = main.findViewById(R.id.layout_reports);
        assertEquals("the Reports tile follows the user's flag", View.VISIBLE, tile.getVisibility());
        Jobs.click(tile);
        return ReportScreens.opened(ReportsActivity.class);
    }

    /** Picks the last three days, then the type, which runs the report. */
    public static void run(ReportsActivity reports, String type) throws Exception {
        // The date comes first because picking the type is what runs the report; pickDays(2) taps
        // the day two days back and today, which gives three days including today.
        Jobs.click(reports.findViewById(R.id.text_pickDate));
        pickDays(2);
        Jobs.click(reports.findViewById(R.id.textReportType));
        pick(type);
    }

    @Test
    public void tripReportListsTripsWithAddressesAndOpensThePathOnTheMap() throws Exception {
        ReportsActivity reports = openReports();
        run(reports, "TRIPS");
        RecyclerView list = reports.findViewById(R.id.list_tripReportList);
        // Rows appear before their addresses, because the addresses come from
        // AddressIntentService, which has to be run by hand.
        Jobs.idleUntil("trip rows", () -> !rows(list).isEmpty(), 20_000);
        ReportScreens.runAddressService();
        Jobs.idleUntil("addresses", () -> row(list, R.id.text_startAddressReport, "Karol Bagh") != null, 10_000);
        View trip = row(list, R.id.text_startAddressReport, "Karol Bagh");
        assertEquals("DL02 Truck", text(trip, R.id.text_titleReport));
        assertTrue(text(trip, R.id.text_reportDistance).endsWith(" Km"));

        Jobs.click(trip.findViewById(R.id.layout_reportRow));
        ReportMapActivity map = ReportScreens.opened(ReportMapActivity.class);
        // objects returns an empty list while mMap is null, so this wait can start before the map
        // is ready.
        Jobs.idleUntil("the trip's path", () -> !objects(map, "polylines").isEmpty(), 20_000);
        List<Marker> markers = objects(map, "markers");
        assertFalse(markers.isEmpty());
        // Among the markers, one must carry the start-location title.
        assertTrue(markers.stream().anyMatch(m -> map.getString(R.string.marker_start_location).equals(m.getTitle())));

        // a seek before the first play: play then runs on from that point, and the next tap pauses
        SeekBar seek = map.findViewById(R.id.seekbar_report);
        // onStopTrackingTouch is called by hand because setProgress alone does not call it, and
        // the replay starts from the point it records.
        seek.setProgress(2);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        map.findViewById(R.id.img_reportPauseReplay).performClick();
        // the main looper runs one task at a time (each animation frame), as the screen draws them
        for (int i = 0; i < 10_000 && seek.getProgress() != 4; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("the replay's point", 4, seek.getProgress());
        Jobs.click(map.findViewById(R.id.img_reportPauseReplay));
        // Thirty seconds of clock time pass with nothing moving, which shows that the second tap
        // paused the replay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(4, seek.getProgress());
    }

    @Test
    public void stopsDailyAndDailyKmReportsListTheirOwnRows() throws Exception {
        ReportsActivity reports = openReports();
        run(reports, "STOPS");
        RecyclerView stops = reports.findViewById(R.id.list_stopReportList);
        Jobs.idleUntil("stop rows", () -> row(stops, R.id.text_stopReportAddress, "Karol Bagh") != null, 20_000);
        View stop = row(stops, R.id.text_stopReportAddress, "Karol Bagh");
        assertEquals("DL02 Truck", text(stop, R.id.text_titleStopReport));
        Jobs.click(stop.findViewById(R.id.layout_stopReportRow));
        ReportMapActivity map = ReportScreens.opened(ReportMapActivity.class);
        Jobs.idleUntil("the stop's marker", () -> !objects(map, "markers").isEmpty(), 10_000);
        // The first marker is the stop itself, checked against the latitude of the seed's stop to
        // within 1e-4.
        Marker at = (Marker) objects(map, "markers").get(0);
        assertEquals(28.6519, at.getPosition().latitude, 1e-4);

        // Changing the type reruns the report for the dates already picked, without picking them
        // again.
        Jobs.click(reports.findViewById(R.id.textReportType));
        pick("DAILY");
        RecyclerView summary = reports.findViewById(R.id.list_summaryReportList);
        Jobs.idleUntil("the daily row", () -> row(summary, R.id.text_titleReport, "DL02 Truck") != null, 20_000);
        // Address lookups for the daily rows are queued again, so the service is run again.
        ReportScreens.runAddressService();
        Jobs.idleUntil("its addresses", () -> row(summary, R.id.text_endAddressReport, "Saket") != null, 10_000);

        Jobs.click(reports.findViewById(R.id.textReportType));
        pick("DAILY KM");
        Jobs.idleUntil("the km per day", () -> row(summary, R.id.text_distanceReportName, "DL02 Truck") != null, 20_000);
        View km = row(summary, R.id.text_distanceReportName, "DL02 Truck");
        // The three picked days give three lines, one per day.
        assertEquals("one line a day", 3, ((android.view.ViewGroup) km.findViewById(R.id.table_distance)).getChildCount());
    }

    /** A tap on a stop of the trip map leaves the map free while the stop's address is looked up, which then shows. */
    @Test
    @Config(shadows = PoiJobTest.DeviceGeocoder.class)
    @SuppressWarnings("unchecked")
    public void stopMarkerGetsItsAddressWithoutHoldingTheMap() throws Exception {
        ReportsActivity reports = openReports();
        // the last three days of the truck, as the trip report opens them
        SimpleDateFormat ist = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The extras carry India times in the format the trip report itself uses, covering the
        // last three days.
        ist.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        long now = System.currentTimeMillis();
        ReportMapActivity map = Robolectric.buildActivity(ReportMapActivity.class, new Intent(reports, ReportMapActivity.class)
                .putExtra("reportType", 1).putExtra("deviceId", 2).putExtra("startTime", ist.format(new Date(now - 3 * 86_400_000L)))
                .putExtra("endTime", ist.format(new Date(now)))).setup().get();
        // clusterManager and its items list are private, so both are reached by reflection and
        // read while polling.
        Field manager = ReportMapActivity.class.getDeclaredField("clusterManager");
        manager.setAccessible(true);
        Field items = ClusterManager.class.getDeclaredField("items");
        items.setAccessible(true);
        Jobs.idleUntil("the stops", () -> {
            try {
                return manager.get(map) != null && !((List<?>) items.get(manager.get(map))).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20_000);
        ClusterManager<MarkerCluster> stops = (ClusterManager<MarkerCluster>) manager.get(map);
        MarkerCluster stop = ((List<MarkerCluster>) items.get(stops)).get(0);
        // The geocoder shadow gets a latch that is still closed, and it is released only after the
        // tap's timing has been checked.
        PoiJobTest.DeviceGeocoder.held = new CountDownLatch(1);
        long tapped = System.nanoTime();
        TrackingDriver.tapMarker((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_reportMap),
                ((DefaultClusterRenderer<MarkerCluster>) stops.getRenderer()).getMarker(stop));
        // A tap that took four seconds or more would mean the map thread waited for the address.
        assertTrue("the map waited for the geocoder", System.nanoTime() - tapped < TimeUnit.SECONDS.toNanos(4));
        PoiJobTest.DeviceGeocoder.held.countDown();
        // After the release the snippet is filled in, starting with "near".
        Jobs.idleUntil("the stop's address", () -> stop.getSnippet() != null && stop.getSnippet().startsWith("near"), 5_000);
    }

    @Test
    public void aMissingVehicleTypeOrDateIsRefused() throws Exception {
        // no vehicle: a user whose fleet is empty
        RealmManager.getInstance().deleteAllRealm();
        // With Realm emptied, this screen has no vehicle to preselect, so choosing a type is
        // refused.
        ReportsActivity empty = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        Jobs.click(empty.findViewById(R.id.textReportType));
        pick("STOPS");
        assertEquals(empty.getString(R.string.toast_please_select_vehicle), ShadowToast.getTextOfLatestToast());

        // openReports logs in again, which reloads the fleet deleted above.
        ReportsActivity reports = openReports();
        Jobs.click(reports.findViewById(R.id.textReportType));
        pick("TRIPS");
        assertEquals(reports.getString(R.string.toast_please_select_date), ShadowToast.getTextOfLatestToast());

        ReportsActivity noType = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        Jobs.click(noType.findViewById(R.id.text_pickDate));
        // pickDays(0) taps only today, so the chosen range is live.
        pickDays(0);
        Jobs.click(noType.findViewById(R.id.text_searchedItemReports));
        pick("DL02 Truck");
        assertEquals("Please select a report type", ShadowToast.getTextOfLatestToast());

        // "all vehicles" is only for the daily report of past days
        Jobs.click(noType.findViewById(R.id.textReportType));
        pick("DAILY");
        Jobs.click(noType.findViewById(R.id.text_searchedItemReports));
        Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_selectAllVehicles));
        // Because today is in the range, choosing all vehicles for DAILY is refused, and the
        // refusal appears as a dialog message.
        assertEquals(noType.getString(R.string.reports_for_all_devices_not_available_for_live_reports),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // a trip window in which the truck sent no positions: the map says so, and its wait dialog goes
        Intent quiet = new Intent(reports, ReportMapActivity.class).putExtra("reportType", 1).putExtra("deviceId", 2)
                .putExtra("startTime", "2001-01-01 00:00:00").putExtra("endTime", "2001-01-01 23:59:00");
        // The window is a day for which the seed has no positions, so the path request answers
        // with nothing.
        ReportMapActivity map = Robolectric.buildActivity(ReportMapActivity.class, quiet).setup().get();
        String none = map.getString(R.string.toast_path_not_available);
        Jobs.idleUntil("the empty answer", () -> none.equals(ShadowToast.getTextOfLatestToast()), 20_000);
        // The latest dialog is the map's wait dialog, which must be dismissed once the empty
        // answer arrives.
        assertFalse("the wait dialog is still up", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherReportsOpensTheWebReportsSignedInAsTheUser() {
        ReportsActivity reports = openReports();
        Jobs.click(reports.findViewById(R.id.layout_otherReports));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The reports address is built like the admin one, but with the report path and this
        // user's Base64 credentials.
        assertEquals(reports.getString(R.string.whitelabel_url) + "v1/auth/login?url=/app/report&basic="
                + Base64.encodeToString("ravi:ravi123".getBytes(), Base64.NO_WRAP), browser.getDataString());
    }

    /** The stand-in map's markers or polylines. */
    @SuppressWarnings("unchecked")
    static <T> List<T> objects(Object screen, String kind) {
        // objects reads the map through the screen's private mMap field and returns an empty list
        // while it is null, so pollers can call it early.
        try {
            Field mapField = screen.getClass().getDeclaredField("mMap");
            mapField.setAccessible(true);
            GoogleMap map = (GoogleMap) mapField.get(screen);
            if (map == null) return List.of();
            // The field named by kind is read straight from the map object, so the list reflects
            // what the screen added.
            Field f = GoogleMap.class.getDeclaredField(kind);
            f.setAccessible(true);
            return (List<T>) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
