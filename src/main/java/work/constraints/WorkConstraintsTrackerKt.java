package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import f2.v_2;

import oe.e0_2;
import oe.i0_2;
import oe.s1_2;

import w1.l_2;

public final class WorkConstraintsTrackerKt {
    public static final int INIT_TRIGGER;

    static {
        // Builds the tag and fails at class load if it is null.
        Intrinsics.checkNotNullExpressionValue(l_2.b("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
        // Holds no data; reading it only forces this static block to run.
        INIT_TRIGGER = 0;
    }

    public static final s1_2 launchConstraintTracking(ConstraintsTrackerList constraintsTrackerList, v_2 workSpec, e0_2 dispatcher, ConstraintListener listener) {
        // workSpec is passed on without the null check the other arguments get.
        Intrinsics.checkNotNullParameter(constraintsTrackerList, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The same job is added to the dispatcher's context and returned to the caller.
        s1_2 job = c8.c_2.a();
        oe.e_2.a(i0_2.a(dispatcher.plus(job)), null, null, new BleWorker(constraintsTrackerList, workSpec, listener, null), 3);
        return job;
    }
}
