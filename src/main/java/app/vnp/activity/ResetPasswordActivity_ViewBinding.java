/*
 * Connects a ResetPasswordActivity to its layout for ButterKnife: the constructor looks up each
 * view by id, stores it in the activity's fields, and attaches debouncing click listeners that
 * call the activity's toggle and submit methods. The three clicked views are kept in view7f0a0505,
 * view7f0a0503 and view7f0a0331 so unbind can detach their listeners and null every field.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view7f0a0505;

  private View view7f0a0503;

  private View view7f0a0331;

  /**
   * Uses the window's decor view as the root to search, so it must run after setContentView.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field in the description string when the view is
    // missing or of another type.
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.edt_resetPassword, "field 'resetPassword'", EditText.class);
    target.resetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_resetConfirmPassword, "field 'resetConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_toggle, "field 'reset_password_toggle' and method 'password_toggle_method'");
    target.reset_password_toggle = Utils.castView(view, R.id.reset_password_toggle, "field 'reset_password_toggle'", AppCompatImageView.class);
    view7f0a0505 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap triggers one call.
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
    // img_resetSubmit has no field in the activity; only its listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_resetSubmit, "method 'resetSubmit'");
    view7f0a0331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPassword = null;
    target.resetConfirmPassword = null;
    target.reset_password_toggle = null;
    target.reset_confirm_password_toggle = null;
    target.reset_password_correction = null;
    target.reset_confirm_password_correction = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    view7f0a0505.setOnClickListener(null);
    view7f0a0505 = null;
    view7f0a0503.setOnClickListener(null);
    view7f0a0503 = null;
    view7f0a0331.setOnClickListener(null);
    view7f0a0331 = null;
  }
}
