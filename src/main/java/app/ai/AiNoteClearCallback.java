/*
 * Handles the server response to clearing all notes. A failure goes straight to the caller. A
 * success empties AiNoteRepository.pendingTasks and hands a snapshot of its values, together with
 * the note cache directory, to a kind-0 DispatchTask on the IO scheduler, then reports TRUE.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.network.NetworkHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiNoteClearCallback implements NetworkHelper.NetworkCallback<Boolean> {
    public final AiNoteRepository repository;
    public final ResultCallback<Boolean> callback;

    public AiNoteClearCallback(AiNoteRepository repository, ResultCallback<Boolean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean success) {
        callback.onError(errorCode, errorMsg);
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
    public final void onSuccess(Boolean response) {
        File dir = AiNoteRepository.getAiNoteCacheDir();
        java.util.Map pending = AiNoteRepository.pendingTasks;
        // The values are copied before clear() so the background task works on its own list; the
        // kind-0 task iterates them as file path strings.
        List taskCaches = new ArrayList(pending.values());
        pending.clear();

        Schedulers.io().scheduleDirect(new DispatchTask(taskCaches, 0, dir));
        // Runs without waiting for the deletion, so files may still exist when the caller hears of
        // success.
        callback.onSuccess(Boolean.TRUE);
    }
}
