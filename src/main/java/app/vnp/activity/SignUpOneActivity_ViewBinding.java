/*
 * Wires SignUpOneActivity to its layout. The constructor looks up each bound view under the given
 * root, stores it in the activity's fields and attaches click listeners that call
 * password_toggle_method, confirm_password_toggle_method and signUpSubmit. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind clears the activity's
 * fields and may run only once per instance.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

public class SignUpOneActivity_ViewBinding implements Unbinder {
  private SignUpOneActivity target;

  private View view7f0a04ba;

  private View view7f0a0128;

  private View view7f0a0687;

  public SignUpOneActivity_ViewBinding(SignUpOneActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpOneActivity_ViewBinding(final SignUpOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time rather than as a later null.
    target.edt_SignUpUsername = Utils.findRequiredViewAsType(source, R.id.edt_SignUpUsername, "field 'edt_SignUpUsername'", EditText.class);
    target.edt_signupPassword = Utils.findRequiredViewAsType(source, R.id.edt_signupPassword, "field 'edt_signupPassword'", EditText.class);
    target.edt_signupConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_signupConfirmPassword, "field 'edt_signupConfirmPassword'", EditText.class);
    // One view serves both the field and the click method; castView checks its type before the
    // field is set.
    view = Utils.findRequiredView(source, R.id.password_toggle, "field 'password_toggle' and method 'password_toggle_method'");
    target.password_toggle = Utils.castView(view, R.id.password_toggle, "field 'password_toggle'", AppCompatImageView.class);
    view7f0a04ba = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap runs
    // the toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_toggle_method();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_toggle, "field 'confirm_password_toggle' and method 'confirm_password_toggle_method'");
    target.confirm_password_toggle = Utils.castView(view, R.id.confirm_password_toggle, "field 'confirm_password_toggle'", AppCompatImageView.class);
    view7f0a0128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_password_toggle_method();
      }
    });
    target.password_correction = Utils.findRequiredViewAsType(source, R.id.password_correction, "field 'password_correction'", AppCompatImageView.class);
    target.confirm_password_correction = Utils.findRequiredViewAsType(source, R.id.confirm_password_correction, "field 'confirm_password_correction'", AppCompatImageView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // The submit view is bound only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.text_signUpOneSubmit, "method 'signUpSubmit'");
    view7f0a0687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpOneActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_SignUpUsername = null;
    target.edt_signupPassword = null;
    target.edt_signupConfirmPassword = null;
    target.password_toggle = null;
    target.confirm_password_toggle = null;
    target.password_correction = null;
    target.confirm_password_correction = null;
    target.ccp = null;

    // The listeners reach the activity through target, so they are removed as well as the stored
    // views.
    view7f0a04ba.setOnClickListener(null);
    view7f0a04ba = null;
    view7f0a0128.setOnClickListener(null);
    view7f0a0128 = null;
    view7f0a0687.setOnClickListener(null);
    view7f0a0687 = null;
  }
}
