package app.mine.ui2;

import android.view.View;

import com.selbedex.crabapple.mine.model.WeekSignInItem;

import de.l_2;

import io.reactivex.rxjava3.functions.Consumer;

import intrinsics.n_2;

import app.cast.s_2;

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
        n_2.g((s_2) o, "it");
        final View view = (View) this.view;
        // onItemClick may be null, and then the click is dropped. It is read at click time, so a
        // listener set after binding still receives it.
        final l_2<WeekSignInItem, s_2> onItemClick = this.adapter.onItemClick;
        if(onItemClick != null) {
            onItemClick.invoke(this.item);
        }
    }
}
