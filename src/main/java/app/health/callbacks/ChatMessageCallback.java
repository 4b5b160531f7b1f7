/*
 * Bridges a dialog callback into an RxJava emitter so that a chat request yields one message list
 * and then completes. Success forwards the delivered list. An error emits an empty list and
 * completes instead of signalling onError, so subscribers see an empty result rather than the
 * failure. Start and progress events emit nothing.
 */
package app.health.callbacks;

import app.ai.AiDialogActions;
import com.selbedex.crabapple.ai.model.Message;
import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatMessageCallback implements AiDialogActions.DialogCallback {
    public final ObservableEmitter<List<Message>> emitter;

    public ChatMessageCallback(ObservableEmitter<List<Message>> observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onProgress(String messageId, String content, boolean isComplete) {
        // Progress only validates its arguments; partial content is not forwarded to the emitter.
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(content, "content");
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to a list, so a result that is not a List throws
        // ClassCastException.
        List<Message> message = (List<Message>) result;
        Intrinsics.checkNotNullParameter(message, "message");
        this.emitter.onNext(message);
        this.emitter.onComplete();
    }

    @Override
    public void onError(int code, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.emitter.onNext(CollectionsKt.emptyList());
        this.emitter.onComplete();
    }
}
