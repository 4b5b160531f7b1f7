/*
 * Re-reads the note detail after a Boolean-returning request succeeds. The same callback and
 * session id go to fetchNoteDetail, so the caller gets the fresh detail. Unlike the polling
 * callback, failures are forwarded without checking repository.cancelled.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class NoteDetailRefreshCallback implements NetworkHelper.NetworkCallback<Boolean> {
    public final AiNoteRepository repository;
    /**
     * This session id selects which note to re-fetch on success.
     */
    public final String sessionId;
    public final ResultCallback<AiNoteDetail> callback;

    public NoteDetailRefreshCallback(AiNoteRepository repository, ResultCallback<AiNoteDetail> callback, String sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // whichMethod is ignored.
        callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Boolean t) {
        // The Boolean result is not read, so false or null also trigger the re-fetch.
        repository.fetchNoteDetail(callback, sessionId);
    }
}
