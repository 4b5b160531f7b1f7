package app.checks;

import intrinsics.n_2;

public final class QuadChecksKt {
    /**
     * The pairs go to n_2.g one at a time, first pair to fourth pair.
     */
    public static void checkFourPairs(String left1, String right1, String left2, String right2, String left3, String right3, String left4, String right4) {
        n_2.g(left1, right1);
        n_2.g(left2, right2);
        n_2.g(left3, right3);
        n_2.g(left4, right4);
    }
}
