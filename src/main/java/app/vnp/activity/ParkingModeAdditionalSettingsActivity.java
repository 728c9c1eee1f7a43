/*
 * Shows one device's parking schedule in onCreate, using the tracker name and the stored parking
 * record from RealmManager. The day views' selected state is the only record of the chosen days,
 * and submit reads it back through the shared DAYS and dayViews order. submit checks the input and
 * builds the request map, keeping the stored parking_mode value. It then shows a non-cancelable
 * progress dialog and calls send, which patches or posts the record. After a save, the parking
 * data is downloaded again before the screen closes, so the local record matches the server.
 * setPickerTime and pickerTimeUtc convert between the stored UTC text and the pickers' local time.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.vnp.R;
import app.vnp.databinding.ActivityParkingModeAdditionalSettingsBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.APIRequestDelegate;
import app.vnp.interfaces.RequestCallBack;
import app.vnp.managers.RcRequestManager;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ParkingModeResponsePojo;
import app.vnp.models2.TrackerData;
import app.vnp.networks.GetParkingDevicesDataAsync;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Parking-mode scheduler of one vehicle ("deviceId" extra): on/off, the weekdays and the daily
 * start and end time during which parking mode is on. The schedule is stored on the device's
 * parking_mode record (parking_schedule, parking_schedule_days, parking_schedule_start_utc and
 * _end_utc, times as "HH:mm" in UTC, days as "Mon".."Sun"); the pickers show local time.
 */
public class ParkingModeAdditionalSettingsActivity extends AppCompatActivity {

    /**
     * Index i here pairs with dayViews[i]; the strings are the values stored and sent, so the two
     * arrays must keep the same Monday-to-Sunday order.
     */
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private ActivityParkingModeAdditionalSettingsBinding binding;
    private SessionManager mSessionManager;
    private int deviceId;
    private TextView[] dayViews;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityParkingModeAdditionalSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mSessionManager = SessionManager.getInstance(this);
        // Defaults to 0 when the extra is missing; the lookups then run for device 0.
        deviceId = getIntent().getIntExtra("deviceId", 0);
        dayViews = new TextView[]{binding.monday, binding.tuesday, binding.wednesday, binding.thursday,
                binding.friday, binding.saturday, binding.sunday};

        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(deviceId);
        if (trackerData != null) {
            binding.textDeviceName.setText(trackerData.getName());
        }
        try {
            binding.textAppVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.startTimePicker.setIs24HourView(true);
        binding.endTimePicker.setIs24HourView(true);

        for (TextView day : dayViews) {
            // Each tap flips the view's selected flag, and setDaySelected repaints it to match.
            day.setOnClickListener(v -> setDaySelected((TextView) v, !v.isSelected()));
        }
        // The switch only hides or shows the settings; the days and times stay set and are sent by
        // submit even when it is off.
        binding.toggleParkingModeAdditionalSettingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.layoutAdditionalSettings.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Reset only changes the screen to the blank state; nothing is saved until submit.
        binding.resetAdditionalSettings.setOnClickListener(v -> showSettings(null));
        binding.submitAdditionalSettings.setOnClickListener(v -> submit());

        showSettings(RealmManager.getInstance().getDeviceParkingData(deviceId));
    }

    /**
     * Shows a stored schedule; null (reset, or no record yet) shows the scheduler off, no day and
     * 00:00 - 00:00.
     */
    private void showSettings(ParkingModeResponsePojo data) {
        boolean on = data != null && data.isParkingSchedule();
        binding.toggleParkingModeAdditionalSettingsSwitch.setChecked(on);
        binding.layoutAdditionalSettings.setVisibility(on ? View.VISIBLE : View.GONE);
        // A record with a null day list is treated like one with no days.
        List<String> days = data == null || data.getParkingScheduleDays() == null ? new ArrayList<>() : data.getParkingScheduleDays();
        for (int i = 0; i < DAYS.length; i++) {
            setDaySelected(dayViews[i], days.contains(DAYS[i]));
        }
        setPickerTime(binding.startTimePicker, data == null ? null : data.getParkingScheduleStartUtc());
        setPickerTime(binding.endTimePicker, data == null ? null : data.getParkingScheduleEndUtc());
    }

    private void setDaySelected(TextView day, boolean selected) {
        day.setSelected(selected);
        day.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.ignition_on : R.color.light_gray));
        day.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.black));
    }

    /**
     * utc is "HH:mm" in UTC; the picker shows it in the phone's time zone.
     */
    private void setPickerTime(TimePicker picker, String utc) {
        int hour = 0, minute = 0;
        // The whole string must be one or two digits, a colon and two digits, e.g. "7:05" or
        // "07:05". Anything else, such as "07:05:00", leaves the picker at 00:00.
        if (utc != null && utc.matches("\\d{1,2}:\\d{2}")) {
            // The UTC calendar keeps today's date and only its hour and minute are replaced. For
            // example, "22:30" UTC shows as 04:00 in a UTC+5:30 zone; the change of date is
            // dropped.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            String[] parts = utc.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            Calendar local = Calendar.getInstance();
            local.setTimeInMillis(calendar.getTimeInMillis());
            hour = local.get(Calendar.HOUR_OF_DAY);
            minute = local.get(Calendar.MINUTE);
        }
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    private String pickerTimeUtc(TimePicker picker) {
        // The reverse of setPickerTime, using today's local date and therefore today's offset. For
        // example, 04:00 in UTC+5:30 gives "22:30".
        Calendar local = Calendar.getInstance();
        local.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
        local.set(Calendar.MINUTE, picker.getCurrentMinute());
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(local.getTimeInMillis());
        // Locale.US keeps the digits ASCII whatever the phone's language.
        return String.format(java.util.Locale.US, "%02d:%02d", utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE));
    }

    private void submit() {
        boolean on = binding.toggleParkingModeAdditionalSettingsSwitch.isChecked();
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS.length; i++) {
            if (dayViews[i].isSelected()) {
                days.add(DAYS[i]);
            }
        }
        // Days are required only while the schedule is on; an off schedule may be saved with an
        // empty list.
        if (on && days.isEmpty()) {
            Toast.makeText(this, getString(R.string.toast_check_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mSessionManager.isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // Read again here so parking_mode keeps its stored value, which this screen never changes;
        // it is false when the device has no record.
        ParkingModeResponsePojo current = RealmManager.getInstance().getDeviceParkingData(deviceId);
        HashMap<String, Object> data = new HashMap<>();
        data.put("device_id", deviceId);
        data.put("parking_mode", current != null && current.isParkingMode());
        data.put("parking_schedule", on);
        // Days follow DAYS order, not the order in which they were tapped.
        data.put("parking_schedule_days", days);
        data.put("parking_schedule_start_utc", pickerTimeUtc(binding.startTimePicker));
        data.put("parking_schedule_end_utc", pickerTimeUtc(binding.endTimePicker));

        // Not cancelable, so the user waits until one of send's callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();
        send(current, data);
    }

    /**
     * PATCH against the stored record when the device has one, POST otherwise (as the parking
     * switch does); a refreshed token is saved and the same request sent again.
     */
    private void send(ParkingModeResponsePojo current, HashMap<String, Object> data) {
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The save is reported only after the refreshed parking data arrives; if that
                // refresh fails, the user sees "try again" even though the change was sent.
                new GetParkingDevicesDataAsync(ParkingModeAdditionalSettingsActivity.this, new APIRequestDelegate() {
                    @Override
                    public void success() {
                        dismissProgress();
                        Toast.makeText(ParkingModeAdditionalSettingsActivity.this, getString(R.string.all_changes_saved), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void failure() {
                        dismissProgress();
                        Toast.makeText(ParkingModeAdditionalSettingsActivity.this, getString(R.string.toast_please_try_again), Toast.LENGTH_SHORT).show();
                    }
                }).execute();
            }

            @Override
            public void onFailure(int status) {
                dismissProgress();
                Toast.makeText(ParkingModeAdditionalSettingsActivity.this, getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTokenRefresh(String token) {
                // A token containing "unauthorized_user" logs the user out. Any other token is
                // saved and the same request is sent again with the same record and map.
                if (token.contains("unauthorized_user")) {
                    CommonMethods.logoutUnauthorizedUser(ParkingModeAdditionalSettingsActivity.this);
                } else {
                    mSessionManager.saveJwToken(token);
                    send(current, data);
                }
            }
        };
        HashMap<String, Object> refresh = CommonMethods.getRefreshTokenHashMap(mSessionManager);
        if (current != null) {
            // Patched by the record's own id, while the map carries the device id.
            RcRequestManager.getInstance().patchParkingMode(mSessionManager.getJwToken(), current.getId(), data, refresh, callBack);
        } else {
            RcRequestManager.getInstance().postParkingMode(mSessionManager.getJwToken(), data, refresh, callBack);
        }
    }

    private void dismissProgress() {
        // A response can arrive after the screen is gone, so the dismiss is skipped once the
        // activity is destroyed or the dialog is no longer showing.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }
}
