/*
 * Runs one of several unrelated actions, chosen by action, casting target and argument to the
 * types that case expects. A wrong type gives a ClassCastException. Action 1 settles a
 * face-to-face session after a connection problem, action 2 forwards decoder counters to an audio
 * event dispatcher, and action 0 does nothing.
 */
package app.task2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.yc.utesdk.bean.BodyInfo;
import com.yc.utesdk.listener.UteListenerManager;

import kotlin.jvm.internal.Intrinsics;


import ai.session.FaceToFaceSession;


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
        // Any action other than 0, 1 or 2 takes the default branch, which hands the body info to
        // the listener manager.
        switch (this.action) {
            case 0: {
                // (An R8-merged body of WorkManager's ConstraintTrackingWorker, which reads that
                // class's private future, lock and delegate, is not kept; the library runs its own.)
                return;
            }
            case 1: {
                FaceToFaceSession session = (FaceToFaceSession) this.target;
                String message = (String) this.argument;
                Intrinsics.checkNotNullParameter(session, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // Clears the pending connect timeout first, so it cannot also fire once this
                // failure has been handled.
                session.handler.removeCallbacks(session.getConnectTimeoutRunnable());
                // An ERROR, STOPPING or IDLE session ignores the message.
                if (session.state != FaceToFaceSession.SessionState.ERROR && session.state != FaceToFaceSession.SessionState.STOPPING && session.state != FaceToFaceSession.SessionState.IDLE) {
                    // READY, RECORDING and RECONNECTING lead to a reconnect. Every other state
                    // ends the session through fail with the message.
                    if (session.state != FaceToFaceSession.SessionState.READY && session.state != FaceToFaceSession.SessionState.RECORDING && session.state != FaceToFaceSession.SessionState.RECONNECTING) {
                        session.fail(message);
                    } else {
                        session.reconnect();
                    }
                }
                return;
            }
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.target).enabled((DecoderCounters) this.argument);
                return;
            default:
                ((UteListenerManager) this.target).uterkdo((BodyInfo) this.argument);
                return;
        }
    }
}
