/*
 * Fills the POI row holder's title text and clickable layout by id from the row view, throwing if
 * either id is missing. unbind nulls both fields and the target, so unbinding twice throws
 * IllegalStateException.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PoiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiListAdapter.ViewHolder target;

  @UiThread
  public PoiListAdapter$ViewHolder_ViewBinding(PoiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.geofenceName = Utils.findRequiredViewAsType(source, R.id.text_geofenceName, "field 'geofenceName'", TextView.class);
    target.foregroundLayout = Utils.findRequiredViewAsType(source, R.id.layout_geofenceData, "field 'foregroundLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PoiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.geofenceName = null;
    target.foregroundLayout = null;
  }
}
