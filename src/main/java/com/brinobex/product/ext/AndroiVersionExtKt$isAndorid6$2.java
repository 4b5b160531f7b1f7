package com.brinobex.product.ext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Flag backing isAndorid6(). It does not check Build at all.
 */
final class AndroiVersionExtKt$isAndorid6$2 extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AndroiVersionExtKt$isAndorid6$2 INSTANCE = new AndroiVersionExtKt$isAndorid6$2();

    public AndroiVersionExtKt$isAndorid6$2() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Constant result, so every device reports true.
        return Boolean.valueOf(true);
    }
}
