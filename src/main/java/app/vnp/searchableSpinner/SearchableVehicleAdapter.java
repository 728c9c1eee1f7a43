/*
 * Lists TrackerData entries as rows that show each entry's name, and reports a tapped row to the
 * ItemSelectedDelegate. The constructor keeps the given list reference, so row count and contents
 * are read from that same list object. onCreateViewHolder inflates a row and the ViewHolder binds
 * its name view; onBindViewHolder then fills the name and sets the click handler.
 */
package app.vnp.searchableSpinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SearchableVehicleAdapter extends RecyclerView.Adapter<SearchableVehicleAdapter.ViewHolder> {

    private ArrayList<TrackerData> trackerList;
    private ItemSelectedDelegate delegate;
    private Context mContext;

    public SearchableVehicleAdapter(Context context, ArrayList<TrackerData> trackerList, ItemSelectedDelegate delegate) {
        this.mContext = context;
        this.trackerList = trackerList;
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; the RecyclerView attaches the row itself.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_search, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The item is captured on each bind. A recycled row gets a new listener that replaces the
        // old one, so a tap reports the item last bound to that row.
        final TrackerData trackerData = trackerList.get(position);
        viewHolder.itemName.setText(trackerData.getName());
        viewHolder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onItemSelected(trackerData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_searchItemName)
        TextView itemName;

        public ViewHolder(View v) {
            super(v);
            // This fills itemName, which onBindViewHolder sets text on, so binding must happen in
            // the constructor before any bind.
            ButterKnife.bind(this, v);
        }


    }
}
