/*
 * Connects the contact-entry screen's views to AddWatchContactActivity. The constructor looks up
 * each required view under a root view and stores it in the activity's fields. Each of the three
 * number fields gets a text watcher that passes afterTextChanged to the activity, and the two
 * buttons get debounced click listeners that call the activity's handlers. Every view that
 * receives a listener is also kept in this binding, so unbind can detach the same listener later.
 * unbind may run only once after construction, because it clears target first and a second call
 * throws.
 */
package app.vnp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddWatchContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  private AddWatchContactActivity target;

  /**
   * Each view is paired with its watcher field because removeTextChangedListener needs the exact
   * instance that was added.
   */
  private View adminOneView;

  private TextWatcher adminOneTextWatcher;

  private View adminTwoView;

  private TextWatcher adminTwoTextWatcher;

  private View sosNumberView;

  private TextWatcher sosNumberTextWatcher;

  private View addMoreContactsView;

  private View saveContactsView;

  /**
   * Uses the window's decor view as the lookup root, so the whole window is searched;
   * setContentView must already have run or the required lookups fail.
   */
  public AddWatchContactActivity_ViewBinding(AddWatchContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWatchContactActivity_ViewBinding(final AddWatchContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error message built from this description when the id is
    // absent, so a layout without the list stops here rather than leaving a null field.
    target.watchContactsRecycler = Utils.findRequiredViewAsType(source, R.id.list_watchContacts, "field 'watchContactsRecycler'", RecyclerView.class);
    // One lookup serves both the field and the watcher, which is why the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.edt_watchAdminOne, "field 'adminNumber1' and method 'onAfterTextChangedAdminOne'");
    target.adminNumber1 = Utils.castView(view, R.id.edt_watchAdminOne, "field 'adminNumber1'", EditText.class);
    adminOneView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are intentionally
    // empty.
    adminOneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChangedAdminOne(p0);
      }
    };
    ((TextView) view).addTextChangedListener(adminOneTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_watchAdminTwo, "field 'adminNumber2' and method 'onAfterTextChangedAdminTwo'");
    target.adminNumber2 = Utils.castView(view, R.id.edt_watchAdminTwo, "field 'adminNumber2'", EditText.class);
    adminTwoView = view;
    adminTwoTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChangedAdminTwo(p0);
      }
    };
    ((TextView) view).addTextChangedListener(adminTwoTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_watchSOSNumber, "field 'sosNumber' and method 'onAfterTextChangedSOS'");
    target.sosNumber = Utils.castView(view, R.id.edt_watchSOSNumber, "field 'sosNumber'", EditText.class);
    sosNumberView = view;
    sosNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChangedSOS(p0);
      }
    };
    ((TextView) view).addTextChangedListener(sosNumberTextWatcher);
    // This button is both stored in the activity and given a click handler; the save button below
    // only gets a handler.
    view = Utils.findRequiredView(source, R.id.btn_addMoreWatchContactsDetails, "field 'btnAddMoreContacts' and method 'onClickAddMoreContacts'");
    target.btnAddMoreContacts = Utils.castView(view, R.id.btn_addMoreWatchContactsDetails, "field 'btnAddMoreContacts'", Button.class);
    addMoreContactsView = view;
    // The debouncing listener suppresses clicks that come in quick succession, so a fast double
    // tap calls onClickAddMoreContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddMoreContacts();
      }
    });
    // No activity field is bound for the save button, so saveContactsView is the only reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_saveAllWatchContactsDetails, "method 'onClickSaveContactsDetails'");
    saveContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveContactsDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is cleared, so the activity can still be reached for
    // the nulling steps below.
    AddWatchContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared before the listeners are detached; the binding's own
    // view fields still reach the views.
    target.watchContactsRecycler = null;
    target.adminNumber1 = null;
    target.adminNumber2 = null;
    target.sosNumber = null;
    target.btnAddMoreContacts = null;

    ((TextView) adminOneView).removeTextChangedListener(adminOneTextWatcher);
    // References are dropped only after the watcher has been detached, because removal needs both
    // the view and the same watcher object.
    adminOneTextWatcher = null;
    adminOneView = null;
    ((TextView) adminTwoView).removeTextChangedListener(adminTwoTextWatcher);
    adminTwoTextWatcher = null;
    adminTwoView = null;
    ((TextView) sosNumberView).removeTextChangedListener(sosNumberTextWatcher);
    sosNumberTextWatcher = null;
    sosNumberView = null;

    // Setting a null click listener detaches the debounced handler, so the button can no longer
    // call into the activity.
    addMoreContactsView.setOnClickListener(null);
    addMoreContactsView = null;
    saveContactsView.setOnClickListener(null);
    saveContactsView = null;
  }
}
