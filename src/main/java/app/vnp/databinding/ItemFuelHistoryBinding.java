/*
 * Gives typed access to the views of the item_fuel_history layout so a caller can fill in a fuel
 * history row without searching the view tree again. The inflate methods build the view tree from
 * the layout and pass its root to bind. bind looks up each required child by id and builds the
 * instance, or throws if any child is absent. The root LinearLayout serves twice: as getRoot() and
 * as the fuelBackground field. Instances come only from bind, and every field is final once it is
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemFuelHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fill;

  /**
   * Holds the same object as rootView, because bind fills it from the cast root rather than from a
   * child lookup, so styling it also styles getRoot().
   */
  @NonNull
  public final LinearLayout fuelBackground;

  @NonNull
  public final AppCompatImageView imgViewFuelBill;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView total;

  private ItemFuelHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView fill, @NonNull LinearLayout fuelBackground,
      @NonNull AppCompatImageView imgViewFuelBill, @NonNull TextView price, @NonNull TextView total) {
    this.rootView = rootView;
    this.date = date;
    this.fill = fill;
    this.fuelBackground = fuelBackground;
    this.imgViewFuelBill = imgViewFuelBill;
    this.price = price;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped until some container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so parent is used only to
    // build layout params; if attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_fuel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first id that was not found;
    // on success the method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fill;
      TextView fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      // Needs no lookup because the root itself is this view; a root that is not a LinearLayout
      // fails here with a ClassCastException before the remaining children are searched.
      LinearLayout fuelBackground = (LinearLayout) rootView;

      id = R.id.img_viewFuelBill;
      AppCompatImageView imgViewFuelBill = ViewBindings.findChildViewById(rootView, id);
      if (imgViewFuelBill == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ItemFuelHistoryBinding((LinearLayout) rootView, date, fill, fuelBackground,
          imgViewFuelBill, price, total);
    }
    // Turns the numeric id into its full resource name, for example package:id/price, so the
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
