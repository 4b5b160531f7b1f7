/*
 * Fans out blood-oxygen callbacks from the SDK to every OxygenChangeListener in the hub's
 * sportsDataListeners collection, in its iteration order. Each callback reads that collection at
 * call time, drops the event when it is null, and passes its arguments through unchanged.
 */
package app.devicesync;

import app.ui.ViewUtils;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.listener.OxygenChangeListener;

import java.util.List;

public final class OxygenDispatcher implements OxygenChangeListener {
    /**
     * The hub is read on every callback, so the listeners that receive an event are the ones in
     * its collection at that moment.
     */
    public final app.devicesync.UteSdkHub hub;

    public OxygenDispatcher(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final void onOxygenSyncing() {
        Iterable<OxygenChangeListener> set = this.hub.sportsDataListeners;
        if (set != null) {
            for (OxygenChangeListener oxygenChangeListener : set) {
                oxygenChangeListener.onOxygenSyncing();
            }
        }
    }

    @Override
    public final void onOxygenSyncFail() {
        Iterable<OxygenChangeListener> set = this.hub.sportsDataListeners;
        if (set != null) {
            for (OxygenChangeListener oxygenChangeListener : set) {
                oxygenChangeListener.onOxygenSyncFail();
            }
        }
    }

    @Override
    public final void onOxygenSyncSuccess(List<OxygenInfo> oxyensDatas) {
        if (oxyensDatas != null) {
            ViewUtils.gson.toJson(oxyensDatas, List.class);
        }
        // Listeners get the same list the SDK passed, null included; a null list only skips the
        // JSON conversion above.
        Iterable<OxygenChangeListener> set = this.hub.sportsDataListeners;
        if (set != null) {
            for (OxygenChangeListener oxygenChangeListener : set) {
                oxygenChangeListener.onOxygenSyncSuccess(oxyensDatas);
            }
        }
    }

    @Override
    public final void onOxygenRealTime(OxygenInfo oxygenInfo) {
        if (oxygenInfo != null) {
            ViewUtils.gson.toJson(oxygenInfo, OxygenInfo.class);
        }
        // The real-time reading reaches listeners as given, even when it is null.
        Iterable<OxygenChangeListener> set = this.hub.sportsDataListeners;
        if (set != null) {
            for (OxygenChangeListener oxygenChangeListener : set) {
                oxygenChangeListener.onOxygenRealTime(oxygenInfo);
            }
        }
    }

    @Override
    public final void onOxygenStatus(boolean sync, int status) {
        Iterable<OxygenChangeListener> set = this.hub.sportsDataListeners;
        if (set != null) {
            for (OxygenChangeListener oxygenChangeListener : set) {
                // The sync flag and status code are forwarded without interpretation.
                oxygenChangeListener.onOxygenStatus(sync, status);
            }
        }
    }
}
