package app.checks;

import kotlin.jvm.internal.Intrinsics;

public final class PairChecksKt {
    /**
     * The pairs go to Intrinsics.checkNotNullParameter one at a time, first pair to third pair.
     */
    public static void checkThreePairs(String left1, String right1, String left2, String right2, String left3, String right3) {
        Intrinsics.checkNotNullParameter(left1, right1);
        Intrinsics.checkNotNullParameter(left2, right2);
        Intrinsics.checkNotNullParameter(left3, right3);
    }
}
