/*
 * Shows a scrolling list of vehicle names. When a row is tapped, it stores that vehicle's device
 * id in the session and opens the loading/unloading screen. The adapter keeps the caller's list by
 * reference, and getItemCount reads its size on each call. Each holder inflates its row once.
 * Every bind sets the name text and a click listener that captures the entry at that position.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.LoadUnloadActivity;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class LoadUnloadVehicleListAdapter extends RecyclerView.Adapter<LoadUnloadVehicleListAdapter.ItemViewHolder> {

    private Context mContext;
    private SessionManager mSessionManager;
    private ArrayList<TrackerData> trackerList;

    public LoadUnloadVehicleListAdapter(Context context, ArrayList<TrackerData> trackerList) {
        mContext = context;
        // The session manager is fetched once from the context and reused by every row's click.
        mSessionManager = SessionManager.getInstance(context);
        this.trackerList = trackerList;
    }

    @Override
    public LoadUnloadVehicleListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_vehicle_subscription, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoadUnloadVehicleListAdapter.ItemViewHolder holder, int position) {

        TrackerData devicesResponse = trackerList.get(position);

        // A null entry still gets a row, with its text cleared.
        if (devicesResponse != null) {
            holder.vehicleNameText.setText(devicesResponse.getName());
        } else {
            holder.vehicleNameText.setText("");
        }

        // A new listener is set on every bind and replaces the one from the holder's previous
        // position. This way a recycled row opens the device it now shows, not the one it showed
        // before.
        holder.vehicleNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devicesResponse != null) {
                    // The device id is stored in the session before the screen starts. The intent
                    // itself carries no extras.
                    mSessionManager.saveLoadingDeviceId(devicesResponse.getDeviceid());
                    Intent intent = new Intent(mContext, LoadUnloadActivity.class);
                    // NEW_TASK lets startActivity succeed when mContext is not an Activity, such
                    // as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_device_data_unavailable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_subscriptionVehicleName)
        TextView vehicleNameText;

        @BindView(R.id.layout_vehicleSubscriptionName)
        LinearLayout vehicleNameLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
