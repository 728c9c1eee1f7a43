/*
 * Lists tracker devices by name and, on a tap, stores the device as selected, asks which camera to
 * stream, sends start commands through SendStreamCommandTask and opens VideoActivity. Control goes
 * from the row click to showOptionToChooseCamera, then to sendCamCommand for "boltcam" devices or
 * smsSendRequest for other protocols, and on success to startStreamingActivity. SessionManager
 * holds the shared state: selected device id, selected camera and the recording flag. One
 * ProgressDialog is shown and hidden around each request. The Context must be an Activity, because
 * the progress helpers cast it.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.SendStreamCommandTask;
import app.vnp.streaming.VideoActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class StreamingVehicleListAdapter extends RecyclerView.Adapter<StreamingVehicleListAdapter.ItemViewHolder> {

    private ArrayList<TrackerData> trackerList;
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * One dialog, built here, is reused by every request; it cannot be cancelled, so it stays up
     * until a success or failure callback hides it.
     */
    private ProgressDialog progressDialog;

    public StreamingVehicleListAdapter(Context context, ArrayList<TrackerData> list) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        trackerList = list;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_vehicleSubscriptionName)
        LinearLayout vehicleNameLayout;
        @BindView(R.id.text_subscriptionVehicleName)
        TextView vehicleNameText;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_vehicle_streaming, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final TrackerData trackerData = trackerList.get(position);
        // A null entry leaves the name text as an earlier bind of this recycled holder set it; a
        // tap then shows a toast instead of streaming.
        if (trackerData != null) {
            holder.vehicleNameText.setText(trackerData.getName());
        }
        holder.vehicleNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackerData != null) {
                    mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());
                    showOptionToChooseCamera(trackerData);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_device_data_unavailable), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The positive button saves camera "2" and opens the stream screen at once, before any command
     * finishes; the negative button saves "1" and waits for the commands. For "boltcam" devices
     * both buttons send side "2", which chains on to side "1".
     */
    private void showOptionToChooseCamera(TrackerData data) {
        new AlertDialog.Builder(mContext)
                .setCancelable(true)
                .setTitle(R.string.text_choose_camera)
                .setMessage(mContext.getString(R.string.alert_are_you_sure))
                .setPositiveButton(mContext.getString(R.string.text_in), (dialogInterface, i) -> {
                    mSessionManager.saveSelectedStreamingCamera("2");
                    startStreamingActivity(data);
                    if (data.getProtocol().equalsIgnoreCase("boltcam")) {
                        sendCamCommand(data, "2");
                    } else {
                        smsSendRequest(data);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.text_out), (d, i) -> {
                    mSessionManager.saveSelectedStreamingCamera("1");
                    if (data.getProtocol().equalsIgnoreCase("boltcam")) {
                        sendCamCommand(data, "2");
                    } else {
                        smsSendRequest(data);
                    }
                })
                .create()
                .show();
    }

    private void startStreamingActivity(TrackerData data) {
        String videoPath = "";
        // The path depends on the protocol: "boltcam" gives "/video/<imei>-<saved camera>", such
        // as "/video/123-2" for IMEI 123 and camera "2"; "jcx00" gives a query path naming port
        // 1935 and the IMEI as stream; any other protocol leaves the path empty.
        if (data.getProtocol().equalsIgnoreCase("boltcam")) {
            videoPath = "/video/" + data.getImei() + "-" + mSessionManager.getSelectedStreamingCamera();
        } else if (data.getProtocol().equalsIgnoreCase("jcx00")) {
            videoPath = "/live?port=1935&app=small&stream=" + data.getImei();
        }

        String title = data.getName();
        if (title == null)
            title = "LiveStreaming";
        Log.d("TAG", "startStreamingActivity: " + videoPath);
        Intent liveStreamIntent = new Intent(mContext, VideoActivity.class);
        // The recording flag is reset before every launch, so the stream screen always starts out
        // not recording.
        mSessionManager.setIsRecordingStream(false);
        liveStreamIntent.putExtra("videoPath", videoPath);
        liveStreamIntent.putExtra("title", title);
        liveStreamIntent.putExtra("deviceId", data.getDeviceid());
        liveStreamIntent.putExtra("uniqueId", data.getImei());
        // With SINGLE_TOP, a second launch, such as after the "in" button's early launch and the
        // command success, reuses a VideoActivity already on top instead of stacking a new one.
        liveStreamIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        mContext.startActivity(liveStreamIntent);
    }


    /**
     * Sends one command for the given side; a success for side "2" calls this method again with
     * "1", and only a success for "1" hides the progress and opens the stream, so "boltcam"
     * devices always get two requests in that order. showProgress skips a dialog that is already
     * showing, so it stays up across both requests. A failure at either step ends the chain.
     */
    private void sendCamCommand(final TrackerData trackerData, final String cameraSide) {
        if (mSessionManager.isInternetAvailable()) {
            showProgress();
            new SendStreamCommandTask(mContext, CommonMethods.getStreamBodyData(trackerData, cameraSide, 1), new SendCommandDelegate() {
                @Override
                public void requestSuccess() {
                    // After camera "2" succeeds, follow up with camera "1"
                    if (cameraSide.equalsIgnoreCase("2")) {
                        sendCamCommand(trackerData, "1");
                    } else {
                        hideProgress();
                        startStreamingActivity(trackerData);
                    }
                }

                @Override
                public void requestFailure(int errorCode) {
                    hideProgress();
                    // A 401 reply ends the session through logoutUnauthorizedUser; any other code
                    // only shows a retry toast.
                    if (errorCode == 401) {
                        CommonMethods.logoutUnauthorizedUser(mContext);
                    } else
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else
            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a single command for the camera side last saved in SessionManager, then opens the
     * stream screen on success.
     */
    private void smsSendRequest(final TrackerData trackerData) {
        if (mSessionManager.isInternetAvailable()) {
            showProgress();
            new SendStreamCommandTask(mContext, CommonMethods.getStreamBodyData(trackerData, mSessionManager.getSelectedStreamingCamera(), 1), new SendCommandDelegate() {
                @Override
                public void requestSuccess() {
                    hideProgress();
                    startStreamingActivity(trackerData);
                }

                @Override
                public void requestFailure(int errorCode) {
                    hideProgress();
                    if (errorCode == 401) {
                        CommonMethods.logoutUnauthorizedUser(mContext);
                    } else
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }).execute();
        } else
            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Skips showing when the dialog is already up or the Activity is destroyed; the cast throws
     * ClassCastException if the adapter was built with a non-Activity Context.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !((Activity) mContext).isDestroyed())
            progressDialog.show();
    }

    /**
     * When the Activity is already destroyed, dismiss is skipped.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) mContext).isDestroyed())
            progressDialog.dismiss();
    }


    @Override
    public int getItemCount() {
        return trackerList.size();
    }
}
