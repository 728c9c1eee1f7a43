/*
 * Runs one vehicle's Bluetooth serial session. onCreate takes the device from the intent, connects
 * through the Bluetooth library and registers a callback that carries out a text login with the
 * tracker: console prompt, then login confirmation, then IMEI reply. Only an IMEI that matches a
 * stored tracker sets connected and authentified and records deviceId. After that, the toggle
 * sends start or stop commands, and Relay or Status replies set immobilized and the toggle. In
 * onStop, immobilized decides whether deviceId stays in a JSON list of ids saved in the session; a
 * progress dialog and an optional 15-second timer cover connection attempts.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;
import app.vnp.helper.CountDownTimer;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import me.aflak.bluetooth.Bluetooth;
import me.aflak.bluetooth.interfaces.DeviceCallback;
import me.aflak.bluetooth.utils.ThreadHelper;

public class ClassicBluetoothConnectionActivity extends AppCompatActivity {

    Intent gattServiceIntent;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice device;

    @BindView(R.id.text_bleDeviceName)
    TextView text_bleDeviceName;

    @BindView(R.id.toggle_mobilizeSwitch)
    ToggleButton toggle_mobilizeSwitch;

    @BindView(R.id.ic_ble_status_connected)
    AppCompatImageView ic_ble_status_connected;

    @BindView(R.id.ic_ble_status_imeiChecked)
    AppCompatImageView ic_ble_status_imeiChecked;

    @BindView(R.id.ic_ble_status_authorised)
    AppCompatImageView ic_ble_status_authorised;

    @BindView(R.id.txt_retryConnection)
    AppCompatTextView txt_retryConnection;

    /**
     * address and name are read from the selected device in onCreate, and name is shown in
     * text_bleDeviceName.
     */
    String address = "", name = "";

    /**
     * connected and authentified start false and become true together only when an IMEI reply
     * matches a stored tracker; until then mobilize sends nothing.
     */
    boolean connected = false, authentified = false;
    /**
     * imei holds the text after the first five characters of the last IMEI message.
     */
    String imei = "";

    ServiceConnection mServiceConnection;
    /**
     * immobilized follows the relay state reported by the device and matches the toggle's checked
     * state; onStop uses it to update bleList.
     */
    boolean immobilized = false;

    /**
     * The dialog is made non-cancelable, so only hideProgress, reached from the connect callbacks
     * or the retry timer, closes it.
     */
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    Bluetooth bluetooth;
    /**
     * deviceId stays null until an IMEI match copies it from the matching tracker.
     */
    Integer deviceId;

    /**
     * bleList holds the ids of vehicles stored as immobilized; it is read from the session as JSON
     * here and written back in onStop.
     */
    ArrayList<Integer> bleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connection);

        ButterKnife.bind(this);

        // The device comes as a Parcelable extra, and address and name below read it without a
        // null check, so the starting intent must carry it.
        device = getIntent().getParcelableExtra("selectedDevice");

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.scan) + getString(R.string.progress_please_wait_));

        address = device.getAddress();
        name = device.getName();
        sessionManager = SessionManager.getInstance(this);

        // The library object is started before connecting; onDestroy pairs this with
        // bluetooth.onStop().
        bluetooth = new Bluetooth(this);
        bluetooth.onStart();

        // The connection starts here and the progress dialog is shown, with the retry link hidden
        // until a connect result or an error arrives.
        bluetooth.connectToDevice(device);
        txt_retryConnection.setVisibility(View.GONE);
        showProgress();

        // The callbacks come from the library, and each view change is wrapped in ThreadHelper.run
        // with the activity so that it runs on the UI thread.
        bluetooth.setDeviceCallback(new DeviceCallback() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                // A socket connection only closes the dialog and shows the retry link;
                // authorisation still depends on the messages handled in onMessage.
                ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        txt_retryConnection.setVisibility(View.VISIBLE);
                    }
                });
                Log.d("BLUETOOTH", "Device Connected");
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device, String message) {
                Log.d("BLUETOOTH", "Device Disconnected " + message);

                try {
                    // Any disconnect shows a short toast and closes the screen; an exception
                    // thrown while posting that work is only printed.
                    ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ClassicBluetoothConnectionActivity.this, getString(R.string.sorry_device_got_disconnected), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(byte[] message) {
                String cance = null;
                try {
                    // The bytes are decoded as UTF-8 and tested with contains, and the first
                    // matching branch wins, so a message holding several keywords is handled only
                    // by the earliest one.
                    cance = new String(message, "UTF-8");
                    Log.d("BLUETOOTH", "on Message " + cance);

                    if (cance.contains("Please login to access console")) {
                        // First login step: the console prompt is answered with the login string.
                        bluetooth.send("ttysms");
                    } else if (cance.contains(": Logged in!")) {
                        // Second step: the confirmation ticks the connected icon, then after a
                        // one-second pause on the callback thread the test command is sent.
                        ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> ic_ble_status_connected.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick)));
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        bluetooth.send("test");
                    } else if (cance.contains("IMEI")) {
                        // substring(5) drops the first five characters, so the message
                        // "IMEI:12345" gives imei "12345".
                        imei = cance.substring(5);
                        // The device is authorised only if its IMEI belongs to a known tracker
                        ArrayList<TrackerData> trackers = RealmManager.getInstance().getAllData();
                        // The loop stops at the first tracker whose unique id equals imei; with no
                        // match both flags stay false and the toggle stays locked.
                        for (int i = 0; i < trackers.size(); i++) {
                            if (imei.equals(trackers.get(i).getUniqueId())) {
                                ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> {
                                    ic_ble_status_authorised.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                    ic_ble_status_imeiChecked.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                });
                                deviceId = trackers.get(i).getDeviceid();

                                connected = true;
                                authentified = true;

                                break;
                            }
                        }
                    } else if (cance.contains("Relay Off")) {
                        // Relay Off marks the vehicle as mobilized and Relay On as immobilized,
                        // and the toggle is set to match.
                        immobilized = false;
                        ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> toggle_mobilizeSwitch.setChecked(false));
                    } else if (cance.contains("Relay On")) {
                        immobilized = true;
                        ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> toggle_mobilizeSwitch.setChecked(true));
                    } else if (cance.contains("Status")) {
                        // Status code 1 means mobilized, 3 means immobilized
                        String status = cance.substring(8);
                        if (status.equals("1")) {
                            immobilized = false;
                            ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> toggle_mobilizeSwitch.setChecked(false));
                        } else if (status.equals("3")) {
                            immobilized = true;
                            ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, () -> toggle_mobilizeSwitch.setChecked(true));
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.d("BLUETOOTH", "on Message Exception");
                }
            }

            @Override
            public void onError(int errorCode) {
                // Errors and connect failures end the wait the same way: the dialog closes and the
                // retry link appears.
                Log.d("BLUETOOTH", "on Error " + errorCode);
                ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        txt_retryConnection.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onConnectError(BluetoothDevice device, String message) {
                ThreadHelper.run(true, ClassicBluetoothConnectionActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        txt_retryConnection.setVisibility(View.VISIBLE);
                    }
                });
                Log.d("BLUETOOTH", "on Connect Error " + message);
            }

        });

        // Gson reads the stored JSON into a list of Integer; an absent or empty string gives null,
        // which is replaced by an empty list.
        Type listType = new TypeToken<Collection<Integer>>() {
        }.getType();
        bleList = new Gson().fromJson(sessionManager.getImmobilizedBleVehicleList(), listType);
        if(bleList == null) {
            bleList = new ArrayList<>();
        }

        text_bleDeviceName.setText(name);

    }

    @Override
    protected void onDestroy() {
        bluetooth.onStop();
        super.onDestroy();
    }

    @OnClick(R.id.toggle_mobilizeSwitch)
    public void mobilize() {
        // The click has already flipped the toggle. When authorised, the command depends on
        // immobilized, not on the new toggle state: immobilized sends startv, otherwise stopv, and
        // the toggle is set again only when a Relay or Status reply arrives. Otherwise toggle()
        // flips it back, so the switch appears not to move.
        if (authentified && connected) {
            if (immobilized) {
                bluetooth.send("startv");
                Log.d("SENT", "startv");
            } else {
                bluetooth.send("stopv");
                Log.d("SENT", "stopv");
            }
        } else {
            toggle_mobilizeSwitch.toggle();
        }
    }

    @OnClick(R.id.img_goBackConnectionBluetooth)
    public void goBackClick() {
        onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // The vehicle's membership in the immobilized list is brought in line with the relay state
        // when leaving the screen, and the list is saved to the session. The contains checks keep
        // each id in the list at most once.
        if (immobilized) {
            if(!bleList.contains(deviceId)) {
                bleList.add(deviceId);
            }
        } else {
            if(bleList.contains(deviceId)) {
                // deviceId is an Integer, so remove(Object) is chosen and the id is removed by
                // value rather than used as an index.
                bleList.remove(deviceId);
            }
        }
        // The list is saved on every stop, even when nothing changed.
        sessionManager.setImmobilizedBleList(new Gson().toJson(bleList));

        // Cancelling the retry timer keeps its onFinish from touching views after the screen has
        // stopped.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @OnClick(R.id.txt_retryConnection)
    public void onClickRetry() {
        // Each tap reconnects, but the dialog and the timer start only when the dialog is not
        // already showing, so repeated taps do not stack timers.
        if (bluetooth != null && device != null) {
            bluetooth.connectToDevice(device);

            if (!progressDialog.isShowing()) {
                showProgress();
                // The timer runs 15000 ms with 1000 ms ticks that do nothing; after 15 seconds it
                // closes the dialog and shows the retry link again, whether or not a connect
                // result has arrived.
                countDownTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                        txt_retryConnection.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
        }
    }
    /**
     * countDownTimer stays null until the first retry starts one, which is why onStop checks for
     * null.
     */
    CountDownTimer countDownTimer;

    /**
     * Both helpers check isShowing and isDestroyed, so a callback that arrives after the activity
     * is destroyed neither shows nor dismisses the dialog.
     */
    private void showProgress() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }
}
