/*
 * A Kotlin no-argument function object that returns the UTF-8 charset, used as the lazy
 * initializer in BtPackageConfig.
 */
package com.obdevex.aizo.commend;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.nio.charset.Charset;

final class CharSetInitializer extends Lambda<Charset> implements Function0<Charset> {
    public static final CharSetInitializer INSTANCE = new CharSetInitializer();

    public CharSetInitializer() {
        // The 0 passed to Lambda is the arity, which matches Function0 taking no arguments.
        super(0);
    }

    @Override
    public final Charset invoke() {
        return Charset.forName("utf-8");
    }
}
