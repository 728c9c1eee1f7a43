/*
 * Connects the seven views of one reachability report row to the matching fields of its view
 * holder, and later disconnects them. The constructor finds each view by its id in the row and
 * casts it to the field's type; ButterKnife's required lookup throws if a view is missing or has
 * another type. unbind sets every field back to null and may be called only once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.libraries.maps.MapView;

public class ReachabilityReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private ReachabilityReportAdapter.ViewHolder target;

  public ReachabilityReportAdapter$ViewHolder_ViewBinding(ReachabilityReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtReachabilityVehicleName = Utils.findRequiredViewAsType(source, R.id.txtReachabilityVehicleName, "field 'txtReachabilityVehicleName'", AppCompatTextView.class);
    target.txtReachabilityAddress = Utils.findRequiredViewAsType(source, R.id.txtReachabilityAddress, "field 'txtReachabilityAddress'", TextView.class);
    target.txtReachabilityRadius = Utils.findRequiredViewAsType(source, R.id.txtReachabilityRadius, "field 'txtReachabilityRadius'", TextView.class);
    target.txtReachabilityCreatedOn = Utils.findRequiredViewAsType(source, R.id.txtReachabilityCreatedOn, "field 'txtReachabilityCreatedOn'", AppCompatTextView.class);
    target.txtReachabilityReachBy = Utils.findRequiredViewAsType(source, R.id.txtReachabilityReachBy, "field 'txtReachabilityReachBy'", AppCompatTextView.class);
    target.txtReachabilityStatus = Utils.findRequiredViewAsType(source, R.id.txtReachabilityStatus, "field 'txtReachabilityStatus'", AppCompatTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.mapReachability, "field 'map'", MapView.class);
  }

  @Override
  public void unbind() {
    ReachabilityReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above even
    // though the fields are already null.
    this.target = null;

    target.txtReachabilityVehicleName = null;
    target.txtReachabilityAddress = null;
    target.txtReachabilityRadius = null;
    target.txtReachabilityCreatedOn = null;
    target.txtReachabilityReachBy = null;
    target.txtReachabilityStatus = null;
    target.map = null;
  }
}
