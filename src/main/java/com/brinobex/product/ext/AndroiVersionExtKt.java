package com.brinobex.product.ext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AndroiVersionExtKt {
    /**
     * Each getter unboxes its own delegate's value, which comes from the matching INSTANCE's
     * invoke(). Build.VERSION.SDK_INT does not change while the process runs, so a value computed
     * once stays correct.
     */
    private static final Lazy isAndorid6$delegate = LazyKt.lazy(Android6Check.INSTANCE);
    private static final Lazy isAndorid8$delegate = LazyKt.lazy(Android8Check.INSTANCE);
    private static final Lazy isAndorid10$delegate = LazyKt.lazy(Android10Check.INSTANCE);
    private static final Lazy isAndorid11$delegate = LazyKt.lazy(Android11Check.INSTANCE);
    private static final Lazy isAndorid12$delegate = LazyKt.lazy(Android12Check.INSTANCE);

    public static final boolean isAndorid10() {
        return ((Boolean) isAndorid10$delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid11() {
        return ((Boolean) isAndorid11$delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid12() {
        return ((Boolean) isAndorid12$delegate.getValue()).booleanValue();
    }

    /**
     * Always true on every device, because its INSTANCE never reads the SDK level.
     */
    public static final boolean isAndorid6() {
        return ((Boolean) isAndorid6$delegate.getValue()).booleanValue();
    }

    public static final boolean isAndorid8() {
        return ((Boolean) isAndorid8$delegate.getValue()).booleanValue();
    }
}
