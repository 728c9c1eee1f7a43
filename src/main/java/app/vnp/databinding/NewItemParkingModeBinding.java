/*
 * Exposes the views of the new_item_parking_mode layout: a settings image, an inner LinearLayout,
 * a vehicle-name TextView and a ToggleButton, all under a LinearLayout root. inflate builds the
 * layout without attaching it in the inflater and passes it to bind, which can also take a root
 * inflated elsewhere. bind looks the four children up in a fixed order. It then either builds the
 * binding, whose fields are all final, or throws naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemParkingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the layout element must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imgParkingAdditionalSettings;

  @NonNull
  public final LinearLayout layoutParkingModeRow;

  @NonNull
  public final TextView textParkingVehicleName;

  /**
   * The ToggleButton's checked state is read and set through this reference; the binding itself
   * attaches no listener.
   */
  @NonNull
  public final ToggleButton toggleParkingVehicleSwitch;

  private NewItemParkingModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgParkingAdditionalSettings,
      @NonNull LinearLayout layoutParkingModeRow, @NonNull TextView textParkingVehicleName,
      @NonNull ToggleButton toggleParkingVehicleSwitch) {
    this.rootView = rootView;
    this.imgParkingAdditionalSettings = imgParkingAdditionalSettings;
    this.layoutParkingModeRow = layoutParkingModeRow;
    this.textParkingVehicleName = textParkingVehicleName;
    this.toggleParkingVehicleSwitch = toggleParkingVehicleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemParkingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root is not attached and gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemParkingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the optional parent only
    // yields matching LayoutParams.
    View root = inflater.inflate(R.layout.new_item_parking_mode, parent, false);
    // Requires a non-null parent when true; because attaching comes before bind, a failed lookup
    // leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemParkingModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookup order sets the reported ID: a layout missing both the image and the toggle throws
      // naming img_parkingAdditionalSettings.
      id = R.id.img_parkingAdditionalSettings;
      AppCompatImageView imgParkingAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgParkingAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.layout_parkingModeRow;
      LinearLayout layoutParkingModeRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutParkingModeRow == null) {
        break missingId;
      }

      id = R.id.text_parkingVehicleName;
      TextView textParkingVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textParkingVehicleName == null) {
        break missingId;
      }

      id = R.id.toggle_parkingVehicleSwitch;
      ToggleButton toggleParkingVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleParkingVehicleSwitch == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast throws ClassCastException
      // for any root that is not a LinearLayout.
      return new NewItemParkingModeBinding((LinearLayout) rootView, imgParkingAdditionalSettings,
          layoutParkingModeRow, textParkingVehicleName, toggleParkingVehicleSwitch);
    }
    // id keeps the value from the last assignment before the break, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
