/*
 * Binds the OTP-verification layout's twelve views to typed fields. `inflate` builds the tree from
 * `R.layout.fragment_verify_otp` and passes the root to `bind`. `bind` resolves each id under that
 * root and constructs the binding only when every view is found. The four digit inputs, the resend
 * and verify buttons, the progress bar and the text views are then reached through the final
 * public fields. A missing view stops binding with a `NullPointerException` that names the first
 * absent id.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.material.button.MaterialButton;

/**
 * Created only by `bind`, so every field holds a view that existed under the root when binding
 * ran.
 */
public final class FragmentVerifyOtpBinding implements ViewBinding {
  /**
   * The layout's top element must be a `ConstraintLayout`, because `bind` casts the supplied root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton xBtnResendOtp;

  /**
   * Also a `ConstraintLayout`, like the root, but a separate required child found by its own id.
   */
  @NonNull
  public final ConstraintLayout xClOtpDigitsContainer;

  @NonNull
  public final AppCompatTextView xEditMobileNumber;

  /**
   * The four digit inputs are separate fields. Reading the whole code means combining `xOtpDigit1`
   * through `xOtpDigit4` in order.
   */
  @NonNull
  public final AppCompatEditText xOtpDigit1;

  @NonNull
  public final AppCompatEditText xOtpDigit2;

  @NonNull
  public final AppCompatEditText xOtpDigit3;

  @NonNull
  public final AppCompatEditText xOtpDigit4;

  @NonNull
  public final AppCompatTextView xOtpSentTo;

  /**
   * Uses the id name `x_progress_layout`, the same one the sign-up binding uses. Id constants are
   * shared across layouts, and the lookup stays limited to this binding's root.
   */
  @NonNull
  public final ProgressBar xProgressLayout;

  @NonNull
  public final AppCompatTextView xResendOtpText;

  @NonNull
  public final AppCompatTextView xTvVerifyOtp;

  @NonNull
  public final MaterialButton xVerifyOtp;

  /**
   * Copies the thirteen references into fields with the same names. Only `bind` calls it, after
   * every lookup has succeeded.
   */
  private FragmentVerifyOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton xBtnResendOtp, @NonNull ConstraintLayout xClOtpDigitsContainer,
      @NonNull AppCompatTextView xEditMobileNumber, @NonNull AppCompatEditText xOtpDigit1,
      @NonNull AppCompatEditText xOtpDigit2, @NonNull AppCompatEditText xOtpDigit3,
      @NonNull AppCompatEditText xOtpDigit4, @NonNull AppCompatTextView xOtpSentTo,
      @NonNull ProgressBar xProgressLayout, @NonNull AppCompatTextView xResendOtpText,
      @NonNull AppCompatTextView xTvVerifyOtp, @NonNull MaterialButton xVerifyOtp) {
    this.rootView = rootView;
    this.xBtnResendOtp = xBtnResendOtp;
    this.xClOtpDigitsContainer = xClOtpDigitsContainer;
    this.xEditMobileNumber = xEditMobileNumber;
    this.xOtpDigit1 = xOtpDigit1;
    this.xOtpDigit2 = xOtpDigit2;
    this.xOtpDigit3 = xOtpDigit3;
    this.xOtpDigit4 = xOtpDigit4;
    this.xOtpSentTo = xOtpSentTo;
    this.xProgressLayout = xProgressLayout;
    this.xResendOtpText = xResendOtpText;
    this.xTvVerifyOtp = xTvVerifyOtp;
    this.xVerifyOtp = xVerifyOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since the inflater is told not to attach. The
    // next lines attach manually when asked. This requires a non-null parent whenever
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of this layout, or any `ConstraintLayout` with the same twelve ids and
   * matching view classes.
   */
  @NonNull
  public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the error code, with `id` left at that lookup's
    // value. Lookups after the failure are not performed.
    missingId: {
      id = R.id.x_btn_resend_otp;
      // The found view is cast to the declared type. A differently typed view with this id
      // triggers a `ClassCastException` here instead of the missing-view error.
      MaterialButton xBtnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (xBtnResendOtp == null) {
        break missingId;
      }

      id = R.id.x_cl_otp_digits_container;
      ConstraintLayout xClOtpDigitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (xClOtpDigitsContainer == null) {
        break missingId;
      }

      id = R.id.x_edit_mobile_number;
      AppCompatTextView xEditMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (xEditMobileNumber == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_1;
      AppCompatEditText xOtpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit1 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_2;
      AppCompatEditText xOtpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit2 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_3;
      AppCompatEditText xOtpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit3 == null) {
        break missingId;
      }

      id = R.id.x_otp_digit_4;
      AppCompatEditText xOtpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (xOtpDigit4 == null) {
        break missingId;
      }

      id = R.id.x_otp_sent_to;
      AppCompatTextView xOtpSentTo = ViewBindings.findChildViewById(rootView, id);
      if (xOtpSentTo == null) {
        break missingId;
      }

      id = R.id.x_progress_layout;
      ProgressBar xProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (xProgressLayout == null) {
        break missingId;
      }

      id = R.id.x_resend_otp_text;
      AppCompatTextView xResendOtpText = ViewBindings.findChildViewById(rootView, id);
      if (xResendOtpText == null) {
        break missingId;
      }

      id = R.id.x_tv_verify_otp;
      AppCompatTextView xTvVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (xTvVerifyOtp == null) {
        break missingId;
      }

      id = R.id.x_verify_otp;
      MaterialButton xVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (xVerifyOtp == null) {
        break missingId;
      }

      return new FragmentVerifyOtpBinding((ConstraintLayout) rootView, xBtnResendOtp,
          xClOtpDigitsContainer, xEditMobileNumber, xOtpDigit1, xOtpDigit2, xOtpDigit3, xOtpDigit4,
          xOtpSentTo, xProgressLayout, xResendOtpText, xTvVerifyOtp, xVerifyOtp);
    }
    // For example, if `x_otp_digit_3` is absent, `id` equals `R.id.x_otp_digit_3` at this point
    // and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
