/*
 * Wires the three views of one alert-filter row into the adapter's ViewHolder and clears them
 * again. The constructor looks up each view by id in the inflated row and fails if a view is
 * missing or has the wrong type. unbind drops the holder and nulls its fields, and it may run only
 * once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationFilterOnOffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationFilterOnOffAdapter.ViewHolder target;

  public NotificationFilterOnOffAdapter$ViewHolder_ViewBinding(
      NotificationFilterOnOffAdapter.ViewHolder target, View source) {
    this.target = target;

    target.alertTypeText = Utils.findRequiredViewAsType(source, R.id.text_notificationAlertType, "field 'alertTypeText'", TextView.class);
    target.alertTypeImage = Utils.findRequiredViewAsType(source, R.id.img_notificationAlertType, "field 'alertTypeImage'", ImageView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle_notificationAlertSwitch, "field 'toggle'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    NotificationFilterOnOffAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTypeText = null;
    target.alertTypeImage = null;
    target.toggle = null;
  }
}
