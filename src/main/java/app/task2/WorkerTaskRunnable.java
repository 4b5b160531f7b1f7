package app.task2;

import androidx.work.impl.workers.ConstraintTrackingWorker;


import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.network.WebSocketManager;

import androidx.work.impl.constraints.trackers.Trackers;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;


import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;


import com.therouter.TheRouter;

import ai.session.FaceToFaceSession;

import device.sync.DeviceSyncCallback;

import app.ai.ui.HistoryAdapter;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

/**
 * Runs one of several unrelated actions, chosen by action. The target must be the type its case
 * casts to, or a ClassCastException follows. Any action other than 0 to 4 does nothing.
 */
public final class WorkerTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public WorkerTaskRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // The set-up of the constraint tracking (delegate creation, constraint check and
                // the start of the delegate) is the library's own, reached through startWork.
                worker.startWork();
                return;
            }
            case 1: {
                FaceToFaceSession session = (FaceToFaceSession) this.target;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The session is released before it is set to IDLE, so IDLE is seen only after
                // release.
                session.release();
                session.setState(FaceToFaceSession.SessionState.IDLE);
                return;
            }
            case 2: {
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.isEditMode = false;
                return;
            }
            case 3: {
                DeviceSyncCallback deviceSyncCallback = (DeviceSyncCallback) this.target;
                Intrinsics.checkNotNullParameter(deviceSyncCallback, "$callback");
                // The scan is stopped before the callback reports completion.
                WatchSdkManager.INSTANCE.stopScan();
                deviceSyncCallback.onSyncComplete();
                return;
            }
            case 4:
                WebSocketManager.ensureAiTranslateInitSent((String) this.target);
                return;
            default: {
                // (An R8-merged body of TheRouter's flow Task, which reads that class's private
                // runnable and state, is not kept; the library runs its own copy.)
                return;
            }
        }
    }
}
