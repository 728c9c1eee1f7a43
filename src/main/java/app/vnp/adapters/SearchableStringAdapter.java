/*
 * Shows a list of strings as rows and reports the string of a tapped row to a
 * SearchSelectedDelegate. RecyclerView asks getItemCount for the size, onCreateViewHolder for a
 * new row and onBindViewHolder to fill a row for a position. The holder's TextView is found
 * through ButterKnife when the holder is built.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.SearchSelectedDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SearchableStringAdapter extends RecyclerView.Adapter<SearchableStringAdapter.ViewHolder> {

    private SearchSelectedDelegate delegate;
    private Context mContext;
    private ArrayList<String> stringArray;

    public SearchableStringAdapter(Context mContext, ArrayList<String> stringArray, SearchSelectedDelegate delegate) {
        this.mContext = mContext;
        // The caller's list itself is kept, so the row count and row text follow later changes to
        // it.
        this.stringArray = stringArray;
        this.delegate = delegate;

    }

    @Override
    public SearchableStringAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_search, parent, false);
        return new SearchableStringAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchableStringAdapter.ViewHolder holder, int position) {


        String item = stringArray.get(position);

        holder.itemName.setText(item);

        // The listener is set again on every bind, so a recycled row reports the string at its
        // current position and not the one it showed before.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringArray.size();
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
