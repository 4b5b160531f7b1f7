/*
 * Calls the image adapter's onAddClick once for each click event from the subscribed stream; the
 * event's Unit value and the stored view carry no data into the call.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class ViewClickConsumer<T> implements Consumer {
    public final FeedbackImageAdapter callbacks;
    public final Object view;

    public ViewClickConsumer(final View view, final FeedbackImageAdapter callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public final void accept(final Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final View view = (View) this.view;
        this.callbacks.onAddClick.invoke();
    }
}
