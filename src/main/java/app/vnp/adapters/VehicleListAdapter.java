/*
 * Shows one row per device in devicesList, filling each row from the TrackerData record that
 * RealmManager holds for that device id and falling back to zero or "N/A" values when no record
 * exists. Tapping a row saves the selected device ids as JSON through SessionManager and then
 * calls delegate.selectionUpdated(). In single-selection mode the tap replaces the selection and
 * posts a SetUpMapEvent; in multi-selection mode it toggles the device in the saved list.
 * setData() diffs the incoming list against the current one before copying it in. The adapter is
 * registered on the default EventBus only while it is attached to a RecyclerView.
 */
package app.vnp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.GetMarkerIcon;
import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.activity.MainActivity;
import app.vnp.eventBus.DeviceListAddressEvent;
import app.vnp.eventBus.SetUpMapEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.VehicleSelectedDelegate;
import app.vnp.managers.DeviceRealmManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.TrackerData;
import app.vnp.screen.vehicle.MyDiffUtilCallBack;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list object, not a copy, so setData() clearing and refilling it
     * also changes the list the caller holds.
     */
    private ArrayList<DevicesResponse> devicesList;
    private SessionManager mSessionManager;

    private VehicleSelectedDelegate delegate;
    private GetMarkerIcon getMarkerIcon;

    public VehicleListAdapter(Context mContext, ArrayList<DevicesResponse> devicesList, VehicleSelectedDelegate delegate) {
        this.mContext = mContext;
        this.devicesList = devicesList;
        this.delegate = delegate;

        mSessionManager = SessionManager.getInstance(mContext);
        getMarkerIcon = new GetMarkerIcon(mContext);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // EventBus register throws if this adapter is already registered, so attach and detach
        // must alternate.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_list_new, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // May be null when RealmManager has no tracker for this device; the else branch below and
        // setAdditionalStateView handle that case.
        TrackerData dr = RealmManager.getInstance().getTrackerByDeviceId(devicesList.get(position).getId());
        ArrayList<Integer> selectedIdList = mSessionManager.getSelectedDeviceIdList();
        Integer network_off = R.drawable.ic_sheet_network_off;
        Integer g_off = R.drawable.ic_gps_red;

        if (dr != null) {

            // Total distance is in metres and shown in km: 123456 becomes 123.456, which "##.#"
            // formats as "123.5 km".
            double totalDistance = (double) dr.getTotalDistance() / 1000;
            holder.text_vehiclePrevOdo.setText(new DecimalFormat("##.#").format(totalDistance) + " km");

            String distanceTravelled = "0 km";

            if (dr.getPrevOdometer() != null && !dr.getPrevOdometer().isEmpty()) {

                // The previous odometer string is also read as metres, so total 123456 with prev
                // "120000" gives 123.456 - 120 = 3.456, shown as "3.5 km". A zero or negative
                // result keeps "0 km", and a non-numeric string throws NumberFormatException.
                double temp = totalDistance - (Double.parseDouble(dr.getPrevOdometer())) / 1000;

                if(temp>0.0){
                    distanceTravelled = new DecimalFormat("##.# km").format(temp);
                }

            }else {
                // "N/A" is shown only when there is no previous odometer value at all, which is
                // different from the "0 km" shown when the difference is not positive.
                distanceTravelled = "N/A";
            }

            holder.text_vehicleTotalDist.setText(distanceTravelled);

            // check device state
            if (dr.getDeviceState() == 11)
                holder.text_vehicleCurrentSpeed.setText(new DecimalFormat("###.##").format(CommonMethods.convertKnotsToKmph(dr.getSpeed())) + "kmph");
            else
                holder.text_vehicleCurrentSpeed.setText("0 kmph");

            // The ic_gps icon needs both the record's valid flag and a valid fix reported by
            // RealmManager for the same device id; otherwise the red icon is used.
            if (dr.isValid() && RealmManager.getInstance().isGPSFixValid(dr.getDeviceid()))
                Glide.with(mContext).load(R.drawable.ic_gps).into(holder.img_vehicleGPSState);
            else
                Glide.with(mContext).load(g_off).into(holder.img_vehicleGPSState);

            // matches() tests the whole string against a pattern, and "online" contains no pattern
            // characters, so only the exact status "online" gives the network-on icon.
            if (dr.getStatus() != null && dr.getStatus().matches("online"))
                Glide.with(mContext).load(R.drawable.ic_sheet_network_on).into(holder.img_vehicleNetworkState);
            else
                Glide.with(mContext).load(network_off).into(holder.img_vehicleNetworkState);

        } else {

            // With no tracker record, every numeric field shows zero and both status icons show
            // their off images.
            holder.text_vehiclePrevOdo.setText("0 km");
            holder.text_vehicleTotalDist.setText("0 km");
            holder.text_vehicleCurrentSpeed.setText("0 kmph");
            Glide.with(mContext).load(g_off).into(holder.img_vehicleGPSState);
            Glide.with(mContext).load(network_off).into(holder.img_vehicleNetworkState);
        }

        //Update view on the basis of session manager
        if (mSessionManager.isMultipleSelectionAllowed()) {

            //If selected (contains id)
            if (selectedIdList.contains(devicesList.get(position).getId())) {
                // The gray or white background is set only in multi-selection mode; in
                // single-selection mode this method leaves the background as it already is.
                updateViewForSelectedVehicle(holder);
            }
            else {
                updateViewForDeSelectedVehicle(holder);
            }
        }

        //Set the remaining state views of the vehicle
        setAdditionalStateView(holder, dr, position);

        //Handle list click
        holder.card_mainList.setOnClickListener(v -> {

            // The mode is read when the tap happens, while dr is the record captured at the last
            // bind of this row.
            if(mSessionManager.isMultipleSelectionAllowed()){
                setUpMapForMultipleVehicle(v,dr,holder);
            }
            else{
                setUpMapForSingleVehicle(v,dr,holder);
            }

        });

    }

    /**
     * The diff is computed and dispatched against the old contents, and only after that is the
     * list replaced in place, so the list size matches the dispatched changes by the time the
     * RecyclerView rebinds.
     */
    public void setData(ArrayList<DevicesResponse> deviceArrayList) {
        final MyDiffUtilCallBack callBack = new MyDiffUtilCallBack(deviceArrayList, this.devicesList);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callBack);
        result.dispatchUpdatesTo(this);
        devicesList.clear();
        devicesList.addAll(deviceArrayList);
    }

    /**
     * Hides the soft keyboard, makes this device the only saved selection, sets
     * MainActivity.shouldClearMap and posts SetUpMapEvent. With no tracker record it only shows a
     * toast and leaves the saved selection unchanged, but the delegate is still notified in both
     * cases.
     */
    private void setUpMapForSingleVehicle(View v, TrackerData dr, ItemViewHolder holder){

        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        ArrayList<Integer> tempList = new ArrayList<>();
        if (dr != null){
            tempList.add(dr.getDeviceid());
            mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(tempList));
            MainActivity.shouldClearMap = true;

            EventBus.getDefault().post(new SetUpMapEvent(100011));
        }else
            Toast.makeText(mContext, mContext.getString(R.string.toast_device_not_available), Toast.LENGTH_SHORT).show();

        delegate.selectionUpdated();
    }

    /**
     * Toggles this device in the saved selection and repaints the row to match. With no tracker
     * record it only shows a toast, and the delegate is notified either way.
     */
    private void setUpMapForMultipleVehicle(View v, TrackerData dr, ItemViewHolder holder){

        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Starts from the saved list, so selections made earlier are kept and extended rather than
        // replaced.
        ArrayList<Integer> tempList = mSessionManager.getSelectedDeviceIdList();
        if (dr != null) {

            //If not yet selected (does not contain id)
            if (!tempList.contains(dr.getDeviceid())){
                tempList.add(dr.getDeviceid());
                updateViewForSelectedVehicle(holder);
            }
            else {
                // indexOf returns an int, so remove(int) removes by position and does not treat
                // the device id as an index: from [7, 42], tapping 42 finds index 1 and leaves
                // [7].
                tempList.remove(tempList.indexOf(dr.getDeviceid()));
                updateViewForDeSelectedVehicle(holder);
            }
            // Removing the last selected device turns multi-selection off, so the next tap goes
            // through the single-vehicle path.
            if(tempList.size() == 0)mSessionManager.setIsMultipleSelectionAllowed(false);
            // The whole list is saved as JSON, for example [7], and replaces whatever selection
            // was stored before.
            mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(tempList));
            MainActivity.shouldClearMap = true;

        } else
            Toast.makeText(mContext, mContext.getString(R.string.toast_device_not_available), Toast.LENGTH_SHORT).show();

        delegate.selectionUpdated();
    }

    private void updateViewForSelectedVehicle(ItemViewHolder holder){
        holder.card_mainList.setBackgroundResource(R.drawable.bg_rounded_gray_vehicle_list);
    }

    private void updateViewForDeSelectedVehicle(ItemViewHolder holder){
        holder.card_mainList.setBackgroundResource(R.drawable.bg_rounded_white_vehicle_list);
    }

    /**
     * Fills the name, update time, AC/door icon, vehicle icon and its rotation, address and
     * last-ignition text. When dr is null it uses the DevicesResponse at this position; otherwise
     * it uses the tracker record.
     */
    private void setAdditionalStateView(ItemViewHolder holder, TrackerData dr, int position) {

        holder.textVehicleName.setText(devicesList.get(position).getName());
        long currentTimeStamp = System.currentTimeMillis();

        if (dr == null) {

            holder.address.setText("N/A");
            // With no tracker record, the AC/door icon always shows its inactive image.
            setAcDoorImage(holder, "inactive");

            if (devicesList.get(position).getLastUpdate() != null) {

                // The lastUpdate string is parsed as ISO time with milliseconds and a zone offset.
                // A result of 0 means it could not be used, and then the time text shows "N/A".
                long timeUnix = CommonMethods.getUnix(devicesList.get(position).getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                if (timeUnix != 0) {
                    // The difference is measured from the bind time captured above, not from the
                    // moment the text is drawn.
                    TimeDifference t = new TimeDifference(true, currentTimeStamp, timeUnix);
                    String diff = t.getDifferenceString();
                    holder.vehicleUpdateTime.setText(diff);
                } else {

                    holder.vehicleUpdateTime.setText("N/A");
                    // The Crashlytics reporting is wrapped so that a failure while reporting does
                    // not stop the row from binding.
                    try {
                        FirebaseCrashlytics.getInstance().log("Last Update List Device:-" + devicesList.get(position).getLastUpdate());
                        FirebaseCrashlytics.getInstance().log("Current Time List Device:-" + System.currentTimeMillis());
                        FirebaseCrashlytics.getInstance().log("Last Update error device List Device:-" + devicesList.get(position).getId());
                        FirebaseCrashlytics.getInstance().log("Error:-");
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log List Device"));
                    }
                    catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            } else
                holder.vehicleUpdateTime.setText("N/A");

            // The icon here is built from the device entry, because there is no tracker record to
            // build it from.
            holder.img_lastIgnitionState.setImageBitmap(getMarkerIcon.getMarkerIconForListNew(devicesList.get(position)));
            //no rotation for personal, subway, erickshaw and tractor types
            int category = getVehicleType(devicesList.get(position).getCategory());
            // A null or unknown category maps to 0 and so gets the -90 rotation.
            if (category == 3 || category == 5 || category == 6 || category == 10)
                holder.img_lastIgnitionState.setRotation(0);
            else
                holder.img_lastIgnitionState.setRotation(-90);

        } else {

            long lastActive;
            // The same timestamp drives both the AC/door freshness check and the update-time text
            // below.
            lastActive = dr.getTimeUnix();
            setACDoorView(holder, lastActive, dr.isIgnition(), dr.isDoorState());
            long timeUnix = dr.getTimeUnix();
            // The icon comes from the tracker record here, not from the device entry used in the
            // branch above.
            holder.img_lastIgnitionState.setImageBitmap(getMarkerIcon.getMarkerIcon(dr,false));

            //no rotation for personal, subway, erickshaw and tractor types and for watches
            if (dr.getVehicleType() == 3 || dr.getVehicleType() == 5 || dr.getVehicleType() == 6 || dr.getVehicleType() == 10 || dr.getProtocol().equals("watch")){
                // Here the numeric vehicle type comes straight from the record, and a "watch"
                // protocol is also kept upright.
                holder.img_lastIgnitionState.setRotation(0);
            }
            else
                holder.img_lastIgnitionState.setRotation(-90);


            // With a tracker record the absolute send time is shown, for example "05-03-24
            // 02:15:09 PM", while the branch without a record shows a relative difference.
            if (timeUnix != 0) {
                String last_sent_time = CommonMethods.convertDate(timeUnix,"dd-MM-yy hh:mm:ss a",false);
                holder.vehicleUpdateTime.setText(last_sent_time);
            } else {

                holder.vehicleUpdateTime.setText("N/A");
                // Same guarded reporting as in the branch without a record, but it logs the
                // tracker's device id.
                try {
                    FirebaseCrashlytics.getInstance().log("Last Update List Tracker:-" + timeUnix);
                    FirebaseCrashlytics.getInstance().log("Current Time List Tracker:-" + System.currentTimeMillis());
                    FirebaseCrashlytics.getInstance().log("Last Update error device List Tracker:-" + dr.getDeviceid());
                    FirebaseCrashlytics.getInstance().log("Error:-");
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log List Tracker"));
                }
                catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            CommonMethods.showGeofenceNameForAddress(dr.getLatitude(), dr.getLongitude());
            Log.d("vehicle_address",dr.getAddress());
            // The address text comes from the tracker record.
            holder.address.setText(dr.getAddress());

        }

        // Looked up by the device entry's id, so it runs whether or not a tracker record exists; 0
        // means no stop time is known.
        long lastStopTime = DeviceRealmManager.getInstance().getLastIgnitionTime(devicesList.get(position).getId());

        if (lastStopTime == 0) {
            holder.lastIgnitionTimeUpdate.setText("N/A");
        } else {
            // The false flag passed to TimeDifference differs from the true used for the update
            // time above.
            TimeDifference t = new TimeDifference(false, System.currentTimeMillis(), lastStopTime);
            holder.lastIgnitionTimeUpdate.setText(t.getDifferenceString());
        }
    }

    /**
     * timeUnix is treated as milliseconds, and the difference from now is converted to seconds.
     * For a report 3600000 ms old the difference is 3600 s, below 86400, so the ignition and door
     * flags decide the icon. A report 24 hours or more old, or a timeUnix of 0, gives the inactive
     * image.
     */
    private void setACDoorView(ItemViewHolder holder, long timeUnix, boolean ignition, boolean doorState) {
        long currentTimeInSecond = System.currentTimeMillis();

        long diffInSeconds = ((currentTimeInSecond - (timeUnix)) / 1000);

        if (diffInSeconds >= 86400) {
            setAcDoorImage(holder, "inactive");
        } else {

            if (ignition) {
                if (doorState) {
                    setAcDoorImage(holder, "on");

                } else {
                    setAcDoorImage(holder, "off");

                }

            } else {
                // With ignition off, AC mode first sets "off"; if door or siren mode is also on,
                // the door state below then overrides that.
                if (mSessionManager.isAcSate()) {
                    setAcDoorImage(holder, "off");
                }

                // If no AC, door or siren mode is set while ignition is off, no image is set here
                // and the row keeps its previous image.
                if (mSessionManager.isDoorState() || mSessionManager.isSirenSate()) {

                    if (doorState) {
                        setAcDoorImage(holder, "on");
                    } else {

                        setAcDoorImage(holder, "off");

                    }

                }
            }
        }
    }

    /**
     * AC mode takes precedence over door mode. In each mode, the image set before the switch is
     * always replaced, because the switch has a default case; any state other than "on" or "off",
     * such as "inactive", falls to that default. If neither mode is set, the image is left
     * unchanged.
     */
    private void setAcDoorImage(ItemViewHolder holder, String state) {
        if (mSessionManager.isAcSate()) {
            holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_door_off));
            switch (state) {
                case "on":
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ac_on));
                    break;
                case "off":
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ac_off));
                    break;
                default:
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ac_inactive));
                    break;
            }
        } else if (mSessionManager.isDoorState()) {
            holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_ac_off));

            switch (state) {
                case "on":
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_door_on));
                    break;
                case "off":
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_door_off));
                    break;
                default:
                    holder.img_vehicleACState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_door_invalid));

                    break;
            }
        }
    }

    /**
     * Maps a category name to the numeric type codes that the rotation check in
     * setAdditionalStateView compares against; null and unknown names give 0.
     */
    private int getVehicleType(String category){
        if (category == null)
            return 0;

        switch (category){
            case "personal":
                return 3;
            case "truck":
                return 1;
            case "bike":
                return 2;
            case "bus":
                return 4;
            case "subway":
                return 5;
            case "steam":
                return 11;
            case "tanker":
                return 8;
            case "tractor":
                return 10;
            case "ambulance":
                return 7;
            case "erickshaw":
                return 6;
            default:
                return  0;
        }
    }

    @Override
    public int getItemCount() {
        return devicesList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering before the superclass call pairs this with the register in
        // onAttachedToRecyclerView.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DeviceListAddressEvent deviceListAddressEvent) {
        Log.e("address_in_adapter_event", "msg");
    }

    /**
     * Linear search for the first device whose id equals Id parsed as an int; returns -1 when
     * there is no match and throws NumberFormatException when Id is not numeric.
     */
    private int getIndex(String Id) {
        int index = -1;
        for (int i = 0; i < devicesList.size(); i++) {
            if (devicesList.get(i).getId() == Integer.parseInt(Id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they cannot be private,
     * because the binding class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_mainList)
        ConstraintLayout card_mainList;

        @BindView(R.id.img_lastIgnitionState)
        AppCompatImageView img_lastIgnitionState;

        @BindView(R.id.img_vehicleGPSState)
        AppCompatImageView img_vehicleGPSState;

        @BindView(R.id.img_vehicleNetworkState)
        AppCompatImageView img_vehicleNetworkState;

        @BindView(R.id.img_vehicleACState)
        AppCompatImageView img_vehicleACState;

        @BindView(R.id.text_vehicleName)
        TextView textVehicleName;

        @BindView(R.id.text_vehicleLastUpdateTime)
        TextView vehicleUpdateTime;

        @BindView(R.id.text_lastIgnitionTimeUpdate)
        TextView lastIgnitionTimeUpdate;

        @BindView(R.id.text_vehicleListAddress)
        TextView address;

        @BindView(R.id.text_vehicleTotalDist)
        TextView text_vehicleTotalDist;

        @BindView(R.id.text_vehicleCurrentSpeed)
        TextView text_vehicleCurrentSpeed;

        @BindView(R.id.text_vehiclePrevOdo)
        TextView text_vehiclePrevOdo;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
