/*
 * Lets the user choose which geofences are active and keeps that choice in SessionManager as an
 * all-selected flag plus a list of activated geofence ids. The list shows the geofences stored in
 * RealmManager, first from local data and again after GetGeofenceTask reports success when the
 * session says internet is available. The select-all toggle overwrites the activated id list with
 * every stored id or with an empty list. The adapter gets this activity as its
 * NewGeofenceDelegate, and its updateGeofenceList recomputes the flag and the toggle by comparing
 * list sizes. Back opens AppSettingsActivity.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.ShowHideGeofenceAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.GeofenceResponseDelegate;
import app.vnp.interfaces.NewGeofenceDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.networks.GetGeofenceTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/******************************************************************
 @ Description: that shows geofences and has options to select/deselect
 geofences and related other settings
 *****************************************************************/

public class ShowHIdeGeofenceActivity extends AppCompatActivity implements NewGeofenceDelegate {

    @BindView(R.id.switch_selectDeselectAllGeofence)
    ToggleButton selectAllToggle;

    @BindView(R.id.text_selectAllGeofence)
    TextView selectAllText;

    @BindView(R.id.list_showHideGeofences)
    RecyclerView mGeofenceRecyclerView;

    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_show_hide_geofences);
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);

        // setup toggle button
        if (mSessionManager.isAllGeofencesSelected()) {
            // The toggle starts from the saved flag, not from the id lists; checked pairs with the
            // text_deselect_all string, naming what the next tap will do.
            selectAllToggle.setChecked(true);
            selectAllText.setText(getString(R.string.text_deselect_all));
        } else {
            selectAllToggle.setChecked(false);
            selectAllText.setText(getString(R.string.text_geofence_select_all));
        }

        // setup recyclerview
        mGeofenceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stored geofences are shown at once, before any network call, so the screen is filled
        // while a refresh runs.
        updateGeofenceListAdapter();

        // When offline, no refresh is attempted and the list stays on local data.
        if (mSessionManager.isInternetAvailable()){
            getGeofencesAgainstUser();
        }
    }

    /******************************************************************
     @ Description: sets up list of geofences with required logic
     *****************************************************************/

    private void updateGeofenceListAdapter() {
        // Each call builds a new adapter from a fresh read of RealmManager, so every refresh
        // redraws the whole list rather than single rows.
        ShowHideGeofenceAdapter adapter = new ShowHideGeofenceAdapter(this, RealmManager.getInstance().getAllGeofencesList(), this);
        mGeofenceRecyclerView.setAdapter(adapter);
    }

    /******************************************************************
     @ Description: that listens click event on select/deselect all geofence toggle button
     *****************************************************************/

    @OnClick(R.id.switch_selectDeselectAllGeofence)
    void onClickSelectDelselectAllGeofence() {
        // ToggleButton flips its checked state before the click handler runs, so isChecked() here
        // is the state the user just chose.
        if (selectAllToggle.isChecked()) {
            mSessionManager.setSelectAllGeofenceSet(true);
            selectAllText.setText(getString(R.string.text_deselect_all));
            // Selecting all stores every stored geofence id as activated, and deselecting stores
            // an empty list. The adapter is then rebuilt so each row reflects the new list.
            mSessionManager.saveActivatedGeofenceIdList(RealmManager.getInstance().getAllGeofencesIdList());
            updateGeofenceListAdapter();
        } else {
            mSessionManager.setSelectAllGeofenceSet(false);
            selectAllText.setText(getString(R.string.text_geofence_select_all));
            mSessionManager.saveActivatedGeofenceIdList(new ArrayList<>());
            updateGeofenceListAdapter();
        }


    }

    /************************************************************
     @ Description: - Override method for Back Press
     ************************************************************/

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this screen is not finished here;
        // AppSettingsActivity is started on top with FLAG_ACTIVITY_NEW_TASK.
        goBackToAppSettings();
    }

    /************************************************************
     @ Description: - Method to go back to app settings
     ************************************************************/


    private void goBackToAppSettings() {
        Intent intent = new Intent(this, AppSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /************************************************************
     @ Description: - Method to get geofences list against a user
     ************************************************************/

    private void getGeofencesAgainstUser() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // The blocking, non-cancelable dialog appears only when nothing is stored locally. For
        // example, with 0 stored geofences the user waits for the task; with 3 stored, those stay
        // visible and the refresh runs silently.
        if (RealmManager.getInstance().getAllGeofencesList().size() == 0) {
            progressDialog.show();
        }

        GetGeofenceTask mGetGeofenceTask = new GetGeofenceTask(this,
                new GeofenceResponseDelegate() {
                    @Override
                    public void onSuccess() {
                        // The dialog is dismissed only while it is showing and the activity still
                        // exists, since the callback can arrive after the screen is gone.
                        if (progressDialog.isShowing() && !ShowHIdeGeofenceActivity.this.isDestroyed()) {
                            progressDialog.dismiss();
                        }
                        // Rebuilds the list from RealmManager so geofences present after the task
                        // appear.
                        updateGeofenceListAdapter();
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        if (progressDialog.isShowing() && !ShowHIdeGeofenceActivity.this.isDestroyed()) {
                            progressDialog.dismiss();
                        }
                        // A 401 response logs the user out through CommonMethods; any other
                        // failure code only shows a retry toast.
                        if (responseCode == 401) {
                            CommonMethods.logoutUnauthorizedUser(ShowHIdeGeofenceActivity.this);
                        } else {
                            Toast.makeText(ShowHIdeGeofenceActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        mGetGeofenceTask.execute();
    }

    @Override
    public void updateGeofenceList() {
        // Only counts are compared: with 5 stored ids and 5 activated the flag is set and the
        // toggle checked, while with 4 activated both are cleared.
        if (mSessionManager.getActivatedGeofenceIdList().size() == RealmManager.getInstance().getAllGeofencesIdList().size()) {
            mSessionManager.setSelectAllGeofenceSet(true);
            selectAllToggle.setChecked(true);
            selectAllText.setText(R.string.text_deselect_all);
        } else {
            mSessionManager.setSelectAllGeofenceSet(false);
            selectAllToggle.setChecked(false);
            selectAllText.setText(getString(R.string.text_geofence_select_all));
        }
    }
}
