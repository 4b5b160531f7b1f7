package app.task2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.yc.utesdk.bean.BodyInfo;
import com.yc.utesdk.listener.UteListenerManager;

import kotlin.jvm.internal.Intrinsics;

import app.cast.s_2;

import ai.session.SpeechSession3;

import z7.g_2;

/**
 * Runs one of several unrelated actions. Both target and argument must match the types their case
 * casts to. Any action other than 0 to 2 treats them as UteListenerManager and BodyInfo.
 */
public final class ArgTaskRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public ArgTaskRunnable(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                g_2 innerFuture = (g_2) this.argument;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // This uses the same lock as the catch path in WorkerTaskRunnable, so worker.h is
                // read consistently with it.
                synchronized (worker.g) {
                    if (worker.h) {
                        h2.c_2<androidx.work.d_2.a_2> future = worker.i;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.i(new androidx.work.d_2.a_2.b_2());
                    } else {
                        // Only when worker.h is unset is innerFuture passed to the worker's
                        // future, not a fixed result.
                        worker.i.k(innerFuture);
                    }
                    s_2 unit = s_2.a;
                }
                return;
            }
            case 1: {
                SpeechSession3 session = (SpeechSession3) this.target;
                String message = (String) this.argument;
                Intrinsics.checkNotNullParameter(session, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // The timeout is removed first, so it cannot run after this message has been
                // handled.
                session.handler.removeCallbacks(session.timeoutTask);
                // ERROR, STOPPING and IDLE ignore the message. READY, RECORDING and RECONNECTING
                // reconnect. Any other state fails with the message.
                if (session.state != SpeechSession3.State.ERROR && session.state != SpeechSession3.State.STOPPING && session.state != SpeechSession3.State.IDLE) {
                    if (session.state != SpeechSession3.State.READY && session.state != SpeechSession3.State.RECORDING && session.state != SpeechSession3.State.RECONNECTING) {
                        session.fail(message);
                    } else {
                        session.reconnect();
                    }
                }
                return;
            }
            case 2:
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) this.target,
                        (DecoderCounters) this.argument);
                return;
            default:
                ((UteListenerManager) this.target).uterkdo((BodyInfo) this.argument);
                return;
        }
    }
}
