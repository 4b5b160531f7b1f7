package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
/**
 * Image-click handler; the index is fixed at construction, so a list that shifts afterwards still
 * reports the old index.
 */
public final class ImageIndexConsumer<T> implements Consumer {
    public final FeedbackImageAdapter callbacks;
    public final int index;
    public final Object imageView;

    public ImageIndexConsumer(final ImageView imageView,
                              final FeedbackImageAdapter callbacks, final int index) {
        this.imageView = imageView;
        this.callbacks = callbacks;
        this.index = index;
    }

    @Override
    public final void accept(final Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final ImageView imageView = (ImageView) this.imageView;
        this.callbacks.onImageClick.invoke(this.index);
    }
}
