/*
 * Handles a click on a feedback type button. It makes its item the only selected one among the
 * adapter's items, redraws the whole list so every button restyles, and then passes the item to
 * the adapter's onItemClick.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.selbedex.crabapple.mine.model.FeedbackTypeItem;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class FeedbackTypeClickConsumer<T> implements Consumer {
    public final FeedbackTypeAdapter adapter;
    public final FeedbackTypeItem item;
    public final Object view;

    public FeedbackTypeClickConsumer(final TextView textView,
                                     final FeedbackTypeAdapter adapter, final FeedbackTypeItem item) {
        this.view = textView;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void accept(final Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final TextView textView = (TextView) this.view;
        final FeedbackTypeAdapter adapter = this.adapter;
        for(final FeedbackTypeItem type : adapter.items) {
            type.setSelected(false);
        }
        final FeedbackTypeItem selectedItem = this.item;
        selectedItem.setSelected(true);
        // Full refresh, since the previously selected row elsewhere in the list also changed.
        adapter.notifyDataSetChanged();
        adapter.onItemClick.invoke(selectedItem);
    }
}
