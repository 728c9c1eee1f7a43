/*
 * Binds the new_activity_start_screen layout, whose root is a RelativeLayout, exposing two
 * TextViews. inflate creates the views and bind looks both up by id. bind returns a binding only
 * if both exist; otherwise it throws with the missing id's name.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * <p>This class is related to design of new start screen activity.</p>
 *
 */

@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivityStartScreenBinding implements ViewBinding {
  // Unlike the signup bindings, the root here is a RelativeLayout, and getRoot returns that type.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textStartLogin;

  @NonNull
  public final TextView textStartSignUp;

  private NewActivityStartScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textStartLogin, @NonNull TextView textStartSignUp) {
    this.rootView = rootView;
    this.textStartLogin = textStartLogin;
    this.textStartSignUp = textStartSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_start_screen, parent, false);
    // Attachment is done here, not by the inflater, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityStartScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // text_startLogin is checked before text_startSignUp. If both are missing, the message names
    // text_startLogin.
    missingId: {
      id = R.id.text_startLogin;
      TextView textStartLogin = ViewBindings.findChildViewById(rootView, id);
      if (textStartLogin == null) {
        break missingId;
      }

      id = R.id.text_startSignUp;
      TextView textStartSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textStartSignUp == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new NewActivityStartScreenBinding((RelativeLayout) rootView, textStartLogin,
          textStartSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
