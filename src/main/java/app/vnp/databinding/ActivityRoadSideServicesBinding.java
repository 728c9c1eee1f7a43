/*
 * Binds the activity_road_side_services layout, a LinearLayout root, to nine typed child fields.
 * The inflate overloads inflate the layout unattached, add it to a parent if asked, and pass the
 * root to bind. bind resolves the nine ids one after another against that root. At the first id
 * that finds no view it throws a NullPointerException naming that id; otherwise the private
 * constructor stores every view, so all public fields are set once and never change.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityRoadSideServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under img_userListReport must be of that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgUserListReport;

  @NonNull
  public final LinearLayout layoutBranchesReport;

  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final LinearLayout layoutUserSelectionLayoutReport;

  @NonNull
  public final RecyclerView recyclerRoadsideServices;

  @NonNull
  public final TextView textDeselectAllUsersReports;

  @NonNull
  public final TextView textSearchedItemReports;

  @NonNull
  public final TextView textSelectedUserReport;

  /**
   * Held as a LinearLayout, so bind expects the view with id viewpager_userReport to be one.
   */
  @NonNull
  public final LinearLayout viewpagerUserReport;

  /**
   * Takes the views in the same order bind resolves them; code outside this class cannot call it.
   */
  private ActivityRoadSideServicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgUserListReport, @NonNull LinearLayout layoutBranchesReport,
      @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull LinearLayout layoutUserSelectionLayoutReport,
      @NonNull RecyclerView recyclerRoadsideServices,
      @NonNull TextView textDeselectAllUsersReports, @NonNull TextView textSearchedItemReports,
      @NonNull TextView textSelectedUserReport, @NonNull LinearLayout viewpagerUserReport) {
    this.rootView = rootView;
    this.imgUserListReport = imgUserListReport;
    this.layoutBranchesReport = layoutBranchesReport;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.layoutUserSelectionLayoutReport = layoutUserSelectionLayoutReport;
    this.recyclerRoadsideServices = recyclerRoadsideServices;
    this.textDeselectAllUsersReports = textDeselectAllUsersReports;
    this.textSearchedItemReports = textSearchedItemReports;
    this.textSelectedUserReport = textSelectedUserReport;
    this.viewpagerUserReport = viewpagerUserReport;
  }

  /**
   * Returns the same view bind was given, not a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSideServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSideServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true the inflater would return
    // the parent, and bind would then search that instead.
    View root = inflater.inflate(R.layout.activity_road_side_services, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSideServicesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Nine lookups, each guarded by its own break. For example, if every view exists except
    // text_searchedItemReports, the first six lookups succeed, id is left at
    // R.id.text_searchedItemReports, and the two later lookups never run.
    missingId: {
      id = R.id.img_userListReport;
      AppCompatImageView imgUserListReport = ViewBindings.findChildViewById(rootView, id);
      if (imgUserListReport == null) {
        break missingId;
      }

      id = R.id.layout_branchesReport;
      LinearLayout layoutBranchesReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranchesReport == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.layout_userSelectionLayoutReport;
      LinearLayout layoutUserSelectionLayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSelectionLayoutReport == null) {
        break missingId;
      }

      id = R.id.recycler_roadside_services;
      RecyclerView recyclerRoadsideServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRoadsideServices == null) {
        break missingId;
      }

      id = R.id.text_deselectAllUsersReports;
      TextView textDeselectAllUsersReports = ViewBindings.findChildViewById(rootView, id);
      if (textDeselectAllUsersReports == null) {
        break missingId;
      }

      id = R.id.text_searchedItemReports;
      TextView textSearchedItemReports = ViewBindings.findChildViewById(rootView, id);
      if (textSearchedItemReports == null) {
        break missingId;
      }

      id = R.id.text_selectedUserReport;
      TextView textSelectedUserReport = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedUserReport == null) {
        break missingId;
      }

      id = R.id.viewpager_userReport;
      LinearLayout viewpagerUserReport = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerUserReport == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // the lookups pass.
      return new ActivityRoadSideServicesBinding((LinearLayout) rootView, imgUserListReport,
          layoutBranchesReport, layoutScrollViewReport, layoutUserSelectionLayoutReport,
          recyclerRoadsideServices, textDeselectAllUsersReports, textSearchedItemReports,
          textSelectedUserReport, viewpagerUserReport);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
