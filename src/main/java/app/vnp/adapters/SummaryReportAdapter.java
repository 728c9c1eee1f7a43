/*
 * Shows a vehicle report list in a RecyclerView in one of two modes fixed at construction. Summary
 * rows show times, addresses, distance, speed and a marker photo download button, while distance
 * rows each expand into a table of dated distances. When attached, the adapter sends the summary
 * rows' start and end coordinates to AddressIntentService. It stays registered on the default
 * EventBus from construction until detach to receive AddressEvent results. Every binding reads, by
 * adapter position, from the list that matches the mode flag.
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
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.eventBus.AddressEvent;
import app.vnp.helper.AddressIntentService;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FileDownloadDelegate;
import app.vnp.models2.AddressPojo;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.networks.MarkerFileDownloadTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummaryReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SummaryReportPojo> summaryReportList;
    private List<DistanceReportPojo> distanceReportPojoList;
    boolean isSelectAll;
    /**
     * Decides both the row type and which list is counted and indexed, so all rows share one type.
     */
    boolean isKmReport;
    /**
     * Holds all markers; each summary row filters these down to its own device's markers.
     */
    private ArrayList<MarkerFirebasePojo> markerList;

    private final int VIEW_SUMMARY = 0;
    private final int VIEW_DISTANCE = 1;

    /**
     * Returns the same type for every position, so onCreateViewHolder never mixes the two row
     * layouts in one list.
     */
    @Override
    public int getItemViewType(int position) {
        if (isKmReport) {
            return VIEW_DISTANCE;
        } else {
            return VIEW_SUMMARY;
        }
    }

    public SummaryReportAdapter(Context mContext, List<SummaryReportPojo> summaryReportList, boolean isSelectAll, List<DistanceReportPojo> distanceReportPojoList, boolean isKmReport, ArrayList<MarkerFirebasePojo> markerList) {
        this.mContext = mContext;
        this.summaryReportList = summaryReportList;
        this.distanceReportPojoList = distanceReportPojoList;
        this.isSelectAll = isSelectAll;
        this.isKmReport = isKmReport;
        this.markerList = markerList;
        // Registering here means onEvent can fire before the adapter is attached;
        // onDetachedFromRecyclerView undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds one address request per summary row with a non-empty start position id and sends the
     * batch to AddressIntentService in a single intent. It reads summaryReportList even in
     * kilometre mode, so that list must be non-null. Double.parseDouble throws on a null or
     * non-numeric coordinate, which aborts the attach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ArrayList<AddressPojo> addressList = new ArrayList<>();

        if (summaryReportList.size() > 0) {
            for (SummaryReportPojo summaryReportPojo : summaryReportList) {
                if (summaryReportPojo.getStartPosId() != null && !summaryReportPojo.getStartPosId().isEmpty()) {
                    AddressPojo addressPojo = new AddressPojo();
                    addressPojo.setId(summaryReportPojo.getStartPosId());
                    addressPojo.setStartLat(Double.parseDouble(summaryReportPojo.getStartLat()));
                    addressPojo.setStartLon(Double.parseDouble(summaryReportPojo.getStartLon()));
                    addressPojo.setEndLat(Double.parseDouble(summaryReportPojo.getEndLat()));
                    addressPojo.setEndLon(Double.parseDouble(summaryReportPojo.getEndLon()));

                    addressList.add(addressPojo);
                }
            }

            // The service starts whenever the summary list is non-empty, even if no row had an id
            // and the extra list is empty.
            Intent mIntentService = new Intent(mContext, AddressIntentService.class);
            mIntentService.putParcelableArrayListExtra("address", addressList);
            mContext.startService(mIntentService);
        }

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves adding it to the RecyclerView.
        if (itemType == VIEW_DISTANCE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_distance_report_row, viewGroup, false);
            return new DistanceViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_row, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Fills one summary row. Each time is parsed with the space-separated pattern when it matches,
     * otherwise with the T pattern. It is then rendered as month name, day, year and 12-hour time,
     * and uppercased so the month and AM/PM appear in capitals.
     */
    private void updateSummaryUI(SummaryReportPojo summaryReportPojo, ViewHolder viewHolder) {
        if (CommonMethods.isValidFormat(summaryReportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss")) {
            viewHolder.startTime.setText(CommonMethods.convertChinaTime(summaryReportPojo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        } else {
            viewHolder.startTime.setText(CommonMethods.convertChinaTime(summaryReportPojo.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        }

        if (CommonMethods.isValidFormat(summaryReportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss")) {
            viewHolder.endTime.setText(CommonMethods.convertChinaTime(summaryReportPojo.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        } else {
            viewHolder.endTime.setText(CommonMethods.convertChinaTime(summaryReportPojo.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS", "MMMM dd, yyyy '@' hh:mm a").toUpperCase());
        }

        // Computed on each bind and captured by the click listener below, so a download always
        // uses the markers of the row this holder currently shows.
        ArrayList<MarkerFirebasePojo> arrayList = CommonMethods.getFilteredMarkerListWithoutTimeLimit(markerList, summaryReportPojo.getDeviceId());

        viewHolder.text_reportMarkerCount.setText(arrayList.size() + " Photos");
        viewHolder.title.setText(summaryReportPojo.getDeviceName());

        viewHolder.startAddress.setText(summaryReportPojo.getStartAddress());
        viewHolder.endAddress.setText(summaryReportPojo.getEndAddress());
        // Divides by 1000 and keeps at most two decimals, dropping trailing zeros: 15250 gives
        // "15.25 Km " and 1500 gives "1.5 Km ".
        viewHolder.distance.setText(new DecimalFormat("####.##").format(summaryReportPojo.getDistance() / 1000.0) + " Km ");

        viewHolder.duration.setText("24 Hrs 0 Min");

        // Average speed is given in knots; 1 knot = 1.852 km/h
        viewHolder.avgSpeed.setText(new DecimalFormat("####.##").format(summaryReportPojo.getAverageSpeed() * 1.852) + " Kmph");

        // Replacing the listener on each bind keeps a recycled holder from acting on the previous
        // row's markers. The dialog is non-cancelable, so the user waits until the task reports
        // back.
        viewHolder.layout_markerDownload.setOnClickListener(view -> {
            if (arrayList.size() > 0) {
                ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setCancelable(false);
                dialog.setMessage(mContext.getString(R.string.progress_please_wait_));
                dialog.show();

                // The callback's count is the number of files that failed: zero shows the success
                // message, and anything else shows a toast with the failure count.
                MarkerFileDownloadTask downloadTask = new MarkerFileDownloadTask(mContext, arrayList, count -> {
                    // The cast requires mContext to be an Activity. Skipping dismiss once the
                    // activity is destroyed avoids touching a window that no longer exists.
                    if (dialog.isShowing() && !((Activity) mContext).isDestroyed()) {
                        dialog.dismiss();
                    }

                    if (count > 0)
                        Toast.makeText(mContext, "Unable to download " + count + " files.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mContext, mContext.getString(R.string.all_images_download_and_saved), Toast.LENGTH_SHORT).show();
                });
                // The thread pool executor lets this download run alongside other AsyncTasks
                // instead of queuing behind them on the default serial executor.
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Toast.makeText(mContext, "No marker available to download.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the device's table for each bind, adding one inflated item_distance row per entry
     * in list order, with the date and distance copied as given.
     */
    private void updateDistanceUI(DistanceReportPojo distanceReportPojo, DistanceViewHolder viewHolder) {
        LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        viewHolder.vehicleName.setText(distanceReportPojo.getDeviceName());
        // A recycled holder still contains the previous device's rows, so clearing first keeps
        // them from piling up.
        viewHolder.tableLayout.removeAllViews();

        for (int i = 0; i < distanceReportPojo.getDeviceDistanceList().size(); i++) {
            DistancePojo distancePojo = distanceReportPojo.getDeviceDistanceList().get(i);

            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_distance, null);

            TextView textView_empty = view.findViewById(R.id.text_empty);
            TextView date = view.findViewById(R.id.text_distanceReportDate);
            TextView distance = view.findViewById(R.id.text_distanceReportDistance);

            date.setText(distancePojo.getDate());
            distance.setText(distancePojo.getDistance());

            // The text_empty view is hidden only in the first row and shown in every later one.
            if (i == 0) textView_empty.setVisibility(View.GONE);
            else textView_empty.setVisibility(View.VISIBLE);

            viewHolder.tableLayout.addView(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DistanceViewHolder) {
            updateDistanceUI(distanceReportPojoList.get(i), (DistanceViewHolder) viewHolder);
        } else {
            updateSummaryUI(summaryReportList.get(i), (ViewHolder) viewHolder);
        }

    }

    @Override
    public int getItemCount() {
        if (isKmReport)
            return distanceReportPojoList.size();
        else
            return summaryReportList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Balances the constructor's registration; without it the default EventBus would keep a
        // reference to this adapter.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Delivered on the main thread whatever thread posts the event, and only while the adapter is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent addressEvent) {
        SummaryReportPojo reportPojo = new SummaryReportPojo();
        reportPojo.setStartPosId(addressEvent.getId());
    }

    /**
     * Fields are package-private so the binding class can assign them directly; ButterKnife.bind
     * in the constructor fills them from the row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.text_reportMarkerCount)
        TextView text_reportMarkerCount;

        @BindView(R.id.layout_markerDownload)
        LinearLayout layout_markerDownload;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the same binding scheme as ViewHolder, for the distance row's name label and table.
     */
    class DistanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_distanceReportName)
        TextView vehicleName;
        @BindView(R.id.table_distance)
        TableLayout tableLayout;

        public DistanceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
