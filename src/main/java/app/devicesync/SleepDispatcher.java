/*
 * Fans out sleep callbacks from the SDK to every SleepChangeListener in the hub's
 * firmwareListeners collection, in its iteration order. Each callback reads that collection at
 * call time, drops the event when it is null, and passes its arguments through unchanged.
 */
package app.devicesync;

import com.yc.utesdk.bean.CyweeSleepTimeInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.listener.SleepChangeListener;

import java.util.List;

public final class SleepDispatcher implements SleepChangeListener {
    /**
     * The hub is read on each callback, so a change to its firmwareListeners affects the next
     * event.
     */
    public final app.devicesync.UteSdkHub hub;

    public SleepDispatcher(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final void onSleepSyncing() {
        Iterable<SleepChangeListener> set = this.hub.firmwareListeners;
        if (set != null) {
            for (SleepChangeListener sleepChangeListener : set) {
                sleepChangeListener.onSleepSyncing();
            }
        }
    }

    @Override
    public final void onSleepSyncFail() {
        Iterable<SleepChangeListener> set = this.hub.firmwareListeners;
        if (set != null) {
            for (SleepChangeListener sleepChangeListener : set) {
                sleepChangeListener.onSleepSyncFail();
            }
        }
    }

    @Override
    public final void onSleepSyncSuccess(List<SleepInfo> sleepinfo) {
        // The same list instance the SDK passed, null included, reaches every listener.
        Iterable<SleepChangeListener> set = this.hub.firmwareListeners;
        if (set != null) {
            for (SleepChangeListener sleepChangeListener : set) {
                sleepChangeListener.onSleepSyncSuccess(sleepinfo);
            }
        }
    }

    @Override
    public final <T> void onSleepAlarmClock(boolean isEnable, int value, T timeInfo) {
        // timeInfo keeps its generic type, so each listener receives the object as the SDK
        // supplied it.
        Iterable<SleepChangeListener> set = this.hub.firmwareListeners;
        if (set != null) {
            for (SleepChangeListener sleepChangeListener : set) {
                sleepChangeListener.onSleepAlarmClock(isEnable, value, timeInfo);
            }
        }
    }

    @Override
    public final void onCyweeSleepSyncSuccess(List<CyweeSleepTimeInfo> sleepinfo) {
        // The onCyweeSleepSyncSuccess list is forwarded the same way as the onSleepSyncSuccess
        // one.
        Iterable<SleepChangeListener> set = this.hub.firmwareListeners;
        if (set != null) {
            for (SleepChangeListener sleepChangeListener : set) {
                sleepChangeListener.onCyweeSleepSyncSuccess(sleepinfo);
            }
        }
    }
}
