/*
 * Connects the activity's views and click handlers from a root view and removes them on unbind.
 * Utils.findRequiredView* looks up each required view by id and fails with the quoted description
 * if the layout lacks it. The three clickable views are kept in fields so unbind can clear their
 * listeners. Clicks pass through DebouncingOnClickListener to mobilize, onClickRetry and
 * goBackClick.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BluetoothConnectionActivity_ViewBinding implements Unbinder {
  private BluetoothConnectionActivity target;

  private View view7f0a06f0;

  private View view7f0a074e;

  private View view7f0a0301;

  /**
   * Searches from the window's decor view, so it must run after setContentView has built the
   * layout.
   */
  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothConnectionActivity_ViewBinding(final BluetoothConnectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.text_bleDeviceName = Utils.findRequiredViewAsType(source, R.id.text_bleDeviceName, "field 'text_bleDeviceName'", TextView.class);
    // The toggle is both a bound field and the mobilize click target, so one lookup serves both
    // roles.
    view = Utils.findRequiredView(source, R.id.toggle_mobilizeSwitch, "field 'toggle_mobilizeSwitch' and method 'mobilize'");
    target.toggle_mobilizeSwitch = Utils.castView(view, R.id.toggle_mobilizeSwitch, "field 'toggle_mobilizeSwitch'", ToggleButton.class);
    view7f0a06f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobilize();
      }
    });
    target.ic_ble_status_connected = Utils.findRequiredViewAsType(source, R.id.ic_ble_status_connected, "field 'ic_ble_status_connected'", AppCompatImageView.class);
    target.ic_ble_status_imeiChecked = Utils.findRequiredViewAsType(source, R.id.ic_ble_status_imeiChecked, "field 'ic_ble_status_imeiChecked'", AppCompatImageView.class);
    target.ic_ble_status_authorised = Utils.findRequiredViewAsType(source, R.id.ic_ble_status_authorised, "field 'ic_ble_status_authorised'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_retryConnection, "field 'txt_retryConnection' and method 'onClickRetry'");
    target.txt_retryConnection = Utils.castView(view, R.id.txt_retryConnection, "field 'txt_retryConnection'", AppCompatTextView.class);
    view7f0a074e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
    // The back image is only a click target and is never stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.img_goBackConnectionBluetooth, "method 'goBackClick'");
    view7f0a0301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackClick();
      }
    });
  }

  /**
   * Clears every bound field and listener and drops the target. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    BluetoothConnectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_bleDeviceName = null;
    target.toggle_mobilizeSwitch = null;
    target.ic_ble_status_connected = null;
    target.ic_ble_status_imeiChecked = null;
    target.ic_ble_status_authorised = null;
    target.txt_retryConnection = null;

    view7f0a06f0.setOnClickListener(null);
    view7f0a06f0 = null;
    view7f0a074e.setOnClickListener(null);
    view7f0a074e = null;
    view7f0a0301.setOnClickListener(null);
    view7f0a0301 = null;
  }
}
