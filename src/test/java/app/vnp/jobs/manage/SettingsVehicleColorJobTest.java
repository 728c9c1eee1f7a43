/*
 * Opens the vehicle colour screen from App settings, picks blue on the seek bar and saves. It then
 * follows the stored colour to SessionManager, to the App settings icon once that screen is
 * resumed, and to the replay marker of a trip on ReportMapActivity. Colours are compared by the
 * pixel at an icon's centre, which is why the class runs with native graphics. The map checks get
 * the GoogleMap from the report's map fragment and read its private markers list by reflection,
 * idling the main looper so the map callback has run.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.ChangeVehicleColorActivity;
import app.vnp.activity.ReportMapActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** App settings > Vehicle colour (ChangeVehicleColorActivity) stores the colour of running vehicles, which the settings' icon and the trip map's vehicle then show. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the icons are painted, pixel by pixel
public class SettingsVehicleColorJobTest {

  @Test
  public void chosenColourIsStoredAndShown() {
    Screens.syncedMain("ravi", "ravi123");
    // The controller is kept, not only the activity, so the screen can later be paused, stopped
    // and resumed to show the saved colour.
    ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
    Jobs.click(settings.get().findViewById(R.id.img_vehicleColor));
    Intent next = Jobs.nextStartedActivity(5_000);
    assertEquals(ChangeVehicleColorActivity.class.getName(), next.getComponent().getClassName());
    ChangeVehicleColorActivity colour = Robolectric.buildActivity(ChangeVehicleColorActivity.class, next).setup().get();
    ((SeekBar) colour.findViewById(R.id.seekBar_vehicleColor)).setProgress(241); // hue 240: blue
    // The preview already shows the colour while the seek bar moves, before anything is saved.
    assertEquals(Color.BLUE, centre(colour.findViewById(R.id.img_vehicleColorPreview)));
    Jobs.click(colour.findViewById(R.id.btn_saveVehicleColor));
    assertEquals(colour.getString(R.string.all_changes_saved), ShadowToast.getTextOfLatestToast());
    assertTrue(colour.isFinishing());
    // The stored value is the colour as an int, the same Color.BLUE the preview showed.
    assertEquals(Color.BLUE, SessionManager.getInstance(colour).getOnlineVehicleColorCode());

    settings.pause().stop().restart().resume(); // back on App settings
    // The icon shows the new colour after resume alone, without building a new settings screen.
    assertEquals(Color.BLUE, centre(settings.get().findViewById(R.id.img_vehicleColor)));
    // A fresh colour screen opened with the same intent puts the slider back at 241, showing the
    // stored choice is read back into it.
    ChangeVehicleColorActivity again = Robolectric.buildActivity(ChangeVehicleColorActivity.class, next).setup().get();
    assertEquals(241, ((SeekBar) again.findViewById(R.id.seekBar_vehicleColor)).getProgress());

    // the trip map's replay marker (ravi's DL02 Truck), opened with the extras the trip report passes
    SimpleDateFormat ist = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    ist.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
    // The trip window runs from three days before now to now; one day is 86,400,000 ms, so the
    // window spans 259,200,000 ms.
    long now = System.currentTimeMillis();
    Intent trip = new Intent(colour, ReportMapActivity.class).putExtra("reportType", 1).putExtra("deviceId", 2)
        .putExtra("startTime", ist.format(new Date(now - 3 * 86_400_000L))).putExtra("endTime", ist.format(new Date(now)));
    ReportMapActivity map = Robolectric.buildActivity(ReportMapActivity.class, trip).setup().get();
    // googleMap is called on every poll because it returns null until the map callback has run,
    // and markers then gives an empty list.
    Jobs.idleUntil("the trip's path", () -> markers(googleMap(map)).stream().anyMatch(m -> map.getString(R.string.marker_start_location).equals(m.getTitle())), 20_000);
    GoogleMap shown = googleMap(map);
    map.findViewById(R.id.img_reportPauseReplay).performClick(); // the replay marker, looked at before the replay runs
    // Any marker whose icon centre is blue passes, so the check does not depend on the replay
    // marker's title or its place in the list.
    assertTrue(markers(shown).stream().anyMatch(m -> m.getIcon() != null && m.getIcon().getBitmap() != null
        && centre(m.getIcon().getBitmap()) == Color.BLUE));
  }

  private static int centre(ImageView view) {
    // The cast assumes the view's drawable is a BitmapDrawable; any other drawable fails here.
    return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
  }

  private static int centre(Bitmap icon) {
    // For a 97 by 80 icon this reads pixel (48, 40), because integer division drops the remainder.
    return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
  }

  private static GoogleMap googleMap(ReportMapActivity activity) {
    GoogleMap[] map = new GoogleMap[1];
    ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_reportMap)).getMapAsync(m -> map[0] = m);
    shadowOf(Looper.getMainLooper()).idle();
    // Null when the fragment has not delivered its map; markers treats that as no markers.
    return map[0];
  }

  /** The markers on the map (the maps stand-in's list). */
  @SuppressWarnings("unchecked")
  private static List<Marker> markers(GoogleMap map) {
    try {
      Field f = GoogleMap.class.getDeclaredField("markers");
      f.setAccessible(true);
      // The field is looked up before the null check, so a GoogleMap class without a markers field
      // fails even when map is null.
      return map == null ? List.of() : List.copyOf((List<Marker>) f.get(map));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
