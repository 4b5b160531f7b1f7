/*
 * Rx consumer for an image button on a simultaneous-history row. It starts editing the item by
 * passing it to the adapter's onEditStart, which is read when the event arrives.
 */
package app.ai.ui;

import android.view.View;
import android.widget.ImageView;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class SimultaneousSpeakConsumer<T extends Object> implements Consumer {
    public final Object view;
    public final HistoryAdapter owner;
    public final SimultaneousHistoryItem item;

    public SimultaneousSpeakConsumer(ImageView view, HistoryAdapter owner, SimultaneousHistoryItem item) {
        this.view = view;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void accept(Object it) {
        // A null event throws here, before the callback runs.
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        View this_ = (View) view;
        owner.onEditStart.invoke(item);
    }
}
