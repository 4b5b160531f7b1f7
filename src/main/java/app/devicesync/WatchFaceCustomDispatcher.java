/*
 * Fans out custom watch-face callbacks from the SDK to every WatchFaceCustomListener in the hub's
 * alarmListeners collection, in its iteration order. Each callback reads that collection at call
 * time, drops the event when it is null, and forwards its int and params arguments unchanged.
 */
package app.devicesync;

import com.yc.utesdk.listener.WatchFaceCustomListener;

import java.util.ArrayList;

public final class WatchFaceCustomDispatcher implements WatchFaceCustomListener {
    public final app.devicesync.UteSdkHub hub;

    public WatchFaceCustomDispatcher(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final <T> void onWatchFaceParams(int value, T params) {
        // A null alarmListeners collection means nobody is called for this event.
        Iterable<WatchFaceCustomListener> set = this.hub.alarmListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceCustomListener watchFaceCustomListener : set) {
                // params keeps its generic type and the same object goes to every listener.
                watchFaceCustomListener.onWatchFaceParams(value, params);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onWatchFaceCustomProgress(int value) {
        Iterable<WatchFaceCustomListener> set = this.hub.alarmListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceCustomListener watchFaceCustomListener : set) {
                // The progress value is passed on as the SDK reported it, with no range check.
                watchFaceCustomListener.onWatchFaceCustomProgress(value);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onWatchFaceCustomStatus(int status) {
        Iterable<WatchFaceCustomListener> set = this.hub.alarmListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceCustomListener watchFaceCustomListener : set) {
                // Status codes are forwarded without interpretation.
                watchFaceCustomListener.onWatchFaceCustomStatus(status);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }
}
