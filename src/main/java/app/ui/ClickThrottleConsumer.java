/*
 * Turns an RxJava click stream back into View.OnClickListener calls: each emitted item calls the
 * stored listener with the stored view, after ViewUtils has throttled the stream.
 */
package app.ui;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

public final class ClickThrottleConsumer<T> implements Consumer {
    public final View view;
    public final View.OnClickListener listener;

    public ClickThrottleConsumer(View view, View.OnClickListener onClickListener) {
        this.listener = onClickListener;
        this.view = view;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) o, "");
        this.listener.onClick(this.view);
    }
}
