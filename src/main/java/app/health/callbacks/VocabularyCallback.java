/*
 * Adapts NetworkHelper results for a word list into a ResultCallback<List<WordsItem>>. Success
 * always delivers a list, using an empty one when the response or its list is null. Failures pass
 * the code and server message through unchanged. Start, finish and special-error events fall back
 * to the interface defaults.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.WordListResponse;
import com.selbedex.crabapple.iot.model.WordsItem;
import com.selbedex.crabapple.network.NetworkHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VocabularyCallback implements NetworkHelper.NetworkCallback<WordListResponse> {
    public final ResultCallback<List<WordsItem>> callback;

    public VocabularyCallback(ResultCallback<List<WordsItem>> callback) {
        this.callback = callback;
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onSpecialError(int code, String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onSuccess(WordListResponse data) {
        List<WordsItem> list;
        ResultCallback<List<WordsItem>> resultCallback = this.callback;
        // Both null cases give an empty list, so callers can iterate without checking.
        if (data == null || (list = data.getList()) == null) {
            list = CollectionsKt.emptyList();
        }
        resultCallback.onSuccess(list);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onFailure(String errorMsg, int code, boolean isNetworkError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // Unlike the recording callbacks, no status code gets a replacement message here.
        this.callback.onError(code, errorMsg);
    }
}
