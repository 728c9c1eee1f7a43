/*
 * Attaches the three view fields of a GeofenceAdapter row to the views with matching ids in the
 * row layout, and clears them on unbind. Every lookup in the constructor throws if its id is
 * missing or the view has a different type. Unbind works only once, because clearing target makes
 * a second call throw.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GeofenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeofenceAdapter.ViewHolder target;

  @UiThread
  public GeofenceAdapter$ViewHolder_ViewBinding(GeofenceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.text_geofenceName, "field 'geofenceName'", TextView.class);
    target.geofenceType = Utils.findRequiredViewAsType(source, R.id.img_geofenceType, "field 'geofenceType'", ImageView.class);
    target.foregroundLayout = Utils.findRequiredViewAsType(source, R.id.layout_geofenceData, "field 'foregroundLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeofenceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind fails on the check above and does not clear the
    // holder twice.
    this.target = null;

    target.geofenceName = null;
    target.geofenceType = null;
    target.foregroundLayout = null;
  }
}
