/*
 * Fills a reachability-report row holder's view fields by resource id and releases them again. The
 * constructor looks up each view in the inflated row. unbind nulls every field and can run only
 * once.
 */
package app.vnp.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.libraries.maps.MapView;

/**
 * Holds the target until unbind, and unbind uses it as its one-shot flag.
 */
public class NewSReachabilityReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSReachabilityReportAdapter.ViewHolder target;

  @UiThread
  public NewSReachabilityReportAdapter$ViewHolder_ViewBinding(
      NewSReachabilityReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.txtReachabilityVehicleName = Utils.findRequiredViewAsType(source, R.id.txtReachabilityVehicleName, "field 'txtReachabilityVehicleName'", AppCompatTextView.class);
    target.txtReachabilityStatus = Utils.findRequiredViewAsType(source, R.id.txtReachabilityStatus, "field 'txtReachabilityStatus'", AppCompatTextView.class);
    target.txtReachabilityAddress = Utils.findRequiredViewAsType(source, R.id.txtReachabilityAddress, "field 'txtReachabilityAddress'", AppCompatTextView.class);
    target.txtReachabilityRadius = Utils.findRequiredViewAsType(source, R.id.txtReachabilityRadius, "field 'txtReachabilityRadius'", AppCompatTextView.class);
    target.txtReachabilityCreatedOn = Utils.findRequiredViewAsType(source, R.id.txtReachabilityCreatedOn, "field 'txtReachabilityCreatedOn'", AppCompatTextView.class);
    target.txtReachabilityReachBy = Utils.findRequiredViewAsType(source, R.id.txtReachabilityReachBy, "field 'txtReachabilityReachBy'", AppCompatTextView.class);
    // The map field is bound from mapReachability, so its id does not repeat the field name as the
    // text views' ids do.
    target.map = Utils.findRequiredViewAsType(source, R.id.mapReachability, "field 'map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSReachabilityReportAdapter.ViewHolder target = this.target;
    // A second unbind reaches this throw, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReachabilityVehicleName = null;
    target.txtReachabilityStatus = null;
    target.txtReachabilityAddress = null;
    target.txtReachabilityRadius = null;
    target.txtReachabilityCreatedOn = null;
    target.txtReachabilityReachBy = null;
    target.map = null;
  }
}
