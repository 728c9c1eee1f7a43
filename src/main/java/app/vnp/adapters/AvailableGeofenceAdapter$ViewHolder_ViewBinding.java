/*
 * Finds the geofence name text, type icon and link toggle of an available-geofence row by id and
 * assigns them to the holder. It fails with an exception naming the field if a view is absent or
 * of the wrong type, and unbind nulls the fields again.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import app.vnp.R;
import app.vnp.adapters.AvailableGeofenceAdapter.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AvailableGeofenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public AvailableGeofenceAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.text_availableGeoText, "field 'geofenceName'", TextView.class);
    target.geofenceType = Utils.findRequiredViewAsType(source, R.id.img_availbaleGeoType, "field 'geofenceType'", ImageView.class);
    target.geofenceSwitch = Utils.findRequiredViewAsType(source, R.id.img_availableGeoSwitch, "field 'geofenceSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.geofenceName = null;
    target.geofenceType = null;
    target.geofenceSwitch = null;
  }
}
