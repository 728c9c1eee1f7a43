package app.vnp.jobs.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.managers.RealmManager;
import app.vnp.map.BottomSheetFragment;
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

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 6-9: start-up sync, the fleet map, the vehicle status sheet and the paths, through the running app. */
@RunWith(AppTestRunner.class)
public class TrackingJobsTest {
  /** Job 6: after login MainActivity loads the fleet into Realm; the expired DL03 stays out of the lists. */
  @Test
  public void startUpSyncLoadsTheFleetAndKeepsExpiredVehiclesOut() {
    TrackingDriver.openMain("fleetadmin", "admin123");
    TrackingDriver.idle("devices in Realm", () -> !RealmManager.getInstance().getDeviceArrayListWithExpired().isEmpty());
    assertEquals(List.of("DL03 Bike"), names(RealmManager.getInstance().getDeviceArrayListWithExpired()));
    List<String> listed = names(RealmManager.getInstance().getDeviceArrayList());
    assertTrue(listed.toString(), listed.containsAll(List.of("DL01 Swift", "DL02 Truck")) && !listed.contains("DL03 Bike"));
    TrackingDriver.idle("positions in Realm", () -> Realm.getDefaultInstance().where(PositionRealm.class).count() >= 2);
  }

  /** Job 7: the Tracking tab draws a marker per vehicle at its latest position, and a tap opens the sheet. */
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

  /** Job 7 in the other container: MainActivityNew, started as the host would, shows the same fleet map. */
  @Test
  public void mainActivityNewShowsTheFleetMap() {
    Jobs.logIn("fleetadmin", "admin123");
    MainActivityNew host = Robolectric.buildActivity(MainActivityNew.class).setup().get();
    NewMapFragment map = (NewMapFragment) host.getSupportFragmentManager().findFragmentByTag("NEW_MAP_FRAGMENT");
    TrackingDriver.idle("the markers", () -> map.markerSet.containsKey("1") && map.markerSet.containsKey("2"));
    assertEquals("DL01 Swift", map.markerSet.get("1").getTitle());
  }

  /** Job 8: the sheet shows the tapped vehicle's name, odometer and address; More info opens the tiles. */
  @Test
  public void statusSheetShowsTheVehicleFromTheStandIn() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.tapMarker(map, map.markerSet.get("2"));
    BottomSheetFragment sheet = TrackingDriver.shown(map.getChildFragmentManager(), BottomSheetFragment.class);
    View v = sheet.requireView();
    assertEquals("DL02 Truck", ((TextView) v.findViewById(R.id.device_name)).getText().toString());
    TrackingDriver.idle("address", () -> ((TextView) v.findViewById(R.id.txt_address)).getText().length() > 0);
    assertTrue(((TextView) v.findViewById(R.id.txt_address)).getText().toString().contains("Delhi"));
    assertFalse(((TextView) v.findViewById(R.id.txt_odometer_kilometres)).getText().toString().isEmpty());
    v.findViewById(R.id.text_moreInfoBottomSheet).performClick();
    TrackingDriver.shown(sheet.requireActivity().getSupportFragmentManager(), MoreInfoFragment.class);
  }

  /** Job 9: Daily path draws today's positions of the vehicle as a polyline. */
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
  }

  /** Job 9's POI branch: the map's Show POI button draws the user's points of interest. */
  @Test
  public void showPoiDrawsTheUsersPois() {
    NewMapFragment map = TrackingDriver.fleetMap(TrackingDriver.openMain("fleetadmin", "admin123"));
    TrackingDriver.<View>field(map, "fabPoi").performClick();
    PathFragment pois = TrackingDriver.shown(map.requireActivity().getSupportFragmentManager(), PathFragment.class);
    TrackingDriver.idle("the POIs", () -> TrackingDriver.markers(TrackingDriver.map(pois, R.id.trip_map)).stream()
        .anyMatch(m -> "POI: Fuel station".equals(m.getTitle())));
  }

  private static List<String> names(List<DevicesResponse> devices) {
    List<String> names = new ArrayList<>();
    for (DevicesResponse d : devices) if (d.getName().startsWith("DL0")) names.add(d.getName());
    return names;
  }
}
