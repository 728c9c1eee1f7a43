/*
 * Keeps references to the two image views and the name text of the new_item_row_child_user row,
 * taken either from a fresh inflation of that layout or from a view already inflated. inflate
 * always routes through bind, so both paths enforce the same rule: all three children must exist,
 * or a NullPointerException naming the first missing id is thrown.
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

public final class NewItemRowChildUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView groupChildIndicator;

  @NonNull
  public final AppCompatImageView groupChildSelector;

  @NonNull
  public final TextView textChildUserName;

  private NewItemRowChildUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView groupChildIndicator,
      @NonNull AppCompatImageView groupChildSelector, @NonNull TextView textChildUserName) {
    this.rootView = rootView;
    this.groupChildIndicator = groupChildIndicator;
    this.groupChildSelector = groupChildSelector;
    this.textChildUserName = textChildUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowChildUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowChildUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the binding's root stays the inflated row; the optional
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.new_item_row_child_user, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowChildUserBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw below, leaving id set to the view
    // that was not found. For example, if group_childSelector is missing, the indicator check has
    // already passed and id names the selector.
    missingId: {
      id = R.id.group_childIndicator;
      AppCompatImageView groupChildIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupChildIndicator == null) {
        break missingId;
      }

      id = R.id.group_childSelector;
      AppCompatImageView groupChildSelector = ViewBindings.findChildViewById(rootView, id);
      if (groupChildSelector == null) {
        break missingId;
      }

      id = R.id.text_childUserName;
      TextView textChildUserName = ViewBindings.findChildViewById(rootView, id);
      if (textChildUserName == null) {
        break missingId;
      }

      return new NewItemRowChildUserBinding((LinearLayout) rootView, groupChildIndicator,
          groupChildSelector, textChildUserName);
    }
    // Only reached by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
