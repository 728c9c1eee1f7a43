/*
 * Connects the four views of a distance dashboard row to the fields of
 * DashboardDistanceAdapter.ItemViewHolder, and releases them again in unbind. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's class name plus _ViewBinding. It then
 * runs the constructor once for each inflated row.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class DashboardDistanceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DashboardDistanceAdapter.ItemViewHolder target;

  public DashboardDistanceAdapter$ItemViewHolder_ViewBinding(DashboardDistanceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // holds a view of another type.
    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_distanceVehcileName, "field 'vehicleName'", TextView.class);
    target.chart_distanceWeekly = Utils.findRequiredViewAsType(source, R.id.chart_distanceWeekly, "field 'chart_distanceWeekly'", LineChart.class);
    target.txt_distanceMonthly = Utils.findRequiredViewAsType(source, R.id.txt_distanceMonthly, "field 'txt_distanceMonthly'", TextView.class);
    target.txt_distanceWeekly = Utils.findRequiredViewAsType(source, R.id.txt_distanceWeekly, "field 'txt_distanceWeekly'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardDistanceAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleName = null;
    target.chart_distanceWeekly = null;
    target.txt_distanceMonthly = null;
    target.txt_distanceWeekly = null;
  }
}
