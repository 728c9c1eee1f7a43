/*
 * Binds the new_item_row_search row, which has a LinearLayout root and one required name text.
 * Both inflate overloads hand the new view to bind. There the root is reused as layoutSearchItem
 * and only the text is looked up.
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

public final class NewItemRowSearchBinding implements ViewBinding {
  /**
   * Same object as layoutSearchItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchItem;

  @NonNull
  public final TextView textSearchItemName;

  private NewItemRowSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearchItem, @NonNull TextView textSearchItemName) {
    this.rootView = rootView;
    this.layoutSearchItem = layoutSearchItem;
    this.textSearchItemName = textSearchItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added to parent only when attachToParent is true; in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.new_item_row_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup: id is not yet assigned, and a root of another type fails here with
      // ClassCastException before any lookup runs.
      LinearLayout layoutSearchItem = (LinearLayout) rootView;

      // The only lookup, so text_searchItemName is the only id the missing-view error can ever
      // name.
      id = R.id.text_searchItemName;
      TextView textSearchItemName = ViewBindings.findChildViewById(rootView, id);
      if (textSearchItemName == null) {
        break missingId;
      }

      return new NewItemRowSearchBinding((LinearLayout) rootView, layoutSearchItem,
          textSearchItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
