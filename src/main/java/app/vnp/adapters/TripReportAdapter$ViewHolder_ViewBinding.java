/*
 * Binds the row views of a trip report list item to the fields of TripReportAdapter.ViewHolder,
 * and clears them again. The constructor looks up each view by id in the item's root view, checks
 * that it is present and of the right type, and stores it in the holder. unbind() later sets every
 * one of those fields back to null. unbind() may be called only once per binding object.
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

/**
 * Holds its target between construction and unbind(), and uses the null state of that field to
 * tell whether unbinding has already happened.
 */
public class TripReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a second unbind() call can be detected.
   */
  private TripReportAdapter.ViewHolder target;

  @UiThread
  public TripReportAdapter$ViewHolder_ViewBinding(TripReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message, so a layout id that goes
    // out of step with its field fails when the row is created.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_reportRow, "field 'mainLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_titleReport, "field 'title'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddressReport, "field 'startAddress'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.text_startTimeReport, "field 'startTime'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.text_reportDistance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.text_reportDuration, "field 'duration'", TextView.class);
    target.avgSpeed = Utils.findRequiredViewAsType(source, R.id.text_reportAvgSpeed, "field 'avgSpeed'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.text_endTimeReport, "field 'endTime'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddressReport, "field 'endAddress'", TextView.class);
    target.layout_markerDownload = Utils.findRequiredViewAsType(source, R.id.layout_markerDownload, "field 'layout_markerDownload'", LinearLayout.class);
    target.text_reportMarkerCount = Utils.findRequiredViewAsType(source, R.id.text_reportMarkerCount, "field 'text_reportMarkerCount'", TextView.class);
  }

  /**
   * Must run on a binding whose constructor has completed. It releases the holder's view
   * references so the views are no longer held through the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    TripReportAdapter.ViewHolder target = this.target;
    // A second call fails loudly here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the "already cleared" state holds even if a later
    // assignment fails.
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.startAddress = null;
    target.startTime = null;
    target.distance = null;
    target.duration = null;
    target.avgSpeed = null;
    target.endTime = null;
    target.endAddress = null;
    target.layout_markerDownload = null;
    target.text_reportMarkerCount = null;
  }
}
