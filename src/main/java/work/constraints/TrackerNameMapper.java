package work.constraints;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps a constraint tracker to its simple class name.
public final class TrackerNameMapper extends o_2 implements Function1 {
    /**
     * Keeps no state, so one shared instance serves every call.
     */
    public static final TrackerNameMapper INSTANCE = new TrackerNameMapper();

    public TrackerNameMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Any other argument type fails this cast with ClassCastException.
        c2.d_2 constraintTracker = (c2.d_2) o;
        Intrinsics.checkNotNullParameter(constraintTracker, "it");
        // Simple name only, without the package.
        return constraintTracker.getClass().getSimpleName();
    }
}
