/*
 * Binds the subscription row views of a vehicle selection list item to the fields of
 * VehicleDialogAdapter.ItemViewHolder, and clears them again. The constructor finds each required
 * view by id in the item root and assigns it, and unbind() nulls all five fields. A second
 * unbind() call throws.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The null state of the target field marks whether this binding has been unbound.
 */
public class VehicleDialogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VehicleDialogAdapter.ItemViewHolder target;

  @UiThread
  public VehicleDialogAdapter$ItemViewHolder_ViewBinding(VehicleDialogAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field, so
    // layout and holder must stay in step.
    target.subscriptionSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_subscription, "field 'subscriptionSwitch'", ToggleButton.class);
    target.vehicleNameText = Utils.findRequiredViewAsType(source, R.id.text_subscriptionListName, "field 'vehicleNameText'", TextView.class);
    target.subscriptionDaysLeft = Utils.findRequiredViewAsType(source, R.id.text_subscriptionDaysLeft, "field 'subscriptionDaysLeft'", TextView.class);
    target.vehicleRow = Utils.findRequiredViewAsType(source, R.id.layout_subscriptionMain, "field 'vehicleRow'", LinearLayout.class);
    target.subscriptionState = Utils.findRequiredViewAsType(source, R.id.img_subscriptionState, "field 'subscriptionState'", ImageView.class);
  }

  /**
   * Releases the holder's references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleDialogAdapter.ItemViewHolder target = this.target;
    // A repeated call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionSwitch = null;
    target.vehicleNameText = null;
    target.subscriptionDaysLeft = null;
    target.vehicleRow = null;
    target.subscriptionState = null;
  }
}
