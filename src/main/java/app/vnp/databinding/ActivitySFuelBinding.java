/*
 * Turns the activity_s_fuel layout into one object that holds typed references to its root
 * LinearLayout and fourteen child views, so callers reach each view through a field instead of
 * looking it up again. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up each
 * required id in a fixed order, stops at the first one it cannot find and throws, so a binding
 * object exists only when all fourteen views were found. Every reference is final and is set once,
 * in the private constructor.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Implements ViewBinding so that generic code can ask for the root view through getRoot without
 * knowing which layout it came from.
 */
public final class ActivitySFuelBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout before
   * constructing, so this is never some other container type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found for the matching R.id entry, for example
   * edtPricePerLitre for R.id.edt_pricePerLitre, and is read directly rather than through a
   * getter.
   */
  @NonNull
  public final EditText edtPricePerLitre;

  @NonNull
  public final EditText edtTotalAmountFuel;

  @NonNull
  public final EditText edtVehicleMileage;

  @NonNull
  public final AppCompatImageView imgAddFuelSubmit;

  @NonNull
  public final AppCompatImageView imgViewFuelHistory;

  @NonNull
  public final LinearLayout layoutAttachFuelBill;

  @NonNull
  public final LinearLayout layoutFuelPaymentMethod;

  @NonNull
  public final TextView textFuelPaymentMethodLabel;

  @NonNull
  public final ToggleButton toggleDiesel;

  @NonNull
  public final ToggleButton togglePetrol;

  @NonNull
  public final TextView txtLastFilledDate;

  @NonNull
  public final TextView txtLastFilledFuel;

  @NonNull
  public final TextView txtLastFilledPrice;

  @NonNull
  public final TextView txtTotalFilled;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivitySFuelBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPricePerLitre,
      @NonNull EditText edtTotalAmountFuel, @NonNull EditText edtVehicleMileage,
      @NonNull AppCompatImageView imgAddFuelSubmit, @NonNull AppCompatImageView imgViewFuelHistory,
      @NonNull LinearLayout layoutAttachFuelBill, @NonNull LinearLayout layoutFuelPaymentMethod,
      @NonNull TextView textFuelPaymentMethodLabel, @NonNull ToggleButton toggleDiesel,
      @NonNull ToggleButton togglePetrol, @NonNull TextView txtLastFilledDate,
      @NonNull TextView txtLastFilledFuel, @NonNull TextView txtLastFilledPrice,
      @NonNull TextView txtTotalFilled) {
    this.rootView = rootView;
    this.edtPricePerLitre = edtPricePerLitre;
    this.edtTotalAmountFuel = edtTotalAmountFuel;
    this.edtVehicleMileage = edtVehicleMileage;
    this.imgAddFuelSubmit = imgAddFuelSubmit;
    this.imgViewFuelHistory = imgViewFuelHistory;
    this.layoutAttachFuelBill = layoutAttachFuelBill;
    this.layoutFuelPaymentMethod = layoutFuelPaymentMethod;
    this.textFuelPaymentMethodLabel = textFuelPaymentMethodLabel;
    this.toggleDiesel = toggleDiesel;
    this.togglePetrol = togglePetrol;
    this.txtLastFilledDate = txtLastFilledDate;
    this.txtLastFilledFuel = txtLastFilledFuel;
    this.txtLastFilledPrice = txtLastFilledPrice;
    this.txtTotalFilled = txtTotalFilled;
  }

  /**
   * Returns the same LinearLayout that bind was given, typed more narrowly than the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivitySFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it supplies layout params for the root
    // without adding it; attaching separately below keeps the returned view the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_s_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout and which contains all
   * fourteen ids; otherwise it throws.
   */
  @NonNull
  public static ActivitySFuelBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break out of the labeled block, it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edt_pricePerLitre;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing matches, which is what the null checks rely on.
      EditText edtPricePerLitre = ViewBindings.findChildViewById(rootView, id);
      if (edtPricePerLitre == null) {
        break missingId;
      }

      id = R.id.edt_totalAmountFuel;
      EditText edtTotalAmountFuel = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalAmountFuel == null) {
        break missingId;
      }

      id = R.id.edt_vehicleMileage;
      EditText edtVehicleMileage = ViewBindings.findChildViewById(rootView, id);
      if (edtVehicleMileage == null) {
        break missingId;
      }

      id = R.id.img_addFuelSubmit;
      AppCompatImageView imgAddFuelSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFuelSubmit == null) {
        break missingId;
      }

      id = R.id.img_viewFuelHistory;
      AppCompatImageView imgViewFuelHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgViewFuelHistory == null) {
        break missingId;
      }

      id = R.id.layout_attachFuelBill;
      LinearLayout layoutAttachFuelBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachFuelBill == null) {
        break missingId;
      }

      id = R.id.layout_fuelPaymentMethod;
      LinearLayout layoutFuelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_fuelPaymentMethodLabel;
      TextView textFuelPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (textFuelPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.toggle_diesel;
      ToggleButton toggleDiesel = ViewBindings.findChildViewById(rootView, id);
      if (toggleDiesel == null) {
        break missingId;
      }

      id = R.id.toggle_petrol;
      ToggleButton togglePetrol = ViewBindings.findChildViewById(rootView, id);
      if (togglePetrol == null) {
        break missingId;
      }

      id = R.id.txt_lastFilledDate;
      TextView txtLastFilledDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastFilledDate == null) {
        break missingId;
      }

      id = R.id.txt_lastFilledFuel;
      TextView txtLastFilledFuel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastFilledFuel == null) {
        break missingId;
      }

      id = R.id.txt_lastFilledPrice;
      TextView txtLastFilledPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLastFilledPrice == null) {
        break missingId;
      }

      id = R.id.txt_totalFilled;
      TextView txtTotalFilled = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFilled == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivitySFuelBinding((LinearLayout) rootView, edtPricePerLitre, edtTotalAmountFuel,
          edtVehicleMileage, imgAddFuelSubmit, imgViewFuelHistory, layoutAttachFuelBill,
          layoutFuelPaymentMethod, textFuelPaymentMethodLabel, toggleDiesel, togglePetrol,
          txtLastFilledDate, txtLastFilledFuel, txtLastFilledPrice, txtTotalFilled);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name,
    // so a missing txt_totalFilled is reported in the package:id/txt_totalFilled form, and only
    // the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
