/*
 * Forwards each string from an Rx stream to DialogCallback.onSuccess; requireNonNull throws
 * NullPointerException for null rather than passing it on.
 */
package app.ai;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class TextSuccessConsumer implements Consumer<String> {
    public final AiDialogActions.DialogCallback<String> callback;

    public TextSuccessConsumer(AiDialogActions.DialogCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(String text) {
        callback.onSuccess(Objects.requireNonNull(text));
    }
}
