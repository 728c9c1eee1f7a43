/*
 * Shows a list of plain strings, one row each, in the vehicle name text of the row layout. The
 * adapter keeps the caller's list rather than a copy, so the row count and text follow that list.
 * Each holder binds its two views through ButterKnife when created.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RoadsideServicesListAdapter extends RecyclerView.Adapter<RoadsideServicesListAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<String> arrayList;
    private SessionManager mSessionManager;

    public RoadsideServicesListAdapter(Context mContext, ArrayList<String> arrayList) {
        this.mContext = mContext;
        this.mSessionManager = SessionManager.getInstance(mContext);
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The streaming row layout is used here, so it must contain both ids the holder binds, or
        // ButterKnife throws when the holder is created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_vehicle_streaming, parent, false);
        return new RoadsideServicesListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Each string is shown exactly as stored, and the layout field is bound but never used
        // while binding.
        holder.vehicleNameText.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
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
