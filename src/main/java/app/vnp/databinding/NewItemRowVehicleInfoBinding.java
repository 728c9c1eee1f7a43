/*
 * Gives typed access to the views of the new_item_row_vehicle_info row: three nested containers
 * and five texts for the vehicle's name, state, address, last update time and last ignition time.
 * Either inflate overload builds the tree and passes it to bind, which also works on a view that
 * is already inflated. bind takes the root as itemView and looks up the other eight views in a
 * fixed order. It stops at the first absent one with a NullPointerException that names its id.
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

public final class NewItemRowVehicleInfoBinding implements ViewBinding {
  /**
   * The row's root; itemView holds this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child; bind assigns the root here.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout itemViewLinear;

  @NonNull
  public final LinearLayout layoutNothing;

  @NonNull
  public final LinearLayout layoutVehicleText;

  @NonNull
  public final TextView textLastIgnitionTimeUpdate;

  @NonNull
  public final TextView textVehicleLastUpdateTime;

  @NonNull
  public final TextView textVehicleListAddress;

  @NonNull
  public final TextView textVehicleName;

  @NonNull
  public final TextView textVehicleState;

  private NewItemRowVehicleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull LinearLayout itemViewLinear,
      @NonNull LinearLayout layoutNothing, @NonNull LinearLayout layoutVehicleText,
      @NonNull TextView textLastIgnitionTimeUpdate, @NonNull TextView textVehicleLastUpdateTime,
      @NonNull TextView textVehicleListAddress, @NonNull TextView textVehicleName,
      @NonNull TextView textVehicleState) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.itemViewLinear = itemViewLinear;
    this.layoutNothing = layoutNothing;
    this.layoutVehicleText = layoutVehicleText;
    this.textLastIgnitionTimeUpdate = textLastIgnitionTimeUpdate;
    this.textVehicleLastUpdateTime = textVehicleLastUpdateTime;
    this.textVehicleListAddress = textVehicleListAddress;
    this.textVehicleName = textVehicleName;
    this.textVehicleState = textVehicleState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the row itself; a non-null parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.new_item_row_vehicle_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowVehicleInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from the root, so a root that is not a LinearLayout throws ClassCastException before
      // any lookup.
      LinearLayout itemView = (LinearLayout) rootView;

      // From here on each lookup sets id first, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.item_view_linear;
      LinearLayout itemViewLinear = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLinear == null) {
        break missingId;
      }

      id = R.id.layout_nothing;
      LinearLayout layoutNothing = ViewBindings.findChildViewById(rootView, id);
      if (layoutNothing == null) {
        break missingId;
      }

      id = R.id.layout_vehicleText;
      LinearLayout layoutVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleText == null) {
        break missingId;
      }

      id = R.id.text_lastIgnitionTimeUpdate;
      TextView textLastIgnitionTimeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textLastIgnitionTimeUpdate == null) {
        break missingId;
      }

      id = R.id.text_vehicleLastUpdateTime;
      TextView textVehicleLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.text_vehicleListAddress;
      TextView textVehicleListAddress = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleListAddress == null) {
        break missingId;
      }

      id = R.id.text_vehicleName;
      TextView textVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleName == null) {
        break missingId;
      }

      // Last check: reaching the return below means all eight lookups found their views. For
      // example, if only text_vehicleState is missing, seven lookups pass and the message names
      // text_vehicleState.
      id = R.id.text_vehicleState;
      TextView textVehicleState = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleState == null) {
        break missingId;
      }

      return new NewItemRowVehicleInfoBinding((LinearLayout) rootView, itemView, itemViewLinear,
          layoutNothing, layoutVehicleText, textLastIgnitionTimeUpdate, textVehicleLastUpdateTime,
          textVehicleListAddress, textVehicleName, textVehicleState);
    }
    // getResourceName expands the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
