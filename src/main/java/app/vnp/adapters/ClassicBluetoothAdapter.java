/*
 * Shows a list of BluetoothDevice objects, one row per device, each inflated from
 * item_bluetooth_device with the device name as its only text. The list is held by reference, so
 * the item count and rows follow its current contents whenever the adapter is refreshed.
 */
package app.vnp.adapters;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ClassicBluetoothAdapter extends RecyclerView.Adapter<ClassicBluetoothAdapter.Viewholder> {

    private List<BluetoothDevice> bluetoothDevices;

    public ClassicBluetoothAdapter(List<BluetoothDevice> devices) {
        bluetoothDevices = devices;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        BluetoothDevice device = bluetoothDevices.get(position);
        // getName() can return null for a device whose name is unknown, and setText shows that as
        // empty text.
        holder.name.setText(device.getName());
    }

    @Override
    public int getItemCount() {
        return bluetoothDevices.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.bluetoothDeviceName)
        AppCompatTextView name;

        public Viewholder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
