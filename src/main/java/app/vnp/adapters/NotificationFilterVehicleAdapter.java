/*
 * Lists vehicles with a toggle each and keeps a caller-supplied list of selected device ids in
 * step with those toggles. A row starts checked when its id is in that list. Tapping either the
 * name or the toggle adds or removes the id in place, then hands the same list to the delegate, so
 * the caller and the adapter share one list. Rows whose vehicle has no name cannot change the
 * selection.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.NotificationVehicleFilterDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class NotificationFilterVehicleAdapter extends RecyclerView.Adapter<NotificationFilterVehicleAdapter.ViewHolder> {

    private ArrayList<DevicesResponse> arrayList;
    private Context mContext;
    private NotificationVehicleFilterDelegate delegate;
    private SessionManager mSessionManager;
    /**
     * Shared with the caller: it is changed here in place and passed to the delegate by reference
     * after every change.
     */
    private ArrayList<Integer> selectedDeviceIdList;

    public NotificationFilterVehicleAdapter(Context mContext, ArrayList<DevicesResponse> arrayList, ArrayList<Integer> selectedDeviceIdList, NotificationVehicleFilterDelegate delegate) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.delegate = delegate;
        mSessionManager = SessionManager.getInstance(mContext);
        this.selectedDeviceIdList = selectedDeviceIdList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_noti_filter_vehicle_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DevicesResponse devicesResponse = arrayList.get(position);
        // A null entry leaves the row's views as they were from an earlier bind.
        if (devicesResponse != null){
            if (devicesResponse.getName() != null)
                holder.vehicleName.setText(devicesResponse.getName());
            else
                holder.vehicleName.setText("");

            // Set on every bind, because holders are recycled between rows.
            if (selectedDeviceIdList.contains(devicesResponse.getId())){
                holder.toggleSwitch.setChecked(true);
            }else{
                holder.toggleSwitch.setChecked(false);
            }

        }

        // A tap on the name flips the toggle by hand. The branch is chosen by the toggle's state
        // before that flip.
        holder.vehicleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devicesResponse != null) {
                    if (devicesResponse.getName() != null) {

                        if (!holder.toggleSwitch.isChecked()){
                            holder.toggleSwitch.setChecked(true);
                            Toast.makeText(mContext, "You selected "+devicesResponse.getName(), Toast.LENGTH_SHORT).show();
                            // if that devices id not available into the list the add it
                            if (!selectedDeviceIdList.contains(devicesResponse.getId())){
                                selectedDeviceIdList.add(devicesResponse.getId());
                            }
                            delegate.filteredList(selectedDeviceIdList);
                        }else{
                            holder.toggleSwitch.setChecked(false);
                            Toast.makeText(mContext, "You unselected "+devicesResponse.getName(), Toast.LENGTH_SHORT).show();
                            // if that devices id available into the list the remove it
                            if (selectedDeviceIdList.contains(devicesResponse.getId())){
                                // indexOf gives the position of the first matching id, and remove
                                // takes out that position. The contains check above keeps indexOf
                                // from returning -1.
                                selectedDeviceIdList.remove(selectedDeviceIdList.indexOf(devicesResponse.getId()));
                            }
                            delegate.filteredList(selectedDeviceIdList);
                        }
                    }
                }
            }
        });

        // Unlike the name tap, the toggle has already flipped itself when this runs, so
        // isChecked() is the new state.
        holder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devicesResponse != null) {
                    if (devicesResponse.getName() != null) {

                        if (holder.toggleSwitch.isChecked()){

                            Toast.makeText(mContext, "You selected "+devicesResponse.getName(), Toast.LENGTH_SHORT).show();
                            // if that devices id not available into the list the add it
                            if (!selectedDeviceIdList.contains(devicesResponse.getId())){
                                selectedDeviceIdList.add(devicesResponse.getId());
                            }
                            delegate.filteredList(selectedDeviceIdList);
                        }else{
                            Toast.makeText(mContext, "You unselected "+devicesResponse.getName(), Toast.LENGTH_SHORT).show();
                            // if that devices id available into the list the remove it
                            if (selectedDeviceIdList.contains(devicesResponse.getId())){
                                selectedDeviceIdList.remove(selectedDeviceIdList.indexOf(devicesResponse.getId()));
                            }
                            delegate.filteredList(selectedDeviceIdList);
                        }
                    } else {
                        // A vehicle without a name cannot be selected, so the flip this click just
                        // made is undone.
                        holder.toggleSwitch.setChecked(!holder.toggleSwitch.isChecked());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ButterKnife.bind fills both annotated fields from the inflated row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text_notiFilterVehicleName)
        TextView vehicleName;
        @BindView(R.id.cb_notiFilterVehicleSwitch)
        ToggleButton toggleSwitch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
