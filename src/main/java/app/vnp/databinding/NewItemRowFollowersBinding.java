/*
 * Wraps the new_item_row_followers layout, whose single required child is the follower name text.
 * Inflating and binding both end in bind, which returns the binding only when that child is found.
 * Otherwise it throws a NullPointerException with the missing id's resource name.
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

public final class NewItemRowFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFollowerName;

  private NewItemRowFollowersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFollowerName) {
    this.rootView = rootView;
    this.textFollowerName = textFollowerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the row is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.new_item_row_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowFollowersBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, text_followerName is the only id that can reach the throw.
    missingId: {
      id = R.id.text_followerName;
      TextView textFollowerName = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerName == null) {
        break missingId;
      }

      return new NewItemRowFollowersBinding((LinearLayout) rootView, textFollowerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
