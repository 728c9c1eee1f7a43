/*
 * Shows the POIs stored in RealmManager on every resume. When the phone is online, it also asks
 * POIFunctions to refresh the list from the server and shows the list again once that callback
 * runs. Each display builds a new adapter, and the adapter field always holds the latest one.
 * Swipe-to-delete and the delete dialog both act through that field. Returning from
 * CreateNewPoiActivity goes through onResume, so added or edited POIs appear without extra code.
 */
package app.vnp.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.POIFunctions;
import app.vnp.R;
import app.vnp.adapters.PoiListAdapter;
import app.vnp.databinding.ActivityPoiListBinding;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;

/**
 * Tools > POI: the user's points of interest. A tap edits one (CreateNewPoiActivity), a swipe
 * deletes it after confirmation, and the add icon creates a new one. The list shows the stored
 * POIs at once and again after each refresh from the server.
 */
public class PoiListActivity extends AppCompatActivity {

    private ActivityPoiListBinding binding;
    private SessionManager mSessionManager;
    private PoiListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoiListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSessionManager = SessionManager.getInstance(this);
        binding.listPoi.setLayoutManager(new LinearLayoutManager(this));

        binding.imgAddPoi.setOnClickListener(view -> {
            Intent intent = new Intent(PoiListActivity.this, CreateNewPoiActivity.class);
            // "new" as source tells the editor to create rather than edit.
            intent.putExtra("source", "new");
            startActivity(intent);
        });

        // Drag flags are 0, so rows can only be swiped, in either direction, and never dragged.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false refuses any move.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is taken at swipe time and used later by the dialog's delete
                // button.
                confirmDelete(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(binding.listPoi);

        showPackageVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored POIs first, then the server's list once it is saved.
        updatePoiList();
        if (mSessionManager.isInternetAvailable()) {
            POIFunctions.fetchPoiListFromServer(this, () -> {
                // The server reply can come after the screen is closed; the check keeps it from
                // touching the views then.
                if (!isDestroyed()) {
                    updatePoiList();
                }
            });
        }
    }

    private void updatePoiList() {
        // A new adapter is attached rather than notifying the old one, so the adapter field
        // changes on each update.
        adapter = new PoiListAdapter(RealmManager.getInstance().getPoiModels());
        binding.listPoi.setAdapter(adapter);
    }

    /**
     * The swiped row is put back first; it leaves the list only when the server confirms.
     */
    private void confirmDelete(int position) {
        adapter.notifyItemChanged(position);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert_btn_delete))
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_delete), (dialog, which) -> adapter.removeItem(position))
                .setNegativeButton(getString(R.string.alert_btn_cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void showPackageVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.textAppVersion.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without reopening MainActivity, unlike the load/unload vehicle list.
        finish();
    }
}
