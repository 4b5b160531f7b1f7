/*
 * Relays call, SMS/app reminder and reminder-display results from the SDK to each listener held in
 * the hub's callRemindListeners set. Every method reads the set afresh from the hub, does nothing
 * when it is null, and calls the listeners synchronously in iteration order.
 */
package app.devicesync;

import com.yc.utesdk.listener.CallSmsAppRemindListener;

import java.util.Iterator;

public final class CallRemindDispatcher implements CallSmsAppRemindListener {
    public final UteSdkHub hub;

    public CallRemindDispatcher(UteSdkHub hub) {
        this.hub = hub;
    }

    @Override
    public final void onCallRemindStatus(boolean success, int status) {
        // All three methods share this one set, so a listener gets call, SMS/app and display
        // events alike. An element that is not a CallSmsAppRemindListener throws
        // ClassCastException and stops the loop.
        Iterable listeners = hub.callRemindListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                CallSmsAppRemindListener listener = (CallSmsAppRemindListener) iterator.next();
                listener.onCallRemindStatus(success, status);
            }
        }

    }

    @Override
    public final void onQueryRemindDisplay(boolean display) {
        Iterable listeners = hub.callRemindListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                CallSmsAppRemindListener listener = (CallSmsAppRemindListener) iterator.next();
                listener.onQueryRemindDisplay(display);
            }
        }

    }

    @Override
    public final void onSmsAppRemindStatus(boolean success, int status) {
        Iterable listeners = hub.callRemindListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                CallSmsAppRemindListener listener = (CallSmsAppRemindListener) iterator.next();
                listener.onSmsAppRemindStatus(success, status);
            }
        }

    }
}
