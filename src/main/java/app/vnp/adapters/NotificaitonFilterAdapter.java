/*
 * Shows one row per notification type, each with a toggle for whether that type's alerts are sent.
 * Binding a row maps its displayed text to a server filter key and sets the toggle from the filter
 * map saved in the session. Tapping the toggle asks for confirmation. "Yes" posts the key with the
 * new state and, on a 200 reply, saves it into the session map. "No", any other reply code or a
 * network failure flips the toggle back. A non-cancelable progress dialog covers the request.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.interfaces.NotificationStatus;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificaitonFilterAdapter extends RecyclerView.Adapter<NotificaitonFilterAdapter.ListViewHolder> {

    /**
     * arrayList holds the displayed type strings in row order; its size is the item count and each
     * position's string picks that row's filter key.
     */
    private ArrayList<String> arrayList, dates;

    /**
     * Only the context constructor creates this dialog, and it is made non-cancelable so the user
     * cannot dismiss it while a request is in flight.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    private SessionManager mSessionManager;
    Response<NotificationStatus> notificationStatus;

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_notificationFilterType)
        TextView type;
        @BindView(R.id.toggle_notificationFilterState)
        ToggleButton toggleState;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The context must be an Activity, because showProgress and hideProgress cast it to one to
     * check whether it is destroyed.
     */
    public NotificaitonFilterAdapter(Context context, ArrayList<String> arrayList) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        this.arrayList = arrayList;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
    }

    public NotificaitonFilterAdapter(Response<NotificationStatus> notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_filter, parent, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        final String type = arrayList.get(position);
        // The filter key is computed once at bind time and captured by the click listener, so a
        // tap posts the key of the row the listener was set for.
        final String filterType = updateSwitchIcon(type, holder);
        holder.type.setText(type);
        // A ToggleButton flips its checked state before its click listener runs, so the dialog and
        // the request both read the already-changed state.
        holder.toggleState.setOnClickListener(v -> showAlert(type, holder, filterType));
    }

    /**
     * Maps the displayed notification type to its filter key and sets the toggle from the saved state.
     */
    private String updateSwitchIcon(final String type, ListViewHolder holder) {
        HashMap<String, Boolean> stateMap = mSessionManager.getNotificationFilterState();
        // A type that matches none of the labels below keeps this empty default key.
        String filterType = "";
        {
            if (mContext.getString(MyConstants.NOTIFICATION_IGNITION_ON).equals(type)) {
                filterType = "notify_ignitionOn";
            } else if (mContext.getString(MyConstants.NOTIFICATION_IGNITION_OFF).equals(type)) {
                filterType = "notify_ignitionOff";
            } else if (mContext.getString(MyConstants.NOTIFICATION_GEOFENCE_IN).equals(type)) {
                filterType = "notify_geofenceEnter";
            } else if (mContext.getString(MyConstants.NOTIFICATION_GEOFENCE_OUT).equals(type)) {
                filterType = "notify_geofenceExit";
            } else if (mContext.getString(MyConstants.NOTIFICATION_OVER_SPEED).equals(type)
                    || mContext.getString(MyConstants.NOTIFICATION_DEVICE_OVER_SPEED).equals(type)) {
                // Both overspeed labels share one key, so toggling either row posts and saves the
                // same setting.
                filterType = "notify_overspeed";
            } else if (mContext.getString(MyConstants.NOTIFICATION_LOW_BATTERY).equals(type)) {
                filterType = "notify_lowBattery";
            } else if (mContext.getString(MyConstants.NOTIFICATION_POWER_CUT).equals(type)) {
                filterType = "notify_powerCut";
            } else if (mContext.getString(MyConstants.NOTIFICATION_POWER_RESTORED).equals(type)) {
                filterType = "notify_powerRestored";
            } else if (mContext.getString(MyConstants.NOTIFICATION_VIBRATION).equals(type)) {
                filterType = "notify_vibration";
            } else if (mContext.getString(MyConstants.NOTIFICATION_SOS).equals(type)
                    || mContext.getString(MyConstants.NOTIFICATION_SHOCK).equals(type)) {
                // The SOS and shock labels both map to this one key, so their rows share one saved
                // setting.
                filterType = "notify_shock";
            } else if (mContext.getString(MyConstants.NOTIFICATION_AC_DOOR_ON).equals(type)) {
                filterType = "notify_powerOn";
            } else if (mContext.getString(MyConstants.NOTIFICATION_AC_DOOR_OFF).equals(type)) {
                filterType = "notify_powerOff";
            } else if (mContext.getString(MyConstants.NOTIFICATION_TOW).equals(type)) {
                filterType = "notify_tow";
            }
            // A key absent from the map shows unchecked. A null map, meaning nothing saved yet,
            // leaves the toggle untouched, so a recycled holder keeps its earlier checked state.
            if (stateMap != null) holder.toggleState.setChecked(stateMap.containsKey(filterType)
                    && stateMap.get(filterType));
        }
        return filterType;
    }

    private void showAlert(String type, ListViewHolder holder, String filterType) {
        String title = type;
        // The wording follows the post-click state. For example, a row that was off and is tapped
        // is now checked and reads "Turn ON".
        String message = holder.toggleState.isChecked()
                ? "Turn ON " + type + " notification alerts.\n\n" + mContext.getString(R.string.alert_are_you_sure)
                : "Turn OFF " + type + " notification alerts.\n\n" + mContext.getString(R.string.alert_are_you_sure);
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.alert_btn_yes), (dialog, which) -> {
                    // Yes sends the already-flipped state. The toggle stays flipped unless the
                    // reply or a failure reverts it.
                    dialog.dismiss();
                    // user IS sure
                    postNotificationState(holder, filterType);
                })
                .setNegativeButton(mContext.getString(R.string.alert_btn_no), (dialog, which) -> {
                    dialog.dismiss();
                    // No restores the pre-click state by inverting the flipped one.
                    resetToggle(holder);
                })
                .create()
                .show();
    }

    private void postNotificationState(ListViewHolder holder, final String type) {
        showProgress();
        // The body is one entry from filter key to the toggle's current state. For example,
        // turning tow alerts on sends notify_tow mapped to true.
        HashMap<String, Object> map = new HashMap<>();
        map.put(type, holder.toggleState.isChecked());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface api = retrofit.create(RequestInterface.class);

        // The session's bearer token authorizes the request.
        Call<ResponseModel> call = api.postNotificationStatus(mSessionManager.getBearerToken(), map);
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // Only exactly 200 counts as success. Any other code, including other 2xx codes,
                // is handled as a failure.
                if (response.code() == 200) {
                    hideProgress();
                    Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
                    HashMap<String, Boolean> stateMap = mSessionManager.getNotificationFilterState();
                    // The first successful change starts a fresh map. Otherwise, entries for other
                    // keys are kept and only this key is overwritten before the whole map is saved
                    // again.
                    if (stateMap == null) stateMap = new HashMap<>();
                    stateMap.put(type, holder.toggleState.isChecked());
                    mSessionManager.saveNotificationFilterState(stateMap);
                } else {
                    hideProgress();
                    Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    // Flips the toggle back to its pre-click state, since the server did not
                    // accept the change.
                    holder.toggleState.toggle();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                hideProgress();
                Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                // A network failure reverts the toggle the same way as a non-200 reply.
                holder.toggleState.toggle();
            }
        });
    }

    /**
     * This gives the same result as toggle(): inverting the flipped state returns the toggle to
     * where it was before the tap.
     */
    private void resetToggle(ListViewHolder holder) {
        holder.toggleState.setChecked(!holder.toggleState.isChecked());
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            // The dialog is shown only while the Activity is alive. Showing a dialog for a
            // destroyed Activity would fail.
            if (!((Activity) mContext).isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // If the Activity has been destroyed by the time the reply arrives, dismissal is
            // skipped.
            if (!((Activity) mContext).isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per entry in arrayList.
        return arrayList.size();
    }

}
