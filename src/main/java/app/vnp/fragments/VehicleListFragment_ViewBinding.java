/*
 * Connects a VehicleListFragment to its inflated layout. The constructor looks up each required
 * view by id, fills the fragment's fields, attaches debounced click listeners that call the
 * fragment's handlers, and adds a text watcher to the search field. Four vehicle-status rows share
 * one handler that receives the clicked view, and the deactivated row also calls a second handler
 * first. Every view given a listener or watcher is stored so unbind can detach it. unbind clears
 * the fragment's fields and these listeners and works once per binding.
 */
package app.vnp.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VehicleListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private VehicleListFragment target;

  /**
   * Stored only so unbind can remove this view's click listener.
   */
  private View view2131362633;

  private View view2131363500;

  private View view2131362673;

  private View view2131362717;

  private View view2131362738;

  private View view2131362693;

  /**
   * The search field and its watcher are kept together because removal needs the exact watcher
   * instance that was added.
   */
  private View view2131362206;

  private TextWatcher view2131362206TextWatcher;

  private View view2131363293;

  private View view2131363518;

  @UiThread
  public VehicleListFragment_ViewBinding(final VehicleListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time when the view is missing or of another type.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vewpager_vehicleAndUserMain, "field 'mViewpager'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mUserPager = Utils.findRequiredViewAsType(source, R.id.viewpager_userMain, "field 'mUserPager'", LinearLayout.class);
    target.mUserSelectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_userSelectionLayout, "field 'mUserSelectionLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.img_vehicleListMain, "field 'mViewVehicleImage' and method 'onClickVehicleList'");
    target.mViewVehicleImage = Utils.castView(view, R.id.img_vehicleListMain, "field 'mViewVehicleImage'", ImageView.class);
    view2131362633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicleList();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_userListMain, "field 'mViewUserList' and method 'onClickUserList'");
    target.mViewUserList = Utils.castView(view, R.id.text_userListMain, "field 'mViewUserList'", TextView.class);
    view2131363500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserList();
      }
    });
    target.mVehicleList = Utils.findRequiredViewAsType(source, R.id.list_vehicles, "field 'mVehicleList'", RecyclerView.class);
    target.noOfActiveVehicles = Utils.findRequiredViewAsType(source, R.id.text_numActiveVehicle, "field 'noOfActiveVehicles'", TextView.class);
    target.noOfInactiveVehicles = Utils.findRequiredViewAsType(source, R.id.text_numInactiveVehicle, "field 'noOfInactiveVehicles'", TextView.class);
    target.noOfOfflineVehicles = Utils.findRequiredViewAsType(source, R.id.text_numOfflineVehicle, "field 'noOfOfflineVehicles'", TextView.class);
    target.text_numDeactivatedVehicle = Utils.findRequiredViewAsType(source, R.id.text_numDeactivatedVehicle, "field 'text_numDeactivatedVehicle'", TextView.class);
    // The active, inactive and offline rows all call handleIndicatorClicks with the clicked view,
    // so that method must tell the rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_activeVehicle, "field 'activeLayout' and method 'handleIndicatorClicks'");
    target.activeLayout = Utils.castView(view, R.id.layout_activeVehicle, "field 'activeLayout'", LinearLayout.class);
    view2131362673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleIndicatorClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_inactiveVehicle, "field 'inactiveLayout' and method 'handleIndicatorClicks'");
    target.inactiveLayout = Utils.castView(view, R.id.layout_inactiveVehicle, "field 'inactiveLayout'", LinearLayout.class);
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleIndicatorClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offlineVehicle, "field 'offlineLayout' and method 'handleIndicatorClicks'");
    target.offlineLayout = Utils.castView(view, R.id.layout_offlineVehicle, "field 'offlineLayout'", LinearLayout.class);
    view2131362738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleIndicatorClicks(p0);
      }
    });
    // For the deactivated row, onClickIdle runs first and handleIndicatorClicks second on every
    // click.
    view = Utils.findRequiredView(source, R.id.layout_deactivatedVehicle, "field 'deactivatedLayout', method 'onClickIdle', and method 'handleIndicatorClicks'");
    target.deactivatedLayout = Utils.castView(view, R.id.layout_deactivatedVehicle, "field 'deactivatedLayout'", LinearLayout.class);
    view2131362693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdle();
        target.handleIndicatorClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_searchVehicle, "field 'searchEditText' and method 'onTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.edt_searchVehicle, "field 'searchEditText'", EditText.class);
    view2131362206 = view;
    // Only onTextChanged is forwarded, and only with the new text; start, before and count are
    // dropped, and the other two callbacks do nothing.
    view2131362206TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362206TextWatcher);
    // Plain field lookups with no listener; unbind only nulls these.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshVehicleList, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.selectedVehiclesCount = Utils.findRequiredViewAsType(source, R.id.text_labelSelectedVehicles, "field 'selectedVehiclesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_deselectAllUsers, "field 'mDeselectAllUsers' and method 'onClickDeselectAllUsers'");
    target.mDeselectAllUsers = Utils.castView(view, R.id.text_deselectAllUsers, "field 'mDeselectAllUsers'", TextView.class);
    view2131363293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeselectAllUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_viewAllVehicles, "field 'text_viewAllVehicles' and method 'onClickViewAll'");
    target.text_viewAllVehicles = Utils.castView(view, R.id.text_viewAllVehicles, "field 'text_viewAllVehicles'", TextView.class);
    view2131363518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleListFragment target = this.target;
    // A second call throws, so the fragment must call unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields in the fragment are nulled so it no longer holds views from a
    // destroyed layout.
    target.mViewpager = null;
    target.progressBar = null;
    target.mUserPager = null;
    target.mUserSelectionLayout = null;
    target.mViewVehicleImage = null;
    target.mViewUserList = null;
    target.mVehicleList = null;
    target.noOfActiveVehicles = null;
    target.noOfInactiveVehicles = null;
    target.noOfOfflineVehicles = null;
    target.text_numDeactivatedVehicle = null;
    target.activeLayout = null;
    target.inactiveLayout = null;
    target.offlineLayout = null;
    target.deactivatedLayout = null;
    target.searchEditText = null;
    target.mSwipeRefreshLayout = null;
    target.selectedVehiclesCount = null;
    target.mDeselectAllUsers = null;
    target.text_viewAllVehicles = null;

    // Listeners are removed so the views stop calling into the fragment.
    view2131362633.setOnClickListener(null);
    view2131362633 = null;
    view2131363500.setOnClickListener(null);
    view2131363500 = null;
    view2131362673.setOnClickListener(null);
    view2131362673 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
    view2131362738.setOnClickListener(null);
    view2131362738 = null;
    view2131362693.setOnClickListener(null);
    view2131362693 = null;
    ((TextView) view2131362206).removeTextChangedListener(view2131362206TextWatcher);
    // The watcher reference is cleared only after removeTextChangedListener has used it; clearing
    // it first would leave the watcher attached.
    view2131362206TextWatcher = null;
    view2131362206 = null;
    view2131363293.setOnClickListener(null);
    view2131363293 = null;
    view2131363518.setOnClickListener(null);
    view2131363518 = null;
  }
}
