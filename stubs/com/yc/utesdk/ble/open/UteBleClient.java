// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.ble.open;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry: scan, connect and the connection's command side. A ring or watch is a device
 * that is not here, so the stand-in keeps the devices in range in a list (empty until something
 * adds one); scans report them and connect succeeds for an address among them.
 */
public class UteBleClient {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private static UteBleClient instance;
    private static Context context;

    public final List<UteScanDevice> devicesInRange = new ArrayList<>();
    private final UteBleConnection connection = new UteBleConnection();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingScanEnd;
    private String deviceAddress;
    private boolean connected;

    public static synchronized UteBleClient initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (instance == null) {
            instance = new UteBleClient();
        }
        return instance;
    }

    public static UteBleClient getUteBleClient() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public UteBleConnection getUteBleConnection() {
        return connection;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports each device in range, then the whole list once the scan time is over. */
    public void scanDevice(UteScanCallback callback, long scanMillis) {
        cancelScan();
        final List<UteScanDevice> found = new ArrayList<>(devicesInRange);
        for (UteScanDevice device : found) {
            callback.onScanning(device);
        }
        pendingScanEnd = () -> {
            pendingScanEnd = null;
            callback.onScanComplete(found);
        };
        handler.postDelayed(pendingScanEnd, scanMillis);
    }

    public void cancelScan() {
        if (pendingScanEnd != null) {
            handler.removeCallbacks(pendingScanEnd);
            pendingScanEnd = null;
        }
    }

    /** Connects to a device in range; false when no such device is there. */
    public boolean connect(String address) {
        UteListenerManager.getInstance().onConnecteStateChange(STATE_CONNECTING);
        for (UteScanDevice device : devicesInRange) {
            if (device.getDevice() != null && device.getDevice().getAddress().equalsIgnoreCase(address)) {
                deviceAddress = address;
                connected = true;
                UteListenerManager.getInstance().onConnecteStateChange(STATE_CONNECTED);
                return true;
            }
        }
        UteListenerManager.getInstance().onConnecteStateChange(STATE_DISCONNECTED);
        return false;
    }

    public void disconnect() {
        boolean was = connected;
        connected = false;
        if (was) {
            UteListenerManager.getInstance().onConnecteStateChange(STATE_DISCONNECTED);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnected(String address) {
        return connected && address != null && address.equalsIgnoreCase(deviceAddress);
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
