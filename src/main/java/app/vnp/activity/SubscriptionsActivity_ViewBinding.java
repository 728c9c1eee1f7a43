/*
 * Connects SubscriptionsActivity's layout to its fields, its search watcher and three click
 * handlers, and undoes them in unbind. Seven display views are looked up as optional, so each
 * field is null when its id is absent from the layout. The search box, payment button, back image
 * and total-summary image are required, and a missing one throws during construction. The search
 * box forwards afterTextChanged to the activity. The button and the two images forward clicks.
 * Views with listeners are held in fields so unbind can detach them.
 */
package app.vnp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SubscriptionsActivity_ViewBinding implements Unbinder {
  private SubscriptionsActivity target;

  private View view7f0a00d4;

  private TextWatcher view7f0a01a2TextWatcher;

  private View view7f0a01a2;

  private View view7f0a0302;

  private View view7f0a0341;

  public SubscriptionsActivity_ViewBinding(SubscriptionsActivity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionsActivity_ViewBinding(final SubscriptionsActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null instead of throwing when the id is missing. The activity must
    // therefore null-check these seven fields before use.
    target.mHeaderImage = Utils.findOptionalViewAsType(source, R.id.img_headerDefault, "field 'mHeaderImage'", AppCompatImageView.class);
    target.mHeaderText = Utils.findOptionalViewAsType(source, R.id.text_headerDefault, "field 'mHeaderText'", TextView.class);
    target.mSubscriptionCountLabel = Utils.findOptionalViewAsType(source, R.id.text_deviceSubscriptionCountLabel, "field 'mSubscriptionCountLabel'", TextView.class);
    target.mSubscriptionCountLabelTwo = Utils.findOptionalViewAsType(source, R.id.text_deviceSubscriptionCountLabelTwo, "field 'mSubscriptionCountLabelTwo'", TextView.class);
    target.mSubscriptionSelectedCount = Utils.findOptionalViewAsType(source, R.id.text_deviceSubscriptionSelectedCount, "field 'mSubscriptionSelectedCount'", TextView.class);
    target.mSubscriptionTotal = Utils.findOptionalViewAsType(source, R.id.text_deviceSubscriptionTotal, "field 'mSubscriptionTotal'", TextView.class);
    target.mSubscriptionRecycler = Utils.findOptionalViewAsType(source, R.id.list_vehicleSubscription, "field 'mSubscriptionRecycler'", RecyclerView.class);
    // Required: the layout must contain this EditText, and it is both stored in mSearchVehicle and
    // watched.
    view = Utils.findRequiredView(source, R.id.edt_searchVehicleSubscription, "method 'onAfterTextChangedAdminTwo'");
    target.mSearchVehicle = Utils.castView(view, R.id.edt_searchVehicleSubscription, "field 'mSearchVehicle'", EditText.class);
    view7f0a01a2 = view;
    // Only afterTextChanged is forwarded, giving the activity the Editable after each change has
    // been applied. The other two callbacks are empty.
    view7f0a01a2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChangedAdminTwo(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01a2TextWatcher);
    // The payment button is stored as a field and also receives its click handler.
    view = Utils.findRequiredView(source, R.id.btn_completeSubscriptionPayment, "method 'onClickSubmit'");
    target.mCompletePaymentBtn = Utils.castView(view, R.id.btn_completeSubscriptionPayment, "field 'mCompletePaymentBtn'", Button.class);
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // The back image gets only a click handler and has no field.
    view = Utils.findRequiredView(source, R.id.img_goBackDefault, "method 'onClick'");
    view7f0a0302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The total-summary image also gets only a click handler.
    view = Utils.findRequiredView(source, R.id.img_totalSummary, "method 'onClickAmountSummary'");
    view7f0a0341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAmountSummary();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionsActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, including optional ones that may already be null.
    target.mHeaderImage = null;
    target.mHeaderText = null;
    target.mSubscriptionCountLabel = null;
    target.mSubscriptionCountLabelTwo = null;
    target.mSubscriptionSelectedCount = null;
    target.mSubscriptionTotal = null;
    target.mSubscriptionRecycler = null;
    target.mSearchVehicle = null;
    target.mCompletePaymentBtn = null;

    ((TextView) view7f0a01a2).removeTextChangedListener(view7f0a01a2TextWatcher);
    // The watcher is removed before its reference is dropped, because removal needs the exact
    // instance that was added.
    view7f0a01a2TextWatcher = null;
    view7f0a01a2 = null;
    // Each click listener is cleared before its view reference is released.
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
    view7f0a0341.setOnClickListener(null);
    view7f0a0341 = null;
  }
}
