/*
 * Lets the user pick one of the locally stored vehicles and start sharing its location. onCreate
 * preselects the first stored vehicle, the search dialog can replace it through onItemSelected,
 * and both paths save the name in SessionManager. Tapping share builds a code, saves it, starts
 * the Firebase leader sign-in for the vehicle's device id and then calls createNotification.
 * createNotification posts an ongoing notification, saves the device id, and opens LeaderActivity
 * after a two-second progress dialog. trackerData is the shared state: it stays null while no
 * vehicle exists, and sharing refuses to run until it is set.
 */
package app.vnp.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.vnp.R;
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

public class NewShareVehicleActivity extends AppCompatActivity implements SearchItemSelectedDelegate {
    /**
     * Alphabet for the random part of the share code: 26 capital letters and 10 digits, so
     * getRandomNumber must return an index from 0 to 35.
     */
    private static final String CHAR_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    @BindView(R.id.text_searchedItemShareLoc) TextView selectedVehicle;
    private Context mContext;
    /**
     * Vehicle that will be shared; null until onCreate finds at least one stored vehicle or the
     * search dialog reports a choice.
     */
    private TrackerData trackerData;
    private SessionManager mSessionManager;
    /**
     * Snapshot of the stored vehicles taken in onCreate; its size decides whether the picker opens
     * and whether a selection is accepted.
     */
    private ArrayList<TrackerData> allTrackerDetails;
    private Random random = new SecureRandom();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_share_location);
        ButterKnife.bind(this);
        mContext = this;
        mSessionManager = SessionManager.getInstance(this);
        allTrackerDetails = RealmManager.getInstance().getAllData();
        // With an empty store nothing is preselected, so trackerData stays null and the share
        // button only shows a toast.
        if (allTrackerDetails.size() > 0) {
            selectedVehicle.setText(allTrackerDetails.get(0).getName());
            trackerData = allTrackerDetails.get(0);
            mSessionManager.saveSharedVehicleName(trackerData.getName());
        }
    }

    @OnClick(R.id.text_searchedItemShareLoc) void onClickSelectVehicle() {
        // The emptiness check uses the cached list, while the dialog is filled from a fresh query
        // of the store; this activity is passed as the delegate that receives the choice.
        if (allTrackerDetails.size() > 0) {
            CommonMethods.showSearchVehicleDialog(NewShareVehicleActivity.this, false, RealmManager.getInstance().getAllData(), this);
        } else {
            Toast.makeText(this, getString(R.string.toast_please_add_some_vehicles_first), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.img_shareVehicleLocation) void onClickShareLocation() {
        // The code is built before the null check, so it is made even when no vehicle is selected,
        // but it is saved only once a vehicle exists.
        String generatedCode = generateCode();
        if (trackerData == null) {
            Toast.makeText(mContext, getString(R.string.toast_select_atleast_one_vehicle), Toast.LENGTH_SHORT).show();
        } else {
            mSessionManager.saveGeneratedCode(generatedCode);
            // Without a connection nothing is started and no notification appears, but the newly
            // saved code has already replaced the previous one.
            if (mSessionManager.isInternetAvailable()) {
                FirebaseHandler.getInstance(mContext).firebaseAuthLeader(mContext, trackerData.getDeviceid());
                // Runs right after the sign-in is started; it does not wait for that call to
                // finish.
                createNotification();
            } else {
                Toast.makeText(mContext, getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void createNotification() {
        // Tapping the notification reopens LeaderActivity with check set to false; CLEAR_TOP with
        // SINGLE_TOP reuses an existing LeaderActivity instead of stacking another.
        Intent intent = new Intent(mContext, LeaderActivity.class);
        intent.putExtra("check", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require a mutability flag on a PendingIntent; request code 0 with
        // an equal intent makes later calls return the same PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notificationRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away and tapping it leaves
        // it in place; its text joins two string resources around the vehicle name.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "ID")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.notification_sharing_started))
                .setContentText(getString(R.string.sharing) + trackerData.getName() + getString(R.string._s_location))
                .setAutoCancel(false)
                .setSound(notificationRingtone)
                .setOngoing(true)
                .setContentIntent(pIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel that the support messages use; on Android 8 and later a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id on every share still leaves a single
            // channel.
            notificationManager.createNotificationChannel(new NotificationChannel("ID", "Name", NotificationManager.IMPORTANCE_HIGH));
        }
        // Fixed id 2 means each new share replaces the earlier notification rather than adding a
        // second one.
        notificationManager.notify(2,notificationBuilder.build());
        // The device id is saved twice, once as a string and once as the selected device id,
        // before LeaderActivity is opened.
        mSessionManager.saveTraceable(String.valueOf(trackerData.getDeviceid()));
        mSessionManager.setSelectedDeviceId(trackerData.getDeviceid());
        // Showing a dialog on a destroyed activity throws, so when the activity is already gone
        // neither the dialog nor the timer runs and LeaderActivity is not opened from here.
        if (!((Activity)mContext).isDestroyed()) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.progress_please_wait_));
            progressDialog.show();
            // Runs for 2000 ms with ticks every 500 ms; only onFinish does work, giving a fixed
            // two-second pause before the next screen.
            new CountDownTimer(2000, 500) {
                public void onTick(long millisUntilFinished) {
                    // not in use
                }
                public void onFinish() {
                    // onStop may already have dismissed the dialog, and the activity may be
                    // destroyed by now, hence both checks; the navigation below runs either way.
                    if (progressDialog.isShowing() && !isDestroyed()) {
                        progressDialog.dismiss();
                    }
                    Intent leaderIntent = new Intent(mContext, LeaderActivity.class);
                    leaderIntent.putExtra("check", true);
                    // Started with check true, unlike the notification's intent; this activity is
                    // not finished, so it stays in the back stack.
                    leaderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(leaderIntent);
                }
            }.start();
        }
    }

    @Override
    public void onStop() {
        // Dismissing here avoids a leaked dialog window when the user leaves during the two-second
        // wait; the timer is not cancelled, so LeaderActivity still opens.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    private String generateCode() {
        // Five characters drawn from CHAR_LIST form the random prefix of the code.
        int codeLenght = 5;
        StringBuffer randStr = new StringBuffer();
        for (int i=0; i<codeLenght; i++){
            int number = getRandomNumber();
            char ch = CHAR_LIST.charAt(number);
            randStr.append(ch);
        }
        Calendar calendar = GregorianCalendar.getInstance();
        // Concatenating with an empty string turns the year into text so its last two digits can
        // be cut out with substring(2,4).
        String codeYear = ""+calendar.get(Calendar.YEAR);
        // Appends the day, the month (Calendar months start at 0, hence the +1), the last two
        // digits of the four-digit year, the hour on the 12-hour clock (0 to 11), the minute and
        // the second. None is zero-padded: minute 7 adds "7" and minute 17 adds "17", so the
        // code's length varies.
        randStr.append("")
                .append(calendar.get(Calendar.DATE))
                .append(calendar.get(Calendar.MONTH)+1)
                .append(codeYear.substring(2,4))
                .append(calendar.get(Calendar.HOUR))
                .append(calendar.get(Calendar.MINUTE))
                .append(calendar.get(Calendar.SECOND));
        return randStr.toString();
    }

    /**
     * This method generates random numbers
     * @return int
     */
    private int getRandomNumber() {
        int randomInt;
        int randomLength = CHAR_LIST.length();
        // nextInt(36) yields 0 to 35, and adding 1 here then subtracting 1 in the else branch
        // returns that same value, a valid index into CHAR_LIST.
        randomInt = random.nextInt(randomLength) + 1;
        if (randomInt - 1 == -1) {
            return randomInt;
        } else {
            return randomInt - 1;
        }
    }

    /**
     * Implementing interface method
     * @param trackerData
     */
    @Override
    public void onItemSelected(TrackerData trackerData) {
        // Ignores the callback when no vehicles were loaded; otherwise the chosen vehicle replaces
        // trackerData and its name is saved for sharing.
        if (allTrackerDetails.size() > 0) {
            selectedVehicle.setText(trackerData.getName());
            this.trackerData = trackerData;
            mSessionManager.saveSharedVehicleName(trackerData.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then opens MainActivity with fragmentFlag set to "tools";
        // super.onBackPressed is not called.
        finish();
        Intent tabIntent = new Intent(this, MainActivity.class);
        tabIntent.putExtra("fragmentFlag", "tools");
        tabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(tabIntent);
    }
}
