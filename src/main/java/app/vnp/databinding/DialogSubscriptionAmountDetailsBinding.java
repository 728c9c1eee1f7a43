/*
 * Binds the dialog_subscription_amount_details layout to typed fields: one Button, two nested
 * LinearLayouts and eleven AppCompatTextViews under a LinearLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a view that was inflated elsewhere. bind looks up
 * each required child in a fixed order. It either builds an instance holding all fourteen views or
 * throws, because the private constructor is reached only after every lookup succeeds. The fields
 * are final, so an instance keeps pointing at the views found when it was bound.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogSubscriptionAmountDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field, this is set once by bind and is non-null whenever a binding exists.
   */
  @NonNull
  public final Button btnGotItSubscriptionDetailsInfo;

  @NonNull
  public final LinearLayout layoutAisDeviceDetailsMain;

  @NonNull
  public final LinearLayout layoutOtherDeviceDetailsMain;

  @NonNull
  public final AppCompatTextView textAisDeviceCount;

  @NonNull
  public final AppCompatTextView textOtherDeviceCount;

  @NonNull
  public final AppCompatTextView txtEstimatedPriceInfoAIS;

  @NonNull
  public final AppCompatTextView txtEstimatedPriceInfoOther;

  @NonNull
  public final AppCompatTextView txtGstLabelAIS;

  @NonNull
  public final AppCompatTextView txtGstLabelOther;

  @NonNull
  public final AppCompatTextView txtTaxesInfoAIS;

  @NonNull
  public final AppCompatTextView txtTaxesInfoOther;

  @NonNull
  public final AppCompatTextView txtTotalAmountInfoAIS;

  @NonNull
  public final AppCompatTextView txtTotalAmountInfoAll;

  @NonNull
  public final AppCompatTextView txtTotalAmountInfoOther;

  /**
   * Only bind calls this, and only after each argument has passed its null check, so the NonNull
   * marks hold for every instance.
   */
  private DialogSubscriptionAmountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotItSubscriptionDetailsInfo,
      @NonNull LinearLayout layoutAisDeviceDetailsMain,
      @NonNull LinearLayout layoutOtherDeviceDetailsMain,
      @NonNull AppCompatTextView textAisDeviceCount,
      @NonNull AppCompatTextView textOtherDeviceCount,
      @NonNull AppCompatTextView txtEstimatedPriceInfoAIS,
      @NonNull AppCompatTextView txtEstimatedPriceInfoOther,
      @NonNull AppCompatTextView txtGstLabelAIS, @NonNull AppCompatTextView txtGstLabelOther,
      @NonNull AppCompatTextView txtTaxesInfoAIS, @NonNull AppCompatTextView txtTaxesInfoOther,
      @NonNull AppCompatTextView txtTotalAmountInfoAIS,
      @NonNull AppCompatTextView txtTotalAmountInfoAll,
      @NonNull AppCompatTextView txtTotalAmountInfoOther) {
    this.rootView = rootView;
    this.btnGotItSubscriptionDetailsInfo = btnGotItSubscriptionDetailsInfo;
    this.layoutAisDeviceDetailsMain = layoutAisDeviceDetailsMain;
    this.layoutOtherDeviceDetailsMain = layoutOtherDeviceDetailsMain;
    this.textAisDeviceCount = textAisDeviceCount;
    this.textOtherDeviceCount = textOtherDeviceCount;
    this.txtEstimatedPriceInfoAIS = txtEstimatedPriceInfoAIS;
    this.txtEstimatedPriceInfoOther = txtEstimatedPriceInfoOther;
    this.txtGstLabelAIS = txtGstLabelAIS;
    this.txtGstLabelOther = txtGstLabelOther;
    this.txtTaxesInfoAIS = txtTaxesInfoAIS;
    this.txtTaxesInfoOther = txtTaxesInfoOther;
    this.txtTotalAmountInfoAIS = txtTotalAmountInfoAIS;
    this.txtTotalAmountInfoAll = txtTotalAmountInfoAll;
    this.txtTotalAmountInfoOther = txtTotalAmountInfoOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root from any container.
   */
  @NonNull
  public static DialogSubscriptionAmountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching separately below means bind always receives the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_subscription_amount_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionAmountDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // btn_gotItSubscriptionDetailsInfo is present but layout_aisDeviceDetailsMain is not, the
      // break leaves id at R.id.layout_aisDeviceDetailsMain and no later id is checked.
      id = R.id.btn_gotItSubscriptionDetailsInfo;
      // findChildViewById searches the children below rootView, not rootView itself, and gives
      // null when no descendant has the id.
      Button btnGotItSubscriptionDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGotItSubscriptionDetailsInfo == null) {
        break missingId;
      }

      id = R.id.layout_aisDeviceDetailsMain;
      LinearLayout layoutAisDeviceDetailsMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutAisDeviceDetailsMain == null) {
        break missingId;
      }

      id = R.id.layout_otherDeviceDetailsMain;
      LinearLayout layoutOtherDeviceDetailsMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDeviceDetailsMain == null) {
        break missingId;
      }

      id = R.id.text_aisDeviceCount;
      AppCompatTextView textAisDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (textAisDeviceCount == null) {
        break missingId;
      }

      id = R.id.text_otherDeviceCount;
      AppCompatTextView textOtherDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (textOtherDeviceCount == null) {
        break missingId;
      }

      id = R.id.txt_estimatedPriceInfoAIS;
      AppCompatTextView txtEstimatedPriceInfoAIS = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedPriceInfoAIS == null) {
        break missingId;
      }

      id = R.id.txt_estimatedPriceInfoOther;
      AppCompatTextView txtEstimatedPriceInfoOther = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedPriceInfoOther == null) {
        break missingId;
      }

      id = R.id.txt_gstLabelAIS;
      AppCompatTextView txtGstLabelAIS = ViewBindings.findChildViewById(rootView, id);
      if (txtGstLabelAIS == null) {
        break missingId;
      }

      id = R.id.txt_gstLabelOther;
      AppCompatTextView txtGstLabelOther = ViewBindings.findChildViewById(rootView, id);
      if (txtGstLabelOther == null) {
        break missingId;
      }

      id = R.id.txt_taxesInfoAIS;
      AppCompatTextView txtTaxesInfoAIS = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxesInfoAIS == null) {
        break missingId;
      }

      id = R.id.txt_taxesInfoOther;
      AppCompatTextView txtTaxesInfoOther = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxesInfoOther == null) {
        break missingId;
      }

      id = R.id.txt_totalAmountInfoAIS;
      AppCompatTextView txtTotalAmountInfoAIS = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountInfoAIS == null) {
        break missingId;
      }

      id = R.id.txt_totalAmountInfoAll;
      AppCompatTextView txtTotalAmountInfoAll = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountInfoAll == null) {
        break missingId;
      }

      id = R.id.txt_totalAmountInfoOther;
      AppCompatTextView txtTotalAmountInfoOther = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountInfoOther == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogSubscriptionAmountDetailsBinding((LinearLayout) rootView,
          btnGotItSubscriptionDetailsInfo, layoutAisDeviceDetailsMain,
          layoutOtherDeviceDetailsMain, textAisDeviceCount, textOtherDeviceCount,
          txtEstimatedPriceInfoAIS, txtEstimatedPriceInfoOther, txtGstLabelAIS, txtGstLabelOther,
          txtTaxesInfoAIS, txtTaxesInfoOther, txtTotalAmountInfoAIS, txtTotalAmountInfoAll,
          txtTotalAmountInfoOther);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/txt_totalAmountInfoAll when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, makes a broken layout fail at
    // bind time rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
