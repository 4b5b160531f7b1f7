package app.task2;

import intrinsics.n_2;

import w1.l_2;

public final class TaskConstants {
    public static final int TAG;

    static {
        // TAG is always 0. The tag string built below is not kept.
        TAG = 0;
        n_2.f(l_2.b("ConstraintTrkngWrkr"), "tagWithPrefix(\"ConstraintTrkngWrkr\")");
    }
}
