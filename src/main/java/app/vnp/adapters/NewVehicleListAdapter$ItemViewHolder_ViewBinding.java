/*
 * Connects each view field of a NewVehicleListAdapter row holder to its view in the inflated row
 * layout, and later releases those references. The constructor runs once per holder and looks up
 * eleven views by resource id under the source view, casting each to its field's type. unbind may
 * run at most once afterwards, because it clears the stored target before nulling every field.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewVehicleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private NewVehicleListAdapter.ItemViewHolder target;

    @UiThread
    public NewVehicleListAdapter$ItemViewHolder_ViewBinding(NewVehicleListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent from the
        // layout or the view has a different class, so a layout mismatch fails at bind time
        // instead of leaving a null field.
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
        target.card_mainList = Utils.findRequiredViewAsType(source, R.id.card_mainList, "field 'card_mainList'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVehicleListAdapter.ItemViewHolder target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row views so they are no longer
        // held through it.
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
        target.card_mainList = null;
    }
}
