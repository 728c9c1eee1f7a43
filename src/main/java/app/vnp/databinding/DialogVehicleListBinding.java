/*
 * Binds the dialog_vehicle_list layout, whose root is a ScrollView, to an ImageView, a
 * RecyclerView, a TextView and a plain View. Unlike the other bindings here, getRoot returns the
 * ScrollView. bind resolves the four children in order and throws on the first missing one, so any
 * binding it returns has all fields set.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogVehicleListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnDismissGeofenceVehicles;

  @NonNull
  public final RecyclerView listVehicleList;

  @NonNull
  public final TextView textTitleVehicleList;

  /**
   * Typed only as View, so the layout may use any widget class for view3.
   */
  @NonNull
  public final View view3;

  private DialogVehicleListBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnDismissGeofenceVehicles, @NonNull RecyclerView listVehicleList,
      @NonNull TextView textTitleVehicleList, @NonNull View view3) {
    this.rootView = rootView;
    this.btnDismissGeofenceVehicles = btnDismissGeofenceVehicles;
    this.listVehicleList = listVehicleList;
    this.textTitleVehicleList = textTitleVehicleList;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw. If list_vehicleList is missing, id holds
    // R.id.list_vehicleList and neither text_titleVehicleList nor view3 is searched for.
    missingId: {
      id = R.id.btn_dismissGeofenceVehicles;
      ImageView btnDismissGeofenceVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissGeofenceVehicles == null) {
        break missingId;
      }

      id = R.id.list_vehicleList;
      RecyclerView listVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleList == null) {
        break missingId;
      }

      id = R.id.text_titleVehicleList;
      TextView textTitleVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (textTitleVehicleList == null) {
        break missingId;
      }

      // Any view type satisfies this lookup, since the field is a plain View.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a LinearLayout root would fail
      // here with a ClassCastException.
      return new DialogVehicleListBinding((ScrollView) rootView, btnDismissGeofenceVehicles,
          listVehicleList, textTitleVehicleList, view3);
    }
    // Converts the failing id to a package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
