/*
 * Binds the sign-up layout's views to typed fields. `inflate` builds the view tree from
 * `R.layout.fragment_signup` and passes its root to `bind`. `bind` looks up each of the eleven
 * required child views by id and, only when all are present, hands them with the root to the
 * private constructor. A caller then reaches the views through the final public fields and the
 * root through `getRoot`. The first absent id ends binding with a `NullPointerException` that
 * names it, and no binding object is returned.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from `bind`, directly or through `inflate`, so each public field refers to a
 * view that was found under the root at bind time.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`, which narrows the `ViewBinding` return type
   * to `NestedScrollView`.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox xCheckBox;

  @NonNull
  public final MaterialButton xGetOtp;

  @NonNull
  public final TextInputEditText xPassword;

  @NonNull
  public final TextInputLayout xPasswordLayout;

  @NonNull
  public final ProgressBar xProgressLayout;

  @NonNull
  public final LinearLayoutCompat xSignUpLayout;

  @NonNull
  public final TextView xTermOfUses;

  @NonNull
  public final ConstraintLayout xTermsAndConditionLayout;

  @NonNull
  public final AppCompatTextView xTvLogin;

  @NonNull
  public final TextInputEditText xUsername;

  @NonNull
  public final TextInputLayout xUsernameLayout;

  /**
   * Stores the references exactly as `bind` found them. Nothing here checks for null, because
   * `bind` has already rejected any missing view.
   */
  private FragmentSignupBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox xCheckBox, @NonNull MaterialButton xGetOtp,
      @NonNull TextInputEditText xPassword, @NonNull TextInputLayout xPasswordLayout,
      @NonNull ProgressBar xProgressLayout, @NonNull LinearLayoutCompat xSignUpLayout,
      @NonNull TextView xTermOfUses, @NonNull ConstraintLayout xTermsAndConditionLayout,
      @NonNull AppCompatTextView xTvLogin, @NonNull TextInputEditText xUsername,
      @NonNull TextInputLayout xUsernameLayout) {
    this.rootView = rootView;
    this.xCheckBox = xCheckBox;
    this.xGetOtp = xGetOtp;
    this.xPassword = xPassword;
    this.xPasswordLayout = xPasswordLayout;
    this.xProgressLayout = xProgressLayout;
    this.xSignUpLayout = xSignUpLayout;
    this.xTermOfUses = xTermOfUses;
    this.xTermsAndConditionLayout = xTermsAndConditionLayout;
    this.xTvLogin = xTvLogin;
    this.xUsername = xUsername;
    this.xUsernameLayout = xUsernameLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately on the next lines. Passing `attachToParent` as true with a null parent
    // throws a `NullPointerException` at `addView`.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `rootView` must be the root of this layout, or an equivalent `NestedScrollView` carrying the
   * same ids; any other root class fails with a `ClassCastException` at the constructor call
   * below.
   */
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and reaches the error code
    // with `id` still set to the failed lookup's id. Lookups after the first missing view are
    // never tried.
    missingId: {
      id = R.id.x_check_box;
      // The declared local type must match the layout's view class. A view of another class under
      // this id causes a `ClassCastException` at this assignment instead of a null.
      AppCompatCheckBox xCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (xCheckBox == null) {
        break missingId;
      }

      id = R.id.x_get_otp;
      MaterialButton xGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (xGetOtp == null) {
        break missingId;
      }

      id = R.id.x_password;
      TextInputEditText xPassword = ViewBindings.findChildViewById(rootView, id);
      if (xPassword == null) {
        break missingId;
      }

      id = R.id.x_password_layout;
      TextInputLayout xPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (xPasswordLayout == null) {
        break missingId;
      }

      id = R.id.x_progress_layout;
      ProgressBar xProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (xProgressLayout == null) {
        break missingId;
      }

      id = R.id.x_sign_up_layout;
      LinearLayoutCompat xSignUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (xSignUpLayout == null) {
        break missingId;
      }

      id = R.id.x_term_of_uses;
      TextView xTermOfUses = ViewBindings.findChildViewById(rootView, id);
      if (xTermOfUses == null) {
        break missingId;
      }

      id = R.id.x_terms_and_condition_layout;
      ConstraintLayout xTermsAndConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTermsAndConditionLayout == null) {
        break missingId;
      }

      id = R.id.x_tv_login;
      AppCompatTextView xTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (xTvLogin == null) {
        break missingId;
      }

      id = R.id.x_username;
      TextInputEditText xUsername = ViewBindings.findChildViewById(rootView, id);
      if (xUsername == null) {
        break missingId;
      }

      id = R.id.x_username_layout;
      TextInputLayout xUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (xUsernameLayout == null) {
        break missingId;
      }

      return new FragmentSignupBinding((NestedScrollView) rootView, xCheckBox, xGetOtp, xPassword,
          xPasswordLayout, xProgressLayout, xSignUpLayout, xTermOfUses, xTermsAndConditionLayout,
          xTvLogin, xUsername, xUsernameLayout);
    }
    // For example, if `x_check_box` and `x_get_otp` are found but `x_password` is absent, `id`
    // equals `R.id.x_password` here. The message then ends with that id's full resource name, in
    // Android's `package:type/entry` form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
