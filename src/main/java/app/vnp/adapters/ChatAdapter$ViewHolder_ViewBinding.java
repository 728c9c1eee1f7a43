/*
 * Looks up the seven views of a ChatAdapter.ViewHolder in a chat row and stores them in its
 * fields, then clears them on unbind. Each id carries a Left or Right suffix and maps to the
 * matching left or right field. Both message layouts therefore exist in every row, and ChatAdapter
 * chooses which one to show. Unbind works once; a repeated call throws.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.messageRight = Utils.findRequiredViewAsType(source, R.id.text_messageRight, "field 'messageRight'", TextView.class);
    target.timeRight = Utils.findRequiredViewAsType(source, R.id.text_messageTimeRight, "field 'timeRight'", TextView.class);
    target.messageLeft = Utils.findRequiredViewAsType(source, R.id.text_messageLeft, "field 'messageLeft'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.text_messageTimeLeft, "field 'timeLeft'", TextView.class);
    // Only the left side has a sender name view; the right side has none.
    target.senderName = Utils.findRequiredViewAsType(source, R.id.text_senderNameLeft, "field 'senderName'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_messagesLeft, "field 'layoutLeft'", LinearLayout.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_messageRight, "field 'layoutRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRight = null;
    target.timeRight = null;
    target.messageLeft = null;
    target.timeLeft = null;
    target.senderName = null;
    target.layoutLeft = null;
    target.layoutRight = null;
  }
}
