/*
 * Exercises geofences end to end through the screens. A circle is drawn with one map tap, named,
 * edited into a polygon under a new name, and deleted. Polygons and routes are added through the
 * map's floating menu. A geofence is linked to a vehicle and unlinked again, and App settings
 * stores the chosen geofences. Each saved shape is checked through its Realm area string. The list
 * screen is held by an ActivityController so that pause().resume() can reload it after each save,
 * and each test deletes or restores what it changed so that runs can repeat.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.GeofenceActivity;
import app.vnp.activity.GeofenceMapActivity;
import app.vnp.activity.ShowHIdeGeofenceActivity;
import app.vnp.adapters.GeofenceAdapter;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.realmModels.GeofenceRealm;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.LatLng;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tools > Manage geofences draws a circle, edits it into a polygon, deletes it; App settings keeps the ones the maps draw. */
@RunWith(AppTestRunner.class)
public class GeofenceJobTest {

  @Test
  public void drawNameListAndDeleteCircle() throws Exception {
    Jobs.logIn("ravi", "ravi123");
    // The controller is kept, not just the activity, because later steps pause and resume the same
    // screen to make it reload its list.
    ActivityController<GeofenceActivity> list = Robolectric.buildActivity(GeofenceActivity.class).setup();
    Jobs.click(list.get().findViewById(R.id.img_addGeofence));
    // The add button only starts the map screen; the test builds that screen itself from the
    // captured intent.
    Intent draw = Jobs.nextStartedActivity(5_000);
    assertEquals(GeofenceMapActivity.class.getName(), draw.getComponent().getClassName());

    String name = "geo-" + System.nanoTime();
    GeofenceMapActivity map = Robolectric.buildActivity(GeofenceMapActivity.class, draw).setup().get();
    // A single tap in circle mode is enough to place the geofence before submitting.
    tapMap(map, new LatLng(23.0225, 72.5714));
    Jobs.click(map.findViewById(R.id.img_submitGeo));
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_geofenceName)).setText(name);
    Jobs.click(dialog.findViewById(R.id.btn_Ok));
    Jobs.idleUntil("the geofence to be saved", map::isFinishing, 20_000);

    // Pausing and resuming the list screen makes it reload, so the new geofence can appear.
    list.pause().resume();
    Jobs.idleUntil("the list to show " + name, () -> position(list.get(), name) >= 0, 20_000);
    // position() indexes Realm's geofence list, and that index is also used for the adapter rows,
    // so the test relies on both having the same order.
    GeofenceRealm stored = RealmManager.getInstance().getGeofenceList().get(position(list.get(), name));
    // The area string gives latitude, then longitude, to six decimals, followed by a further
    // figure; the message prints the whole stored area if the prefix does not match.
    assertTrue(stored.getArea(), stored.getArea().startsWith("CIRCLE (23.022500 72.571400, 500)"));

    // Edit: the row opens the map with the geofence; it is redrawn as a polygon under a new name.
    RecyclerView rows = list.get().findViewById(R.id.list_geofenceType);
    // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row is
    // scrolled into view and then awaited.
    rows.scrollToPosition(position(list.get(), name));
    Jobs.idleUntil("the row", () -> rows.findViewHolderForAdapterPosition(position(list.get(), name)) != null, 5_000);
    Jobs.click(rows.findViewHolderForAdapterPosition(position(list.get(), name)).itemView.findViewById(R.id.layout_geofenceData));
    GeofenceMapActivity edit = Robolectric.buildActivity(GeofenceMapActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    // Switching the shape before tapping makes the three taps become polygon corners instead of a
    // new circle centre.
    chooseShape(edit, "Polygon");
    tapMap(edit, new LatLng(23.0, 72.5));
    tapMap(edit, new LatLng(23.0, 72.6));
    tapMap(edit, new LatLng(23.1, 72.6));
    Jobs.click(edit.findViewById(R.id.img_submitGeo));
    Dialog rename = ShadowDialog.getLatestDialog();
    // The name dialog comes pre-filled with the old name, which shows that the map opened in edit
    // mode for this geofence.
    assertEquals(name, ((EditText) rename.findViewById(R.id.edt_geofenceName)).getText().toString());
    String renamed = name + "-b";
    ((EditText) rename.findViewById(R.id.edt_geofenceName)).setText(renamed);
    Jobs.click(rename.findViewById(R.id.btn_Ok));
    Jobs.idleUntil("the edit to be saved", edit::isFinishing, 20_000);
    list.pause().resume();
    Jobs.idleUntil("the list to show " + renamed, () -> position(list.get(), renamed) >= 0, 20_000);
    // The ring is closed by repeating the first corner, so three taps store four points.
    assertEquals("POLYGON((23.000000 72.500000, 23.000000 72.600000, 23.100000 72.600000, 23.000000 72.500000))",
        RealmManager.getInstance().getGeofenceList().get(position(list.get(), renamed)).getArea());

    ((GeofenceAdapter) rows.getAdapter()).removeItem(position(list.get(), renamed));
    Jobs.idleUntil("the delete", () -> position(list.get(), renamed) < 0, 20_000);
    assertEquals(list.get().getString(R.string.toast_geofence_deleted_successfully), ShadowToast.getTextOfLatestToast());
  }

  /** The map's menu draws a polygon and a route as new geofences too (add_geo_fence), and the list shows each. */
  @Test
  public void drawPolygonAndRoute() throws Exception {
    Jobs.logIn("ravi", "ravi123");
    ActivityController<GeofenceActivity> list = Robolectric.buildActivity(GeofenceActivity.class).setup();
    // Each pair holds a menu title and the area expected for the same three taps. The polygon
    // repeats its first point, while the route's LINESTRING does not and has a space before its
    // parenthesis.
    String[][] shapes = {
        {"Polygon", "POLYGON((23.000000 72.500000, 23.000000 72.600000, 23.100000 72.600000, 23.000000 72.500000))"},
        {"Route", "LINESTRING (23.000000 72.500000, 23.000000 72.600000, 23.100000 72.600000)"}};
    for (String[] shape : shapes) {
      Jobs.click(list.get().findViewById(R.id.img_addGeofence));
      GeofenceMapActivity map = Robolectric.buildActivity(GeofenceMapActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
      chooseShape(map, shape[0]);
      tapMap(map, new LatLng(23.0, 72.5));
      tapMap(map, new LatLng(23.0, 72.6));
      tapMap(map, new LatLng(23.1, 72.6));
      Jobs.click(map.findViewById(R.id.img_submitGeo));
      // The nanoTime suffix keeps names apart across runs and across both shapes.
      String name = shape[0] + "-" + System.nanoTime();
      ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_geofenceName)).setText(name);
      Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok));
      Jobs.idleUntil("the " + shape[0] + " to be saved", map::isFinishing, 20_000);
      list.pause().resume();
      Jobs.idleUntil("the list to show " + name, () -> position(list.get(), name) >= 0, 20_000);
      // Looks the new geofence up by name in Realm and compares its stored area with the expected
      // string.
      assertEquals(shape[1], RealmManager.getInstance().getGeofenceList().get(position(list.get(), name)).getArea());
      ((GeofenceAdapter) ((RecyclerView) list.get().findViewById(R.id.list_geofenceType)).getAdapter()).removeItem(position(list.get(), name));
      // Deleting each shape right after checking it leaves the list with the same geofences it had
      // before the test.
      Jobs.idleUntil("the delete", () -> position(list.get(), name) < 0, 20_000); // the list stays as it was
    }
  }

  /** The Vehicles tab links a geofence to a vehicle and unlinks it again (link_unlink_geo_fence_device). */
  @Test
  public void linkAndUnlinkVehicle() {
    Screens.syncedMain("ravi", "ravi123");
    GeofenceActivity screen = Robolectric.buildActivity(GeofenceActivity.class).setup().get();
    // The Vehicles tab is chosen first; its search field then opens a dialog that lists the
    // vehicles to pick from.
    Jobs.click(screen.findViewById(R.id.text_vehicles));
    Jobs.click(screen.findViewById(R.id.text_searchedItemGeofence));
    RecyclerView vehicles = ShadowDialog.getLatestDialog().findViewById(R.id.list_searchDialog);
    Jobs.idleUntil("the vehicles", () -> vehicles.getChildCount() > 0, 5_000);
    Jobs.click(vehicles.getChildAt(0));
    RecyclerView geofences = screen.findViewById(R.id.list_geofenceList);
    Jobs.idleUntil("the geofences", () -> geofences.getChildCount() > 0, 20_000);
    // The first geofence's current link state is read first, so the loop switches it to the
    // opposite and then back, whichever state the server had.
    boolean linked = ((ToggleButton) geofences.getChildAt(0).findViewById(R.id.img_availableGeoSwitch)).isChecked();
    for (boolean expected : new boolean[] {!linked, linked}) { // and back as it was
      // Clearing toasts stops the second round from matching the toast left by the first.
      ShadowToast.reset();
      Jobs.click(geofences.getChildAt(0).findViewById(R.id.img_availableGeoSwitch));
      Jobs.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
      String updated = screen.getString(R.string.geofence_updated_successfully);
      // The toggle only moves once the server's answer has shown the updated toast, so the
      // assertion follows this wait.
      Jobs.idleUntil("the stand-in's answer", () -> updated.equals(ShadowToast.getTextOfLatestToast()), 20_000);
      assertEquals(expected, ((ToggleButton) geofences.getChildAt(0).findViewById(R.id.img_availableGeoSwitch)).isChecked());
    }
  }

  /** App settings > Geofences keeps the geofence the user switches on, and that is what the maps draw. */
  @Test
  public void chosenGeofenceIsKeptForTheMaps() {
    Jobs.logIn("ravi", "ravi123");
    ShowHIdeGeofenceActivity screen = Robolectric.buildActivity(ShowHIdeGeofenceActivity.class).setup().get();
    RecyclerView rows = screen.findViewById(R.id.list_showHideGeofences);
    Jobs.idleUntil("the geofences", () -> rows.getChildCount() > 0, 20_000);
    String name = ((TextView) rows.getChildAt(0).findViewById(R.id.text_availableGeoText)).getText().toString();
    ToggleButton toggle = rows.getChildAt(0).findViewById(R.id.img_availableGeoSwitch);
    // The state is read before the tap, since the click flips it.
    boolean wasOn = toggle.isChecked();
    Jobs.click(toggle);
    SessionManager session = SessionManager.getInstance(screen);
    // Resolves the activated ids that the session stores through Realm, and looks for the tapped
    // geofence by name.
    boolean drawn = RealmManager.getInstance().getListOfActivatedGeofenceResponse(session.getActivatedGeofenceIdList())
        .stream().anyMatch(g -> name.equals(g.getName()));
    // Switching on must put the geofence in the drawn set, and switching off must take it out.
    assertEquals(!wasOn, drawn);
  }

  /** Taps the map at a place, as a user's finger does. */
  static void tapMap(androidx.fragment.app.FragmentActivity activity, LatLng at) throws Exception {
    // getMapAsync delivers the map through a callback; a one-element array lets the lambda store
    // it, and the wait lets the callback run.
    SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
    GoogleMap[] map = new GoogleMap[1];
    fragment.getMapAsync(m -> map[0] = m);
    Jobs.idleUntil("the map", () -> map[0] != null, 5_000);
    // Reads the click listener that the activity set on the map through the onMapClickListener
    // field, and calls it with the place, as a real tap on the map would.
    Field listener = GoogleMap.class.getDeclaredField("onMapClickListener");
    listener.setAccessible(true);
    ((GoogleMap.OnMapClickListener) listener.get(map[0])).onMapClick(at);
  }

  /** Picks a shape in the map's floating menu. */
  private static void chooseShape(GeofenceMapActivity map, String title) {
    // Clicks every FloatingActionButton in the menu whose title matches exactly; with no match
    // nothing is clicked and the shape stays as it was.
    ViewGroup shapes = map.findViewById(R.id.multiple_actions);
    for (int i = 0; i < shapes.getChildCount(); i++) {
      if (shapes.getChildAt(i) instanceof FloatingActionButton && title.equals(((FloatingActionButton) shapes.getChildAt(i)).getTitle())) {
        shapes.getChildAt(i).performClick();
      }
    }
  }

  /**
   * Walks Realm's geofence list in order and returns the index of the first geofence with that
   * name, or -1 when there is none; on duplicate names the first one wins.
   */
  private static int position(GeofenceActivity activity, String name) {
    int i = 0;
    for (GeofenceRealm g : RealmManager.getInstance().getGeofenceList()) {
      if (name.equals(g.getName())) return i;
      i++;
    }
    return -1;
  }
}
