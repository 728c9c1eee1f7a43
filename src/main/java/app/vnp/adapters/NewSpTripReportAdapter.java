/*
 * Shows one row per trip report and fills in each row's start and end addresses as they arrive.
 * The constructor registers the adapter with the default EventBus. On attach, the adapter sends
 * every trip's start and end coordinates to AddressIntentService, and onEvent receives the
 * resolved addresses on the main thread, writes them into the matching trip and redraws that row.
 * onBindViewHolder pairs each trip with its tracker name from RealmManager and with the marker
 * list that CommonMethods.getFilteredMarkerList returns for the trip's times and device. It also
 * wires taps to the map screen and to a photo download; the adapter unregisters when detached.
 */
package app.vnp.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.ReportMapActivity;
import app.vnp.eventBus.AddressEvent;
import app.vnp.helper.AddressIntentService;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FileDownloadDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.models2.AddressPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.NewSTripReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.MarkerFileDownloadTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSpTripReportAdapter extends RecyclerView.Adapter<NewSpTripReportAdapter.ViewHolder> {


    /**
     * Trip rows in display order. onEvent edits these entries in place, so the list object the
     * caller passed in changes too.
     */
    private List<NewSTripReportPojo> newtripReportList;
    private Context mContext;
    /**
     * The full marker set handed in by the caller; each bind narrows it to one trip.
     */
    private ArrayList<MarkerFirebasePojo> markerList;

    public NewSpTripReportAdapter(Context context, List<NewSTripReportPojo> reportList, ArrayList<MarkerFirebasePojo> markerList)
    {
        this.mContext            = context;
        this.newtripReportList = reportList;
        this.markerList          = markerList;
        // Registering here, before onAttachedToRecyclerView starts the address service, means the
        // adapter is already listening when the first AddressEvent reply can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ArrayList<AddressPojo> addresses = new ArrayList<>();
        for(NewSTripReportPojo stopReportPojo : newtripReportList)
        {
            AddressPojo addressPojo = new AddressPojo();
            addressPojo.setStartId(stopReportPojo.getStart_position_id());
            // id carries the start position id, which is the key onEvent uses to find the trip
            // again.
            addressPojo.setId(stopReportPojo.getStart_position_id());
            addressPojo.setStartLat(stopReportPojo.getStart_lat());
            addressPojo.setStartLon(stopReportPojo.getStart_lng());
            addressPojo.setEndLat(stopReportPojo.getEnd_lat());
            addressPojo.setEndLon(stopReportPojo.getEnd_lng());
            addresses.add(addressPojo);
        }
        //start an intent service to get the addresses
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putParcelableArrayListExtra("address",addresses);
        mContext.startService(intent);
        super.onAttachedToRecyclerView(recyclerView);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull NewSpTripReportAdapter.ViewHolder holder, int position) {

        final NewSTripReportPojo stopReportPojo = newtripReportList.get(position);
        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(stopReportPojo.getDevice_id());

            // Times arrive as yyyy-MM-dd HH:mm:ss and are shown as month name, day, year, '@' and
            // 12-hour time. They are then upper-cased, so the month and the AM/PM marker appear in
            // capitals.
            holder.reportStartTime.setText(CommonMethods.convertChinaDateFormat(stopReportPojo.getStart_time(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
            holder.reportEndTime.setText(CommonMethods.convertChinaDateFormat(stopReportPojo.getEnd_time(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());


        // Both ends are parsed with the same pattern as the displayed times, so the marker filter
        // and the labels cover the same window.
        long start = CommonMethods.getUnix(stopReportPojo.getStart_time(), "yyyy-MM-dd HH:mm:ss");
        long end   = CommonMethods.getUnix(stopReportPojo.getEnd_time(), "yyyy-MM-dd HH:mm:ss");

            if (stopReportPojo != null) {
                String str1= String.valueOf(stopReportPojo.getHarsh_braking()
                        +stopReportPojo.getHarsh_cornering()
                        +stopReportPojo.getHarsh_acceleration()
                        +stopReportPojo.getOver_speed());
                String str2= String.valueOf(stopReportPojo.getDriving_safety_score());
                // Duration is shown as the text the report supplies, not computed from start and
                // end.
                holder.text_reportTime.setText(stopReportPojo.getDuration());
            }

        // inMarkers is captured by both click listeners below, so each row's taps act on the
        // markers chosen for that row's own trip and device at bind time.
        ArrayList<MarkerFirebasePojo> inMarkers = CommonMethods.getFilteredMarkerList(markerList, start, end, stopReportPojo.getDevice_id());
            holder.text_reportMarkerCount.setText(""+inMarkers.size());
            // This second setText replaces the first, so the row ends up reading, for example, "3
            // Photos".
            holder.text_reportMarkerCount.setText(inMarkers.size()+" Photos");
            holder.title.setText(trackerData.getName());
            // These show whatever the trip holds now. onEvent later stores the resolved text and
            // calls notifyItemChanged, which runs this bind again.
            holder.reportStartAddress.setText(stopReportPojo.getStartSetAddress());
            holder.reportEndAddress.setText(stopReportPojo.getEndSetAddress());

            // The pattern keeps up to two decimals and drops trailing zeros, so 12.3456 shows as
            // "12.35 Km" and 5.0 as "5 Km". Extra integer digits are not cut off, and speed
            // follows the same rule.
            holder.reportDistance.setText(new DecimalFormat("##.##").format(stopReportPojo.getDistance())+" Km");
            holder.reportAvgSpeed.setText(new DecimalFormat("####.##").format(stopReportPojo.getAvg_speed())+" Kmph");



        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportMapActivity.class);
                // reportType 1 is sent for trips; the stop adapter sends 0 for stops.
                intent.putExtra("reportType", 1);
                intent.putExtra("deviceId", stopReportPojo.getDevice_id());
                intent.putExtra("startAddress", stopReportPojo.getStartSetAddress());
                intent.putExtra("endAddress", stopReportPojo.getEndSetAddress());
                // The markers travel as Gson JSON text rather than as Parcelables.
                intent.putExtra("marker_data", new Gson().toJson(inMarkers));
                intent.putExtra("startTime", stopReportPojo.getStart_time());
                intent.putExtra("endTime", stopReportPojo.getEnd_time());
                mContext.startActivity(intent);
            }
        });


        holder.layout_markerDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no markers, only a toast is shown and no dialog or task is created.
                if(inMarkers.size()>0)
                {
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    // The dialog cannot be cancelled, so it stays up until fileDownloadComplete
                    // dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("" + mContext.getString(R.string.progress_please_wait_));
                    progressDialog.show();

                    // The task runs on the shared thread pool, so several downloads can run at
                    // once instead of queueing on AsyncTask's default serial executor.
                    new MarkerFileDownloadTask(mContext, inMarkers, new FileDownloadDelegate() {
                        @Override
                        public void fileDownloadComplete(int failCount) {
                            // The cast needs the adapter's context to be an Activity. The checks
                            // avoid dismissing a dialog whose window is already gone.
                            if (progressDialog.isShowing() && !((Activity)mContext).isDestroyed())
                                progressDialog.dismiss();
                            // failCount is the number of files that could not be downloaded; zero
                            // leads to the success message.
                            if (failCount > 0){
                                Toast.makeText(mContext,"Unable to download "+failCount+" files.",Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mContext,mContext.getString(R.string.all_images_download_and_saved),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    Toast.makeText(mContext, mContext.getString(R.string.no_marker_availble_to_download),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return newtripReportList.size();
    }

    /**
     * Formats a duration as whole hours plus leftover minutes. For example, 5,400,000 ms is 1
     * hour, leaving 1,800,000 ms, which is 30 minutes, giving "01 Hr 30 Min". On an exception it
     * prints the trace and returns an empty string.
     */
    private String convertTime(long millis ) {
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
        @BindView(R.id.text_titleReport)
        TextView title;
        @BindView(R.id.text_reportMarkerCount)
        TextView text_reportMarkerCount;
        @BindView(R.id.text_startTimeReport)
        TextView reportStartTime;
        @BindView(R.id.text_startAddressReport)
        TextView reportStartAddress;
        @BindView(R.id.text_endTimeReport)
        TextView reportEndTime;
        @BindView(R.id.text_endAddressReport)
        TextView reportEndAddress;
        @BindView(R.id.text_reportDistance)
        TextView reportDistance;
        @BindView(R.id.text_reportDuration)
        TextView text_reportTime;
        @BindView(R.id.text_reportAvgSpeed)
        TextView reportAvgSpeed;
        @BindView(R.id.layout_reportRow)
        LinearLayout reportLayout;
        @BindView(R.id.layout_markerDownload)
        LinearLayout layout_markerDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding once per inflated row lets onBindViewHolder use these fields directly each
            // time the row is recycled.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Balances the register in the constructor; events posted after this no longer reach the
        // adapter.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * MAIN thread mode lets this method edit the list and call notifyItemChanged, both of which
     * RecyclerView expects on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // indexOf compares with equals, so this probe finds a trip only if NewSTripReportPojo's
        // equals treats equal start position ids as a match.
        NewSTripReportPojo pojo = new NewSTripReportPojo();
        pojo.setStart_position_id(event.getId());
        int index = newtripReportList.indexOf(pojo);
        // the address belongs to a position this list doesn't hold
        if (index < 0) {
            return;
        }
        // The probe holds only the id, so the real entry is fetched before its addresses are set.
        pojo = newtripReportList.get(index); // assigning complete pojo
        pojo.setStartSetAddress(event.getStartAddress());
        pojo.setEndSetAddress(event.getEndAddress());
        newtripReportList.set(index,pojo);
        // Re-runs onBindViewHolder for this one row only, so the new addresses appear without
        // redrawing the whole list.
        notifyItemChanged(index);
    }
}
