/*
 * Models a work item's constraint state as either not met, carrying an int reason, or
 * unconstrained, which is one shared instance. ConstraintsNotMet compares and hashes by reason
 * alone.
 */
package work.constraints;

public abstract class ConstraintsState {
    public static final class ConstraintsNotMet extends ConstraintsState {
        public final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConstraintsNotMet)) return false;
            return this.reason == ((ConstraintsNotMet) other).reason;
        }

        @Override
        public final int hashCode() {
            return this.reason;
        }

        @Override
        public final String toString() {
            // For reason 2 this gives ConstraintsNotMet(reason=2).
            return AppendHelper.appendIntChar(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
        }
    }

    public static final class UnconstrainedState extends ConstraintsState {
        public static final UnconstrainedState INSTANCE = new UnconstrainedState();
    }
}
