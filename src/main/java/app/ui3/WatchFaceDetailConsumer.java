/*
 * RxJava consumer that reports a watch face to the adapter's select listener without changing
 * isSelect or selectedPosition, unlike WatchFaceSelectConsumer. Nothing happens when no select
 * listener is set.
 */
package app.ui3;

import android.widget.ImageView;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceDetailConsumer<T> implements Consumer {

    public final Object view;
    public final WatchFaceOnlineAdapter adapter;
    public final WatchFaceOnlineOneInfo info;
    public final WatchFaceOnlineAdapter.OnlineViewHolder holder;


    public WatchFaceDetailConsumer(ImageView view, WatchFaceOnlineAdapter adapter, WatchFaceOnlineOneInfo info, WatchFaceOnlineAdapter.OnlineViewHolder holder) {
        this.view = view;
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void accept(Object o) {
        ImageView view = (ImageView)this.view;
        WatchFaceOnlineAdapter.OnlineSelectListener listener = adapter.getOnSelectListener();
        if (listener != null) {
            holder.getBindingAdapterPosition();
            // The info captured at bind time is reported, not the item at the holder's current
            // position.
            listener.onSelect(info);
        }
    }
}
