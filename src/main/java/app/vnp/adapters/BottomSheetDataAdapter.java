/*
 * Fills a fixed four-row RecyclerView from one BottomSheetTripDataPojo, each row showing two
 * labelled values. onBindViewHolder picks labels, label colours and pojo getters by position: row
 * 0 uses getIgnitionTime and getStopCountString, row 1 getMaximumSpeed and getTotalDailyDist plus
 * getAverageSpeed in a second layout, row 2 getIdleTime and getMovingTime, and row 3
 * getCurrentTripDistance and getCurrentTripDuration. Only row 1 reacts to taps, swapping which of
 * its two layouts is shown.
 */
package app.vnp.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.models2.BottomSheetTripDataPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BottomSheetDataAdapter extends RecyclerView.Adapter<BottomSheetDataAdapter.ListViewHolder> {

    /**
     * Holds the single source of all row values. The reference is read on every bind rather than
     * copied, so rows show whatever the getters return at bind time.
     */
    private BottomSheetTripDataPojo dataPojo;

    public BottomSheetDataAdapter(BottomSheetTripDataPojo dataPojo) {
        this.dataPojo = dataPojo;
    }

    /**
     * Private, so outside code must supply a pojo; on this path dataPojo would stay null.
     */
    private BottomSheetDataAdapter() {
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_sheetItemOne)
        LinearLayout layout_sheetItemOne;

        @BindView(R.id.layout_sheetItemAnother)
        LinearLayout layout_sheetItemAnother;

        @BindView(R.id.text_itemOneLabel)
        TextView text_itemOneLabel;

        @BindView(R.id.text_itemOne)
        TextView text_itemOne;

        @BindView(R.id.text_itemTwoLabel)
        TextView text_itemTwoLabel;

        @BindView(R.id.text_itemTwo)
        TextView text_itemTwo;

        @BindView(R.id.text_itemAnother)
        TextView text_itemAnother;

        ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public BottomSheetDataAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_data, parent, false);
        ListViewHolder vh = new ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BottomSheetDataAdapter.ListViewHolder holder, int position) {

        // Only positions 0 to 3 occur, matching getItemCount. text_itemAnother is set only for
        // position 1, so other rows keep whatever text the layout or a recycled holder left there.
        switch (position) {

            case 0:
                holder.text_itemOneLabel.setText(dataPojo.getIgnitionTimeLabel());

                // The label colour follows isIgnition(): one colour when true, another when false.
                // The label text also comes from the pojo rather than from a string resource.
                if (dataPojo.isIgnition()) {
                    holder.text_itemOneLabel.setTextColor(Color.parseColor("#30AE9F"));
                } else {
                    holder.text_itemOneLabel.setTextColor(Color.parseColor("#FF4444"));
                }

                holder.text_itemTwoLabel.setText(R.string.no_of_stops);
                holder.text_itemTwoLabel.setTextColor(Color.parseColor("#30AE9F"));
                holder.text_itemOne.setText(dataPojo.getIgnitionTime());
                holder.text_itemTwo.setText(dataPojo.getStopCountString());

                break;

            case 1:
                holder.text_itemOneLabel.setText(R.string.max_speed);
                holder.text_itemOneLabel.setTextColor(Color.parseColor("#559DF2"));
                holder.text_itemTwoLabel.setText(R.string.total_daily_dist);
                holder.text_itemTwoLabel.setTextColor(Color.parseColor("#559DF2"));
                holder.text_itemOne.setText(dataPojo.getMaximumSpeed());
                holder.text_itemTwo.setText(dataPojo.getTotalDailyDist());
                holder.text_itemAnother.setText(dataPojo.getAverageSpeed());
                break;

            case 2:
                holder.text_itemOneLabel.setText(R.string.Idle_time);
                holder.text_itemOneLabel.setTextColor(Color.parseColor("#CAAD35"));
                holder.text_itemTwoLabel.setText(R.string.moving_time);
                holder.text_itemTwoLabel.setTextColor(Color.parseColor("#CAAD35"));
                holder.text_itemOne.setText(dataPojo.getIdleTime());
                holder.text_itemTwo.setText(dataPojo.getMovingTime());
                break;

            case 3:
                holder.text_itemOneLabel.setText(R.string.trip_dist);
                holder.text_itemTwoLabel.setText(R.string.trip_time);
                holder.text_itemOneLabel.setTextColor(Color.parseColor("#CAAD35"));
                holder.text_itemTwoLabel.setTextColor(Color.parseColor("#CAAD35"));
                holder.text_itemOne.setText(dataPojo.getCurrentTripDistance());
                holder.text_itemTwo.setText(dataPojo.getCurrentTripDuration());

                break;
        }

        // The listener captures this bind's position and checks for 1, so taps on rows 0, 2 and 3
        // do nothing.
        holder.layout_sheetItemOne.setOnClickListener(view -> {
            if (position == 1)
                handleSpeedLayoutVisibility(holder);
        });

        // Tapping either layout of row 1 runs the same toggle, so the visible layout hides and the
        // other one appears.
        holder.layout_sheetItemAnother.setOnClickListener(view -> {
            if (position == 1)
                handleSpeedLayoutVisibility(holder);
        });
    }

    /**
     * Toggles row 1 between its two layouts. If layout_sheetItemOne is visible, it becomes GONE
     * and layout_sheetItemAnother becomes VISIBLE; in any other state the first is shown and the
     * second hidden. For example, visible/gone becomes gone/visible after one tap, and a second
     * tap restores it.
     */
    private void handleSpeedLayoutVisibility(ListViewHolder holder) {
        if (holder.layout_sheetItemOne.getVisibility() == View.VISIBLE) {
            holder.layout_sheetItemOne.setVisibility(View.GONE);
            holder.layout_sheetItemAnother.setVisibility(View.VISIBLE);
        } else {
            holder.layout_sheetItemOne.setVisibility(View.VISIBLE);
            holder.layout_sheetItemAnother.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // This fixed count matches the four cases in onBindViewHolder.
        return 4;
    }
}
