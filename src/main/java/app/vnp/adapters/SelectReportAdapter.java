/*
 * Shows a list of report names and tells a SearchSelectedDelegate which name was tapped. The
 * adapter reads the list it was given for both the row count and each row's text. It sets the
 * click handler again with the row's current string on every bind.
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

import java.util.List;

public class SelectReportAdapter extends RecyclerView.Adapter<SelectReportAdapter.ViewHolder> {

    private Context mContext;
    private List<String> models;

    private SearchSelectedDelegate delegate;

    public SelectReportAdapter(Context mContext, List<String> models, SearchSelectedDelegate delegate) {
        this.mContext = mContext;
        this.models = models;
        this.delegate = delegate;
    }

    @Override
    public SelectReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_row_search, parent, false);
        return new SelectReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectReportAdapter.ViewHolder holder, int position) {

        // get throws IndexOutOfBoundsException if the list shrank without the adapter being
        // notified, because position comes from the last count the adapter reported.
        String model = models.get(position);

        holder.itemName.setText(model);

        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onItemSelected(model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    //Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_searchItemName)
        TextView itemName;

        /**
         * ButterKnife.bind fills itemName from the inflated row, so the field is set before
         * onBindViewHolder uses it.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
