/*
 * Shows scanned BLE devices in a list, one row per BleDevice, labelled with the device name and
 * its MAC address.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public class BluetoothScanDevicesAdapter extends RecyclerView.Adapter<BluetoothScanDevicesAdapter.ItemViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up after a notify call.
     */
    List<BleDevice> beenList;


    public BluetoothScanDevicesAdapter(List<BleDevice> list) {
        beenList = list;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device,
                parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        BleDevice bean = beenList.get(position);
        // A device with a name shows it followed by its MAC in parentheses. A null or empty name
        // shows just NA and drops the MAC as well.
        if (bean.getName() != null && !bean.getName().isEmpty()) {
            holder.bluetoothDeviceName.setText(bean.getName() + " (" + bean.getMac() + ")");
        } else {
            holder.bluetoothDeviceName.setText("NA");
        }
    }

    @Override
    public int getItemCount() {
        return beenList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bluetoothDeviceName)
        AppCompatTextView bluetoothDeviceName;
        @BindView(R.id.bluetoothNext)
        AppCompatImageView bluetoothNext;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
