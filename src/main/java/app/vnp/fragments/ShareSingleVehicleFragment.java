/*
 * Lets the user pick one stored vehicle and start sharing its location. Vehicles load from
 * RealmManager and the first is preselected; the selection lives in trackerData, and its name is
 * saved to the session manager whenever it changes. A share tap generates a code, starts Firebase
 * auth for the device, posts an ongoing notification and, after a two-second wait dialog, opens
 * LeaderActivity. A CountDownTimer drives that delayed launch: onStop cancels it, onStart restarts
 * it while it is still pending, and the timer clears its own reference when it finishes.
 */
package app.vnp.fragments;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.activity.LeaderActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.FirebaseHandler;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class ShareSingleVehicleFragment extends Fragment implements SearchItemSelectedDelegate {
    /**
     * Alphabet of 36 characters from which the code's five random characters are drawn;
     * getRandomNumber returns indices 0 to 35 into it.
     */
    private final String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    @BindView(R.id.text_searchedItemShareLoc)
    TextView selectedVehicle;
    /**
     * Set in onAttach and used for toasts, dialogs and notifications; createNotification casts it
     * to an Activity.
     */
    private Context mContext;
    private ProgressDialog progressDialog;
    private CountDownTimer shareTimer;
    private Random random = new SecureRandom();
    private SessionManager mSessionManager;
    private TrackerData trackerData;
    /**
     * Loaded in onCreateView; when it is empty, vehicle selection is refused.
     */
    private ArrayList<TrackerData> allTrackerDetails;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_share_single_vehicle, container, false);
        ButterKnife.bind(this, view);
        mSessionManager = SessionManager.getInstance(mContext);
        // With an empty list, trackerData stays null, so a later share tap only shows the
        // select-a-vehicle toast.
        allTrackerDetails = RealmManager.getInstance().getAllData();
        if (allTrackerDetails.size() > 0) {
            selectedVehicle.setText(allTrackerDetails.get(0).getName());
            trackerData = allTrackerDetails.get(0);
            mSessionManager.saveSharedVehicleName(trackerData.getName());

        }
        return view;
    }

    @OnClick(R.id.text_searchedItemShareLoc)
    void onClickSelectVehicle() {
        if (allTrackerDetails.size() > 0) {
            // The dialog gets a fresh list from RealmManager rather than the cached one, and the
            // chosen vehicle comes back through onItemSelected.
            CommonMethods.showSearchVehicleDialog(mContext, false, RealmManager.getInstance().getAllData(), this::onItemSelected);
        } else {
            Toast.makeText(mContext, R.string.please_add_vehicle_first, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.img_shareVehicleLocation)
    void onClickShareLocation() {
        // The code is generated before the null check. It is saved only when a vehicle is
        // selected, but it is saved even when there is no internet.
        String generateCode = generateCode();
        if (trackerData == null) {
            Toast.makeText(mContext, getString(R.string.toast_select_atleast_one_vehicle), Toast.LENGTH_SHORT).show();
            return;
        }
        mSessionManager.saveGeneratedCode(generateCode);

        if (mSessionManager.isInternetAvailable()) {
            // Firebase auth, the notification, the saved device id and the delayed launch all
            // happen only when internet is available.
            FirebaseHandler.getInstance(mContext).firebaseAuthLeader(mContext, trackerData.getDeviceid());
            createNotification();
        } else {
            Toast.makeText(mContext, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_LONG).show();
        }
    }

    private void createNotification() {
        Intent notificationIntent = new Intent(mContext, LeaderActivity.class);
        notificationIntent.putExtra("check", false);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens LeaderActivity with check=false, and CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance on top instead of stacking a new one.
        PendingIntent pendingNotification = PendingIntent.getActivity(mContext, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id "ID" must match the channel created below. Ongoing with autoCancel off
        // keeps the notification in place when it is swiped or tapped.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
                mContext, "ID").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.notification_sharing_started))
                .setContentText(getString(R.string.sharing) + trackerData.getName() + getString(R.string._s_location))
                .setAutoCancel(false).setSound(alarmSound)
                .setOngoing(true)
                .setContentIntent(pendingNotification);

        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel that the support messages use; on Android 8 and later a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it unchanged, so repeated shares do
            // not add channels.
            mNotificationManager.createNotificationChannel(new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH));
        }
        // The fixed id 2 means each new share replaces the previous sharing notification rather
        // than adding another.
        mNotificationManager.notify(2, mNotifyBuilder.build());
        mSessionManager.saveTraceable(String.valueOf(trackerData.getDeviceid()));
        mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());

        // Requires the attached context to be an Activity; otherwise the cast throws
        // ClassCastException.
        Activity activity = (Activity) mContext;

        // If the activity is already destroyed, no wait dialog is shown and LeaderActivity is not
        // launched.
        if (!activity.isDestroyed()) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.progress_please_wait_));
            progressDialog.show();

            // The timer runs 2000 ms and ticks every 500 ms, but the ticks do nothing; only
            // onFinish matters.
            shareTimer = new CountDownTimer(2000, 500) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // Clearing the reference first stops onStart from restarting a timer that has
                    // already finished.
                    shareTimer = null;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Intent intent = new Intent(mContext, LeaderActivity.class);
                    // The timer launch passes check=true, whereas the notification passes false.
                    intent.putExtra("check", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            };
            shareTimer.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending timer restarts from the full 2000 ms, and the dialog dismissed in onStop is
        // shown again.
        if (shareTimer != null) {
            progressDialog.show();
            shareTimer.start();
        }
    }

    @Override
    public void onStop() {
        if (shareTimer != null) {
            // cancel leaves shareTimer non-null, which is how onStart knows to resume the
            // countdown.
            shareTimer.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    //Generate sharing Code
    private String generateCode() {
        StringBuffer shareCode = new StringBuffer();
        // Five random characters, then time fields appended without padding. For example, hour 4,
        // minute 7 and second 9 add "479", so the code's length varies.
        for (int i = 0; i < 5; i++) {
            int number = getRandomNumber();
            char ch = _CHAR.charAt(number);
            shareCode.append(ch);
        }
        Calendar gc = GregorianCalendar.getInstance();
        // Kept as a string so substring(2, 4) takes the last two digits of a four-digit year.
        String year = gc.get(Calendar.YEAR) + "";

        // Calendar.HOUR is the 12-hour field (0 to 11), so noon and midnight both append 0; MONTH
        // is zero-based, hence the +1.
        shareCode.append("").
                append(gc.get(Calendar.DAY_OF_MONTH)).
                append(gc.get(Calendar.MONTH) + 1).
                append(year.substring(2, 4)).
                append(gc.get(Calendar.HOUR)).
                append(gc.get(Calendar.MINUTE)).
                append(gc.get(Calendar.SECOND));
        return shareCode.toString();
    }

    private int getRandomNumber() {
        int randomInt;
        // nextInt(36) yields 0 to 35, and +1 gives 1 to 36. The method returns randomInt - 1, so a
        // draw of 0 becomes 1 and then returns index 0.
        randomInt = random.nextInt(_CHAR.length()) + 1;
        if (randomInt - 1 == -1) {
            return randomInt;
        } else {
            return randomInt - 1;
        }
    }

    @Override
    public void onItemSelected(TrackerData trackerData) {
        // A selection is applied only while the loaded list is non-empty; it updates the label,
        // trackerData and the saved shared-vehicle name.
        if (allTrackerDetails.size() > 0) {
            selectedVehicle.setText(trackerData.getName());
            this.trackerData = trackerData;
            mSessionManager.saveSharedVehicleName(trackerData.getName());
        }
    }
}
