/*
 * mMobilizedTrackerList is the one list both shown and used by immobilize-all, and
 * updateVehicleListAdapter rebuilds it from Realm, the session and the search text. Immobilize-all
 * runs in this order: snapshot the shown ids, ask for the password or a yes/no confirmation, check
 * the network once, then chain requests through immobilizeNext. When the list empties, a
 * SwitchFragmentEvent is posted. A single row's success also arrives through getResult and ends
 * the same way.
 */
package app.vnp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.vnp.R;
import app.vnp.adapters.MobilizedVehicleAdapterNew;
import app.vnp.databinding.NewFragmentMobilizedVehiclesBinding;
import app.vnp.eventBus.SwitchFragmentEvent;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.OwlModeOnOffRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

/**
 * The Immobilize screen's first tab: the vehicles not in the session's immobilized list, filtered
 * by name. Each row immobilizes one vehicle (MobilizedVehicleAdapterNew); the immobilize-all button
 * sends engineStop for every listed vehicle, one after another.
 */
public class MobilizedVehicleFragment extends Fragment implements AsyncDelegate {

    /**
     * Set in onAttach and used for the dialogs, toasts, Realm adapter and pending intent, so none
     * of these may run before attach.
     */
    private Context mContext;
    private SessionManager mSessionManager;
    private NewFragmentMobilizedVehiclesBinding binding;
    /**
     * Replaced by a new list on each rebuild rather than emptied, so an older adapter keeps the
     * list it was given.
     */
    private ArrayList<TrackerData> mMobilizedTrackerList = new ArrayList<>();
    /**
     * Device ids still to be immobilized by immobilize-all; the head is always the one in flight.
     */
    private ArrayList<Integer> listForImmobilization = new ArrayList<>();
    /**
     * Empty means no filter; otherwise a case-insensitive substring of the vehicle name.
     */
    private String searchIndex = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewFragmentMobilizedVehiclesBinding.inflate(inflater, container, false);
        binding.listMobilizeVehicleList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.edtSearchMobilizedVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each character typed rebuilds the list and adapter.
                searchIndex = s.toString();
                updateVehicleListAdapter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.imgImmobilizeAllVehicles.setOnClickListener(v -> onClickImmobilizeAllVehicles());
        updateVehicleListAdapter();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that updateVehicleListAdapter, which checks it, does nothing when request
        // callbacks arrive after the view is gone.
        binding = null;
    }

    private void onClickImmobilizeAllVehicles() {
        // The list is the filtered one, so a search that matches nothing also gives this toast
        // even when vehicles exist.
        if (mMobilizedTrackerList.isEmpty()) {
            Toast.makeText(mContext, getString(R.string.toast_please_add_some_vehicles_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh snapshot of the ids shown at click time; later search changes or rebuilds do not
        // alter the run, and leftovers from an earlier failed run are discarded.
        listForImmobilization = new ArrayList<>();
        for (TrackerData trackerData : mMobilizedTrackerList) {
            listForImmobilization.add(trackerData.getDeviceid());
        }
        // Both branches lead to startImmobilizeAll; only the gate before it differs.
        if (mSessionManager.isImmobilisePasswordEnabled()) {
            showPasswordPrompt();
        } else {
            new AlertDialog.Builder(mContext).setCancelable(true)
                    .setTitle(getString(R.string.alert_are_you_sure))
                    .setMessage(getString(R.string.alert_attention_enabling_owl_mode_will_immobilize_vehicle))
                    .setPositiveButton(getString(R.string.alert_btn_yes), (dialog, which) -> {
                        dialog.dismiss();
                        startImmobilizeAll();
                    })
                    .setNegativeButton(getString(R.string.alert_btn_no), (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    private void showPasswordPrompt() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, or Android refuses the feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password_prompt);
        // Together with the next line, only the two buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatEditText editTextPassword = dialog.findViewById(R.id.edt_passwordPrompt);
        ((TextView) dialog.findViewById(R.id.text_passwordPromptTitle)).setText(getString(R.string.alert_are_you_sure));
        ((TextView) dialog.findViewById(R.id.text_passwordPromptMessage)).setText(getString(R.string.alert_attention_enabling_owl_mode_will_immobilize_vehicle));
        TextView cancel = dialog.findViewById(R.id.text_cancelPasswordPrompt);
        TextView ok = dialog.findViewById(R.id.text_okPasswordPrompt);
        cancel.setText(getString(R.string.alert_btn_no));
        ok.setText(getString(R.string.alert_btn_yes));
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            // The input is trimmed, so " 1234 " matches a stored 1234; a wrong entry leaves the
            // dialog open for another try.
            if (mSessionManager.getPassword().equals(editTextPassword.getText().toString().trim())) {
                dialog.dismiss();
                startImmobilizeAll();
            } else {
                Toast.makeText(mContext, getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void startImmobilizeAll() {
        // The network is checked once for the whole run; later requests in the chain are not
        // rechecked.
        if (mSessionManager.isInternetAvailable()) {
            immobilizeNext();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One engineStop request at a time; OwlModeOnOffRequest records the vehicle as immobilized and
     * calls back only on success, so a failure ends the run and the rest stay listed.
     */
    private void immobilizeNext() {
        // Guards against an empty list, for example if the run is started again after it finished.
        if (listForImmobilization.isEmpty()) {
            return;
        }
        new OwlModeOnOffRequest(mContext, listForImmobilization.get(0), "engineStop", response -> {
            // remove(int) drops by position, not by value: with ids [7, 3] it leaves [3].
            // remove(Integer) would look for a matching id instead.
            listForImmobilization.remove(0);
            // Rebuilds from the session so the vehicle just immobilized leaves the shown list.
            updateVehicleListAdapter();
            if (listForImmobilization.isEmpty()) {
                EventBus.getDefault().post(new SwitchFragmentEvent(100033));
            } else {
                immobilizeNext();
            }
        }).execute();
    }

    /**
     * Rebuilds the list and adapter from Realm and the session; runs on every search keystroke too.
     */
    public void updateVehicleListAdapter() {
        if (binding == null) {
            return;
        }
        mMobilizedTrackerList = new ArrayList<>();
        // Realm is given the ids to leave out, and the search text then filters what remains; e.g.
        // "tru" keeps "Truck 12".
        for (TrackerData tracker : RealmManager.getInstance().getMobilizedTrackerList(getImmobilizedTrackerIdList())) {
            if (searchIndex.isEmpty() || tracker.getName().toLowerCase().contains(searchIndex.toLowerCase())) {
                mMobilizedTrackerList.add(tracker);
            }
        }
        // The button turns gray when nothing is left to immobilize, including when the search
        // hides every vehicle.
        binding.imgImmobilizeAllVehicles.setImageResource(mMobilizedTrackerList.size() > 0
                ? R.drawable.ic_immobilize_active_map : R.drawable.ic_immobilize_map_gray);
        // Same action and request code 0 on every rebuild, so the system hands back the same
        // pending intent each time.
        PendingIntent sentIntent = PendingIntent.getBroadcast(mContext, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
        // The fragment is passed as the delegate, so a row's success comes back through getResult.
        binding.listMobilizeVehicleList.setAdapter(new MobilizedVehicleAdapterNew(mContext, mMobilizedTrackerList, sentIntent, this));
    }

    private ArrayList<Integer> getImmobilizedTrackerIdList() {
        ArrayList<Integer> ids = null;
        // Ids are read only when the spy-mode flag is on; otherwise an empty id list is passed to
        // Realm.
        if (mSessionManager.getSpyModeState()) {
            Type arrayType = new TypeToken<Collection<Integer>>() {
            }.getType();
            // Gson returns null for null or empty JSON, which the line below turns into an empty
            // list.
            ids = new Gson().fromJson(mSessionManager.getImmobilizedVehicleList(), arrayType);
        }
        return ids == null ? new ArrayList<>() : ids;
    }

    /**
     * A row's vehicle was immobilized: refresh and show the immobilized tab.
     */
    @Override
    public void getResult(String response) {
        updateVehicleListAdapter();
        EventBus.getDefault().post(new SwitchFragmentEvent(100033));
    }
}
