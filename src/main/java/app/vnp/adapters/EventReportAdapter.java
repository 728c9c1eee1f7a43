/*
 * Shows a RecyclerView list of tracker events, one row per report item, with an icon, an event
 * label, the server time split into date and time, and the address. onBindViewHolder passes each
 * non-null item to handleUI, which fills or resets every view so recycled rows don't keep stale
 * values. handleUI hands the event type to updateTypeUI, which chooses the icon and label.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.models2.EventReportResponsePojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.json.JSONObject;

public class EventReportAdapter extends RecyclerView.Adapter<EventReportAdapter.ViewHolder> {


    private Context mContext;

    private List<EventReportResponsePojo> eventList;

    public EventReportAdapter(Context mContext, List<EventReportResponsePojo> eventList) {
        this.mContext = mContext;
        this.eventList = eventList;
    }


    @Override
    public int getItemCount() {
        return eventList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_report_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventReportResponsePojo currentItem = eventList.get(position);
        // A null item skips handleUI entirely, so the recycled row keeps whatever the previous
        // item put in it.
        if (currentItem != null) {
            handleUI(holder, currentItem);
        }
    }

    private void handleUI(ViewHolder holder, EventReportResponsePojo currentItem) {
        // This check is needed because switching on a null String in updateTypeUI would throw
        // NullPointerException.
        if (currentItem.getType() != null) {
            updateTypeUI(holder, currentItem);
        } else {
            holder.eventTypeImage.setImageDrawable(null);
            holder.eventTypeText.setText("");
        }
        if (currentItem.getServerTime() != null) {
            // Both calls read the same server time in the yyyy-MM-dd HH:mm:ss form. The date line
            // uses the full month name, and the time line is uppercased so am/pm shows as AM/PM.
            String date = CommonMethods.convertDate(currentItem.getServerTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd,yyyy");
            String time = CommonMethods.convertDate(currentItem.getServerTime(), "yyyy-MM-dd HH:mm:ss", "hh:mm a");
            holder.eventTimeText.setText(date + "\n@ " + time.toUpperCase());
        } else {
            // Placeholder shown when the event has no server time, in the same two-line shape as a
            // real time.
            holder.eventTimeText.setText("X X,X\n@ 00:00 AM");
        }
        // A null address and an empty one both fall back to NA.
        if (currentItem.getAddress() != null && !currentItem.getAddress().isEmpty()) {
            holder.eventAddressText.setText(currentItem.getAddress());
        } else {
            holder.eventAddressText.setText("NA");
        }
    }

    private void updateTypeUI(ViewHolder holder, EventReportResponsePojo currentItem) {
        String type = currentItem.getType();

        // Alarm and ignition-on share the active icon, and ignition-off uses the inactive icon.
        // The two geofence cases share one icon and differ only in their label.
        switch (type) {
            case "alarm":
                String alarmType = mContext.getString(R.string.text_alarm);
                holder.eventTypeImage.setImageResource(R.drawable.ic_active);
                try {
                    // The attributes are parsed as JSON; for {"alarm":"tow"} the label becomes the
                    // alarm text followed by ( tow ). Any parse exception is caught and printed,
                    // which leaves only the plain alarm text.
                    JSONObject json = new JSONObject(currentItem.getAttributes());
                    if (json.has("alarm")) {
                        String alarmValue = json.optString("alarm", " ");
                        alarmType = alarmType + "( " + alarmValue + " )";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.eventTypeText.setText(alarmType);
                break;

            case "ignitionOn":
                holder.eventTypeImage.setImageResource(R.drawable.ic_active);
                holder.eventTypeText.setText(mContext.getString(R.string.text_ignition_on));
                break;

            case "geofenceEnter":
                holder.eventTypeImage.setImageResource(R.drawable.ic_geofence_alarm);
                holder.eventTypeText.setText(mContext.getString(R.string.text_geo_fence_in));
                break;

            case "geofenceExit":
                holder.eventTypeImage.setImageResource(R.drawable.ic_geofence_alarm);
                holder.eventTypeText.setText(mContext.getString(R.string.text_geo_fence_out));
                break;

            case "ignitionOff":
                holder.eventTypeImage.setImageResource(R.drawable.ic_inactive);
                holder.eventTypeText.setText(mContext.getString(R.string.text_ignition_off));
                break;

            // Unknown types clear the image and text, so the row does not keep the values from its
            // previous bind.
            default:
                holder.eventTypeImage.setImageDrawable(null);
                holder.eventTypeText.setText("");
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_reportEventType)
        AppCompatImageView eventTypeImage;

        @BindView(R.id.text_reportEventType)
        TextView eventTypeText;

        @BindView(R.id.text_reportEventTime)
        TextView eventTimeText;

        @BindView(R.id.text_reportEventAddress)
        TextView eventAddressText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
