/*
 * Handles the ring's step totals for a RingAdapter: it records progress index 0, then hands
 * calories, distance and step count to the adapter's dataListener if one is set.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import device.sync.StepSyncCallback;
import ring.StepDataCallback;

public final class StepDataListener implements StepDataCallback {

    public final RingAdapter adapter;

    public StepDataListener(RingAdapter ringAdapter) {
        this.adapter = ringAdapter;
    }

    @Override // ring.StepDataCallback
    public final void onStepData(float calories, int step, int distance) {
        this.adapter.recordProgress(0);
        StepSyncCallback stepSyncCallback = this.adapter.dataListener;
        if (stepSyncCallback != null) {
            // Distance is divided by 100000, so 250000 becomes 2.5. The callback receives
            // calories, then the converted distance, then steps.
            stepSyncCallback.onStepSyncSuccess(calories, distance / 100000.0f, step);
        }
    }
}
