package work.constraints;

import c2.i_2;

import d2.m_2;

import f2.v_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import w1.l_2;

public final class ConstraintsTrackerList {

    public final List<c2.d_2<?>> trackers;

    public ConstraintsTrackerList(m_2 trackerSet) {
        d2.g_2<NetworkState> stateTracker = trackerSet.c;
        // Seven trackers; the last four share the one network state tracker from trackerSet.c.
        this.trackers = ArraysKt.f(new c2.d_2[]{new c2.a_2(trackerSet.a), new c2.b_2(trackerSet.b), new i_2(trackerSet.d), new c2.e_2(stateTracker), new c2.h_2(stateTracker), new c2.g_2(stateTracker), new c2.f_2(stateTracker)});
    }

    public final boolean areConstraintsMet(v_2 workSpec) {
        Iterable<c2.d_2<?>> iterable = this.trackers;
        ArrayList blockingTrackers = new ArrayList();
        for (Object obj : iterable) {
            c2.d_2 constraintTracker = (c2.d_2) obj;
            constraintTracker.getClass();
            // A tracker counts as blocking when both its b(workSpec) and its c(a.a()) return true.
            if (constraintTracker.b(workSpec) && constraintTracker.c(constraintTracker.a.a())) {
                blockingTrackers.add(obj);
            }
        }
        if (!blockingTrackers.isEmpty()) {
            l_2.a().getClass();
            // reading the field makes sure the tracker's log tag has been set up
            int initTrigger = WorkConstraintsTrackerKt.INIT_TRIGGER;
            qd.v_2.A(blockingTrackers, null, null, null, TrackerNameMapper.INSTANCE, 31);
        }
        // True only when no tracker blocks. An empty tracker list therefore also gives true.
        return blockingTrackers.isEmpty();
    }
}
