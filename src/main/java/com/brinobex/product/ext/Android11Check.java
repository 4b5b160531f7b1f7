/*
 * Supplies the lazy value behind isAndorid11: invoke reports whether Build.VERSION.SDK_INT is at
 * least 30 when the Lazy first asks.
 */
package com.brinobex.product.ext;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Android11Check extends Lambda<Boolean> implements Function0<Boolean> {
    public static final Android11Check INSTANCE = new Android11Check();

    public Android11Check() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 30);
    }
}
