/*
 * Lists vehicles recorded as immobilized and lets the user release all of them in one pass. Their
 * device ids live in the session as a JSON array and are read only while spy mode is on.
 * updateVehicleListAdapter resolves the ids to trackers through Realm, filters them by the search
 * text, sets the icon and rebuilds the adapter. Releasing all copies the ids into a queue, asks
 * for confirmation through a password prompt or a yes/no dialog, then sends one "engineResume"
 * request per id, each started only after the previous callback. After the last one, the session
 * list is replaced by the failure list, and spy mode is turned off if nothing remains.
 */
package app.vnp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.adapters.ImmobilizedVehicleAdapterNew;
import app.vnp.eventBus.SwitchFragmentEvent;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.OwlModeOff;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class ImmobilizedVehicleFragment extends Fragment implements AsyncDelegate {
    /**
     * Queue of device ids still to release; the head is the request in flight, and entries are
     * removed only from the head.
     */
    private ArrayList<Integer> listForActivation;
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * The filtered list on screen; the release-all click checks it, so a search with no matches
     * blocks releasing.
     */
    private ArrayList<TrackerData> mImmobilizedTrackerList;
    /**
     * Current search text; the empty string means no filtering.
     */
    private String searchIndex = "";

    @BindView(R.id.list_immobilizeVehicleList)
    RecyclerView mImmobilizedVehicleRecyclerView;
    @BindView(R.id.text_mobilizeAllLabel)
    TextView mobilizeAllLabel;
    @BindView(R.id.img_mobilizeAllVehicles)
    ImageView mMobilizeAllVehicles;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_immobilized_vehicles, container, false);
        ButterKnife.bind(this, view);
        mImmobilizedTrackerList = new ArrayList<>();
        mImmobilizedVehicleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listForActivation = new ArrayList<>();
        updateVehicleListAdapter();
        return view;
    }

    @OnClick(R.id.img_mobilizeAllVehicles)
    void onClickMobilizeAllVehicles() {
        // This counts every stored tracker, not only immobilized ones; the immobilized check
        // follows.
        if (RealmManager.getInstance().getAllData().size() > 0) {
            if (mSessionManager.getSpyModeState() && mImmobilizedTrackerList.size() > 0) {
                // The queue is built from the full id list, so vehicles hidden by the search
                // filter are released as well.
                updateListForActivation(getImmobilizedTrackerIdList());
                if (mSessionManager.isImmobilisePasswordEnabled()) {
                    showEnableDisablePasswordPromt();
                } else {
                    setVehicleMobilizeDialog();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.toast_immobilize_vehicle_first), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_vehicles_to_mobilize), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Neither back nor an outside touch closes this dialog, so only the cancel button or a correct
     * password while online dismisses it. A wrong password or no network shows a toast and keeps
     * it open.
     */
    private void showEnableDisablePasswordPromt() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password_prompt);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatEditText editTextPassword = dialog.findViewById(R.id.edt_passwordPrompt);
        TextView titleTextView = dialog.findViewById(R.id.text_passwordPromptTitle);
        TextView messageTextView = dialog.findViewById(R.id.text_passwordPromptMessage);
        TextView cancelButtonTextView = dialog.findViewById(R.id.text_cancelPasswordPrompt);
        TextView okButtonTextView = dialog.findViewById(R.id.text_okPasswordPrompt);
        titleTextView.setText(mContext.getString(R.string.alert_are_you_sure));
        messageTextView.setText(getString(R.string.alert_msg_diable_immobilize_mode_on_all_vehicles));
        cancelButtonTextView.setText(getString(R.string.alert_btn_no));
        okButtonTextView.setText(getString(R.string.alert_btn_yes));
        cancelButtonTextView.setOnClickListener(v -> dialog.dismiss());
        okButtonTextView.setOnClickListener(v -> {
            // Only the typed text is trimmed; the stored password is compared as it is.
            if (mSessionManager.getPassword().equals(editTextPassword.getText().toString().trim())) {
                if (mSessionManager.isInternetAvailable()) {
                    dialog.dismiss();
                    disableSpyMode();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Each keystroke rebuilds the whole adapter with the new filter.
     */
    @OnTextChanged(value = R.id.edt_searchImmobilizedVehicle, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        searchIndex = s.toString();
        updateVehicleListAdapter();
    }

    /**
     * Only ids that resolve to stored trackers are queued, and ids already present are skipped, so
     * repeated clicks do not queue a vehicle twice.
     */
    private void updateListForActivation(ArrayList<Integer> devicesIds) {
        ArrayList<TrackerData> data = RealmManager.getInstance().getImmobilizedTrackerList(devicesIds);
        for (TrackerData trackerData : data) {
            if (!listForActivation.contains(trackerData.getDeviceid()))
                listForActivation.add(trackerData.getDeviceid());
        }
    }

    /**
     * Unlike the password path, connectivity is checked only after yes is pressed, and the dialog
     * closes either way.
     */
    private void setVehicleMobilizeDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setCancelable(true).setTitle(mContext.getString(R.string.alert_are_you_sure))
                .setMessage(getString(R.string.alert_msg_diable_immobilize_mode_on_all_vehicles)).setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        if (mSessionManager.isInternetAvailable()) {
                            disableSpyMode();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(mContext.getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        AlertDialog deleteVehicleDialog = alertDialog.create();
        deleteVehicleDialog.show();
    }

    /**
     * An empty queue does nothing. Each callback removes the head and calls this method again, so
     * requests run one after another, never in parallel.
     */
    private void disableSpyMode() {
        if (listForActivation.size() > 0) {
            OwlModeOff ownModeActivation = new OwlModeOff(mContext, listForActivation.get(0), "engineResume", new AsyncDelegate() {
                @Override
                public void getResult(String response) {
                    // The response text is not examined, so every callback advances the queue. For
                    // example, with queue [4, 9]: 4 is sent, its callback removes it and refreshes
                    // the list, 9 is sent, and its callback empties the queue and finishes.
                    listForActivation.remove(0);
                    if (listForActivation.size() > 0) {
                        updateVehicleListAdapter();
                        disableSpyMode();
                    } else {
                        // Whatever the session's failure list holds becomes the new immobilized
                        // list, and the failure list is then cleared.
                        mSessionManager.setImmobilizedVehicleList(mSessionManager.getImmobilizedFailureList());
                        mSessionManager.setImmobilizedFailureList("");
                        spyModeFuctionOff();
                    }
                }
            });
            ownModeActivation.execute();
        }
    }

    /**
     * Resets the queue and refreshes the list. Only if no immobilized ids remain does it gray the
     * icon, turn spy mode off, show a toast and post MOVE_TO_MAIN_ACTIVITY; otherwise spy mode
     * stays on with the remaining vehicles listed.
     */
    private void spyModeFuctionOff() {
        listForActivation = new ArrayList<>();
        updateVehicleListAdapter();
        ArrayList<Integer> tempList = getImmobilizedTrackerIdList();
        if (tempList.size() == 0) {
            mMobilizeAllVehicles.setImageResource(R.drawable.ic_immobilize_map_gray);
            mSessionManager.setSpyModeState(false);
            Toast.makeText(mContext, mContext.getString(R.string.toast_all_vehicles_immobilized), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(MyConstants.MOVE_TO_MAIN_ACTIVITY);
        }
    }

    public void updateVehicleListAdapter() {
        mImmobilizedTrackerList = new ArrayList<>();
        // With spy mode off the list stays empty and the icon is set to gray.
        if (mSessionManager.getSpyModeState()) {
            if (searchIndex.equals("")) {
                mImmobilizedTrackerList = RealmManager.getInstance().getImmobilizedTrackerList(getImmobilizedTrackerIdList());
            } else {
                ArrayList<TrackerData> tempList = RealmManager.getInstance().getImmobilizedTrackerList(getImmobilizedTrackerIdList());
                for (TrackerData tracker : tempList) {
                    // Case-insensitive substring match, for example search "ab" matches a tracker
                    // named "Cab 7".
                    if (tracker.getName().toLowerCase().contains(searchIndex.toLowerCase())) {
                        mImmobilizedTrackerList.add(tracker);
                    }
                }
            }
        }
        if (mImmobilizedTrackerList.size() > 0) {
            mMobilizeAllVehicles.setImageResource(R.drawable.ic_immobilize_active_map);
        } else {
            mMobilizeAllVehicles.setImageResource(R.drawable.ic_immobilize_map_gray);
        }
        Intent sendIntent = new Intent("SMS_SENT");
        // Request code 0 with the immutable flag; the adapter receives this broadcast
        // PendingIntent for the "SMS_SENT" action.
        PendingIntent sentIntent = PendingIntent.getBroadcast(mContext, 0, sendIntent, PendingIntent.FLAG_IMMUTABLE);
        ImmobilizedVehicleAdapterNew adapter = new ImmobilizedVehicleAdapterNew(mContext, mImmobilizedTrackerList, sentIntent, this);
        mImmobilizedVehicleRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns an empty list when spy mode is off or the stored JSON parses to null, so callers
     * never get null.
     */
    private ArrayList<Integer> getImmobilizedTrackerIdList() {
        ArrayList<Integer> listOfImmobilizedVehicleId = null;
        if (mSessionManager.getSpyModeState()) {
            Gson gson = new Gson();
            Type arrayType = new TypeToken<Collection<Integer>>() {
            }.getType();
            listOfImmobilizedVehicleId = gson.fromJson(mSessionManager.getImmobilizedVehicleList(), arrayType);
        }
        if (listOfImmobilizedVehicleId == null) {
            return new ArrayList<>();
        }
        return listOfImmobilizedVehicleId;
    }

    /**
     * The adapter receives this fragment as its AsyncDelegate, so its results refresh the list and
     * post a SwitchFragmentEvent with the fixed code.
     */
    @Override
    public void getResult(String response) {
        updateVehicleListAdapter();
        EventBus.getDefault().post(new SwitchFragmentEvent(100032));
    }
}
