/*
 * Binds thirteen views of one vehicle row to the holder's fields and clears them again. The
 * constructor looks each view up by id under the row's root view and checks its type. unbind keeps
 * the holder and its views from staying linked, and it may run only once.
 */
package app.vnp.screen.vehicle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.vnp.R;
import app.vnp.screen.vehicle.adapter.VehiclesAdapter.ItemViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the Kotlin row holder's @JvmField view fields from the row layout by id. ButterKnife
 * looks this class up by the holder's binary name (VehiclesAdapter$ItemViewHolder). Written by
 * hand in the style of the generated bindings, as the holder shipped without one.
 */
public class VehiclesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private ItemViewHolder target;

  @UiThread
  public VehiclesAdapter$ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    // The quoted description names the holder field, so a failure points to the field that was
    // being filled.
    target.textVehicleName = Utils.findRequiredViewAsType(source, R.id.text_vehicleName, "field 'textVehicleName'", TextView.class);
    target.vehicleUpdateTime = Utils.findRequiredViewAsType(source, R.id.text_vehicleLastUpdateTime, "field 'vehicleUpdateTime'", TextView.class);
    target.lastIgnitionTimeUpdate = Utils.findRequiredViewAsType(source, R.id.text_lastIgnitionTimeUpdate, "field 'lastIgnitionTimeUpdate'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.text_vehicleListAddress, "field 'address'", TextView.class);
    target.text_vehicleTotalDist = Utils.findRequiredViewAsType(source, R.id.text_vehicleTotalDist, "field 'text_vehicleTotalDist'", TextView.class);
    target.text_vehicleCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.text_vehicleCurrentSpeed, "field 'text_vehicleCurrentSpeed'", TextView.class);
    target.text_vehiclePrevOdo = Utils.findRequiredViewAsType(source, R.id.text_vehiclePrevOdo, "field 'text_vehiclePrevOdo'", TextView.class);
    // The image fields need AppCompatImageView, so a plain ImageView in the layout under these ids
    // fails the type check.
    target.img_lastIgnitionState = Utils.findRequiredViewAsType(source, R.id.img_lastIgnitionState, "field 'img_lastIgnitionState'", AppCompatImageView.class);
    target.img_vehicleGPSState = Utils.findRequiredViewAsType(source, R.id.img_vehicleGPSState, "field 'img_vehicleGPSState'", AppCompatImageView.class);
    // The view under this id must be a ConstraintLayout for the type check to pass.
    target.card_mainList = Utils.findRequiredViewAsType(source, R.id.card_mainList, "field 'card_mainList'", ConstraintLayout.class);
    target.img_vehicleNetworkState = Utils.findRequiredViewAsType(source, R.id.img_vehicleNetworkState, "field 'img_vehicleNetworkState'", AppCompatImageView.class);
    // The field and the id are spelled as they stand, and both must match the holder and the
    // layout exactly.
    target.vehcileStateText = Utils.findRequiredViewAsType(source, R.id.vehcile_acState, "field 'vehcileStateText'", TextView.class);
    target.img_vehicleACState = Utils.findRequiredViewAsType(source, R.id.img_vehicleACState, "field 'img_vehicleACState'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so a repeat call hits the
    // check above.
    this.target = null;

    // Nulling the fields lets the holder stop referring to the row's views.
    target.textVehicleName = null;
    target.vehicleUpdateTime = null;
    target.lastIgnitionTimeUpdate = null;
    target.address = null;
    target.text_vehicleTotalDist = null;
    target.text_vehicleCurrentSpeed = null;
    target.text_vehiclePrevOdo = null;
    target.img_lastIgnitionState = null;
    target.img_vehicleGPSState = null;
    target.card_mainList = null;
    target.img_vehicleNetworkState = null;
    target.vehcileStateText = null;
    target.img_vehicleACState = null;
  }
}
