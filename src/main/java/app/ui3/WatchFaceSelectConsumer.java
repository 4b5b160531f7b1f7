/*
 * RxJava consumer that toggles an online watch face's selection using the selected flag captured
 * at bind time. A selected face is cleared the same way WatchFaceClearConsumer does it. An
 * unselected face becomes the single selection, with the adapter's selectedPosition and the
 * affected items' isSelect flags kept in step.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceSelectConsumer<T> implements Consumer {

    public final Object layout;
    public final WatchFaceOnlineAdapter adapter;
    public final boolean selected;
    public final WatchFaceOnlineOneInfo info;
    public final WatchFaceOnlineAdapter.OnlineViewHolder holder;

    public WatchFaceSelectConsumer(ConstraintLayout layout, boolean selected, WatchFaceOnlineOneInfo info, WatchFaceOnlineAdapter adapter, WatchFaceOnlineAdapter.OnlineViewHolder holder) {
        this.layout = layout;
        this.selected = selected;
        this.info = info;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void accept(Object o) {
        ConstraintLayout layout = (ConstraintLayout) this.layout;

        // selected holds the state from when this consumer was created, not the current isSelect
        // value. The next tap therefore toggles correctly only after a rebind, which the
        // notifyDataSetChanged calls provide.
        if (selected) {
            info.isSelect = false;
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            WatchFaceOnlineAdapter.OnlineCancelListener cancelListener = adapter.getOnCancelListener();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else {
            // 选中
            int oldPosition = adapter.selectedPosition;
            // The position is taken from the holder when the click happens. For an unbound holder
            // this stores -1, the same value that means no selection.
            adapter.selectedPosition = this.holder.getBindingAdapterPosition();

            if (oldPosition != -1) {
                // Only the previous item's flag is cleared, and a null result from peek is
                // skipped. Other items are expected to be unselected already.
                WatchFaceOnlineOneInfo oldInfo = adapter.peek(oldPosition);

                if (oldInfo != null) {
                    oldInfo.isSelect = false;
                }
            }

            info.isSelect = true;
            // A full redraw shows both the old and the new row with their updated flags before the
            // listener is told.
            adapter.notifyDataSetChanged();

            // The newly selected face is reported through onSelect.
            WatchFaceOnlineAdapter.OnlineSelectListener selectListener = adapter.getOnSelectListener();
            if (selectListener != null) {
                selectListener.onSelect(info);
            }
        }
    }
}
