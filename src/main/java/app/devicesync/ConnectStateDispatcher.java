/*
 * Both callbacks read connectStateListeners from the hub at the moment of the event and call each
 * listener in turn, on the delivering thread. A null set means no listener is called.
 */
package app.devicesync;

import com.yc.utesdk.listener.BleConnectStateListener;

import java.util.Iterator;
import java.util.Set;

// 把 SDK 的连接状态回调分发给 UteSdkHub 上注册的监听
public final class ConnectStateDispatcher implements BleConnectStateListener {
    public final UteSdkHub hub;

    public ConnectStateDispatcher(UteSdkHub hub) {
        this.hub = hub;
    }

    @Override
    public final void onConnectException(Exception e) {
        // The interface's default onConnectException runs first, before any registered listener
        // sees the exception.
        BleConnectStateListener.super.onConnectException(e);
        Iterable listeners = hub.connectStateListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                // Elements are cast one by one, so a wrong-typed element throws and leaves the
                // later listeners uncalled.
                Object listener = iterator.next();
                ((BleConnectStateListener) listener).onConnectException(e);
            }
        }

    }

    @Override
    public final void onConnecteStateChange(int status) {
        Set listenerSet = hub.connectStateListeners;
        if (listenerSet != null) {
            listenerSet.size();
        }

        Iterable listeners = hub.connectStateListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                Object listener = iterator.next();
                ((BleConnectStateListener) listener).onConnecteStateChange(status);
            }
        }

    }
}
