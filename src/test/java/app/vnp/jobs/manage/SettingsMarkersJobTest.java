/*
 * Changes the marker settings in App settings as fleetadmin, then builds MainActivity from the
 * login intent and inspects the fragment tagged map. The marker animation toggle goes through a
 * confirm dialog, which the answer helper clicks before idling the looper so the choice is applied
 * before it is read. Markers are read two ways: NewMapFragment's markerSet holds single markers,
 * while the GoogleMap's private markers list, reached by reflection, holds everything drawn.
 * fleetMap builds a new MainActivity on each call, so the map reflects the settings current at
 * that moment.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.MainActivity;
import app.vnp.managers.SessionManager;
import app.vnp.map.NewMapFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The marker size, labels and clustering chosen in App settings are what the Tracking tab's map draws. */
@RunWith(AppTestRunner.class)
public class SettingsMarkersJobTest {

  @Test
  public void markerSizeLabelsAndClusteringFollowOnTheFleetMap() {
    Intent main = Jobs.logIn("fleetadmin", "admin123");
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    Jobs.click(settings.findViewById(R.id.markerSizePopup));
    // The entry with the id highVolume is Large in this popup, as the label check that follows
    // confirms.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.highVolume).performClick();
    assertEquals(settings.getString(R.string.large), ((TextView) settings.findViewById(R.id.text_markerType)).getText().toString());
    // Labels are switched on here so the icon check further down can require a height above the
    // icon's own size.
    Jobs.click(settings.findViewById(R.id.toggle_showMarkerLabel));

    // marker animation (the single-vehicle map's moves): asked to confirm; No keeps it, Yes stores it
    SessionManager session = SessionManager.getInstance(settings);
    // Read first so the test works whichever way the session starts.
    boolean animated = session.isSmoothAnimationEnabled();
    Jobs.click(settings.findViewById(R.id.toggle_enableMarkerAnimation));
    // Declining must leave both the session and the toggle's checked state as they were.
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(animated, session.isSmoothAnimationEnabled());
    assertEquals(animated, ((ToggleButton) settings.findViewById(R.id.toggle_enableMarkerAnimation)).isChecked());
    Jobs.click(settings.findViewById(R.id.toggle_enableMarkerAnimation));
    answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals(!animated, session.isSmoothAnimationEnabled());

    NewMapFragment map = fleetMap(main);
    // Both markers, keyed "1" and "2", must be present before the icon of "2" is read.
    Jobs.idleUntil("the fleet's markers", () -> map.markerSet.containsKey("1") && map.markerSet.containsKey("2"), 30_000);
    Bitmap icon = map.markerSet.get("2").getIcon().getBitmap();
    float dp = settings.getResources().getDisplayMetrics().density;
    // the large icon (48 dp, 24 by default) with the vehicle's name under it
    assertTrue(icon.getWidth() + "x" + icon.getHeight(), icon.getWidth() >= 48 * dp && icon.getHeight() > 48 * dp);

    // clustering on: the vehicles go to the cluster manager, which draws them, instead of single markers
    Jobs.click(settings.findViewById(R.id.toggle_showMarkerCluster));
    NewMapFragment clustered = fleetMap(main);
    Jobs.idleUntil("the clustered fleet", () -> !markers(clustered).isEmpty(), 30_000);
    // An empty markerSet while the map's own list is not empty shows the vehicles were handed to
    // clustering rather than placed one by one.
    assertTrue(clustered.markerSet.isEmpty());
  }

  private static NewMapFragment fleetMap(Intent main) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    return (NewMapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
  }

  private static void answer(int button) {
    // The latest dialog is the one opened by the toggle click just before; the null check fails at
    // once if none appeared.
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(ask);
    ask.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The markers drawn on the fragment's map (the maps stand-in's list). */
  @SuppressWarnings("unchecked")
  private static List<Marker> markers(Fragment host) {
    // A one-element array lets the callback lambda hand the map out, since a lambda cannot assign
    // a local variable.
    GoogleMap[] map = new GoogleMap[1];
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
    }
    // Idling lets a callback posted to the main looper run before map[0] is checked.
    shadowOf(Looper.getMainLooper()).idle();
    // With no map delivered yet, an empty list comes back, so idleUntil keeps polling instead of
    // failing.
    if (map[0] == null) return List.of();
    try {
      Field markers = GoogleMap.class.getDeclaredField("markers");
      markers.setAccessible(true);
      // A copy is returned so the caller's check does not see later changes to the map's own list.
      return List.copyOf((List<Marker>) markers.get(map[0]));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
