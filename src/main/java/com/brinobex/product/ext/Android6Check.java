/*
 * Supplies the lazy value behind isAndorid6: invoke returns true unconditionally, with no read of
 * the SDK level.
 */
package com.brinobex.product.ext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Android6Check extends Lambda<Boolean> implements Function0<Boolean> {
    public static final Android6Check INSTANCE = new Android6Check();

    public Android6Check() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(true);
    }
}
