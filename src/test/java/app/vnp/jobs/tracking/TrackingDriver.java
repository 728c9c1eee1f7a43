package app.vnp.jobs.tracking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.vnp.activity.MainActivity;
import app.vnp.map.NewMapFragment;
import app.vnp.testing.Jobs;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.SupportMapFragment;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polyline;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the tracking screens as a user does: logs in, opens MainActivity, taps map markers, reads what a map shows. */
public final class TrackingDriver {
  private TrackingDriver() {}

  public static MainActivity openMain(String user, String password) {
    Intent main = Jobs.logIn(user, password);
    return Robolectric.buildActivity(MainActivity.class, main).setup().get();
  }

  static void idle(String what, BooleanSupplier condition) {
    Jobs.idleUntil(what, () -> {
      try {
        return condition.getAsBoolean();
      } catch (RuntimeException e) {
        return false;
      }
    }, 30_000);
  }

  /** The Tracking tab's map fragment, once it shows the vehicles (fleetadmin's DL01 and DL02 unless named) and the sync has stored them. */
  static NewMapFragment fleetMap(MainActivity main, int... ids) {
    int[] shown = ids.length == 0 ? new int[] {1, 2} : ids;
    NewMapFragment map = (NewMapFragment) main.getSupportFragmentManager().findFragmentByTag("map");
    // the start-up sync has stored the positions that the vehicle screens read (twice, 2 s apart: it is done)
    for (int i = 0; i < 2; i++) {
      long end = System.currentTimeMillis() + 2_000;
      idle("the fleet on the map and in Realm", () -> {
        if (System.currentTimeMillis() < end) return false;
        for (int id : shown) {
          if (!map.markerSet.containsKey(String.valueOf(id)) || app.vnp.managers.RealmManager.getInstance().getTrackerByDeviceId(id) == null) return false;
        }
        return true;
      });
    }
    return map;
  }

  /** The single-vehicle screen, opened from the Vehicles tab's row of the named vehicle. */
  public static app.vnp.fragments.SingleVehicleMapFragment openSingle(MainActivity main, String name, int... ids) {
    fleetMap(main, ids);
    Jobs.click(main.findViewById(app.vnp.R.id.layout_vehicles));
    app.vnp.screen.vehicle.VehiclesFragment vehicles =
        (app.vnp.screen.vehicle.VehiclesFragment) main.getSupportFragmentManager().findFragmentByTag("add_vehicle");
    androidx.recyclerview.widget.RecyclerView list = vehicles.requireView().findViewById(app.vnp.R.id.list_vehicles);
    idle("the vehicle rows", () -> list.getAdapter().getItemCount() >= Math.max(1, ids.length == 0 ? 2 : ids.length));
    layOut(list);
    View row = null;
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView title = list.getChildAt(i).findViewById(app.vnp.R.id.text_vehicleName);
      if (title.getText().toString().equals(name)) row = list.getChildAt(i);
    }
    assertNotNull("no row for " + name, row);
    row.findViewById(app.vnp.R.id.card_mainList).performClick();
    app.vnp.fragments.SingleVehicleMapFragment single =
        shown(vehicles.getChildFragmentManager(), app.vnp.fragments.SingleVehicleMapFragment.class);
    idle("the vehicle's marker", () -> !markers(map(single, 0)).isEmpty());
    return single;
  }

  /** The status sheet of the vehicle, opened by tapping its marker on the Tracking tab. */
  static app.vnp.map.BottomSheetFragment sheet(MainActivity main, String deviceId) {
    NewMapFragment map = fleetMap(main);
    tapMarker(map, map.markerSet.get(deviceId));
    return shown(map.getChildFragmentManager(), app.vnp.map.BottomSheetFragment.class);
  }

  /** Lays a list out on a phone-sized screen so that its rows exist. */
  static void layOut(View list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 2000);
  }

  /** The phone's location, as Android gives it once the user has allowed fine location. */
  static void phoneAt(double latitude, double longitude) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location phone = new Location(LocationManager.PASSIVE_PROVIDER);
    phone.setLatitude(latitude);
    phone.setLongitude(longitude);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, phone);
  }

  /** A screen's own view field (the FABs that the screens build in code have no id). */
  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name) {
    try {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Taps the map view where the marker is drawn. */
  public static void tapMarker(Fragment host, Marker marker) {
    tapMarker(mapFragment(host), marker);
  }

  public static void tapMarker(SupportMapFragment mapFragment, Marker marker) {
    GoogleMap map = map(mapFragment);
    // zoomed in on the vehicle first, as a user does, so that no other vehicle's marker lies under the finger
    map.moveCamera(com.google.android.libraries.maps.CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17f));
    Point p = map.getProjection().toScreenLocation(marker.getPosition());
    View surface = mapFragment.requireView();
    long t = SystemClock.uptimeMillis();
    surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
    surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    idle("the tap", () -> true);
  }

  /** The dialog fragment of the type that the fragment manager shows, waiting for it. */
  static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
    Object[] found = new Object[1];
    idle(type.getSimpleName() + " to show", () -> {
      for (Fragment f : fm.getFragments()) {
        if (type.isInstance(f) && f.getView() != null) {
          found[0] = f;
          return true;
        }
      }
      return false;
    });
    return type.cast(found[0]);
  }

  static SupportMapFragment mapFragment(Fragment host) {
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      if (f instanceof SupportMapFragment) return (SupportMapFragment) f;
    }
    throw new AssertionError("no map in " + host);
  }

  /** The GoogleMap of the host's map fragment (or of the given map fragment id, 0 for the first). */
  public static GoogleMap map(Fragment host, int id) {
    return map(id == 0 ? mapFragment(host) : (SupportMapFragment) host.getChildFragmentManager().findFragmentById(id));
  }

  static GoogleMap map(SupportMapFragment f) {
    assertNotNull(f);
    GoogleMap[] map = new GoogleMap[1];
    f.getMapAsync(m -> map[0] = m);
    idle("the map", () -> map[0] != null);
    return map[0];
  }

  static List<Polyline> polylines(Fragment host, int id) {
    return objects(map(host, id), "polylines");
  }

  public static List<Marker> markers(GoogleMap map) {
    return objects(map, "markers");
  }

  static List<Polyline> polylines(GoogleMap map) {
    return objects(map, "polylines");
  }

  @SuppressWarnings("unchecked")
  private static <T> List<T> objects(GoogleMap map, String field) {
    try {
      Field f = GoogleMap.class.getDeclaredField(field);
      f.setAccessible(true);
      return new ArrayList<>((List<T>) f.get(map));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
