package app.task2;


import com.selbedex.crabapple.iot.fragment.AlarmFragment;
import com.selbedex.crabapple.iot.watch.WatchLog;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;


import com.therouter.TheRouter;

import app.device.sdk.WatchConnectionManager;

/**
 * Runs one of several unrelated actions, chosen by action. The target must match its case's cast.
 * Only actions 0 to 2 do anything.
 */
public final class UiTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiTaskRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                Job job = (Job) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel(null);
                return;
            }
            case 1: {
                AlarmFragment fragment = (AlarmFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing is sent if the fragment is no longer added.
                if (fragment.isAdded()) {
                    fragment.sendPendingAlarms();
                    return;
                }
                return;
            }
            case 2: {
                WatchConnectionManager manager = (WatchConnectionManager) this.target;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // If disconnected, failure is reported and syncing is cleared before returning.
                if (!manager.isConnected(null)) {
                    WatchLog.INSTANCE.sync("延迟启动时已断开");
                    manager.notifySyncFail();
                    manager.syncing.set(false);
                    return;
                } else if (WatchSdkManager.INSTANCE.isSyncingData()) {
                    WatchLog.INSTANCE.sync("手表仍在同步，再等 800ms");
                    // While the watch is still syncing, another task is posted after 800 ms,
                    // syncing stays set, and the callback is not registered yet.
                    manager.handler.postDelayed(new UiTaskRunnable(2, manager), 800L);
                    return;
                } else {
                    manager.registerSyncCallback();
                    return;
                }
            }
            default: {
                // (An R8-merged body of TheRouter's flow Task, which reads that class's private
                // runnable and state, is not kept; the library runs its own copy.)
                return;
            }
        }
    }
}
