/*
 * Connects the vehicle name text and its surrounding layout in one road side list row to the
 * fields of the item view holder, and nulls them again in unbind. Each lookup is required, so a
 * row layout without either id fails when the holder is created. A second unbind call throws.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoadSideListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoadSideListAdapter.ItemViewHolder target;

  public RoadSideListAdapter$ItemViewHolder_ViewBinding(RoadSideListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.vehicleNameText = Utils.findRequiredViewAsType(source, R.id.text_subscriptionVehicleName, "field 'vehicleNameText'", TextView.class);
    target.vehicleNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_vehicleSubscriptionName, "field 'vehicleNameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoadSideListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check.
    this.target = null;

    target.vehicleNameText = null;
    target.vehicleNameLayout = null;
  }
}
