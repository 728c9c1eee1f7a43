/*
 * Fills a RecyclerView list of tracked vehicles, one row per device in the supplied RealmList, and
 * turns taps on a row into changes of the map selection. Each bind looks up the device's latest
 * tracker record through RealmManager and shows distance, speed, GPS and network state, last
 * update, address and ignition time, with placeholder text when no record exists. The selection
 * lives in SessionManager as a JSON list of device ids plus a multiple-selection flag. A plain tap
 * replaces the selection with one vehicle unless the flag is on, a long press turns the flag on
 * and toggles the vehicle, and emptying the list turns it off again; every tap ends by notifying
 * the VehicleSelectedDelegate.
 */
package app.vnp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.CommonMethods;
import app.vnp.GetMarkerIcon;
import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.activity.MainActivity;
import app.vnp.eventBus.SetUpMapEvent;
import app.vnp.interfaces.VehicleSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.realmModels.DevicesRealm;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.realm.RealmList;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class NewVehicleListAdapter extends RecyclerView.Adapter<NewVehicleListAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Devices shown, indexed by adapter position; getItemCount and every bind read this list
     * directly.
     */
    private RealmList<DevicesRealm> devicesList;
    private SessionManager mSessionManager;
    private VehicleSelectedDelegate delegate;
    /**
     * Car icon recoloured once and reused for every row that has no tracker record.
     */
    private Bitmap carInactiveBitmap;
    private GetMarkerIcon getMarkerIcon;

    public NewVehicleListAdapter(Context context, RealmList<DevicesRealm> devicesList, VehicleSelectedDelegate delegate) {
        this.mContext = context;
        this.devicesList = devicesList;
        this.delegate = delegate;
        mSessionManager = SessionManager.getInstance(mContext);
        getMarkerIcon = new GetMarkerIcon(mContext);

        // The drawable is converted and recoloured here rather than on each bind; each
        // replaceColor call works on the previous call's result, so the two colour swaps are
        // applied in sequence.
        carInactiveBitmap = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, R.drawable.ic_car_small));
        carInactiveBitmap = CommonMethods.replaceColor(
                carInactiveBitmap,
                Color.parseColor("#FF0FAF84"),
                Color.parseColor("#FFA9A9A9"));
        carInactiveBitmap = CommonMethods.replaceColor(
                carInactiveBitmap,
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FF000000"));
    }


    @NonNull
    @Override
    public NewVehicleListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout parameters from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_list, parent, false);
        NewVehicleListAdapter.ItemViewHolder ivh = new NewVehicleListAdapter.ItemViewHolder(view);
        return ivh;
    }

    @Override
    public void onBindViewHolder(@NonNull NewVehicleListAdapter.ItemViewHolder holder, int position) {
        // The tracker record is null when RealmManager has nothing for this device id, and most of
        // the bind branches on that.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(devicesList.get(position).getId());
        ArrayList<Integer> selectedDeviceIdList = mSessionManager.getSelectedDeviceIdList();

        // With more than 100 devices in the session the ignition-time line is hidden, although
        // setAdditionalStateView still sets its text.
        if (mSessionManager.getDeviceCount() > 100) {
            holder.lastIgnitionTimeUpdate.setVisibility(View.GONE);
        } else {
            holder.lastIgnitionTimeUpdate.setVisibility(View.VISIBLE);
        }

        String totalDist = "0 km";
        if (trackerData != null) {
            // Distance arrives in metres: 125400 becomes 125.4 and is shown as "125.4 km". The ##
            // in the pattern does not cap the number of integer digits.
            double tdist = trackerData.getTotalDistance();
            tdist = tdist / 1000; // convert meter to km
            holder.text_vehiclePrevOdo.setText(new DecimalFormat("##.#").format(tdist) + " km");

            // The row distance is the total minus the previous odometer reading. With a total of
            // 125.4 km and prevOdometer "120000", the result is 5.4 and is shown as "5.4 km". A
            // missing or empty odometer gives "N/A", and a difference of zero or less keeps the "0
            // km" default.
            if (trackerData.getPrevOdometer() != null && !trackerData.getPrevOdometer().isEmpty()) {
                double prevOdo = Double.parseDouble(trackerData.getPrevOdometer());
                prevOdo = prevOdo / 1000;
                double calDist = tdist - prevOdo;
                if (calDist > 0) {
                    totalDist = new DecimalFormat("##.# km").format(calDist);
                }
            } else {
                totalDist = "N/A";
            }

            holder.text_vehicleTotalDist.setText(totalDist);

            // Speed is converted from knots and printed with at most two decimals, with "kmph"
            // appended directly and no space.
            String speed = new DecimalFormat("###.##").format(
                    app.vnp.helper.CommonMethods.convertKnotsToKmph(trackerData.getSpeed())) + "kmph";
            holder.text_vehicleCurrentSpeed.setText(speed);

            // isValid chooses between the normal GPS icon and the red one.
            if (trackerData.isValid()) {
                holder.img_vehicleGPSState.setImageResource(R.drawable.ic_gps);
            } else {
                holder.img_vehicleGPSState.setImageResource(R.drawable.ic_gps_red);
            }

            // matches treats "online" as a regular expression that must cover the whole string, so
            // only the exact text "online" gives the network-on icon.
            if (trackerData.getStatus().matches("online")) {
                holder.img_vehicleNetworkState.setImageResource(R.drawable.ic_sheet_network_on);
            } else {
                holder.img_vehicleNetworkState.setImageResource(R.drawable.ic_sheet_network_off);
            }
        } else {
            // Without a tracker record every field is reset to zeros and the off icons, so a
            // recycled holder shows nothing left over from another device.
            holder.text_vehiclePrevOdo.setText("0 km");
            holder.text_vehicleTotalDist.setText("0 km");
            holder.text_vehicleCurrentSpeed.setText("0 kmph");
            holder.img_vehicleGPSState.setImageResource(R.drawable.ic_gps_red);
            holder.img_vehicleNetworkState.setImageResource(R.drawable.ic_sheet_network_off);
        }

        // The card background reflects selection only in multiple-selection mode, using the id
        // list read once at the top of this bind.
        if (mSessionManager.isMultipleSelectionAllowed()) {
            if (selectedDeviceIdList.contains(devicesList.get(position).getId())) {
                updateViewForSelectedVehicle(holder);
            } else {
                updateViewForDeSelectedVehicle(holder);
            }
        }

        setAdditionalStateView(holder, trackerData, position);

        // Every tappable part of the row routes to the same two handlers. The mode flag is read
        // when the tap happens, not when the row is bound, so a mode switch made after binding
        // still takes effect.
        holder.vehicleUpdateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSessionManager.isMultipleSelectionAllowed()) {
                    setUpMapForMultipleVehicle(v, trackerData, holder);
                } else {
                    setUpMapForSingleVehicle(v, trackerData, holder);
                }
            }
        });


        // The card itself gets the same tap handling as the text views on it.
        holder.card_mainList.setOnClickListener((v) -> {
            if (mSessionManager.isMultipleSelectionAllowed()) {
                setUpMapForMultipleVehicle(v, trackerData, holder);
            } else {
                setUpMapForSingleVehicle(v, trackerData, holder);
            }
        });


        holder.textVehicleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSessionManager.isMultipleSelectionAllowed()) {
                    setUpMapForMultipleVehicle(v, trackerData, holder);
                } else {
                    setUpMapForSingleVehicle(v, trackerData, holder);
                }
            }
        });



        holder.vehicleUpdateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSessionManager.isMultipleSelectionAllowed()) {
                    setUpMapForMultipleVehicle(v, trackerData, holder);
                } else {
                    setUpMapForSingleVehicle(v, trackerData, holder);
                }
            }
        });

        holder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSessionManager.isMultipleSelectionAllowed()) {
                    setUpMapForMultipleVehicle(v, trackerData, holder);
                } else {
                    setUpMapForSingleVehicle(v, trackerData, holder);
                }
            }
        });

        // Long presses are wired after the plain taps and go straight into multiple-selection
        // handling.
        setOnLongClickListener(holder, trackerData);
    }

    /**
     * A long press on the name, update time or address turns on multiple selection and then
     * toggles this vehicle. Returning true consumes the press so the plain click does not also
     * fire.
     */
    private void setOnLongClickListener(ItemViewHolder holder, TrackerData trackerData) {
        holder.vehicleUpdateTime.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSessionManager.setIsMultipleSelectionAllowed(true);
                setUpMapForMultipleVehicle(v, trackerData, holder);
                return true;
            }
        });
        holder.textVehicleName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSessionManager.setIsMultipleSelectionAllowed(true);
                setUpMapForMultipleVehicle(v, trackerData, holder);
                return true;
            }
        });

        holder.vehicleUpdateTime.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSessionManager.setIsMultipleSelectionAllowed(true);
                setUpMapForMultipleVehicle(v, trackerData, holder);
                return true;
            }
        });

        holder.address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSessionManager.setIsMultipleSelectionAllowed(true);
                setUpMapForMultipleVehicle(v, trackerData, holder);
                return true;
            }
        });
    }

    /**
     * Parses a timestamp of the form yyyy-MM-dd HH:mm:ss, read as UTC, and returns
     * TimeDifference's text for how long ago it was. Any failure, including a string in another
     * format, yields "N/A".
     */
    private String updateLastIgnitionTime(String lastTime) {
        String timeDifference = "N/A";
        try {
            SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
            String tmpTime = lastTime;
            Date dateTmp = formatTime.parse(tmpTime);
            TimeDifference mTimeDifference = new TimeDifference(false, System.currentTimeMillis(), dateTmp.getTime());
            timeDifference = mTimeDifference.getDifferenceString();
        } catch (Exception e) {
            e.printStackTrace();
            timeDifference = "N/A";
        }
        return timeDifference;
    }

    /**
     * Replaces the whole selection with this vehicle's id, marks the map to be cleared and posts a
     * SetUpMapEvent. The soft keyboard is hidden first, using the tapped view's window token.
     */
    private void setUpMapForSingleVehicle(View view, TrackerData trackerData, ItemViewHolder holder) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        ArrayList<Integer> arrayList = new ArrayList<>();
        if (trackerData != null) {
            arrayList.add(trackerData.getDeviceid());
            mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(arrayList));
            MainActivity.shouldClearMap = true;
            EventBus.getDefault().post(new SetUpMapEvent(100011));
        } else {
            // With no tracker record the saved selection is left as it was and only a toast is
            // shown; the delegate is still notified afterwards.
            Toast.makeText(mContext, mContext.getString(R.string.toast_device_not_available), Toast.LENGTH_SHORT).show();
        }

        // notify the delegate that the selection changed
        delegate.selectionUpdated();
    }

    /**
     * Toggles this vehicle in the saved selection and updates the card background to match. Unlike
     * the single-vehicle path it posts no SetUpMapEvent and only sets shouldClearMap.
     */
    private void setUpMapForMultipleVehicle(View view, TrackerData trackerData, ItemViewHolder holder) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Works on the list read from the session and then writes the whole list back as JSON.
        ArrayList<Integer> arrayList = mSessionManager.getSelectedDeviceIdList();
        if (trackerData != null) {
            if (!arrayList.contains(trackerData.getDeviceid())) {
                arrayList.add(trackerData.getDeviceid());
                updateViewForSelectedVehicle(holder);
            } else {
                // The position is looked up first so that remove receives an int index rather than
                // the Integer id. For the list [7, 12] and id 12, indexOf gives 1 and remove(1)
                // leaves [7], while a call with the int 12 would be treated as an out-of-range
                // position.
                int index = arrayList.indexOf(trackerData.getDeviceid());
                arrayList.remove(index);
                updateViewForDeSelectedVehicle(holder);
            }

            // Removing the last vehicle drops back to single selection, so the next plain tap
            // replaces the selection instead of toggling it.
            if (arrayList.size() == 0) {
                mSessionManager.setIsMultipleSelectionAllowed(false);
            }

            mSessionManager.saveSelectedDeviceIdList(new Gson().toJson(arrayList));
            MainActivity.shouldClearMap = true;
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.toast_device_not_available), Toast.LENGTH_SHORT).show();
        }

        // notify the delegate that the selection changed
        delegate.selectionUpdated();
    }

    /**
     * The gray and white drawables are the only visual difference between selected and unselected
     * rows.
     */
    private void updateViewForSelectedVehicle(ItemViewHolder holder) {
        holder.card_mainList.setBackgroundResource(R.drawable.bg_rounded_gray_vehicle_list);
    }

    private void updateViewForDeSelectedVehicle(ItemViewHolder holder) {
        holder.card_mainList.setBackgroundResource(R.drawable.bg_rounded_white_vehicle_list);

    }

    /**
     * Sets the name, marker icon and its rotation, last-update text, address and ignition time for
     * the row at this position.
     */
    private void setAdditionalStateView(ItemViewHolder holder, TrackerData trackerData, int position) {
        holder.textVehicleName.setText(devicesList.get(position).getName());

        long currentTime = System.currentTimeMillis();
        if (trackerData != null) {
            long lastUpdateTime = trackerData.getTimeUnix();
            holder.img_lastIgnitionState.setImageBitmap(getMarkerIcon.getMarkerIcon(trackerData, false));

            // Vehicle types 3, 5, 6 and 10, and trackers using the watch protocol, keep the icon
            // upright. All other types are rotated 90 degrees anticlockwise.
            if (trackerData.getVehicleType() == 3 || trackerData.getVehicleType() == 5 || trackerData.getVehicleType() == 6 || trackerData.getVehicleType() == 10 || trackerData.getProtocol().equals("watch")) {
                holder.img_lastIgnitionState.setRotation(0f);
            } else {
                holder.img_lastIgnitionState.setRotation(-90f);
            }

            // The last-update text is computed against the time captured once at the start of this
            // method.
            TimeDifference mTimeDifference = new TimeDifference(true, currentTime, lastUpdateTime);
            String lastUpdate = mTimeDifference.getDifferenceString();

            holder.vehicleUpdateTime.setText(lastUpdate);

            String geofenceName = app.vnp.helper.CommonMethods.showGeofenceNameForAddress(trackerData.getLatitude(), trackerData.getLongitude());

            // A non-empty geofence name takes precedence over the reported address, and "N/A" is
            // shown only when both are empty.
            if (!geofenceName.isEmpty()) {
                holder.address.setText(geofenceName);
            } else if (trackerData.getAddress() != null && !trackerData.getAddress().isEmpty()) {
                holder.address.setText(trackerData.getAddress());
            } else {
                holder.address.setText("N/A");
            }
        } else {
            holder.vehicleUpdateTime.setText("N/A");
            holder.address.setText("N/A");

            // Without tracker data the inactive icon is always used. When the device has a last
            // update, its category decides the rotation through getVehicleType: for example,
            // "tractor" maps to 10 and stays upright, while "truck" maps to 1 and is rotated.
            if (devicesList.get(position).getLastUpdate() != null) {
                holder.img_lastIgnitionState.setImageBitmap(carInactiveBitmap);
                int iconType = getVehicleType(devicesList.get(position).getCategory());
                if (iconType == 3 || iconType == 5 || iconType == 6 || iconType == 10) {
                    holder.img_lastIgnitionState.setRotation(0f);
                } else {
                    holder.img_lastIgnitionState.setRotation(-90f);
                }
            } else {
                holder.img_lastIgnitionState.setImageBitmap(carInactiveBitmap);
                holder.img_lastIgnitionState.setRotation(-90f);
            }
        }

        // Ignition time comes from the device row rather than the tracker record, so it can show
        // even when there is no tracker data.
        if (devicesList.get(position).getLastIgnitionTime() != null && !devicesList.get(position).getLastIgnitionTime().isEmpty()) {
            holder.lastIgnitionTimeUpdate.setText(updateLastIgnitionTime(devicesList.get(position).getLastIgnitionTime()));
        } else {
            holder.lastIgnitionTimeUpdate.setText("N/A");
        }
    }

    /**
     * Maps a device category string to the numeric type codes tested for rotation. Unknown
     * categories give 0, which is rotated like most types.
     */
    private int getVehicleType(String category) {
        switch (category) {
            case "truck":
                return 1;
            case "bike":
                return 2;
            case "personal":
                return 3;
            case "bus":
                return 4;
            case "subway":
                return 5;
            case "erickshaw":
                return 6;
            case "ambulance":
                return 7;
            case "tanker":
                return 8;
            case "tractor":
                return 10;
            case "steam":
                return 11;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return devicesList.size();
    }

    /**
     * The fields are package-private so that NewVehicleListAdapter$ItemViewHolder_ViewBinding can
     * assign them. ButterKnife.bind in the constructor fills all of them from the inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.img_lastIgnitionState)
        AppCompatImageView img_lastIgnitionState;

        @BindView(R.id.img_vehicleGPSState)
        AppCompatImageView img_vehicleGPSState;
        @BindView(R.id.img_vehicleNetworkState)
        AppCompatImageView img_vehicleNetworkState;
        @BindView(R.id.card_mainList)
        CardView card_mainList;


        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
