/*
 * Binds the name label, immobilise toggle and row layout of a MobilizedVehicleAdapterNew item by
 * resource id when constructed, and nulls them again on unbind. The first unbind also clears the
 * stored target, so a second call throws IllegalStateException.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MobilizedVehicleAdapterNew$ItemViewHolder_ViewBinding implements Unbinder {
  private MobilizedVehicleAdapterNew.ItemViewHolder target;

  public MobilizedVehicleAdapterNew$ItemViewHolder_ViewBinding(
      MobilizedVehicleAdapterNew.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted field description names the holder field in the error that is raised if the view
    // is missing or has another type.
    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_vehicleNameImmobilized, "field 'vehicleName'", TextView.class);
    target.immobilizeSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_immobilizeVehicleSwitch, "field 'immobilizeSwitch'", ToggleButton.class);
    target.vehicleRow = Utils.findRequiredViewAsType(source, R.id.layout_immobilizeVehicleRow, "field 'vehicleRow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobilizedVehicleAdapterNew.ItemViewHolder target = this.target;
    // Reading the target into a local before clearing the field lets the clean-up below finish
    // after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.immobilizeSwitch = null;
    target.vehicleRow = null;
  }
}
