/*
 * Lists tracker devices by name, one row for each DevicesResponse in the list passed to the
 * constructor. The adapter keeps that list rather than a copy, so the count and rows follow
 * whatever that list holds. Each holder binds its name text and layout through ButterKnife when it
 * is created.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RoadSideListAdapter extends RecyclerView.Adapter<RoadSideListAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<DevicesResponse> trackerList;
    private SessionManager mSessionManager;


    public RoadSideListAdapter(Context mContext, ArrayList<DevicesResponse> list) {
        this.mContext = mContext;
        this.mSessionManager = SessionManager.getInstance(mContext);
        this.trackerList = list;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. The layout must contain
        // both bound ids, or ButterKnife throws.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_vehicle_subscription, parent, false);
        return new RoadSideListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        final DevicesResponse tracker = trackerList.get(position);
        // A null entry still takes a row, but its text is not set, so a recycled row keeps the
        // name it showed before.
        if (tracker != null) {
            holder.vehicleNameText.setText(tracker.getName());
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count too, since this is the plain size of the list.
        return trackerList.size();
    }

    /**
     * View holder class
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_subscriptionVehicleName)
        TextView vehicleNameText;

        @BindView(R.id.layout_vehicleSubscriptionName)
        LinearLayout vehicleNameLayout;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
