/*
 * Binds the forgot-password layout's mobile-number field and two text views to typed fields, so
 * callers avoid repeated lookups. The inflate methods build the layout and pass its root to bind.
 * Callers can also call bind directly on a view that is already inflated. bind is the only caller
 * of the private constructor and checks all three views first, so an instance never holds a
 * missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The same view bind received; getRoot hands it back typed as LinearLayout, not as plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtForgotPassMobile;

  @NonNull
  public final TextView textEnterOTP;

  @NonNull
  public final TextView textSubmitMobileForgotPass;

  private NewActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtForgotPassMobile, @NonNull TextView textEnterOTP,
      @NonNull TextView textSubmitMobileForgotPass) {
    this.rootView = rootView;
    this.edtForgotPassMobile = edtForgotPassMobile;
    this.textEnterOTP = textEnterOTP;
    this.textSubmitMobileForgotPass = textSubmitMobileForgotPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it. Adding happens
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // parent.addView.
    View root = inflater.inflate(R.layout.new_activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if this field exists
      // but text_enterOTP does not, id still holds R.id.text_enterOTP at the break, and
      // text_submitMobileForgotPass is never searched.
      id = R.id.edt_forgotPassMobile;
      EditText edtForgotPassMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtForgotPassMobile == null) {
        break missingId;
      }

      id = R.id.text_enterOTP;
      TextView textEnterOTP = ViewBindings.findChildViewById(rootView, id);
      if (textEnterOTP == null) {
        break missingId;
      }

      id = R.id.text_submitMobileForgotPass;
      TextView textSubmitMobileForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitMobileForgotPass == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new NewActivityForgotPasswordBinding((LinearLayout) rootView, edtForgotPassMobile,
          textEnterOTP, textSubmitMobileForgotPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
