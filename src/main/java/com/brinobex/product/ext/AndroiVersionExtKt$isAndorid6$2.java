package com.brinobex.product.ext;

import de.a_2;
import intrinsics.o_2;

/**
 * Flag backing isAndorid6(). It does not check Build at all.
 */
final class AndroiVersionExtKt$isAndorid6$2 extends o_2<Boolean> implements a_2<Boolean> {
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
