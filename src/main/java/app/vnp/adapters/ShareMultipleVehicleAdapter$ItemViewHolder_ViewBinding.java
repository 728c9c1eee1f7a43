/*
 * Wires three views of the share row into an ItemViewHolder: the vehicle name TextView, the share
 * ImageView and the name LinearLayout. All three references are dropped on unbind, and each lookup
 * needs the view to exist with the stated type.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareMultipleVehicleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShareMultipleVehicleAdapter.ItemViewHolder target;

  public ShareMultipleVehicleAdapter$ItemViewHolder_ViewBinding(
      ShareMultipleVehicleAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.vehicleNameText = Utils.findRequiredViewAsType(source, R.id.text_shareVehicleName, "field 'vehicleNameText'", TextView.class);
    target.img_shareVehicle = Utils.findRequiredViewAsType(source, R.id.img_shareVehicle, "field 'img_shareVehicle'", ImageView.class);
    target.vehicleNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_vehicleShareName, "field 'vehicleNameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareMultipleVehicleAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNameText = null;
    target.img_shareVehicle = null;
    target.vehicleNameLayout = null;
  }
}
