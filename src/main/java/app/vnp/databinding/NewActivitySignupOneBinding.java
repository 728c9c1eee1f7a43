/*
 * Binds the new_activity_signup_one layout under a LinearLayout root: one CountryCodePicker, three
 * EditTexts, four AppCompatImageViews and two TextViews. inflate builds the tree, bind fetches
 * each child by id, and the private constructor stores them. Callers therefore get all ten
 * references together or an exception, never a partly filled binding. Lookups run in the same
 * order as the constructor's arguments, and the first one that returns null ends binding with an
 * exception naming that id.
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

import com.hbb20.CountryCodePicker;

/**
 * This class has the new activity signup one design.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivitySignupOneBinding implements ViewBinding {
  // Kept private and reachable only through getRoot, which returns it as a LinearLayout rather
  // than a plain View.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatImageView confirmPasswordCorrection;

  @NonNull
  public final AppCompatImageView confirmPasswordToggle;

  @NonNull
  public final EditText edtSignUpUsername;

  @NonNull
  public final EditText edtSignupConfirmPassword;

  @NonNull
  public final EditText edtSignupPassword;

  @NonNull
  public final AppCompatImageView passwordCorrection;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final TextView textSignUp;

  @NonNull
  public final TextView textSignUpOneSubmit;

  // Only bind calls this, after checking every argument for null, which is what allows each field
  // to be marked @NonNull.
  private NewActivitySignupOneBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull AppCompatImageView confirmPasswordCorrection,
      @NonNull AppCompatImageView confirmPasswordToggle, @NonNull EditText edtSignUpUsername,
      @NonNull EditText edtSignupConfirmPassword, @NonNull EditText edtSignupPassword,
      @NonNull AppCompatImageView passwordCorrection, @NonNull AppCompatImageView passwordToggle,
      @NonNull TextView textSignUp, @NonNull TextView textSignUpOneSubmit) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.confirmPasswordCorrection = confirmPasswordCorrection;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.edtSignUpUsername = edtSignUpUsername;
    this.edtSignupConfirmPassword = edtSignupConfirmPassword;
    this.edtSignupPassword = edtSignupPassword;
    this.passwordCorrection = passwordCorrection;
    this.passwordToggle = passwordToggle;
    this.textSignUp = textSignUp;
    this.textSignUpOneSubmit = textSignUpOneSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySignupOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflater supplies no parent
    // layout parameters and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySignupOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here because inflating with attachment on would return
    // parent instead of the new root, and bind needs the root itself. Attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.new_activity_signup_one, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySignupOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed.
    // Example: if both password fields were absent, edt_signupConfirmPassword is checked first, so
    // the message names it and edt_signupPassword is never looked up.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.confirm_password_correction;
      AppCompatImageView confirmPasswordCorrection = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordCorrection == null) {
        break missingId;
      }

      id = R.id.confirm_password_toggle;
      AppCompatImageView confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.edt_SignUpUsername;
      EditText edtSignUpUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtSignUpUsername == null) {
        break missingId;
      }

      id = R.id.edt_signupConfirmPassword;
      EditText edtSignupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_signupPassword;
      EditText edtSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtSignupPassword == null) {
        break missingId;
      }

      id = R.id.password_correction;
      AppCompatImageView passwordCorrection = ViewBindings.findChildViewById(rootView, id);
      if (passwordCorrection == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      AppCompatImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.text_SignUp;
      TextView textSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp == null) {
        break missingId;
      }

      id = R.id.text_signUpOneSubmit;
      TextView textSignUpOneSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpOneSubmit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even after every
      // child was found.
      return new NewActivitySignupOneBinding((LinearLayout) rootView, ccp, confirmPasswordCorrection,
          confirmPasswordToggle, edtSignUpUsername, edtSignupConfirmPassword, edtSignupPassword,
          passwordCorrection, passwordToggle, textSignUp, textSignUpOneSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
