/*
 * Attaches the six view fields of a FuelHistoryAdapter list row to the views with matching ids in
 * the row layout, and detaches them again on unbind. The constructor fills every field at once.
 * Each lookup throws if its id is missing or the view has a different type. The held target acts
 * as a one-shot marker, so unbind works once and throws on a second call.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FuelHistoryAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. While null, it marks the bindings as
   * cleared.
   */
  private FuelHistoryAdapter.ListViewHolder target;

  @UiThread
  public FuelHistoryAdapter$ListViewHolder_ViewBinding(FuelHistoryAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.fuel_background = Utils.findRequiredViewAsType(source, R.id.fuel_background, "field 'fuel_background'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.fill = Utils.findRequiredViewAsType(source, R.id.fill, "field 'fill'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.fuelBill = Utils.findRequiredViewAsType(source, R.id.img_viewFuelBill, "field 'fuelBill'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelHistoryAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.fuel_background = null;
    target.date = null;
    target.price = null;
    target.fill = null;
    target.total = null;
    target.fuelBill = null;
  }
}
