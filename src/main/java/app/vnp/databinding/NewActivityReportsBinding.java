/*
 * Gives typed access to the views of the new_activity_reports layout, each looked up once. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves twenty-five child IDs
 * in a fixed order and passes them, with the root, to the private constructor. If any required ID
 * is absent, bind stops at the first gap and throws a NullPointerException naming that ID, so a
 * returned binding has every field non-null. The root must be a LinearLayout, because bind casts
 * it twice.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityReportsBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot(). It is the same object that bind stores
   * in layoutMainReports.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeselectAllUsers;

  @NonNull
  public final CheckBox cbSelectAllVehicles;

  @NonNull
  public final ImageView imgUserListReport;

  @NonNull
  public final LinearLayout layoutBranchesReport;

  @NonNull
  public final LinearLayout layoutMainReportView;

  /**
   * Not found by an ID lookup. bind assigns the root view itself here, so this field and getRoot()
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutMainReports;

  @NonNull
  public final LinearLayout layoutOtherReports;

  @NonNull
  public final LinearLayout layoutReportType;

  /**
   * Declared as a NestedScrollView. The generic lookup in bind is cast to this type on assignment,
   * so a view of an incompatible type in the XML fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final LinearLayout layoutUserSelectionLayout;

  /**
   * The five RecyclerView fields are only located by bind. Nothing in this class sets an adapter
   * or layout manager on them.
   */
  @NonNull
  public final RecyclerView listEventReportList;

  @NonNull
  public final RecyclerView listReachabilityReportList;

  @NonNull
  public final RecyclerView listStopReportList;

  @NonNull
  public final RecyclerView listSummaryReportList;

  @NonNull
  public final RecyclerView listTripReportList;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textPickDate;

  @NonNull
  public final TextView textReportEvents;

  @NonNull
  public final TextView textReportReachability;

  @NonNull
  public final TextView textReportStops;

  @NonNull
  public final TextView textReportSummary;

  @NonNull
  public final TextView textReportTrips;

  @NonNull
  public final TextView textReportType;

  @NonNull
  public final TextView textSearchedItemReports;

  @NonNull
  public final TextView textSelectedUserReport;

  /**
   * Typed as a LinearLayout, so callers get only LinearLayout behaviour from it without a further
   * cast.
   */
  @NonNull
  public final LinearLayout viewpagerUserReport;

  /**
   * Reached only from bind, after every lookup has succeeded, so no argument is null. It only
   * stores the references; it does not change the views.
   */
  private NewActivityReportsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeselectAllUsers, @NonNull CheckBox cbSelectAllVehicles,
      @NonNull ImageView imgUserListReport, @NonNull LinearLayout layoutBranchesReport,
      @NonNull LinearLayout layoutMainReportView, @NonNull LinearLayout layoutMainReports,
      @NonNull LinearLayout layoutOtherReports, @NonNull LinearLayout layoutReportType,
      @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull LinearLayout layoutUserSelectionLayout,
      @NonNull RecyclerView listEventReportList,
      @NonNull RecyclerView listReachabilityReportList,
      @NonNull RecyclerView listStopReportList,
      @NonNull RecyclerView listSummaryReportList,
      @NonNull RecyclerView listTripReportList,
      @NonNull TextView textAppVersion,
      @NonNull TextView textPickDate,
      @NonNull TextView textReportEvents,
      @NonNull TextView textReportReachability,
      @NonNull TextView textReportStops,
      @NonNull TextView textReportSummary,
      @NonNull TextView textReportTrips,
      @NonNull TextView textReportType,
      @NonNull TextView textSearchedItemReports,
      @NonNull TextView textSelectedUserReport,
      @NonNull LinearLayout viewpagerUserReport) {
    this.rootView = rootView;
    this.btnDeselectAllUsers = btnDeselectAllUsers;
    this.cbSelectAllVehicles = cbSelectAllVehicles;
    this.imgUserListReport = imgUserListReport;
    this.layoutBranchesReport = layoutBranchesReport;
    this.layoutMainReportView = layoutMainReportView;
    this.layoutMainReports = layoutMainReports;
    this.layoutOtherReports = layoutOtherReports;
    this.layoutReportType = layoutReportType;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.layoutUserSelectionLayout = layoutUserSelectionLayout;
    this.listEventReportList = listEventReportList;
    this.listReachabilityReportList = listReachabilityReportList;
    this.listStopReportList = listStopReportList;
    this.listSummaryReportList = listSummaryReportList;
    this.listTripReportList = listTripReportList;
    this.textAppVersion = textAppVersion;
    this.textPickDate = textPickDate;
    this.textReportEvents = textReportEvents;
    this.textReportReachability = textReportReachability;
    this.textReportStops = textReportStops;
    this.textReportSummary = textReportSummary;
    this.textReportTrips = textReportTrips;
    this.textReportType = textReportType;
    this.textSearchedItemReports = textSearchedItemReports;
    this.textSelectedUserReport = textSelectedUserReport;
    this.viewpagerUserReport = viewpagerUserReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by exposing the top of the tree. A caller passes this view to
    // setContentView or adds it to a container.
    return rootView;
  }

  @NonNull
  public static NewActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent-generated layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent, while the lines below decide whether to attach.
    View root = inflater.inflate(R.layout.new_activity_reports, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs right after inflation, so a layout that lacks a required ID fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static NewActivityReportsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed. For example, if
    // text_pickDate is absent, id equals R.id.text_pickDate when control reaches the throw.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path. Lookups run in declaration order, so only the first missing ID is reported.
    missingId: {
      id = R.id.btn_deselectAllUsers;
      // findChildViewById searches the root's descendants and returns null when none has the ID. A
      // found view is cast to the declared type on assignment.
      Button btnDeselectAllUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselectAllUsers == null) {
        break missingId;
      }

      id = R.id.cb_selectAllVehicles;
      CheckBox cbSelectAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAllVehicles == null) {
        break missingId;
      }

      id = R.id.img_userListReport;
      ImageView imgUserListReport = ViewBindings.findChildViewById(rootView, id);
      if (imgUserListReport == null) {
        break missingId;
      }

      id = R.id.layout_branchesReport;
      LinearLayout layoutBranchesReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranchesReport == null) {
        break missingId;
      }

      id = R.id.layout_mainReportView;
      LinearLayout layoutMainReportView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainReportView == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById looks only below the root. This
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutMainReports = (LinearLayout) rootView;

      id = R.id.layout_otherReports;
      LinearLayout layoutOtherReports = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherReports == null) {
        break missingId;
      }

      id = R.id.layoutReportType;
      LinearLayout layoutReportType = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportType == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.layout_userSelectionLayout;
      LinearLayout layoutUserSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSelectionLayout == null) {
        break missingId;
      }

      id = R.id.list_eventReportList;
      RecyclerView listEventReportList = ViewBindings.findChildViewById(rootView, id);
      if (listEventReportList == null) {
        break missingId;
      }

      id = R.id.list_reachabilityReportList;
      RecyclerView listReachabilityReportList = ViewBindings.findChildViewById(rootView, id);
      if (listReachabilityReportList == null) {
        break missingId;
      }

      id = R.id.list_stopReportList;
      RecyclerView listStopReportList = ViewBindings.findChildViewById(rootView, id);
      if (listStopReportList == null) {
        break missingId;
      }

      id = R.id.list_summaryReportList;
      RecyclerView listSummaryReportList = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryReportList == null) {
        break missingId;
      }

      id = R.id.list_tripReportList;
      RecyclerView listTripReportList = ViewBindings.findChildViewById(rootView, id);
      if (listTripReportList == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_pickDate;
      TextView textPickDate = ViewBindings.findChildViewById(rootView, id);
      if (textPickDate == null) {
        break missingId;
      }

      id = R.id.text_reportEvents;
      TextView textReportEvents = ViewBindings.findChildViewById(rootView, id);
      if (textReportEvents == null) {
        break missingId;
      }

      id = R.id.text_reportReachability;
      TextView textReportReachability = ViewBindings.findChildViewById(rootView, id);
      if (textReportReachability == null) {
        break missingId;
      }

      id = R.id.text_reportStops;
      TextView textReportStops = ViewBindings.findChildViewById(rootView, id);
      if (textReportStops == null) {
        break missingId;
      }

      id = R.id.text_reportSummary;
      TextView textReportSummary = ViewBindings.findChildViewById(rootView, id);
      if (textReportSummary == null) {
        break missingId;
      }

      id = R.id.text_reportTrips;
      TextView textReportTrips = ViewBindings.findChildViewById(rootView, id);
      if (textReportTrips == null) {
        break missingId;
      }

      id = R.id.textReportType;
      TextView textReportType = ViewBindings.findChildViewById(rootView, id);
      if (textReportType == null) {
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

      // Reached only when all twenty-five lookups returned views. The root is cast again here for
      // the private rootView field.
      return new NewActivityReportsBinding((LinearLayout) rootView, btnDeselectAllUsers,
          cbSelectAllVehicles, imgUserListReport, layoutBranchesReport, layoutMainReportView,
          layoutMainReports, layoutOtherReports, layoutReportType, layoutScrollViewReport,
          layoutUserSelectionLayout, listEventReportList, listReachabilityReportList,
          listStopReportList, listSummaryReportList, listTripReportList, textAppVersion,
          textPickDate, textReportEvents, textReportReachability, textReportStops,
          textReportSummary, textReportTrips, textReportType, textSearchedItemReports,
          textSelectedUserReport, viewpagerUserReport);
    }
    // getResourceName turns the numeric ID into its package:type/name text for the message. It
    // throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the name of the missing view, instead of leaving a null field for a
    // later access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
