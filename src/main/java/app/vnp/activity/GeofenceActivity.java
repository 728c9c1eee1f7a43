/*
 * Hosts geofence management as a pager with two fixed fragments, switched by the two tab labels
 * rather than by swiping. onCreate builds both fragments and the pager. onResume downloads
 * geofences through GetGeofenceTask and then has both fragments rebuild their lists from Realm,
 * which is the data the two tabs share. The pager adapter keeps the two fragment fields pointing
 * at the instances on screen, so these refreshes reach live views.
 */
package app.vnp.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.GeofenceAdapter;
import app.vnp.databinding.NewActivityGeofenceBinding;
import app.vnp.databinding.NewFragmentGeofencesBinding;
import app.vnp.fragments.GeofenceVehicleFragment;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.GeofenceResponseDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.networks.GetGeofenceTask;

/**
 * Tools > Manage geofences: two tabs over a pager that cannot be swiped. "Geofences" lists the
 * user's geofences (tap to edit on the map, swipe to delete, add a new one); "Vehicles" links and
 * unlinks geofences per vehicle (GeofenceVehicleFragment). Each resume refreshes the stored
 * geofences from the server and both lists after it.
 */
public class GeofenceActivity extends AppCompatActivity {

    private NewActivityGeofenceBinding binding;
    private SessionManager mSessionManager;

    /**
     * Both fragments are created once per onCreate; the adapter points these fields at the
     * instances the pager actually shows, including ones restored from saved state.
     */
    private GeofenceListFragment geofenceListFragment;
    private GeofenceVehicleFragment geofenceVehicleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityGeofenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSessionManager = SessionManager.getInstance(this);
        // New instances each onCreate; after a restore, instantiateItem swaps them for the
        // restored ones.
        geofenceListFragment = new GeofenceListFragment();
        geofenceVehicleFragment = new GeofenceVehicleFragment();

        binding.viewpagerGeofence.setAdapter(new GeofencePagerAdapter(getSupportFragmentManager()));
        binding.textGeofences.setOnClickListener(view -> showTab(0));
        binding.textVehicles.setOnClickListener(view -> showTab(1));
        // Tab 0 is selected on every start, also after a restore.
        showTab(0);
        showPackageVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from GeofenceMapActivity reloads the list; offline,
        // the stored list stays and a toast says so each time.
        if (mSessionManager.isInternetAvailable()) {
            new GetGeofenceTask(this, new GeofenceResponseDelegate() {
                @Override
                public void onSuccess() {
                    // The task may finish after the activity is destroyed, and the guard skips the
                    // update then. The vehicle tab gets the list as an argument; the list tab
                    // reads Realm itself.
                    if (!isDestroyed()) {
                        geofenceListFragment.updateList();
                        geofenceVehicleFragment.updateList(RealmManager.getInstance().getGeofenceList());
                    }
                }

                @Override
                public void onFailure(int status) {
                    // Only 401 is acted on; any other failure leaves both lists as they were.
                    if (status == 401) {
                        CommonMethods.logoutUnauthorizedUser(GeofenceActivity.this);
                    }
                }
            }).execute();
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights the chosen tab with the gradient and primary colour, resets the other one.
     */
    private void showTab(int position) {
        // The page changes first, then the styling: the chosen label gets primary text on the
        // gradient, the other gets secondary text on a transparent background.
        binding.viewpagerGeofence.setCurrentItem(position);
        boolean geofences = position == 0;
        binding.textGeofences.setTextColor(getResources().getColor(geofences ? R.color.primary_color : R.color.secondary_color));
        binding.textVehicles.setTextColor(getResources().getColor(geofences ? R.color.secondary_color : R.color.primary_color));
        if (geofences) {
            binding.textGeofences.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
            binding.textVehicles.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.textVehicles.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
            binding.textGeofences.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void showPackageVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Shows versionName with a "v" prefix; if the lookup fails the label keeps its layout
            // text.
            binding.textAppVersion.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class GeofencePagerAdapter extends FragmentStatePagerAdapter {

        GeofencePagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other page stays at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem is only asked when the fragment manager has no saved instance for the
            // position, so it hands out the fields created in onCreate.
            return position == 0 ? geofenceListFragment : geofenceVehicleFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After a restore, super returns the fragment rebuilt by the framework, not the one
            // from getItem. Storing it back means onResume's updateList calls reach a fragment
            // whose view exists, not an unattached instance whose binding is null.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                geofenceListFragment = (GeofenceListFragment) fragment;
            } else {
                geofenceVehicleFragment = (GeofenceVehicleFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages: 0 is the geofence list, 1 the vehicles.
            return 2;
        }
    }

    /**
     * The "Geofences" tab: the stored geofences. A swiped row is put back at once and leaves the
     * list only when the server confirms the delete (GeofenceAdapter.removeItem).
     */
    public static class GeofenceListFragment extends Fragment {

        private NewFragmentGeofencesBinding binding;
        private GeofenceAdapter adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = NewFragmentGeofencesBinding.inflate(inflater, container, false);
            binding.listGeofenceType.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.imgAddGeofence.setOnClickListener(view -> startActivity(new Intent(requireContext(), GeofenceMapActivity.class)));

            // No drag directions and both swipe directions; onMove returns false, so rows never
            // reorder.
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // The position is captured now because the dialog's delete button runs later.
                    int position = viewHolder.getAdapterPosition();
                    // Redraws the swiped row in place so it is back while the dialog asks, and
                    // Cancel needs no undo.
                    adapter.notifyItemChanged(position);
                    new AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.alert_title_remove_geofence))
                            .setMessage(getString(R.string.alert_are_you_sure))
                            .setPositiveButton(getString(R.string.alert_btn_delete), (dialog, which) -> adapter.removeItem(position))
                            .setNegativeButton(getString(R.string.alert_btn_cancel), (dialog, which) -> dialog.dismiss())
                            .show();
                }
            }).attachToRecyclerView(binding.listGeofenceType);

            updateList();
            return binding.getRoot();
        }

        void updateList() {
            // binding is null before onCreateView and after onDestroyView, so a refresh from the
            // activity at those times does nothing; the next onCreateView loads the list anyway.
            if (binding != null) {
                // A new adapter is built from the current Realm list each time, rather than the
                // old one being updated.
                adapter = new GeofenceAdapter(requireContext(), RealmManager.getInstance().getGeofenceList());
                binding.listGeofenceType.setAdapter(adapter);
            }
        }

        @Override
        public void onDestroyView() {
            // Drops the binding together with the view, so the fragment holds no dead views while
            // the pager keeps it.
            binding = null;
            super.onDestroyView();
        }
    }
}
