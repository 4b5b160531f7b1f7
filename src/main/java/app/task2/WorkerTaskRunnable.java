package app.task2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import work.constraints.h_2;

import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.network.WebSocketManager;

import androidx.work.impl.constraints.trackers.Trackers;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import g2.t_2;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;

import progress.ProgressTask;

import com.therouter.TheRouter;

import ai.session.SpeechSession3;

import device.sync.DeviceSyncCallback;

import app.ai.ui.HistoryAdapter;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

/**
 * Runs one of several unrelated actions, chosen by action. The target must be the type its case
 * casts to, or a ClassCastException follows. Any action other than 0 to 4 treats target as a
 * ProgressTask.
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
                // Nothing to do once the future has been cancelled.
                if (!(worker.i.b instanceof h2.a_2.b_2)) {
                    String className = worker.c.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    Intrinsics.checkNotNullExpressionValue(Logger.a(), "get()");
                    // A missing or empty class name fails the future with a_3, and no delegate is
                    // created.
                    if (className == null || className.length() == 0) {
                        h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.i(new androidx.work.d_2.a_2.a_3());
                    } else if ((worker.j = worker.c.e.a(worker.b_4, className, worker.f)) == null) {
                        h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.i(new androidx.work.d_2.a_2.a_3());
                    } else {
                        WorkManagerImpl workManager = WorkManagerImpl.b(worker.b_4);
                        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(applicationContext)");
                        WorkSpecDao workSpecDao = workManager.c.u();
                        String id = worker.c.a.toString();
                        Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                        WorkSpec workSpec = workSpecDao.s(id);
                        // If there is no stored spec for this worker's id, the future also fails
                        // with a_3.
                        if (workSpec == null) {
                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.i(new androidx.work.d_2.a_2.a_3());
                        } else {
                            Trackers trackers = workManager.j;
                            Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                            b2.e_2 constraintsTracker = new b2.e_2(trackers);
                            ExecutorCoroutineDispatcher dispatcher = workManager.d.a();
                            Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                            Job job = h_2.a(constraintsTracker, workSpec, dispatcher, worker);
                            // Cancel the constraint tracking job when the future completes.
                            worker.i.b(new UiTaskRunnable(0, job), new t_2());
                            // If the constraints are unmet at start, the future completes with
                            // b_2, the same result the catch uses when worker.h is set, not with
                            // a_3.
                            if (constraintsTracker.a(workSpec)) {
                                try {
                                    androidx.work.d_2 delegate = worker.j;
                                    Intrinsics.checkNotNull(delegate);
                                    h2.a_2 innerFuture = delegate.d();
                                    Intrinsics.checkNotNullExpressionValue(innerFuture, "delegate!!.startWork()");
                                    // ArgTaskRunnable action 0, run on worker.c.c, settles this
                                    // worker's future once the inner future completes.
                                    innerFuture.b(new ArgTaskRunnable(worker, 0, innerFuture), worker.c.c);
                                } catch (Throwable e) {
                                    // This takes the same lock as ArgTaskRunnable action 0, so the
                                    // worker.h check and the completion happen together.
                                    synchronized (worker.g) {
                                        if (worker.h) {
                                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                            Intrinsics.checkNotNullExpressionValue(future, "future");
                                            future.i(new androidx.work.d_2.a_2.b_2());
                                        } else {
                                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                            Intrinsics.checkNotNullExpressionValue(future, "future");
                                            future.i(new androidx.work.d_2.a_2.a_3());
                                        }
                                    }
                                }
                            } else {
                                h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.i(new androidx.work.d_2.a_2.b_2());
                            }
                        }
                    }
                }
                // If the future is already cancelled, nothing here completes it.
                return;
            }
            case 1: {
                SpeechSession3 session = (SpeechSession3) this.target;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The session is released before it is set to IDLE, so IDLE is seen only after
                // release.
                session.release();
                session.setState(SpeechSession3.SessionState.IDLE);
                return;
            }
            case 2: {
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.busy = false;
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
                WebSocketManager.triggerAiTranslateInitSend((String) this.target);
                return;
            default: {
                ProgressTask task = (ProgressTask) this.target;
                Intrinsics.checkNotNullParameter(task, "this$0");
                Runnable callback = task.callback;
                if (callback != null) {
                    callback.run();
                }
                // The state becomes 2 only after the callback returns. If the callback throws, the
                // state change and onTaskFinished are both skipped.
                task.state = 2;
                TheRouter.instance.onTaskFinished();
                return;
            }
        }
    }
}
