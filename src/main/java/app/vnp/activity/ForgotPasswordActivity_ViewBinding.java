/*
 * Connects ForgotPasswordActivity's mobile field and submit button: the field is assigned from a
 * required lookup, and a debounced click calls onClickSubmitMobile. unbind clears the field and
 * listener once; calling it again throws IllegalStateException.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can remove the submit listener.
   */
  private View view7f0a0696;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_forgotPassMobile, "field 'mobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_submitMobileForgotPass, "method 'onClickSubmitMobile'");
    view7f0a0696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitMobile();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumber = null;

    // Dropping the listener releases the anonymous class that captures the activity.
    view7f0a0696.setOnClickListener(null);
    view7f0a0696 = null;
  }
}
