package app.vnp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.databinding.ItemBottomSheetWatchBinding;

/**
 * The watch's bottom-sheet tiles (steps, online state, geofence, network, battery): one icon, name
 * and value per row from three parallel arrays, which the caller updates in place before
 * notifyDataSetChanged. Row count comes from the icon array.
 */
public class WatchBottomSheetAdapter extends RecyclerView.Adapter<WatchBottomSheetAdapter.ListViewHolder> {
    private final int[] images_list;
    private final String[] events_name;
    private final String[] events_type;

    public WatchBottomSheetAdapter(int[] images, String[] events_names, String[] types) {
        images_list = images;
        events_name = events_names;
        events_type = types;
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {
        final ItemBottomSheetWatchBinding binding;

        ListViewHolder(ItemBottomSheetWatchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(ItemBottomSheetWatchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        holder.binding.imgEvent.setImageResource(images_list[position]);
        holder.binding.eventType.setText(events_name[position]);
        holder.binding.eventStatus.setText(events_type[position]);
    }

    @Override
    public int getItemCount() {
        return images_list.length;
    }
}
