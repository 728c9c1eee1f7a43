/*
 * Fills a StopReportAdapter.ViewHolder's five row views from an inflated row view, and clears them
 * again on unbind. The constructor finds each id with Utils.findRequiredViewAsType, which throws
 * if the view is missing or is of another class, so a layout lacking any of these ids fails as
 * soon as the holder is built.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StopReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopReportAdapter.ViewHolder target;

  public StopReportAdapter$ViewHolder_ViewBinding(StopReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_stopReportRow, "field 'mainLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_titleStopReport, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.text_stopReportAddress, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.text_stopReportDate, "field 'date'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.text_stopReportDuration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    StopReportAdapter.ViewHolder target = this.target;
    // unbind nulls the stored target before it clears the fields, so a second call finds null and
    // throws; unbind each binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.title = null;
    target.address = null;
    target.date = null;
    target.duration = null;
  }
}
