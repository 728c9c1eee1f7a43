/*
 * Connects GeofenceMapActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id, assigns it to the
 * activity's field, and installs debouncing click listeners that forward to the activity's
 * methods. The three view fields keep references to the clickable views so unbind can detach their
 * listeners. Construction must happen after the activity's content view is set, and unbind may run
 * only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class GeofenceMapActivity_ViewBinding implements Unbinder {
  private GeofenceMapActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still clear
   * their listeners after those fields are nulled.
   */
  private View view368c;

  private View view36b0;

  private View view3699;

  @UiThread
  public GeofenceMapActivity_ViewBinding(GeofenceMapActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeofenceMapActivity_ViewBinding(final GeofenceMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_geofenceMap, "field 'seekBar'", SeekBar.class);
    target.menuMultipleActions = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'menuMultipleActions'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.img_searchPlaces, "field 'img_searchPlaces' and method 'searchPlaces'");
    target.img_searchPlaces = Utils.castView(view, R.id.img_searchPlaces, "field 'img_searchPlaces'", AppCompatImageView.class);
    view368c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPlaces();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_changeMapTypeGeofence, "field 'mMapTypeImage' and method 'onClickChangeMapType'");
    target.mMapTypeImage = Utils.castView(view, R.id.img_changeMapTypeGeofence, "field 'mMapTypeImage'", AppCompatImageView.class);
    view36b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeMapType();
      }
    });
    // The submit view is bound to a method only, so no activity field is assigned and view3699 is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.img_submitGeo, "method 'submitGeofence'");
    view3699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitGeofence();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeofenceMapActivity target = this.target;
    // Clearing target first makes a second call fail here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.menuMultipleActions = null;
    target.img_searchPlaces = null;
    target.mMapTypeImage = null;

    view368c.setOnClickListener(null);
    view368c = null;
    view36b0.setOnClickListener(null);
    view36b0 = null;
    view3699.setOnClickListener(null);
    view3699 = null;
  }
}
