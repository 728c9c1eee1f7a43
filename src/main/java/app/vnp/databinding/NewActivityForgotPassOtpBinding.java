/*
 * Gives typed access to the twelve child views of the new_activity_forgot_pass_otp layout: four
 * single-field inputs, two password inputs, their four toggle and correction images, and two text
 * views. Callers obtain a binding by inflating the layout through either inflate overload, or by
 * passing an existing tree to bind. bind checks the ids in a fixed order, then hands the views to
 * the private constructor with the root cast to LinearLayout. The first id that is absent stops
 * the process and is reported in a NullPointerException, so a partly matching layout never yields
 * a binding.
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

public final class NewActivityForgotPassOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four request fields are separate EditTexts. Any rule tying them together, such as moving
   * focus or joining their text, has to be set up by the code that uses this binding.
   */
  @NonNull
  public final EditText edtRequestOtp1;

  @NonNull
  public final EditText edtRequestOtp2;

  @NonNull
  public final EditText edtRequestOtp3;

  @NonNull
  public final EditText edtRequestOtp4;

  @NonNull
  public final EditText edtResetConfirmPassword;

  @NonNull
  public final EditText edtResetPassword;

  /**
   * Declared as a TextView despite the img prefix. The lookup in bind casts to TextView, so the
   * layout must place a TextView, or a subclass, at this id.
   */
  @NonNull
  public final TextView imgSubmitResquestPassOTP;

  /**
   * The four image fields come in two pairs, correction and toggle, for each of the two password
   * inputs.
   */
  @NonNull
  public final AppCompatImageView resetConfirmPasswordCorrection;

  @NonNull
  public final AppCompatImageView resetConfirmPasswordToggle;

  @NonNull
  public final AppCompatImageView resetPasswordCorrection;

  @NonNull
  public final AppCompatImageView resetPasswordToggle;

  @NonNull
  public final TextView textSendOtpAgainResetPass;

  /**
   * Private, so bind is the only caller. Six EditText parameters appear in a row, so arguments
   * given in the wrong order at the call in bind would compile and silently swap those fields.
   */
  private NewActivityForgotPassOtpBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtRequestOtp1, @NonNull EditText edtRequestOtp2,
      @NonNull EditText edtRequestOtp3, @NonNull EditText edtRequestOtp4,
      @NonNull EditText edtResetConfirmPassword, @NonNull EditText edtResetPassword,
      @NonNull TextView imgSubmitResquestPassOTP,
      @NonNull AppCompatImageView resetConfirmPasswordCorrection,
      @NonNull AppCompatImageView resetConfirmPasswordToggle,
      @NonNull AppCompatImageView resetPasswordCorrection,
      @NonNull AppCompatImageView resetPasswordToggle, @NonNull TextView textSendOtpAgainResetPass) {
    this.rootView = rootView;
    this.edtRequestOtp1 = edtRequestOtp1;
    this.edtRequestOtp2 = edtRequestOtp2;
    this.edtRequestOtp3 = edtRequestOtp3;
    this.edtRequestOtp4 = edtRequestOtp4;
    this.edtResetConfirmPassword = edtResetConfirmPassword;
    this.edtResetPassword = edtResetPassword;
    this.imgSubmitResquestPassOTP = imgSubmitResquestPassOTP;
    this.resetConfirmPasswordCorrection = resetConfirmPasswordCorrection;
    this.resetConfirmPasswordToggle = resetConfirmPasswordToggle;
    this.resetPasswordCorrection = resetPasswordCorrection;
    this.resetPasswordToggle = resetPasswordToggle;
    this.textSendOtpAgainResetPass = textSendOtpAgainResetPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityForgotPassOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes are not applied until the caller
    // attaches it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityForgotPassOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which bind needs,
    // while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.new_activity_forgot_pass_otp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityForgotPassOtpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups follow the constructor's parameter order, and the block ends in the return only if
    // all twelve succeed. For example, if edt_requestOtp1 and edt_requestOtp2 are found but
    // edt_requestOtp3 is not, the break leaves id as R.id.edt_requestOtp3. That id is then
    // resolved for the message.
    missingId: {
      id = R.id.edt_requestOtp1;
      // findChildViewById checks only the root's children, and a null result here means the layout
      // has no view with this id.
      EditText edtRequestOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestOtp1 == null) {
        break missingId;
      }

      id = R.id.edt_requestOtp2;
      EditText edtRequestOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestOtp2 == null) {
        break missingId;
      }

      id = R.id.edt_requestOtp3;
      EditText edtRequestOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestOtp3 == null) {
        break missingId;
      }

      id = R.id.edt_requestOtp4;
      EditText edtRequestOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestOtp4 == null) {
        break missingId;
      }

      id = R.id.edt_resetConfirmPassword;
      EditText edtResetConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtResetConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_resetPassword;
      EditText edtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtResetPassword == null) {
        break missingId;
      }

      id = R.id.img_submitResquestPassOTP;
      // A non-TextView at this id would throw ClassCastException on this line, before the null
      // check can produce the missing-view message.
      TextView imgSubmitResquestPassOTP = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmitResquestPassOTP == null) {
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

      id = R.id.text_SendOtpAgainResetPass;
      TextView textSendOtpAgainResetPass = ViewBindings.findChildViewById(rootView, id);
      if (textSendOtpAgainResetPass == null) {
        break missingId;
      }

      // The cast of rootView runs last, so a correct tree under a root that is not a LinearLayout
      // still fails here.
      return new NewActivityForgotPassOtpBinding((LinearLayout) rootView, edtRequestOtp1,
          edtRequestOtp2, edtRequestOtp3, edtRequestOtp4, edtResetConfirmPassword, edtResetPassword,
          imgSubmitResquestPassOTP, resetConfirmPasswordCorrection, resetConfirmPasswordToggle,
          resetPasswordCorrection, resetPasswordToggle, textSendOtpAgainResetPass);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to recover from an incomplete layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
