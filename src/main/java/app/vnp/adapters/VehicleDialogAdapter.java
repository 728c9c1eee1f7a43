/*
 * Lists vehicles by name in a dialog, each with a toggle, a days-left label and a subscription
 * state icon, and tracks which vehicle ids are selected. Names and ids are parallel lists indexed
 * by adapter position. The selection list starts full or empty depending on the select-all flag.
 * Binding a row and clicking its toggle both update that list and pass it, with a checked flag, to
 * SelectVehicleDelegate.itemClick. Subscription state comes from the vehicle's expiry date stored
 * in RealmManager.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.SelectVehicleDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * vehicleName and vehicleIds must be at least as long as each other for every position shown,
 * since both are read by position.
 */
public class VehicleDialogAdapter extends RecyclerView.Adapter<VehicleDialogAdapter.ItemViewHolder> {
    /**
     * Ids of the selected vehicles. The delegate receives this same list object, not a copy.
     */
    private ArrayList<Integer> vehicleselectedList;
    private ArrayList<String> vehicleName;
    private ArrayList<Integer> vehicleIds;
    private Context mContext;
    private SelectVehicleDelegate mDelegate;
    /**
     * Read only in the constructor to seed the selection.
     */
    private boolean isSelectAll;

    public VehicleDialogAdapter(Context context, ArrayList<String> vehName, ArrayList<Integer> vehIds, SelectVehicleDelegate delegate, boolean selectAll) {
        mContext = context;
        vehicleName = vehName;
        vehicleIds = vehIds;
        mDelegate = delegate;
        isSelectAll = selectAll;
        vehicleselectedList = new ArrayList<>();
        // With select-all, every id starts selected, so each row binds as checked until it is
        // clicked off.
        if (isSelectAll) {
            vehicleselectedList.addAll(vehicleIds);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_row_dialog, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Every bind calls the delegate once with the current selection, even when nothing was
     * clicked, so scrolling also triggers itemClick.
     */
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        final String vehicleNames = vehicleName.get(position);
        final int vehicleId = vehicleIds.get(position);

        // The list is a single field created once in the constructor. Binds and clicks share it,
        // so selections survive rebinding.

        // The row is checked when its id is in the list, and the delegate gets the current list.
        if (vehicleselectedList.contains(vehicleId)) {
            holder.subscriptionSwitch.setChecked(true);
            mDelegate.itemClick(vehicleselectedList, true);
        } else {
            holder.subscriptionSwitch.setChecked(false);
            mDelegate.itemClick(vehicleselectedList, false);
        }

        // Extra vehicle fields are looked up by the id as a string. Without a stored record, the
        // days label and icon keep whatever the layout or an earlier bind left in them.
        VehicleInfoUpdateResponsePojo pojo = RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(String.valueOf(vehicleId));

        holder.vehicleNameText.setText(vehicleNames);
        if (pojo != null) {
            updateSubscriptionState(holder, pojo);
        }

        // A ToggleButton flips its checked state before onClick runs, so isChecked here reads the
        // state the user just chose.
        holder.subscriptionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.subscriptionSwitch.isChecked()) {
                    holder.subscriptionSwitch.setChecked(true);
                    // Each check adds the id once more; unchecking removes one occurrence.
                    vehicleselectedList.add(vehicleId);
                    mDelegate.itemClick(vehicleselectedList, true);
                } else {
                    holder.subscriptionSwitch.setChecked(false);
                    // remove(Object) removes the id itself and does nothing if it is absent.
                    vehicleselectedList.remove(Integer.valueOf(vehicleId));
                    mDelegate.itemClick(vehicleselectedList, false);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the names list only, so the ids list needs at least that many
        // entries.
        return vehicleName.size();
    }

    /**
     * Replaces only the names and redraws every row. The ids and the selection are left as they
     * were.
     */
    public void setData(ArrayList<String> VehicleName) {
        this.vehicleName = VehicleName;
        this.notifyDataSetChanged();
    }

    /**
     * Days left are the whole days between now and the expiry date. Conversion truncates toward
     * zero, so five hours past expiry still gives 0 and "0 days left". The unsafe icon starts 15
     * days before expiry. For example, 10 days ahead shows "10 days left" with the unsafe icon,
     * and 20 days ahead shows the safe icon.
     */
    private void updateSubscriptionState(ItemViewHolder holder, VehicleInfoUpdateResponsePojo response) {
        long subscriptionMillis = CommonMethods.getUnix(response.getSubscriptionExpiryDate(), "yyyy-MM-dd");
        long currentTimeMillis = System.currentTimeMillis();

        long fifteenDayMillis = TimeUnit.DAYS.toMillis(15);
        // the warning state starts 15 days before the expiry date
        long warningMillis = subscriptionMillis - fifteenDayMillis;

        long diffInMilli = subscriptionMillis - currentTimeMillis;

        long days = TimeUnit.MILLISECONDS.toDays(diffInMilli);

        // A minus sign means days is negative, which needs at least a full day past expiry. Then
        // the current time is beyond the warning point, so the unsafe icon is the one chosen.
        if (String.valueOf(days).contains("-")) {
            holder.subscriptionDaysLeft.setText("Expired");
            // RED
            if (currentTimeMillis >= warningMillis) {
                holder.subscriptionState.setImageResource(R.drawable.ic_subscription_unsafe);
            } else {
                holder.subscriptionState.setImageResource(R.drawable.ic_subscription_safe);
            }
        } else {
            holder.subscriptionDaysLeft.setText(days + " days left");
            if (currentTimeMillis >= warningMillis) {
                holder.subscriptionState.setImageResource(R.drawable.ic_subscription_unsafe);
            } else {
                holder.subscriptionState.setImageResource(R.drawable.ic_subscription_safe);
            }

        }
    }

    /**
     * The views are filled by ButterKnife.bind through the matching binding class before
     * onBindViewHolder reads them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_subscriptionState)
        ImageView subscriptionState;
        @BindView(R.id.text_subscriptionDaysLeft)
        TextView subscriptionDaysLeft;
        @BindView(R.id.layout_subscriptionMain)
        LinearLayout vehicleRow;
        @BindView(R.id.toggle_subscription)
        ToggleButton subscriptionSwitch;

        @BindView(R.id.text_subscriptionListName)
        TextView vehicleNameText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
