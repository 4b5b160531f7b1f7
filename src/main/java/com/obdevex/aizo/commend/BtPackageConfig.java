/*
 * Holds shared package settings as a singleton: two type constants and a UTF-8 charset that is
 * built the first time it is read.
 */
package com.obdevex.aizo.commend;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.nio.charset.Charset;

/**
 * The private constructor means INSTANCE is the only object, so callers reach the charset through
 * it.
 */
public final class BtPackageConfig {
    public static final int TYPE_HEX = 1;
    public static final int TYPE_JSON = 0;
    public static final BtPackageConfig INSTANCE = new BtPackageConfig();
    /**
     * Created lazily by CharSetInitializer on the first getCHAR_SET call and then reused for later
     * calls.
     */
    private static final Lazy charSetLazy = LazyKt.lazy(CharSetInitializer.INSTANCE);

    private BtPackageConfig() {
    }

    public final Charset getCHAR_SET() {
        return (Charset) charSetLazy.getValue();
    }
}
