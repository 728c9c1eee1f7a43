/*
 * Lists report rows in a RecyclerView, one per entry of summaryReportList, with start and end time
 * and address, distance, average speed, engine time and a photo count for the row's device. When
 * attached, the adapter registers on the default EventBus and sends every row's start and end
 * coordinates to AddressIntentService in one intent. AddressEvent results arrive on the main
 * thread, write the addresses into the matching row and rebind it. onBindViewHolder hands each row
 * to updateSummaryUI. That method also wires a row tap to open ReportMapActivity and a tap on the
 * download area to fetch the row's marker files in the background. Detaching unregisters the
 * adapter from the bus.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import app.vnp.models2.NewSummaryReportPojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.MarkerFileDownloadTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One row per NewSummaryReportPojo in summaryReportList. The adapter subscribes to the default
 * EventBus when attached, so address results can fill in rows after they are first shown.
 */
public class NewSummaryReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type ids that getItemViewType returns and onCreateViewHolder checks.
     * isKmReport picks between them.
     */
    private final int VIEW_SUMMARY = 0;
    private final int VIEW_DISTANCE = 1;

    private Context mContext;
    /**
     * These are the rows shown. onEvent edits its entries in place when addresses arrive, and the
     * list is the caller's own reference, not a copy, so the caller sees those edits too.
     */
    private List<NewSummaryReportPojo> summaryReportList;
    private List<NewSummaryReportPojo> newdistanceReportPojoList;
    private boolean isSelectAll;
    private boolean isKmReport;
    private TextView dateTimeDisplay;
    /**
     * Markers for all devices. updateSummaryUI filters this list per row by device id.
     */
    private ArrayList<MarkerFirebasePojo> markerList;

    /**
     * Keeps references to the given lists rather than copying them. mContext must be an Activity,
     * because the download callback casts it to one.
     */
    public NewSummaryReportAdapter(Context mContext,
                                   List<NewSummaryReportPojo> summaryReportList,
                                   boolean isSelectAll,
                                   List<DistanceReportPojo> newdistanceReportPojoList,
                                   boolean isKmReport,
                                   ArrayList<MarkerFirebasePojo> markerList) {
        this.mContext = mContext;
        this.summaryReportList = summaryReportList;
        this.isSelectAll = isSelectAll;
        this.markerList = markerList;
    }

    // Starts address resolution for the start/end coordinates of every report row
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, which would happen if the adapter were attached again before being
        // detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        List<AddressPojo> addressPojos = new ArrayList<>();
        // Null rows are skipped. Each request carries the row's start_position_id as its id, so
        // the AddressEvent reply can be matched back to the row in onEvent.
        for (NewSummaryReportPojo summaryReportPojo : summaryReportList) {
            if (summaryReportPojo != null) {
                AddressPojo addressPojo = new AddressPojo();
                addressPojo.setId(summaryReportPojo.getStart_position_id());
                addressPojo.setStartLat(summaryReportPojo.getStart_lat());
                addressPojo.setStartLon(summaryReportPojo.getStart_lng());
                addressPojo.setEndLat(summaryReportPojo.getEnd_lat());
                addressPojo.setEndLon(summaryReportPojo.getEnd_lng());
                addressPojos.add(addressPojo);
            }
        }
        // The cast below holds because addressPojos is built as an ArrayList. All requests travel
        // in a single intent under the "address" key.
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putParcelableArrayListExtra("address", (ArrayList<? extends Parcelable>) addressPojos);
        mContext.startService(intent);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        if (isKmReport)
            return VIEW_DISTANCE;
        else
            return VIEW_SUMMARY;
    }

    /**
     * Inflates the distance layout for VIEW_DISTANCE and the summary layout for any other type.
     * attachToRoot is false so that RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_DISTANCE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_distance_report_row, parent, false);
            return new DistanceViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_row, parent, false);
            return new SummaryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to SummaryViewHolder, so binding relies on getItemViewType returning
        // VIEW_SUMMARY. A DistanceViewHolder here would throw ClassCastException.
        updateSummaryUI(summaryReportList.get(position), (SummaryViewHolder) holder);
    }

    private void updateDistanceUI(DistanceReportPojo distanceReportPojo, DistanceViewHolder holder) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        holder.vehicleName.setText(distanceReportPojo.getDeviceName());
    }

    private void updateSummaryUI(final NewSummaryReportPojo stopReportPojo, final SummaryViewHolder holder) {
        // Looks up the tracker record for the row's device through RealmManager. Its name becomes
        // the row title.
        final TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(stopReportPojo.getDevice_id());
        // Times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as month name, day, year, '@' and
        // 12-hour time. They are upper-cased, so the month and AM/PM read in capitals.
        holder.reportStartTime.setText((CommonMethods.convertChinaDateFormat(stopReportPojo.getStart_time(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase()));
        holder.reportEndTime.setText((CommonMethods.convertChinaDateFormat(stopReportPojo.getEnd_time(), "yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy '@' hh:mm a").toUpperCase()));

        // These are the markers for this device. The same list feeds the photo count, the JSON
        // passed to the map screen and the download task. Both click listeners capture it as it
        // was at bind time.
        final ArrayList<MarkerFirebasePojo> arrayList = CommonMethods.getFilteredMarkerListWithoutTimeLimit(markerList, stopReportPojo.getDevice_id());
        holder.text_reportMarkerCount.setText(arrayList.size()+ " Photos");
        holder.text_reportRowVehicleName.setText(trackerData.getName());
        if (isSelectAll) {
            holder.text_reportRowVehicleName.setVisibility(View.VISIBLE);
        } else {
            holder.text_reportRowVehicleName.setVisibility(View.VISIBLE);
        }
        holder.reportStartAddress.setText(stopReportPojo.getStartAddress());
        holder.reportEndAddress.setText(stopReportPojo.getEndAddress());
        // The '#' digits drop trailing zeros and keep at most two decimals: 12.5 shows as
        // "12.5Km", 3.0 as "3Km" and 7.456 as "7.46Km".
        holder.reportDistance.setText(new DecimalFormat("####.##").format(stopReportPojo.getDistance()) + "Km");
        holder.reportAvgSpeed.setText(new DecimalFormat("####.##").format(stopReportPojo.getAvg_speed()) + " Kmph");
        holder.reportTime.setText(stopReportPojo.getEngine_time());
        // Listeners are set anew on every bind, so a recycled holder never keeps the previous
        // row's data.
        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportMapActivity.class);
                intent.putExtra("reportType", 2);
                intent.putExtra("deviceId", stopReportPojo.getDevice_id());
                // Addresses are read from the row at tap time, so they include any that onEvent
                // has filled in since binding.
                intent.putExtra("startAddress", stopReportPojo.getStartAddress());
                intent.putExtra("endAddress", stopReportPojo.getEndAddress());
                intent.putExtra("marker_data",new Gson().toJson(arrayList));
                intent.putExtra("startTime",stopReportPojo.getStart_time());
                intent.putExtra("endTime",stopReportPojo.getEnd_time());
                mContext.startActivity(intent);
            }
        });

        holder.layout_markerDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty marker list only shows a toast. Otherwise a non-cancelable progress
                // dialog stays up until the task reports back.
                if(arrayList.size()>0){
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
                    progressDialog.show();
                    // The task runs on AsyncTask's thread pool, so several downloads can run at
                    // once instead of queuing on the serial executor.
                    new MarkerFileDownloadTask(mContext, arrayList, new FileDownloadDelegate() {
                        @Override
                        public void fileDownloadComplete(int frameCount) {
                            // The dialog is dismissed only while the hosting Activity is not
                            // destroyed. frameCount counts failed files, so 3 gives "Unable to
                            // download 3 files." and 0 gives the success message.
                            if (progressDialog.isShowing() && !((Activity)mContext).isDestroyed())
                                progressDialog.dismiss();
                            if (frameCount>0) {
                                Toast.makeText(mContext, "Unable to download "+frameCount+" files.", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mContext, mContext.getString(R.string.all_images_download_and_saved), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    Toast.makeText(mContext, "No marker available to download.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return summaryReportList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Pairs with the registration in onAttachedToRecyclerView, so the bus stops holding the
        // adapter once the list is detached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent addressEvent) {
        // indexOf compares rows with NewSummaryReportPojo.equals. A probe carrying only the event
        // id finds a row only when that equals matches on start_position_id, and unmatched events
        // are ignored.
        NewSummaryReportPojo tempPojo = new NewSummaryReportPojo();
        tempPojo.setStart_position_id(addressEvent.getId());
        int index = summaryReportList.indexOf(tempPojo);
        if (index < 0) {
            return;
        }
        NewSummaryReportPojo pojo = summaryReportList.get(index);
        pojo.setStartAddress(addressEvent.getStartAddress());
        pojo.setEndAddress(addressEvent.getEndAddress());
        // set stores the same object again. notifyItemChanged rebinds just that row so the new
        // addresses appear.
        summaryReportList.set(index, pojo);
        notifyItemChanged(index);
    }

    /**
     * Holds the views of a summary row. NewSummaryReportAdapter$SummaryViewHolder_ViewBinding
     * fills them through ButterKnife.bind.
     */
    class SummaryViewHolder extends RecyclerView.ViewHolder {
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
        TextView reportTime;
        @BindView(R.id.text_reportAvgSpeed)
        TextView reportAvgSpeed;
        @BindView(R.id.layout_reportRow)
        LinearLayout reportLayout;
        @BindView(R.id.text_titleReport)
        TextView text_reportRowVehicleName;
        @BindView(R.id.text_reportMarkerCount)
        TextView text_reportMarkerCount;
        @BindView(R.id.layout_markerDownload)
        LinearLayout layout_markerDownload;

        public SummaryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a distance row. NewSummaryReportAdapter$DistanceViewHolder_ViewBinding
     * fills them through ButterKnife.bind.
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
