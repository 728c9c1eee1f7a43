/*
 * Shows the geofences for one tracked vehicle at a time and lets the user switch vehicles through
 * a search dialog. When the view is created, the list is first filled from locally stored
 * geofences with an empty response list. If any trackers exist, the first one is picked and stored
 * as the session's selected device. A network request then replaces the adapter with one that also
 * carries the server's geofence responses for that vehicle. Picking another vehicle in the dialog
 * comes back through onItemSelected and repeats the request, and the selected id in the session is
 * reset to zero when the view is destroyed.
 */
package app.vnp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.AvailableGeofenceAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.TrackerData;
import app.vnp.realmModels.GeofenceRealm;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchItemSelectedDelegate so the fragment itself can be handed to the search dialog
 * as the receiver of the chosen tracker.
 */
public class GeofenceVehicleFragment extends Fragment implements SearchItemSelectedDelegate {
    private Context mContext;
    private SessionManager mSessionManager;
    /**
     * Id of the vehicle currently shown; it is sent as a string in the request and mirrored into
     * the session, and stays 0 when no tracker exists.
     */
    private int deviceId;
    /**
     * Loaded once per view creation and not reloaded on later clicks, so the search dialog always
     * offers this snapshot.
     */
    private ArrayList<TrackerData> allTrackerDetails;
    @BindView(R.id.text_searchedItemGeofence)
    TextView searchedVehicle;
    @BindView(R.id.list_geofenceList)
    RecyclerView geofenceList;

    /**
     * Context and session are captured here because onCreateView and the request code use them
     * before any other setup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_vehicles, container, false);
        ButterKnife.bind(this, view);
        allTrackerDetails = RealmManager.getInstance().getAllData();
        geofenceList.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty response list lets local geofences appear at once, and it is what remains shown
        // if there are no trackers or no network.
        AvailableGeofenceAdapter adapter = new AvailableGeofenceAdapter(mContext, RealmManager.getInstance().getGeofenceList(), new ArrayList<>());
        geofenceList.setAdapter(adapter);
        // With no trackers nothing is selected or requested, and the label keeps its layout text.
        if (allTrackerDetails.size() > 0) {
            deviceId = allTrackerDetails.get(0).getDeviceid();
            searchedVehicle.setText(allTrackerDetails.get(0).getName());
            mSessionManager.setSelectedDeviceId(deviceId);
            getGeofenceAgainstVehicle();
        }
        return view;
    }

    @OnClick(R.id.text_searchedItemGeofence)
    void onClickSelectVehicle() {
        // The dialog opens only when trackers exist; otherwise the tap does nothing.
        if (allTrackerDetails.size() > 0) {
            CommonMethods.showSearchVehicleDialog(mContext, false, allTrackerDetails, this);
        }

    }

    /**
     * Requires deviceId to be set first; when offline it only shows a toast and leaves the current
     * adapter in place.
     */
    private void getGeofenceAgainstVehicle() {
        if (mSessionManager.isInternetAvailable()) {
            ProgressDialog progressDialog = new ProgressDialog(mContext);
            // A non-cancelable dialog blocks input until one of the three callbacks dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setTitle(getString(R.string.progress_text_checking_geofence));
            progressDialog.setMessage(getString(R.string.progress_please_wait_));
            progressDialog.show();
            RcRequestManager.getInstance().getGeofenceAgainstVehicle(mSessionManager.getBearerToken(), String.valueOf(deviceId), mSessionManager.getUserId(), CommonMethods.getRefreshTokenHashMap(mSessionManager), new RequestCallBack<List<GeofenceResponse>>() {
                @Override
                public void onSuccess(List<GeofenceResponse> geofenceResponse) {
                    // A new adapter pairs the current local geofences with this vehicle's response
                    // list instead of updating the old one.
                    AvailableGeofenceAdapter adapter = new AvailableGeofenceAdapter(mContext, RealmManager.getInstance().getGeofenceList(), geofenceResponse);
                    geofenceList.setAdapter(adapter);
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(int errorCode) {
                    // On failure the previous adapter stays, and the dialog is dismissed only
                    // while the fragment is visible.
                    if (isVisible() && progressDialog.isShowing())
                        progressDialog.dismiss();
                }

                @Override
                public void onTokenRefresh(String token) {
                    // A token refresh is treated like a failure here: the dialog closes and the
                    // request is not sent again.
                    if (isVisible() && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the selection before super runs means session readers see no selected device
        // once this view is gone.
        mSessionManager.setSelectedDeviceId(0);
        super.onDestroyView();
    }

    /**
     * Ignored while not visible; the replacement adapter has an empty response list, so the last
     * request's responses are no longer shown.
     */
    public void updateList(RealmResults<GeofenceRealm> geofenceList2) {
        if (isVisible()) {
            AvailableGeofenceAdapter adapter = new AvailableGeofenceAdapter(mContext, geofenceList2, new ArrayList<>());
            geofenceList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemSelected(TrackerData tracker) {
        deviceId = tracker.getDeviceid();
        searchedVehicle.setText(tracker.getName());
        mSessionManager.setSelectedDeviceId(deviceId);
        getGeofenceAgainstVehicle();
    }
}
