/*
 * Holds TAG as 0. Static set-up only builds and null-checks a WorkManager log tag, storing
 * nothing.
 */
package app.task2;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Logger;

public final class TaskConstants {
    public static final int TAG;

    static {
        TAG = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("ConstraintTrkngWrkr"), "tagWithPrefix(\"ConstraintTrkngWrkr\")");
    }
}
