/*
 * Gives typed access to the eight views of the login layout under its LinearLayout root. inflate
 * builds the tree and hands it to bind; bind can also wrap a tree inflated elsewhere. bind
 * resolves each required child by resource ID in a fixed order. It throws naming the first ID it
 * cannot find, so an instance always has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtLoginPassword;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final AppCompatImageView imgTogglePassword;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textFreeDemo;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textLoginSubmit;

  @NonNull
  public final TextView xSignup;

  /**
   * Arguments are positional. edtLoginPassword and edtUsername are both EditText, and the last
   * five are all TextView, so a swapped pair would compile yet bind the wrong views. This order
   * must match the call at the end of bind.
   */
  private NewActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtLoginPassword, @NonNull EditText edtUsername,
      @NonNull AppCompatImageView imgTogglePassword, @NonNull TextView textForgotPassword,
      @NonNull TextView textFreeDemo, @NonNull TextView textLogin, @NonNull TextView textLoginSubmit,
      @NonNull TextView xSignup) {
    this.rootView = rootView;
    this.edtLoginPassword = edtLoginPassword;
    this.edtUsername = edtUsername;
    this.imgTogglePassword = imgTogglePassword;
    this.textForgotPassword = textForgotPassword;
    this.textFreeDemo = textFreeDemo;
    this.textLogin = textLogin;
    this.textLoginSubmit = textLoginSubmit;
    this.xSignup = xSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the single attach, and it throws
    // a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.new_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, with id holding that view's ID. For example, if both edit
    // texts are found but img_togglePassword is not, the remaining five views are never searched.
    missingId: {
      id = R.id.edt_loginPassword;
      EditText edtLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_username;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.img_togglePassword;
      AppCompatImageView imgTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (imgTogglePassword == null) {
        break missingId;
      }

      id = R.id.text_forgotPassword;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_freeDemo;
      TextView textFreeDemo = ViewBindings.findChildViewById(rootView, id);
      if (textFreeDemo == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_loginSubmit;
      TextView textLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textLoginSubmit == null) {
        break missingId;
      }

      id = R.id.x_signup;
      TextView xSignup = ViewBindings.findChildViewById(rootView, id);
      if (xSignup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new NewActivityLoginBinding((LinearLayout) rootView, edtLoginPassword, edtUsername,
          imgTogglePassword, textForgotPassword, textFreeDemo, textLogin, textLoginSubmit, xSignup);
    }
    // Reached only after a break. The resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
