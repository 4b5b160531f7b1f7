/*
 * Drives a once-per-second elapsed-time display for a SpeechSession by reposting itself on the
 * session's mainHandler. Which states advance the clock is decided by the state's ordinal, and any
 * state not handled ends the loop by not reposting.
 */
package ai.session;

public final class ElapsedTimeTicker implements Runnable {
    public final SpeechSession session;

    @Override
    public final void run() {
        // States at ordinals 2, 4 and 6 count; for example, with elapsedMs at 4000 a tick shows
        // 5000 and reposts for one second later. Because the increment comes first, the first tick
        // already shows one second.
        switch (this.session.state.ordinal()) {
            case 2:
            case 4:
            case 6:
                SpeechSession speechSession = this.session;
                speechSession.elapsedMs += 1000;
                speechSession.listener.onTimerText(speechSession.formatElapsed(speechSession.elapsedMs));
                this.session.mainHandler.postDelayed(this, 1000);
                return;
            case 3:
                // Keeps showing the time without advancing it.
                SpeechSession speechSession2 = this.session;
                speechSession2.listener.onTimerText(speechSession2.formatElapsed(speechSession2.elapsedMs));
                this.session.mainHandler.postDelayed(this, 1000);
                return;
            // No repost here, so a stopped or idle session ends the ticker; resuming needs a fresh
            // post.
            default:
                return;
        }
    }

    public ElapsedTimeTicker(SpeechSession session) {
        this.session = session;
    }
}
