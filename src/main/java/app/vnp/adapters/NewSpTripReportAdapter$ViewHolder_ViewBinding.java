/*
 * Wires the trip row holder's view fields to the views of an inflated row, and later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls this
 * constructor, so the fields are set before the adapter binds any data. unbind releases the
 * references and may be called only once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewSpTripReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewSpTripReportAdapter.ViewHolder target;

  @UiThread
  public NewSpTripReportAdapter$ViewHolder_ViewBinding(NewSpTripReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's type. A missing or wrongly
    // typed view throws, and the quoted field text appears in the message, so item_report_row must
    // hold all eleven ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.text_titleReport, "field 'title'", TextView.class);
    target.text_reportMarkerCount = Utils.findRequiredViewAsType(source, R.id.text_reportMarkerCount, "field 'text_reportMarkerCount'", TextView.class);
    target.reportStartTime = Utils.findRequiredViewAsType(source, R.id.text_startTimeReport, "field 'reportStartTime'", TextView.class);
    target.reportStartAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddressReport, "field 'reportStartAddress'", TextView.class);
    target.reportEndTime = Utils.findRequiredViewAsType(source, R.id.text_endTimeReport, "field 'reportEndTime'", TextView.class);
    target.reportEndAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddressReport, "field 'reportEndAddress'", TextView.class);
    target.reportDistance = Utils.findRequiredViewAsType(source, R.id.text_reportDistance, "field 'reportDistance'", TextView.class);
    target.text_reportTime = Utils.findRequiredViewAsType(source, R.id.text_reportDuration, "field 'text_reportTime'", TextView.class);
    target.reportAvgSpeed = Utils.findRequiredViewAsType(source, R.id.text_reportAvgSpeed, "field 'reportAvgSpeed'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.layout_reportRow, "field 'reportLayout'", LinearLayout.class);
    target.layout_markerDownload = Utils.findRequiredViewAsType(source, R.id.layout_markerDownload, "field 'layout_markerDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSpTripReportAdapter.ViewHolder target = this.target;
    // target is read and cleared before the fields are nulled, so a second unbind fails at once
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder outlives
    // them.
    target.title = null;
    target.text_reportMarkerCount = null;
    target.reportStartTime = null;
    target.reportStartAddress = null;
    target.reportEndTime = null;
    target.reportEndAddress = null;
    target.reportDistance = null;
    target.text_reportTime = null;
    target.reportAvgSpeed = null;
    target.reportLayout = null;
    target.layout_markerDownload = null;
  }
}
