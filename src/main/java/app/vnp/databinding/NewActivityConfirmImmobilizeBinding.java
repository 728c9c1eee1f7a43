/*
 * Gives typed access to the new_activity_confirm_immobilize layout: a LinearLayout root with four
 * EditTexts, two AppCompatImageViews and one TextView. inflate builds the tree and hands the root
 * to bind. bind looks up the seven children by id in a fixed order and passes them to the private
 * constructor, or throws naming the first id it could not find.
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

public final class NewActivityConfirmImmobilizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four edit fields are kept as separate references numbered 1 to 4, and the binding sets
   * nothing on them, such as text or focus.
   */
  @NonNull
  public final EditText edtImmobilizeConfirm1;

  @NonNull
  public final EditText edtImmobilizeConfirm2;

  @NonNull
  public final EditText edtImmobilizeConfirm3;

  @NonNull
  public final EditText edtImmobilizeConfirm4;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgGoBackConfirmImmobilize;

  @NonNull
  public final AppCompatImageView imgImmobilizeConfirm;

  @NonNull
  public final TextView textCreatePin;

  /**
   * Private, so instances come only from bind, which supplies the views in the order it looked
   * them up.
   */
  private NewActivityConfirmImmobilizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtImmobilizeConfirm1, @NonNull EditText edtImmobilizeConfirm2,
      @NonNull EditText edtImmobilizeConfirm3, @NonNull EditText edtImmobilizeConfirm4,
      @NonNull AppCompatImageView imgGoBackConfirmImmobilize,
      @NonNull AppCompatImageView imgImmobilizeConfirm, @NonNull TextView textCreatePin) {
    this.rootView = rootView;
    this.edtImmobilizeConfirm1 = edtImmobilizeConfirm1;
    this.edtImmobilizeConfirm2 = edtImmobilizeConfirm2;
    this.edtImmobilizeConfirm3 = edtImmobilizeConfirm3;
    this.edtImmobilizeConfirm4 = edtImmobilizeConfirm4;
    this.imgGoBackConfirmImmobilize = imgGoBackConfirmImmobilize;
    this.imgImmobilizeConfirm = imgImmobilizeConfirm;
    this.textCreatePin = textCreatePin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityConfirmImmobilizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityConfirmImmobilizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_activity_confirm_immobilize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityConfirmImmobilizeBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each break jumps past the return to the error lines, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.edt_immobilizeConfirm1;
      EditText edtImmobilizeConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (edtImmobilizeConfirm1 == null) {
        break missingId;
      }

      id = R.id.edt_immobilizeConfirm2;
      EditText edtImmobilizeConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (edtImmobilizeConfirm2 == null) {
        break missingId;
      }

      id = R.id.edt_immobilizeConfirm3;
      EditText edtImmobilizeConfirm3 = ViewBindings.findChildViewById(rootView, id);
      if (edtImmobilizeConfirm3 == null) {
        break missingId;
      }

      id = R.id.edt_immobilizeConfirm4;
      EditText edtImmobilizeConfirm4 = ViewBindings.findChildViewById(rootView, id);
      if (edtImmobilizeConfirm4 == null) {
        break missingId;
      }

      // If both image views were missing, the error would name img_goBackConfirmImmobilize,
      // because it is looked up first.
      id = R.id.img_goBackConfirmImmobilize;
      AppCompatImageView imgGoBackConfirmImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackConfirmImmobilize == null) {
        break missingId;
      }

      id = R.id.img_immobilizeConfirm;
      AppCompatImageView imgImmobilizeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgImmobilizeConfirm == null) {
        break missingId;
      }

      id = R.id.text_createPin;
      TextView textCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all seven children
      // were found.
      return new NewActivityConfirmImmobilizeBinding((LinearLayout) rootView, edtImmobilizeConfirm1,
          edtImmobilizeConfirm2, edtImmobilizeConfirm3, edtImmobilizeConfirm4,
          imgGoBackConfirmImmobilize, imgImmobilizeConfirm, textCreatePin);
    }
    // Converts the int id into its package-qualified resource name, so the message names the
    // missing view, for example edt_immobilizeConfirm3, rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
