/*
 * Binds the new_activity_signup_three layout under a LinearLayout root: two EditTexts and three
 * TextViews. Either inflate overload creates the views and delegates to bind. bind resolves each
 * child by id and builds the instance only when all five exist; otherwise it throws with the name
 * of the first missing id.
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
 * This class has the new activity signup three design.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivitySignupThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtEmailID;

  @NonNull
  public final EditText edtFullName;

  // Despite the img prefix, this field and its lookup are typed TextView, so the view with id
  // img_helloSubmit must be a TextView or a subclass.
  @NonNull
  public final TextView imgHelloSubmit;

  @NonNull
  public final TextView textHello;

  @NonNull
  public final TextView textThankYou;

  private NewActivitySignupThreeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtEmailID, @NonNull EditText edtFullName,
      @NonNull TextView imgHelloSubmit, @NonNull TextView textHello,
      @NonNull TextView textThankYou) {
    this.rootView = rootView;
    this.edtEmailID = edtEmailID;
    this.edtFullName = edtFullName;
    this.imgHelloSubmit = imgHelloSubmit;
    this.textHello = textHello;
    this.textThankYou = textThankYou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySignupThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySignupThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so that root is the inflated layout itself. The branch
    // below adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.new_activity_signup_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySignupThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in field order. Example: with edt_fullName missing, the email lookup succeeds,
    // the second lookup breaks out with id still equal to edt_fullName, and the three TextView
    // lookups never run.
    missingId: {
      id = R.id.edt_emailID;
      EditText edtEmailID = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailID == null) {
        break missingId;
      }

      id = R.id.edt_fullName;
      EditText edtFullName = ViewBindings.findChildViewById(rootView, id);
      if (edtFullName == null) {
        break missingId;
      }

      id = R.id.img_helloSubmit;
      TextView imgHelloSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgHelloSubmit == null) {
        break missingId;
      }

      id = R.id.text_Hello;
      TextView textHello = ViewBindings.findChildViewById(rootView, id);
      if (textHello == null) {
        break missingId;
      }

      id = R.id.text_thankYou;
      TextView textThankYou = ViewBindings.findChildViewById(rootView, id);
      if (textThankYou == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new NewActivitySignupThreeBinding((LinearLayout) rootView, edtEmailID, edtFullName,
          imgHelloSubmit, textHello, textThankYou);
    }
    // getResourceName converts id into a readable name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
