/*
 * RxJava consumer that cancels the selection of an online watch face. It clears the item's
 * isSelect flag, resets the adapter's selectedPosition to -1 (none), redraws the whole list and
 * then notifies the optional cancel listener. The full redraw is needed because the previously
 * selected row's position is not used.
 */
package app.ui3;

import android.widget.ImageView;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.functions.Consumer;

public final class WatchFaceClearConsumer<T> implements Consumer {

    public final Object view;
    public final WatchFaceOnlineOneInfo info;
    public final WatchFaceOnlineAdapter adapter;

    public WatchFaceClearConsumer(ImageView view, WatchFaceOnlineOneInfo info, WatchFaceOnlineAdapter adapter) {
        this.view = view;
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object o) {
        ImageView view = (ImageView)this.view;
        info.isSelect = false;
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();

        WatchFaceOnlineAdapter.OnlineCancelListener listener = adapter.getOnCancelListener();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
