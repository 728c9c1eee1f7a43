package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.MarkerActivity;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 34: a photo taken at the vehicle is saved with its place and text, and the app's marker reader gives it back. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is shown in the screen's grid
public class PhotoJobTest {

  @Test
  public void savePhotoMarkerAndReadItBack() {
    Jobs.logIn("ravi", "ravi123");
    Intent drop = new Intent().putExtra("device_latitude", 28.6139).putExtra("device_longitude", 77.209)
        .putExtra("user_latitude", 28.6140).putExtra("user_longitude", 77.2091).putExtra("deviceId", 2);
    MarkerActivity marker = Robolectric.buildActivity(MarkerActivity.class, drop).setup().get();
    Screens.answer(marker); // the camera opens at once
    String title = "photo-" + System.nanoTime();
    ((EditText) marker.findViewById(R.id.edt_titleMarker)).setText(title);
    ((EditText) marker.findViewById(R.id.edt_descMarker)).setText("scratch on the door");
    Jobs.click(marker.findViewById(R.id.btn_saveMarker));
    Jobs.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(MainActivity.class.getName(), shadowOf(marker).getNextStartedActivity().getComponent().getClassName());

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
    assertEquals(77.209, saved.getDeviceLng(), 1e-9);
  }
}
