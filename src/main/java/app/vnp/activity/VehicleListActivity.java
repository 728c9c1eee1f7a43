/*
 * Lists the user's vehicles and narrows them as the user types. onResume reloads every vehicle
 * from RealmManager into allTrackers, and setUpVehicleList builds a filtered copy into a fresh
 * adapter. Each edit of the search field stores the text in searchIndex and filters again, so the
 * list always matches the current text. A row tap records that vehicle's device id in
 * SessionManager before VehicleInfoActivity starts, since the next screen finds its vehicle
 * through that id.
 */
package app.vnp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.databinding.NewActivityVehicleListBinding;
import app.vnp.databinding.NewItemRowVehicleInfoBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import java.util.ArrayList;

/**
 * Tools > Manage vehicles: the user's vehicles from the local store, searchable by name. A tap opens
 * VehicleInfoActivity for that vehicle (through the selected device id); the add icon opens
 * TrackerInfoActivity. Both of those start this screen again when they close, so this one finishes
 * when it opens them.
 */
public class VehicleListActivity extends AppCompatActivity {

    private NewActivityVehicleListBinding binding;
    private SessionManager mSessionManager;
    /**
     * The unfiltered list that every filter pass reads; filtering never changes it, and only
     * onResume replaces it.
     */
    private ArrayList<TrackerData> allTrackers = new ArrayList<>();
    /**
     * Last text typed in the search field, kept as typed; the empty string means no filter.
     */
    private String searchIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard down when the screen opens, even though the search field is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = NewActivityVehicleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSessionManager = SessionManager.getInstance(this);
        // Set once here; only the adapter changes when the list is filtered.
        binding.listVehicleExpiryList.setLayoutManager(new LinearLayoutManager(this));

        binding.edtSearchVehicleList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so each change filters the full list again from
                // scratch.
                searchIndex = s.toString();
                setUpVehicleList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.fabAddDevice.setOnClickListener(view -> {
            startActivity(new Intent(VehicleListActivity.this, TrackerInfoActivity.class));
            // Finishing here means this screen is not left on the back stack under
            // TrackerInfoActivity.
            finish();
        });

        showPackageVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so returning to the screen shows what
        // the store holds now; this is also the first fill after onCreate.
        allTrackers = RealmManager.getInstance().getAllData();
        setUpVehicleList();
    }

    /**
     * Names are matched case-insensitively by substring; an empty search keeps every vehicle.
     */
    private void setUpVehicleList() {
        // Example: search "CA" keeps a vehicle named "My car", because both sides are lower-cased
        // before the substring test. A vehicle with a null name is dropped while a search is
        // typed, but kept when the field is empty.
        ArrayList<TrackerData> filtered = new ArrayList<>();
        for (TrackerData trackerData : allTrackers) {
            if (searchIndex.isEmpty() || (trackerData.getName() != null && trackerData.getName().toLowerCase().contains(searchIndex.toLowerCase()))) {
                filtered.add(trackerData);
            }
        }
        // A new adapter is set for each pass, with the filtered list in it.
        binding.listVehicleExpiryList.setAdapter(new VehicleInfoListAdapter(this, filtered));
    }

    private void openVehicleInfo(TrackerData trackerData) {
        // VehicleInfoActivity reads the vehicle from the selected device id.
        mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());
        // Finished after starting the next screen, like the add button, so back from
        // VehicleInfoActivity does not return to this instance.
        startActivity(new Intent(this, VehicleInfoActivity.class));
        finish();
    }

    private void showPackageVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Shows the installed versionName with a "v" in front of it.
            binding.textAppVersion.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps whatever text the layout gave it.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }

    /**
     * One row a vehicle: name, state, last update, last ignition time and address.
     */
    private class VehicleInfoListAdapter extends RecyclerView.Adapter<VehicleInfoListAdapter.ViewHolder> {
        private final Context mContext;
        private final ArrayList<TrackerData> trackers;

        VehicleInfoListAdapter(Context context, ArrayList<TrackerData> trackers) {
            this.mContext = context;
            // Keeps the list as passed in; each filter pass hands over a newly built list, so this
            // adapter never shares one with allTrackers.
            this.trackers = trackers;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final NewItemRowVehicleInfoBinding row;

            ViewHolder(NewItemRowVehicleInfoBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(NewItemRowVehicleInfoBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TrackerData trackerData = trackers.get(position);
            holder.row.textVehicleName.setText(trackerData.getName());
            String state = CommonMethods.getVehicleState(trackerData, mContext);
            // An empty state from CommonMethods falls back to the ignition on or off text, chosen
            // by isIgnition.
            holder.row.textVehicleState.setText(state.isEmpty() ? (trackerData.isIgnition() ? mContext.getString(R.string.text_ignition_on) : mContext.getString(R.string.text_ignition_off)) : state);
            // A timeUnix of 0 is treated as no update yet and shows the n/a text instead of a
            // date.
            holder.row.textVehicleLastUpdateTime.setText(trackerData.getTimeUnix() == 0 ? mContext.getString(R.string.n_a)
                    : CommonMethods.convertDate(trackerData.getTimeUnix(), "dd MMM yyyy, hh:mm a", false));
            // The last ignition time is fetched from the store each time a row is bound.
            holder.row.textLastIgnitionTimeUpdate.setText(RealmManager.getInstance().getDeviceLastIgnitionTime(trackerData.getDeviceid()));
            holder.row.textVehicleListAddress.setText(trackerData.getAddress() == null ? mContext.getString(R.string.n_a) : trackerData.getAddress());
            // Set on every bind, so a recycled row opens the vehicle it shows now, not the one it
            // showed before.
            holder.row.getRoot().setOnClickListener(view -> openVehicleInfo(trackerData));
        }

        @Override
        public int getItemCount() {
            return trackers.size();
        }
    }
}
