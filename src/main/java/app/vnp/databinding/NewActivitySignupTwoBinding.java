/*
 * Binds the new_activity_signup_two layout under a LinearLayout root: four separate EditText code
 * fields and three TextViews. inflate creates the view tree, and bind resolves the seven children
 * by id before the private constructor stores them. A binding exists only if all seven lookups
 * succeed; the first failure throws with the missing resource's name.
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

/**
 * This class has the new activity signup two design.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivitySignupTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Each of the four code fields is looked up and stored on its own. Nothing in this class links
  // them or limits what they accept.
  @NonNull
  public final EditText edtCode1;

  @NonNull
  public final EditText edtCode2;

  @NonNull
  public final EditText edtCode3;

  @NonNull
  public final EditText edtCode4;

  @NonNull
  public final TextView textEnterOTP;

  @NonNull
  public final TextView textSendOtpAgain;

  @NonNull
  public final TextView textSubmitOTP;

  private NewActivitySignupTwoBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCode1,
      @NonNull EditText edtCode2, @NonNull EditText edtCode3, @NonNull EditText edtCode4,
      @NonNull TextView textEnterOTP, @NonNull TextView textSendOtpAgain,
      @NonNull TextView textSubmitOTP) {
    this.rootView = rootView;
    this.edtCode1 = edtCode1;
    this.edtCode2 = edtCode2;
    this.edtCode3 = edtCode3;
    this.edtCode4 = edtCode4;
    this.textEnterOTP = textEnterOTP;
    this.textSendOtpAgain = textSendOtpAgain;
    this.textSubmitOTP = textSubmitOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySignupTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing getRoot
    // in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySignupTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the inflater returns the new root rather than parent. Attaching
    // happens below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_activity_signup_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySignupTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if edt_code3 were missing, code1 and code2 resolve, the third lookup returns null
    // and breaks out with id equal to edt_code3, and the TextView lookups are skipped.
    missingId: {
      id = R.id.edt_code1;
      EditText edtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edt_code2;
      EditText edtCode2 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edt_code3;
      EditText edtCode3 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edt_code4;
      EditText edtCode4 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.text_enterOTP;
      TextView textEnterOTP = ViewBindings.findChildViewById(rootView, id);
      if (textEnterOTP == null) {
        break missingId;
      }

      id = R.id.text_SendOtpAgain;
      TextView textSendOtpAgain = ViewBindings.findChildViewById(rootView, id);
      if (textSendOtpAgain == null) {
        break missingId;
      }

      id = R.id.text_submitOTP;
      TextView textSubmitOTP = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitOTP == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast still throws a ClassCastException
      // if the root is not a LinearLayout.
      return new NewActivitySignupTwoBinding((LinearLayout) rootView, edtCode1, edtCode2, edtCode3,
          edtCode4, textEnterOTP, textSendOtpAgain, textSubmitOTP);
    }
    // The thrown NullPointerException carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
