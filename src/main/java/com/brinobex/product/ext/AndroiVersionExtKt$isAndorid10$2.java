package com.brinobex.product.ext;

import android.os.Build;

import de.a_2;
import intrinsics.o_2;

/**
 * Flag backing isAndorid10(). API level 29 is Android 10.
 */
final class AndroiVersionExtKt$isAndorid10$2 extends o_2<Boolean> implements a_2<Boolean> {
    public static final AndroiVersionExtKt$isAndorid10$2 INSTANCE = new AndroiVersionExtKt$isAndorid10$2();

    public AndroiVersionExtKt$isAndorid10$2() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Uses >= so later releases also count as Android 10.
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 29);
    }
}
