/*
 * Lists devices for subscription, each row with a toggle, name, days left and a safe or unsafe
 * icon. Selections are kept as two lists of device ids, one for AIS devices and one for the rest.
 * After each toggle, and on each bind of a selected row, both lists are passed in full to
 * SubscriptionVehicleDelegate.itemUpdated. Binding sets each toggle from whether the id is in
 * either list.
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

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.SubscriptionVehicleDelegate;
import app.vnp.models2.SubscriptionPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ItemViewHolder> {

    private ArrayList<SubscriptionPojo> mDeviceList;
    /**
     * The caller's lists are used directly and changed in place by clicks; a null argument is
     * swapped for a new empty list that only the delegate calls expose.
     */
    private ArrayList<Integer> mSelectedNormalList, mSelectedAISList;
    private Context mContext;
    private SubscriptionVehicleDelegate mDelegate;

    public SubscriptionAdapter(Context context, ArrayList<SubscriptionPojo> deviceList,
                               ArrayList<Integer> selectedNormalList, ArrayList<Integer> list,
                               SubscriptionVehicleDelegate delegate) {
        mContext = context;
        mDeviceList = deviceList;
        mSelectedNormalList = selectedNormalList;
        mSelectedAISList = list;
        mDelegate = delegate;
        if (mSelectedNormalList == null)
            mSelectedNormalList = new ArrayList<>();
        if (mSelectedAISList == null)
            mSelectedAISList = new ArrayList<>();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.toggle_subscription)
        ToggleButton subscriptionSwitch;
        @BindView(R.id.text_subscriptionListName)
        TextView vehicleName;
        @BindView(R.id.text_subscriptionDaysLeft)
        TextView subscriptionDaysLeft;
        @BindView(R.id.layout_subscriptionMain)
        LinearLayout vehicleRow;
        @BindView(R.id.img_subscriptionState)
        ImageView subscriptionState;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_subscription, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final SubscriptionPojo devicesResponse = mDeviceList.get(position);
        // The initial checked state comes from the normal and AIS lists. Each bind of a selected row
        // also reports both lists to the delegate.
        if (mSelectedNormalList.contains(devicesResponse.getDeviceId())
                || mSelectedAISList.contains(devicesResponse.getDeviceId())) {
            holder.subscriptionSwitch.setChecked(true);
            mDelegate.itemUpdated(mSelectedNormalList, mSelectedAISList);
        } else {
            holder.subscriptionSwitch.setChecked(false);
        }
        holder.vehicleName.setText(devicesResponse.getDeviceName());
        if (devicesResponse != null)
            updateSubscriptionState(holder, devicesResponse);
        // A new listener per bind captures this row's device and holder, so a recycled row toggles
        // the device it shows now.
        holder.subscriptionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AIS devices are tracked in a separate selection list
                if (devicesResponse.getProtocol().toLowerCase().contains("ais") || devicesResponse.getImei().startsWith("3515100")) {
                    if (mSelectedAISList.contains(devicesResponse.getDeviceId())) {
                        // Removal goes by index, so only the first copy of the id is dropped; if
                        // the list held the id twice, the row would bind as checked again.
                        mSelectedAISList.remove(mSelectedAISList.indexOf(devicesResponse.getDeviceId()));
                        holder.subscriptionSwitch.setChecked(false);
                    } else {
                        mSelectedAISList.add(devicesResponse.getDeviceId());
                        holder.subscriptionSwitch.setChecked(true);
                    }
                } else {
                    if (mSelectedNormalList.contains(devicesResponse.getDeviceId())) {
                        mSelectedNormalList.remove(mSelectedNormalList.indexOf(devicesResponse.getDeviceId()));
                        holder.subscriptionSwitch.setChecked(false);
                    } else {
                        mSelectedNormalList.add(devicesResponse.getDeviceId());
                        holder.subscriptionSwitch.setChecked(true);
                    }
                }
                mDelegate.itemUpdated(mSelectedNormalList, mSelectedAISList);
            }
        });
    }

    /**
     * getExpiryDate is used as a count of days left: 0 or less shows "Expired", and the icon is
     * unsafe below 30. For example, 0 gives "Expired" with the unsafe icon, 29 gives "29 days
     * left" with the unsafe icon, and 30 gives the safe icon.
     */
    private void updateSubscriptionState(ItemViewHolder holder, SubscriptionPojo devicesResponse) {
        if (devicesResponse.getExpiryDate() <= 0)
            holder.subscriptionDaysLeft.setText("Expired");
        else
            holder.subscriptionDaysLeft.setText(devicesResponse.getExpiryDate() + " days left");
        if (devicesResponse.getExpiryDate() < 30) {
            holder.subscriptionState.setImageResource(R.drawable.ic_subscription_unsafe);
        } else {
            holder.subscriptionState.setImageResource(R.drawable.ic_subscription_safe);
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }
}
