/*
 * Connects the password-reset confirmation screen's views to its activity. It looks up two
 * password fields, two visibility toggles, two correction icons and four OTP digit fields, assigns
 * them to the target's fields, and attaches debounced click listeners that call the activity's
 * toggle, submit and resend methods. Every lookup is required, so a missing or mistyped id fails
 * here and not later with a null field. unbind clears everything once; a second call throws
 * IllegalStateException.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPassConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses null here to detect that the bindings were already
   * cleared.
   */
  private ForgotPassConfirmationActivity target;

  /**
   * Each of these four view fields is kept only so unbind can remove the listener it attached.
   */
  private View view7f0a0505;

  private View view7f0a0503;

  private View view7f0a033d;

  private View view7f0a05ba;

  public ForgotPassConfirmationActivity_ViewBinding(ForgotPassConfirmationActivity target) {
    // Uses the window's decor view as the root, so the whole window hierarchy is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassConfirmationActivity_ViewBinding(final ForgotPassConfirmationActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // The quoted text names the field and is only used in the exception message when the id is
    // missing or the view has the wrong type.
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.edt_resetPassword, "field 'resetPassword'", EditText.class);
    target.resetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_resetConfirmPassword, "field 'resetConfirmPassword'", EditText.class);
    // The toggle is both a field and a click source, so it is first found as a plain View and then
    // cast to AppCompatImageView; the uncast View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.reset_password_toggle, "field 'reset_password_toggle' and method 'password_toggle_method'");
    target.reset_password_toggle = Utils.castView(view, R.id.reset_password_toggle, "field 'reset_password_toggle'", AppCompatImageView.class);
    view7f0a0505 = view;
    // The debounced listener collapses rapid repeat taps, so a double tap flips the visibility
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_toggle_method();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_confirm_password_toggle, "field 'reset_confirm_password_toggle' and method 'confirm_password_toggle_method'");
    target.reset_confirm_password_toggle = Utils.castView(view, R.id.reset_confirm_password_toggle, "field 'reset_confirm_password_toggle'", AppCompatImageView.class);
    view7f0a0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_password_toggle_method();
      }
    });
    target.reset_password_correction = Utils.findRequiredViewAsType(source, R.id.reset_password_correction, "field 'reset_password_correction'", AppCompatImageView.class);
    target.reset_confirm_password_correction = Utils.findRequiredViewAsType(source, R.id.reset_confirm_password_correction, "field 'reset_confirm_password_correction'", AppCompatImageView.class);
    target.editcode1 = Utils.findRequiredViewAsType(source, R.id.edt_requestOtp1, "field 'editcode1'", EditText.class);
    target.editcode2 = Utils.findRequiredViewAsType(source, R.id.edt_requestOtp2, "field 'editcode2'", EditText.class);
    target.editcode3 = Utils.findRequiredViewAsType(source, R.id.edt_requestOtp3, "field 'editcode3'", EditText.class);
    target.editcode4 = Utils.findRequiredViewAsType(source, R.id.edt_requestOtp4, "field 'editcode4'", EditText.class);
    // The submit and resend views get listeners but no target field, so only the listener
    // references are kept.
    view = Utils.findRequiredView(source, R.id.img_submitResquestPassOTP, "method 'onClickSubmitOtp'");
    view7f0a033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_SendOtpAgainResetPass, "method 'onClickSendOtpAgain'");
    view7f0a05ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendOtpAgain();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPassConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the guard above and does
    // not clear twice.
    this.target = null;

    target.resetPassword = null;
    target.resetConfirmPassword = null;
    target.reset_password_toggle = null;
    target.reset_confirm_password_toggle = null;
    target.reset_password_correction = null;
    target.reset_confirm_password_correction = null;
    target.editcode1 = null;
    target.editcode2 = null;
    target.editcode3 = null;
    target.editcode4 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f0a0505.setOnClickListener(null);
    view7f0a0505 = null;
    view7f0a0503.setOnClickListener(null);
    view7f0a0503 = null;
    view7f0a033d.setOnClickListener(null);
    view7f0a033d = null;
    view7f0a05ba.setOnClickListener(null);
    view7f0a05ba = null;
  }
}
