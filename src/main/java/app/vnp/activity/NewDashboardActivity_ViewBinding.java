/*
 * Wires NewDashboardActivity's layout to its fields and click handlers through ButterKnife, and
 * can undo that wiring. The constructor looks up each required view under a root view and casts it
 * into the activity's field. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards to a handler method on the activity. unbind
 * reverses both steps using those stored views, so it relies on the constructor having finished,
 * and it can run only once per binding.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.razerdp.widget.animatedpieview.AnimatedPieView;

/**
 * Holds the bound activity and every view that received a listener; the stored views exist so
 * unbind can detach those listeners later.
 */
public class NewDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the binding as already released.
   */
  private NewDashboardActivity target;

  /**
   * Each of these thirteen references is set in the constructor and nulled in unbind, which calls
   * setOnClickListener on them without a null check, so all of them must have been assigned.
   */
  private View ignitionOnClickView;
  private View ignitionOffClickView;
  private View closeDashboardClickView;
  private View searchClickView;
  private View prevVehicleClickView;
  private View nextVehicleClickView;
  private View offline24HrsClickView;
  private View ignitionOnDashClickView;
  private View ignitionOffDashClickView;
  private View totalVehiclesClickView;
  private View outsideGeofenceClickView;
  private View insideGeofenceClickView;
  private View clearSearchClickView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's
   * setContentView; before that the required views are absent and the lookups fail.
   */
  public NewDashboardActivity_ViewBinding(NewDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is not found under source, or a view has the wrong type, the Utils lookup throws; the
   * quoted description names the field or method that needed it, so the error points at the
   * binding.
   */
  public NewDashboardActivity_ViewBinding(final NewDashboardActivity target, View source) {
    this.target = target;

    target.txt_total_distance = Utils.findRequiredViewAsType(source, R.id.txt_total_distance, "field 'txt_total_distance'", TextView.class);
    target.txt_total_idle_vehicles = Utils.findRequiredViewAsType(source, R.id.txt_total_idle_vehicles, "field 'txt_total_idle_vehicles'", TextView.class);
    target.txt_total_vehicles = Utils.findRequiredViewAsType(source, R.id.txt_total_vehicles, "field 'txt_total_vehicles'", TextView.class);
    target.txt_inactive_vehicles_24_hrs = Utils.findRequiredViewAsType(source, R.id.txt_inactive_vehicles_24_hrs, "field 'txt_inactive_vehicles_24_hrs'", TextView.class);
    target.txt_inside_geofence = Utils.findRequiredViewAsType(source, R.id.txt_inside_geofence, "field 'txt_inside_geofence'", TextView.class);
    target.txt_outside_geofence = Utils.findRequiredViewAsType(source, R.id.txt_outside_geofence, "field 'txt_outside_geofence'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    target.txt_inactive_vehicles_10_mins = Utils.findRequiredViewAsType(source, R.id.txt_inactive_vehicles_10_mins, "field 'txt_inactive_vehicles_10_mins'", TextView.class);
    // Reused for each view that is both a field and a click target: findRequiredView fetches it
    // once, castView types it for the activity field, and the same reference goes into the
    // click-view field.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_ignition_on, "field 'txt_ignition_on' and method 'onClickInactiveVehicles'");
    target.txt_ignition_on = Utils.castView(view, R.id.txt_ignition_on, "field 'txt_ignition_on'", TextView.class);
    ignitionOnClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards; the clicked
    // view is passed through because several views share onClickInactiveVehicles, so the handler
    // receives which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ignition_off, "field 'txt_ignition_off' and method 'onClickInactiveVehicles'");
    target.txt_ignition_off = Utils.castView(view, R.id.txt_ignition_off, "field 'txt_ignition_off'", TextView.class);
    ignitionOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    // The three pie charts are bound as fields only; they get no listener and so no click-view
    // field.
    target.pieView_inactive10Mins = Utils.findRequiredViewAsType(source, R.id.pieView_inactive10Mins, "field 'pieView_inactive10Mins'", AnimatedPieView.class);
    target.pieView_ignitionOn = Utils.findRequiredViewAsType(source, R.id.pieView_ignitionOn, "field 'pieView_ignitionOn'", AnimatedPieView.class);
    target.pieView_ignitionOff = Utils.findRequiredViewAsType(source, R.id.pieView_ignitionOff, "field 'pieView_ignitionOff'", AnimatedPieView.class);
    view = Utils.findRequiredView(source, R.id.ic_close_dashboard, "field 'ic_close_dashboard' and method 'closeDashboard'");
    target.ic_close_dashboard = Utils.castView(view, R.id.ic_close_dashboard, "field 'ic_close_dashboard'", AppCompatImageView.class);
    closeDashboardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_searchVehicleDashboard, "field 'text_searchVehicleDashboard' and method 'onClickSearch'");
    target.text_searchVehicleDashboard = Utils.castView(view, R.id.text_searchVehicleDashboard, "field 'text_searchVehicleDashboard'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    // The distance list is likewise bound as a field only, with no listener.
    target.distanceRecycler = Utils.findRequiredViewAsType(source, R.id.list_distanceDashboard, "field 'distanceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_prevVehicle, "field 'img_prevVehicle' and method 'onClickPrevVehicle'");
    target.img_prevVehicle = Utils.castView(view, R.id.img_prevVehicle, "field 'img_prevVehicle'", AppCompatImageView.class);
    prevVehicleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrevVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nextVehicle, "field 'img_nextVehicle' and method 'onClickNextVehicle'");
    target.img_nextVehicle = Utils.castView(view, R.id.img_nextVehicle, "field 'img_nextVehicle'", AppCompatImageView.class);
    nextVehicleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextVehicle();
      }
    });
    // The layout views from here on map to no activity field, so the description names only the
    // method and the stored click view is the sole reference to each of them.
    view = Utils.findRequiredView(source, R.id.layout_offline24Hrs, "method 'onClickInactiveVehicles'");
    offline24HrsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    // The offline, ignition-on, ignition-off and total-vehicle layouts, together with the two
    // ignition text views above, make six views that share onClickInactiveVehicles.
    view = Utils.findRequiredView(source, R.id.layout_ignitionOnDash, "method 'onClickInactiveVehicles'");
    ignitionOnDashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ignitionOffDash, "method 'onClickInactiveVehicles'");
    ignitionOffDashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_totalVehicles, "method 'onClickInactiveVehicles'");
    totalVehiclesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInactiveVehicles(p0);
      }
    });
    // Both geofence layouts share onClickGeofence and pass the clicked view, following the same
    // pattern as the inactive-vehicle handler.
    view = Utils.findRequiredView(source, R.id.layout_outsideGeofence, "method 'onClickGeofence'");
    outsideGeofenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGeofence(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_insideGeofence, "method 'onClickGeofence'");
    insideGeofenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGeofence(p0);
      }
    });
    // Clear-search forwards to a handler that takes no argument, unlike the shared handlers.
    view = Utils.findRequiredView(source, R.id.img_clearSearch, "method 'onClickClearSearch'");
    clearSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearSearch();
      }
    });
  }

  /**
   * Copies the target into a local and nulls the field first, so a second call hits the
   * IllegalStateException instead of repeating the work.
   */
  @Override
  public void unbind() {
    NewDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; any later use of
    // these fields will see null.
    target.txt_total_distance = null;
    target.txt_total_idle_vehicles = null;
    target.txt_total_vehicles = null;
    target.txt_inactive_vehicles_24_hrs = null;
    target.txt_inside_geofence = null;
    target.txt_outside_geofence = null;
    target.appVersion = null;
    target.txt_inactive_vehicles_10_mins = null;
    target.txt_ignition_on = null;
    target.txt_ignition_off = null;
    target.pieView_inactive10Mins = null;
    target.pieView_ignitionOn = null;
    target.pieView_ignitionOff = null;
    target.ic_close_dashboard = null;
    target.text_searchVehicleDashboard = null;
    target.distanceRecycler = null;
    target.img_prevVehicle = null;
    target.img_nextVehicle = null;

    // Removing each listener drops the anonymous class's captured reference to target before the
    // stored view reference is released.
    ignitionOnClickView.setOnClickListener(null);
    ignitionOnClickView = null;
    ignitionOffClickView.setOnClickListener(null);
    ignitionOffClickView = null;
    closeDashboardClickView.setOnClickListener(null);
    closeDashboardClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    prevVehicleClickView.setOnClickListener(null);
    prevVehicleClickView = null;
    nextVehicleClickView.setOnClickListener(null);
    nextVehicleClickView = null;
    offline24HrsClickView.setOnClickListener(null);
    offline24HrsClickView = null;
    ignitionOnDashClickView.setOnClickListener(null);
    ignitionOnDashClickView = null;
    ignitionOffDashClickView.setOnClickListener(null);
    ignitionOffDashClickView = null;
    totalVehiclesClickView.setOnClickListener(null);
    totalVehiclesClickView = null;
    outsideGeofenceClickView.setOnClickListener(null);
    outsideGeofenceClickView = null;
    insideGeofenceClickView.setOnClickListener(null);
    insideGeofenceClickView = null;
    clearSearchClickView.setOnClickListener(null);
    clearSearchClickView = null;
  }
}
