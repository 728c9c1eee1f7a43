/*
 * Shows one row per stop report and fills in each stop's address once it is resolved. The adapter
 * registers with the default EventBus when constructed and sends every stop's coordinates to
 * AddressIntentService when attached. In onEvent it writes the returned start address into the
 * matching stop and redraws that row. Binding joins each stop with its tracker's name from
 * RealmManager and opens ReportMapActivity on tap; the adapter unregisters when detached.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.ReportMapActivity;
import app.vnp.eventBus.AddressEvent;
import app.vnp.helper.AddressIntentService;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.models2.AddressPojo;
import app.vnp.models2.NewStopReportPojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewStopReportAdapter extends RecyclerView.Adapter<NewStopReportAdapter.ViewHolder> {

    /**
     * Shared with the caller; onEvent updates its entries in place.
     */
    private List<NewStopReportPojo> stopReportList;
    private Context mContext;
    int deviceId;

    public NewStopReportAdapter(Context context, List<NewStopReportPojo> reportList)
    {
        this.mContext            = context;
        this.stopReportList = reportList;
        // Registered before attach so that replies to the address request started there are
        // received.
        EventBus.getDefault().register(this);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stop_report_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ArrayList<AddressPojo> addressPojos = new ArrayList<>();
        for (NewStopReportPojo stopReportPojo : stopReportList) {
            AddressPojo addressPojo = new AddressPojo();
            // A stop has one point, so only the position id and start coordinates are sent.
            // onEvent uses that id to find the stop again.
            addressPojo.setId(stopReportPojo.getPosition_id());
            addressPojo.setStartLat(stopReportPojo.getLatitude());
            addressPojo.setStartLon(stopReportPojo.getLongitude());
            addressPojos.add(addressPojo);
        }
        // An empty list starts no service.
        if (addressPojos.size()>0)
        {
            Intent intent = new Intent(mContext, AddressIntentService.class);
            intent.putParcelableArrayListExtra("address", addressPojos);
            mContext.startService(intent);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(@NonNull NewStopReportAdapter.ViewHolder viewHolder, int position) {
        final  NewStopReportPojo newStopReportPojo = stopReportList.get(position);
        // device_id is text here and is parsed to an int for the Realm lookup. It must hold a
        // plain integer, or parseInt throws NumberFormatException.
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(Integer.parseInt(newStopReportPojo.getDevice_id()));

            // Converted from yyyy-MM-dd HH:mm:ss to month name, day, year and 12-hour time, then
            // upper-cased.
            viewHolder.reportRowDate.setText(CommonMethods.convertChinaDateFormat(newStopReportPojo.getStart_time(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
            viewHolder.reportStartTime.setText(trackerData.getName());
            // Shows the address that onEvent stores; the tap below sends getLocation instead.
            viewHolder.reportStartAddress.setText(newStopReportPojo.getAddress());
            viewHolder.reportTime.setText(newStopReportPojo.getDuration());

          viewHolder.reportLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent(mContext, ReportMapActivity.class);
                  // reportType 0 is sent for stops and 1 by the trip adapter. deviceId goes as the
                  // original string, not the parsed int.
                  intent.putExtra("reportType", 0);
                  intent.putExtra("deviceId", newStopReportPojo.getDevice_id());
                  intent.putExtra("startAddress", newStopReportPojo.getLocation());
                  intent.putExtra("startLat", newStopReportPojo.getLatitude());
                  intent.putExtra("startLng", newStopReportPojo.getLongitude());
                  intent.putExtra("startTime", newStopReportPojo.getStart_time());
                  mContext.startActivity(intent);
              }
          });

    }

    @Override
    public int getItemCount() {
        return stopReportList.size();
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes. For example, 5,400,000 ms gives
     * "01 Hr 30 Min". Any exception prints a trace and returns an empty string.
     */
    private String convertTime(long millis)
    {
        try {
            return String.format("%02d Hr %02d Min",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis -
                            TimeUnit.MILLISECONDS.toHours(millis) * 60 * 60 * 1000)
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_stopReportDate)
        TextView reportRowDate;
        @BindView(R.id.text_titleStopReport)
        TextView reportStartTime;
        @BindView(R.id.text_stopReportAddress)
        TextView reportStartAddress;
        @BindView(R.id.text_stopReportDuration)
        TextView reportTime;
        @BindView(R.id.layout_stopReportRow)
        LinearLayout reportLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding once per inflated row lets onBindViewHolder use these fields directly on
            // every recycle.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Balances the register in the constructor; later events no longer reach this adapter.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // indexOf relies on equals, so this probe matches a stop only if NewStopReportPojo's
        // equals compares position ids.
        NewStopReportPojo pojo = new NewStopReportPojo();
        pojo.setPosition_id(event.getId());
        int index = stopReportList.indexOf(pojo);
        // the address belongs to a position this list doesn't hold
        if (index < 0) {
            return;
        }
        pojo = stopReportList.get(index); // assigning complete pojo
        // Only the start address is used, because each stop sent a single point.
        pojo.setAddress(event.getStartAddress());
        stopReportList.set(index,pojo);
        // Re-binds just this row so its new address appears.
        notifyItemChanged(index);
    }
}
