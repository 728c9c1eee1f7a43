/*
 * Shows DataX entries in a RecyclerView, one text row per entry displaying its name. A tap on a
 * row's text passes that entry to the ItemSelectedDelegate2 given at construction. The list is
 * kept by reference, so the adapter shows the caller's current contents only after it is notified
 * of changes.
 */
package app.vnp.map.searchableSpinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.map.DataX;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SearchableVehicleAdapter2 extends RecyclerView.Adapter<SearchableVehicleAdapter2.ViewHolder> {

    private Context mContext;
    private ArrayList<DataX> trackerList;
    private ItemSelectedDelegate2 delegate;

    public SearchableVehicleAdapter2(Context mContext, ArrayList<DataX> trackerList, ItemSelectedDelegate2 delegate) {
        this.mContext = mContext;
        this.trackerList = trackerList;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public SearchableVehicleAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableVehicleAdapter2.ViewHolder holder, int position) {
        DataX trackerData = trackerList.get(position);
        holder.itemName.setText(trackerData.getName());
        // A fresh listener on every bind keeps a recycled row reporting the entry it shows now,
        // not the one it showed before.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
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


    /**
     * ButterKnife.bind fills itemName from the row view, and it throws if the row layout lacks
     * that ID.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_searchItemName)
        TextView itemName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
