/*
 * Posted by NoteDetailPollingCallback on the main handler. When it runs, it restarts polling for
 * the same session with the retry count one higher, so 0 becomes 1.
 */
package app.ai;

import app.login.network.ResultCallback;

public final class RetryRunnable implements Runnable {
    public final AiNoteRepository owner;
    public final String sessionId;
    /**
     * This is the count at scheduling time; run adds one before passing it on.
     */
    public final int remainingRetries;
    public final ResultCallback callback;

    public RetryRunnable(int remainingRetries, AiNoteRepository owner, ResultCallback callback, String sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.remainingRetries = remainingRetries;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The owner, callback and session are passed through unchanged, so every retry reports to
        // the original caller.
        AiNoteRepository.pollNoteDetail(this.remainingRetries + 1, this.owner, this.callback, this.sessionId);
    }
}
