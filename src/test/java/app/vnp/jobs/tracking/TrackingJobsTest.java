package app.vnp.jobs.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.fragments.SingleVehicleMapFragment;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;

import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.map.BottomSheetFragment;
import app.vnp.map.ClusterItemPojo;
import app.vnp.map.DataX;
import app.vnp.map.MainActivityNew;
import app.vnp.map.MoreInfoFragment;
import app.vnp.map.NewMapFragment;
import app.vnp.map.PathFragment;
import app.vnp.models2.DevicesResponse;
import app.vnp.realmModels.PositionRealm;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polyline;
import com.google.maps.android.clustering.ClusterManager;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start-up sync, the fleet map, the vehicle status sheet and the paths, through the running app. */
@RunWith(AppTestRunner.class)
public class TrackingJobsTest {
  /** After login MainActivity loads the fleet into Realm; the expired DL03 stays out of the lists. */
  @Test
  public void startUpSyncLoadsTheFleetAndKeepsExpiredVehiclesOut() {
    TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.idle("devices in Realm", () -> !RealmManager.getInstance().getDeviceArrayListWithExpired().isEmpty());
    assertEquals(List.of("DL03 Bike"), names(RealmManager.getInstance().getDeviceArrayListWithExpired()));
    List<String> listed = names(RealmManager.getInstance().getDeviceArrayList());
    assertTrue(listed.toString(), listed.containsAll(List.of("DL01 Swift", "DL02 Truck")) && !listed.contains("DL03 Bike"));
    TrackingDriver.idle("positions in Realm", () -> Realm.getDefaultInstance().where(PositionRealm.class).count() >= 2);
  }

  /** The Tracking tab draws a marker per vehicle at its latest position, and a tap opens the sheet. */
  @Test
  public void fleetMapShowsEachVehicleAndOpensItsSheet() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    Marker truck = map.markerSet.get("2");
    assertEquals("DL02 Truck", truck.getTitle());
    assertEquals(28.50, truck.getPosition().latitude, 0.2);
    assertEquals(77.2, truck.getPosition().longitude, 0.2);
    // the counts come from the stand-in's answer: DL02 is idle, DL03 offline
    TextView idle = map.requireView().findViewById(R.id.text_numDeactivatedVehicle);
    assertTrue(idle.getText().toString(), idle.getText().toString().matches(".*\\(([1-9]\\d*)\\)"));
    TrackingDriver.tapMarker(map, truck);
    BottomSheetFragment sheet = TrackingDriver.shown(map.getChildFragmentManager(), BottomSheetFragment.class);
    assertEquals("2", sheet.requireArguments().getString("deviceId"));
  }

  /** "All" on the clustered fleet map keeps every vehicle, the offline DL03 too, when the next positions come in. */
  @Test
  public void allFilterKeepsEveryVehicleWhenNewPositionsComeIn() throws Exception {
    MainActivity main = TrackingDriver.openMain("fleetadmin", "admin123");
    NewMapFragment map = TrackingDriver.fleetMap(main);
    SessionManager.getInstance(main).setShowMarkerCluster(true);
    Jobs.click(map.binding.textNumActiveVehicle1);
    DataX before = map.mTotalList.get(0);
    TrackingDriver.idle("the next positions", () -> !map.mTotalList.isEmpty() && map.mTotalList.get(0) != before);
    shadowOf(Looper.getMainLooper()).idle();
    Field manager = NewMapFragment.class.getDeclaredField("clusterManager");
    manager.setAccessible(true);
    Field items = ClusterManager.class.getDeclaredField("items");
    items.setAccessible(true);
    List<String> drawn = new ArrayList<>();
    for (Object item : (List<?>) items.get(manager.get(map))) drawn.add(((ClusterItemPojo) item).getName());
    assertTrue(drawn.toString(), drawn.contains("DL03 Bike"));
  }

  /** The fleet map in the other container: MainActivityNew, started as the host would, shows the same fleet map. */
  @Test
  public void mainActivityNewShowsTheFleetMap() {
    Jobs.logIn("fleetadmin", "admin123");
    MainActivityNew host = Robolectric.buildActivity(MainActivityNew.class).setup().get();
    NewMapFragment map = (NewMapFragment) host.getSupportFragmentManager().findFragmentByTag("NEW_MAP_FRAGMENT");
    TrackingDriver.idle("the markers", () -> map.markerSet.containsKey("1") && map.markerSet.containsKey("2"));
    assertEquals("DL01 Swift", map.markerSet.get("1").getTitle());
  }

  /** The sheet shows the tapped vehicle's name, odometer and address; More info opens the tiles. */
  @Test
  public void statusSheetShowsTheVehicleFromTheStandIn() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.tapMarker(map, map.markerSet.get("2"));
    BottomSheetFragment sheet = TrackingDriver.shown(map.getChildFragmentManager(), BottomSheetFragment.class);
    View v = sheet.requireView();
    assertEquals("DL02 Truck", ((TextView) v.findViewById(R.id.device_name)).getText().toString());
    // the layout's placeholder reads "Address" until the stand-in's answer replaces it
    TrackingDriver.idle("the address", () -> ((TextView) v.findViewById(R.id.txt_address)).getText().toString().contains("Delhi"));
    assertFalse(((TextView) v.findViewById(R.id.txt_odometer_kilometres)).getText().toString().isEmpty());
    // the day's figures that the stand-in computes from DL02's positions of today: standing since 15:30 with its
    // ignition on (speed 0, trip of 20 min), 2 stops, top speed 45 km/h, 23 min idle of 83 min with the ignition on
    assertEquals("0", ((TextView) v.findViewById(R.id.txt_speed_value)).getText().toString());
    // the GPS state: its fix counts as valid while its last update is at most 15 minutes old
    long age = System.currentTimeMillis() - app.vnp.CommonMethods.convertTrackerTimeToUnix(RealmManager.getInstance().getParticularDeviceData(2).getLastUpdate());
    assertEquals(TimeUnit.MILLISECONDS.toMinutes(age) <= 15, RealmManager.getInstance().isGPSFixValid(2));
    List<String> figures = figures(v.findViewById(R.id.list_sheetMain));
    assertEquals(List.of("2", "45kmph", "0hr 23min", "1hr 0min", "0hr 20min"),
        List.of(figures.get(1), figures.get(2), figures.get(4), figures.get(5), figures.get(7)));
    v.findViewById(R.id.text_moreInfoBottomSheet).performClick();
    MoreInfoFragment more = TrackingDriver.shown(sheet.requireActivity().getSupportFragmentManager(), MoreInfoFragment.class);
    // its tiles follow the vehicle's latest position: ignition on, connected
    TrackingDriver.idle("the tiles", () -> "Connected".equals(TrackingDriver.<String[]>field(more, "events_type")[1]));
    assertEquals("ON", TrackingDriver.<String[]>field(more, "events_type")[0]);
  }

  /** The sheet's branch: the expired DL03 keeps its marker; its sheet opens, with its last speed and no fuel estimate, rather than crash. */
  @Test
  public void expiredVehiclesSheetOpensWithoutFuelEstimate() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.tapMarker(map, map.markerSet.get("3"));
    View v = TrackingDriver.shown(map.getChildFragmentManager(), BottomSheetFragment.class).requireView();
    assertEquals("DL03 Bike", ((TextView) v.findViewById(R.id.device_name)).getText().toString());
    assertEquals("N/A", ((TextView) v.findViewById(R.id.txt_fuel_litres)).getText().toString());
    assertEquals("its last speed, in km/h", "42", ((TextView) v.findViewById(R.id.txt_speed_value)).getText().toString());
  }

  /** Daily path draws today's positions of the vehicle as a polyline; its buttons add the arrows and the day's stops. */
  @Test
  public void dailyPathDrawsTodaysPositions() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.tapMarker(map, map.markerSet.get("2"));
    BottomSheetFragment sheet = TrackingDriver.shown(map.getChildFragmentManager(), BottomSheetFragment.class);
    sheet.requireView().findViewById(R.id.layout_sheetDailyPath).performClick();
    PathFragment path = TrackingDriver.shown(sheet.requireActivity().getSupportFragmentManager(), PathFragment.class);
    TrackingDriver.idle("a path", () -> !TrackingDriver.polylines(path, R.id.trip_map).isEmpty());
    Polyline line = TrackingDriver.polylines(path, R.id.trip_map).get(0);
    assertTrue(line.getPoints().size() > 3);
    TextView arrows = path.requireView().findViewById(R.id.x_show_arrow);
    arrows.performClick();
    assertEquals("Hide Arrow", arrows.getText().toString());
    TextView stops = path.requireView().findViewById(R.id.x_show_stop);
    stops.performClick();
    TrackingDriver.idle("the day's stops", () -> "Hide Stops".equals(stops.getText().toString()));
  }

  /** The path screen's POI branch: the map's Show POI button draws the user's points of interest. */
  @Test
  public void showPoiDrawsTheUsersPois() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.<View>field(map, "fabPoi").performClick();
    PathFragment pois = TrackingDriver.shown(map.requireActivity().getSupportFragmentManager(), PathFragment.class);
    TrackingDriver.idle("the POIs", () -> TrackingDriver.markers(TrackingDriver.map(pois, R.id.trip_map)).stream()
        .anyMatch(m -> "POI: Fuel station".equals(m.getTitle())));
  }

  /** The map's FABs: traffic and satellite change the map, trail turns on, nearest vehicle names it; the search opens a vehicle. */
  @Test
  public void fleetMapFabsChangeTheMapAndTheSearchOpensAVehicle() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    GoogleMap google = TrackingDriver.map(map, 0);
    TrackingDriver.<View>field(map, "fabTraffic").performClick();
    assertTrue(google.isTrafficEnabled());
    TrackingDriver.<View>field(map, "fabSatelliteMap").performClick();
    assertEquals(GoogleMap.MAP_TYPE_HYBRID, google.getMapType());
    TrackingDriver.<View>field(map, "fabTrail").performClick();
    assertTrue(map.getShowTrail());
    TrackingDriver.phoneAt(28.5245, 77.2100);
    TrackingDriver.<View>field(map, "fabNearByVehicle").performClick();
    TrackingDriver.idle("the nearest vehicle", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    String nearest = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(nearest, nearest.contains("DL02 Truck") && nearest.contains("0.3 km"));
    map.requireView().findViewById(R.id.search_vehicle).performClick();
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.edt_searchIndexSearchDialog)).setText("truck");
    RecyclerView found = search.findViewById(R.id.list_searchDialog);
    TrackingDriver.layOut(found);
    assertEquals(1, found.getChildCount());
    found.getChildAt(0).findViewById(R.id.text_searchItemName).performClick();
    SingleVehicleMapFragment single = TrackingDriver.shown(map.getChildFragmentManager(), SingleVehicleMapFragment.class);
    TrackingDriver.idle("the vehicle's marker", () -> !TrackingDriver.markers(TrackingDriver.map(single, 0)).isEmpty());
    assertEquals("DL02 Truck", TrackingDriver.markers(TrackingDriver.map(single, 0)).get(0).getTitle());
  }

  /** Trip path draws DL02's last trip (ignition on since 15:30, standing) as a polyline, ending at the vehicle's icon. */
  @Test
  public void tripPathDrawsTheLastTrip() {
    BottomSheetFragment sheet = TrackingDriver.sheet(TrackingDriver.openMain("fleetadmin", "admin123"), "2");
    sheet.requireView().findViewById(R.id.layout_sheetTripPath).performClick();
    PathFragment path = TrackingDriver.shown(sheet.requireActivity().getSupportFragmentManager(), PathFragment.class);
    TrackingDriver.idle("a path", () -> !TrackingDriver.polylines(path, R.id.trip_map).isEmpty());
    List<LatLng> trip = TrackingDriver.polylines(path, R.id.trip_map).get(0).getPoints();
    assertEquals(java.util.Collections.nCopies(5, new LatLng(28.5245, 77.2066)), trip);
    assertTrue(TrackingDriver.markers(TrackingDriver.map(path, R.id.trip_map)).stream().anyMatch(m -> m.getPosition().equals(trip.get(4))));
  }

  /** The sheet's figures, row by row as the user swipes through them (ignition time, stops, top speed, day's km, idle, moving, trip km, trip time). */
  private static List<String> figures(RecyclerView rows) {
    TrackingDriver.idle("the figures", () -> rows.getAdapter() != null);
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      rows.scrollToPosition(i);
      TrackingDriver.layOut(rows);
      View row = rows.getLayoutManager().findViewByPosition(i);
      for (int id : new int[] {R.id.text_itemOne, R.id.text_itemTwo}) shown.add(((TextView) row.findViewById(id)).getText().toString());
    }
    return shown;
  }

  private static List<String> names(List<DevicesResponse> devices) {
    List<String> names = new ArrayList<>();
    for (DevicesResponse d : devices) if (d.getName().startsWith("DL0")) names.add(d.getName());
    return names;
  }
}
