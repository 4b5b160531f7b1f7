/*
 * Receives heart-rate events from the UTE SDK for a RingDeviceController and relays them through
 * its heartRateCallback. Real-time readings and sync successes mark measure-progress slot 0 as
 * succeeded before any data is forwarded; a sync failure marks it failed. After a bulk sync, only
 * the newest record stamped with the controller's lastSyncTime is forwarded, with its timestamp
 * built by TimeUtils.toTimestamp. Several SDK events are accepted and ignored.
 */
package app.device.sdk;

import app.ui.ViewUtils;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.listener.HeartRateChangeListener;
import device.sync.HeartRateReading;
import device.sync.HeartRateSyncCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;

/**
 * Turns the SDK's heart-rate events into progress reports and HeartRateReading values for the
 * controller's heartRateCallback.
 */
public final class HeartRateListener implements HeartRateChangeListener {

    /**
     * The controller whose heartRateCallback and lastSyncTime are read on each event.
     */
    public final RingDeviceController owner;

    public HeartRateListener(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateBestValue(HeartRateBestValueInfo info) {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo info) {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateRealTime(HeartRateInfo info) {
        String calendar;
        if (info != null) {
            ViewUtils.gson.toJson(info, HeartRateInfo.class);
        }
        // Progress is reported even when info is null and before the callback null check, so it is
        // recorded even when no callback is registered.
        RingDeviceController.reportMeasureProgress(0, this.owner, true);
        HeartRateSyncCallback heartRateSyncCallback = this.owner.heartRateCallback;
        if (heartRateSyncCallback != null) {
            // A null info still produces a reading: heart rate 0, with toTimestamp called on a
            // null time and a null calendar.
            int heartRate = info != null ? info.getHeartRate() : 0;
            if (info != null) {
                calendar = info.getCalendar();
            } else {
                calendar = null;
            }
            heartRateSyncCallback.onHeartRateData(new HeartRateReading(heartRate, TimeUtils.toTimestamp(info != null ? Integer.valueOf(info.getTime()) : null, calendar)));
        }
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateRest(HeartRateRestInfo info) {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateRestSyncFail() {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateRestSyncSuccess(List list) {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateRestSyncing() {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateStatus(boolean isEnabled, int state) {
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateSyncFail() {
        RingDeviceController ringDeviceController = this.owner;
        // Slot 0 is marked failed first; the callback's fail hook runs only if a callback is set.
        RingDeviceController.reportMeasureProgress(0, ringDeviceController, false);
        HeartRateSyncCallback heartRateSyncCallback = ringDeviceController.heartRateCallback;
        if (heartRateSyncCallback != null) {
            heartRateSyncCallback.onHeartRateSyncFail();
        }
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateSyncSuccess(List list) {
        if (list != null) {
            ViewUtils.gson.toJson(list, List.class);
        }
        RingDeviceController ringDeviceController = this.owner;
        RingDeviceController.reportMeasureProgress(0, ringDeviceController, true);
        if (list != null) {
            // Latest record whose calendar matches the last sync time
            ListIterator listIterator = list.listIterator(list.size());
            Object objPrevious;
            // The list is walked backward from the end, so the first match is the last matching
            // element. For example, with calendars [X, Y, X] and lastSyncTime X, the third record
            // is picked. If nothing matches, objPrevious ends as null and nothing is forwarded.
            while (true) {
                if (!listIterator.hasPrevious()) {
                    objPrevious = null;
                    break;
                }
                objPrevious = listIterator.previous();
                // Intrinsics.areEqual is null-safe, so a record with a null calendar matches only
                // when lastSyncTime is also null.
                if (Intrinsics.areEqual(((HeartRateInfo) objPrevious).getCalendar(), ringDeviceController.lastSyncTime)) {
                    break;
                }
            }
            HeartRateInfo heartRateInfo = (HeartRateInfo) objPrevious;
            if (heartRateInfo != null) {
                HeartRateSyncCallback heartRateSyncCallback = ringDeviceController.heartRateCallback;
                if (heartRateSyncCallback != null) {
                    // A null calendar is replaced with the string "0" before conversion, whereas
                    // the real-time path passes null through.
                    heartRateSyncCallback.onHeartRateData(new HeartRateReading(heartRateInfo.getHeartRate(), TimeUtils.toTimestamp(heartRateInfo.getTime(), heartRateInfo.getCalendar() == null ? "0" : heartRateInfo.getCalendar())));
                }
            }
        }
    }

    @Override // com.yc.utesdk.listener.HeartRateChangeListener
    public final void onHeartRateSyncing() {
        // The syncing state is only relayed to the callback; no progress is reported at this
        // stage.
        HeartRateSyncCallback heartRateSyncCallback = this.owner.heartRateCallback;
        if (heartRateSyncCallback != null) {
            heartRateSyncCallback.onHeartRateSyncing();
        }
    }
}
