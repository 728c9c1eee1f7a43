/*
 * Shows one row per entry of three parallel arrays (image resources, names, types) in a
 * RecyclerView, each row inflated from item_bottom_sheet. The item count comes from the image
 * array alone, and onBindViewHolder reads all three arrays at the same index, so the two string
 * arrays must be at least as long as the image array. Position 11 is a blank row: its image and
 * status are hidden and its type text is emptied.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ListViewHolder> {
    private int[] images_list;
    private String[] events_name;
    private String[] events_type;
    private Context context;

    public BottomSheetAdapter(int[] images, String[] events_names, String[] types, Context mContext) {
        images_list = images;
        events_name = events_names;
        events_type = types;
        context = mContext;
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_type)
        TextView event_type;

        @BindView(R.id.img_event)
        AppCompatImageView img_event;

        @BindView(R.id.event_status)
        TextView event_status;

        ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    @Override
    public BottomSheetAdapter.ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_sheet, parent, false);
        BottomSheetAdapter.ListViewHolder vh = new BottomSheetAdapter.ListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BottomSheetAdapter.ListViewHolder holder, int position) {

        // Position 11 never reads the arrays, so those slots are ignored; every other position
        // needs valid entries in all three arrays, or an ArrayIndexOutOfBoundsException follows.
        if (position == 11) {
            holder.img_event.setVisibility(View.INVISIBLE);
            holder.event_status.setVisibility(View.INVISIBLE);
            holder.event_type.setText("");
        } else {
            // Visibility is restored here because a recycled holder may come back from position 11
            // with its views hidden.
            holder.img_event.setVisibility(View.VISIBLE);
            holder.event_status.setVisibility(View.VISIBLE);
            int resID = images_list[position];
            holder.img_event.setImageResource(resID);
            holder.event_type.setText(events_name[position]);
            holder.event_status.setText(events_type[position]);
        }
    }

    @Override
    public int getItemCount() {
        return images_list.length;
    }
}
