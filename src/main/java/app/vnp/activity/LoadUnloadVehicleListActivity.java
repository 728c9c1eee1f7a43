/*
 * Loads every tracker from RealmManager once, in onCreate, and keeps that full list unchanged. A
 * second list, shownTrackers, is handed to the adapter and refilled from the full list on every
 * edit of the search box. Back closes the screen and reopens MainActivity with "fragmentFlag" set
 * to "tools".
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.vnp.adapters.LoadUnloadVehicleListAdapter;
import app.vnp.databinding.NewActivityLoadUnloadVehicleListBinding;
import app.vnp.managers.RealmManager;
import app.vnp.models2.TrackerData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks the vehicle whose loading or unloading is timed: LoadUnloadVehicleListAdapter stores the
 * tapped device id in the session and opens LoadUnloadActivity. The search box filters by name.
 */
public class LoadUnloadVehicleListActivity extends AppCompatActivity {

    private NewActivityLoadUnloadVehicleListBinding binding;
    private ArrayList<TrackerData> allTrackers;
    /**
     * Final because the adapter holds this exact list object; filterList must clear and refill it
     * in place, since assigning a new list would leave the adapter showing the old rows.
     */
    private final ArrayList<TrackerData> shownTrackers = new ArrayList<>();
    private LoadUnloadVehicleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry even though the search box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = NewActivityLoadUnloadVehicleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        allTrackers = RealmManager.getInstance().getAllData();
        // Starts unfiltered, which matches what filterList produces for an empty query.
        shownTrackers.addAll(allTrackers);
        adapter = new LoadUnloadVehicleListAdapter(this, shownTrackers);
        binding.listVehicleLoadUnloadList.setLayoutManager(new LinearLayoutManager(this));
        binding.listVehicleLoadUnloadList.setNestedScrollingEnabled(false);
        binding.listVehicleLoadUnloadList.setAdapter(adapter);
        binding.edtSearchVehicleLoadUnloadList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so clearing the box brings back the
                // whole list.
                filterList(s.toString());
            }
        });
    }

    private void filterList(String filter) {
        // The query is trimmed and lower-cased with Locale.ROOT, and so are the names. For
        // example, " truck " matches a tracker named "Big TRUCK 2". A query that is blank after
        // trimming keeps every tracker, even one with a null name; otherwise null names never
        // match.
        String lowerFilter = filter.trim().toLowerCase(Locale.ROOT);
        shownTrackers.clear();
        for (TrackerData trackerData : allTrackers) {
            if (lowerFilter.isEmpty() || (trackerData.getName() != null
                    && trackerData.getName().toLowerCase(Locale.ROOT).contains(lowerFilter))) {
                shownTrackers.add(trackerData);
            }
        }
        // A full refresh is used because any number of rows may have come or gone.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        // FLAG_ACTIVITY_NEW_TASK starts MainActivity as a new task entry; this screen has already
        // called finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
