/*
 * Binds the views of the new_activity_subscriptions layout to typed final fields, so callers reach
 * them without repeated id lookups. Both inflate overloads load the layout and pass its root to
 * bind. bind finds nine required child views by id and only then builds the instance through the
 * private constructor. A missing view stops binding with an exception naming its id, so a returned
 * instance has every field set.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivitySubscriptionsBinding implements ViewBinding {
  /**
   * Holds the same View object that bind received, cast to LinearLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCompleteSubscriptionPayment;

  @NonNull
  public final EditText edtSearchVehicleSubscription;

  @NonNull
  public final AppCompatImageView imgTotalSummary;

  @NonNull
  public final NestedScrollView layoutScrollViewSubscriptions;

  @NonNull
  public final RecyclerView listVehicleSubscription;

  @NonNull
  public final TextView textDeviceSubscriptionCountLabel;

  @NonNull
  public final TextView textDeviceSubscriptionCountLabelTwo;

  @NonNull
  public final TextView textDeviceSubscriptionSelectedCount;

  @NonNull
  public final TextView textDeviceSubscriptionTotal;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private NewActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCompleteSubscriptionPayment,
      @NonNull EditText edtSearchVehicleSubscription, @NonNull AppCompatImageView imgTotalSummary,
      @NonNull NestedScrollView layoutScrollViewSubscriptions,
      @NonNull RecyclerView listVehicleSubscription,
      @NonNull TextView textDeviceSubscriptionCountLabel,
      @NonNull TextView textDeviceSubscriptionCountLabelTwo,
      @NonNull TextView textDeviceSubscriptionSelectedCount,
      @NonNull TextView textDeviceSubscriptionTotal) {
    this.rootView = rootView;
    this.btnCompleteSubscriptionPayment = btnCompleteSubscriptionPayment;
    this.edtSearchVehicleSubscription = edtSearchVehicleSubscription;
    this.imgTotalSummary = imgTotalSummary;
    this.layoutScrollViewSubscriptions = layoutScrollViewSubscriptions;
    this.listVehicleSubscription = listVehicleSubscription;
    this.textDeviceSubscriptionCountLabel = textDeviceSubscriptionCountLabel;
    this.textDeviceSubscriptionCountLabelTwo = textDeviceSubscriptionCountLabelTwo;
    this.textDeviceSubscriptionSelectedCount = textDeviceSubscriptionSelectedCount;
    this.textDeviceSubscriptionTotal = textDeviceSubscriptionTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return parent instead of the new view, so attach is
    // passed as false and done below; parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.new_activity_subscriptions, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if the button is found but edt_searchVehicleSubscription is not, the second check
    // breaks with id holding that view's id, and the lookups after it never run.
    missingId: {
      id = R.id.btn_completeSubscriptionPayment;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class fails with ClassCastException, not the missing-view message.
      AppCompatButton btnCompleteSubscriptionPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteSubscriptionPayment == null) {
        break missingId;
      }

      id = R.id.edt_searchVehicleSubscription;
      EditText edtSearchVehicleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicleSubscription == null) {
        break missingId;
      }

      id = R.id.img_totalSummary;
      AppCompatImageView imgTotalSummary = ViewBindings.findChildViewById(rootView, id);
      if (imgTotalSummary == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewSubscriptions;
      NestedScrollView layoutScrollViewSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewSubscriptions == null) {
        break missingId;
      }

      id = R.id.list_vehicleSubscription;
      RecyclerView listVehicleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleSubscription == null) {
        break missingId;
      }

      id = R.id.text_deviceSubscriptionCountLabel;
      TextView textDeviceSubscriptionCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSubscriptionCountLabel == null) {
        break missingId;
      }

      id = R.id.text_deviceSubscriptionCountLabelTwo;
      TextView textDeviceSubscriptionCountLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSubscriptionCountLabelTwo == null) {
        break missingId;
      }

      id = R.id.text_deviceSubscriptionSelectedCount;
      TextView textDeviceSubscriptionSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSubscriptionSelectedCount == null) {
        break missingId;
      }

      id = R.id.text_deviceSubscriptionTotal;
      TextView textDeviceSubscriptionTotal = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSubscriptionTotal == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; a root that is not a LinearLayout
      // raises ClassCastException here.
      return new NewActivitySubscriptionsBinding((LinearLayout) rootView,
          btnCompleteSubscriptionPayment, edtSearchVehicleSubscription, imgTotalSummary,
          layoutScrollViewSubscriptions, listVehicleSubscription, textDeviceSubscriptionCountLabel,
          textDeviceSubscriptionCountLabelTwo, textDeviceSubscriptionSelectedCount,
          textDeviceSubscriptionTotal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on bind instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
