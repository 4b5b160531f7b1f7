/*
 * Single-instance Kotlin function object of arity one, used as the transform when constraint
 * controllers are joined into text.
 */
package work.constraints;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps a constraint tracker to its simple class name.
public final class TrackerNameMapper extends Lambda implements Function1 {
    public static final TrackerNameMapper INSTANCE = new TrackerNameMapper();

    public TrackerNameMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        androidx.work.impl.constraints.controllers.ConstraintController constraintTracker = (androidx.work.impl.constraints.controllers.ConstraintController) o;
        Intrinsics.checkNotNullParameter(constraintTracker, "it");
        // Returns the runtime class's simple name, so a BatteryChargingController gives
        // "BatteryChargingController"; an argument that is not a controller fails the cast.
        return constraintTracker.getClass().getSimpleName();
    }
}
