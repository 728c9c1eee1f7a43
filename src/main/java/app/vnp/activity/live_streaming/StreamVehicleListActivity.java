/*
 * Lists streaming-capable trackers from Realm whose last report is recent. Typing in the search
 * field narrows the list by name. Opening the video list leads to VideoListActivity. On each
 * resume, if the session holds a selected device id other than 0, a stream command is sent for
 * that device through smsSendRequest under a progress dialog. Boltcam devices get camera "2" first
 * and then camera "1" through the success callback. The id is reset to 0 only after the final
 * success, so a failed request is sent again on the next resume.
 */
package app.vnp.activity.live_streaming;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.adapters.StreamingVehicleListAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;
import app.vnp.networks.SendStreamCommandTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;

public class StreamVehicleListActivity extends AppCompatActivity {

    @BindView(R.id.list_vehicleStreamList)
    RecyclerView mVehicleList;

    @BindView(R.id.show_video)
    AppCompatTextView show_video;

    private ProgressDialog progressDialog;

    private SessionManager mSessionManager;

    /**
     * Current search text; the empty string means no name filter.
     */
    private String searchIndex = "";
    /**
     * Loaded once in onCreate, so search and resume filter this snapshot without reloading from
     * Realm.
     */
    ArrayList<TrackerData> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.new_activity_streaming_vehicle_list);
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        // Must be loaded before setUpVehicleList runs, since the loop reads it directly.
        arrayList = RealmManager.getInstance().getStreamingDeviceArrayList();
        mVehicleList.setLayoutManager(new LinearLayoutManager(this));
        setUpVehicleList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 means no device is pending, so nothing is sent and no dialog appears.
        if (mSessionManager.getSelectedDeviceId() != 0) {
            showProgress();
            TrackerData streamingDeviceData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceId());
            // Null-safe protocol check; a device with no protocol takes the selected-camera
            // branch.
            if (streamingDeviceData.getProtocol() != null && streamingDeviceData.getProtocol().equalsIgnoreCase("boltcam")) {
                smsSendRequest(streamingDeviceData, "2");
            } else {
                smsSendRequest(streamingDeviceData, mSessionManager.getSelectedStreamingCamera());
            }
        }
    }

    @OnTextChanged(value = R.id.edt_searchStreamVehicleList,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        // Every keystroke rebuilds the filtered list and a new adapter.
        searchIndex = text.toString();
        setUpVehicleList();
    }

    @OnClick(R.id.img_goBackStreamVehicleList)
    void onClickGoBackStreamList() {
        goToMainActivity();
    }

    @OnClick(R.id.show_video)
    public void onClick() {
        // Opens the list of recorded videos on the device.
        startActivity(new Intent(this, VideoListActivity.class));;
    }

    @Override
    public void onBackPressed() {
        // Back and the back arrow both just finish this activity.
        goToMainActivity();
    }

    /**
     * Keeps a tracker only if its age text from TimeDifference contains "Sec", "Min" or "Hr" (the
     * plural forms also contain these). An age text with none of these units drops the tracker.
     * With a search, the name must also contain the search text, ignoring case.
     */
    private void setUpVehicleList() {
        ArrayList<TrackerData> filteredArrayList = new ArrayList<>();

        if (searchIndex.equals("")) {
            for (TrackerData model : arrayList) {
                TimeDifference difference = new TimeDifference(true, System.currentTimeMillis(), model.getTimeUnix());
                String difTime = difference.getDifferenceString();

                // Age computed against the current clock on each rebuild, so a tracker can drop
                // out between keystrokes.
                if (difTime.contains("Mins") || difTime.contains("Secs") || difTime.contains("Sec") || difTime.contains("Min") ||
                        difTime.contains("Hr") || difTime.contains("Hrs"))
                    filteredArrayList.add(model);
            }
        } else {
            for (TrackerData model : arrayList) {
                TimeDifference difference = new TimeDifference(true, System.currentTimeMillis(), model.getTimeUnix());
                String difTime = difference.getDifferenceString();

                // Same age test as above, plus a case-insensitive substring match on the name.
                if ((difTime.contains("Mins") || difTime.contains("Min") || difTime.contains("Secs") || difTime.contains("Sec") || difTime.contains("Hr") || difTime.contains("Hrs")) && model.getName().toLowerCase().contains(searchIndex.toLowerCase()))
                    filteredArrayList.add(model);
            }
        }

        // A new adapter on every call replaces the previous one.
        StreamingVehicleListAdapter vehicleListAdapter = new StreamingVehicleListAdapter(this, filteredArrayList);
        mVehicleList.setAdapter(vehicleListAdapter);
    }

    private void goToMainActivity() {
        // Only finishes this activity; nothing is started.
        finish();
    }

    /**
     * Sends one command for the given camera. On success a boltcam device on "2" calls this again
     * with "1", and the progress dialog stays up until that second request ends. A 401 logs the
     * user out, other failures show a retry toast, and no connection hides the dialog at once.
     */
    private void smsSendRequest(TrackerData trackerData, String stream) {
        if (mSessionManager.isInternetAvailable()) {
            SendStreamCommandTask sendCommandTask = new SendStreamCommandTask(this, CommonMethods.getStreamBodyData(trackerData, stream, 2), new SendCommandDelegate() {
                @Override
                public void requestSuccess() {
                    // Boltcam devices are stopped on camera 2 first, then on camera 1
                    if ("boltcam".equalsIgnoreCase(trackerData.getProtocol()) && stream.equalsIgnoreCase("2")) {
                        smsSendRequest(trackerData, "1");
                    } else {
                        hideProgress();
                        Log.d("TAG", "streamingStopped");
                        // Clearing the id stops onResume from sending the command again.
                        mSessionManager.setSelectedDeviceId(0);
                    }

                }

                @Override
                public void requestFailure(int reason) {
                    hideProgress();
                    // 401 is treated as an expired session.
                    if (reason == 401) {
                        CommonMethods.logoutUnauthorizedUser(StreamVehicleListActivity.this);
                    } else {
                        Toast.makeText(StreamVehicleListActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            sendCommandTask.execute();
        } else {
            hideProgress();
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        // Showing a dialog on a destroyed activity fails, so both helpers check isDestroyed and
        // the current showing state first.
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed())
            progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
            progressDialog.dismiss();
    }

}
