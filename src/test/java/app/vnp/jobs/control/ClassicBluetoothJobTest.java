/*
 * Walks the classic Bluetooth flow in one test. It bonds a shadow device, goes from the scan
 * screen through Classic and the paired list to the connection screen, then reads the activity's
 * private Bluetooth field by reflection to reach its socket. The test plays the tracker's console
 * by feeding lines into the socket's input with say, and reads what the app wrote from the
 * socket's output with awaitSent, so each step is a prompt followed by the answer expected. The
 * sent buffer is shared by all awaitSent calls and is cleared after each match.
 */
package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import androidx.test.platform.app.InstrumentationRegistry;

import app.vnp.R;
import app.vnp.activity.BluetoothScanActivity;
import app.vnp.activity.ClassicBluetoothActivity;
import app.vnp.activity.ClassicBluetoothConnectionActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import me.aflak.bluetooth.Bluetooth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * The classic flow: Bluetooth scan > "Classic" > a paired tracker, which logs in over an RFCOMM socket
 * (me.aflak bluetooth on Robolectric's Bluetooth shadows; the test plays the tracker's console).
 */
@RunWith(AppTestRunner.class)
public class ClassicBluetoothJobTest {
    /**
     * Bytes read so far from the app's output. It is cleared after each match, so once the first
     * string has matched, a later wait can only be satisfied by bytes written after it.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Test
    public void pairedTrackerLogsInAndSwitchesTheRelay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // A fixed address and a bonded set of one make the device appear as paired without any
        // pairing step.
        BluetoothDevice tracker = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(tracker).setName("VNP Classic");
        shadowOf(adapter).setBondedDevices(Collections.singleton(tracker));

        Jobs.click(ImmobilizeJobTest.openImmobilize().findViewById(R.id.layout_Bluetooth));
        // The Classic link on the scan screen opens the list of paired devices.
        Jobs.click(ControlJobs.started(BluetoothScanActivity.class).findViewById(R.id.txtClassicBluetooth));
        ClassicBluetoothActivity list = ControlJobs.started(ClassicBluetoothActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View row = ControlJobs.row(list.findViewById(R.id.recycler_ble_devices), R.id.bluetoothDeviceName, "VNP Classic");
        assertNotNull("the paired tracker is not listed", row);
        ControlJobs.tap(list.findViewById(R.id.recycler_ble_devices), row);
        ClassicBluetoothConnectionActivity activity = ControlJobs.started(ClassicBluetoothConnectionActivity.class);
        // The field is found by its name "bluetooth", so renaming it in the activity breaks this
        // lookup.
        Field field = ClassicBluetoothConnectionActivity.class.getDeclaredField("bluetooth");
        field.setAccessible(true);
        Bluetooth bluetooth = (Bluetooth) field.get(activity);
        // The socket connects in the background, so the socket and the connected state are polled.
        Jobs.idleUntil("the socket connected", () -> bluetooth.getSocket() != null && bluetooth.isConnected(), 5_000);
        ShadowBluetoothSocket socket = shadowOf(bluetooth.getSocket());
        // The output sink is readable as an InputStream of everything the app wrote.
        InputStream fromApp = socket.getOutputStreamSink();

        // The login prompt must be answered with the first string, and the logged-in line with the
        // second.
        say(socket, "Please login to access console");
        awaitSent(fromApp, "ttysms");
        say(socket, "user: Logged in!");
        awaitSent(fromApp, "test");
        ToggleButton relay = activity.findViewById(R.id.toggle_mobilizeSwitch);
        // The IMEI line and then the relay state; a reported "Relay On" turns the switch on.
        say(socket, "IMEI:864000000000002");
        say(socket, "Relay On");
        Jobs.idleUntil("the switch on", relay::isChecked, 5_000);
        // Tapping an on switch sends startv.
        Jobs.click(relay);
        awaitSent(fromApp, "startv");
        // the tap moved the switch at once; it follows what the tracker reports: still on, then off
        say(socket, "Relay On");
        Jobs.idleUntil("the switch back on", relay::isChecked, 5_000);
        say(socket, "Relay Off");
        Jobs.idleUntil("the switch off", () -> !relay.isChecked(), 5_000);
        // Tapping an off switch sends stopv.
        Jobs.click(relay);
        awaitSent(fromApp, "stopv");
        // left while the relay is on: the screen notes the tracker's vehicle (id 2) as immobilized
        say(socket, "Relay Off");
        Jobs.idleUntil("the switch off again", () -> !relay.isChecked(), 5_000);
        say(socket, "Relay On");
        Jobs.idleUntil("the switch on again", relay::isChecked, 5_000);
        // Stopping the screen while the relay is on stores the vehicle's id in the session as a
        // JSON-like list.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        assertEquals("[2]", SessionManager.getInstance(activity).getImmobilizedBleVehicleList());
    }

    private static void say(ShadowBluetoothSocket socket, String line) throws IOException {
        // Each line ends in a newline so the reader gets a complete line, and the flush pushes it
        // into the socket's input.
        socket.getInputStreamFeeder().write((line + "\n").getBytes(StandardCharsets.UTF_8));
        socket.getInputStreamFeeder().flush();
    }

    /** Waits until the app has written the text to the socket (after what it wrote before). */
    private void awaitSent(InputStream fromApp, String text) {
        Jobs.idleUntil("'" + text + "' sent", () -> {
            try {
                while (fromApp.available() > 0) sent.write(fromApp.read());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The accumulated text is searched, so a command split over several reads still
            // matches.
            return sent.toString(StandardCharsets.UTF_8).contains(text);
        }, 5_000);
        sent.reset();
    }
}
