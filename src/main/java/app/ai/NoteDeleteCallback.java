/*
 * Handles the response of a note delete request. It forgets the note's cached local path, starts a
 * cleanup for the cacheKey on RxJava's io scheduler, and reports an empty history list. Errors are
 * passed on with their HTTP code and message. The lifecycle hooks use the interface's default
 * implementations.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.network.NetworkHelper;

import app.callbacks.CacheCleanupRunnable;
import app.login.network.ResultCallback;
import kotlin.collections.EmptyList;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class NoteDeleteCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<List<AiNoteHistoryItem>> callback;
    public final String cacheKey;
    public final AiNoteRepository repository;

    public NoteDeleteCallback(AiNoteRepository aiNoteRepository, ResultCallback<List<AiNoteHistoryItem>> resultCallback, String cacheKey) {
        this.repository = aiNoteRepository;
        this.cacheKey = cacheKey;
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(String errorMsg, int httpCode, boolean special) {
        // The special flag is not forwarded.
        this.callback.onError(httpCode, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onSuccess(Object obj) {
        // Drop the cached local path and clean up its file in the background.
        AiNoteRepository.pendingTasks.remove(this.cacheKey);
        // scheduleDirect returns at once, so the success callback below fires without waiting for
        // the cleanup to run.
        Schedulers.io().scheduleDirect(new CacheCleanupRunnable(this.repository, this.cacheKey));
        // The response payload is never read. A success always delivers an empty list.
        this.callback.onSuccess(EmptyList.INSTANCE);
    }
}
