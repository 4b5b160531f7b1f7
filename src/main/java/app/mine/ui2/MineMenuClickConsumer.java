/*
 * Handles a click event on a menu row by passing the MineMenuModel captured at construction to the
 * adapter's onItemClick callback.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.mine.model.MineMenuModel;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class MineMenuClickConsumer<T> implements Consumer {
    public final MineMenuAdapter callbacks;
    public final Object layout;
    public final MineMenuModel menuItem;

    public MineMenuClickConsumer(final ConstraintLayout constraintLayout,
                                 final MineMenuAdapter callbacks,
                                 final MineMenuModel menuItem) {
        this.layout = constraintLayout;
        this.callbacks = callbacks;
        this.menuItem = menuItem;
    }

    @Override
    public final void accept(final Object o) {
        // Each emitted Unit causes one callback with the same model; the layout field is cast to
        // ConstraintLayout, so it must hold one.
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final ConstraintLayout layout = (ConstraintLayout) this.layout;
        this.callbacks.onItemClick.invoke(this.menuItem);
    }
}
