/*
 * Finds the RecyclerView with id list_vehicleExpiryList under the given root, which is the
 * window's decor view by default, and stores it in the activity's mVehicleList. unbind nulls that
 * field and works only once; a second call throws IllegalStateException because target is already
 * null.
 */
package app.vnp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoadSideListActivity_ViewBinding implements Unbinder {
  private RoadSideListActivity target;

  public RoadSideListActivity_ViewBinding(RoadSideListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoadSideListActivity_ViewBinding(RoadSideListActivity target, View source) {
    this.target = target;

    target.mVehicleList = Utils.findRequiredViewAsType(source, R.id.list_vehicleExpiryList, "field 'mVehicleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoadSideListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleList = null;
  }
}
