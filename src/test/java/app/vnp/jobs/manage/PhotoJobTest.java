package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.MarkerActivity;
import app.vnp.activity.MarkerInfoActivity;
import app.vnp.activity.ReportMapActivity;
import app.vnp.activity.ReportsActivity;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.jobs.reports.ReportScreens;
import app.vnp.jobs.reports.ReportsJobTest;
import app.vnp.jobs.tracking.TrackingDriver;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A photo taken at the vehicle is saved with its place and text; its day's report row, the report map and the marker screen show it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is shown in the screen's grid
public class PhotoJobTest {

  @Test
  public void savePhotoMarkerAndReadItBack() throws Exception {
    ReportsActivity reports = ReportsJobTest.openReports(); // logged in, the fleet synced: the report map reads the vehicle
    // taken where the truck stands at the end of its day (the seed's last position), as a photo of the parked truck
    Intent drop = new Intent().putExtra("device_latitude", 28.5245).putExtra("device_longitude", 77.2066)
        .putExtra("user_latitude", 28.6140).putExtra("user_longitude", 77.2091).putExtra("deviceId", 2);
    ActivityController<MarkerActivity> screen = Robolectric.buildActivity(MarkerActivity.class, drop).setup();
    Screens.answer(screen.get()); // the camera opens at once
    shadowOf(screen.get()).clearNextStartedActivities();
    // turned sideways: the screen is made again with its photo, and the camera stays shut
    MarkerActivity marker = screen.recreate().get();
    assertNull(shadowOf(marker).getNextStartedActivityForResult());
    String title = "photo-" + System.nanoTime();
    ((EditText) marker.findViewById(R.id.edt_titleMarker)).setText(title);
    ((EditText) marker.findViewById(R.id.edt_descMarker)).setText("scratch on the door");
    Jobs.click(marker.findViewById(R.id.btn_saveMarker));
    Jobs.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(MainActivity.class.getName(), shadowOf(marker).getNextStartedActivity().getComponent().getClassName());
    assertTrue("the saved marker's screen stays open", marker.isFinishing());

    List<MarkerFirebasePojo> read = new ArrayList<>();
    String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    Jobs.idleUntil("the saved marker", () -> {
      read.clear();
      MarkerFirebaseHandler.getInstance(marker).getMarkerDetails("2", today, m -> { if (title.equals(m.getTitle())) read.add(m); });
      Jobs.idleUntil("the read", () -> true, 1_000);
      return !read.isEmpty();
    }, 20_000);
    MarkerFirebasePojo saved = read.get(0);
    assertEquals(1, saved.getImagePathList().size());
    assertEquals(28.6140, saved.getUserLat(), 1e-9);
    assertEquals(77.2066, saved.getDeviceLng(), 1e-9);

    // The day's row of the daily report counts the photos and hands them on to the report map; the photo's info
    // window, which a tap on its spot opens although the route's end marker lies there too, opens its images.
    ReportsJobTest.run(reports, "DAILY");
    RecyclerView rows = reports.findViewById(R.id.list_summaryReportList);
    BooleanSupplier truckPhotos = () -> {
      View truck = ReportScreens.row(rows, R.id.text_titleReport, "DL02 Truck");
      return truck != null && !"0 Photos".equals(((TextView) truck.findViewById(R.id.text_reportMarkerCount)).getText().toString());
    };
    Jobs.idleUntil("the truck's photos on its daily row", truckPhotos, 30_000);
    Jobs.click(ReportScreens.row(rows, R.id.text_titleReport, "DL02 Truck").findViewById(R.id.layout_reportRow));
    ReportMapActivity map = ReportScreens.opened(ReportMapActivity.class);
    Marker[] photo = new Marker[1];
    Jobs.idleUntil("the photo and the path on the report map", () -> (photo[0] = (Marker) mapObject(map, "markers", title)) != null
        && !((List<?>) mapObject(map, "polylines", null)).isEmpty(), 20_000);
    Marker end = (Marker) mapObject(map, "markers", map.getString(R.string.marker_end_location));
    assertEquals(end.getPosition(), photo[0].getPosition());
    TrackingDriver.tapMarker((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_reportMap), photo[0]);
    View window = (View) mapObject(map, "infoWindowView", null);
    assertEquals(title, ((TextView) window.findViewById(R.id.title)).getText().toString());
    assertEquals("scratch on the door", ((TextView) window.findViewById(R.id.snippet1)).getText().toString());
    window.performClick();
    Intent info = shadowOf(map).getNextStartedActivity();
    assertTrue(info.getBooleanExtra("isReport", false));
    MarkerInfoActivity shown = Robolectric.buildActivity(MarkerInfoActivity.class, info).setup().get();
    assertEquals(title, ((TextView) shown.findViewById(R.id.text_markerTitle)).getText().toString());
    RecyclerView images = shown.findViewById(R.id.list_markerImages);
    Jobs.idleUntil("the photo", () -> images.getChildCount() == 1
        && ((ImageView) images.getChildAt(0).findViewById(R.id.img_markerImageList)).getDrawable() instanceof BitmapDrawable, 10_000);

    // With all vehicles selected, the truck's row counts its photos too (the please-wait dialog closes on the new rows).
    Jobs.click(reports.findViewById(R.id.text_searchedItemReports));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_selectAllVehicles));
    Jobs.idleUntil("the rows of all vehicles", () -> !ShadowDialog.getLatestDialog().isShowing(), 20_000);
    Jobs.idleUntil("the truck's photos with all vehicles selected", truckPhotos, 60_000);
  }

  /** What the map of a screen holds: its field of that name, or the marker of that title in its list. */
  private static Object mapObject(Object screen, String field, String title) {
    try {
      Field mapField = screen.getClass().getDeclaredField("mMap");
      mapField.setAccessible(true);
      Field f = GoogleMap.class.getDeclaredField(field);
      f.setAccessible(true);
      Object value = f.get(mapField.get(screen));
      if (title == null) return value;
      for (Object m : (List<?>) value) if (title.equals(((Marker) m).getTitle())) return m;
      return null;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
