/*
 * Fills a RecyclerView with one row per distance report entry, showing the device name, its total
 * distance, the sum of its latest seven daily distances and a line chart of those days.
 * onBindViewHolder picks the daily values from the entry's nested list and passes them as strings
 * to updateChart. updateChart rebuilds the chart's data and styling on every bind. The row count
 * follows the report list only.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.models2.NewDistanceReportPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardDistanceAdapter extends RecyclerView.Adapter<DashboardDistanceAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<TrackerData> trackerList;
    /**
     * Report entries in row order; getItemCount and onBindViewHolder both read it, so a null list
     * fails on the first layout pass.
     */
    private List<app.vnp.models2.DistanceReportPojo> list;
    NewDistanceReportPojo newDistanceReportPojo;

    public DashboardDistanceAdapter(Context mContext, ArrayList<TrackerData> trackerList, List<app.vnp.models2.DistanceReportPojo> list) {
        this.mContext = mContext;
        this.trackerList = trackerList;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_dash_distance, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LineChart chart_distanceWeekly;
        app.vnp.models2.DistanceReportPojo curerntItem = list.get(position);
        ArrayList<String> pushValue = new ArrayList<>();

        pushValue.clear();

        double weeklyValue = 0;

        // The loop walks down from the last index for at most seven steps, and the i>=0 test drops
        // steps that run past the start. With 10 nested entries it reads indices 9 to 3; with 3 it
        // reads 2, 1 and 0. Each value is added to weeklyValue and also kept as a string for the
        // chart.
        if (curerntItem.getNested().size()>0) {

            // take the last seven days, newest first
            for (int i = curerntItem.getNested().size() - 1; i > curerntItem.getNested().size() - 8; i--) {

                if(i>=0) {

                    pushValue.add(String.valueOf(curerntItem.getNested().get(i).getDistance()));
                    weeklyValue = weeklyValue + curerntItem.getNested().get(i).getDistance();
                }
            }
        }

        // Throws NumberFormatException if the total is not numeric, or NullPointerException if it
        // is null, which aborts the bind.
        double monthlyvalue = Double.parseDouble(curerntItem.getTotalDistance());

        holder.vehicleName.setText(curerntItem.getDeviceName());
        // The pattern keeps at most two decimals and appends the literal Km, so 7.0 shows as 7 Km
        // and 12.5 as 12.5 Km.
        holder.txt_distanceMonthly.setText(new DecimalFormat("#.## Km").format(monthlyvalue));
        holder.txt_distanceWeekly.setText(new DecimalFormat("#.## Km").format(weeklyValue));
        chart_distanceWeekly = holder.chart_distanceWeekly;
        // Reversing turns the newest-first list into oldest-first, so the chart reads left to
        // right in time.
        Collections.reverse(pushValue);
        updateChart(pushValue, chart_distanceWeekly);

    }


    /**
     * Builds one LineDataSet from the strings, parsing each back to a float and placing it at x
     * positions 1 to n, then styles both axes and sets the data. It runs for every bound row and
     * replaces whatever data a recycled chart held.
     */
    private void updateChart(ArrayList<String> distanceList, LineChart chart) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < distanceList.size(); i++) {
            values.add(new Entry(i + 1, Float.parseFloat(distanceList.get(i))));
        }

        LineDataSet set1;
        set1 = new LineDataSet(values, "Distance");
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(4f);
        set1.setCircleColor(mContext.getResources().getColor(R.color.graph_circles));
        set1.setHighLightColor(mContext.getResources().getColor(R.color.secondary_color));

        chart.getDescription().setEnabled(false);

        chart.getLegend().setTextColor(mContext.getResources().getColor(R.color.secondary_color));

        set1.setColor(mContext.getResources().getColor(R.color.colorPrimary));

        set1.setDrawHorizontalHighlightIndicator(false);

        LineData data = new LineData(set1);
        data.setValueTextSize(10f);


        List<Integer> colors = new ArrayList<>();

        colors.add(mContext.getResources().getColor(R.color.graph_circles));

        data.setValueTextColors(colors);
        data.setDrawValues(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        int constX = distanceList.size();

        xAxis.setLabelCount(constX, true);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawZeroLine(true); // draw a zero line
        yAxisLeft.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setDrawZeroLine(true); // draw a zero line

        // Data is set after all styling so the redraw uses the final settings;
        // notifyDataSetChanged makes the chart recompute its ranges from the new entries.
        chart.setData(data);

        // refresh
        chart.invalidate();
        chart.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_distanceVehcileName)
        TextView vehicleName;

        @BindView(R.id.chart_distanceWeekly)
        LineChart chart_distanceWeekly;

        @BindView(R.id.txt_distanceMonthly)
        TextView txt_distanceMonthly;

        @BindView(R.id.txt_distanceWeekly)
        TextView txt_distanceWeekly;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching _ViewBinding class, so a
            // missing or mistyped view throws here, during onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
