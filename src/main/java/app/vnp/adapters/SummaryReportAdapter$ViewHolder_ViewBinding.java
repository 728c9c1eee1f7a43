/*
 * Wires the ten views of a summary report row into a ViewHolder's fields, each found by id in the
 * row view and cast to TextView or LinearLayout, and nulls them all on unbind so the holder stops
 * referencing the views. The description string passed with each lookup names the field in the
 * error raised when a view is absent or of the wrong type.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SummaryReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SummaryReportAdapter.ViewHolder target;

  public SummaryReportAdapter$ViewHolder_ViewBinding(SummaryReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and any failure throws out of the constructor, leaving the later
    // fields unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.text_titleReport, "field 'title'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddressReport, "field 'startAddress'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.text_startTimeReport, "field 'startTime'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.text_reportDistance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.text_reportDuration, "field 'duration'", TextView.class);
    target.avgSpeed = Utils.findRequiredViewAsType(source, R.id.text_reportAvgSpeed, "field 'avgSpeed'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.text_endTimeReport, "field 'endTime'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddressReport, "field 'endAddress'", TextView.class);
    target.text_reportMarkerCount = Utils.findRequiredViewAsType(source, R.id.text_reportMarkerCount, "field 'text_reportMarkerCount'", TextView.class);
    target.layout_markerDownload = Utils.findRequiredViewAsType(source, R.id.layout_markerDownload, "field 'layout_markerDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SummaryReportAdapter.ViewHolder target = this.target;
    // Copying target to a local and clearing this.target first makes a repeat call throw instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.startAddress = null;
    target.startTime = null;
    target.distance = null;
    target.duration = null;
    target.avgSpeed = null;
    target.endTime = null;
    target.endAddress = null;
    target.text_reportMarkerCount = null;
    target.layout_markerDownload = null;
  }
}
