/*
 * Lists nearby Bluetooth LE devices found by a FastBle scan and opens a connection screen for the
 * device the user taps. onCreate sets up the BleManager singleton, a Bluetooth state receiver and
 * two result launchers, then starts a scan if Bluetooth is on. onResume then restarts the scan
 * through scanDevices, or empties the list if Bluetooth is off. The scan callback fills
 * deviceBeenArrayList and addresses, and the adapter reads that same list by position. The switch
 * turns the adapter on or off; on Android 13 and later it goes through permission requests, the
 * system enable prompt, or a dialog that leads to Bluetooth settings.
 */
package app.vnp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.vnp.R;
import app.vnp.adapters.BluetoothScanDevicesAdapter;
import app.vnp.helper.RecyclerItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

public class BluetoothScanActivity extends AppCompatActivity {
    private static final String TAG = "BluetoothScanActivity";
    @BindView(R.id.recycler_ble_devices)
    RecyclerView recycler_ble_devices;
    /**
     * Built over deviceBeenArrayList itself, so every change to that list must be followed by
     * notifyDataSetChanged to keep the rows in step.
     */
    BluetoothScanDevicesAdapter deviceAdapter;
    /**
     * Row position equals list index, which the item click handler relies on when it picks the
     * tapped device.
     */
    List<BleDevice> deviceBeenArrayList;
    /**
     * MAC addresses already listed, used to drop repeated scan results; it is cleared at the same
     * moments as deviceBeenArrayList so the two stay in step.
     */
    List<String> addresses;
    @BindView(R.id.toggle_bluetoothSwitch)
    ToggleButton toggle_bluetoothSwitch;
    @BindView(R.id.txt_scanDevices)
    TextView txt_scanDevices;
    @BindView(R.id.txtClassicBluetooth)
    TextView txtClassicBluetooth;

    /**
     * Set on tap and sent as the "selectedDevice" extra; scanDevices resets it to null.
     */
    public BleDevice selectedDevice;
    private ProgressDialog progressDialog;
    // Keeps the switch in sync with the system Bluetooth state
    private final BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, which matches no case, so the switch is left
                // alone; the TURNING_ON and TURNING_OFF states are ignored the same way.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        toggle_bluetoothSwitch.setChecked(false);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        toggle_bluetoothSwitch.setChecked(true);
                        break;
                }
            }
        }
    };
    /**
     * On the Android 13 path, all three must be granted before the enable prompt is opened.
     */
    private final static String[] PERMISSIONS =  {Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE};
    private ActivityResultLauncher<String[]> permissionListener;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_scan);
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiverBluetooth, filter);
        // Both launchers are registered here because the Activity Result API requires registration
        // before the activity reaches STARTED.
        addPermissionLauncher();
        addActivityResultLauncher();

        deviceBeenArrayList = new ArrayList<>();
        addresses = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "BLE not supported", Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the setup below still runs.
            finish();
        }
        initBluetooth();
        deviceAdapter = new BluetoothScanDevicesAdapter(deviceBeenArrayList);
        // A staggered grid with one vertical span behaves as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycler_ble_devices.setLayoutManager(mLayoutManager);
        recycler_ble_devices.setItemAnimator(new DefaultItemAnimator());
        recycler_ble_devices.setNestedScrollingEnabled(false);
        recycler_ble_devices.setAdapter(deviceAdapter);
        recycler_ble_devices.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler_ble_devices, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedDevice = deviceBeenArrayList.get(position);
                // Stopping the scan first means no more results arrive while the connection screen
                // is open.
                BleManager.getInstance().cancelScan();
                    Intent intent = new Intent(BluetoothScanActivity.this, BluetoothConnectionActivity.class);
                    intent.putExtra("selectedDevice", selectedDevice);
                    startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Sets the initial switch state; a scan is started only when the adapter is on.
        if (!BleManager.getInstance().isBlueEnable()) {
            toggle_bluetoothSwitch.setChecked(false);
        } else {
            toggle_bluetoothSwitch.setChecked(true);
            startScan();
        }
    }

    private void initBluetooth() {
        BleManager.getInstance().init(getApplication());
        // Reconnects up to 4 times, 3000 ms apart; a connection attempt times out after 40 s and
        // an operation after 25 s.
        BleManager.getInstance().enableLog(false).setReConnectCount(4, 3000).setConnectOverTime(40000).setOperateTimeout(25000);
        // Each scan stops by itself after 30 s, and onScanFinished then restores the button label.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(30000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    private void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // On failure the previous list is kept and only the label is reset.
                if (!success) {
                    txt_scanDevices.setText(getString(R.string.scan));
                    return;
                }
                txt_scanDevices.setText("SCANNING");
                // A successful start clears both lists together, so a device seen in the last scan
                // can be listed again.
                deviceBeenArrayList.clear();
                addresses.clear();
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                Log.d("FASTBLUETOOTH", "Device discovered" + result.getName());
                // Only list named devices, each address once
                if (addresses.contains(result.getDevice().getAddress()) || result.getName() == null) {
                } else {
                    // The address is recorded before the row is added, so three reports of one
                    // named device give one row; unnamed devices are never recorded and are tested
                    // again on every report.
                    addresses.add(result.getMac());
                    deviceBeenArrayList.add(result);
                    deviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Runs on timeout or cancel and puts the label back from "SCANNING".
                txt_scanDevices.setText(getString(R.string.scan));
            }
        });
    }

    @OnClick(R.id.txt_scanDevices)
    public void scanDevices() {
        // Also called from onResume, so every return to this screen restarts the scan.
        selectedDevice = null;
        if (BleManager.getInstance().isBlueEnable()) {
            try {
                // Stops any running scan and drops every device connection held by BleManager
                // before the new scan starts; an exception here is only printed, so the scan still
                // starts.
                BleManager.getInstance().cancelScan();
                BleManager.getInstance().disconnectAllDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startScan();
        } else {
            // With Bluetooth off, nothing is scanned and the list keeps its contents.
            Toast.makeText(this, R.string.please_enable_bluetooth, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.txtClassicBluetooth)
    public void openClassicBluetooth(){
        startActivity(new Intent(this, ClassicBluetoothActivity.class));
    }

    @OnClick(R.id.toggle_bluetoothSwitch)
    public void toggleBluetooth() {
        // By the time the click arrives, isChecked already holds the new state, so unchecked means
        // the user asked to turn Bluetooth off.
        if (!toggle_bluetoothSwitch.isChecked()) {
            // From Android 13 the adapter is not turned off directly; the dialog sends the user to
            // system Bluetooth settings instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openBluetoothDisableDialog();
            }else {
                BleManager.getInstance().disableBluetooth();
                // The dialog only covers a fixed 2 s; the switch itself follows the real adapter
                // state through the receiver.
                startCountDownAndShowProgress("Disabling bluetooth, Please wait...");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bluetoothForAndroid13();
            } else {
                BleManager.getInstance().enableBluetooth();
            }
            // Shown on both branches, including when a permission request or enable prompt opens
            // on top.
            startCountDownAndShowProgress("Enabling bluetooth, Please wait...");
        }
    }

    private void startCountDownAndShowProgress(String msg) {
        showProgress(msg);
        // Runs 2000 ms; ticks are ignored and only onFinish hides the dialog.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        BleManager.getInstance().disconnectAllDevice();
        // Destroys the shared BleManager state when leaving the screen with back.
        BleManager.getInstance().destroy();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showProgress(String msg) {
        // Skipped if the dialog is already showing or the activity is destroyed, so a timer that
        // finishes late does not touch a dead window.
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!isDestroyed()) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Reached only from bluetoothForAndroid13 when BLUETOOTH_CONNECT is missing.
     */
    private void requestForBtPermission13() {
        if (checkForPermissionBTPermission()) {
            openBluetoothAndroid13();
        } else {
            requestMandatoryPermission();
        }
    }

    private Boolean checkForPermissionBTPermission() {
        // Returns false at the first permission not granted; true only if all three are granted.
        for (String permission: PERMISSIONS) if (!permissionGranted(permission)) return false;
        return true;
    }

    private Boolean permissionGranted(String permission) {
        return ActivityCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestMandatoryPermission() {
       // The answer is handled by the callback set in addPermissionLauncher.
       permissionListener.launch(PERMISSIONS);
    }

    private void openBluetoothAndroid13() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The result comes back to the callback set in addActivityResultLauncher.
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiverBluetooth);
        super.onDestroy();
    }

    private void openBluetoothDisableDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to turn off the Bluetooth");
        // The positive button reads "No" and keeps Bluetooth on by restoring the switch; the
        // negative button reads "Yes" and opens settings.
        builder.setPositiveButton("No", (dialog, which) -> {
            toggle_bluetoothSwitch.setChecked(true);
            dialog.dismiss();
        });

        builder.setNegativeButton("Yes", (dialogInterface, i) -> {
            Toast.makeText(this,"Turn of Bluetooth", Toast.LENGTH_SHORT).show();
            // The switch stays unchecked here; the receiver or onResume brings it back in line
            // with the real state.
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        });
        // Dismissing the dialog without a choice also leaves Bluetooth on, so the switch is
        // restored.
        builder.setOnCancelListener(dialog -> toggle_bluetoothSwitch.setChecked(true));
        builder.create().show();
    }

    private void addActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Log.d(TAG, "onCreate: Bluetooth Enabled");
            } else {
                // Any result other than RESULT_OK, such as the user declining, turns the switch
                // back off.
                toggle_bluetoothSwitch.setChecked(false);
                Toast.makeText(this, "Bluetooth is not open", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addPermissionLauncher() {
        permissionListener = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
               result -> {
                   // If even one permission is denied, the user is sent to this app's details
                   // screen in settings; only when all are granted does the enable prompt open.
                   if (result.containsValue(false)) {
                       Toast.makeText(this, "Location Permission in Required", Toast.LENGTH_SHORT).show();
                       Intent intent = new Intent();
                       intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                       Uri uri = Uri.fromParts("package", getPackageName(), null);
                       intent.setData(uri);
                       startActivity(intent);
                   } else {
                       openBluetoothAndroid13();
                   }
               });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter may have changed while the screen was away, so the switch is synced to it
        // each time the screen resumes.
        toggle_bluetoothSwitch.setChecked(BleManager.getInstance().isBlueEnable());
        if (!BleManager.getInstance().isBlueEnable()) {
            deviceBeenArrayList.clear();
            addresses.clear();
            deviceAdapter.notifyDataSetChanged();
        }else{
            scanDevices();
        }
    }
    /**
     * Request code passed to startActivityForResult in bluetoothForAndroid13.
     */
    private static final int REQUEST_ENABLE_BT = 1;


    /**
     * Asks only when the adapter is off. The enable prompt requires BLUETOOTH_CONNECT, and without
     * it the permissions are requested first.
     */
    private void bluetoothForAndroid13() {
        BluetoothManager manager = getSystemService(BluetoothManager.class);
        BluetoothAdapter bluetoothAdapter = manager.getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestForBtPermission13();
                return;
            }
            // This prompt uses the older startActivityForResult call with REQUEST_ENABLE_BT, not
            // activityResultLauncher, so the callback in addActivityResultLauncher does not handle
            // it.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            toggle_bluetoothSwitch.setChecked(true);
        }
    }
}
