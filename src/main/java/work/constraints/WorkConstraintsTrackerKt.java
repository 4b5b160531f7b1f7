/*
 * Builds the prefixed WorkConstraintsTracker log tag when the class loads, and starts constraint
 * tracking for one work spec in a new coroutine. launchConstraintTracking creates a fresh Job,
 * launches a ConstraintTrackingBlock built from the list, spec and listener on the given
 * dispatcher under that job, and returns the job so the caller can cancel the tracking.
 */
package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import androidx.work.Logger;

public final class WorkConstraintsTrackerKt {
    /**
     * Assigned in the static block instead of inline, so it is not a compile-time constant and
     * reading it forces this class to initialize.
     */
    public static final int INIT_TRIGGER;

    static {
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
        INIT_TRIGGER = 0;
    }

    public static final Job launchConstraintTracking(ConstraintsTrackerList constraintsTrackerList, WorkSpec workSpec, CoroutineDispatcher dispatcher, ConstraintListener listener) {
        Intrinsics.checkNotNullParameter(constraintsTrackerList, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Job(null) creates a job with no parent, so cancelling it is up to the caller that holds
        // the returned reference.
        Job job = kotlinx.coroutines.JobKt.Job((Job) null);
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConstraintTrackingBlock(constraintsTrackerList, workSpec, listener, null));
        return job;
    }
}
