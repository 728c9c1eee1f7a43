/*
 * Shows one row per tracker with a parking-mode toggle and a scheduler icon, both set from the
 * device's stored status in RealmManager. A tap on the toggle while online leads to
 * checkAndSendRequest, sometimes after a confirmation dialog. That method PATCHes when parking
 * data is already stored for the device and POSTs otherwise. After the server accepts,
 * handleParkingSuccess refreshes the parking data before hiding the shared progress dialog.
 * Request failures, a declined confirmation and a missing connection all call resetParkingSwitch
 * to undo the tap. showProgress and hideProgress cast the context to Activity, so the adapter must
 * be built with an Activity.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.ParkingModeAdditionalSettingsActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ParkingModeResponsePojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetParkingDevicesDataAsync;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

public class ParkingModeVehicleAdapter extends RecyclerView.Adapter<ParkingModeVehicleAdapter.ViewHolder>{


    private Context mContext;
    private ArrayList<TrackerData> trackerList;
    private SessionManager mSessionManager;
    /**
     * One non-cancelable dialog shared by every request this adapter sends; it stays up from
     * showProgress until a failure or the end of the refresh hides it.
     */
    private ProgressDialog pd;

    public ParkingModeVehicleAdapter(Context context, ArrayList<TrackerData> trackers) {
        mContext = context;
        trackerList = trackers;
        mSessionManager = SessionManager.getInstance(mContext);
        pd = new ProgressDialog(mContext);
        pd.setCancelable(false);
        pd.setMessage(mContext.getString(R.string.progress_please_wait_));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_parking_mode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TrackerData currentVehicle = trackerList.get(position);
        holder.vehicleName.setText(currentVehicle.getName());

        // The switch reflects the stored status on every bind, not any earlier state of a recycled
        // holder; setChecked does not fire the click listener set below.
        boolean isActive = RealmManager.getInstance().getDeviceParkingStatus(currentVehicle.getDeviceid());
        holder.parkingSwitch.setChecked(isActive);

        boolean isParkingSchedulerActive = RealmManager.getInstance().getDeviceParkingSchedulerStatus(currentVehicle.getDeviceid());

        if(isParkingSchedulerActive)
        {
            holder.img_parkingAdditionalSettings.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_parking_scheduler_green));
        }
        else
        {
            holder.img_parkingAdditionalSettings.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_parking_scheduler));
        }


        // ToggleButton flips itself before calling this listener, so isChecked() is already the
        // state the user asks for, and a single toggle in resetParkingSwitch restores the old one.
        holder.parkingSwitch.setOnClickListener(view -> {
            if(mSessionManager.isInternetAvailable()){
                // If the last update is at least 24 hours old the request is sent directly; otherwise, when the
                // ignition is on and parking mode is being switched on, the user is asked to confirm first.
                long hours = (System.currentTimeMillis() - currentVehicle.getTimeUnix())/1000;
                // The millisecond difference is divided only by 1000, so the value is in seconds
                // and is compared with 86,400 (24*60*60); a gap of 90,000,000 ms gives 90,000 and
                // sends without asking.
                if(hours >= (24 * 60 * 60)){
                    checkAndSendRequest(holder, currentVehicle);
                }else {
                    // Only switching on with the ignition on asks first; switching off always goes
                    // straight to the request.
                    if(currentVehicle.isIgnition() && holder.parkingSwitch.isChecked()){
                        showPopUpToConfirmParkingMode(holder, currentVehicle);
                    }else {
                        checkAndSendRequest(holder, currentVehicle);
                    }
                }
            }else {
                // Nothing is sent offline, so the self-flip is undone to keep the switch in line
                // with the stored status.
                resetParkingSwitch(holder);
                Toast.makeText(mContext,mContext.getString(R.string.snackbar_msg_no_internet),Toast.LENGTH_SHORT).show();
            }
        });

        // The scheduler icon opens the additional settings screen for this device, passing its id
        // under "deviceId".
        holder.img_parkingAdditionalSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ParkingModeAdditionalSettingsActivity.class);
                intent.putExtra("deviceId", currentVehicle.getDeviceid());
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Builds the payload from the device id and the switch's checked state at send time, then
     * picks the request by whether Realm already holds parking data for the device.
     */
    private void checkAndSendRequest(ParkingModeVehicleAdapter.ViewHolder holder, TrackerData trackerData){
        // deviceId
        HashMap<String, Object> dataToSend = new HashMap<>();
        dataToSend.put("device_id", trackerData.getDeviceid());
        dataToSend.put("parking_mode", holder.parkingSwitch.isChecked());

        // checking is this device have a parking mode data already
        ParkingModeResponsePojo currentDeviceParkingData = RealmManager.getInstance().getDeviceParkingData(trackerData.getDeviceid());
        if(currentDeviceParkingData != null){
            // Patch
            patchParkingMode(dataToSend, currentDeviceParkingData, holder);
        }else {
            // Post
            postParkingMode(dataToSend, holder);
        }
    }


    /**
     * The dialog cannot be dismissed without a choice; Yes sends the request with the already
     * flipped state, and No undoes the flip.
     */
    private void showPopUpToConfirmParkingMode(ParkingModeVehicleAdapter.ViewHolder holder, TrackerData trackerData){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle(mContext.getString(R.string.text_parking_mode));
        builder.setMessage(mContext.getString(R.string.alert_msg_ignition_on_parking_mode));
        builder.setPositiveButton(mContext.getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkAndSendRequest(holder, trackerData);
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                resetParkingSwitch(holder);
            }
        });
        builder.create().show();
    }

    /**
     * Creates the parking-mode record. The progress dialog stays up after success and is hidden in
     * handleParkingSuccess; on failure it is hidden here and the switch is reverted.
     */
    private void postParkingMode(HashMap<String, Object> data, ParkingModeVehicleAdapter.ViewHolder holder){
        showProgress();
        RcRequestManager.getInstance().postParkingMode(mSessionManager.getJwToken(), data, CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                handleParkingSuccess(holder);
            }

            @Override
            public void onFailure(int code) {
                hideProgress();
                resetParkingSwitch(holder);
                Toast.makeText(mContext,mContext.getString(R.string.toast_please_try_again),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTokenRefresh(String token) {
                // A refresh answer containing "unauthorized_user" logs the user out instead of
                // retrying.
                if(token.contains("unauthorized_user")) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                }else {
                    mSessionManager.saveJwToken(token);
                    // Saves the new token and resends the same data, passing this so that the
                    // retry reports to the same success, failure and refresh handlers.
                    RcRequestManager.getInstance().postParkingMode(mSessionManager.getJwToken(), data, CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                }
            }
        });
    }


    /**
     * Same flow as postParkingMode, but it updates the stored record addressed by its id.
     */
    private void patchParkingMode(HashMap<String, Object> data, ParkingModeResponsePojo deviceParkingData, ParkingModeVehicleAdapter.ViewHolder holder){
        showProgress();
        RcRequestManager.getInstance().patchParkingMode(mSessionManager.getJwToken(), deviceParkingData.getId(), data, CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                    handleParkingSuccess(holder);
            }

            @Override
            public void onFailure(int code) {
                hideProgress();
                resetParkingSwitch(holder);
                Toast.makeText(mContext,mContext.getString(R.string.toast_please_try_again),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTokenRefresh(String token) {
                if(token.contains("unauthorized_user")) {
                    CommonMethods.logoutUnauthorizedUser(mContext);
                }else {
                mSessionManager.saveJwToken(token);
                RcRequestManager.getInstance().patchParkingMode(mSessionManager.getJwToken(), deviceParkingData.getId(), data, CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                }
            }
        });
    }


    /**
     * After the server accepts the change, reloads parking data for all devices in the background;
     * the progress dialog closes only when that reload ends. A failed reload also reverts the
     * switch.
     */
    private void handleParkingSuccess(ViewHolder holder){
        GetParkingDevicesDataAsync parkingDevicesDataAsync = new GetParkingDevicesDataAsync(mContext, new APIRequestDelegate() {
            @Override
            public void success() {

                    hideProgress();
                    Toast.makeText(mContext,"Success",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure() {
                hideProgress();
                resetParkingSwitch(holder);
                Toast.makeText(mContext,mContext.getString(R.string.toast_please_try_again),Toast.LENGTH_LONG).show();
            }
        });
        // The thread-pool executor runs the task in parallel rather than queuing it behind other
        // AsyncTasks on the default serial executor.
        parkingDevicesDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Skips when the dialog is already showing, so a token-refresh retry does not show it twice,
     * and skips when the Activity is destroyed, because its window can no longer host a dialog.
     */
    private void showProgress(){
        if(pd != null){
            if(!pd.isShowing()){
                if(!((Activity)mContext).isDestroyed()){
                    pd.show();
                }
            }
        }
    }


    private void hideProgress(){
        if(pd != null){
            if(pd.isShowing()){
                if(!((Activity)mContext).isDestroyed()){
                    pd.dismiss();
                }
            }
        }
    }

    /**
     * toggle inverts rather than sets, so it must run exactly once per self-flip; it does not fire
     * the click listener, so no new request starts.
     */
    private void resetParkingSwitch(ViewHolder holder) {
        holder.parkingSwitch.toggle();
    }


    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    /**
     * ButterKnife.bind fills the three annotated fields from the row view through the matching
     * ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.text_parkingVehicleName)
        TextView vehicleName;
        @BindView(R.id.toggle_parkingVehicleSwitch)
        ToggleButton parkingSwitch;

        @BindView(R.id.img_parkingAdditionalSettings)
        AppCompatImageView img_parkingAdditionalSettings;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
