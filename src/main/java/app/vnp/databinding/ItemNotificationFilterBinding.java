/*
 * Binds the item_notification_filter layout: a LinearLayout row with a type label and an on/off
 * toggle. inflate builds the tree and passes its root to bind. bind searches for the label first
 * and then the toggle, and it stops at the first one it cannot find. Callers read and write the
 * row through the two public fields. Listeners and state stay with the caller, because the binding
 * holds no state of its own beyond these view references.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemNotificationFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNotificationFilterType;

  @NonNull
  public final ToggleButton toggleNotificationFilterState;

  private ItemNotificationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNotificationFilterType,
      @NonNull ToggleButton toggleNotificationFilterState) {
    this.rootView = rootView;
    this.textNotificationFilterType = textNotificationFilterType;
    this.toggleNotificationFilterState = toggleNotificationFilterState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same result as
    // attaching directly, but bind always receives the inflated row itself, not the parent.
    View root = inflater.inflate(R.layout.item_notification_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so when both views are missing, the exception names
    // text_notificationFilterType because it is checked first.
    missingId: {
      id = R.id.text_notificationFilterType;
      TextView textNotificationFilterType = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationFilterType == null) {
        break missingId;
      }

      id = R.id.toggle_notificationFilterState;
      ToggleButton toggleNotificationFilterState = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotificationFilterState == null) {
        break missingId;
      }

      // The root is cast rather than looked up; the layout's top element has to be a LinearLayout
      // for this to succeed.
      return new ItemNotificationFilterBinding((LinearLayout) rootView, textNotificationFilterType,
          toggleNotificationFilterState);
    }
    // getResourceName gives the package:type/entry form of the id that failed, which pinpoints the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
