/*
 * Connects the reports screen's views to fields of ReportsActivity. These include five
 * RecyclerViews for the stop, trip, summary, event and reachability lists, plus text views,
 * layouts, a check box, an image view, a button and a scroll view. Seven of those views also get
 * debounced click listeners that call the activity's handlers for date picking, selected user,
 * user list, vehicle search, deselecting users, report type and other reports. The constructor
 * resolves every view by id within a root view and throws if any is missing or of the wrong class.
 * unbind nulls all fields and detaches the stored listeners, and a second call throws.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what makes a repeated unbind throw.
   */
  private ReportsActivity target;

  /**
   * One stored view per click binding, seven in all, so unbind can remove each listener after the
   * activity's fields are nulled.
   */
  private View pickDateClickView;
  private View selectedUserClickView;
  private View userListClickView;
  private View searchedVehicleClickView;
  private View deselectAllClickView;
  private View reportTypeClickView;
  private View otherReportsClickView;

  /**
   * Looks up views under the window's decor view, which holds the layout only once the activity's
   * content view has been set.
   */
  public ReportsActivity_ViewBinding(ReportsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportsActivity_ViewBinding(final ReportsActivity target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are resolved in one step by findRequiredViewAsType, which
    // combines the lookup and the type check.
    target.mStopReportList = Utils.findRequiredViewAsType(source, R.id.list_stopReportList, "field 'mStopReportList'", RecyclerView.class);
    target.mTripReportList = Utils.findRequiredViewAsType(source, R.id.list_tripReportList, "field 'mTripReportList'", RecyclerView.class);
    target.mSummaryReportRecycler = Utils.findRequiredViewAsType(source, R.id.list_summaryReportList, "field 'mSummaryReportRecycler'", RecyclerView.class);
    target.mEventReportRecycler = Utils.findRequiredViewAsType(source, R.id.list_eventReportList, "field 'mEventReportRecycler'", RecyclerView.class);
    target.mReachabilityReportRecycler = Utils.findRequiredViewAsType(source, R.id.list_reachabilityReportList, "field 'mReachabilityReportRecycler'", RecyclerView.class);
    target.mStoptext = Utils.findRequiredViewAsType(source, R.id.text_reportStops, "field 'mStoptext'", TextView.class);
    target.mSummaryText = Utils.findRequiredViewAsType(source, R.id.text_reportSummary, "field 'mSummaryText'", TextView.class);
    target.mTripText = Utils.findRequiredViewAsType(source, R.id.text_reportTrips, "field 'mTripText'", TextView.class);
    // For a view that is both a field and a click target, the lookup description names both, so a
    // missing view's error message points at the field and the handler together.
    view = Utils.findRequiredView(source, R.id.text_pickDate, "field 'mSelectedDate' and method 'onClickPickDate'");
    target.mSelectedDate = Utils.castView(view, R.id.text_pickDate, "field 'mSelectedDate'", TextView.class);
    pickDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_selectedUserReport, "field 'mViewUserList' and method 'onClickSelectedUserReport'");
    target.mViewUserList = Utils.castView(view, R.id.text_selectedUserReport, "field 'mViewUserList'", TextView.class);
    selectedUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectedUserReport();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollViewReport, "field 'scrollView'", NestedScrollView.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.layout_mainReportView, "field 'reportView'", LinearLayout.class);
    target.cb_selectAllVehicles = Utils.findRequiredViewAsType(source, R.id.cb_selectAllVehicles, "field 'cb_selectAllVehicles'", CheckBox.class);
    // The view is cast to ImageView for mViewVehicleImage, while its taps go to
    // onClickUserListReport.
    view = Utils.findRequiredView(source, R.id.img_userListReport, "field 'mViewVehicleImage' and method 'onClickUserListReport'");
    target.mViewVehicleImage = Utils.castView(view, R.id.img_userListReport, "field 'mViewVehicleImage'", ImageView.class);
    userListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserListReport();
      }
    });
    // mUserPager is cast to LinearLayout; the cast throws if the layout declares a different class
    // at this id.
    target.mUserPager = Utils.findRequiredViewAsType(source, R.id.viewpager_userReport, "field 'mUserPager'", LinearLayout.class);
    target.mUserSelectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_userSelectionLayout, "field 'mUserSelectionLayout'", LinearLayout.class);
    target.branchLayout = Utils.findRequiredViewAsType(source, R.id.layout_branchesReport, "field 'branchLayout'", LinearLayout.class);
    // Taps on the searched-vehicle text call oncLickSelectVehicle, the same handler name the
    // reachability screen binds for its vehicle selector.
    view = Utils.findRequiredView(source, R.id.text_searchedItemReports, "field 'searchedVehicle' and method 'oncLickSelectVehicle'");
    target.searchedVehicle = Utils.castView(view, R.id.text_searchedItemReports, "field 'searchedVehicle'", TextView.class);
    searchedVehicleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncLickSelectVehicle();
      }
    });
    target.mEventText = Utils.findRequiredViewAsType(source, R.id.text_reportEvents, "field 'mEventText'", TextView.class);
    target.text_reportReachability = Utils.findRequiredViewAsType(source, R.id.text_reportReachability, "field 'text_reportReachability'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_deselectAllUsers, "field 'mDeselectAllUsers' and method 'onClickDeselectAllUsers'");
    target.mDeselectAllUsers = Utils.castView(view, R.id.btn_deselectAllUsers, "field 'mDeselectAllUsers'", Button.class);
    deselectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeselectAllUsers();
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textReportType, "field 'textReportType' and method 'selectReportType'");
    target.textReportType = Utils.castView(view, R.id.textReportType, "field 'textReportType'", TextView.class);
    reportTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReportType();
      }
    });
    // A LinearLayout acting as a click target: layout_otherReports both fills the field and calls
    // onClickOtherReports when tapped.
    view = Utils.findRequiredView(source, R.id.layout_otherReports, "field 'layout_otherReports' and method 'onClickOtherReports'");
    target.layout_otherReports = Utils.castView(view, R.id.layout_otherReports, "field 'layout_otherReports'", LinearLayout.class);
    otherReportsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherReports();
      }
    });
    target.layout_mainReports = Utils.findRequiredViewAsType(source, R.id.layout_mainReports, "field 'layout_mainReports'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is read into a local and the field is nulled before anything else, so a second
    // call hits the IllegalStateException check.
    ReportsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views from this layout.
    target.mStopReportList = null;
    target.mTripReportList = null;
    target.mSummaryReportRecycler = null;
    target.mEventReportRecycler = null;
    target.mReachabilityReportRecycler = null;
    target.mStoptext = null;
    target.mSummaryText = null;
    target.mTripText = null;
    target.mSelectedDate = null;
    target.mViewUserList = null;
    target.scrollView = null;
    target.reportView = null;
    target.cb_selectAllVehicles = null;
    target.mViewVehicleImage = null;
    target.mUserPager = null;
    target.mUserSelectionLayout = null;
    target.branchLayout = null;
    target.searchedVehicle = null;
    target.mEventText = null;
    target.text_reportReachability = null;
    target.mDeselectAllUsers = null;
    target.appVersion = null;
    target.textReportType = null;
    target.layout_otherReports = null;
    target.layout_mainReports = null;

    // Each stored click view has its listener removed and its reference dropped. The constructor
    // set all of these fields, so none is null here on a first unbind.
    pickDateClickView.setOnClickListener(null);
    pickDateClickView = null;
    selectedUserClickView.setOnClickListener(null);
    selectedUserClickView = null;
    userListClickView.setOnClickListener(null);
    userListClickView = null;
    searchedVehicleClickView.setOnClickListener(null);
    searchedVehicleClickView = null;
    deselectAllClickView.setOnClickListener(null);
    deselectAllClickView = null;
    reportTypeClickView.setOnClickListener(null);
    reportTypeClickView = null;
    otherReportsClickView.setOnClickListener(null);
    otherReportsClickView = null;
  }
}
