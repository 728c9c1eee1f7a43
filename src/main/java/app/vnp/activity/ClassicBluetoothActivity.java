/*
 * Ties the screen to the Bluetooth helper's lifecycle. onStart starts the helper and mirrors its
 * on/off state in the toggle. Once the nearby-device permissions are granted, it either scans or
 * asks the user to turn Bluetooth on. Turning it on, from that dialog or from the toggle, arrives
 * as onBluetoothOn, which scans. A scan fills one device list that backs the rows and that item
 * clicks index into, and a scanning flag records whether discovery is running, so it is stopped
 * only when it was started, on leaving the screen or before a rescan.
 */
package app.vnp.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.ClassicBluetoothAdapter;
import app.vnp.helper.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.aflak.bluetooth.Bluetooth;
import me.aflak.bluetooth.interfaces.BluetoothCallback;
import me.aflak.bluetooth.interfaces.DiscoveryCallback;

/**
 * Lists the paired and the discovered classic (non-BLE) Bluetooth devices; picking one opens
 * ClassicBluetoothConnectionActivity with it as "selectedDevice". Same screen as the BLE scan
 * (activity_bluetooth_scan), without the link to this screen.
 */
public class ClassicBluetoothActivity extends AppCompatActivity {

    /**
     * Checked and requested at runtime only on Android 12 (API 31) and later.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};

    private Bluetooth bluetooth;
    /**
     * Cleared and refilled by each scan and emptied when Bluetooth turns off; each MAC address
     * appears at most once.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ClassicBluetoothAdapter deviceAdapter;
    private ToggleButton toggle_bluetoothSwitch;
    private TextView txt_scanDevices;
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * True from startScanning until stopScanning.
     */
    private boolean scanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_scan);
        toggle_bluetoothSwitch = findViewById(R.id.toggle_bluetoothSwitch);
        txt_scanDevices = findViewById(R.id.txt_scanDevices);
        findViewById(R.id.txtClassicBluetooth).setVisibility(View.GONE);

        RecyclerView recycler = findViewById(R.id.recycler_ble_devices);
        deviceAdapter = new ClassicBluetoothAdapter(devices);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(deviceAdapter);
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Discovery is stopped before opening the connection screen; the position is the
                // touched row's index into devices.
                stopScanning();
                Intent intent = new Intent(ClassicBluetoothActivity.this, ClassicBluetoothConnectionActivity.class);
                // BluetoothDevice is Parcelable, so it travels in the intent itself.
                intent.putExtra("selectedDevice", devices.get(position));
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        bluetooth = new Bluetooth(this);
        bluetooth.setCallbackOnUI(this);
        bluetooth.setBluetoothCallback(bluetoothCallback);
        bluetooth.setDiscoveryCallback(discoveryCallback);

        // Any denied permission shows a toast and stops there; when all are granted the flow
        // continues as in onStart.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (result.containsValue(false)) {
                Toast.makeText(this, getString(R.string.please_enable_nearby_permission), Toast.LENGTH_SHORT).show();
            } else {
                startOrAskToEnable();
            }
        });
        txt_scanDevices.setOnClickListener(v -> scanDevices());
        // The toggle's new state drives the request: checked asks the user to enable, unchecked
        // turns Bluetooth off. The callbacks below set the toggle again if the user declines.
        toggle_bluetoothSwitch.setOnClickListener(v -> {
            if (toggle_bluetoothSwitch.isChecked()) {
                bluetooth.showEnableDialog(this);
            } else {
                bluetooth.disable();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        bluetooth.onStart();
        // Mirrors the adapter state, which may have changed while the screen was stopped.
        toggle_bluetoothSwitch.setChecked(bluetooth.isEnabled());
        if (hasPermissions()) {
            startOrAskToEnable();
        } else {
            permissionLauncher.launch(PERMISSIONS);
        }
    }

    private void startOrAskToEnable() {
        if (bluetooth.isEnabled()) {
            scanDevices();
        } else {
            bluetooth.showEnableDialog(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops discovery before the helper, the reverse of the order in onStart.
        stopScanning();
        bluetooth.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bluetooth.onActivityResult(requestCode, resultCode);
    }

    private boolean hasPermissions() {
        // Below Android 12 these permissions are not requested at runtime, so they count as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the paired devices, then discovers the others in range.
     */
    private void scanDevices() {
        // Bluetooth being off gives a toast and no permission request. Missing permissions
        // relaunch the request, and a full grant comes back through startOrAskToEnable.
        if (!bluetooth.isEnabled()) {
            Toast.makeText(this, R.string.please_enable_bluetooth, Toast.LENGTH_LONG).show();
            return;
        }
        if (!hasPermissions()) {
            permissionLauncher.launch(PERMISSIONS);
            return;
        }
        // Stops any running discovery first, so a repeated tap restarts it rather than running
        // two.
        stopScanning();
        devices.clear();
        for (BluetoothDevice device : bluetooth.getPairedDevices()) {
            addDevice(device);
        }
        // A full refresh after the clear, so rows from the previous scan disappear as well.
        deviceAdapter.notifyDataSetChanged();
        bluetooth.startScanning();
        scanning = true;
    }

    /** The library's stopScanning unregisters the receiver that startScanning registered, so it must follow one. */
    private void stopScanning() {
        if (scanning) {
            scanning = false;
            bluetooth.stopScanning();
        }
    }

    private void addDevice(BluetoothDevice device) {
        // Linear search by MAC address, so a paired device that discovery reports again keeps its
        // single row in the paired position.
        for (BluetoothDevice known : devices) {
            if (known.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        // Only the new row, the last index, is announced to the adapter.
        deviceAdapter.notifyItemInserted(devices.size() - 1);
    }

    private final DiscoveryCallback discoveryCallback = new DiscoveryCallback() {
        @Override
        public void onDiscoveryStarted() {
            // The scan label doubles as a status: busy text while discovering, back to the scan
            // text when done or on an error.
            txt_scanDevices.setText(getString(R.string.progress_please_wait_));
        }

        @Override
        public void onDiscoveryFinished() {
            txt_scanDevices.setText(getString(R.string.scan));
        }

        @Override
        public void onDeviceFound(BluetoothDevice device) {
            addDevice(device);
        }

        @Override
        public void onDevicePaired(BluetoothDevice device) {
        }

        @Override
        public void onDeviceUnpaired(BluetoothDevice device) {
        }

        @Override
        public void onError(int errorCode) {
            txt_scanDevices.setText(getString(R.string.scan));
            Toast.makeText(ClassicBluetoothActivity.this, getString(R.string.some_issue_while_scanning_please_try_again), Toast.LENGTH_SHORT).show();
        }
    };

    private final BluetoothCallback bluetoothCallback = new BluetoothCallback() {
        @Override
        public void onBluetoothTurningOn() {
        }

        @Override
        public void onBluetoothOn() {
            // Whatever turned Bluetooth on, the toggle is synced and a scan starts at once.
            toggle_bluetoothSwitch.setChecked(true);
            scanDevices();
        }

        @Override
        public void onBluetoothTurningOff() {
        }

        @Override
        public void onBluetoothOff() {
            toggle_bluetoothSwitch.setChecked(false);
            // The list is emptied and discovery stopped while the adapter is off.
            stopScanning();
            devices.clear();
            deviceAdapter.notifyDataSetChanged();
        }

        @Override
        public void onUserDeniedActivation() {
            // The enable dialog was declined, so the toggle goes back to off.
            toggle_bluetoothSwitch.setChecked(false);
            Toast.makeText(ClassicBluetoothActivity.this, R.string.please_enable_bluetooth, Toast.LENGTH_LONG).show();
        }
    };
}
