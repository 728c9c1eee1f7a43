package app.vnp.jobs.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.fragments.SingleVehicleMapFragment;
import app.vnp.fragments.VehicleListFragment;
import app.vnp.screen.vehicle.VehiclesFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;

import app.vnp.activity.NearbyPlacesActivity;
import app.vnp.jobs.reports.ReportScreens;
import app.vnp.map.BottomSheetFragment;
import app.vnp.map.PlaybackActivity2;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import android.os.Looper;
import android.widget.SeekBar;

import app.vnp.activity.PlaybackActivity;

import com.google.android.libraries.maps.model.LatLng;

import java.text.DecimalFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The vehicle list and the single-vehicle screen with what it offers, through the running app. */
@RunWith(AppTestRunner.class)
public class VehicleScreensJobsTest {
  /** The Vehicles tab lists the fleet (not the expired DL03); a row opens the single-vehicle screen. */
  @Test
  public void vehicleListOpensTheSingleVehicleScreen() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("fleetadmin", "admin123"), "DL02 Truck");
    List<Marker> markers = TrackingDriver.markers(TrackingDriver.map(single, 0));
    assertEquals("DL02 Truck", markers.get(0).getTitle());
    assertEquals(28.5245, markers.get(0).getPosition().latitude, 1e-4);
  }

  /** The vehicle list in the old screen: VehicleListFragment, added as a host would, lists the same vehicles. */
  @Test
  public void oldVehicleListListsTheFleet() {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.fleetMap(main);
    VehicleListFragment old = new VehicleListFragment();
    main.getSupportFragmentManager().beginTransaction().add(R.id.layout_mainFrame, old, "old_list").commitNow();
    RecyclerView list = old.requireView().findViewById(R.id.list_vehicles);
    TrackingDriver.idle("the vehicle rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
    List<String> names = rows(list);
    assertTrue(names.toString(), names.containsAll(List.of("DL01 Swift", "DL02 Truck")) && !names.contains("DL03 Bike"));
  }

  /** The vehicle list's rules: the state chips and the search box narrow the list (DL02 is idle, DL01 has its ignition off). */
  @Test
  public void vehicleListChipsAndSearchFilterTheRows() {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.fleetMap(main);
    Jobs.click(main.findViewById(R.id.layout_vehicles));
    View vehicles = main.getSupportFragmentManager().findFragmentByTag("add_vehicle").requireView();
    RecyclerView list = vehicles.findViewById(R.id.list_vehicles);
    TrackingDriver.idle("the vehicle rows", () -> list.getAdapter().getItemCount() >= 2);
    vehicles.findViewById(R.id.layout_deactivatedVehicle).performClick();
    List<String> idle = rows(list);
    assertTrue(idle.toString(), idle.contains("DL02 Truck") && !idle.contains("DL01 Swift"));
    vehicles.findViewById(R.id.layout_inactiveVehicle).performClick();
    List<String> off = rows(list);
    assertTrue(off.toString(), off.contains("DL01 Swift") && !off.contains("DL02 Truck"));
    vehicles.findViewById(R.id.layout_totalVehicles).performClick();
    ((android.widget.EditText) vehicles.findViewById(R.id.edt_searchVehicle)).setText("truck");
    assertEquals(List.of("DL02 Truck"), rows(list));
    ((android.widget.EditText) vehicles.findViewById(R.id.edt_searchVehicle)).setText("bus");
    assertEquals(List.of(), rows(list));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the list's next poll
    long answered = System.currentTimeMillis() + 3_000;
    TrackingDriver.idle("the poll's answer", () -> System.currentTimeMillis() > answered);
    assertEquals(List.of(), rows(list)); // the search still holds
  }

  /** The names in the list's rows, as shown (the rows of the seed's vehicles). */
  private static List<String> rows(RecyclerView list) {
    TrackingDriver.idle("the list", () -> true);
    TrackingDriver.layOut(list);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      String name = ((TextView) list.getChildAt(i).findViewById(R.id.text_vehicleName)).getText().toString();
      if (name.startsWith("DL0")) names.add(name);
    }
    return names;
  }

  /** Nearest vehicle tells the user which vehicle is closest to the phone, and how far. */
  @Test
  public void nearestVehicleNamesTheClosestVehicle() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("fleetadmin", "admin123"), "DL02 Truck");
    TrackingDriver.phoneAt(28.6300, 77.2167);
    TrackingDriver.<View>field(single, "fabNearbyVehicle").performClick();
    TrackingDriver.idle("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(message, message.contains("DL01 Swift") && message.contains("0.2 km"));
  }

  /** Nearby places lists the kinds of place; picking one opens a map search around the vehicle. */
  @Test
  public void nearbyPlacesSearchesAroundTheVehicle() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("fleetadmin", "admin123"), "DL02 Truck");
    TrackingDriver.<View>field(single, "fabNearbyPlaces").performClick();
    Intent next = Jobs.nextStartedActivity(5_000);
    assertEquals(NearbyPlacesActivity.class.getName(), next.getComponent().getClassName());
    NearbyPlacesActivity places = Robolectric.buildActivity(NearbyPlacesActivity.class, next).setup().get();
    RecyclerView list = places.findViewById(R.id.list_nearbyPlaces);
    TrackingDriver.layOut(list);
    list.getChildAt(0).findViewById(R.id.layout_mainToolsMenu).performClick();
    Intent geo = shadowOf(places).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, geo.getAction());
    assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:28.5245,77.2066?q="));
  }

  /** Call lists the vehicle's drivers from tc_drivers; tapping one dials the driver. */
  @Test
  public void callTheDriverDialsTheVehiclesDriver() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("fleetadmin", "admin123"), "DL02 Truck");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    TrackingDriver.tapMarker(single, TrackingDriver.markers(TrackingDriver.map(single, 0)).get(0));
    TrackingDriver.<View>field(single, "layout_sheetCall").performClick();
    TrackingDriver.idle("the drivers", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.list_searchDialog) != null);
    RecyclerView drivers = ShadowDialog.getLatestDialog().findViewById(R.id.list_searchDialog);
    TrackingDriver.layOut(drivers);
    drivers.getChildAt(0).findViewById(R.id.layout_callDriverMain).performClick();
    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:+919000000002", call.getDataString());
  }

  /**
   * For a watch, LBS asks the stand-in for the watch's cell towers and the geolocation service for where they
   * are, and marks that place on the map (seed user watchuser with the watch WT01).
   */
  @Test
  public void cellTowerLocationMarksTheWatch() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("watchuser", "watch123"), "WT01 Watch", 1301);
    GoogleMap map = TrackingDriver.map(single, 0);
    TrackingDriver.tapMarker(single, TrackingDriver.markers(map).get(0));
    TrackingDriver.<com.getbase.floatingactionbutton.FloatingActionsMenu>field(single, "menuMultipleActionSingleVehicle").expand();
    View lbs = TrackingDriver.field(single, "fabLBS");
    assertEquals(View.VISIBLE, lbs.getVisibility());
    lbs.performClick();
    TrackingDriver.idle("the LBS marker", () -> TrackingDriver.markers(map).stream().anyMatch(m -> "LBS Location".equals(m.getTitle())));
    Marker at = TrackingDriver.markers(map).stream().filter(m -> "LBS Location".equals(m.getTitle())).findFirst().get();
    assertEquals(28.631, at.getPosition().latitude, 0.001);
    assertEquals(77.217, at.getPosition().longitude, 0.001);
  }

  /**
   * Path replay from the sheet opens the playback of the chosen days, asked one day at a time with the km of the
   * days before: on the last two days that both hold DL01 positions, the route holds every position of both, and the
   * total is their distance in km.
   */
  @Test
  public void pathReplayPlaysTheChosenDays() throws Exception {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    JSONArray second = positionsOn(0);
    int back = second.length() == 0 ? 1 : 0;
    if (back == 1) second = positionsOn(1);
    JSONArray first = positionsOn(back + 1);
    assertTrue(first.length() > 0 && second.length() > 0);
    BottomSheetFragment sheet = TrackingDriver.sheet(main, "1");
    sheet.requireView().findViewById(R.id.layout_sheetPathReplay).performClick();
    Dialog dates = ShadowDialog.getLatestDialog();
    List<CalendarDay> two = days(back + 2).subList(0, 2);
    sheet.onRangeSelected(dates.findViewById(R.id.calendarView), two);
    dates.findViewById(R.id.text_confirmDate).performClick();
    Intent next = Jobs.nextStartedActivity(5_000);
    assertEquals(PlaybackActivity2.class.getName(), next.getComponent().getClassName());
    PlaybackActivity2 playback = Robolectric.buildActivity(PlaybackActivity2.class, next).setup().get();
    GoogleMap map = TrackingDriver.map((SupportMapFragment) playback.getSupportFragmentManager().findFragmentById(R.id.map1));
    TrackingDriver.idle("the route", () -> !TrackingDriver.polylines(map).isEmpty());
    assertEquals(first.length() + second.length(), TrackingDriver.polylines(map).get(0).getPoints().size());
    double km = first.getJSONObject(first.length() - 1).getDouble("distance") + second.getJSONObject(second.length() - 1).getDouble("distance");
    assertEquals(new DecimalFormat("#.#").format(km) + " Km", ((TextView) playback.findViewById(R.id.text_playbackTotalDistance)).getText().toString());
  }

  /** DL01's positions on the day {@code back} days before today in India, from 00:00 to 23:59 as playback asks for a day. */
  private static JSONArray positionsOn(int back) throws Exception {
    ZoneId india = ZoneId.of("Asia/Kolkata");
    LocalDate day = LocalDate.now(india).minusDays(back);
    DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    String answer = ReportScreens.call("GET", "reports/last_few_positions?device_ids=1&limit=100000&start="
        + iso.format(day.atTime(0, 0).atZone(india)) + "&end=" + iso.format(day.atTime(23, 59).atZone(india)), null);
    return new JSONObject(answer.substring(answer.indexOf(' ') + 1)).getJSONArray("data");
  }

  /** Path replay's rule: more than 7 days are refused with a message, and no playback opens. */
  @Test
  public void pathReplayRefusesMoreThanSevenDays() {
    BottomSheetFragment sheet = TrackingDriver.sheet(TrackingDriver.openMain("fleetadmin", "admin123"), "2");
    sheet.requireView().findViewById(R.id.layout_sheetPathReplay).performClick();
    Dialog dates = ShadowDialog.getLatestDialog();
    sheet.onRangeSelected(dates.findViewById(R.id.calendarView), days(8));
    dates.findViewById(R.id.text_confirmDate).performClick();
    assertEquals(sheet.getString(R.string.date_selection_for_playback), ShadowToast.getTextOfLatestToast());
    assertNull(Jobs.nextStartedActivity(1_000));
  }

  /**
   * From the single-vehicle screen: Path replay opens the old PlaybackActivity for the chosen days; play steps
   * the vehicle's marker along the route, pause stops it, and seeking puts it on the chosen point.
   */
  @Test
  public void playbackFromTheSingleVehicleScreenStepsAlongTheRoute() {
    SingleVehicleMapFragment single = TrackingDriver.openSingle(TrackingDriver.openMain("fleetadmin", "admin123"), "DL02 Truck");
    TrackingDriver.tapMarker(single, TrackingDriver.markers(TrackingDriver.map(single, 0)).get(0));
    Jobs.click(TrackingDriver.field(single, "layout_sheetPathReplay"));
    Dialog dates = ShadowDialog.getLatestDialog();
    single.onRangeSelected(dates.findViewById(R.id.calendarView), days(2));
    dates.findViewById(R.id.text_confirmDate).performClick();
    Intent next = Jobs.nextStartedActivity(5_000);
    assertEquals(PlaybackActivity.class.getName(), next.getComponent().getClassName());
    PlaybackActivity playback = Robolectric.buildActivity(PlaybackActivity.class, next).setup().get();
    GoogleMap map = TrackingDriver.map((SupportMapFragment) playback.getSupportFragmentManager().findFragmentById(R.id.map1));
    TrackingDriver.idle("the route", () -> !TrackingDriver.polylines(map).isEmpty());
    List<LatLng> route = TrackingDriver.polylines(map).get(0).getPoints();
    // play; the main looper then runs one task at a time (each animation frame), as the screen draws them
    playback.findViewById(R.id.img_reportPauseReplay).performClick();
    Marker marker = TrackingDriver.field(playback, "playbackMarker");
    for (int i = 0; i < 10_000 && pointOf(route, marker) != 3; i++) shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals(3, pointOf(route, marker));
    // pause: the step under way ends on the next point, and the marker stays there
    Jobs.click(playback.findViewById(R.id.img_reportPauseReplay));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    int paused = pointOf(route, marker);
    assertTrue("paused at " + paused, paused == 3 || paused == 4);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertEquals(paused, pointOf(route, marker));
    SeekBar seek = playback.findViewById(R.id.seekbar_report);
    seek.setProgress(8);
    shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    assertEquals(8, pointOf(route, marker));
  }

  /** The index of the route point that the marker stands on, or -1 between points. */
  private static int pointOf(List<LatLng> route, Marker marker) {
    for (int i = 0; i < route.size(); i++) {
      if (Math.abs(route.get(i).latitude - marker.getPosition().latitude) < 1e-6
          && Math.abs(route.get(i).longitude - marker.getPosition().longitude) < 1e-6) return i;
    }
    return -1;
  }

  /**
   * The last n days, today included, as the calendar hands a dragged range on to a user in India: playback asks for
   * India's days (the app's own zone), whichever zone the device is in.
   */
  private static List<CalendarDay> days(int n) {
    List<CalendarDay> days = new ArrayList<>();
    for (int i = n - 1; i >= 0; i--) {
      Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
      c.add(Calendar.DAY_OF_MONTH, -i);
      days.add(CalendarDay.from(c));
    }
    return days;
  }
}
