/*
 * Connects GeofenceVehicleFragment to its inflated layout: it finds the search label, stores it in
 * the fragment, and attaches a debounced click that calls onClickSelectVehicle. It also stores the
 * geofence RecyclerView. unbind reverses all of this exactly once.
 */
package app.vnp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GeofenceVehicleFragment_ViewBinding implements Unbinder {
  private GeofenceVehicleFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's own field
   * has been cleared.
   */
  private View view7f0a067a;

  public GeofenceVehicleFragment_ViewBinding(final GeofenceVehicleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_searchedItemGeofence, "field 'searchedVehicle' and method 'onClickSelectVehicle'");
    target.searchedVehicle = Utils.castView(view, R.id.text_searchedItemGeofence, "field 'searchedVehicle'", TextView.class);
    view7f0a067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVehicle();
      }
    });
    target.geofenceList = Utils.findRequiredViewAsType(source, R.id.list_geofenceList, "field 'geofenceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeofenceVehicleFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchedVehicle = null;
    target.geofenceList = null;

    // Removing the listener stops a late click from calling into a fragment whose views are
    // already released.
    view7f0a067a.setOnClickListener(null);
    view7f0a067a = null;
  }
}
