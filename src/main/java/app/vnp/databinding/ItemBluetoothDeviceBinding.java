/*
 * Maps the item_bluetooth_device layout onto an object holding its LinearLayout root, an
 * AppCompatTextView for the device name and an AppCompatImageView next to it. Both inflate
 * overloads build the views and pass the root to bind. bind resolves each child by ID and calls
 * the private constructor only when both are found, so the public fields are never null.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bluetoothDeviceName;

  @NonNull
  public final AppCompatImageView bluetoothNext;

  private ItemBluetoothDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bluetoothDeviceName, @NonNull AppCompatImageView bluetoothNext) {
    this.rootView = rootView;
    this.bluetoothDeviceName = bluetoothDeviceName;
    this.bluetoothNext = bluetoothNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout parameters; it
    // is added only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bluetoothDeviceName;
      AppCompatTextView bluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceName == null) {
        break missingId;
      }

      id = R.id.bluetoothNext;
      // findChildViewById is generic, so the declared AppCompatImageView type decides the cast. A
      // view with this ID but of another class throws ClassCastException at this assignment
      // instead of producing the missing-view message.
      AppCompatImageView bluetoothNext = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothNext == null) {
        break missingId;
      }

      return new ItemBluetoothDeviceBinding((LinearLayout) rootView, bluetoothDeviceName,
          bluetoothNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
