/*
 * Null-tolerant Boolean tests: isTrue holds only for Boolean.TRUE, so isFalse holds for both false
 * and null.
 */
package com.brinobex.product.ext;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanExtKt {
    public static final boolean isFalse(Boolean bool) {
        return !isTrue(bool);
    }

    public static final boolean isTrue(Boolean bool) {
        return Intrinsics.areEqual(bool, Boolean.TRUE);
    }
}
