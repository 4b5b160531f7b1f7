package app.checks;

import intrinsics.n_2;

public final class PairChecksKt {
    /**
     * The pairs go to n_2.g one at a time, first pair to third pair.
     */
    public static void checkThreePairs(String left1, String right1, String left2, String right2, String left3, String right3) {
        n_2.g(left1, right1);
        n_2.g(left2, right2);
        n_2.g(left3, right3);
    }
}
