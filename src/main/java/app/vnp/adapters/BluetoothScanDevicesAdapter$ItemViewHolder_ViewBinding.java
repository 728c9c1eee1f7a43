/*
 * Binds the device-name text and the trailing icon of a Bluetooth scan row to the holder's fields
 * by id, and clears both fields on unbind. A lookup throws an exception naming the field if either
 * view is missing or has the wrong type.
 */
package app.vnp.adapters;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;
import app.vnp.adapters.BluetoothScanDevicesAdapter.ItemViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BluetoothScanDevicesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  @UiThread
  public BluetoothScanDevicesAdapter$ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.bluetoothDeviceName = Utils.findRequiredViewAsType(source, R.id.bluetoothDeviceName, "field 'bluetoothDeviceName'", AppCompatTextView.class);
    target.bluetoothNext = Utils.findRequiredViewAsType(source, R.id.bluetoothNext, "field 'bluetoothNext'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // Unbinding twice throws because the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothDeviceName = null;
    target.bluetoothNext = null;
  }
}
