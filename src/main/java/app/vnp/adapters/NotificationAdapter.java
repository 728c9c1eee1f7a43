/*
 * Turns each alert into a row. Binding looks up the vehicle in the local store by device id to get
 * its name, and falls back to the raw id when the vehicle is missing. describe and icon both
 * branch on the alert type; for the alarm type they also read attributes' alarmType through
 * alarmType, which turns nulls into "". The row's time comes from fixTime, formatted with one
 * formatter shared by all rows.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.databinding.NewItemRowNotificationBinding;
import app.vnp.managers.RealmManager;
import app.vnp.models2.NotificationResponse;
import app.vnp.models2.TrackerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the alert feed (NotificationFragment): type icon, vehicle name, what happened and when
 * (fixTime, epoch milliseconds).
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<NotificationResponse> notificationList;
    /**
     * One formatter, in the device's default locale and time zone, for every row. It is used only
     * while binding rows.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());

    public NotificationAdapter(Context context, ArrayList<NotificationResponse> notificationList) {
        this.mContext = context;
        this.notificationList = notificationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NewItemRowNotificationBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationResponse notification = notificationList.get(position);
        // A store query runs for each bind; a null result means the store has no vehicle with that
        // id.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(notification.getDeviceId());
        // Example: an alert for device 1234 that is not in the store shows "1234" as its name.
        holder.binding.add.setText(trackerData != null ? trackerData.getName() : String.valueOf(notification.getDeviceId()));
        holder.binding.textNotificationtext.setText(describe(notification));
        // fixTime is in epoch milliseconds, which is what Date expects.
        holder.binding.textNotificationTime.setText(timeFormat.format(new Date(notification.getFixTime())));
        holder.binding.imgNotificationType.setImageResource(icon(notification));
    }

    /**
     * Both a missing attributes object and a null alarm type become "", because a switch on a null
     * String throws.
     */
    private String alarmType(NotificationResponse notification) {
        return notification.getAttributes() == null || notification.getAttributes().getAlarmType() == null
                ? "" : notification.getAttributes().getAlarmType();
    }

    private String describe(NotificationResponse notification) {
        // Same null guard as alarmType: a null type becomes "" and falls to the default case.
        String type = notification.getType() == null ? "" : notification.getType();
        switch (type) {
            case MyConstants.LIST_NOTIFICATION_TYPE_IGNITION_ON:
                return mContext.getString(MyConstants.NOTIFICATION_IGNITION_ON);
            case MyConstants.LIST_NOTIFICATION_TYPE_IGNITION_OFF:
                return mContext.getString(MyConstants.NOTIFICATION_IGNITION_OFF);
            case MyConstants.LIST_NOTIFICATION_TYPE_GEO_FENCE_ENTER:
                return mContext.getString(MyConstants.NOTIFICATION_GEOFENCE_IN);
            case MyConstants.LIST_NOTIFICATION_TYPE_GEO_FENCE_EXIT:
                return mContext.getString(MyConstants.NOTIFICATION_GEOFENCE_OUT);
            case MyConstants.LIST_NOTIFICATION_TYPE_OVER_SPEED:
                return mContext.getString(MyConstants.NOTIFICATION_DEVICE_OVER_SPEED);
            case MyConstants.LIST_NOTIFICATION_TYPE_ALARM:
                // Every branch of this inner switch returns, so control never falls through into
                // the command-result case below.
                String alarm = alarmType(notification);
                switch (alarm) {
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_OVER_SPEED:
                        return mContext.getString(MyConstants.NOTIFICATION_OVER_SPEED);
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_LOW_BATTERY:
                        return mContext.getString(MyConstants.NOTIFICATION_LOW_BATTERY);
                    // This type constant and the power-off alarm type both give the same power-cut
                    // text.
                    case MyConstants.LIST_NOTIFICATION_TYPE_POWER_CUT:
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_POWER_OFF:
                        return mContext.getString(MyConstants.NOTIFICATION_POWER_CUT);
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_POWER_ON:
                        return mContext.getString(MyConstants.NOTIFICATION_POWER_RESTORED);
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_VIBRATION:
                        return mContext.getString(MyConstants.NOTIFICATION_VIBRATION);
                    case MyConstants.LIST_NOTIFICATION_ALARM_TYPE_SOS:
                        return mContext.getString(MyConstants.NOTIFICATION_SOS);
                    default:
                        // An alarm type not listed above is shown as its raw value; only an empty
                        // one gets the generic alarm text.
                        return alarm.isEmpty() ? mContext.getString(R.string.text_alarm) : alarm;
                }
            case MyConstants.LIST_NOTIFICATION_TYPE_COMMAND_RESULT:
                return mContext.getString(R.string.text_command_result);
            default:
                // An unknown type is shown as its raw string; a null type shows empty text.
                return type;
        }
    }

    /**
     * Coarser than describe: enter and exit share one geofence icon, and among alarms only
     * over-speed has its own icon.
     */
    private int icon(NotificationResponse notification) {
        String type = notification.getType() == null ? "" : notification.getType();
        switch (type) {
            case MyConstants.LIST_NOTIFICATION_TYPE_IGNITION_ON:
                return R.drawable.ic_active;
            case MyConstants.LIST_NOTIFICATION_TYPE_IGNITION_OFF:
                return R.drawable.ic_inactive;
            case MyConstants.LIST_NOTIFICATION_TYPE_GEO_FENCE_ENTER:
            case MyConstants.LIST_NOTIFICATION_TYPE_GEO_FENCE_EXIT:
                return R.drawable.ic_geofence_alarm;
            case MyConstants.LIST_NOTIFICATION_TYPE_OVER_SPEED:
                return R.drawable.ic_overspeed;
            case MyConstants.LIST_NOTIFICATION_TYPE_ALARM:
                // The constant is the receiver, so the check never calls equals on the looked-up
                // alarm type.
                return MyConstants.LIST_NOTIFICATION_ALARM_TYPE_OVER_SPEED.equals(alarmType(notification))
                        ? R.drawable.ic_overspeed : R.drawable.ic_command_result;
            default:
                // Every other type, including unknown and empty ones, shares the command-result
                // icon.
                return R.drawable.ic_command_result;
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Static, since it needs nothing from the adapter beyond the row binding it holds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final NewItemRowNotificationBinding binding;

        ViewHolder(NewItemRowNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
