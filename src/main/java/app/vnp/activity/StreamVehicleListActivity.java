/*
 * Lists streaming-capable vehicles that reported recently, optionally narrowed by a name search,
 * and sends a stream command when returning with a device still selected. The device list is
 * loaded once in onCreate, and every search edit rebuilds the adapter from it. On resume, a
 * non-zero selected device id in the session triggers smsSendRequest. A "boltcam" device gets
 * camera "2" and then "1", and other devices get the session's stored camera. The selected id is
 * reset to 0 only when the last request succeeds.
 */
package app.vnp.activity;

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
import app.vnp.activity.live_streaming.VideoListActivity;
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
	 * Current search text; empty means no name filter.
	 */
	private String searchIndex = "";

	/**
	 * Filled once in onCreate and not reloaded in onResume, so the list reflects the data present
	 * when the activity was created.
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

		arrayList = RealmManager.getInstance().getStreamingDeviceArrayList();

		mVehicleList.setLayoutManager(new LinearLayoutManager(this));
		setUpVehicleList();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Zero means nothing is selected. Because a failed request leaves the id set, the next
		// resume sends the command again.
		if (mSessionManager.getSelectedDeviceId() != 0) {
			showProgress();
			TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(mSessionManager.getSelectedDeviceId());
			// A "boltcam" device always starts with camera "2"; requestSuccess then chains camera
			// "1".
			if (trackerData.getProtocol() != null && trackerData.getProtocol().equalsIgnoreCase("boltcam")) {
				smsSendRequest(trackerData, "2");
			} else {
				smsSendRequest(trackerData, mSessionManager.getSelectedStreamingCamera());
			}
		}
	}

	@OnTextChanged(value = R.id.edt_searchStreamVehicleList, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onTextChanged(CharSequence s) {
		searchIndex = s.toString();
		setUpVehicleList();
	}

	@OnClick(R.id.img_goBackStreamVehicleList)
	void onClickGoBackStreamList() {
		goToMainActivity();
	}

	@OnClick(R.id.show_video)
	public void onClick() {
		startActivity(new Intent(this, VideoListActivity.class));
	}

	@Override
	public void onBackPressed() {
		goToMainActivity();
	}

	/**
	 * Builds a fresh filtered list and a new adapter on each call. A device is kept only if its
	 * TimeDifference string contains "Sec", "Min" or "Hr" (the plural forms contain these too).
	 * For example, "5 Mins" passes.
	 */
	private void setUpVehicleList() {

		ArrayList<TrackerData> arrayList1 = new ArrayList<>();

		if (searchIndex.equals("")) {
			for (TrackerData trackerData : arrayList) {
				String diff = new TimeDifference(true, System.currentTimeMillis(), trackerData.getTimeUnix()).getDifferenceString();
				if (diff.contains("Mins") || diff.contains("Secs") || diff.contains("Sec") || diff.contains("Min") || diff.contains("Hr") || diff.contains("Hrs")) {
					arrayList1.add(trackerData);
				}
			}
		} else {
			for (TrackerData trackerData : arrayList) {
				String diff = new TimeDifference(true, System.currentTimeMillis(), trackerData.getTimeUnix()).getDifferenceString();
				if (diff.contains("Mins") || diff.contains("Min") || diff.contains("Secs") || diff.contains("Sec") || diff.contains("Hr") || diff.contains("Hrs")) {
					// Case-insensitive substring match: the name "TRUCK 7" matches the search
					// "ruc".
					if (trackerData.getName().toLowerCase().contains(searchIndex.toLowerCase())) {
						arrayList1.add(trackerData);
					}
				}
			}
		}

		StreamingVehicleListAdapter adapter = new StreamingVehicleListAdapter(this, arrayList1);
		mVehicleList.setAdapter(adapter);
	}

	/**
	 * Only finishes this activity, so whatever activity is below it is shown again.
	 */
	private void goToMainActivity() {
		finish();
	}

	/**
	 * Without internet, the progress dialog is hidden and a toast is shown; the selected device id
	 * stays set.
	 */
	private void smsSendRequest(final TrackerData trackerData, final String camera) {

		if (mSessionManager.isInternetAvailable()) {
			new SendStreamCommandTask(this, CommonMethods.getStreamBodyData(trackerData, camera, 2), new SendCommandDelegate() {
				@Override
				public void requestSuccess() {
					// For a boltcam device, success on camera "2" immediately sends camera "1"
					// while the progress dialog stays up. Only the success after that hides the
					// dialog and clears the selection.
					if ("boltcam".equalsIgnoreCase(trackerData.getProtocol()) && camera.equalsIgnoreCase("2")){
						smsSendRequest(trackerData,"1");
					}else {
						hideProgress();
						Log.d("TAG", "streamingStopped");
						mSessionManager.setSelectedDeviceId(0);
					}
				}

				@Override
				public void requestFailure(int s) {
					hideProgress();
					// A 401 logs the user out. Other failure codes show a retry toast and keep the
					// selection for the next resume.
					if (s == 401) {
						CommonMethods.logoutUnauthorizedUser(StreamVehicleListActivity.this);
					} else {
						Toast.makeText(StreamVehicleListActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
					}
				}
			}).execute();
		} else {
			hideProgress();
			Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
		}
	}

	private void showProgress() {
		// The isDestroyed check avoids showing or dismissing a dialog for an activity that is
		// already gone, for example when a network callback arrives late.
		if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
			progressDialog.show();
		}
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
			progressDialog.dismiss();
		}
	}
}
