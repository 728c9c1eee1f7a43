/*
 * Connects the configuration screen's views to its activity and releases them again. The
 * constructor finds each required view, assigns nine of them to activity fields and gives thirteen
 * views debouncing click listeners that forward to the activity's handler methods. Each of those
 * thirteen views is kept in its own field. unbind clears the activity reference and the nine
 * fields, then removes and forgets each of the thirteen listeners.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigurationActivity_ViewBinding implements Unbinder {
  /**
   * target stays non-null from construction until unbind, which relies on that to reject a
   * repeated call.
   */
  private ConfigurationActivity target;

  private View view7f0a037a;

  private View view7f0a06e6;

  private View view7f0a06e2;

  private View view7f0a06fd;

  private View view7f0a03b7;

  private View view7f0a03bf;

  private View view7f0a038b;

  private View view7f0a038c;

  private View view7f0a0386;

  private View view7f0a03d1;

  private View view7f0a03d0;

  private View view7f0a037f;

  private View view7f0a03d3;

  @UiThread
  public ConfigurationActivity_ViewBinding(ConfigurationActivity target) {
    // The one-argument form searches from the activity window's decor view, so every id must be
    // present in the content set on that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
    this.target = target;

    View view;
    target.searchedVehicle = Utils.findRequiredViewAsType(source, R.id.text_searchedItemConfiguration, "field 'searchedVehicle'", TextView.class);
    // The Bluetooth row is both stored in layout_bleMobilize and clickable, and its click calls
    // openBluetoothSettings.
    view = Utils.findRequiredView(source, R.id.layout_bleMobilize, "field 'layout_bleMobilize' and method 'openBluetoothSettings'");
    target.layout_bleMobilize = Utils.castView(view, R.id.layout_bleMobilize, "field 'layout_bleMobilize'", LinearLayout.class);
    view7f0a037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBluetoothSettings();
      }
    });
    // Each alert toggle is stored for the activity, and its click goes to its own handler: door,
    // AC and siren in turn.
    view = Utils.findRequiredView(source, R.id.toggle_doorAlert, "field 'toggle_doorAlert' and method 'onClickToggleDoorAlert'");
    target.toggle_doorAlert = Utils.castView(view, R.id.toggle_doorAlert, "field 'toggle_doorAlert'", ToggleButton.class);
    view7f0a06e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleDoorAlert();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_acAlert, "field 'toggle_acAlert' and method 'onClickToggleACAlert'");
    target.toggle_acAlert = Utils.castView(view, R.id.toggle_acAlert, "field 'toggle_acAlert'", ToggleButton.class);
    view7f0a06e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleACAlert();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_sirenAlert, "field 'toggle_sirenAlert' and method 'onClickToggleSirenAlert'");
    target.toggle_sirenAlert = Utils.castView(view, R.id.toggle_sirenAlert, "field 'toggle_sirenAlert'", ToggleButton.class);
    view7f0a06fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleSirenAlert();
      }
    });
    // The three alert layouts and the version text are bound as fields only, with no click
    // handling.
    target.layout_doorAlertConfiguration = Utils.findRequiredViewAsType(source, R.id.layout_doorAlertConfiguration, "field 'layout_doorAlertConfiguration'", LinearLayout.class);
    target.layout_acAlertConfiguration = Utils.findRequiredViewAsType(source, R.id.layout_acAlertConfiguration, "field 'layout_acAlertConfiguration'", LinearLayout.class);
    target.layout_sirenAlertConfiguration = Utils.findRequiredViewAsType(source, R.id.layout_sirenAlertConfiguration, "field 'layout_sirenAlertConfiguration'", LinearLayout.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    // The rows from here on are bound for their clicks only; each is kept in a field so that
    // unbind can detach its listener, and no activity field receives these views.
    view = Utils.findRequiredView(source, R.id.layout_overspeedCalibration, "method 'onClickOverspeed'");
    view7f0a03b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverspeed();
      }
    });
    // The reboot, fuel cut-off and fuel restore rows each forward a single click to their own
    // handler.
    view = Utils.findRequiredView(source, R.id.layout_rebootTracker, "method 'onClickRebootTracker'");
    view7f0a03bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRebootTracker();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fuelCutoff, "method 'onClickFuelCutOff'");
    view7f0a038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFuelCutOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fuelCutoffRestore, "method 'onClickFuelRestore'");
    view7f0a038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFuelRestore();
      }
    });
    // The alert and centre number rows delete the alert number, set the centre number and set the
    // alert number, each through one handler.
    view = Utils.findRequiredView(source, R.id.layout_deleteAlertNum, "method 'onClickDeleteAlertNum'");
    view7f0a0386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAlertNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setCenterNumber, "method 'onClickSetCenterNumber'");
    view7f0a03d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetCenterNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setAlertNumber, "method 'onClickSetAlertNum'");
    view7f0a03d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetAlertNum();
      }
    });
    // The location check and the vibration alert are the last click bindings; a missing id for any
    // row stops construction with an exception naming the method.
    view = Utils.findRequiredView(source, R.id.layout_checkLocation, "method 'onClickCheckLocation'");
    view7f0a037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setVibrationAlert, "method 'setVibrationAlert'");
    view7f0a03d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVibrationAlert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationActivity target = this.target;
    // A repeated unbind throws IllegalStateException, since the first call set target to null
    // before clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbinding.
    target.searchedVehicle = null;
    target.layout_bleMobilize = null;
    target.toggle_doorAlert = null;
    target.toggle_acAlert = null;
    target.toggle_sirenAlert = null;
    target.layout_doorAlertConfiguration = null;
    target.layout_acAlertConfiguration = null;
    target.layout_sirenAlertConfiguration = null;
    target.appVersion = null;

    // Each listener is removed before its field is cleared, in the order the views were bound, so
    // no view keeps a listener that refers to the activity.
    view7f0a037a.setOnClickListener(null);
    view7f0a037a = null;
    view7f0a06e6.setOnClickListener(null);
    view7f0a06e6 = null;
    view7f0a06e2.setOnClickListener(null);
    view7f0a06e2 = null;
    view7f0a06fd.setOnClickListener(null);
    view7f0a06fd = null;
    view7f0a03b7.setOnClickListener(null);
    view7f0a03b7 = null;
    view7f0a03bf.setOnClickListener(null);
    view7f0a03bf = null;
    view7f0a038b.setOnClickListener(null);
    view7f0a038b = null;
    view7f0a038c.setOnClickListener(null);
    view7f0a038c = null;
    view7f0a0386.setOnClickListener(null);
    view7f0a0386 = null;
    view7f0a03d1.setOnClickListener(null);
    view7f0a03d1 = null;
    view7f0a03d0.setOnClickListener(null);
    view7f0a03d0 = null;
    view7f0a037f.setOnClickListener(null);
    view7f0a037f = null;
    view7f0a03d3.setOnClickListener(null);
    view7f0a03d3 = null;
  }
}
