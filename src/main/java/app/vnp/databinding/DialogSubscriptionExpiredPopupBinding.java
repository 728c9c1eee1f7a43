/*
 * Binds the dialog_subscription_expired_popup layout, which has two LinearLayouts and a TextView
 * under a LinearLayout root. Both inflate overloads pass the new tree to bind. bind resolves the
 * three children in order and throws on the first that is absent, so any binding it returns has
 * every field set.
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

public final class DialogSubscriptionExpiredPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRenewSubscription;

  @NonNull
  public final LinearLayout layoutSubscribeNow;

  @NonNull
  public final TextView textSubscriptionAlertMsg;

  private DialogSubscriptionExpiredPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRenewSubscription, @NonNull LinearLayout layoutSubscribeNow,
      @NonNull TextView textSubscriptionAlertMsg) {
    this.rootView = rootView;
    this.layoutRenewSubscription = layoutRenewSubscription;
    this.layoutSubscribeNow = layoutSubscribeNow;
    this.textSubscriptionAlertMsg = textSubscriptionAlertMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionExpiredPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionExpiredPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is attached below only when attachToParent
    // asks for it, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_subscription_expired_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionExpiredPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Breaking out of this block leads to the throw. For example, if layout_renewSubscription
    // exists but layoutSubscribeNow does not, id holds R.id.layoutSubscribeNow when the block is
    // left, and that resource's name goes into the message.
    missingId: {
      id = R.id.layout_renewSubscription;
      LinearLayout layoutRenewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutRenewSubscription == null) {
        break missingId;
      }

      id = R.id.layoutSubscribeNow;
      LinearLayout layoutSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeNow == null) {
        break missingId;
      }

      id = R.id.text_subscriptionAlertMsg;
      TextView textSubscriptionAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionAlertMsg == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast requires a LinearLayout root.
      return new DialogSubscriptionExpiredPopupBinding((LinearLayout) rootView,
          layoutRenewSubscription, layoutSubscribeNow, textSubscriptionAlertMsg);
    }
    // Converts the failing id into its package:id/entry name so the exception names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
