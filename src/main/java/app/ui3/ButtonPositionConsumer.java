/*
 * Handles a delete-button click event by passing the holder's current binding position and the
 * ContactItem at that position to the adapter's onDeleteClick.
 */
package app.ui3;

import android.widget.ImageButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** 删除按钮点击事件：回调当前绑定位置及其条目。 */
public final class ButtonPositionConsumer<T> implements Consumer<Unit> {
    public final Object button;
    public final BaseViewHolder holder;
    public final ContactAdapter adapter;

    public ButtonPositionConsumer(ImageButton button, BaseViewHolder holder, ContactAdapter adapter) {
        this.button = button;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // The position is read at click time rather than bind time, so it stays correct after the
        // list changes; -1 means the holder is not bound and the click is dropped.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        if (bindingAdapterPosition != -1) {
            adapter.onDeleteClick.invoke(bindingAdapterPosition, (com.selbedex.crabapple.iot.model.ContactItem) adapter.getItem(bindingAdapterPosition));
        }
    }
}
