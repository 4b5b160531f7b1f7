/*
 * Lets one object registered with the SDK as its HeartRateChangeListener serve many app listeners:
 * when the SDK calls a method here, the same method is called with the same arguments on each
 * listener the shared hub holds. The hub's collection is read again on every event, so listeners
 * added to or removed from the hub between events take effect from the next event without
 * registering the relay again. The relay keeps no state of its own. Listeners run one after
 * another on whatever thread the SDK calls from, in the collection's iteration order.
 */
package app.devicesync;

import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.listener.HeartRateChangeListener;

import java.util.List;

/**
 * Forwards each heart-rate callback, arguments unchanged, to every listener in
 * hub.stepDataListeners (where HealthSyncManager.addHeartRateListener keeps them); a null set drops
 * the event.
 */
public final class HeartRateRelay implements HeartRateChangeListener {
    /**
     * Only a reference to the hub is kept. Its listener collection is never copied, so changes to
     * it are seen live.
     */
    public final app.devicesync.UteSdkHub hub;

    public HeartRateRelay(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final void onHeartRateBestValue(HeartRateBestValueInfo info) {
        // Copying the field into a local once means the null check and the loop see the same
        // collection even if the hub's field is replaced in between.
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            // Delivery is synchronous. An exception thrown by one listener ends the loop, so
            // listeners after it miss this event.
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateBestValue(info);
            }
        }
    }

    @Override
    public final void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo info) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateHourRestBestValue(info);
            }
        }
    }

    @Override
    public final void onHeartRateRealTime(HeartRateInfo info) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateRealTime(info);
            }
        }
    }

    @Override
    public final void onHeartRateRest(HeartRateRestInfo info) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateRest(info);
            }
        }
    }

    @Override
    public final void onHeartRateRestSyncFail() {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateRestSyncFail();
            }
        }
    }

    /**
     * The same list instance goes to every listener, so a listener that changes it alters what the
     * listeners after it receive.
     */
    @Override
    public final void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateRestSyncSuccess(list);
            }
        }
    }

    @Override
    public final void onHeartRateRestSyncing() {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateRestSyncing();
            }
        }
    }

    /**
     * Both the flag and the status code pass through as received. Nothing here interprets the
     * code.
     */
    @Override
    public final void onHeartRateStatus(boolean success, int status) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateStatus(success, status);
            }
        }
    }

    /**
     * Syncing, success and fail events are forwarded independently. Any order among them is
     * whatever order the SDK calls them in.
     */
    @Override
    public final void onHeartRateSyncFail() {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateSyncFail();
            }
        }
    }

    /**
     * As with the rest-sync list, one list instance is shared by all listeners for this event.
     */
    @Override
    public final void onHeartRateSyncSuccess(List<HeartRateInfo> list) {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateSyncSuccess(list);
            }
        }
    }

    @Override
    public final void onHeartRateSyncing() {
        Iterable<HeartRateChangeListener> set = this.hub.stepDataListeners;
        if (set != null) {
            for (HeartRateChangeListener listener : set) {
                listener.onHeartRateSyncing();
            }
        }
    }
}
