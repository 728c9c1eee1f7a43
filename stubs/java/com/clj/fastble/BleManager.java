// Stand-in for FastBle's BleManager (com.clj.fastble, not served): not the vendor's code. There
// is no BLE radio here: a scan finds only the peripherals a test (or the start harness) has added
// with addPeripheral; connecting works for those. Writes are recorded per device (getWrites);
// the peripheral's side is played by the test: notifyFromPeripheral sends a characteristic
// change to the subscribed callback, setReadValue sets what a read returns. Bluetooth on/off is
// the device's BluetoothAdapter. Callbacks run on the main looper, as FastBle's do.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> peripherals = new LinkedHashMap<>();
    private final Map<String, BleGattCallback> connected = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback> subscriptions = new HashMap<>();
    private final Map<String, byte[]> readValues = new HashMap<>();
    private final Map<String, List<byte[]>> writes = new HashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::finishScan;

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    // ---- the peripheral side, for tests and the start harness

    /** Makes a peripheral discoverable and connectable. */
    public synchronized void addPeripheral(BleDevice device) {
        peripherals.put(device.getMac(), device);
    }

    /** Everything written to the device, oldest first. */
    public synchronized List<byte[]> getWrites(BleDevice device) {
        List<byte[]> list = writes.get(device.getMac());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Sends a characteristic change from the peripheral to the callback subscribed to it. */
    public void notifyFromPeripheral(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data) {
        BleNotifyCallback callback;
        synchronized (this) {
            callback = subscriptions.get(key(device, serviceUuid, characteristicUuid));
        }
        if (callback != null) main.post(() -> callback.onCharacteristicChanged(data));
    }

    /** What reads of this characteristic return. */
    public synchronized void setReadValue(BleDevice device, String serviceUuid, String characteristicUuid, byte[] value) {
        readValues.put(key(device, serviceUuid, characteristicUuid), value);
    }

    private static String key(BleDevice device, String service, String characteristic) {
        return device.getMac() + "/" + service.toLowerCase() + "/" + characteristic.toLowerCase();
    }

    // ---- the FastBle API the app calls

    /** Nothing to set up: there is no radio. */
    public void init(Application app) {
    }

    /**
     * This setter and the three after it ignore their arguments and only return this. In FastBle
     * they set logging, the reconnect count and interval, the connect timeout and the operation
     * timeout.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }

    @SuppressWarnings("MissingPermission")
    public void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.disable();
    }

    /** Reports the added peripherals, then ends after the scan rule's timeout (or at cancelScan). */
    public void scan(BleScanCallback callback) {
        if (scanCallback != null || !isBlueEnable()) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        List<BleDevice> found;
        synchronized (this) {
            found = new ArrayList<>(peripherals.values());
        }
        scanCallback = callback;
        scanResults = found;
        main.post(() -> {
            callback.onScanStarted(true);
            for (BleDevice device : found) {
                callback.onLeScan(device);
                callback.onScanning(device);
            }
        });
        main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        finishScan();
    }

    private void finishScan() {
        main.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        List<BleDevice> results = scanResults;
        scanCallback = null;
        scanResults = null;
        if (callback != null) main.post(() -> callback.onScanFinished(results));
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        main.post(() -> {
            callback.onStartConnect();
            boolean known;
            synchronized (this) {
                known = isBlueEnable() && peripherals.containsKey(device.getMac());
                if (known) connected.put(device.getMac(), callback);
            }
            // Passes a null BluetoothGatt and status 0, where FastBle passes the connection's real
            // gatt and status.
            if (known) callback.onConnectSuccess(device, null, 0);
            else callback.onConnectFail(device, new BleException("Gatt Exception Occurred! device not found"));
        });
    }

    public void disconnectAllDevice() {
        List<Map.Entry<String, BleGattCallback>> all;
        synchronized (this) {
            all = new ArrayList<>(connected.entrySet());
            connected.clear();
            subscriptions.clear();
        }
        for (Map.Entry<String, BleGattCallback> e : all) {
            BleDevice device = peripherals.get(e.getKey());
            main.post(() -> e.getValue().onDisConnected(true, device, null, 0));
        }
    }

    public void destroy() {
        finishScan();
        disconnectAllDevice();
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = connected.containsKey(device.getMac());
            if (ok) subscriptions.put(key(device, serviceUuid, notifyUuid), callback);
        }
        if (ok) main.post(callback::onNotifySuccess);
        else main.post(() -> callback.onNotifyFailure(new BleException("device is not connected")));
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        synchronized (this) {
            return subscriptions.remove(key(device, serviceUuid, notifyUuid)) != null;
        }
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = connected.containsKey(device.getMac());
            if (ok) {
                List<byte[]> list = writes.get(device.getMac());
                if (list == null) writes.put(device.getMac(), list = new ArrayList<>());
                list.add(data.clone());
            }
        }
        // Reports all of data as a single packet, 1 of 1, whereas FastBle by default splits a
        // write into 20-byte packets and reports each one.
        if (ok) main.post(() -> callback.onWriteSuccess(1, 1, data));
        else main.post(() -> callback.onWriteFailure(new BleException("device is not connected")));
    }

    public void read(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        byte[] value;
        boolean ok;
        synchronized (this) {
            ok = connected.containsKey(device.getMac());
            value = readValues.get(key(device, serviceUuid, readUuid));
        }
        if (!ok) main.post(() -> callback.onReadFailure(new BleException("device is not connected")));
        else if (value == null) main.post(() -> callback.onReadFailure(new BleException("characteristic has no value")));
        else main.post(() -> callback.onReadSuccess(value.clone()));
    }
}
