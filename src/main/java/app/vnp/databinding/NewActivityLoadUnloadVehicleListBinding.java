/*
 * Binds the three views of the vehicle list layout: a search field, a scroll view and a
 * RecyclerView, all under a LinearLayout root. Instances come from bind, either called directly or
 * via the inflate overloads, and they exist only when all three children are found.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityLoadUnloadVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchVehicleLoadUnloadList;

  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final RecyclerView listVehicleLoadUnloadList;

  private NewActivityLoadUnloadVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchVehicleLoadUnloadList,
      @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull RecyclerView listVehicleLoadUnloadList) {
    this.rootView = rootView;
    this.edtSearchVehicleLoadUnloadList = edtSearchVehicleLoadUnloadList;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.listVehicleLoadUnloadList = listVehicleLoadUnloadList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLoadUnloadVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLoadUnloadVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens once, through addView, and
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.new_activity_load_unload_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLoadUnloadVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID. For example, if only
    // list_vehicleLoadUnloadList is missing, the first two lookups succeed and the message names
    // that list.
    missingId: {
      id = R.id.edt_searchVehicleLoadUnloadList;
      EditText edtSearchVehicleLoadUnloadList = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicleLoadUnloadList == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.list_vehicleLoadUnloadList;
      RecyclerView listVehicleLoadUnloadList = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleLoadUnloadList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new NewActivityLoadUnloadVehicleListBinding((LinearLayout) rootView,
          edtSearchVehicleLoadUnloadList, layoutScrollViewReport, listVehicleLoadUnloadList);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
