/*
 * Holds typed references for the new_item_noti_filter_vehicle_row layout: a ToggleButton switch
 * and a vehicle-name TextView under a LinearLayout root. Both inflate overloads end in bind, which
 * checks the switch first and the name second. It constructs the binding only when both exist, and
 * otherwise throws with the missing view's resource name.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemNotiFilterVehicleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ToggleButton; the lookup in bind assigns to the same type, so the layout element
   * must be a ToggleButton or a subclass, otherwise ClassCastException.
   */
  @NonNull
  public final ToggleButton cbNotiFilterVehicleSwitch;

  @NonNull
  public final TextView textNotiFilterVehicleName;

  private NewItemNotiFilterVehicleRowBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton cbNotiFilterVehicleSwitch, @NonNull TextView textNotiFilterVehicleName) {
    this.rootView = rootView;
    this.cbNotiFilterVehicleSwitch = cbNotiFilterVehicleSwitch;
    this.textNotiFilterVehicleName = textNotiFilterVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemNotiFilterVehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the row is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemNotiFilterVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_noti_filter_vehicle_row, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemNotiFilterVehicleRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // If the switch is absent the name is never looked up, so the exception names the switch
      // even when both views are missing.
      id = R.id.cb_notiFilterVehicleSwitch;
      ToggleButton cbNotiFilterVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbNotiFilterVehicleSwitch == null) {
        break missingId;
      }

      id = R.id.text_notiFilterVehicleName;
      TextView textNotiFilterVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textNotiFilterVehicleName == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new NewItemNotiFilterVehicleRowBinding((LinearLayout) rootView,
          cbNotiFilterVehicleSwitch, textNotiFilterVehicleName);
    }
    // Converts the failing integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
