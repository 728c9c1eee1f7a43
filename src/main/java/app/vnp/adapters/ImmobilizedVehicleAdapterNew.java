/*
 * Shows the vehicles that are currently immobilized, one row each, and mobilizes one vehicle on
 * demand. A tap on a row's switch goes to either the password prompt or a yes/no dialog, depending
 * on the session setting. Both paths end in mobilize, which sends the request only when the device
 * is online. Every way out that does not send a request (No, cancel, or no internet) sets the
 * switch back to checked, so the row keeps showing the vehicle as still immobilized.
 */
package app.vnp.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.OwlModeOff;

import java.util.ArrayList;

/**
 * The Immobilize screen's immobilized tab: each row's switch (on while the vehicle is immobilized) asks for
 * confirmation, or for the login password when App settings says so, then mobilizes that one vehicle through
 * OwlModeOff (engineResume), which updates the stored immobilized list; the delegate is told on success.
 */
public class ImmobilizedVehicleAdapterNew extends RecyclerView.Adapter<ImmobilizedVehicleAdapterNew.ItemViewHolder> {

    private final Context mContext;
    private final ArrayList<TrackerData> trackerList;
    private final SessionManager mSessionManager;
    private final AsyncDelegate asyncDelegate;

    /**
     * mContext also hosts the dialogs, so it must be a context that can show windows, such as an
     * Activity.
     */
    public ImmobilizedVehicleAdapterNew(Context context, ArrayList<TrackerData> trackerList, PendingIntent sentPI,
                                        AsyncDelegate asyncDelegate) {
        this.mContext = context;
        this.trackerList = trackerList;
        this.mSessionManager = SessionManager.getInstance(context);
        this.asyncDelegate = asyncDelegate;
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.new_item_row_immobilized_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TrackerData trackerData = trackerList.get(position);
        holder.vehicleName.setText(trackerData.getName());
        // Every row is bound checked, since each vehicle listed is immobilized; this also clears
        // any state a recycled row kept from an earlier tap.
        holder.immobilizeSwitch.setChecked(true);
        // A click listener rather than a checked-change listener, so the setChecked(true) resets
        // elsewhere don't trigger it again. By the time it runs, the tap has already turned the
        // switch off.
        holder.immobilizeSwitch.setOnClickListener(v -> {
            if (mSessionManager.isImmobilisePasswordEnabled()) {
                showPasswordPrompt(trackerData, holder);
            } else {
                new AlertDialog.Builder(mContext).setCancelable(false)
                        .setTitle(mContext.getString(R.string.alert_are_you_sure))
                        .setMessage(mContext.getString(R.string.xml_mobilize_vehicle) + " " + trackerData.getName())
                        .setPositiveButton(mContext.getString(R.string.alert_btn_yes), (dialog, which) -> {
                            dialog.dismiss();
                            // The dialog is closed before the request starts.
                            mobilize(trackerData, holder);
                        })
                        .setNegativeButton(mContext.getString(R.string.alert_btn_no), (dialog, which) -> {
                            // Undoes the off state the tap left on the switch.
                            holder.immobilizeSwitch.setChecked(true);
                            dialog.dismiss();
                        })
                        .create().show();
            }
        });
    }

    private void showPasswordPrompt(TrackerData trackerData, ItemViewHolder holder) {
        Dialog dialog = new Dialog(mContext);
        // Transparent so the prompt layout's own background shape shows. The no-title feature must
        // be requested before setContentView adds content, or Android throws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password_prompt);
        // Not cancelable, so only the two buttons can close it, and each leaves the switch in a
        // known state.
        dialog.setCancelable(false);
        EditText password = dialog.findViewById(R.id.edt_passwordPrompt);
        ((TextView) dialog.findViewById(R.id.text_passwordPromptTitle)).setText(mContext.getString(R.string.alert_are_you_sure));
        ((TextView) dialog.findViewById(R.id.text_passwordPromptMessage)).setText(mContext.getString(R.string.xml_mobilize_vehicle) + " " + trackerData.getName());
        TextView cancel = dialog.findViewById(R.id.text_cancelPasswordPrompt);
        TextView ok = dialog.findViewById(R.id.text_okPasswordPrompt);
        cancel.setText(mContext.getString(R.string.alert_btn_no));
        ok.setText(mContext.getString(R.string.alert_btn_yes));
        cancel.setOnClickListener(v -> {
            // The switch is put back on because no request is sent.
            holder.immobilizeSwitch.setChecked(true);
            dialog.dismiss();
        });
        ok.setOnClickListener(v -> {
            // The typed text is trimmed but the stored password is not. A wrong entry keeps the
            // dialog open with a toast, so the user can try again.
            if (mSessionManager.getPassword().equals(password.getText().toString().trim())) {
                dialog.dismiss();
                mobilize(trackerData, holder);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void mobilize(TrackerData trackerData, ItemViewHolder holder) {
        if (mSessionManager.isInternetAvailable()) {
            // Only this device id is sent with the "engineResume" command; the other rows are not
            // touched.
            new OwlModeOff(mContext, trackerData.getDeviceid(), "engineResume", response -> {
                // the last immobilized vehicle is mobilized: spy mode ends, as after mobilize-all
                if (mSessionManager.getImmobilizedVehicleList().isEmpty()) mSessionManager.setSpyModeState(false);
                // The response goes to the delegate as received. This adapter never removes the
                // row itself, so refreshing the list is left to the delegate's side.
                asyncDelegate.getResult(response);
            }).execute();
        } else {
            // Offline: no request is made and the switch shows the vehicle as still immobilized.
            holder.immobilizeSwitch.setChecked(true);
            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views are looked up once for each holder and reused on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView vehicleName;
        final ToggleButton immobilizeSwitch;

        public ItemViewHolder(View itemView) {
            super(itemView);
            vehicleName = itemView.findViewById(R.id.text_vehicleNameImmobilized);
            immobilizeSwitch = itemView.findViewById(R.id.toggle_immobilizeVehicleSwitch);
        }
    }
}
