/*
 * Binds the four payment-option `TextView`s of the fuel-payment popup. `inflate` builds the tree
 * from `R.layout.fuel_payment_popup` and hands the root to `bind`, which finds each option by id
 * and casts the root to `LinearLayout`. A missing option ends binding with a
 * `NullPointerException` naming its id.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FuelPaymentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cash;

  @NonNull
  public final TextView creditCard;

  @NonNull
  public final TextView debitCard;

  @NonNull
  public final TextView onlineWallet;

  /**
   * Only `bind` calls this, after all four lookups succeeded, so none of the stored references is
   * null.
   */
  private FuelPaymentPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView cash,
      @NonNull TextView creditCard, @NonNull TextView debitCard, @NonNull TextView onlineWallet) {
    this.rootView = rootView;
    this.cash = cash;
    this.creditCard = creditCard;
    this.debitCard = debitCard;
    this.onlineWallet = onlineWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelPaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelPaymentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below when requested, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.fuel_payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelPaymentPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error code with `id` still holding the failed id. If
    // `credit_card` is absent, for instance, `debit_card` and `online_wallet` are never searched
    // and the message names `credit_card`.
    missingId: {
      id = R.id.cash;
      TextView cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.credit_card;
      TextView creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.debit_card;
      TextView debitCard = ViewBindings.findChildViewById(rootView, id);
      if (debitCard == null) {
        break missingId;
      }

      id = R.id.online_wallet;
      TextView onlineWallet = ViewBindings.findChildViewById(rootView, id);
      if (onlineWallet == null) {
        break missingId;
      }

      // The root must be a `LinearLayout`, otherwise this cast throws a `ClassCastException`.
      return new FuelPaymentPopupBinding((LinearLayout) rootView, cash, creditCard, debitCard,
          onlineWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
