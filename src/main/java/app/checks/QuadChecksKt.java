package app.checks;

import kotlin.jvm.internal.Intrinsics;

public final class QuadChecksKt {
    /**
     * The pairs go to Intrinsics.checkNotNullParameter one at a time, first pair to fourth pair.
     */
    public static void checkFourPairs(String left1, String right1, String left2, String right2, String left3, String right3, String left4, String right4) {
        Intrinsics.checkNotNullParameter(left1, right1);
        Intrinsics.checkNotNullParameter(left2, right2);
        Intrinsics.checkNotNullParameter(left3, right3);
        Intrinsics.checkNotNullParameter(left4, right4);
    }
}
