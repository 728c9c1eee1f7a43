/*
 * Binds three views of a geofence row into the holder: the name TextView, the type ImageView and
 * the on/off ToggleButton, and nulls them on unbind. The ToggleButton is looked up under the id
 * img_availableGeoSwitch, so the layout's view with that id must be a ToggleButton.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowHideGeofenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowHideGeofenceAdapter.ViewHolder target;

  public ShowHideGeofenceAdapter$ViewHolder_ViewBinding(ShowHideGeofenceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.text_availableGeoText, "field 'geofenceName'", TextView.class);
    target.geofenceType = Utils.findRequiredViewAsType(source, R.id.img_availbaleGeoType, "field 'geofenceType'", ImageView.class);
    target.geofenceSwitch = Utils.findRequiredViewAsType(source, R.id.img_availableGeoSwitch, "field 'geofenceSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ShowHideGeofenceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.geofenceName = null;
    target.geofenceType = null;
    target.geofenceSwitch = null;
  }
}
