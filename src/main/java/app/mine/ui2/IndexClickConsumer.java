/*
 * Wraps a view, the image adapter and an index as an RxJava Consumer for click events, so the
 * stream can call back into the adapter.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
/**
 * Delete handler; reports the index captured at construction to onDeleteClick.
 */
public final class IndexClickConsumer<T> implements Consumer {
    public final FeedbackImageAdapter callbacks;
    public final int index;
    public final Object view;

    public IndexClickConsumer(final View view,
                              final FeedbackImageAdapter callbacks, final int index) {
        this.view = view;
        this.callbacks = callbacks;
        this.index = index;
    }

    @Override
    public final void accept(final Object o) {
        // The Unit item is only null-checked; every emission triggers one onDeleteClick call with
        // the same index.
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final View view = (View) this.view;
        this.callbacks.onDeleteClick.invoke(this.index);
    }
}
