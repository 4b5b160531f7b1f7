/*
 * Forwards each success flag and code unchanged to every registered SimpleCallbackListener, in set
 * order, and does nothing while the hub's set is null.
 */
package app.devicesync;

import com.yc.utesdk.listener.SimpleCallbackListener;

import java.util.Iterator;

/**
 * 简单回调分发适配：将 SDK 的 {@link SimpleCallbackListener} 转发到 {@link UteSdkHub} 上注册的集合。
 */
public final class SimpleCallbackDispatcher implements SimpleCallbackListener {
    public final UteSdkHub hub;

    public SimpleCallbackDispatcher(UteSdkHub hub) {
        this.hub = hub;
    }

    @Override
    public final void onSimpleCallback(boolean success, int code) {
        UteSdkHub hub = this.hub;
        // The set is read at call time, so listeners added later still receive the callbacks that
        // follow.
        Iterable iterable = hub.simpleCallbackListeners;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                SimpleCallbackListener listener = (SimpleCallbackListener) it.next();
                listener.onSimpleCallback(success, code);
            }
        }
    }
}
