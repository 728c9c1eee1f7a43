/*
 * Shows a read-only list of strings, one per row, with no click handling. Row count and text both
 * come from the list given to the constructor, and each row's TextView is found by ButterKnife
 * when the holder is built.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ShowGeofenceVehicleAdapter extends RecyclerView.Adapter<ShowGeofenceVehicleAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> trackerList;

    public ShowGeofenceVehicleAdapter(Context mContext, ArrayList<String> trackerList) {
        this.mContext = mContext;
        this.trackerList = trackerList;
    }

    @Override
    public ShowGeofenceVehicleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the search-row layout, inflated with the adapter's context and not attached,
        // because RecyclerView attaches them itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_search, parent, false);
        return new ShowGeofenceVehicleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowGeofenceVehicleAdapter.ViewHolder holder, int position) {

        // Only the text is set; nothing else in the row changes between positions.
        holder.itemName.setText(trackerList.get(position));
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    //Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_searchItemName)
        TextView itemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
