/*
 * Wraps the new_fragment_vehicles layout and exposes its RecyclerView and search-result TextView
 * as typed fields. Either inflate overload inflates the layout without attaching it in the
 * inflater and passes the root to bind. bind finds both children, list first and text second,
 * builds the binding only when neither is missing, and otherwise throws with the missing ID's
 * resource name.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listGeofenceList;

  @NonNull
  public final TextView textSearchedItemGeofence;

  private NewFragmentVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listGeofenceList, @NonNull TextView textSearchedItemGeofence) {
    this.rootView = rootView;
    this.listGeofenceList = listGeofenceList;
    this.textSearchedItemGeofence = textSearchedItemGeofence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_fragment_vehicles, parent, false);
    // Requires a non-null parent when true; attaching happens before bind, so a failed lookup
    // leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentVehiclesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_geofenceList;
      RecyclerView listGeofenceList = ViewBindings.findChildViewById(rootView, id);
      if (listGeofenceList == null) {
        break missingId;
      }

      id = R.id.text_searchedItemGeofence;
      TextView textSearchedItemGeofence = ViewBindings.findChildViewById(rootView, id);
      if (textSearchedItemGeofence == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view class fails this cast with
      // ClassCastException.
      return new NewFragmentVehiclesBinding((LinearLayout) rootView, listGeofenceList,
          textSearchedItemGeofence);
    }
    // id still holds whichever of the two IDs returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
