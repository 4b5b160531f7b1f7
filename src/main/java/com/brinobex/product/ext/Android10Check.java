/*
 * Supplies the lazy value behind isAndorid10: invoke reports whether Build.VERSION.SDK_INT is at
 * least 29 when the Lazy first asks.
 */
package com.brinobex.product.ext;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Android10Check extends Lambda<Boolean> implements Function0<Boolean> {
    public static final Android10Check INSTANCE = new Android10Check();

    public Android10Check() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 29);
    }
}
