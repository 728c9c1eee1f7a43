/*
 * Gives typed access to the seven views of the new_activity_reset_password layout: two EditTexts,
 * one TextView and four AppCompatImageViews. inflate builds the tree from that layout and passes
 * it to bind. bind looks up each child ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. A returned binding therefore has every field set. The root
 * is cast to LinearLayout, so a layout with any other root type fails with ClassCastException.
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

public final class NewActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtResetConfirmPassword;

  @NonNull
  public final EditText edtResetPassword;

  /**
   * Bound as a TextView, not an image view, so only TextView methods are available on it without a
   * further cast.
   */
  @NonNull
  public final TextView imgResetSubmit;

  /**
   * The four AppCompatImageView fields are resolved by separate IDs, so each can be shown, hidden
   * or given an image on its own.
   */
  @NonNull
  public final AppCompatImageView resetConfirmPasswordCorrection;

  @NonNull
  public final AppCompatImageView resetConfirmPasswordToggle;

  @NonNull
  public final AppCompatImageView resetPasswordCorrection;

  @NonNull
  public final AppCompatImageView resetPasswordToggle;

  /**
   * Called only by bind, once every lookup has found its view.
   */
  private NewActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtResetConfirmPassword, @NonNull EditText edtResetPassword,
      @NonNull TextView imgResetSubmit, @NonNull AppCompatImageView resetConfirmPasswordCorrection,
      @NonNull AppCompatImageView resetConfirmPasswordToggle,
      @NonNull AppCompatImageView resetPasswordCorrection,
      @NonNull AppCompatImageView resetPasswordToggle) {
    this.rootView = rootView;
    this.edtResetConfirmPassword = edtResetConfirmPassword;
    this.edtResetPassword = edtResetPassword;
    this.imgResetSubmit = imgResetSubmit;
    this.resetConfirmPasswordCorrection = resetConfirmPasswordCorrection;
    this.resetConfirmPasswordToggle = resetConfirmPasswordToggle;
    this.resetPasswordCorrection = resetPasswordCorrection;
    this.resetPasswordToggle = resetPasswordToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only below. Requesting
    // attachment with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found; for example, a missing reset_password_toggle makes id equal
    // R.id.reset_password_toggle.
    missingId: {
      id = R.id.edt_resetConfirmPassword;
      // findChildViewById returns null when no descendant of the root carries the ID. The result
      // is cast to EditText on assignment.
      EditText edtResetConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtResetConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_resetPassword;
      EditText edtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtResetPassword == null) {
        break missingId;
      }

      id = R.id.img_resetSubmit;
      TextView imgResetSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgResetSubmit == null) {
        break missingId;
      }

      id = R.id.reset_confirm_password_correction;
      AppCompatImageView resetConfirmPasswordCorrection = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmPasswordCorrection == null) {
        break missingId;
      }

      id = R.id.reset_confirm_password_toggle;
      AppCompatImageView resetConfirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.reset_password_correction;
      AppCompatImageView resetPasswordCorrection = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordCorrection == null) {
        break missingId;
      }

      id = R.id.reset_password_toggle;
      AppCompatImageView resetPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordToggle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to LinearLayout for the
      // private rootView field.
      return new NewActivityResetPasswordBinding((LinearLayout) rootView, edtResetConfirmPassword,
          edtResetPassword, imgResetSubmit, resetConfirmPasswordCorrection,
          resetConfirmPasswordToggle, resetPasswordCorrection, resetPasswordToggle);
    }
    // The numeric ID becomes its resource name, so the exception message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
