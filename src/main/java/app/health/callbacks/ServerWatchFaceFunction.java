/*
 * RxJava mapping step that ignores its input and fetches the server watch-face data from
 * WatchFaceUtil on whatever scheduler runs the map.
 */
package app.health.callbacks;

import com.yc.utesdk.watchface.open.WatchFaceUtil;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ServerWatchFaceFunction<T, R> implements Function {
    public static final ServerWatchFaceFunction INSTANCE = new ServerWatchFaceFunction<>();

    public ServerWatchFaceFunction() {
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object it) throws Exception {
        Intrinsics.checkNotNullParameter(it, "it");
        return WatchFaceUtil.getInstance().getServerWatchFace();
    }
}
