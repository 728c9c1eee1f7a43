package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns both row views from the row layout. A missing or mistyped id fails here rather than at
 * first use.
 */
public class StreamingVehicleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StreamingVehicleListAdapter.ItemViewHolder target;

  public StreamingVehicleListAdapter$ItemViewHolder_ViewBinding(
      StreamingVehicleListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.vehicleNameText = Utils.findRequiredViewAsType(source, R.id.text_subscriptionVehicleName, "field 'vehicleNameText'", TextView.class);
    target.vehicleNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_vehicleSubscriptionName, "field 'vehicleNameLayout'", LinearLayout.class);
  }

  /**
   * Only one call is allowed. After it both fields are null, and a repeat throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    StreamingVehicleListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNameText = null;
    target.vehicleNameLayout = null;
  }
}
