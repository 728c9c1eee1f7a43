/*
 * Connects SubscriptionAdapter.ItemViewHolder's five fields (toggle, name text, days-left text,
 * row layout and state icon) to views inside one inflated subscription row, and clears them on
 * unbind. Each findRequiredViewAsType call checks both that the view exists and its class, so
 * renaming one of these ids or changing a widget's type in the layout makes holder creation throw.
 * The holder passes itself and its root view to ButterKnife.bind, which reaches this constructor.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SubscriptionAdapter.ItemViewHolder target;

  public SubscriptionAdapter$ItemViewHolder_ViewBinding(SubscriptionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.subscriptionSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_subscription, "field 'subscriptionSwitch'", ToggleButton.class);
    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_subscriptionListName, "field 'vehicleName'", TextView.class);
    target.subscriptionDaysLeft = Utils.findRequiredViewAsType(source, R.id.text_subscriptionDaysLeft, "field 'subscriptionDaysLeft'", TextView.class);
    target.vehicleRow = Utils.findRequiredViewAsType(source, R.id.layout_subscriptionMain, "field 'vehicleRow'", LinearLayout.class);
    target.subscriptionState = Utils.findRequiredViewAsType(source, R.id.img_subscriptionState, "field 'subscriptionState'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscriptionAdapter.ItemViewHolder target = this.target;
    // The stored target is nulled before the fields are cleared, so calling unbind twice throws
    // rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionSwitch = null;
    target.vehicleName = null;
    target.subscriptionDaysLeft = null;
    target.vehicleRow = null;
    target.subscriptionState = null;
  }
}
