/*
 * Fans out step callbacks from the SDK to every StepChangeListener in the hub's settingListeners
 * collection, in its iteration order, passing each argument through unchanged. A null collection
 * drops the event; the collection is read afresh on each call.
 */
package app.devicesync;

import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.listener.StepChangeListener;

import java.util.List;

public final class StepDispatcher implements StepChangeListener {
    public final app.devicesync.UteSdkHub hub;

    public StepDispatcher(app.devicesync.UteSdkHub uteSdkHub) {
        this.hub = uteSdkHub;
    }

    @Override
    public final void onStepChange(StepOneDayAllInfo stepOneDayAllInfo) {
        // Each StepOneDayAllInfo reaches all listeners as the same object, null included.
        Iterable<StepChangeListener> set = this.hub.settingListeners;
        if (set != null) {
            for (StepChangeListener stepChangeListener : set) {
                stepChangeListener.onStepChange(stepOneDayAllInfo);
            }
        }
    }

    @Override
    public final void onStepSyncing() {
        // Syncing and fail events carry no data and are forwarded as bare calls.
        Iterable<StepChangeListener> set = this.hub.settingListeners;
        if (set != null) {
            for (StepChangeListener stepChangeListener : set) {
                stepChangeListener.onStepSyncing();
            }
        }
    }

    @Override
    public final void onStepSyncFail() {
        Iterable<StepChangeListener> set = this.hub.settingListeners;
        if (set != null) {
            for (StepChangeListener stepChangeListener : set) {
                stepChangeListener.onStepSyncFail();
            }
        }
    }

    @Override
    public final void onStepSyncSuccess(List<StepOneDayAllInfo> stepOneDayAllInfos) {
        // The list of StepOneDayAllInfo is forwarded without copying or filtering.
        Iterable<StepChangeListener> set = this.hub.settingListeners;
        if (set != null) {
            for (StepChangeListener stepChangeListener : set) {
                stepChangeListener.onStepSyncSuccess(stepOneDayAllInfos);
            }
        }
    }
}
