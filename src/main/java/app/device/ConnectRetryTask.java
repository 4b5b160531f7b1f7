/*
 * Builds the source for one connect attempt on a DeviceConnector. The first call sets the
 * connector's started flag and connects straight to the device. Each later call counts as a retry:
 * it checks whether the device's b() value is already in the connector's addresses set, and
 * ConnectChooser turns that answer into either the device itself or a scan for it.
 * DeviceConnectMapper then passes whichever device comes out to connectDevice.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;
import android.util.Log;

import bd.p_2;
import bd.r_2;

import com.htsmart.wristband2.WristbandApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.util.WristbandLogger;

import q9.m0_2;

public final class ConnectRetryTask implements Callable {

    public final DeviceConnector manager;
    public final m0_2 device;

    public ConnectRetryTask(DeviceConnector deviceConnectManager, m0_2 scanDevice) {
        manager = deviceConnectManager;
        device = scanDevice;
    }

    @Override
    public final Object call() throws Exception {
        // Nothing in this class clears started once it is set here, so every later call on the
        // same connector takes the retry branch.
        if (!manager.started) {
            WristbandLogger.info("doConnect first isForeground:" + WristbandApplication.isForeground());
            manager.started = true;
            return DeviceConnector.connectDevice(manager, device);
        } else {
            WristbandLogger.info("doConnect retry isForeground:" + WristbandApplication.isForeground());
            boolean needSysConMatch = false;
            final String name = device.getName();
            if (!TextUtils.isEmpty(name)) {
                final String systemConnectedNamePattern = null;
                if (!TextUtils.isEmpty(systemConnectedNamePattern)) {
                    try {
                        needSysConMatch = Pattern.compile(systemConnectedNamePattern).matcher(name).matches();
                    } catch (Exception e) {
                        WristbandLogger.log(Log.WARN, e, "doConnect match error");
                    }
                }
            }

            WristbandLogger.info("doConnect match %b", needSysConMatch);
            if (needSysConMatch) {
                // The bonded and GATT-connected device lists are only written to the log; none of
                // these entries affect which device is chosen.
                if (manager.adapter != null) {
                    Set<BluetoothDevice> devices = manager.adapter.getBondedDevices();
                    if (devices != null && devices.size() > 0) {
                        Iterator<BluetoothDevice> iterator = devices.iterator();
                        while (iterator.hasNext()) {
                            WristbandLogger.info("doConnect system bound %s", iterator.next().toString());
                        }
                    }
                }

                if (manager.bluetoothManager != null) {
                    List<BluetoothDevice> devices = manager.bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                    if (devices != null && devices.size() > 0) {
                        Iterator<BluetoothDevice> iterator = devices.iterator();
                        while (iterator.hasNext()) {
                            WristbandLogger.info("doConnect system connected %s", iterator.next().toString());
                        }
                    }
                }
            }


            // ScanFoundMapper adds each scan-matched value to addresses, so a device found by scan
            // before is connected directly on later retries. A name match forces a fresh scan.
            final boolean deviceCached = manager.addresses.contains(device.b())
                    && !needSysConMatch;
            p_2 cachedSource = mc.p_2.e(deviceCached);
            // ConnectChooser receives the flag and returns either the device or a scan chain, and
            // DeviceConnectMapper connects whichever device it yields.
            r_2 chosen = new bd.l_2<>(cachedSource, new ConnectChooser(this))
                    .c(1000L, TimeUnit.MILLISECONDS)
                    .f(oc.a_2.a());
            return new zc.c_2<>(chosen, new DeviceConnectMapper(this));
        }
    }
}
