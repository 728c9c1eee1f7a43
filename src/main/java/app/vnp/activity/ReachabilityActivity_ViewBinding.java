/*
 * Connects the reachability screen's layout views to fields of ReachabilityActivity and routes
 * taps on seven of those views to the activity's handler methods. The constructor looks up each
 * view by resource id inside a root view and casts it to the field's widget type. For a clickable
 * view, it also keeps the view in a private field and attaches a debouncing listener that calls
 * the matching method. unbind reverses this once: it nulls the activity's fields, detaches every
 * stored listener and drops the stored references.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReachabilityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReachabilityActivity target;

  /**
   * Views that received click listeners are held separately from the activity's fields. This lets
   * unbind detach their listeners after those fields are nulled, including imgPostReachability,
   * which has no activity field at all.
   */
  private View toggleNewLocationClickView;
  private View toggleExistingGeofenceClickView;
  private View txtSelectVehicleClickView;
  private View txtReachabilityGoogleAddressClickView;
  private View txtSelectDateAndTimeClickView;
  private View txtSelectGeofenceClickView;
  private View imgPostReachabilityClickView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups below find nothing and throw.
   */
  public ReachabilityActivity_ViewBinding(ReachabilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws, and the description
   * string names the field and method involved. A clickable view is fetched once, then used both
   * for the field cast and for the listener.
   */
  public ReachabilityActivity_ViewBinding(final ReachabilityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toggleNewLocation, "field 'toggleNewLocation' and method 'setToggleNewLocation'");
    target.toggleNewLocation = Utils.castView(view, R.id.toggleNewLocation, "field 'toggleNewLocation'", ToggleButton.class);
    toggleNewLocationClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
    // setToggleNewLocation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setToggleNewLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleExistingGeofence, "field 'toggleExistingGeofence' and method 'setToggleExistingGeofence'");
    target.toggleExistingGeofence = Utils.castView(view, R.id.toggleExistingGeofence, "field 'toggleExistingGeofence'", ToggleButton.class);
    toggleExistingGeofenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setToggleExistingGeofence();
      }
    });
    target.layoutNewLocation = Utils.findRequiredViewAsType(source, R.id.layoutNewLocation, "field 'layoutNewLocation'", LinearLayout.class);
    target.layoutExistingGeofence = Utils.findRequiredViewAsType(source, R.id.layoutExistingGeofence, "field 'layoutExistingGeofence'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtSelectVehicle, "field 'txtSelectVehicle' and method 'oncLickSelectVehicle'");
    target.txtSelectVehicle = Utils.castView(view, R.id.txtSelectVehicle, "field 'txtSelectVehicle'", TextView.class);
    txtSelectVehicleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncLickSelectVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReachabilityGoogleAddress, "field 'txtReachabilityGoogleAddress' and method 'onClickGoogleAddress'");
    target.txtReachabilityGoogleAddress = Utils.castView(view, R.id.txtReachabilityGoogleAddress, "field 'txtReachabilityGoogleAddress'", TextView.class);
    txtReachabilityGoogleAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelectDateAndTime, "field 'txtSelectDateAndTime' and method 'openDateAndTime'");
    target.txtSelectDateAndTime = Utils.castView(view, R.id.txtSelectDateAndTime, "field 'txtSelectDateAndTime'", TextView.class);
    txtSelectDateAndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateAndTime();
      }
    });
    target.edtReachabilityRadius = Utils.findRequiredViewAsType(source, R.id.edtReachabilityRadius, "field 'edtReachabilityRadius'", EditText.class);
    target.toggleEmail = Utils.findRequiredViewAsType(source, R.id.toggleEmail, "field 'toggleEmail'", ToggleButton.class);
    target.toggleNotifications = Utils.findRequiredViewAsType(source, R.id.toggleNotifications, "field 'toggleNotifications'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.txtSelectGeofence, "field 'txtSelectGeofence' and method 'selectGeofence'");
    target.txtSelectGeofence = Utils.castView(view, R.id.txtSelectGeofence, "field 'txtSelectGeofence'", TextView.class);
    txtSelectGeofenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGeofence();
      }
    });
    // Only a click handler is bound here; the activity has no field for this view, so the stored
    // click view is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.imgPostReachability, "method 'postReachability'");
    imgPostReachabilityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postReachability();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call fails fast with IllegalStateException instead of touching cleared state.
    ReachabilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleNewLocation = null;
    target.toggleExistingGeofence = null;
    target.layoutNewLocation = null;
    target.layoutExistingGeofence = null;
    target.txtSelectVehicle = null;
    target.txtReachabilityGoogleAddress = null;
    target.txtSelectDateAndTime = null;
    target.edtReachabilityRadius = null;
    target.toggleEmail = null;
    target.toggleNotifications = null;
    target.txtSelectGeofence = null;

    // Listeners are removed from the stored views so those views stop holding anonymous listeners
    // that reference the activity.
    toggleNewLocationClickView.setOnClickListener(null);
    toggleNewLocationClickView = null;
    toggleExistingGeofenceClickView.setOnClickListener(null);
    toggleExistingGeofenceClickView = null;
    txtSelectVehicleClickView.setOnClickListener(null);
    txtSelectVehicleClickView = null;
    txtReachabilityGoogleAddressClickView.setOnClickListener(null);
    txtReachabilityGoogleAddressClickView = null;
    txtSelectDateAndTimeClickView.setOnClickListener(null);
    txtSelectDateAndTimeClickView = null;
    txtSelectGeofenceClickView.setOnClickListener(null);
    txtSelectGeofenceClickView = null;
    imgPostReachabilityClickView.setOnClickListener(null);
    imgPostReachabilityClickView = null;
  }
}
