/*
 * Holds direct references to the views of the new_item_row_chat layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * which finds each required child by id and throws if any is absent. bind can also be called on
 * its own with a view that is already inflated. The left side has a sender name text, and the
 * right side has no matching field.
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

public final class NewItemRowChatBinding implements ViewBinding {
  /**
   * Top view of the row, returned by getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMessageRight;

  @NonNull
  public final LinearLayout layoutMessagesLeft;

  @NonNull
  public final TextView textMessageLeft;

  @NonNull
  public final TextView textMessageRight;

  @NonNull
  public final TextView textMessageTimeLeft;

  @NonNull
  public final TextView textMessageTimeRight;

  @NonNull
  public final TextView textSenderNameLeft;

  private NewItemRowChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMessageRight, @NonNull LinearLayout layoutMessagesLeft,
      @NonNull TextView textMessageLeft, @NonNull TextView textMessageRight,
      @NonNull TextView textMessageTimeLeft, @NonNull TextView textMessageTimeRight,
      @NonNull TextView textSenderNameLeft) {
    this.rootView = rootView;
    this.layoutMessageRight = layoutMessageRight;
    this.layoutMessagesLeft = layoutMessagesLeft;
    this.textMessageLeft = textMessageLeft;
    this.textMessageRight = textMessageRight;
    this.textMessageTimeLeft = textMessageTimeLeft;
    this.textMessageTimeRight = textMessageTimeRight;
    this.textSenderNameLeft = textSenderNameLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.new_item_row_chat, parent, false);
    if (attachToParent) {
      // Attaches the root here instead; a caller passing attachToParent true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to the shared throw below, with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if text_messageLeft and
      // text_messageRight were both absent, only text_messageLeft would be reported.
      id = R.id.layout_messageRight;
      LinearLayout layoutMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageRight == null) {
        break missingId;
      }

      id = R.id.layout_messagesLeft;
      LinearLayout layoutMessagesLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessagesLeft == null) {
        break missingId;
      }

      id = R.id.text_messageLeft;
      TextView textMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (textMessageLeft == null) {
        break missingId;
      }

      id = R.id.text_messageRight;
      TextView textMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (textMessageRight == null) {
        break missingId;
      }

      id = R.id.text_messageTimeLeft;
      TextView textMessageTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTimeLeft == null) {
        break missingId;
      }

      id = R.id.text_messageTimeRight;
      TextView textMessageTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTimeRight == null) {
        break missingId;
      }

      id = R.id.text_senderNameLeft;
      TextView textSenderNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSenderNameLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even after
      // all child lookups have succeeded.
      return new NewItemRowChatBinding((LinearLayout) rootView, layoutMessageRight,
          layoutMessagesLeft, textMessageLeft, textMessageRight, textMessageTimeLeft,
          textMessageTimeRight, textSenderNameLeft);
    }
    // Reached only through a break. getResourceName turns the failed int id into its resource name
    // for the message, so a missing text_senderNameLeft is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
