package app.mine.ui2;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import intrinsics.n_2;

import app.cast.s_2;

/**
 * Image-click handler; reports the index captured at construction to onImageClick.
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
        n_2.g((s_2) o, "it");
        final View view = (View) this.view;
        this.callbacks.onImageClick.invoke(this.index);
    }
}
