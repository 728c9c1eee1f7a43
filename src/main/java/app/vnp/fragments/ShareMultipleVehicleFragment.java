/*
 * The full tracker list is read from Realm once, in onCreateView. shownTrackers is the list object
 * the adapter was built with. Filtering empties and refills it in place and then calls
 * notifyDataSetChanged, so the adapter always shows that list's current contents. The filter runs
 * after each edit of the search box.
 */
package app.vnp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.vnp.adapters.ShareMultipleVehicleAdapter;
import app.vnp.databinding.FragmentShareMultipleVehicleBinding;
import app.vnp.managers.RealmManager;
import app.vnp.models2.TrackerData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists every vehicle with a share icon (ShareMultipleVehicleAdapter); the search box filters the
 * list by name. Each icon hands out a public tracking link for its own vehicle.
 */
public class ShareMultipleVehicleFragment extends Fragment {

    private Context mContext;
    private FragmentShareMultipleVehicleBinding binding;
    private ArrayList<TrackerData> allTrackerDetails;
    /**
     * Final and handed to the adapter, so it must be changed in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private final ArrayList<TrackerData> shownTrackers = new ArrayList<>();
    private ShareMultipleVehicleAdapter adapter;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = FragmentShareMultipleVehicleBinding.inflate(inflater, container, false);
        allTrackerDetails = RealmManager.getInstance().getAllData();
        // The view starts with every vehicle shown, as if the filter were empty.
        shownTrackers.addAll(allTrackerDetails);
        adapter = new ShareMultipleVehicleAdapter(mContext, shownTrackers);
        binding.listVehicleShare.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listVehicleShare.setAdapter(adapter);
        binding.edtSearchShareInfoVehicleList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so every character typed refilters the full list.
                filterList(s.toString());
            }
        });
        return binding.getRoot();
    }

    private void filterList(String filter) {
        // Trimmed and lowered with Locale.ROOT, so case folding does not depend on the device
        // language; "  VAN " becomes "van" and matches "Blue Van".
        String lowerFilter = filter.trim().toLowerCase(Locale.ROOT);
        shownTrackers.clear();
        for (TrackerData trackerData : allTrackerDetails) {
            // A tracker with no name appears only while the filter is empty.
            if (lowerFilter.isEmpty() || (trackerData.getName() != null
                    && trackerData.getName().toLowerCase(Locale.ROOT).contains(lowerFilter))) {
                shownTrackers.add(trackerData);
            }
        }
        // The adapter reads shownTrackers, so after the in-place change a full refresh is needed.
        adapter.notifyDataSetChanged();
    }
}
