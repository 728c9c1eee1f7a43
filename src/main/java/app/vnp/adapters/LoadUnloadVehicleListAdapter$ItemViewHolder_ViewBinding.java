/*
 * Connects each vehicle row's two views to its holder and later clears them. The constructor finds
 * the name text view and the clickable layout by id in the row. unbind sets both fields and its
 * own holder reference to null.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadUnloadVehicleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LoadUnloadVehicleListAdapter.ItemViewHolder target;

  public LoadUnloadVehicleListAdapter$ItemViewHolder_ViewBinding(LoadUnloadVehicleListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.vehicleNameText = Utils.findRequiredViewAsType(source, R.id.text_subscriptionVehicleName, "field 'vehicleNameText'", TextView.class);
    target.vehicleNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_vehicleSubscriptionName, "field 'vehicleNameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadUnloadVehicleListAdapter.ItemViewHolder target = this.target;
    // The first unbind call sets target to null, so a second call throws here and a binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNameText = null;
    target.vehicleNameLayout = null;
  }
}
