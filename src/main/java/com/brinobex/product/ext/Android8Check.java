/*
 * Supplies the lazy value behind isAndorid8: invoke reports whether Build.VERSION.SDK_INT is at
 * least 26 when the Lazy first asks.
 */
package com.brinobex.product.ext;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Android8Check extends Lambda<Boolean> implements Function0<Boolean> {
    public static final Android8Check INSTANCE = new Android8Check();

    public Android8Check() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 26);
    }
}
