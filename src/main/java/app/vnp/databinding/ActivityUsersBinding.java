/*
 * Binds the activity_users layout: the root LinearLayout, an AppCompatImageView, a TextView and a
 * nested LinearLayout are found once and kept as final fields. inflate creates the tree from the
 * layout resource and passes it to bind, which throws on the first of the three ids it cannot
 * find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAddUser;

  @NonNull
  public final TextView txtDeselectAllUsers;

  /**
   * Declared as LinearLayout, so the view with id vp_userMain must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout vpUserMain;

  private ActivityUsersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAddUser, @NonNull TextView txtDeselectAllUsers,
      @NonNull LinearLayout vpUserMain) {
    this.rootView = rootView;
    this.imgAddUser = imgAddUser;
    this.txtDeselectAllUsers = txtDeselectAllUsers;
    this.vpUserMain = vpUserMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_addUser;
      AppCompatImageView imgAddUser = ViewBindings.findChildViewById(rootView, id);
      if (imgAddUser == null) {
        break missingId;
      }

      id = R.id.txt_deselectAllUsers;
      TextView txtDeselectAllUsers = ViewBindings.findChildViewById(rootView, id);
      if (txtDeselectAllUsers == null) {
        break missingId;
      }

      id = R.id.vp_userMain;
      LinearLayout vpUserMain = ViewBindings.findChildViewById(rootView, id);
      if (vpUserMain == null) {
        break missingId;
      }

      return new ActivityUsersBinding((LinearLayout) rootView, imgAddUser, txtDeselectAllUsers,
          vpUserMain);
    }
    // Reached only after a break; id names the first view that was absent, checked in the order
    // img_addUser, txt_deselectAllUsers, vp_userMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
