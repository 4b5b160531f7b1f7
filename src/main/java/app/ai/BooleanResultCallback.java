/*
 * Turns a network call that returns a Boolean into a reload of an AI note's detail. A failure goes
 * to the detail callback with its code and message. A success, whatever the Boolean holds, starts
 * AiNoteRepository.pollNoteDetail for the stored session with the same callback. The start, finish
 * and special-error hooks fall back to the interface defaults.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 请求成功后重新加载笔记详情的回调
 */
public final class BooleanResultCallback implements NetworkHelper.NetworkCallback {
    public final AiNoteRepository repository;
    public final String sessionId;
    public final ResultCallback<AiNoteDetail> callback;

    public BooleanResultCallback(AiNoteRepository repository, ResultCallback<AiNoteDetail> detailCallback, String sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
        this.callback = detailCallback;
    }

    @Override
    public final void onFailure(@NotNull String errorMsg, int errorCode, boolean isLoginError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // The isLoginError flag is dropped, so only the code and the message reach the caller.
        this.callback.onError(errorCode, errorMsg);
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
    public final void onSuccess(Object obj) {
        // The cast value is never read, so a false reply also triggers the reload.
        Boolean success = (Boolean) obj;
        AiNoteRepository aINoteRepository = this.repository;
        AiNoteRepository.pollNoteDetail(0, aINoteRepository, this.callback, this.sessionId);
    }
}
