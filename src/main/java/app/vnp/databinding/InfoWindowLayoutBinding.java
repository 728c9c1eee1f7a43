/*
 * Wraps the info_window_layout view tree, a LinearLayout holding a latitude TextView and a
 * vehicle-state TextView, in an object with direct field access. Each inflate overload creates the
 * views and then calls bind. bind finds both children, or throws, before the private constructor
 * stores them, so the fields are set exactly once.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class InfoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvVehicleState;

  private InfoWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLat,
      @NonNull TextView tvVehicleState) {
    this.rootView = rootView;
    this.tvLat = tvLat;
    this.tvVehicleState = tvVehicleState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and nothing is attached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    // tv_lat is checked before tv_vehicleState, so when both are absent only tv_lat is named in
    // the exception.
    missingId: {
      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_vehicleState;
      TextView tvVehicleState = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleState == null) {
        break missingId;
      }

      return new InfoWindowLayoutBinding((LinearLayout) rootView, tvLat, tvVehicleState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
