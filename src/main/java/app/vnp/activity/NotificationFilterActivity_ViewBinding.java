/*
 * Connects NotificationFilterActivity to its layout: the constructor looks up the list view in the
 * given root and assigns it to mNotificationTypeRecycler, and unbind clears that field again.
 */
package app.vnp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationFilterActivity_ViewBinding implements Unbinder {
  private NotificationFilterActivity target;

  public NotificationFilterActivity_ViewBinding(NotificationFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationFilterActivity_ViewBinding(NotificationFilterActivity target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the view is missing or is not a RecyclerView.
    target.mNotificationTypeRecycler = Utils.findRequiredViewAsType(source, R.id.list_notificationFilter, "field 'mNotificationTypeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationFilterActivity target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationTypeRecycler = null;
  }
}
