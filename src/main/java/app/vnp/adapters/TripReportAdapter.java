/*
 * Shows one row per trip report in a RecyclerView, with times, addresses, distance, duration,
 * speed and a photo count. When attached, the adapter registers with the default EventBus and
 * hands the start and end coordinates of every trip to AddressIntentService. When detached, it
 * unregisters. Each bind parses the trip's timestamps to filter the shared marker list down to
 * that trip's photos. The row click opens ReportMapActivity with the trip's details. The download
 * button runs MarkerFileDownloadTask over the filtered photos behind a progress dialog.
 */
package app.vnp.adapters;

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
import app.vnp.models2.AddressPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.TripReportPojo;
import app.vnp.networks.MarkerFileDownloadTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext must be an Activity, because the download callback casts it to one.
 */
public class TripReportAdapter extends RecyclerView.Adapter<TripReportAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and getItemCount, and walked in full once each time the
     * adapter is attached.
     */
    private List<TripReportPojo> tripReportList;
    private Context mContext;
    /**
     * Every trip's photos are picked out of this one list by time window and device id.
     */
    private ArrayList<MarkerFirebasePojo> markerList;

    public TripReportAdapter(Context context, List<TripReportPojo> items, ArrayList<MarkerFirebasePojo> markerItems) {
        this.mContext = context;
        this.markerList = markerItems;
        this.tripReportList = items;
        // Registered in onAttachedToRecyclerView and unregistered in onDetachedFromRecyclerView. A
        // second adapter instance registers separately.
    }

    /**
     * Runs whenever the adapter is attached to a RecyclerView, so every attach starts the address
     * service again with the full trip list.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The isRegistered guard keeps a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds one AddressPojo per trip, keyed by the trip's start position id as a string,
        // carrying both start and end coordinates.
        ArrayList<AddressPojo> addressList = new ArrayList<>();
        for (TripReportPojo reportPojo : tripReportList) {
            AddressPojo addressPojo = new AddressPojo();
            addressPojo.setId(String.valueOf(reportPojo.getStartPositionId()));
            addressPojo.setStartLat(reportPojo.getStartLat());
            addressPojo.setStartLon(reportPojo.getStartLon());
            addressPojo.setEndLat(reportPojo.getEndLat());
            addressPojo.setEndLon(reportPojo.getEndLon());
            addressList.add(addressPojo);
        }

        // The list goes to the service under the extra key "address"; the service reads it back
        // under that key.
        Intent mIntentService = new Intent(mContext, AddressIntentService.class);
        mIntentService.putParcelableArrayListExtra("address", addressList);
        mContext.startService(mIntentService);

        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Fills row i from tripReportList.get(i). The click listeners set here capture this trip and
     * its filtered photo list, so each rebind replaces them with values for the new position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final TripReportPojo reportPojo = tripReportList.get(i);
        long startMillis, endMillis;

        // Each timestamp is tried as "yyyy-MM-dd HH:mm:ss" first, and any other text is parsed
        // with the longer 'T' pattern. The result is uppercased, so the month name in the display
        // pattern shows in capitals.
        if (CommonMethods.isValidFormat(reportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss")) {
            holder.startTime.setText(CommonMethods.convertChinaTime(reportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        } else {
            holder.startTime.setText(CommonMethods.convertChinaTime(reportPojo.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        }

        if (CommonMethods.isValidFormat(reportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss")) {
            holder.endTime.setText(CommonMethods.convertChinaTime(reportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        } else {
            holder.endTime.setText(CommonMethods.convertChinaTime(reportPojo.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        }

        // both timestamps are parsed with the start time's format
        if (CommonMethods.isValidFormat(reportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss")) {
            // The millisecond bounds define the time window used below to select this trip's
            // photos.
            startMillis = CommonMethods.getUnix(reportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            endMillis = CommonMethods.getUnix(reportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        } else {
            startMillis = CommonMethods.getUnix(reportPojo.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS");
            endMillis = CommonMethods.getUnix(reportPojo.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS");
        }

        // Computed on every bind and captured as final by the download listener, so the download
        // button fetches exactly the photos counted in the label.
        final ArrayList<MarkerFirebasePojo> arrayList = CommonMethods.getFilteredMarkerList(markerList, startMillis, endMillis, reportPojo.getDeviceId());
        holder.text_reportMarkerCount.setText(arrayList.size() + " Photos");

        holder.title.setText(reportPojo.getDeviceName());
        holder.startAddress.setText(reportPojo.getStartAddress());
        holder.endAddress.setText(reportPojo.getEndAddress());
        // Distance is divided by 1000 and printed with at most two decimals and no trailing zeros.
        // For example, 12340 gives "12.34 Km" and 5000 gives "5 Km".
        holder.distance.setText(new DecimalFormat("####.##").format(reportPojo.getDistance() / 1000d) + " Km");
        holder.duration.setText(convertTime(reportPojo.getDuration()));
        // Average speed is multiplied by 1.852 before formatting. For example, 20 gives "37.04
        // Kmph".
        holder.avgSpeed.setText(new DecimalFormat("####.##").format(reportPojo.getAverageSpeed() * 1.852) + " Kmph");

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands ReportMapActivity a fixed reportType of 1, the device id and both
                // addresses, plus both times reformatted to the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                // pattern.
                Intent intent = new Intent(mContext, ReportMapActivity.class);
                intent.putExtra("reportType", 1);
                intent.putExtra("deviceId", reportPojo.getDeviceId());
                intent.putExtra("startAddress", reportPojo.getStartAddress());
                intent.putExtra("endAddress", reportPojo.getEndAddress());

                // Here the pattern for both times is chosen from the end time's format.
                if (CommonMethods.isValidFormat(reportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss")) {
                    intent.putExtra("startTime", CommonMethods.convertChinaDateFormat(reportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    intent.putExtra("endTime", CommonMethods.convertChinaDateFormat(reportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

                } else {
                    intent.putExtra("startTime", CommonMethods.convertChinaDateFormat(reportPojo.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                    intent.putExtra("endTime", CommonMethods.convertChinaDateFormat(reportPojo.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                }
                mContext.startActivity(intent);
            }
        });

        holder.layout_markerDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no photos in this trip's window, only a toast is shown and no task starts.
                if (arrayList.size() > 0) {

                    // The dialog cannot be cancelled, so it stays up until fileDownloadComplete
                    // runs.
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
                    progressDialog.show();

                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside
                    // other AsyncTasks instead of queuing behind them on the serial default
                    // executor.
                    new MarkerFileDownloadTask(mContext, arrayList, new FileDownloadDelegate() {
                        @Override
                        public void fileDownloadComplete(int failedDownloads) {

                            // Dismissal is skipped once the Activity is destroyed, because
                            // dismissing a dialog whose window is gone can throw.
                            if (progressDialog.isShowing()) {
                                if (!((Activity)mContext).isDestroyed()) {
                                    progressDialog.dismiss();
                                }
                            }

                            // The failure count decides the message. For example, 3 gives "Unable
                            // to download 3 files.", and 0 gives the all-saved string.
                            if (failedDownloads > 0) {
                                Toast.makeText(mContext, "Unable to download " + failedDownloads + " files.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.all_images_download_and_saved), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(mContext, "No marker available to download.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout parameters but without attaching, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_report_row, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Always reflects the list passed to the constructor, since the adapter never replaces it.
        return tripReportList.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, through the matching
     * binding class, before any bind call uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_reportMarkerCount)
        TextView text_reportMarkerCount;
        @BindView(R.id.layout_markerDownload)
        LinearLayout layout_markerDownload;
        @BindView(R.id.layout_reportRow)
        LinearLayout mainLayout;
        @BindView(R.id.text_titleReport)
        TextView title;
        @BindView(R.id.text_startAddressReport)
        TextView startAddress;
        @BindView(R.id.text_startTimeReport)
        TextView startTime;
        @BindView(R.id.text_reportDistance)
        TextView distance;
        @BindView(R.id.text_reportDuration)
        TextView duration;
        @BindView(R.id.text_reportAvgSpeed)
        TextView avgSpeed;
        @BindView(R.id.text_endTimeReport)
        TextView endTime;
        @BindView(R.id.text_endAddressReport)
        TextView endAddress;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Splits the milliseconds into whole hours and the remaining whole minutes; seconds are
     * dropped. For example, 5400000 gives "01 Hr 30 Min", and 100 hours or more prints with three
     * digits. An exception during formatting leaves the result as an empty string.
     */
    private String convertTime(long durationMilli) {
        String timer = "";
        try {
            timer = String.format("%02d Hr %02d Min", TimeUnit.MILLISECONDS.toHours(durationMilli),
                    TimeUnit.MILLISECONDS.toMinutes(durationMilli - TimeUnit.MILLISECONDS.toHours(durationMilli) * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timer;
    }

    /**
     * Pairs with the registration in onAttachedToRecyclerView, so the bus no longer holds this
     * adapter after it is detached.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent addressEvent) {
    }
}
