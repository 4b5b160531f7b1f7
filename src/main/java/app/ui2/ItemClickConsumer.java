/*
 * RxJava consumer that runs the menu adapter's itemClickAction with a stored row position for each
 * emitted value, ignoring the value itself.
 */
package app.ui2;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

public final class ItemClickConsumer<T> implements Consumer {
    public final Object view;
    public final MenuPopup.MenuAdapter adapter;
    public final int position;

    public ItemClickConsumer(View view, MenuPopup.MenuAdapter menuAdapter, int position) {
        this.view = view;
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        View view = (View) this.view;
        // The position is fixed at construction, so each row needs its own consumer.
        this.adapter.itemClickAction.invoke(this.position);
    }
}
