/*
 * Handles a click event by passing the WeekSignInItem captured at construction to the adapter's
 * onItemClick callback.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.selbedex.crabapple.mine.model.WeekSignInItem;

import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class WeekSignInClickConsumer<T> implements Consumer {
    public final WeekSignInAdapter adapter;
    public final WeekSignInItem item;
    public final Object view;

    public WeekSignInClickConsumer(final View v, final WeekSignInAdapter adapter, final WeekSignInItem item) {
        this.view = v;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void accept(final Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final View view = (View) this.view;
        // The callback is read when each click arrives, so one set after binding is still used;
        // while it is null, the click is dropped.
        final Function1<WeekSignInItem, Unit> onItemClick = this.adapter.onItemClick;
        if(onItemClick != null) {
            onItemClick.invoke(this.item);
        }
    }
}
