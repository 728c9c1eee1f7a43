/*
 * Binds the vehicle-list layout's twenty views to typed fields. `inflate` creates the tree from
 * `R.layout.fragment_vehicles` and calls `bind`, which looks each view up by id under the root in
 * a fixed order. When every lookup succeeds, `bind` passes them with the `LinearLayout` root to
 * the private constructor. The caller then works with the list, the search field, the chips, the
 * refresh layout and the other widgets directly through the final fields. The first view that
 * cannot be found stops binding with a `NullPointerException` naming its resource id.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Objects of this class exist only after `bind` has found all twenty views, so no field needs a
 * null check by the caller.
 */
public final class FragmentVehiclesBinding implements ViewBinding {
  /**
   * Returned by `getRoot` typed as `LinearLayout`. `bind` casts the supplied root to that class,
   * so the layout's top element must be a `LinearLayout` or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText edtSearchVehicle;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ImageView imgVehicleListMain;

  /**
   * Typed as `Chip` even though the name begins with `layout`, so the view under this id must be a
   * `Chip` or subclass. The same holds for the four other `layout…Vehicle(s)` fields below.
   */
  @NonNull
  public final Chip layoutActiveVehicle;

  @NonNull
  public final Chip layoutDeactivatedVehicle;

  @NonNull
  public final Chip layoutInactiveVehicle;

  @NonNull
  public final Chip layoutOfflineVehicle;

  @NonNull
  public final Chip layoutTotalVehicles;

  /**
   * Unlike the five `layout` fields above, this one is a plain `LinearLayout`.
   */
  @NonNull
  public final LinearLayout layoutUserSelectionLayout;

  @NonNull
  public final RecyclerView listVehicles;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshVehicleList;

  @NonNull
  public final TextView textDeselectAllUsers;

  @NonNull
  public final TextView textLabelSelectedVehicles;

  /**
   * Declared as a `Chip` despite the `text` prefix in its name; the lookup fails with a
   * `ClassCastException` if the layout puts a plain `TextView` here.
   */
  @NonNull
  public final Chip textSumOfThreeVehicle;

  @NonNull
  public final TextView textUserListMain;

  /**
   * Declared as a `Button`, so callers get button behaviour from it. A `TextView` under this id
   * would not satisfy the lookup's cast.
   */
  @NonNull
  public final Button textViewAllVehicles;

  /**
   * Both this field and `viewpagerUserMain` are typed `LinearLayout`; the names are kept exactly
   * as the ids spell them, including `vewpager`.
   */
  @NonNull
  public final LinearLayout vewpagerVehicleAndUserMain;

  @NonNull
  public final LinearLayout viewpagerUserMain;

  /**
   * Assigns each argument to the field of the same name in declaration order. The constructor is
   * private, so argument order only has to agree with the single call in `bind`.
   */
  private FragmentVehiclesBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull EditText edtSearchVehicle, @NonNull HorizontalScrollView horizontalView,
      @NonNull ImageView imgVehicleListMain, @NonNull Chip layoutActiveVehicle,
      @NonNull Chip layoutDeactivatedVehicle, @NonNull Chip layoutInactiveVehicle,
      @NonNull Chip layoutOfflineVehicle, @NonNull Chip layoutTotalVehicles,
      @NonNull LinearLayout layoutUserSelectionLayout, @NonNull RecyclerView listVehicles,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshVehicleList,
      @NonNull TextView textDeselectAllUsers, @NonNull TextView textLabelSelectedVehicles,
      @NonNull Chip textSumOfThreeVehicle, @NonNull TextView textUserListMain,
      @NonNull Button textViewAllVehicles, @NonNull LinearLayout vewpagerVehicleAndUserMain,
      @NonNull LinearLayout viewpagerUserMain) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.edtSearchVehicle = edtSearchVehicle;
    this.horizontalView = horizontalView;
    this.imgVehicleListMain = imgVehicleListMain;
    this.layoutActiveVehicle = layoutActiveVehicle;
    this.layoutDeactivatedVehicle = layoutDeactivatedVehicle;
    this.layoutInactiveVehicle = layoutInactiveVehicle;
    this.layoutOfflineVehicle = layoutOfflineVehicle;
    this.layoutTotalVehicles = layoutTotalVehicles;
    this.layoutUserSelectionLayout = layoutUserSelectionLayout;
    this.listVehicles = listVehicles;
    this.progressBar = progressBar;
    this.swipeRefreshVehicleList = swipeRefreshVehicleList;
    this.textDeselectAllUsers = textDeselectAllUsers;
    this.textLabelSelectedVehicles = textLabelSelectedVehicles;
    this.textSumOfThreeVehicle = textSumOfThreeVehicle;
    this.textUserListMain = textUserListMain;
    this.textViewAllVehicles = textViewAllVehicles;
    this.vewpagerVehicleAndUserMain = vewpagerVehicleAndUserMain;
    this.viewpagerUserMain = viewpagerUserMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container: the root is inflated without parent layout
   * params and left unattached.
   */
  @NonNull
  public static FragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to compute layout params, with attaching disabled.
    // The manual `addView` below performs attachment only on request. A null parent combined with
    // `attachToParent` true throws a `NullPointerException`.
    View root = inflater.inflate(R.layout.fragment_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root produced from `fragment_vehicles`, or any `LinearLayout` holding views with
   * the same twenty ids and matching classes.
   */
  @NonNull
  public static FragmentVehiclesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step stores the id before searching, then breaks out on null. After a break, `id`
    // always identifies the first view that was not found, and later ids are left unchecked.
    missingId: {
      id = R.id.chip_group;
      // The returned view is cast to the declared local type. A view of a different class with
      // this id raises a `ClassCastException` here rather than being reported as missing.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.edt_searchVehicle;
      EditText edtSearchVehicle = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicle == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.img_vehicleListMain;
      ImageView imgVehicleListMain = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleListMain == null) {
        break missingId;
      }

      id = R.id.layout_activeVehicle;
      Chip layoutActiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveVehicle == null) {
        break missingId;
      }

      id = R.id.layout_deactivatedVehicle;
      Chip layoutDeactivatedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeactivatedVehicle == null) {
        break missingId;
      }

      id = R.id.layout_inactiveVehicle;
      Chip layoutInactiveVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutInactiveVehicle == null) {
        break missingId;
      }

      id = R.id.layout_offlineVehicle;
      Chip layoutOfflineVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineVehicle == null) {
        break missingId;
      }

      id = R.id.layout_totalVehicles;
      Chip layoutTotalVehicles = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalVehicles == null) {
        break missingId;
      }

      id = R.id.layout_userSelectionLayout;
      LinearLayout layoutUserSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSelectionLayout == null) {
        break missingId;
      }

      id = R.id.list_vehicles;
      // The list and the `SwipeRefreshLayout` checked next are required like every other view. A
      // layout variant without either one cannot be bound at all.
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

      id = R.id.text_sumOfThree_vehicle;
      Chip textSumOfThreeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textSumOfThreeVehicle == null) {
        break missingId;
      }

      id = R.id.text_userListMain;
      TextView textUserListMain = ViewBindings.findChildViewById(rootView, id);
      if (textUserListMain == null) {
        break missingId;
      }

      id = R.id.text_viewAllVehicles;
      Button textViewAllVehicles = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty lookups returned non-null. The root cast to `LinearLayout` is
      // the last check that can fail.
      return new FragmentVehiclesBinding((LinearLayout) rootView, chipGroup, edtSearchVehicle,
          horizontalView, imgVehicleListMain, layoutActiveVehicle, layoutDeactivatedVehicle,
          layoutInactiveVehicle, layoutOfflineVehicle, layoutTotalVehicles, layoutUserSelectionLayout,
          listVehicles, progressBar, swipeRefreshVehicleList, textDeselectAllUsers,
          textLabelSelectedVehicles, textSumOfThreeVehicle, textUserListMain, textViewAllVehicles,
          vewpagerVehicleAndUserMain, viewpagerUserMain);
    }
    // For example, if every lookup succeeds up to `text_deselectAllUsers` and that one returns
    // null, the message reports that id's full resource name and nothing after it is examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
