/*
 * Connects the login screen's views to fields of a LoginActivity and routes taps to its methods,
 * then undoes both on unbind. The constructor looks up each view by id in the source view and
 * stores it into the activity. For each clickable view it also keeps the view in a private field
 * and attaches a listener that calls one activity method. unbind may run only once after
 * construction: it nulls the activity's fields, detaches each listener and drops the kept views.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a033f;

  private View view7f0a05f4;

  private View view7f0a05f5;

  private View view7f0a07bd;

  private View view7f0a0624;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view or the view has the wrong type;
    // the quoted text only labels that error.
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_loginPassword = Utils.findRequiredViewAsType(source, R.id.edt_loginPassword, "field 'edt_loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_togglePassword, "field 'img_togglePassword' and method 'password_toggle_method'");
    target.img_togglePassword = Utils.castView(view, R.id.img_togglePassword, "field 'img_togglePassword'", AppCompatImageView.class);
    view7f0a033f = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so rapid repeat taps do not stack up calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password_toggle_method();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forgotPassword, "field 'text_forgotPassword' and method 'forgot_passwordClick'");
    target.text_forgotPassword = Utils.castView(view, R.id.text_forgotPassword, "field 'text_forgotPassword'", TextView.class);
    view7f0a05f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_passwordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_freeDemo, "field 'text_freeDemo' and method 'onClickFreeDemo'");
    target.text_freeDemo = Utils.castView(view, R.id.text_freeDemo, "field 'text_freeDemo'", TextView.class);
    view7f0a05f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreeDemo();
      }
    });
    // The sign-up field is found under the id x_signup, not under a text_ id like its neighbours.
    view = Utils.findRequiredView(source, R.id.x_signup, "field 'text_sign_up' and method 'onClickSignUp'");
    target.text_sign_up = Utils.castView(view, R.id.x_signup, "field 'text_sign_up'", TextView.class);
    view7f0a07bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    // The submit button is only wired to a click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.text_loginSubmit, "method 'login_Submit'");
    view7f0a0624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_Submit();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently, since the activity reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_username = null;
    target.edt_loginPassword = null;
    target.img_togglePassword = null;
    target.text_forgotPassword = null;
    target.text_freeDemo = null;
    target.text_sign_up = null;

    // Detaching the listeners stops a late tap from calling into an activity whose fields are now
    // null.
    view7f0a033f.setOnClickListener(null);
    view7f0a033f = null;
    view7f0a05f4.setOnClickListener(null);
    view7f0a05f4 = null;
    view7f0a05f5.setOnClickListener(null);
    view7f0a05f5 = null;
    view7f0a07bd.setOnClickListener(null);
    view7f0a07bd = null;
    view7f0a0624.setOnClickListener(null);
    view7f0a0624 = null;
  }
}
