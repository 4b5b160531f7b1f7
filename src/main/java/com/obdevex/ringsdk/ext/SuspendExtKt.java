package com.obdevex.ringsdk.ext;

import de.p_2;

import oe.e_2;
import oe.h0_2;
import oe.x0_2;

import te.r_2;

import ud.d_2;

import ve.b_2;
import ve.c_2;

/**
 * All four helpers pass the block and continuation unchanged to e_2.c. They differ only in the
 * first argument, so the choice of helper changes nothing else.
 */
public final class SuspendExtKt {
    public static final <T> Object withDefault(p_2<? super h0_2, ? super d_2<? super T>, ? extends Object> function2, d_2<? super T> continuation) {
        return e_2.c(x0_2.a, function2, continuation);
    }

    public static final <T> Object withIO(p_2<? super h0_2, ? super d_2<? super T>, ? extends Object> function2, d_2<? super T> continuation) {
        c_2 unused = x0_2.a;
        return e_2.c(b_2.c, function2, continuation);
    }

    public static final <T> Object withMain(p_2<? super h0_2, ? super d_2<? super T>, ? extends Object> function2, d_2<? super T> continuation) {
        c_2 unused = x0_2.a;
        return e_2.c(r_2.a, function2, continuation);
    }

    public static final <T> Object withUnconfined(p_2<? super h0_2, ? super d_2<? super T>, ? extends Object> function2, d_2<? super T> continuation) {
        return e_2.c(x0_2.b, function2, continuation);
    }
}
