/*
 * Lists stored geofences with a toggle showing whether each is linked to the currently selected
 * device. Each bind sets the toggle from deviceGeofenceList. A click asks for confirmation, sends
 * a link or unlink request with the toggle's new state, and then waits on a background task
 * through TaskStatusChecker. A successful task reloads the device's geofences from the server and
 * rebinds every row, while refusals and failures restore or flip the toggle. One shared progress
 * dialog covers each request, and the context must be an Activity because the progress helpers
 * cast it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.realmModels.GeofenceRealm;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AvailableGeofenceAdapter extends RecyclerView.Adapter<AvailableGeofenceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Geofences that can be linked, read by position in onBindViewHolder; its size is the row
     * count.
     */
    private RealmResults<GeofenceRealm> geofenceList;
    private SessionManager mSessionManager;
    private ProgressDialog pd;
    /**
     * Geofences currently linked to the selected device. This list decides each toggle's state and
     * the link limit, and refreshList replaces it after a successful change.
     */
    private List<GeofenceResponse> deviceGeofenceList;

    public AvailableGeofenceAdapter(Context context, RealmResults<GeofenceRealm> realmResults, List<GeofenceResponse> deviceGeofenceList) {
        mContext = context;
        geofenceList = realmResults;
        this.deviceGeofenceList = deviceGeofenceList;

        /*===== Session ===*/
        mSessionManager = SessionManager.getInstance(mContext);

        /*=== Progress Dialog ===*/
        pd = new ProgressDialog(mContext);
        // Not cancelable, so the back button cannot dismiss it while a request or task check is
        // pending.
        pd.setCancelable(false);
        pd.setMessage(mContext.getString(R.string.progress_please_wait_));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_item_available_geofence, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final GeofenceRealm geofenceRealm = geofenceList.get(position);

        // Sets the toggle before the click listener is replaced. setChecked does not call an
        // OnClickListener, so restoring the state here sends no request.
        checkGeofence(holder, geofenceRealm);

        holder.geofenceName.setText(geofenceRealm.getName());

        if (geofenceRealm.getType() != null) {
            holder.geofenceType.setVisibility(View.VISIBLE);
            // Lowercasing makes the match case-insensitive. Any other type falls back to the
            // circle icon, and a null type hides the icon.
            switch (geofenceRealm.getType().toLowerCase()) {
                case "circle":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
                case "polyline":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polyline);
                    break;
                case "polygon":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polygon);
                    break;
                default:
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
            }
        } else {
            holder.geofenceType.setVisibility(View.GONE);
        }

        holder.geofenceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips its state before onClick runs, so isChecked here is the
                // state the user asked for.
                if (holder.geofenceSwitch.isChecked()) {
                    // Linking is allowed only while fewer than 5 geofences are linked. With 5
                    // already linked the size check fails, the toggle is reverted and a toast
                    // explains the limit. Unlinking has no such check.
                    if (deviceGeofenceList.size() < 5) {
                        /*===== Dialog ====*/
                        showDialogForGeofence(holder, mContext.getString(R.string.alert_title_add_geofence), holder.geofenceSwitch.isChecked(), geofenceRealm.getId(), mSessionManager.getSelectedDeviceId(), geofenceRealm);
                    } else {
                        holder.geofenceSwitch.setChecked(false);
                        Toast.makeText(mContext, R.string.geofence_link_limit_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    /*===== Dialog ====*/
                    showDialogForGeofence(holder, mContext.getString(R.string.alert_title_remove_geofence), holder.geofenceSwitch.isChecked(), geofenceRealm.getId(), mSessionManager.getSelectedDeviceId(), geofenceRealm);
                }
            }
        });
    }

    /**
     * Marks the toggle checked only when the geofence id appears among the ids in
     * deviceGeofenceList; an empty list unchecks it. Both bind and the dialog's No button use this
     * to bring the toggle back in line with the list.
     */
    private void checkGeofence(@NonNull final ViewHolder holder, GeofenceRealm geofenceRealm) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (deviceGeofenceList.size() > 0) {
            for (int i = 0; i < deviceGeofenceList.size(); i++) {
                ids.add(deviceGeofenceList.get(i).getId());
            }
            holder.geofenceSwitch.setChecked(ids.contains(geofenceRealm.getId()));
        } else {
            holder.geofenceSwitch.setChecked(false);
        }
    }

    /**
     * Asks for confirmation. Yes sends the request with whatever state the toggle holds at that
     * moment; No rereads the list so the toggle returns to its linked state.
     */
    private void showDialogForGeofence(@NonNull final ViewHolder holder, String title, boolean isChecked, int id, int deviceId, GeofenceRealm geofenceRealm) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(mContext.getString(R.string.alert_are_you_sure));
        alertDialog.setPositiveButton(mContext.getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                linkUnlinkGeofence(holder, id, deviceId);

            }
        });
        alertDialog.setNegativeButton(mContext.getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkGeofence(holder, geofenceRealm);
                dialogInterface.dismiss();
            }
        });
        alertDialog.create().show();

    }

    /**
     * Fetches the geofences linked to deviceId and swaps them into deviceGeofenceList, using an
     * empty list when the reply is null or empty. It then rebinds all rows so every toggle
     * reflects the server.
     */
    private void refreshList(int deviceId) {
        RcRequestManager.getInstance().getGeofenceAgainstVehicle(mSessionManager.getBearerToken(),
                String.valueOf(deviceId), mSessionManager.getUserId(), CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<List<GeofenceResponse>>() {
                    @Override
                    public void onSuccess(List<GeofenceResponse> response) {
                        hideProgress();
                        if (response != null && response.size() > 0) {
                            deviceGeofenceList = response;
                        } else {
                            deviceGeofenceList = new ArrayList<>();
                        }
                        Toast.makeText(mContext, mContext.getString(R.string.geofence_updated_successfully), Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        hideProgress();
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenRefresh(String refreshToken) {
                        // A refresh reply containing unauthorized_user logs the user out. Any
                        // other value is saved as the new bearer token, and the fetch is sent
                        // again through getDeviceGeofence with this same callback.
                        if (refreshToken.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        } else {
                            mSessionManager.saveBearerToken(refreshToken);
                            RcRequestManager.getInstance().getDeviceGeofence(mSessionManager.getBearerToken(),
                                    mSessionManager.getUserId(), String.valueOf(deviceId), CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });
    }

    private void linkUnlinkGeofence(@NonNull final ViewHolder holder, int geofenceId, final int deviceId) {
        /*=== Showing Progress ===*/
        showProgress();

        // Insertion order is kept, so the body lists device_id, geofence_id and link in that
        // order. The same map is resent after a token refresh.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("device_id", deviceId);
        map.put("geofence_id", geofenceId);
        // link is read from the toggle at confirmation time: true links, false unlinks.
        map.put("link", holder.geofenceSwitch.isChecked());

        RcRequestManager.getInstance().linkUnlinkGeofence(mSessionManager.getBearerToken(),
                map, CommonMethods.getRefreshTokenHashMap(mSessionManager),
                new RequestCallBack<NewTaskIdPojo>() {
                    @Override
                    public void onSuccess(NewTaskIdPojo response) {
                        // The reply only carries a task id; TaskStatusChecker reports the result
                        // later. matches() compares the whole string: TASK_FAILED shows a generic
                        // error, a "success" message reloads the list, and anything else shows
                        // the status text; both failure paths rebind the toggles from the list.
                        TaskStatusChecker taskChecker = new TaskStatusChecker(mContext, response.getTask_id(), new TaskStatusDelegate() {
                            @Override
                            public void taskStatus(String message, String status) {
                                // pd is dismissed directly on every status, without the Activity
                                // check that hideProgress applies.
                                pd.dismiss();
                                if (status.matches("TASK_FAILED")) {
                                    pd.dismiss();
                                    Toast.makeText(mContext, mContext.getString(R.string.some_error_please_try_again), Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                } else if (message.matches("success")) {
                                    pd.dismiss();
                                    Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
                                    refreshList(deviceId);
                                } else {
                                    Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        // Starts the check; the result arrives through the delegate above.
                        taskChecker.checkTask();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        /*=== Hide Progress ===*/
                        hideProgress();
                        /*=== Show Error for the failure ===*/
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        // The request never reached a task, so the toggle is flipped back to its
                        // state before the click.
                        holder.geofenceSwitch.toggle();
                    }

                    @Override
                    public void onTokenRefresh(String refreshToken) {
                        // Same token handling as refreshList: unauthorized_user logs out,
                        // otherwise the new token is saved and the identical map is resent.
                        if (refreshToken.contains("unauthorized_user")) {
                            CommonMethods.logoutUnauthorizedUser(mContext);
                        } else {
                            mSessionManager.saveBearerToken(refreshToken);
                            RcRequestManager.getInstance().linkUnlinkGeofence(mSessionManager.getBearerToken(),
                                    map, CommonMethods.getRefreshTokenHashMap(mSessionManager), this);
                        }
                    }
                });


    }

    @Override
    public int getItemCount() {
        return geofenceList.size();
    }

    /**
     * Holder for one row's name, type icon and link toggle, filled by ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_availableGeoText)
        TextView geofenceName;

        @BindView(R.id.img_availbaleGeoType)
        ImageView geofenceType;

        @BindView(R.id.img_availableGeoSwitch)
        ToggleButton geofenceSwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*====== Hiding and showing progress =====*/

    private void showProgress() {
        if (pd != null) {
            // The cast requires the context to be an Activity, and a destroyed Activity gets no
            // dialog.
            if (!pd.isShowing() && !((Activity) mContext).isDestroyed()) {
                pd.show();
            }
        }
    }

    private void hideProgress() {
        if (pd != null) {
            // Dismisses only a dialog that is showing in a live Activity, so repeated hide calls
            // from several callbacks do nothing extra.
            if (pd.isShowing() && !((Activity) mContext).isDestroyed()) {
                pd.dismiss();
            }
        }
    }
}
