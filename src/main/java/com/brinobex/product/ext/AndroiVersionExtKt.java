/*
 * Five boolean checks of the running Android API level. Each one is backed by a Kotlin Lazy built
 * from its matching check singleton. That singleton's invoke runs once, on the first call, and
 * later calls reuse the cached Boolean.
 */
package com.brinobex.product.ext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AndroiVersionExtKt {
    /**
     * isAndorid6 is true on every device because Android6Check returns true without reading
     * SDK_INT.
     */
    private static final Lazy isAndorid6Delegate = LazyKt.lazy(Android6Check.INSTANCE);
    private static final Lazy isAndorid8Delegate = LazyKt.lazy(Android8Check.INSTANCE);
    private static final Lazy isAndorid10Delegate = LazyKt.lazy(Android10Check.INSTANCE);
    private static final Lazy isAndorid11Delegate = LazyKt.lazy(Android11Check.INSTANCE);
    private static final Lazy isAndorid12Delegate = LazyKt.lazy(Android12Check.INSTANCE);

    public static final boolean isAndorid10() {
        return ((Boolean) isAndorid10Delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid11() {
        return ((Boolean) isAndorid11Delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid12() {
        return ((Boolean) isAndorid12Delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid6() {
        return ((Boolean) isAndorid6Delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid8() {
        return ((Boolean) isAndorid8Delegate.getValue()).booleanValue();
    }
}
