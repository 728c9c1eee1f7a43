/*
 * Binds the single device-name text view of a ClassicBluetoothAdapter.Viewholder from the
 * bluetoothDeviceName id and clears it on unbind. The lookup fails with an exception if the id is
 * missing, and unbinding twice throws.
 */
package app.vnp.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClassicBluetoothAdapter$Viewholder_ViewBinding implements Unbinder {
  private ClassicBluetoothAdapter.Viewholder target;

  public ClassicBluetoothAdapter$Viewholder_ViewBinding(ClassicBluetoothAdapter.Viewholder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.bluetoothDeviceName, "field 'name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ClassicBluetoothAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
