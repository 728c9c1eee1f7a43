/*
 * Runs a Bluetooth LE session with one tracker device taken from the launching intent. It connects
 * through BleManager, subscribes to a notify characteristic, then sends command packets and
 * switches the relay from a toggle. Two protocol profiles share the same fields. The default
 * profile sends hex text converted to bytes and parses binary replies in parseNotifyTeltonica.
 * retryWithUpro overwrites those fields with text commands and sets isUpro, so bleWrite, mobilize
 * and onCharacteristicChanged take their other branch. Authorisation comes from a stored
 * TrackerData IMEI match or a "PSW OK" reply; the connected and authentified flags gate the
 * toggle.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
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
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

public class BluetoothConnectionActivity extends AppCompatActivity {
    SessionManager sessionManager;
    public BleDevice selectedDevice;
    /**
     * Filled in onCreate from the session's JSON list, falling back to an empty list.
     */
    ArrayList<Integer> bleList;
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
     * connected and authentified are always set together once the device proves authorised, and
     * they gate mobilize(); onStop clears both. mobilized holds the last relay state reported by
     * the device.
     */
    boolean connected = false;
    boolean authentified = false;
    boolean mobilized = false;
    /**
     * Kept non-final because retryWithUpro overwrites every UUID and command field below, so any
     * later notify, write, read or stopNotify uses the other profile's values.
     */
    public String DEVICE_INFO_SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    public String WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    public String NOTIFY_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * Default-profile commands are hex text that bleWrite turns into raw bytes, two characters per
     * byte.
     */
    public String BLEDIGITALSTATUS = "464D4258AAAAAAAA00380002C40E09F3";
    public String BLEGETNAME = "464D4258AAAAAAAA00380002030FF960";
    public String BLEGETIMEI = "464D4258AAAAAAAA0038000203013DE1";
    public String BLEIMMOBILIZE = "464D4258AAAAAAAA002E00020000CE69";
    public String BLEMOBILIZE = "464D4258AAAAAAAA002E000200010EA8";
    BluetoothAdapter bluetoothAdapter;
    ProgressDialog progressDialog;
    /**
     * Only retryWithUpro sets this and nothing sets it back, so a switch of profile lasts for the
     * life of this activity instance.
     */
    private boolean isUpro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connection);
        ButterKnife.bind(this);

        // The extra is required: selectedDevice is used without a null check right below, in
        // getName and connect.
        selectedDevice = getIntent().getParcelableExtra("selectedDevice");
        sessionManager = SessionManager.getInstance(this);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type so Gson can build a
        // collection of Integers.
        Type type = new TypeToken<Collection<Integer>>() {
        }.getType();
        bleList = gson.fromJson(sessionManager.getImmobilizedBleVehicleList(), type);
        // Gson returns null for null input, so an empty list is used instead.
        if (bleList == null) {
            bleList = new ArrayList<>();
        }
        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // One non-cancelable dialog is reused for every wait; showProgress and hideProgress guard
        // all access to it.
        progressDialog = new ProgressDialog(BluetoothConnectionActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        text_bleDeviceName.setText(selectedDevice.getName());
        // The connection starts here and again from onRestart and from the retry text.
        connect(selectedDevice);
    }

    /**
     * The ToggleButton flips its checked state before this click handler runs, so isChecked() is
     * the new state. The two profiles map that state to opposite commands: under isUpro, checked
     * sends BLEIMMOBILIZE; otherwise checked sends BLEMOBILIZE. When the device is not authorised,
     * only the default branch shows the toast and flips the switch back. Under isUpro, an
     * unauthorised tap sends nothing.
     */
    @OnClick(R.id.toggle_mobilizeSwitch)
    public void mobilize() {
        if (isUpro) {
            if (authentified && connected) {
                if (toggle_mobilizeSwitch.isChecked()) {//means will want to immobilise
                    bleWrite(selectedDevice, BLEIMMOBILIZE);
                } else {
                    bleWrite(selectedDevice, BLEMOBILIZE);
                }
            }
        } else {
            if (authentified && connected) {
                if (toggle_mobilizeSwitch.isChecked()) {
                    bleWrite(selectedDevice, BLEMOBILIZE);
                } else {
                    bleWrite(selectedDevice, BLEIMMOBILIZE);
                }
            } else {
                Toast.makeText(this, "Sorry you are not authorised", Toast.LENGTH_SHORT).show();
                // Undoes the toggle's own flip so the switch keeps showing the previous state.
                if (toggle_mobilizeSwitch.isChecked()) {
                    toggle_mobilizeSwitch.setChecked(false);
                } else {
                    toggle_mobilizeSwitch.setChecked(true);
                }
            }
        }
    }

    /**
     * A failed attempt under the default profile switches to the other profile, which reconnects
     * once. A failure under isUpro only shows the toast.
     */
    private void connect(final BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d("FASTBLUETOOTH", "start connecting" + bleDevice.getName());
                showProgress();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d("FASTBLUETOOTH", "failed connected" + bleDevice.getName());
                hideProgress();
                Toast.makeText(BluetoothConnectionActivity.this, getString(R.string.not_able_to_connect), Toast.LENGTH_LONG).show();
                if (!isUpro) {
                    retryWithUpro();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("FASTBLUETOOTH", "successfully connected " + bleDevice.getName());
                // Under isUpro, the BLEDIGITALSTATUS text set by retryWithUpro is written right
                // after connecting. Its "PSW OK" echo, checked in bleWrite, is what authorises
                // this profile.
                if (isUpro) {
                    bleWrite(bleDevice, BLEDIGITALSTATUS);
                }
                hideProgress();
                // The notification subscription follows every successful connect, and its success
                // sends the IMEI request.
                bleNotify(bleDevice, gatt);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d("FASTBLUETOOTH", "successfully disconnected" + bleDevice.getName());
                hideProgress();
            }
        });
    }

    /**
     * Switches profile in place and reconnects the same device. In this profile the write and
     * notify characteristics share one UUID, so commands and replies travel on one characteristic.
     */
    private void retryWithUpro() {
        Log.d("retry_status", "retrying with upro");
        isUpro = true;
        DEVICE_INFO_SERVICE_UUID = "0000ffa0-0000-1000-8000-00805f9b89f5";
        WRITE_CHARACTERISTIC_UUID = "0000ffa1-0000-1000-8000-00805f9b34fb";
        NOTIFY_CHARACTERISTIC_UUID = "0000ffa1-0000-1000-8000-00805f9b34fb";
        BLEDIGITALSTATUS = "PSW,1234#";
        BLEGETNAME = "464D4258AAAAAAAA00380002030FF960";
        BLEGETIMEI = "IMEI#";
        BLEIMMOBILIZE = "RELAY,1#";
        BLEMOBILIZE = "RELAY,0#";
        connect(selectedDevice);
    }

    /**
     * Subscribes with the current profile's UUIDs. Each packet is routed by isUpro when it
     * arrives, so a profile switch changes the parser for every later packet.
     */
    private void bleNotify(BleDevice bleDevice, BluetoothGatt gatt) {
        BleManager.getInstance().notify(
                bleDevice,
                DEVICE_INFO_SERVICE_UUID,
                NOTIFY_CHARACTERISTIC_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d("FASTBLUETOOTH", "successfully notify" + bleDevice.getName());
                        // In both profiles, the IMEI request is the first command sent once
                        // notifications are set up.
                        bleWrite(bleDevice, BLEGETIMEI);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d("FASTBLUETOOTH", "failed notify " + exception.getDescription());
                        // Only a failure description containing "not" switches profile; other
                        // failures are only logged.
                        if (exception.getDescription().contains("not"))
                            retryWithUpro();
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d("CHARS_CHANGED_BLUETOOTH", "notify " + data);
                        if (isUpro) {
                            parseNotifyUpro(bleDevice, data);
                        } else {
                            parseNotifyTeltonica(bleDevice, data);
                        }
                    }
                });
    }

    /**
     * Default profile: the hex text becomes raw bytes, and the write outcome is ignored. isUpro:
     * the string's bytes are sent, and a read of the same characteristic is requested right after,
     * without waiting for the write to finish.
     */
    private void bleWrite(BleDevice bleDevice, String writePCKT) {
        if (!isUpro) {
            BleManager.getInstance().write(
                    bleDevice,
                    DEVICE_INFO_SERVICE_UUID,
                    WRITE_CHARACTERISTIC_UUID,
                    hexStringToByteArray(writePCKT),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWritten) {
                        }

                        @Override
                        public void onWriteFailure(final BleException exception) {
                        }
                    });
        } else {
            BleManager.getInstance().write(
                    bleDevice,
                    DEVICE_INFO_SERVICE_UUID,
                    WRITE_CHARACTERISTIC_UUID,
                    writePCKT.getBytes(),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWritten) {
                            try {
                                // The echoed bytes pass through TextUtil.toCaretString before the
                                // comparison. On "PSW OK", all three icons get ticks, both flags
                                // are set, the retry text hides, and the IMEI and relay-status
                                // queries follow.
                                String justWrittenString = (String) TextUtil.toCaretString(new String(justWritten), false);
                                Log.e("write_status", new String(justWritten));
                                if (justWrittenString.equals("PSW OK")) {
                                    ic_ble_status_connected.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                    ic_ble_status_authorised.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                    ic_ble_status_imeiChecked.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                    connected = true;
                                    authentified = true;
                                    txt_retryConnection.setVisibility(View.GONE);
                                    bleWrite(bleDevice, "IMEI#");
                                    bleWrite(bleDevice, "RELAY#");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onWriteFailure(final BleException exception) {
                            Log.e("ble_exception", exception.toString());
                        }
                    });
            // Applies the same "PSW OK" check to the value read back, but this path sends only the
            // IMEI query. The nested bleWrite issues another write plus read, so each further
            // match repeats this chain.
            BleManager.getInstance().read(
                    bleDevice,
                    DEVICE_INFO_SERVICE_UUID,
                    WRITE_CHARACTERISTIC_UUID,
                    new BleReadCallback() {
                        @Override
                        public void onReadSuccess(byte[] data) {
                            String justWrittenString = (String) TextUtil.toCaretString(new String(data), true);
                            Log.e("read_status", justWrittenString);
                            if (justWrittenString.equals("PSW OK")) {
                                ic_ble_status_connected.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                ic_ble_status_authorised.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                ic_ble_status_imeiChecked.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                                connected = true;
                                authentified = true;
                                txt_retryConnection.setVisibility(View.GONE);
                                bleWrite(bleDevice, "IMEI#");
                            }
                        }

                        @Override
                        public void onReadFailure(final BleException exception) {
                            Log.e("read_status", exception.getDescription());
                        }
                    });
        }
    }

    /**
     * The data needs at least 10 bytes, since byte 9 is read unconditionally. Its hex text picks
     * the reply kind: "3b" means an IMEI or status reply, "2f" a relay acknowledgement, and
     * anything else switches profile. Integer.toHexString sign-extends a byte, so a negative byte
     * such as (byte)0xAB becomes "ffffffab".
     */
    private void parseNotifyTeltonica(BleDevice bleDevice, byte[] data) {
        Log.d("parse_notify", "success teltonica");
        ByteBuffer resp = ByteBuffer.wrap(data);
        resp.rewind();
        String resp_3b = Integer.toHexString(resp.get(9));
        if (resp_3b.contains("3b")) { //IMEI response
            // Replies longer than 23 bytes carry the IMEI; shorter "3b" replies carry output
            // status.
            if (resp.array().length > 23) {
                System.out.println("PARSING IMEI");
                StringBuilder deviceIMEI = new StringBuilder();

                resp.rewind();
                // Bytes 16 to 30 each add their hex text without its first character. For example,
                // byte 0x35 gives "35" and then "5", so each byte from 0x30 to 0x39 adds one
                // digit.
                for (int i = 0; i < resp.array().length; i++) {
                    if (i > 15 && i < 31) {
                        String hexString = Integer.toHexString(resp.get(i));
                        deviceIMEI.append(hexString.substring(1));
                    }
                }
                Log.d("FASTBLUETOOTH", "IMEI -> " + deviceIMEI.toString());
                // The IMEI is authorised when it equals the imei of any stored TrackerData. The
                // first match ticks the icons, sets the flags and asks for the digital status.
                ArrayList<TrackerData> trackerDataArray = RealmManager.getInstance().getAllData();
                for (int i = 0; i < trackerDataArray.size(); i++) {
                    if (deviceIMEI.toString().equals(trackerDataArray.get(i).getImei())) {
                        ic_ble_status_connected.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                        ic_ble_status_authorised.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                        ic_ble_status_imeiChecked.setImageDrawable(getResources().getDrawable(R.drawable.ic_ble_tick));
                        connected = true;
                        authentified = true;
                        bleWrite(bleDevice, BLEDIGITALSTATUS);
                        break;
                    }
                }
                // With no match, a blocking dialog appears; its OK runs goBackClick to disconnect
                // and leave.
                if (!authentified) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setMessage(R.string.not_auth_for_device);
                    alert.setCancelable(false);
                    alert.setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goBackClick();
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }
            } else {
                // Before authorisation, a short reply triggers a new IMEI request. After it, byte
                // 15 gives the output state: hex "0" unchecks the toggle, and any other value
                // checks it.
                if (!authentified) {
                    bleWrite(bleDevice, BLEGETIMEI);
                } else {
                    String doutStatus = Integer.toHexString(resp.get(15));
                    Log.d("FASTBLUETOOTH", "DOUT STATUS -> " + doutStatus);
                    if (doutStatus.equals("0")) {
                        toggle_mobilizeSwitch.setChecked(false);
                        mobilized = false;
                    } else {
                        mobilized = true;
                        toggle_mobilizeSwitch.setChecked(true);
                    }
                }
            }
        } else if (resp_3b.contains("2f")) {

            System.out.println("DOUT Acknowledged");
            bleWrite(bleDevice, BLEDIGITALSTATUS);
        } else {


            // Any other reply kind makes the code treat the device as the other protocol.
            retryWithUpro();
        }
    }

    /**
     * Replies here are text. One containing "IMEI" triggers the relay query. mobilized is true
     * when "on" appears anywhere in the text; the toggle itself is not updated here.
     */
    private void parseNotifyUpro(BleDevice bleDevice, byte[] data) {
        ByteBuffer resp = ByteBuffer.wrap(data);
        resp.rewind();
        Log.e("notify_upro", new String(data));
        String responseString = new String(data);
        if (responseString.contains("IMEI")) {
            bleWrite(bleDevice, "RELAY#");
        }
        if (responseString.contains("on")) {
            mobilized = true;
        } else {
            mobilized = false;
        }
    }

    /**
     * Stops notifications with the current profile's UUIDs, drops every BleManager connection,
     * then leaves. This also runs as the OK action of the not-authorised dialog.
     */
    @OnClick(R.id.img_goBackConnectionBluetooth)
    public void goBackClick() {
        BleManager.getInstance().stopNotify(selectedDevice, DEVICE_INFO_SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID);
        BleManager.getInstance().disconnectAllDevice();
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

    /**
     * onStop dropped the connection, so returning reconnects. The flags stay false until
     * authorisation happens again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        connect(selectedDevice);
    }

    /**
     * The session never outlives the activity being stopped, and the toggle is refused until the
     * device is authorised again.
     */
    @Override
    protected void onStop() {
        BleManager.getInstance().disconnectAllDevice();
        connected = false;
        authentified = false;
        super.onStop();
    }

    /**
     * Reconnects with whichever profile is current; isUpro is not reset.
     */
    @OnClick(R.id.txt_retryConnection)
    public void onClickRetry() {

        connect(selectedDevice);
    }

    /**
     * Reads two hex characters per byte, high nibble first, so "2E00" gives {0x2E, 0x00}. The
     * input must have even length; with odd length, charAt(i + 1) reads past the end.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Masking with 0xFF keeps each byte in 0..255 before the nibbles are split, so (byte)-1 gives
     * "FF". The output uses upper case, two characters per byte.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Shows the dialog only when it is not already showing and the activity is not destroyed;
     * hideProgress applies the matching guard.
     */
    private void showProgress() {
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
