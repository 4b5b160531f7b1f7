package app.task2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import work.constraints.h_2;

import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.network.WebSocketManager;

import d2.m_2;

import intrinsics.n_2;

import f2.v_2;
import f2.w_2;

import g2.t_2;

import oe.j1_2;
import oe.s1_2;

import progress.ProgressTask;

import route.RouteRegistry;

import ai.session.SpeechSession3;

import device.sync.DeviceSyncCallback;

import app.ai.ui.HistoryAdapter;

import w1.l_2;

import x1.p0_2;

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
                n_2.g(worker, "this$0");
                // Nothing to do once the future has been cancelled.
                if (!(worker.i.b instanceof h2.a_2.b_2)) {
                    String className = worker.c.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    n_2.f(l_2.a(), "get()");
                    // A missing or empty class name fails the future with a_3, and no delegate is
                    // created.
                    if (className == null || className.length() == 0) {
                        int tag = TaskConstants.TAG;
                        h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                        n_2.f(future, "future");
                        future.i(new androidx.work.d_2.a_2.a_3());
                    } else if ((worker.j = worker.c.e.a(worker.b_4, className, worker.f)) == null) {
                        int tag = TaskConstants.TAG;
                        h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                        n_2.f(future, "future");
                        future.i(new androidx.work.d_2.a_2.a_3());
                    } else {
                        p0_2 workManager = p0_2.b(worker.b_4);
                        n_2.f(workManager, "getInstance(applicationContext)");
                        w_2 workSpecDao = workManager.c.u();
                        String id = worker.c.a.toString();
                        n_2.f(id, "id.toString()");
                        v_2 workSpec = workSpecDao.s(id);
                        // If there is no stored spec for this worker's id, the future also fails
                        // with a_3.
                        if (workSpec == null) {
                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                            n_2.f(future, "future");
                            int tag = TaskConstants.TAG;
                            future.i(new androidx.work.d_2.a_2.a_3());
                        } else {
                            m_2 trackers = workManager.j;
                            n_2.f(trackers, "workManagerImpl.trackers");
                            b2.e_2 constraintsTracker = new b2.e_2(trackers);
                            j1_2 dispatcher = workManager.d.a();
                            n_2.f(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                            s1_2 job = h_2.a(constraintsTracker, workSpec, dispatcher, worker);
                            // Cancel the constraint tracking job when the future completes.
                            worker.i.b(new UiTaskRunnable(0, job), new t_2());
                            // If the constraints are unmet at start, the future completes with
                            // b_2, the same result the catch uses when worker.h is set, not with
                            // a_3.
                            if (constraintsTracker.a(workSpec)) {
                                int tag = TaskConstants.TAG;
                                try {
                                    androidx.work.d_2 delegate = worker.j;
                                    n_2.d(delegate);
                                    h2.a_2 innerFuture = delegate.d();
                                    n_2.f(innerFuture, "delegate!!.startWork()");
                                    // ArgTaskRunnable action 0, run on worker.c.c, settles this
                                    // worker's future once the inner future completes.
                                    innerFuture.b(new ArgTaskRunnable(worker, 0, innerFuture), worker.c.c);
                                } catch (Throwable e) {
                                    int failTag = TaskConstants.TAG;
                                    // This takes the same lock as ArgTaskRunnable action 0, so the
                                    // worker.h check and the completion happen together.
                                    synchronized (worker.g) {
                                        if (worker.h) {
                                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                            n_2.f(future, "future");
                                            future.i(new androidx.work.d_2.a_2.b_2());
                                        } else {
                                            h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                            n_2.f(future, "future");
                                            future.i(new androidx.work.d_2.a_2.a_3());
                                        }
                                    }
                                }
                            } else {
                                int tag = TaskConstants.TAG;
                                h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                                n_2.f(future, "future");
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
                n_2.g(session, "this$0");
                // The session is released before it is set to IDLE, so IDLE is seen only after
                // release.
                session.release();
                session.setState(SpeechSession3.State.IDLE);
                return;
            }
            case 2: {
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) this.target;
                int companion = HistoryAdapter.HistoryViewHolder.Companion;
                n_2.g(holder, "this$0");
                holder.busy = false;
                return;
            }
            case 3: {
                DeviceSyncCallback deviceSyncCallback = (DeviceSyncCallback) this.target;
                n_2.g(deviceSyncCallback, "$callback");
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
                n_2.g(task, "this$0");
                Runnable callback = task.callback;
                if (callback != null) {
                    callback.run();
                }
                // The state becomes 2 only after the callback returns. If the callback throws, the
                // state change and onTaskFinished are both skipped.
                task.state = 2;
                RouteRegistry.instance.onTaskFinished();
                return;
            }
        }
    }
}
