package com.brinobex.product.ext;

import intrinsics.n_2;

public final class BooleanExtKt {
    /**
     * This is the exact negation of isTrue, so any input isTrue rejects counts as false here.
     */
    public static final boolean isFalse(Boolean bool) {
        return !isTrue(bool);
    }

    public static final boolean isTrue(Boolean bool) {
        return n_2.b(bool, Boolean.TRUE);
    }
}
