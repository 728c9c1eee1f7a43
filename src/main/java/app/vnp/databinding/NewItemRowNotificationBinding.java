/*
 * Holds the views of the new_item_row_notification row: a type image, a time text, a message text
 * and one more text view, all under a LinearLayout root. inflate creates the tree and passes it to
 * bind, and bind can also take a view inflated elsewhere. Lookups run in a fixed order, and the
 * first missing child stops binding with a NullPointerException that names it.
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

/**
 * Binds new_item_row_notification; the field named add is a TextView looked up by R.id.add like
 * the others.
 */
public final class NewItemRowNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final AppCompatImageView imgNotificationType;

  @NonNull
  public final TextView textNotificationTime;

  /**
   * Found through R.id.text_notificationtext, whose lower-case spelling this field matches.
   */
  @NonNull
  public final TextView textNotificationtext;

  private NewItemRowNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull AppCompatImageView imgNotificationType, @NonNull TextView textNotificationTime,
      @NonNull TextView textNotificationtext) {
    this.rootView = rootView;
    this.add = add;
    this.imgNotificationType = imgNotificationType;
    this.textNotificationTime = textNotificationTime;
    this.textNotificationtext = textNotificationtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a non-null parent only sets layout params on the root.
    View root = inflater.inflate(R.layout.new_item_row_notification, parent, false);
    if (attachToParent) {
      // Callers passing true here must supply a parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if this view and any later one are both absent, the error names add.
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.img_notificationType;
      AppCompatImageView imgNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationType == null) {
        break missingId;
      }

      id = R.id.text_notificationTime;
      TextView textNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationTime == null) {
        break missingId;
      }

      id = R.id.text_notificationtext;
      TextView textNotificationtext = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationtext == null) {
        break missingId;
      }

      return new NewItemRowNotificationBinding((LinearLayout) rootView, add, imgNotificationType,
          textNotificationTime, textNotificationtext);
    }
    // Only reached by a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
