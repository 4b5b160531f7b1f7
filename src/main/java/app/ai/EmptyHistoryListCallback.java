/*
 * Adapts a NetworkHelper callback with a Boolean payload to a ResultCallback that expects note
 * history items. The start, finish and special-error hooks fall through to the interface's default
 * implementations.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

import java.util.List;

/**
 * On success, hands the caller the list kotlin.collections.EmptyList.INSTANCE rather than anything from the response. Failures
 * forward code and message unchanged.
 */
public final class EmptyHistoryListCallback implements NetworkHelper.NetworkCallback<Boolean> {
    /**
     * This is the only receiver of outcomes. Each network event is forwarded to it at most once.
     */
    public final ResultCallback<List<AiNoteHistoryItem>> callback;

    public EmptyHistoryListCallback(ResultCallback<List<AiNoteHistoryItem>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // whichMethod is not used; only the code and message reach the caller.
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

    /**
     * The Boolean value is never read, so true, false and null all give the same result.
     */
    @Override
    public final void onSuccess(Boolean t) {
        // A raw cast lets the Kotlin empty-list singleton be passed where List<AiNoteHistoryItem>
        // is expected.
        callback.onSuccess((List) kotlin.collections.EmptyList.INSTANCE);
    }
}
