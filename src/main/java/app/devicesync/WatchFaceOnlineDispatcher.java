/*
 * Fans out online watch-face callbacks from the SDK to every WatchFaceOnlineListener in the hub's
 * deviceInfoListeners collection, in its iteration order. All five callbacks follow one pattern:
 * read the collection at call time, return when it is null, and call the matching method on each
 * listener with the same arguments.
 */
package app.devicesync;

import com.yc.utesdk.listener.WatchFaceOnlineListener;

import java.util.ArrayList;

public final class WatchFaceOnlineDispatcher implements WatchFaceOnlineListener {
    /**
     * The hub is read per callback, so the listeners in deviceInfoListeners at the moment of an
     * event are the ones called.
     */
    public final app.devicesync.UteSdkHub hub;

    public WatchFaceOnlineDispatcher(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final <T> void onWatchFaceParams(int value, T params) {
        Iterable<WatchFaceOnlineListener> set = this.hub.deviceInfoListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceOnlineListener watchFaceOnlineListener : set) {
                // value and params go unchanged to each listener; params keeps its generic type.
                watchFaceOnlineListener.onWatchFaceParams(value, params);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onDeleteWatchFaceOnline(int value) {
        Iterable<WatchFaceOnlineListener> set = this.hub.deviceInfoListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceOnlineListener watchFaceOnlineListener : set) {
                // The value from a delete event is forwarded as given, with no check of its own.
                watchFaceOnlineListener.onDeleteWatchFaceOnline(value);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onWatchFaceOnlineMaxCount(int value) {
        Iterable<WatchFaceOnlineListener> set = this.hub.deviceInfoListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceOnlineListener watchFaceOnlineListener : set) {
                // The maximum-count value is forwarded without range checking or storage here.
                watchFaceOnlineListener.onWatchFaceOnlineMaxCount(value);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onWatchFaceOnlineProgress(int value) {
        Iterable<WatchFaceOnlineListener> set = this.hub.deviceInfoListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceOnlineListener watchFaceOnlineListener : set) {
                // Progress values reach listeners one call at a time, in the order the SDK reports
                // them.
                watchFaceOnlineListener.onWatchFaceOnlineProgress(value);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onWatchFaceOnlineStatus(int status) {
        Iterable<WatchFaceOnlineListener> set = this.hub.deviceInfoListeners;
        if (set != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
            for (WatchFaceOnlineListener watchFaceOnlineListener : set) {
                // Status codes are forwarded without interpretation, so any meaning is left to the
                // listeners.
                watchFaceOnlineListener.onWatchFaceOnlineStatus(status);
                arrayList.add(kotlin.Unit.INSTANCE);
            }
        }
    }
}
