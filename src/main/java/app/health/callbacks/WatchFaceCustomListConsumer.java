/*
 * An RxJava Consumer that receives a list of custom watch faces. It logs the list size and
 * forwards only a non-empty list to the callback.
 */
package app.health.callbacks;

import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.login.network.ResultCallback;

/** Forwards a non-empty {@code List<WatchFaceCustomInfo>} result to the callback; an empty result is only logged. */
public final class WatchFaceCustomListConsumer<T> implements Consumer<T> {
    public final ResultCallback<List<WatchFaceCustomInfo>> callback;

    public WatchFaceCustomListConsumer(ResultCallback customLoadListener) {
        this.callback = (ResultCallback<List<WatchFaceCustomInfo>>) customLoadListener;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(T t) {
        List v = (List) t;
        // v must be non-null, since size() is called before any check.
        LogUtils.d("watchFaceCustomInfoList.size() = " + v.size());
        if (!v.isEmpty()) {
            this.callback.onSuccess(v);
        } else {
            // An empty list is only logged; the callback gets neither onSuccess nor onError, so
            // the caller receives nothing.
            LogUtils.d("服务器没有该设备的自定义表盘");
        }
    }
}
