/*
 * Turns any Rx error into DialogCallback.onError with code 500 and a fixed prefix followed by the
 * throwable's message, which appears as "null" when absent.
 */
package app.ai;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer<Throwable> {
    public final AiDialogActions.DialogCallback<String> callback;

    public ErrorMessageConsumer(AiDialogActions.DialogCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable it) {
        String msg = "\u8bed\u97f3\u8f6c\u6362\u5931\u8d25\uff1a" + it.getMessage();
        callback.onError(500, msg);
    }
}
