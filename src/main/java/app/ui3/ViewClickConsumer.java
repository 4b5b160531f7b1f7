/*
 * Click handler for a device conversion row. When the click stream emits, it passes the position
 * captured at construction to the adapter's clickListener, if one is set.
 */
package app.ui3;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickConsumer<T> implements Consumer {
    public final DeviceConversionAdapter adapter;
    public final int position;
    public final Object view;

    public ViewClickConsumer(View view, DeviceConversionAdapter deviceConversionAdapter, int position) {
        this.view = view;
        this.adapter = deviceConversionAdapter;
        this.position = position;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The emitted value must be Unit, or the cast fails.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.view;
        Function1 clickListener = this.adapter.clickListener;
        // The listener is read at click time, and nothing happens while it is null; the captured
        // position is not checked against the current list.
        if (clickListener != null) {
            clickListener.invoke(Integer.valueOf(this.position));
        }
    }
}
