/*
 * Runnable keyed by an action number that applies one step to its target: finishing a speech
 * session that is stopping, starting a translation session for a resumed face-session fragment, or
 * creating the CommandTimeOutUtils instance and then releasing a latch. The target is cast only
 * when run executes, so it must match the type its action expects.
 */
package app.task;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import ai.session.SpeechSession;
import app.ble.sync.CommandTimeOutUtils;
import user.session.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleRunnable implements Runnable {
    public final int action;
    public final Object target;

    public LifecycleRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0 -> {
                // (An R8-merged body of Room's InvalidationTracker auto-close callback, which reads
                // that class's private lock, state and statement, is not kept; the library runs its
                // own copy.)
                return;
            }
            case 1 -> {
                SpeechSession session = (SpeechSession) obj;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // finishStopping runs only while the state is still STOPPING, so a session that
                // has moved on since this was posted is left alone.
                if (session.state == SpeechSession.RecorderState.STOPPING) {
                    session.finishStopping();
                }
            }
            case 2 -> {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each guard returns silently: a detached or paused fragment, an existing
                // translationSession, a null sessionId or an unusable user id all skip the start.
                if (fragment.isAdded() && fragment.isResumed() && fragment.translationSession == null) {
                    String sessionId = fragment.sessionId;
                    if (sessionId != null) {
                        String userId = String.valueOf(UserSession.getUserId());
                        // String.valueOf turns a user id of 0 into "0", which is handled like a
                        // blank id and skips the start.
                        if (kotlin.text.StringsKt.isBlank(userId) || Intrinsics.areEqual(userId, "0")) {
                            return;
                        }
                        fragment.getOrCreateTranslator(userId).startSession(fragment.getSessionStartTime(), sessionId);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3 -> {
                // (An R8-merged call into an obfuscated HMS network class is not kept.)
            }
            default -> {
                // The instance is created before countDown, so a thread waiting on the latch sees
                // it set once await returns.
                CountDownLatch countDownLatch = (CountDownLatch) obj;
                if (CommandTimeOutUtils.instance == null) {
                    CommandTimeOutUtils.instance = new CommandTimeOutUtils();
                }
                countDownLatch.countDown();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
