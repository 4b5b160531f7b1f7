/*
 * Groups WorkManager constraint controllers built from one Trackers set and checks a work spec
 * against all of them. The constructor creates seven controllers: battery charging, battery not
 * low, storage not low and four network conditions. areConstraintsMet collects every controller
 * that reports the spec as constrained and returns true only when none do.
 */
package work.constraints;

import androidx.work.impl.constraints.controllers.StorageNotLowController;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import androidx.work.Logger;

public final class ConstraintsTrackerList {

    public final List<androidx.work.impl.constraints.controllers.ConstraintController<?>> trackers;

    public ConstraintsTrackerList(Trackers trackerSet) {
        // Fetched once and passed to all four network controllers, so they read the same network
        // state.
        androidx.work.impl.constraints.trackers.ConstraintTracker<androidx.work.impl.constraints.NetworkState> stateTracker = trackerSet.getNetworkStateTracker();
        this.trackers = ArraysKt.asList(new androidx.work.impl.constraints.controllers.ConstraintController<?>[]{new androidx.work.impl.constraints.controllers.BatteryChargingController(trackerSet.getBatteryChargingTracker()), new androidx.work.impl.constraints.controllers.BatteryNotLowController(trackerSet.getBatteryNotLowTracker()), new StorageNotLowController(trackerSet.getStorageNotLowTracker()), new androidx.work.impl.constraints.controllers.NetworkConnectedController(stateTracker), new androidx.work.impl.constraints.controllers.NetworkUnmeteredController(stateTracker), new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(stateTracker), new androidx.work.impl.constraints.controllers.NetworkMeteredController(stateTracker)});
    }

    /**
     * If only the battery charging controller reports the spec as constrained, the list holds that
     * one controller and the result is false; an empty list gives true.
     */
    public final boolean areConstraintsMet(WorkSpec workSpec) {
        Iterable<androidx.work.impl.constraints.controllers.ConstraintController<?>> iterable = this.trackers;
        ArrayList blockingTrackers = new ArrayList();
        for (Object obj : iterable) {
            androidx.work.impl.constraints.controllers.ConstraintController constraintTracker = (androidx.work.impl.constraints.controllers.ConstraintController) obj;
            constraintTracker.getClass();
            if (constraintTracker.isConstrained(workSpec)) {
                blockingTrackers.add(obj);
            }
        }
        if (!blockingTrackers.isEmpty()) {
            Logger.get().getClass();
            // reading the field makes sure the tracker's log tag has been set up
            int initTrigger = WorkConstraintsTrackerKt.INIT_TRIGGER;
            // Names each blocking controller by its simple class name through TrackerNameMapper,
            // joined with ", ".
            kotlin.collections.CollectionsKt.joinToString(blockingTrackers, ", ", "", "", -1, "...", TrackerNameMapper.INSTANCE);
        }
        return blockingTrackers.isEmpty();
    }
}
