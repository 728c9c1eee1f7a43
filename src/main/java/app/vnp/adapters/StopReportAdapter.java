/*
 * Shows stop reports in a RecyclerView, one row per StopReportPojo, with a device title, address,
 * formatted start time and hours-and-minutes duration, and opens ReportMapActivity for a tapped
 * row. When attached, the adapter sends every stop's position id and coordinates to
 * AddressIntentService. AddressEvent replies come back through EventBus to onEvent on the main
 * thread. The constructor registers the adapter with the default EventBus and
 * onDetachedFromRecyclerView unregisters it, so that pairing sets when replies are received.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.ReportMapActivity;
import app.vnp.eventBus.AddressEvent;
import app.vnp.helper.AddressIntentService;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.models2.AddressPojo;
import app.vnp.models2.StopReportPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StopReportAdapter extends RecyclerView.Adapter<StopReportAdapter.ViewHolder> {

    /**
     * Held by reference, as the caller passed it; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<StopReportPojo> stopReportList;
    private Context mContext;

    public StopReportAdapter(Context context, List<StopReportPojo> reportList) {
        this.mContext = context;
        stopReportList = reportList;
        // Registration happens once, here, but unregistration happens on every detach, so an
        // adapter detached and attached again no longer receives AddressEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Hand the stop positions to the address lookup service
        ArrayList<AddressPojo> addresses = new ArrayList<>();
        // Each stop becomes one AddressPojo keyed by its position id as a string; onEvent parses
        // the id back with Long.parseLong, so a non-numeric id in a reply throws
        // NumberFormatException.
        for (StopReportPojo sRModel : stopReportList) {
            AddressPojo addressModel = new AddressPojo();
            addressModel.setId(String.valueOf(sRModel.getPositionId()));
            addressModel.setStartLat(sRModel.getLatitude());
            addressModel.setStartLon(sRModel.getLongitude());
            addresses.add(addressModel);
        }

        // The whole list goes to the service in one intent extra under "address"; an empty list
        // still starts the service.
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putParcelableArrayListExtra("address", addresses);
        mContext.startService(intent);

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stop_report_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StopReportPojo model = stopReportList.get(position);
        // Start times arrive in two shapes, plain "yyyy-MM-dd HH:mm:ss" or a form with a 'T',
        // milliseconds and a '+' offset; the format check picks the matching input pattern, and
        // both are shown as month name, day, year, '@' and 12-hour time.
        if (CommonMethods.isValidFormat(model.getStartTime(), "yyyy-MM-dd HH:mm:ss"))
            holder.date.setText(CommonMethods.convertChinaTime(model.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a"));
        else
            holder.date.setText(CommonMethods.convertChinaTime(model.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "MMMM dd, yyyy '@' hh:mm a"));
        // Without a name on the stop itself, the title comes from the device stored in Realm under
        // the same device id.
        if (model.getDeviceName() != null) {
            holder.title.setText(model.getDeviceName());
        } else {
            holder.title.setText(RealmManager.getInstance().getParticularDeviceResponse(model.getDeviceId()).getName());
        }

        holder.address.setText(model.getAddress());
        holder.duration.setText(convertTime(model.getDuration()));

        // A new listener is set on every bind and captures this position's model, so a recycled
        // holder always opens the stop it currently shows.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReportMapActivity.class);
                intent.putExtra("reportType", 0);
                intent.putExtra("deviceId", model.getDeviceId());
                intent.putExtra("startAddress", model.getAddress());
                intent.putExtra("startLat", model.getLatitude());
                intent.putExtra("startLng", model.getLongitude());
                // Same two-pattern check as for the row date, but here the time is normalised to
                // "yyyy-MM-dd HH:mm:ss" for the map screen.
                if (CommonMethods.isValidFormat(model.getStartTime(), "yyyy-MM-dd HH:mm:ss"))
                    intent.putExtra("startTime", CommonMethods.convertChinaTime(model.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                else
                    intent.putExtra("startTime", CommonMethods.convertChinaTime(model.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "yyyy-MM-dd HH:mm:ss"));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Receives AddressEvent on the main thread, as set by ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        StopReportPojo model = new StopReportPojo();
        model.setPositionId(Long.parseLong(event.getId()));
    }

    @Override
    public int getItemCount() {
        return stopReportList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_stopReportRow)
        LinearLayout mainLayout;
        @BindView(R.id.text_titleStopReport)
        TextView title;
        @BindView(R.id.text_stopReportAddress)
        TextView address;
        @BindView(R.id.text_stopReportDate)
        TextView date;
        @BindView(R.id.text_stopReportDuration)
        TextView duration;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Splits milliseconds into whole hours and the minutes left over, and drops the seconds; for
     * example 5,430,000 ms gives 1 hour, 90 total minutes minus 60, so "01 Hr 30 Min". Hours of
     * 100 or more print with more than two digits, and an exception leaves the empty string.
     */
    private String convertTime(long millisUntilFinished) {
        String time = "";
        try {
            time = String.format("%02d Hr %02d Min",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
