/*
 * Binds BluetoothScanActivity's view fields and click handlers against a root view, and clears
 * them again in unbind. Each required view is looked up and cast, stored in the activity field,
 * and given a debouncing click listener that calls the matching activity method. The clicked views
 * are also kept here so unbind can remove their listeners; a second unbind throws.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BluetoothScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BluetoothScanActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View toggleBluetoothSwitchView;
  private View scanDevicesView;
  private View classicBluetoothView;

  @UiThread
  public BluetoothScanActivity_ViewBinding(BluetoothScanActivity target) {
    // The decor view holds the content set by setContentView, so binding must come after it, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothScanActivity_ViewBinding(final BluetoothScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type; the string names the field in that error.
    target.recycler_ble_devices = Utils.findRequiredViewAsType(source, R.id.recycler_ble_devices, "field 'recycler_ble_devices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toggle_bluetoothSwitch, "field 'toggle_bluetoothSwitch' and method 'toggleBluetooth'");
    target.toggle_bluetoothSwitch = Utils.castView(view, R.id.toggle_bluetoothSwitch, "field 'toggle_bluetoothSwitch'", ToggleButton.class);
    toggleBluetoothSwitchView = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap cannot toggle Bluetooth twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBluetooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_scanDevices, "field 'txt_scanDevices' and method 'scanDevices'");
    target.txt_scanDevices = Utils.castView(view, R.id.txt_scanDevices, "field 'txt_scanDevices'", TextView.class);
    scanDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClassicBluetooth, "field 'txtClassicBluetooth' and method 'openClassicBluetooth'");
    target.txtClassicBluetooth = Utils.castView(view, R.id.txtClassicBluetooth, "field 'txtClassicBluetooth'", TextView.class);
    classicBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClassicBluetooth();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothScanActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_ble_devices = null;
    target.toggle_bluetoothSwitch = null;
    target.txt_scanDevices = null;
    target.txtClassicBluetooth = null;

    // Removing the listeners drops their references to the activity.
    toggleBluetoothSwitchView.setOnClickListener(null);
    toggleBluetoothSwitchView = null;
    scanDevicesView.setOnClickListener(null);
    scanDevicesView = null;
    classicBluetoothView.setOnClickListener(null);
    classicBluetoothView = null;
  }
}
