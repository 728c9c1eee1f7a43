/*
 * Fills the eleven view fields of a SummaryViewHolder from its row view and clears them again. The
 * constructor runs when the holder calls ButterKnife.bind and looks up each view by resource id.
 * Utils.findRequiredViewAsType fails if a view is absent or of another type, and its message names
 * the field. unbind nulls the holder reference first and then every field, so a second call
 * throws.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewSummaryReportAdapter$SummaryViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private NewSummaryReportAdapter.SummaryViewHolder target;

  public NewSummaryReportAdapter$SummaryViewHolder_ViewBinding(
      NewSummaryReportAdapter.SummaryViewHolder target, View source) {
    this.target = target;

    target.reportStartTime = Utils.findRequiredViewAsType(source, R.id.text_startTimeReport, "field 'reportStartTime'", TextView.class);
    target.reportStartAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddressReport, "field 'reportStartAddress'", TextView.class);
    target.reportEndTime = Utils.findRequiredViewAsType(source, R.id.text_endTimeReport, "field 'reportEndTime'", TextView.class);
    target.reportEndAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddressReport, "field 'reportEndAddress'", TextView.class);
    target.reportDistance = Utils.findRequiredViewAsType(source, R.id.text_reportDistance, "field 'reportDistance'", TextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.text_reportDuration, "field 'reportTime'", TextView.class);
    target.reportAvgSpeed = Utils.findRequiredViewAsType(source, R.id.text_reportAvgSpeed, "field 'reportAvgSpeed'", TextView.class);
    // The adapter attaches the click listener that opens the report map screen to this row
    // container.
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.layout_reportRow, "field 'reportLayout'", LinearLayout.class);
    target.text_reportRowVehicleName = Utils.findRequiredViewAsType(source, R.id.text_titleReport, "field 'text_reportRowVehicleName'", TextView.class);
    target.text_reportMarkerCount = Utils.findRequiredViewAsType(source, R.id.text_reportMarkerCount, "field 'text_reportMarkerCount'", TextView.class);
    // The adapter uses this container as the photo download button.
    target.layout_markerDownload = Utils.findRequiredViewAsType(source, R.id.layout_markerDownload, "field 'layout_markerDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSummaryReportAdapter.SummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the holder no longer references the row's views after unbind.
    target.reportStartTime = null;
    target.reportStartAddress = null;
    target.reportEndTime = null;
    target.reportEndAddress = null;
    target.reportDistance = null;
    target.reportTime = null;
    target.reportAvgSpeed = null;
    target.reportLayout = null;
    target.text_reportRowVehicleName = null;
    target.text_reportMarkerCount = null;
    target.layout_markerDownload = null;
  }
}
