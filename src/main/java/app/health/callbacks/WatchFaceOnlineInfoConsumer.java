/*
 * An RxJava Consumer that reads the flag of an online watch-face result. It logs the flag, then
 * reports either the list of single watch-face entries or an error to the callback.
 */
package app.health.callbacks;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.login.network.ResultCallback;

/** Converts online watch-face info to {@link ResultCallback} outcomes. */
public final class WatchFaceOnlineInfoConsumer<T> implements Consumer<T> {
    public final ResultCallback<List<WatchFaceOnlineOneInfo>> callback;

    public WatchFaceOnlineInfoConsumer(ResultCallback watchFaceLoadListener) {
        this.callback = (ResultCallback<List<WatchFaceOnlineOneInfo>>) watchFaceLoadListener;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(T t) {
        WatchFaceOnlineInfo watchFaceOnlineInfo = (WatchFaceOnlineInfo) t;
        int flag = watchFaceOnlineInfo.getFlag();
        LogHelper.logWithValue("loadWatchFaceData flag =", flag);
        ResultCallback<List<WatchFaceOnlineOneInfo>> resultCallback = this.callback;
        // A flag above zero counts as success and passes the list as is, even if it is null. A
        // flag of zero or below gives error -1 with a fixed message.
        if (flag > 0) {
            List<WatchFaceOnlineOneInfo> list = watchFaceOnlineInfo.getWatchFaceOnlineOneInfoList();
            resultCallback.onSuccess(list);
        } else {
            resultCallback.onError(-1, "暂无更多表盘～");
        }
    }
}
