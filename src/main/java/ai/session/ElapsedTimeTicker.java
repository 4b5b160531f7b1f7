package ai.session;

public final class ElapsedTimeTicker implements Runnable {
    public final SpeechSession session;

    @Override
    public final void run() {
        // States are matched by ordinal, so reordering the enum changes which states tick. Any
        // unlisted state stops the ticker.
        switch (this.session.state.ordinal()) {
            case 2:
            case 4:
            case 6:
                SpeechSession speechSession = this.session;
                // Each tick adds exactly 1000 ms, whatever delay actually passed.
                speechSession.elapsedMillis += (long) 1000;
                speechSession.callback.onElapsedTimeChanged(SpeechSession.formatElapsed(speechSession, speechSession.elapsedMillis));
                this.session.handler.postDelayed(this, 1000);
                return;
            case 3:
                // Keeps showing the time without advancing it.
                SpeechSession speechSession2 = this.session;
                speechSession2.callback.onElapsedTimeChanged(SpeechSession.formatElapsed(speechSession2, speechSession2.elapsedMillis));
                this.session.handler.postDelayed(this, 1000);
                return;
            default:
                return;
        }
    }

    public ElapsedTimeTicker(SpeechSession speechSession) {
        this.session = speechSession;
    }
}
