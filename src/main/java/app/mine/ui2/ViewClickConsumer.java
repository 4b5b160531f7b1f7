package app.mine.ui2;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import intrinsics.n_2;

import app.cast.s_2;

/**
 * Forwards any click to onAddClick; the event value and view do not affect what is called.
 */
public final class ViewClickConsumer<T> implements Consumer {
    public final FeedbackImageAdapter callbacks;
    public final Object view;

    public ViewClickConsumer(final View view, final FeedbackImageAdapter callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public final void accept(final Object o) {
        n_2.g((s_2) o, "it");
        final View view = (View) this.view;
        this.callbacks.onAddClick.invoke();
    }
}
