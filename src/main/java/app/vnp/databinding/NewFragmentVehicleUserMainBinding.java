/*
 * Holds typed references to the views of the new_fragment_vehicle_user_main layout, so callers
 * reach the search box, vehicle list, status counters and selection controls without repeated
 * lookups. An instance comes from either inflate overload, which inflates the layout and hands its
 * root to bind, or from calling bind directly on a view that is already inflated. bind resolves
 * all twenty children by ID in a fixed order and constructs the binding only when every one is
 * present; otherwise it throws. Every field is final and set once in the private constructor, so
 * the binding never changes after creation.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the root is typed
 * LinearLayout because bind casts the supplied view to that class.
 */
public final class NewFragmentVehicleUserMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchVehicle;

  @NonNull
  public final ImageView imgVehicleListMain;

  @NonNull
  public final LinearLayout layoutActiveVehicle;

  @NonNull
  public final LinearLayout layoutDeactivatedVehicle;

  @NonNull
  public final LinearLayout layoutInactiveVehicle;

  @NonNull
  public final LinearLayout layoutOfflineVehicle;

  @NonNull
  public final LinearLayout layoutUserSelectionLayout;

  @NonNull
  public final RecyclerView listVehicles;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds only the reference to the androidx pull-to-refresh container; this class attaches no
   * listener to it or to any other view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshVehicleList;

  @NonNull
  public final TextView textDeselectAllUsers;

  @NonNull
  public final TextView textLabelSelectedVehicles;

  /**
   * The four text_num fields pair with the four layout status rows above, and bind looks both
   * groups up in the same active, deactivated, inactive, offline order.
   */
  @NonNull
  public final TextView textNumActiveVehicle;

  @NonNull
  public final TextView textNumDeactivatedVehicle;

  @NonNull
  public final TextView textNumInactiveVehicle;

  @NonNull
  public final TextView textNumOfflineVehicle;

  @NonNull
  public final TextView textUserListMain;

  @NonNull
  public final TextView textViewAllVehicles;

  /**
   * Declared as LinearLayout, as is viewpagerUserMain; swapping either element in the layout for
   * another view class means changing the field type, the constructor parameter and the bind
   * lookup together.
   */
  @NonNull
  public final LinearLayout vewpagerVehicleAndUserMain;

  @NonNull
  public final LinearLayout viewpagerUserMain;

  /**
   * Private, so bind is the only way to get an instance, and bind passes no null argument;
   * parameters arrive in the same order bind lists them.
   */
  private NewFragmentVehicleUserMainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchVehicle, @NonNull ImageView imgVehicleListMain,
      @NonNull LinearLayout layoutActiveVehicle, @NonNull LinearLayout layoutDeactivatedVehicle,
      @NonNull LinearLayout layoutInactiveVehicle, @NonNull LinearLayout layoutOfflineVehicle,
      @NonNull LinearLayout layoutUserSelectionLayout, @NonNull RecyclerView listVehicles,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshVehicleList,
      @NonNull TextView textDeselectAllUsers, @NonNull TextView textLabelSelectedVehicles,
      @NonNull TextView textNumActiveVehicle, @NonNull TextView textNumDeactivatedVehicle,
      @NonNull TextView textNumInactiveVehicle, @NonNull TextView textNumOfflineVehicle,
      @NonNull TextView textUserListMain, @NonNull TextView textViewAllVehicles,
      @NonNull LinearLayout vewpagerVehicleAndUserMain, @NonNull LinearLayout viewpagerUserMain) {
    this.rootView = rootView;
    this.edtSearchVehicle = edtSearchVehicle;
    this.imgVehicleListMain = imgVehicleListMain;
    this.layoutActiveVehicle = layoutActiveVehicle;
    this.layoutDeactivatedVehicle = layoutDeactivatedVehicle;
    this.layoutInactiveVehicle = layoutInactiveVehicle;
    this.layoutOfflineVehicle = layoutOfflineVehicle;
    this.layoutUserSelectionLayout = layoutUserSelectionLayout;
    this.listVehicles = listVehicles;
    this.progressBar = progressBar;
    this.swipeRefreshVehicleList = swipeRefreshVehicleList;
    this.textDeselectAllUsers = textDeselectAllUsers;
    this.textLabelSelectedVehicles = textLabelSelectedVehicles;
    this.textNumActiveVehicle = textNumActiveVehicle;
    this.textNumDeactivatedVehicle = textNumDeactivatedVehicle;
    this.textNumInactiveVehicle = textNumInactiveVehicle;
    this.textNumOfflineVehicle = textNumOfflineVehicle;
    this.textUserListMain = textUserListMain;
    this.textViewAllVehicles = textViewAllVehicles;
    this.vewpagerVehicleAndUserMain = vewpagerVehicleAndUserMain;
    this.viewpagerUserMain = viewpagerUserMain;
  }

  /**
   * Returns the view that was passed to bind, cast to LinearLayout; repeated calls return the same
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root's layout attributes are not turned into
   * container LayoutParams, and nothing is attached.
   */
  @NonNull
  public static NewFragmentVehicleUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentVehicleUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than the
    // parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.new_fragment_vehicle_user_main, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static NewFragmentVehicleUserMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each break leaves this block with id set to the failing lookup and skips the constructor
    // call; a pass through the block with no break always ends in the return.
    missingId: {
      // The order of these lookups decides which ID is reported: if both edt_searchVehicle and
      // list_vehicles are absent, only edt_searchVehicle appears in the exception.
      id = R.id.edt_searchVehicle;
      EditText edtSearchVehicle = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicle == null) {
        break missingId;
      }

      id = R.id.img_vehicleListMain;
      ImageView imgVehicleListMain = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleListMain == null) {
        break missingId;
      }

      id = R.id.layout_activeVehicle;
      LinearLayout layoutActiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveVehicle == null) {
        break missingId;
      }

      id = R.id.layout_deactivatedVehicle;
      LinearLayout layoutDeactivatedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeactivatedVehicle == null) {
        break missingId;
      }

      id = R.id.layout_inactiveVehicle;
      LinearLayout layoutInactiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutInactiveVehicle == null) {
        break missingId;
      }

      id = R.id.layout_offlineVehicle;
      LinearLayout layoutOfflineVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineVehicle == null) {
        break missingId;
      }

      id = R.id.layout_userSelectionLayout;
      LinearLayout layoutUserSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSelectionLayout == null) {
        break missingId;
      }

      id = R.id.list_vehicles;
      RecyclerView listVehicles = ViewBindings.findChildViewById(rootView, id);
      if (listVehicles == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refreshVehicleList;
      SwipeRefreshLayout swipeRefreshVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshVehicleList == null) {
        break missingId;
      }

      id = R.id.text_deselectAllUsers;
      TextView textDeselectAllUsers = ViewBindings.findChildViewById(rootView, id);
      if (textDeselectAllUsers == null) {
        break missingId;
      }

      id = R.id.text_labelSelectedVehicles;
      TextView textLabelSelectedVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSelectedVehicles == null) {
        break missingId;
      }

      id = R.id.text_numActiveVehicle;
      TextView textNumActiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textNumActiveVehicle == null) {
        break missingId;
      }

      id = R.id.text_numDeactivatedVehicle;
      TextView textNumDeactivatedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textNumDeactivatedVehicle == null) {
        break missingId;
      }

      id = R.id.text_numInactiveVehicle;
      TextView textNumInactiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textNumInactiveVehicle == null) {
        break missingId;
      }

      id = R.id.text_numOfflineVehicle;
      TextView textNumOfflineVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textNumOfflineVehicle == null) {
        break missingId;
      }

      id = R.id.text_userListMain;
      TextView textUserListMain = ViewBindings.findChildViewById(rootView, id);
      if (textUserListMain == null) {
        break missingId;
      }

      id = R.id.text_viewAllVehicles;
      TextView textViewAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllVehicles == null) {
        break missingId;
      }

      id = R.id.vewpager_vehicleAndUserMain;
      LinearLayout vewpagerVehicleAndUserMain = ViewBindings.findChildViewById(rootView, id);
      if (vewpagerVehicleAndUserMain == null) {
        break missingId;
      }

      id = R.id.viewpager_userMain;
      LinearLayout viewpagerUserMain = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerUserMain == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the root is some other view class.
      return new NewFragmentVehicleUserMainBinding((LinearLayout) rootView, edtSearchVehicle,
          imgVehicleListMain, layoutActiveVehicle, layoutDeactivatedVehicle, layoutInactiveVehicle,
          layoutOfflineVehicle, layoutUserSelectionLayout, listVehicles, progressBar,
          swipeRefreshVehicleList, textDeselectAllUsers, textLabelSelectedVehicles,
          textNumActiveVehicle, textNumDeactivatedVehicle, textNumInactiveVehicle,
          textNumOfflineVehicle, textUserListMain, textViewAllVehicles, vewpagerVehicleAndUserMain,
          viewpagerUserMain);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return contract, and lookups after
    // the failing one are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
