/*
 * Gives typed access to the views of the new_item_row_immobilized_vehicle row: a row container, a
 * vehicle name text and a toggle button. The view tree comes either from inflate, which always
 * passes through bind, or from a caller that already has it. bind looks up all three children and
 * returns a binding only when every lookup succeeds.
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

public final class NewItemRowImmobilizedVehicleBinding implements ViewBinding {
  /**
   * The row's top view; bind casts it to LinearLayout only after the three lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutImmobilizeVehicleRow;

  @NonNull
  public final TextView textVehicleNameImmobilized;

  /**
   * The view found under this id is assigned as a ToggleButton, so a view of an incompatible type
   * there fails with ClassCastException in bind.
   */
  @NonNull
  public final ToggleButton toggleImmobilizeVehicleSwitch;

  private NewItemRowImmobilizedVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutImmobilizeVehicleRow,
      @NonNull TextView textVehicleNameImmobilized,
      @NonNull ToggleButton toggleImmobilizeVehicleSwitch) {
    this.rootView = rootView;
    this.layoutImmobilizeVehicleRow = layoutImmobilizeVehicleRow;
    this.textVehicleNameImmobilized = textVehicleNameImmobilized;
    this.toggleImmobilizeVehicleSwitch = toggleImmobilizeVehicleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowImmobilizedVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowImmobilizedVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row itself; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.new_item_row_immobilized_vehicle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowImmobilizedVehicleBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks straight to the throw with id still naming that view. For
    // example, if only the toggle is missing, the first two lookups pass and id is
    // toggle_immobilizeVehicleSwitch.
    missingId: {
      id = R.id.layout_immobilizeVehicleRow;
      LinearLayout layoutImmobilizeVehicleRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmobilizeVehicleRow == null) {
        break missingId;
      }

      id = R.id.text_vehicleNameImmobilized;
      TextView textVehicleNameImmobilized = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNameImmobilized == null) {
        break missingId;
      }

      id = R.id.toggle_immobilizeVehicleSwitch;
      ToggleButton toggleImmobilizeVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleImmobilizeVehicleSwitch == null) {
        break missingId;
      }

      return new NewItemRowImmobilizedVehicleBinding((LinearLayout) rootView,
          layoutImmobilizeVehicleRow, textVehicleNameImmobilized, toggleImmobilizeVehicleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
