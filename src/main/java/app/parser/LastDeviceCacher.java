/*
 * Handles the device config once it arrives: stores it on the device, marks it received, tries to
 * persist the connected device's name, address and raw version string, and finally announces the
 * CONNECTED state. Caching problems are only logged and never stop the state change.
 */
package app.parser;

import android.text.TextUtils;

import com.htsmart.wristband2.scanner.ScanDevice;
import app.device.DeviceConnector;
import com.htsmart.wristband2.bean.ConnectionState;
import app.model.DeviceConfig;
import app.model.VersionInfo;
import app.util.WristbandLogger;
import com.htsmart.wristband2.WristbandApplication;

public final class LastDeviceCacher implements io.reactivex.functions.Consumer {
    public final Device2 device;

    public LastDeviceCacher(Device2 device) {
        this.device = device;
    }

    @Override
    public final void accept(Object o) throws Exception {
        DeviceConfig deviceConfig = (DeviceConfig) o;
        // The config is stored and the flag set even when the config is null.
        this.device.deviceConfig = deviceConfig;
        this.device.configReceived = true;
        DeviceConnector connector = this.device;
        if (deviceConfig != null) {
            VersionInfo versionInfo = deviceConfig.versionInfo;
            if (versionInfo != null && !TextUtils.isEmpty(versionInfo.rawVersion)) {
                ScanDevice connectedDevice = connector.connectedDevice;
                // Caching needs both a remembered scan device and a live connection; otherwise
                // only a log line is written.
                if (connectedDevice != null && connector.isConnected()) {
                    String name = connectedDevice.getName();
                    String address = connectedDevice.getAddress();
                    String version = deviceConfig.versionInfo.rawVersion;
                    WristbandLogger.info("setLastConnectDevice name=%s , address=%s , version=%s", name, address, version);
                    // Mode 0 is Context.MODE_PRIVATE, and apply() writes the preferences
                    // asynchronously, so the three keys are committed together without blocking
                    // this consumer.
                    WristbandApplication.getContext().getSharedPreferences("wristband_sdk_cache", 0).edit()
                            .putString("last_device_name", name).putString("last_device_address", address)
                            .putString("last_device_version", version).apply();
                } else {
                    WristbandLogger.info("cacheLastConnectDevice error:no connected device");
                }
            } else {
                WristbandLogger.info("cacheLastConnectDevice error:null or empty raw version info");
            }
        } else {
            WristbandLogger.info("cacheLastConnectDevice error:null or empty raw version info");
        }
        // Runs on every path after the config was stored, so it is already in place when CONNECTED
        // is emitted.
        this.device.pendingDisposable = null;
        this.device.stateSubject.onNext(ConnectionState.CONNECTED);
    }
}
