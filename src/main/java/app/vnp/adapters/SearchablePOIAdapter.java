/*
 * Shows a list of points of interest as plain text rows and reports a tapped row to the delegate
 * given in the constructor. The adapter keeps the caller's list, so the row count and text follow
 * that list. Each bind sets a new click listener that captures that row's string, so a tap on a
 * recycled row sends the string it shows now.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.SearchSelectedDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SearchablePOIAdapter extends RecyclerView.Adapter<SearchablePOIAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> poiList;
    private SearchSelectedDelegate delegate;

    public SearchablePOIAdapter(Context mContext, ArrayList<String> poiList, SearchSelectedDelegate delegate) {
        this.mContext = mContext;
        this.poiList = poiList;
        // The delegate is called directly on every tap, so it must be non-null whenever rows can
        // be clicked.
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the anonymous listener below can capture the string for this position.
        final String poi = poiList.get(position);
        holder.itemName.setText(poi);
        // The listener is attached to the text view, not the whole row, so only taps on the text
        // call the delegate.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onItemSelected(poi);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    /**
     * - View holder class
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
