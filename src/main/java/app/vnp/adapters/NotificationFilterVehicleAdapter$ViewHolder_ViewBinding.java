/*
 * Looks up the vehicle name text and the selection toggle in one inflated filter row, and stores
 * them in the vehicle adapter's ViewHolder. unbind later nulls both fields.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationFilterVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationFilterVehicleAdapter.ViewHolder target;

  public NotificationFilterVehicleAdapter$ViewHolder_ViewBinding(
      NotificationFilterVehicleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_notiFilterVehicleName, "field 'vehicleName'", TextView.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.cb_notiFilterVehicleSwitch, "field 'toggleSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    NotificationFilterVehicleAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: the first call clears the target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.toggleSwitch = null;
  }
}
