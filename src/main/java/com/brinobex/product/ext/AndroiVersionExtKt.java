package com.brinobex.product.ext;

import app.cast.e_2;
import app.cast.f_2;

public final class AndroiVersionExtKt {
    /**
     * Each getter unboxes its own delegate's value, which comes from the matching INSTANCE's
     * invoke(). Build.VERSION.SDK_INT does not change while the process runs, so a value computed
     * once stays correct.
     */
    private static final e_2 isAndorid6$delegate = f_2.b(AndroiVersionExtKt$isAndorid6$2.INSTANCE);
    private static final e_2 isAndorid8$delegate = f_2.b(AndroiVersionExtKt$isAndorid8$2.INSTANCE);
    private static final e_2 isAndorid10$delegate = f_2.b(AndroiVersionExtKt$isAndorid10$2.INSTANCE);
    private static final e_2 isAndorid11$delegate = f_2.b(AndroiVersionExtKt$isAndorid11$2.INSTANCE);
    private static final e_2 isAndorid12$delegate = f_2.b(AndroiVersionExtKt$isAndorid12$2.INSTANCE);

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
