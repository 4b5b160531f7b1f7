/*
 * Cancels a coroutine Job with no specific cause unless it is null or already cancelled. Repeated
 * calls are harmless because cancelled jobs are skipped.
 */
package com.brinobex.product.ext;

import java.util.List;

import kotlinx.coroutines.Job;

public final class JobExtKt {
    public static final void toCancle(Job cancellable) {
        boolean isNullOrEmpty;
        // The List branch applies only to a Job that is also a List; an empty one is treated like
        // null and left alone.
        if (cancellable == null ? true : cancellable instanceof List ? ((List) cancellable).isEmpty() : false) {
            isNullOrEmpty = true;
        } else {
            isNullOrEmpty = false;
        }
        if (!isNullOrEmpty && BooleanExtKt.isFalse(cancellable == null ? null : Boolean.valueOf(cancellable.isCancelled()))) {
            if (cancellable != null) {
                cancellable.cancel(null);
            }
        }
    }
}
