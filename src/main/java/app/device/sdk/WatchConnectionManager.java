package app.device.sdk;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.MmkvHolder;

/**
 * The watch's sync start: after the watch leaves sleep monitoring, the history sync is started
 * once the watch is connected and no longer busy (UiTaskRunnable action 2 retries every 800 ms).
 * The per-address bind flag of a watch is kept in MMKV.
 */
public class WatchConnectionManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean syncing = new AtomicBoolean(false);
    public Runnable syncFailListener;
    public Runnable syncStartListener;

    public boolean isConnected(String address) {
        return WatchSdkManager.INSTANCE.isConnected();
    }

    public void notifySyncFail() {
        Runnable listener = this.syncFailListener;
        if (listener != null) {
            listener.run();
        }
    }

    public void registerSyncCallback() {
        this.syncing.set(false);
        Runnable listener = this.syncStartListener;
        if (listener != null) {
            listener.run();
        }
    }

    public static final class BindFlagHelper {
        private static final String KEY_PREFIX = "watch_bind_flag_";

        public static void clearBindFlag(String address) {
            MmkvHolder.mmkv.removeValueForKey(KEY_PREFIX + address);
        }
    }
}
