/*
 * Binds the dialog_update_profile layout, a LinearLayout root holding one EditText and four
 * TextViews, to typed fields. The two views with btn_ ids are typed as TextView, so only TextView
 * members are reachable through them. inflate builds the tree and hands it to bind, which looks up
 * all five children in order. bind returns a complete binding or throws, naming the first view it
 * could not find.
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

public final class DialogUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView even though its id starts with btn_, so callers attach click handling
   * through the TextView API.
   */
  @NonNull
  public final TextView btnUpdateProfileCancel;

  @NonNull
  public final TextView btnUpdateProfileOk;

  @NonNull
  public final EditText edtProfileUpdate;

  @NonNull
  public final TextView textProfileUpdateMessage;

  @NonNull
  public final TextView textProfileUpdateTitle;

  private DialogUpdateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateProfileCancel, @NonNull TextView btnUpdateProfileOk,
      @NonNull EditText edtProfileUpdate, @NonNull TextView textProfileUpdateMessage,
      @NonNull TextView textProfileUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdateProfileCancel = btnUpdateProfileCancel;
    this.btnUpdateProfileOk = btnUpdateProfileOk;
    this.edtProfileUpdate = edtProfileUpdate;
    this.textProfileUpdateMessage = textProfileUpdateMessage;
    this.textProfileUpdateTitle = textProfileUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and the view is added to it below when asked.
    View root = inflater.inflate(R.layout.dialog_update_profile, parent, false);
    // With attachToParent true a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw, leaving id set to that lookup. For example, a layout
    // lacking edt_profileUpdate is reported by that id, and the two text_ lookups after it never
    // run.
    missingId: {
      id = R.id.btn_updateProfileCancel;
      TextView btnUpdateProfileCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfileCancel == null) {
        break missingId;
      }

      id = R.id.btn_updateProfileOk;
      TextView btnUpdateProfileOk = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfileOk == null) {
        break missingId;
      }

      id = R.id.edt_profileUpdate;
      // Typed as EditText, so the user's input can be read from this field.
      EditText edtProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (edtProfileUpdate == null) {
        break missingId;
      }

      id = R.id.text_profileUpdateMessage;
      TextView textProfileUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (textProfileUpdateMessage == null) {
        break missingId;
      }

      id = R.id.text_profileUpdateTitle;
      TextView textProfileUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProfileUpdateTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new DialogUpdateProfileBinding((LinearLayout) rootView, btnUpdateProfileCancel,
          btnUpdateProfileOk, edtProfileUpdate, textProfileUpdateMessage, textProfileUpdateTitle);
    }
    // Names the failing id as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
