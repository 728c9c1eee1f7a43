/*
 * Links NearbyPlacesActivity's single RecyclerView field to its view in the layout, and clears
 * that field again in unbind.
 */
package app.vnp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearbyPlacesActivity_ViewBinding implements Unbinder {
    private NearbyPlacesActivity target;

    public NearbyPlacesActivity_ViewBinding(NearbyPlacesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NearbyPlacesActivity_ViewBinding(NearbyPlacesActivity target, View source) {
        this.target = target;

        // Fails with the quoted field name if the list view is missing or is not a RecyclerView.
        target.nearbyPlacesRecycler = Utils.findRequiredViewAsType(source, R.id.list_nearbyPlaces, "field 'nearbyPlacesRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NearbyPlacesActivity target = this.target;
        // Clearing target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nearbyPlacesRecycler = null;
    }
}
