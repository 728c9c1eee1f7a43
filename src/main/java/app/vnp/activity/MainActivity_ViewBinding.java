/*
 * Wires the main screen's layouts into a MainActivity: a main frame, a tap bar, five clickable tab
 * layouts and an app version label. The constructor finds each view by id in the source view and
 * writes it into the activity's field. Each of the five tabs is also kept in a private field and
 * given a listener that calls its own activity handler. unbind reverses this once, nulling the
 * fields and detaching the listeners.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0a03e6;

  private View view7f0a03ee;

  private View view7f0a036f;

  private View view7f0a03af;

  private View view7f0a03ba;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Field names and ids differ here: layout_mainFrame is looked up by R.id.layout_mainLinear,
    // and relativeLayout below by R.id.layout_Tools, so renaming one side means checking the
    // other.
    target.layout_mainFrame = Utils.findRequiredViewAsType(source, R.id.layout_mainLinear, "field 'layout_mainFrame'", LinearLayout.class);
    target.tapBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_mainTapBar, "field 'tapBarLayout'", LinearLayout.class);
    // A missing id or a view of another type makes the lookup throw, and the quoted text names the
    // field and handler in the error.
    view = Utils.findRequiredView(source, R.id.layout_tracking, "field 'trackingLayout' and method 'onClickMapPage'");
    target.trackingLayout = Utils.castView(view, R.id.layout_tracking, "field 'trackingLayout'", RelativeLayout.class);
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vehicles, "field 'vehiclesLayout' and method 'onClickAddViewVehicle'");
    target.vehiclesLayout = Utils.castView(view, R.id.layout_vehicles, "field 'vehiclesLayout'", RelativeLayout.class);
    view7f0a03ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddViewVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_Tools, "field 'relativeLayout' and method 'onClickTools'");
    target.relativeLayout = Utils.castView(view, R.id.layout_Tools, "field 'relativeLayout'", RelativeLayout.class);
    view7f0a036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTools();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notifications, "field 'notificationsLayout' and method 'onClickNotifications'");
    target.notificationsLayout = Utils.castView(view, R.id.layout_notifications, "field 'notificationsLayout'", RelativeLayout.class);
    view7f0a03af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_parkingMode, "field 'parkingModeLayout' and method 'onClickParkingMode'");
    target.parkingModeLayout = Utils.castView(view, R.id.layout_parkingMode, "field 'parkingModeLayout'", RelativeLayout.class);
    view7f0a03ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParkingMode();
      }
    });
    // The version label has no click handler and no kept view, so unbind only nulls its field.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_mainFrame = null;
    target.tapBarLayout = null;
    target.trackingLayout = null;
    target.vehiclesLayout = null;
    target.relativeLayout = null;
    target.notificationsLayout = null;
    target.parkingModeLayout = null;
    target.appVersion = null;

    // Listeners are detached so a pending tap cannot reach the activity after its fields are
    // nulled.
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
    view7f0a03ee.setOnClickListener(null);
    view7f0a03ee = null;
    view7f0a036f.setOnClickListener(null);
    view7f0a036f = null;
    view7f0a03af.setOnClickListener(null);
    view7f0a03af = null;
    view7f0a03ba.setOnClickListener(null);
    view7f0a03ba = null;
  }
}
