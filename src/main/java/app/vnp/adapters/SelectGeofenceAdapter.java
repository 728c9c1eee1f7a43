/*
 * Lists GeofenceResponse entries by name and passes the whole tapped entry to a GeofenceDelegate.
 * Each row uses the shared search-row layout, and its holder finds the name TextView through
 * ButterKnife.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.GeofenceDelegate;
import app.vnp.models2.GeofenceResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SelectGeofenceAdapter extends RecyclerView.Adapter<SelectGeofenceAdapter.ViewHolder> {

    private Context mContext;
    private List<GeofenceResponse> geofenceResponses;

    private GeofenceDelegate delegate;

    public SelectGeofenceAdapter(Context mContext, List<GeofenceResponse> geofenceResponses, GeofenceDelegate delegate) {
        this.mContext = mContext;
        this.geofenceResponses = geofenceResponses;
        this.delegate = delegate;
    }

    @Override
    public SelectGeofenceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_row_search, parent, false);
        return new SelectGeofenceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectGeofenceAdapter.ViewHolder holder, int position) {

        GeofenceResponse geofenceResponse = geofenceResponses.get(position);

        holder.itemName.setText(geofenceResponse.getName());

        // The listener captures this position's entry and is replaced on each bind, so a recycled
        // row never hands over an earlier entry.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onItemSelected(geofenceResponse);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so an empty list shows no rows.
        return geofenceResponses.size();
    }

    //Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_searchItemName)
        TextView itemName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
