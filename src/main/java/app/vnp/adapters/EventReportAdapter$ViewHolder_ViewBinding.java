/*
 * Connects the icon and three text views of an event report row to the fields of
 * EventReportAdapter.ViewHolder, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name plus _ViewBinding.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EventReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventReportAdapter.ViewHolder target;

  public EventReportAdapter$ViewHolder_ViewBinding(EventReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.eventTypeImage = Utils.findRequiredViewAsType(source, R.id.img_reportEventType, "field 'eventTypeImage'", AppCompatImageView.class);
    target.eventTypeText = Utils.findRequiredViewAsType(source, R.id.text_reportEventType, "field 'eventTypeText'", TextView.class);
    target.eventTimeText = Utils.findRequiredViewAsType(source, R.id.text_reportEventTime, "field 'eventTimeText'", TextView.class);
    target.eventAddressText = Utils.findRequiredViewAsType(source, R.id.text_reportEventAddress, "field 'eventAddressText'", TextView.class);
  }

  @Override
  public void unbind() {
    EventReportAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently; nulling the fields afterwards drops the
    // holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTypeImage = null;
    target.eventTypeText = null;
    target.eventTimeText = null;
    target.eventAddressText = null;
  }
}
