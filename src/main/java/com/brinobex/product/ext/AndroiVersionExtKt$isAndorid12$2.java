package com.brinobex.product.ext;

import android.os.Build;

import de.a_2;
import intrinsics.o_2;

/**
 * Flag backing isAndorid12(). API level 31 is Android 12.
 */
final class AndroiVersionExtKt$isAndorid12$2 extends o_2<Boolean> implements a_2<Boolean> {
    public static final AndroiVersionExtKt$isAndorid12$2 INSTANCE = new AndroiVersionExtKt$isAndorid12$2();

    public AndroiVersionExtKt$isAndorid12$2() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Uses >= so any release from API 31 upward returns true.
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 31);
    }
}
