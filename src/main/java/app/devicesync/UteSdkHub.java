/*
 * Holds the SDK client and connection for the whole process, plus one listener set per event type;
 * the dispatcher classes read these sets whenever the SDK reports an event. All fields are public
 * and stay null until assigned, and the accessors and the sync call check for null rather than
 * creating anything.
 */
package app.devicesync;

import android.annotation.SuppressLint;

import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Facade + 事件中枢：持有 {@link UteBleClient}（连接）与 {@link UteBleConnection}（数据读取/写入），
 * 并把 SDK 的回调分发给各监听集合。
 */
@SuppressLint("MissingPermission")
public final class UteSdkHub {

    public static final class HubCompanion {
    }

    public static volatile app.devicesync.UteSdkHub instance;
    public static final HubCompanion Companion = new HubCompanion();

    /** The one hub, created on first use; RingDeviceController initialises its SDK connection. */
    public static UteSdkHub getInstance() {
        // Double-checked locking: the volatile read skips the lock once the hub exists, and the
        // second read under the lock stops two threads from each creating a hub.
        UteSdkHub hub = instance;
        if (hub == null) {
            synchronized (Companion) {
                hub = instance;
                if (hub == null) {
                    hub = new UteSdkHub();
                    instance = hub;
                }
            }
        }
        return hub;
    }

    public final UteBleClient getBleClient() {
        return bleClient;
    }

    public final UteBleConnection getBleConnection() {
        return bleConnection;
    }

    public boolean scanning;
    public UteBleClient bleClient;
    public UteBleConnection bleConnection;

    /**
     * These are raw sets: the dispatchers cast each element to their listener type, and a null set
     * means that event reaches no one.
     */
    public Set connectStateListeners;
    public Set batteryListeners;
    public Set deviceInfoListeners;
    public Set alarmListeners;
    public Set stepDataListeners;
    public Set sportsDataListeners;
    public Set settingListeners;
    public Set callRemindListeners;
    public Set firmwareListeners;
    public Set simpleCallbackListeners;
    public Set shortcutSwitchListeners;

    // 前两个字节按位解析为各快捷开关是否支持
    public static ShortcutSwitchSupportData parseShortcutSwitch(UteSdkHub hub, byte[] bytes) {
        ShortcutSwitchSupportData shortcutSwitchSupportData;
        // Fewer than two bytes yields null instead of flags, and any bytes past the second are
        // ignored.
        if (bytes == null || bytes.length < 2) {
            shortcutSwitchSupportData = null;
        } else {
            byte b = bytes[0];
            byte b2 = bytes[1];
            // Byte 0, bits 0–7, fills the first eight flags (Byte.MIN_VALUE masks bit 7), and byte
            // 1, bits 0–6, fills the other seven. For example, {0x05, 0x01} sets flags 1, 3 and 9.
            shortcutSwitchSupportData = new ShortcutSwitchSupportData(
                    (b & 1) != 0,
                    (b & 2) != 0,
                    (b & 4) != 0,
                    (b & 8) != 0,
                    (b & 16) != 0,
                    (b & 32) != 0,
                    (b & 64) != 0,
                    (b & Byte.MIN_VALUE) != 0,
                    (b2 & 1) != 0,
                    (b2 & 2) != 0,
                    (b2 & 4) != 0,
                    (b2 & 8) != 0,
                    (b2 & 16) != 0,
                    (b2 & 32) != 0,
                    (b2 & 64) != 0
            );
        }

        return shortcutSwitchSupportData;
    }

    public final String getDeviceAddress() {
        UteBleClient client = this.bleClient;
        if (client != null) {
            return client.getDeviceAddress();
        }
        // Returns null when no client is held.
        return null;
    }

    public final void syncSportsData(String mac) {
        // A null or empty mac uses the no-argument sync. Without a connection nothing is sent and
        // no error is reported.
        if (mac == null || mac.length() == 0) {
            UteBleConnection connection2 = this.bleConnection;
            if (connection2 != null) {
                connection2.syncMultipleSportsData();
            }
        } else {
            UteBleConnection connection = this.bleConnection;
            if (connection != null) {
                connection.syncMultipleSportsData(mac);
            }
        }
    }
}
