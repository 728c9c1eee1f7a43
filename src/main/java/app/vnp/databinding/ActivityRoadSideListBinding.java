/*
 * Binds the activity_road_side_list layout, a LinearLayout root with a search EditText, a
 * NestedScrollView and a RecyclerView, to final fields. inflate delegates to bind, which resolves
 * the three ids in order. The first missing id stops it with an exception carrying that id's
 * resource name, and only a complete set reaches the private constructor.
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

public final class ActivityRoadSideListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchVehicleList;

  /**
   * Found by its own id from the root, whether or not the RecyclerView sits inside it.
   */
  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final RecyclerView listVehicleExpiryList;

  private ActivityRoadSideListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchVehicleList, @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull RecyclerView listVehicleExpiryList) {
    this.rootView = rootView;
    this.edtSearchVehicleList = edtSearchVehicleList;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.listVehicleExpiryList = listVehicleExpiryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the LinearLayout root that bind casts; a
    // true attachToParent then adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_road_side_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSideListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Lookup order is edt_searchVehicleList, layout_scrollViewReport, list_vehicleExpiryList; a
    // break leaves id at the first one that came back null.
    missingId: {
      id = R.id.edt_searchVehicleList;
      EditText edtSearchVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicleList == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.list_vehicleExpiryList;
      RecyclerView listVehicleExpiryList = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleExpiryList == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ActivityRoadSideListBinding((LinearLayout) rootView, edtSearchVehicleList,
          layoutScrollViewReport, listVehicleExpiryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
