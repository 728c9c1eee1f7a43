/*
 * Binds and releases the two views of a DistanceViewHolder. The constructor looks up the name
 * TextView and the TableLayout in the row view by resource id and stores them on the holder.
 * unbind clears them, and it may run only once per binding.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewSummaryReportAdapter$DistanceViewHolder_ViewBinding implements Unbinder {
  private NewSummaryReportAdapter.DistanceViewHolder target;

  public NewSummaryReportAdapter$DistanceViewHolder_ViewBinding(
      NewSummaryReportAdapter.DistanceViewHolder target, View source) {
    this.target = target;

    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_distanceReportName, "field 'vehicleName'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_distance, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    NewSummaryReportAdapter.DistanceViewHolder target = this.target;
    // Nulling target before the fields is what makes a second unbind call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.tableLayout = null;
  }
}
