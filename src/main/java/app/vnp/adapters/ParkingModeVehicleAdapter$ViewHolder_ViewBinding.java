/*
 * Binds the three views of a parking-mode row to the holder's fields when constructed, looking
 * each one up by id in the row view and throwing if one is absent. unbind nulls those fields and
 * the stored target, so a second unbind fails.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParkingModeVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingModeVehicleAdapter.ViewHolder target;

  @UiThread
  public ParkingModeVehicleAdapter$ViewHolder_ViewBinding(ParkingModeVehicleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_parkingVehicleName, "field 'vehicleName'", TextView.class);
    target.parkingSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_parkingVehicleSwitch, "field 'parkingSwitch'", ToggleButton.class);
    target.img_parkingAdditionalSettings = Utils.findRequiredViewAsType(source, R.id.img_parkingAdditionalSettings, "field 'img_parkingAdditionalSettings'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ParkingModeVehicleAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; failing here keeps a repeated call from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.parkingSwitch = null;
    target.img_parkingAdditionalSettings = null;
  }
}
