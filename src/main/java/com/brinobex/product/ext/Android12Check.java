/*
 * Supplies the lazy value behind isAndorid12: invoke reports whether Build.VERSION.SDK_INT is at
 * least 31 when the Lazy first asks.
 */
package com.brinobex.product.ext;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Android12Check extends Lambda<Boolean> implements Function0<Boolean> {
    public static final Android12Check INSTANCE = new Android12Check();

    public Android12Check() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 31);
    }
}
