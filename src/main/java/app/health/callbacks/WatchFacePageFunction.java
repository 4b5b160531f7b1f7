/*
 * An RxJava Function that ignores its input and fetches one page of online watch-face information
 * through the WatchFaceUtil singleton, with a fixed language code.
 */
package app.health.callbacks;

import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.functions.Function;

/** Loads one page of online watch faces. */
public final class WatchFacePageFunction<T, R> implements Function<T, R> {
    public final int page;
    public final int pageSize;

    public WatchFacePageFunction(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final R apply(T it) throws Exception {
        // page is 1-based and both bounds are inclusive. Example: page 2 with pageSize 20 requests
        // entries 20 through 39.
        return (R) WatchFaceUtil.getInstance().getWatchFaceOnlineInformation((this.page - 1) * this.pageSize, (this.page * this.pageSize) - 1, "zh");
    }
}
