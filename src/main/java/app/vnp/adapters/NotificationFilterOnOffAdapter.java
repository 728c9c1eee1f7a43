/*
 * Shows one row per notification alert type, each with an on/off toggle, and pushes every change
 * to the server before keeping it. The list is read from SessionManager once, in the constructor.
 * A toggle click first checks for internet and asks for confirmation. It then sends a request that
 * stores the filter's new state by its id, followed by a second request that sends the names of
 * all enabled types for the user. Only when both succeed is the list saved back and the rows
 * redrawn; a refusal, being offline or a failed request calls resetToggleButton to undo the click.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NotificationFilterPojo;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFilterOnOffAdapter extends RecyclerView.Adapter<NotificationFilterOnOffAdapter.ViewHolder> {

    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Loaded from SessionManager once. Entries are changed in place by the toggle flow, and the
     * whole list is saved back only after the second request succeeds.
     */
    private List<NotificationFilterPojo> arrayList;

    /**
     * Created once and shared by both requests. showProgressDialog and dismissDialog keep it from
     * being shown twice, or dismissed while not showing.
     */
    private ProgressDialog progressDialog;

    /**
     * The context must be an Activity: it is used to build the ProgressDialog and AlertDialog, and
     * dismissDialog casts it to Activity.
     */
    public NotificationFilterOnOffAdapter(Context mContext) {
        this.mContext = mContext;
        mSessionManager = SessionManager.getInstance(mContext);
        arrayList = mSessionManager.getNotificationFilterData();
        progressDialog = new ProgressDialog((mContext));
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_switch_notification_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The toggle is set from the stored web flag on every bind, because the holder may be
        // recycled from another row.
        final NotificationFilterPojo pojo = arrayList.get(position);

        if (pojo.isWeb()) {
            holder.toggle.setChecked(true);
        } else {
            holder.toggle.setChecked(false);
        }

        // Maps the type string to an icon and a label. An unknown type blanks both, so a recycled
        // row does not keep the previous row's image and text.
        switch (pojo.getType()) {
            case "deviceOverspeed":
                holder.alertTypeImage.setImageResource(R.drawable.ic_overspeed);
                holder.alertTypeText.setText(mContext.getString(R.string.text_over_speed));
                break;
            case "ignitionOn":
                holder.alertTypeImage.setImageResource(R.drawable.ic_active);
                holder.alertTypeText.setText(mContext.getString(R.string.text_ignition_on));
                break;
            case "ignitionOff":
                holder.alertTypeImage.setImageResource(R.drawable.ic_inactive);
                holder.alertTypeText.setText(mContext.getString(R.string.text_ignition_off));
                break;
            case "geofenceEnter":
                holder.alertTypeImage.setImageResource(R.drawable.ic_geofence_alarm);
                holder.alertTypeText.setText(mContext.getString(R.string.text_geo_fence_in));
                break;
            case "geofenceExit":
                holder.alertTypeImage.setImageResource(R.drawable.ic_geofence_alarm);
                holder.alertTypeText.setText(mContext.getString(R.string.text_geo_fence_out));
                break;
            case "alarm":
                holder.alertTypeImage.setImageResource(R.drawable.ic_command_result);
                holder.alertTypeText.setText(mContext.getString(R.string.text_alarm));
                break;
            case "commandResult":
                holder.alertTypeImage.setImageResource(R.drawable.ic_command_result);
                holder.alertTypeText.setText(mContext.getString(R.string.text_command_result));
                break;
            default:
                holder.alertTypeImage.setImageDrawable(null);
                holder.alertTypeText.setText("");
        }

        // When this listener runs, the ToggleButton has already flipped itself. So isChecked() is
        // the state the user is asking for, and reverting means setting the opposite.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSessionManager.isInternetAvailable()) {
                    showConformationDialog(holder.toggle.isChecked(), pojo, holder);
                }else{
                    // When offline, the flip is undone at once and no dialog is shown.
                    resetToggleButton(holder.toggle.isChecked(), holder);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a title and a two-line message for the pojo's type; the second line depends on
     * whether alerts are being switched on or off. A type not matched by the switch keeps the
     * generic title and the bare question. The dialog cannot be cancelled, so every path ends in
     * Yes or No, and No undoes the toggle.
     */
    private void showConformationDialog(final boolean isChecked, final NotificationFilterPojo pojo, final ViewHolder holder) {
        String title = mContext.getString(R.string.text_notification_alert);
        String msg = mContext.getString(R.string.alert_are_you_sure);

        switch (pojo.getType()) {
            case "deviceOverspeed":
                title = mContext.getString(R.string.text_over_speed);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_over_speed_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_over_speed_alerts);
                }
                break;
            case "ignitionOn":
                title = mContext.getString(R.string.text_ignition_on);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_ignition_on_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_ignition_on_alerts);
                }
                break;
            case "ignitionOff":
                title = mContext.getString(R.string.text_ignition_off);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_ignition_off_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_ignition_off_alerts);
                }
                break;
            case "geofenceEnter":
                title = mContext.getString(R.string.text_geo_fence_in);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_geofence_in_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_geofence_in_alerts);
                }
                break;
            case "geofenceExit":
                title = mContext.getString(R.string.text_geo_fence_out);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_geofence_out_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_geofence_out_alerts);
                }
                break;
            case "alarm":
                title = mContext.getString(R.string.text_alarm);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_alarm_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_alarm_alerts);
                }
                break;
            case "commandResult":
                title = mContext.getString(R.string.text_command_result);
                if (isChecked) {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_on_command_result_alerts);
                } else {
                    msg = msg + "\n" + mContext.getString(R.string.text_switch_off_command_result_alerts);
                }
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // When offline, the dialog closes and the toggle is put back.
                        if (mSessionManager.isInternetAvailable()) {
                            // Connectivity is checked again because it may have dropped while the
                            // dialog was open.
                            updateNotificationFilterInfo(isChecked, pojo, holder);
                            dialog.dismiss();
                        } else {
                            resetToggleButton(isChecked, holder);
                            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(mContext.getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resetToggleButton(isChecked, holder);
                    }
                });
        builder.create().show();
    }

    /**
     * The pojo's flag is set before the request so that the body carries the new state, and the
     * request addresses the filter by its id. On success the progress dialog stays open and
     * control moves to updateDataInLocalDB. Otherwise the dialog closes and both the toggle and
     * the list entry are put back.
     */
    private void updateNotificationFilterInfo(boolean isChecked, final NotificationFilterPojo pojo, final ViewHolder holder) {
        showProgressDialog();

        pojo.setWeb(isChecked);

        RequestInterface request = RetrofitGenerator.createWithAuthentication(RequestInterface.class,
                mSessionManager.getUsername(),
                mSessionManager.getPassword());
        Call<ResponseBody> call = request.updateNotificationFilterStatus(pojo.getId(), pojo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                // Only 200 and 204 count as success; any other code, including other 2xx codes, is
                // handled as a failure.
                if (response.code() == 200 || response.code() == 204) {
                    // The progress dialog is left up here because the follow-up request shows and
                    // dismisses the same dialog.
                    updateDataInLocalDB(isChecked, pojo, holder);
                } else {
                    dismissDialog();
                    resetToggleButton(isChecked, holder);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissDialog();
                resetToggleButton(isChecked, holder);
                Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nothing is stored here; the method rewrites the in-memory flags and collects the enabled
     * types. The entry with the matching id takes the new state, and every entry that is on adds
     * its type. Example: overspeed is on, ignitionOn is off and being switched on, and alarm is
     * off. Then types becomes [deviceOverspeed, ignitionOn], and pojoArrayList holds all three
     * entries in list order.
     */
    private void updateDataInLocalDB(boolean isChecked, NotificationFilterPojo pojo, ViewHolder holder) {

        List<NotificationFilterPojo> pojoArrayList = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();

        for (NotificationFilterPojo notificationFilterPojo : arrayList) {
            if (notificationFilterPojo.getId() == pojo.getId()) {
                notificationFilterPojo.setWeb(isChecked);
            }

            if (notificationFilterPojo.isWeb()){
                types.add(notificationFilterPojo.getType());
            }

            // Every entry is copied, whether on or off, so the list later passed to
            // saveNotificationFilterData holds all entries and not just the enabled ones.
            pojoArrayList.add(notificationFilterPojo);
        }

        notifyFilterChangesOnServer(types, pojoArrayList, holder, isChecked);
    }

    /**
     * Sends the enabled type names as a map under the key data, for the current user id. Only a
     * 200 response saves the list and redraws all rows; any other code, or a failure, reverts the
     * clicked toggle. In every case the progress dialog is closed at the end.
     */
    private void notifyFilterChangesOnServer(final ArrayList<String> types, final List<NotificationFilterPojo> pojoArrayList,
                                             final ViewHolder holder, final boolean isChecked) {
        // Usually does nothing, since the dialog is still showing from the first request.
        showProgressDialog();

        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("data", types);

        RequestInterface request = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class,
                mSessionManager.getUsername(),
                mSessionManager.getPassword());
        Call<ResponseBody> call = request.notifyNotiFilterChanges(mSessionManager.getUserId(), bodyParam);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                if (response.code() == 200) {
                    mSessionManager.saveNotificationFilterData(pojoArrayList);
                    // Redraws every row so that each toggle matches the updated flags.
                    notifyDataSetChanged();
                    Toast.makeText(mContext, mContext.getString(R.string.toast_changes_successfully_done), Toast.LENGTH_SHORT).show();
                } else {
                    resetToggleButton(isChecked, holder);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                resetToggleButton(isChecked, holder);
                dismissDialog();
            }
        });
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        // The isDestroyed check keeps a late callback from dismissing a dialog whose Activity is
        // already gone. The cast requires mContext to be an Activity.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    // Puts the toggle and its list entry back to the state they had before the user's click
    private void resetToggleButton(boolean isChecked, ViewHolder holder) {
        // Returns NO_POSITION if the row is no longer bound, and then only the widget is reverted.
        // Example: the user switched on, so isChecked is true, the entry's web becomes false and
        // the toggle is unchecked.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            arrayList.get(position).setWeb(!isChecked);
        }
        if (isChecked) {
            holder.toggle.setChecked(false);
        } else {
            holder.toggle.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the icon, label and toggle of one row; ButterKnife.bind fills the three annotated
     * fields from the inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_notificationAlertType)
        TextView alertTypeText;
        @BindView(R.id.img_notificationAlertType)
        ImageView alertTypeImage;
        @BindView(R.id.toggle_notificationAlertSwitch)
        ToggleButton toggle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
