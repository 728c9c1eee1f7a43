/*
 * Fills a distance row holder's name label and table fields by looking each up by id in the row
 * view, and clears both fields on unbind. Utils.findRequiredViewAsType throws if a view is missing
 * or of another type, so the row layout must contain both.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SummaryReportAdapter$DistanceViewHolder_ViewBinding implements Unbinder {
  private SummaryReportAdapter.DistanceViewHolder target;

  public SummaryReportAdapter$DistanceViewHolder_ViewBinding(
      SummaryReportAdapter.DistanceViewHolder target, View source) {
    this.target = target;

    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_distanceReportName, "field 'vehicleName'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_distance, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    SummaryReportAdapter.DistanceViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.tableLayout = null;
  }
}
