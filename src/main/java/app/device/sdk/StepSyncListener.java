/*
 * Forwards the SDK's step sync events to the controller's stepCallback and reports progress under
 * index 3. A live change passes calories, distance and steps through at once. A full sync searches
 * the list from the end for the record matching the controller's lastSyncTime and reports only
 * that record.
 */
package app.device.sdk;

import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.listener.StepChangeListener;

import app.ui.ViewUtils;
import device.sync.StepSyncCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;

public final class StepSyncListener implements StepChangeListener {
    public final RingDeviceController manager;

    public StepSyncListener(RingDeviceController outer) {
        this.manager = outer;
    }

    @Override
    public final void onStepChange(StepOneDayAllInfo stepInfo) {
        // Unlike the list callback, a live change goes straight to stepCallback with no date
        // check.
        Intrinsics.checkNotNullParameter(stepInfo, "stepInfo");
        ViewUtils.gson.toJson(stepInfo, StepOneDayAllInfo.class);
        // Index 3 matches the step case in SyncTypeConsumer, so step progress is reported on both
        // live changes and full syncs.
        RingDeviceController.reportMeasureProgress(3, this.manager, true);
        StepSyncCallback stepSyncCallback = this.manager.stepCallback;
        if (stepSyncCallback != null) {
            stepSyncCallback.onStepSyncSuccess(stepInfo.getCalories(), stepInfo.getDistance(), stepInfo.getStep());
        }
    }

    @Override
    public final void onStepSyncing() {
        StepSyncCallback stepSyncCallback = this.manager.stepCallback;
        if (stepSyncCallback != null) {
            stepSyncCallback.onStepSyncing();
        }
    }

    @Override
    public final void onStepSyncFail() {
        RingDeviceController.reportMeasureProgress(3, this.manager, false);
        StepSyncCallback stepSyncCallback = this.manager.stepCallback;
        if (stepSyncCallback != null) {
            stepSyncCallback.onStepSyncFail();
        }
    }

    @Override
    public final void onStepSyncSuccess(List<StepOneDayAllInfo> list) {
        if (list != null) {
            ViewUtils.gson.toJson(list, List.class);
        }
        // Progress is marked successful even for a null list or one with no matching day.
        RingDeviceController.reportMeasureProgress(3, this.manager, true);
        if (list != null) {
            // Latest record for the synced day, with the calendar given with or without dashes
            ListIterator<StepOneDayAllInfo> listIterator = list.listIterator(list.size());
            Object obj;
            while (true) {
                if (listIterator.hasPrevious()) {
                    obj = listIterator.previous();
                    StepOneDayAllInfo stepOneDayAllInfo = (StepOneDayAllInfo) obj;
                    String calendar = stepOneDayAllInfo.getCalendar();
                    // A record matches if its calendar equals lastSyncTime as it stands, or once
                    // every dash is removed, so a dashed calendar still matches an undashed
                    // lastSyncTime. A null calendar matches only a null lastSyncTime.
                    if (Intrinsics.areEqual(calendar, this.manager.lastSyncTime) || (calendar != null && Intrinsics.areEqual(kotlin.text.StringsKt.replace(calendar, "-", "", false), this.manager.lastSyncTime))) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            StepOneDayAllInfo stepOneDayAllInfo2 = (StepOneDayAllInfo) obj;
            if (stepOneDayAllInfo2 != null) {
                StepSyncCallback stepSyncCallback = this.manager.stepCallback;
                if (stepSyncCallback != null) {
                    stepSyncCallback.onStepSyncSuccess(stepOneDayAllInfo2.getCalories(), stepOneDayAllInfo2.getDistance(), stepOneDayAllInfo2.getStep());
                }
            }
        }
    }
}
