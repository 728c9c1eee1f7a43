/*
 * Connects the twelve views of one vehicle list row to the matching fields of
 * VehicleListAdapter.ItemViewHolder. The constructor looks up each view by id inside the row's
 * root view, checks it against the expected widget type and stores it on the holder. unbind() sets
 * each of those fields back to null and drops the holder, so the binding can be cleared only once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VehicleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind() clears the same holder that the constructor filled; null once the
   * binding has been cleared.
   */
  private VehicleListAdapter.ItemViewHolder target;

  @UiThread
  public VehicleListAdapter$ItemViewHolder_ViewBinding(VehicleListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id and this type inside source, or ButterKnife throws;
    // the quoted field name appears in that error message.
    target.textVehicleName = Utils.findRequiredViewAsType(source, R.id.text_vehicleName, "field 'textVehicleName'", TextView.class);
    target.vehicleUpdateTime = Utils.findRequiredViewAsType(source, R.id.text_vehicleLastUpdateTime, "field 'vehicleUpdateTime'", TextView.class);
    target.lastIgnitionTimeUpdate = Utils.findRequiredViewAsType(source, R.id.text_lastIgnitionTimeUpdate, "field 'lastIgnitionTimeUpdate'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.text_vehicleListAddress, "field 'address'", TextView.class);
    target.text_vehicleTotalDist = Utils.findRequiredViewAsType(source, R.id.text_vehicleTotalDist, "field 'text_vehicleTotalDist'", TextView.class);
    target.text_vehicleCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.text_vehicleCurrentSpeed, "field 'text_vehicleCurrentSpeed'", TextView.class);
    target.text_vehiclePrevOdo = Utils.findRequiredViewAsType(source, R.id.text_vehiclePrevOdo, "field 'text_vehiclePrevOdo'", TextView.class);
    target.img_lastIgnitionState = Utils.findRequiredViewAsType(source, R.id.img_lastIgnitionState, "field 'img_lastIgnitionState'", AppCompatImageView.class);
    target.img_vehicleGPSState = Utils.findRequiredViewAsType(source, R.id.img_vehicleGPSState, "field 'img_vehicleGPSState'", AppCompatImageView.class);
    target.img_vehicleNetworkState = Utils.findRequiredViewAsType(source, R.id.img_vehicleNetworkState, "field 'img_vehicleNetworkState'", AppCompatImageView.class);
    target.img_vehicleACState = Utils.findRequiredViewAsType(source, R.id.img_vehicleACState, "field 'img_vehicleACState'", AppCompatImageView.class);
    target.card_mainList = Utils.findRequiredViewAsType(source, R.id.card_mainList, "field 'card_mainList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListAdapter.ItemViewHolder target = this.target;
    // A second call to unbind() fails here instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any call after this one takes the
    // exception path above.
    this.target = null;

    target.textVehicleName = null;
    target.vehicleUpdateTime = null;
    target.lastIgnitionTimeUpdate = null;
    target.address = null;
    target.text_vehicleTotalDist = null;
    target.text_vehicleCurrentSpeed = null;
    target.text_vehiclePrevOdo = null;
    target.img_lastIgnitionState = null;
    target.img_vehicleGPSState = null;
    target.img_vehicleNetworkState = null;
    target.img_vehicleACState = null;
    target.card_mainList = null;
  }
}
