/*
 * Tests immobilizing over BLE. setUp grants the Bluetooth permissions, turns the adapter on and
 * registers a newly named peripheral with BleManager; connect() walks the UI from the immobilize
 * screen through the scan list to BluetoothConnectionActivity and waits for the app's first query.
 * The tests then play the tracker by pushing notifications or setting read values on the
 * peripheral, and check what the app wrote through written(). That method records each write both
 * as hex and as text, so binary frames and text commands can be matched by the same contains call.
 */
package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import app.vnp.R;
import app.vnp.activity.BluetoothConnectionActivity;
import app.vnp.activity.BluetoothScanActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Immobilize > Bluetooth > a tracker found by the BLE scan (the FastBle stand-in, with a peripheral that the
 * test adds and plays). Ravi's truck has IMEI 864000000000002.
 */
@RunWith(AppTestRunner.class)
public class BluetoothImmobilizeJobTest {
    /**
     * Service and characteristic UUIDs of the peripheral: notifications go out on the first pair,
     * and the text-protocol tracker's reads come from the second.
     */
    static final String NUS = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    static final String NUS_NOTIFY = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    static final String UPRO = "0000ffa0-0000-1000-8000-00805f9b89f5";
    static final String UPRO_CHAR = "0000ffa1-0000-1000-8000-00805f9b34fb";
    /**
     * Frames the app is expected to write, as the hex text bytesToHex makes of them; List.contains
     * compares whole strings, so case and length must match exactly.
     */
    static final String GET_IMEI = "464D4258AAAAAAAA0038000203013DE1";
    static final String DIGITAL_STATUS = "464D4258AAAAAAAA00380002C40E09F3";
    static final String IMMOBILIZE = "464D4258AAAAAAAA002E00020000CE69";

    private BleDevice tracker;

    @Before
    public void setUp() {
        // All three permissions are granted together so the scan's and the connection's permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // A unique name and a random address per test keep a peripheral from another test from
        // matching the row; each byte is (int) (Math.random() * 256), so 0 to 255, printed as two
        // hex digits.
        tracker = new BleDevice("VNP-BLE " + System.nanoTime(), String.format("AA:BB:CC:%02X:%02X:%02X",
                (int) (Math.random() * 256), (int) (Math.random() * 256), (int) (Math.random() * 256)));
        BleManager.getInstance().addPeripheral(tracker);
    }

    /** Immobilize > Bluetooth, then a tap on the tracker in the scan list. */
    private BluetoothConnectionActivity connect() {
        Jobs.click(ImmobilizeJobTest.openImmobilize().findViewById(R.id.layout_Bluetooth));
        BluetoothScanActivity scanActivity = ControlJobs.started(BluetoothScanActivity.class);
        // Lets the scan results reach the list before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // A scan row reads the name followed by the address in parentheses.
        View row = ControlJobs.row(scanActivity.findViewById(R.id.recycler_ble_devices), R.id.bluetoothDeviceName,
                tracker.getName() + " (" + tracker.getMac() + ")");
        assertNotNull("the scan does not list the tracker", row);
        ControlJobs.tap(scanActivity.findViewById(R.id.recycler_ble_devices), row);
        BluetoothConnectionActivity activity = ControlJobs.started(BluetoothConnectionActivity.class);
        // The first write being the IMEI query shows that the connection was made.
        Jobs.idleUntil("the IMEI asked", () -> written().contains(GET_IMEI), 5_000);
        return activity;
    }

    @Test
    public void ownTrackerIsSwitchedOverBluetooth() {
        BluetoothConnectionActivity activity = connect();
        // An IMEI answer matching the logged-in user's truck is accepted, after which the app asks
        // for the relay state.
        notifyTeltonika(imeiAnswer("864000000000002"));
        Jobs.idleUntil("the relay state asked", () -> written().contains(DIGITAL_STATUS), 5_000);
        ToggleButton relay = activity.findViewById(R.id.toggle_mobilizeSwitch);
        // Output state 1 turns the switch on.
        notifyTeltonika(statusAnswer(1));
        Jobs.idleUntil("the switch on", relay::isChecked, 5_000);

        // A tap sends the immobilize frame, and only the tracker's answer with state 0 turns the
        // switch off.
        Jobs.click(relay);
        Jobs.idleUntil("the immobilize command", () -> written().contains(IMMOBILIZE), 5_000);
        notifyTeltonika(statusAnswer(0));
        Jobs.idleUntil("the switch off", () -> !relay.isChecked(), 5_000);
    }

    @Test
    public void trackerOfAnotherUserIsNotAuthorised() {
        BluetoothConnectionActivity activity = connect();
        // An IMEI not among the user's vehicles brings up the not-authorised dialog.
        notifyTeltonika(imeiAnswer("864000000000001"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.not_auth_for_device), shadowOf(dialog).getMessage().toString());
        // written() adds two entries per write, so the size doubles the write count; any write
        // after the tap would still change it.
        int writes = written().size();
        Jobs.click(activity.findViewById(R.id.toggle_mobilizeSwitch));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a command went to a tracker not authorised", writes, written().size());
    }

    /** A tracker that answers in the text protocol: password, then RELAY,1# and RELAY,0# from the switch. */
    @Test
    public void textProtocolTrackerGetsRelayCommands() {
        BluetoothConnectionActivity activity = connect();
        // The password's answer is readable before the app's first read.
        BleManager.getInstance().setReadValue(tracker, UPRO, UPRO_CHAR, "PSW OK".getBytes(StandardCharsets.UTF_8));
        BleManager.getInstance().notifyFromPeripheral(tracker, NUS, NUS_NOTIFY, "IMEI:864000000000002".getBytes(StandardCharsets.UTF_8));
        // the password's answer is read once; what the tracker holds after that is its IMEI
        while (!written().contains("PSW,1234#")) shadowOf(Looper.getMainLooper()).runOneTask();
        BleManager.getInstance().setReadValue(tracker, UPRO, UPRO_CHAR, "IMEI:864000000000002".getBytes(StandardCharsets.UTF_8));
        Jobs.idleUntil("the IMEI asked in text", () -> written().contains("IMEI#"), 5_000);

        ToggleButton relay = activity.findViewById(R.id.toggle_mobilizeSwitch);
        Jobs.click(relay);
        Jobs.idleUntil("RELAY,1#", () -> written().contains("RELAY,1#"), 5_000);
        Jobs.click(relay);
        Jobs.idleUntil("RELAY,0#", () -> written().contains("RELAY,0#"), 5_000);
        // A text-protocol tracker is never sent the binary immobilize frame.
        assertFalse(written().contains(IMMOBILIZE));
    }

    /** What the app wrote to the tracker: hex for the binary protocol, text for the text protocol. */
    private List<String> written() {
        List<String> out = new ArrayList<>();
        // Writes come back in the order the app made them for this peripheral.
        for (byte[] w : BleManager.getInstance().getWrites(tracker)) {
            out.add(BluetoothConnectionActivity.bytesToHex(w));
            // ISO-8859-1 maps each byte to one character, so any bytes decode without loss and
            // text commands compare as plain strings.
            out.add(new String(w, StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    private void notifyTeltonika(byte[] data) {
        BleManager.getInstance().notifyFromPeripheral(tracker, NUS, NUS_NOTIFY, data);
    }

    /** A binary-protocol IMEI answer: byte 9 is 0x3b, the IMEI's digits in bytes 16-30. */
    private static byte[] imeiAnswer(String imei) {
        // A 32-byte frame, zero except for the marker at index 9 and the IMEI's 15 ASCII digits at
        // indexes 16 to 30; a shorter IMEI would throw on charAt.
        byte[] b = new byte[32];
        b[9] = 0x3b;
        for (int i = 0; i < 15; i++) b[16 + i] = (byte) imei.charAt(i);
        return b;
    }

    /** A binary-protocol digital-output answer: byte 9 is 0x3b, the output's state in byte 15. */
    private static byte[] statusAnswer(int dout) {
        // A 20-byte frame with the marker at index 9 and the output state at index 15: 1 for on, 0
        // for off.
        byte[] b = new byte[20];
        b[9] = 0x3b;
        b[15] = (byte) dout;
        return b;
    }
}
