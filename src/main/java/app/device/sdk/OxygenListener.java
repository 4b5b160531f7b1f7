/*
 * Receives blood-oxygen events from the UTE SDK for a RingDeviceController and relays them through
 * its oxygenCallback, using measure-progress slot 1. Real-time readings and sync successes mark
 * that slot succeeded before forwarding, and a sync failure marks it failed. After a bulk sync,
 * only the newest record whose calendar equals lastSyncTime is forwarded as an OxygenReading.
 */
package app.device.sdk;

import app.ui.ViewUtils;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.listener.OxygenChangeListener;
import device.sync.OxygenReading;
import device.sync.OxygenSyncCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;

/**
 * Turns the SDK's blood-oxygen events into progress reports and OxygenReading values for the
 * controller's oxygenCallback.
 */
public final class OxygenListener implements OxygenChangeListener {

    public final RingDeviceController owner;

    public OxygenListener(RingDeviceController ringDeviceController) {
        this.owner = ringDeviceController;
    }

    @Override // com.yc.utesdk.listener.OxygenChangeListener
    public final void onOxygenRealTime(OxygenInfo info) {
        String calendar;
        if (info != null) {
            ViewUtils.gson.toJson(info, OxygenInfo.class);
        }
        // Progress is reported before the callback null check, so it is recorded even when no
        // callback is registered.
        RingDeviceController.reportMeasureProgress(1, this.owner, true);
        OxygenSyncCallback oxygenSyncCallback = this.owner.oxygenCallback;
        if (oxygenSyncCallback != null) {
            // A null info still yields a reading of 0, with a timestamp built from a null time and
            // a null calendar.
            int oxygen = info != null ? info.getOxygen() : 0;
            if (info != null) {
                calendar = info.getCalendar();
            } else {
                calendar = null;
            }
            oxygenSyncCallback.onOxygenData(new OxygenReading(oxygen, TimeUtils.toTimestamp(info != null ? Integer.valueOf(info.getTime()) : null, calendar)));
        }
    }

    @Override // com.yc.utesdk.listener.OxygenChangeListener
    public final void onOxygenStatus(boolean isEnabled, int state) {
    }

    @Override // com.yc.utesdk.listener.OxygenChangeListener
    public final void onOxygenSyncFail() {
        RingDeviceController ringDeviceController = this.owner;
        // Slot 1 is marked failed first; the callback's fail hook runs only if a callback is set.
        RingDeviceController.reportMeasureProgress(1, ringDeviceController, false);
        OxygenSyncCallback oxygenSyncCallback = ringDeviceController.oxygenCallback;
        if (oxygenSyncCallback != null) {
            oxygenSyncCallback.onOxygenSyncFail();
        }
    }

    @Override // com.yc.utesdk.listener.OxygenChangeListener
    public final void onOxygenSyncSuccess(List list) {
        if (list != null) {
            ViewUtils.gson.toJson(list, List.class);
        }
        RingDeviceController ringDeviceController = this.owner;
        RingDeviceController.reportMeasureProgress(1, ringDeviceController, true);
        if (list != null) {
            // Latest record whose calendar matches the last sync time
            ListIterator listIterator = list.listIterator(list.size());
            Object objPrevious;
            // The scan runs from the end, so the first hit is the latest matching record. For
            // example, calendars [X, Y, X] with lastSyncTime X pick the third. With no match,
            // objPrevious stays null and nothing is sent.
            while (true) {
                if (!listIterator.hasPrevious()) {
                    objPrevious = null;
                    break;
                }
                objPrevious = listIterator.previous();
                if (Intrinsics.areEqual(((OxygenInfo) objPrevious).getCalendar(), ringDeviceController.lastSyncTime)) {
                    break;
                }
            }
            OxygenInfo oxygenInfo = (OxygenInfo) objPrevious;
            if (oxygenInfo != null) {
                OxygenSyncCallback oxygenSyncCallback = ringDeviceController.oxygenCallback;
                if (oxygenSyncCallback != null) {
                    // Unlike the heart-rate path, a null calendar is passed to toTimestamp
                    // unchanged rather than being replaced with "0".
                    oxygenSyncCallback.onOxygenData(new OxygenReading(oxygenInfo.getOxygen(), TimeUtils.toTimestamp(oxygenInfo.getTime(), oxygenInfo.getCalendar())));
                }
            }
        }
    }

    @Override // com.yc.utesdk.listener.OxygenChangeListener
    public final void onOxygenSyncing() {
        // The syncing state is only relayed to the callback; progress is left unchanged.
        OxygenSyncCallback oxygenSyncCallback = this.owner.oxygenCallback;
        if (oxygenSyncCallback != null) {
            oxygenSyncCallback.onOxygenSyncing();
        }
    }
}
