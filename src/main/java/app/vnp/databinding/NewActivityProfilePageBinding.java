/*
 * Binds the views of the new_activity_profile_page layout, one LinearLayout and seven TextViews,
 * to typed fields. inflate builds the tree and passes its root to bind. bind finds each of the
 * eight IDs under that root, in declaration order. It either returns a binding holding all of them
 * or throws for the first one it could not find. The root is cast to LinearLayout, so the layout's
 * top-level element must be one.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityProfilePageBinding implements ViewBinding {
  /**
   * Held only to serve getRoot; it is the exact view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNumberOfVehicles;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNoOfVehicles;

  @NonNull
  public final TextView textResetPassword;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textViewImage;

  /**
   * Private, so construction goes through bind, which calls it only after each of the eight
   * lookups returned a view.
   */
  private NewActivityProfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNumberOfVehicles, @NonNull TextView textAppVersion,
      @NonNull TextView textEmail, @NonNull TextView textName, @NonNull TextView textNoOfVehicles,
      @NonNull TextView textResetPassword, @NonNull TextView textUserName,
      @NonNull TextView textViewImage) {
    this.rootView = rootView;
    this.layoutNumberOfVehicles = layoutNumberOfVehicles;
    this.textAppVersion = textAppVersion;
    this.textEmail = textEmail;
    this.textName = textName;
    this.textNoOfVehicles = textNoOfVehicles;
    this.textResetPassword = textResetPassword;
    this.textUserName = textUserName;
    this.textViewImage = textViewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so a caller passing attachToParent
    // true must also pass a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.new_activity_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityProfilePageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each step records its ID before searching, so breaking out carries the failing ID to the
    // code after the block; if text_email and text_userName are both missing, text_email is named
    // since it is checked third.
    missingId: {
      id = R.id.layout_numberOfVehicles;
      LinearLayout layoutNumberOfVehicles = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberOfVehicles == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_noOfVehicles;
      TextView textNoOfVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textNoOfVehicles == null) {
        break missingId;
      }

      id = R.id.text_resetPassword;
      TextView textResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textResetPassword == null) {
        break missingId;
      }

      id = R.id.text_userName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.text_view_image;
      // A view of a different class under this ID throws ClassCastException at the assignment
      // rather than reaching the null check.
      TextView textViewImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewImage == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only when all eight children were found.
      return new NewActivityProfilePageBinding((LinearLayout) rootView, layoutNumberOfVehicles,
          textAppVersion, textEmail, textName, textNoOfVehicles, textResetPassword, textUserName,
          textViewImage);
    }
    // getResourceName turns the integer into a package-qualified name, so the failure message
    // names the ID readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
