/*
 * Covers POI creation, listing, editing, deletion and the save-time checks of
 * CreateNewPoiActivity, reading the stored records back through RealmManager. The Geocoder is
 * replaced by DeviceGeocoder, which answers with a single "near lat,lng" line and can be held back
 * by a shared latch. fillAddress uses that latch to show the screen stays responsive while the
 * geocoder is blocked. The helpers find and rowOf look a stored POI up by title, or its list row
 * by id, and treat RealmManager's list order as the adapter's order.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.CreateNewPoiActivity;
import app.vnp.activity.PoiListActivity;
import app.vnp.adapters.PoiListAdapter;
import app.vnp.managers.RealmManager;
import app.vnp.models2.POIModel;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tools > POI creates a POI with address, title, description, type and image; the list shows it; a delete removes it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is shown in an ImageView
@Config(shadows = PoiJobTest.DeviceGeocoder.class)
public class PoiJobTest {

  @Test
  public void createListAndDeletePoi() {
    Jobs.logIn("ravi", "ravi123");
    ActivityController<PoiListActivity> list = Robolectric.buildActivity(PoiListActivity.class).setup();
    list.get().findViewById(R.id.img_addPoi).performClick();
    // The add button's started intent is waited for up to 5 seconds and used to build the create
    // screen.
    Intent create = Jobs.nextStartedActivity(5_000);
    CreateNewPoiActivity poi = Robolectric.buildActivity(CreateNewPoiActivity.class, create).setup().get();

    // The nanoTime suffix keeps the title unique, so find matches only this run's POI.
    String title = "poi-" + System.nanoTime();
    // Through DeviceGeocoder, the address becomes "near 28.5921,77.3161", as checked after saving.
    fillAddress(poi);
    ((EditText) poi.findViewById(R.id.txt_title)).setText(title);
    ((EditText) poi.findViewById(R.id.txt_description)).setText("gate 2");
    // Picking "building" is stored as the type "building-o".
    poi.onItemSelected("building");
    Jobs.click(poi.findViewById(R.id.imgAdd));
    // Screens.answer deals with the image request the add click started, and the saved image path
    // is checked below.
    Screens.answer(poi);
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    // Saving is asynchronous, so the test waits up to 20 seconds for a stored POI with this title.
    Jobs.idleUntil("the POI to be saved", () -> find(title) != null, 20_000);
    POIModel saved = find(title);
    assertEquals("building-o", saved.getType());
    assertEquals("near 28.5921,77.3161", saved.getAddress());
    assertTrue(saved.getImage(), saved.getImage().contains("POI/2/POI_"));

    // The list screen is paused and resumed before its rows are read.
    list.pause().resume();
    RecyclerView rows = list.get().findViewById(R.id.list_poi);
    List<POIModel> shown = RealmManager.getInstance().getPoiModels();
    // The POI's index in RealmManager's list is used as the adapter position; findFirst().get()
    // throws if the POI is missing.
    int position = shown.indexOf(shown.stream().filter(p -> title.equals(p.getTitle())).findFirst().get());
    Jobs.idleUntil("the list's rows", () -> rows.getChildCount() > 0, 5_000);
    ((PoiListAdapter) rows.getAdapter()).removeItem(position);
    Jobs.idleUntil("the delete", () -> find(title) == null, 20_000);
    // The delete is confirmed by both the record vanishing and the success toast.
    assertEquals(poi.getString(R.string.toast_poi_deleted_successfully), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void editPoiFromTheList() {
    Jobs.logIn("ravi", "ravi123");
    ActivityController<PoiListActivity> list = Robolectric.buildActivity(PoiListActivity.class).setup();
    RecyclerView rows = list.get().findViewById(R.id.list_poi);
    // Seed POI 3 belongs to ravi; rowOf is retried until its row is laid out.
    Jobs.idleUntil("ravi's seed POI 3 in the list", () -> rowOf(rows, "3") != null, 20_000);
    rowOf(rows, "3").findViewById(R.id.layout_geofenceData).performClick();
    Intent edit = Jobs.nextStartedActivity(5_000);
    // The edit path is told apart from a new POI by the source extra.
    assertEquals("edit", edit.getStringExtra("source"));
    CreateNewPoiActivity poi = Robolectric.buildActivity(CreateNewPoiActivity.class, edit).setup().get();

    String title = "bay-" + System.nanoTime();
    ((EditText) poi.findViewById(R.id.txt_title)).setText(title);
    ((EditText) poi.findViewById(R.id.txt_description)).setText("dock " + title);
    Jobs.click(poi.findViewById(R.id.imgAdd)); // the picker is opened and cancelled: the POI is saved without a new image
    // A cancelled result carries null data, like a picker closed without a choice.
    shadowOf(poi).receiveResult(shadowOf(poi).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    // The screen finishing marks the end of the update.
    Jobs.idleUntil("the update and the list's refresh", poi::isFinishing, 20_000);
    assertEquals(poi.getString(R.string.successfully_updated), ShadowToast.getTextOfLatestToast());
    POIModel saved = RealmManager.getInstance().getParticularPOI("3");
    assertEquals(title, saved.getTitle());
    assertEquals("dock " + title, saved.getDescription());
    // The latitude was not edited, so the stored value of seed POI 3 is kept, within 1e-6.
    assertEquals(28.5251, Double.parseDouble(saved.getLat()), 1e-6);
    assertEquals("the stored type is kept", "default", saved.getType());

    list.pause().resume();
    // The title is read from the laid-out row, retried until the list shows the new one.
    Jobs.idleUntil("the edited title in the list", () -> rowOf(rows, "3") != null
        && title.equals(((TextView) rowOf(rows, "3").findViewById(R.id.text_geofenceName)).getText().toString()), 20_000);
  }

  /** The list's row of the stored POI with this id, once laid out. */
  private static View rowOf(RecyclerView rows, String id) {
    // The list's order is taken as the adapter's order, so index i is used as the adapter
    // position.
    List<POIModel> shown = RealmManager.getInstance().getPoiModels();
    for (int i = 0; i < shown.size(); i++) {
      if (!id.equals(shown.get(i).getId())) continue;
      // Scrolling to the row and idling the main looper lays it out, so its view holder can be
      // found.
      rows.scrollToPosition(i);
      shadowOf(android.os.Looper.getMainLooper()).idle();
      RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
      // A position not yet bound yields null, letting the callers' waits retry.
      return row == null ? null : row.itemView;
    }
    // Null also means no stored POI has this id.
    return null;
  }

  @Test
  public void emptyAddressTitleOrDescriptionIsRefused() {
    Jobs.logIn("ravi", "ravi123");
    // "new" as the source takes the create path with no existing POI.
    CreateNewPoiActivity poi = Robolectric.buildActivity(CreateNewPoiActivity.class,
        new Intent().putExtra("source", "new")).setup().get();
    // Before any pick, the type field shows "car".
    assertEquals("the type posted when none is picked", "car", ((TextView) poi.findViewById(R.id.sp_poiType)).getText().toString());
    // The checks run in this order: address, then title, then description; each save here stops at
    // the first empty field.
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    assertEquals(poi.getString(R.string.please_fill_in_google_address), ShadowToast.getTextOfLatestToast());
    fillAddress(poi);
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    assertEquals(poi.getString(R.string.please_fill_in_title), ShadowToast.getTextOfLatestToast());
    ((EditText) poi.findViewById(R.id.txt_title)).setText("t");
    ((EditText) poi.findViewById(R.id.txt_description)).setText("  ");
    // A description made only of spaces counts as empty.
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    assertEquals(poi.getString(R.string.please_fill_in_desc), ShadowToast.getTextOfLatestToast());
    // None of the refusals closes the screen.
    assertFalse(poi.isFinishing());

    // a picked photo that can no longer be read: nothing is uploaded, and the wait dialog goes
    ((EditText) poi.findViewById(R.id.txt_description)).setText("gate 3");
    Jobs.click(poi.findViewById(R.id.imgAdd));
    // The URI points at a cache file that was never written, so the picked image cannot be read.
    shadowOf(poi).receiveResult(shadowOf(poi).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(new File(poi.getCacheDir(), "gone.jpg"))));
    Jobs.click(poi.findViewById(R.id.btn_saveAddress));
    // After a failed read, no wait dialog remains showing.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  /** Picks a place in the address search, as the user does. */
  private static void fillAddress(CreateNewPoiActivity poi) {
    // The address field opens the place search, which the test answers below instead of the search
    // screen.
    Jobs.click(poi.findViewById(R.id.txt_google_address));
    Intent search = shadowOf(poi).getNextStartedActivityForResult().intent;
    Place place = Place.builder().setId("p1").setName("Depot").setAddress("Sector 5, Noida")
        .setLatLng(new LatLng(28.5921, 77.3161)).build();
    // the geocoder answers only after the camera has come to rest on the place: the screen doesn't wait for it
    DeviceGeocoder.held = new CountDownLatch(1);
    long picked = System.nanoTime();
    shadowOf(poi).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // Handing over the place and idling the main looper must take less than 4 seconds. A geocoder
    // call on the main thread would block until the 5-second await timed out, failing this check.
    assertTrue("the screen waited for the geocoder", System.nanoTime() - picked < TimeUnit.SECONDS.toNanos(4));
    // Releasing the latch lets the held geocoder answer at once.
    DeviceGeocoder.held.countDown();
    // The address field then shows the geocoder's "near" line, waited for up to 5 seconds.
    Jobs.idleUntil("the map centre's address", () -> poi.findViewById(R.id.txt_google_address) != null
        && ((TextView) poi.findViewById(R.id.txt_google_address)).getText().toString().startsWith("near"), 5_000);
  }

  private static POIModel find(String title) {
    // Returns the first stored POI with this title, or null when there is none.
    for (POIModel p : RealmManager.getInstance().getPoiModels()) if (title.equals(p.getTitle())) return p;
    return null;
  }

  /** The device's geocoder, as a phone with a geocoding service answers: one address line for the place. */
  @Implements(Geocoder.class)
  public static class DeviceGeocoder {
    /**
     * The latch is static and shared by every test in the class. While it is null, lookups don't
     * wait; once counted down, later awaits return immediately.
     */
    public static CountDownLatch held;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
      // The await's result is ignored, so after 5 seconds the lookup answers even if the latch was
      // never released.
      if (held != null) held.await(5, TimeUnit.SECONDS);
      Address address = new Address(Locale.US);
      // A US locale keeps a dot as the decimal mark, and four decimals turn 28.5921, 77.3161 into
      // "near 28.5921,77.3161". maxResults is ignored: one address is always returned.
      address.setAddressLine(0, String.format(Locale.US, "near %.4f,%.4f", latitude, longitude));
      return Collections.singletonList(address);
    }
  }
}
