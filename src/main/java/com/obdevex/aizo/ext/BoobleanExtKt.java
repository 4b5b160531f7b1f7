/*
 * Boolean helpers for chaining a branch in expression form. yes or no returns a Success holding
 * the block's value, or the OtherWise singleton, and otherwise unwraps a Success or runs the
 * fallback block. A null condition is treated as not true.
 */
package com.obdevex.aizo.ext;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BoobleanExtKt {
    public static final <T> BooleanExt<T> no(Boolean condition, Function0<? extends T> block) {
        // This is the inverse of yes: the block runs only when the condition is not TRUE, and null
        // counts as not TRUE.
        return Intrinsics.areEqual(condition, Boolean.TRUE) ? OtherWise.INSTANCE : new Success(block.invoke());
    }

    public static final <T> T otherwise(BooleanExt<? extends T> booleanExt, Function0<? extends T> block) {
        if (booleanExt instanceof Success) {
            return (T) ((Success) booleanExt).getData();
        }
        // The fallback block runs only for the OtherWise singleton. Any other BooleanExt value
        // reaches the throw below.
        if (Intrinsics.areEqual(booleanExt, OtherWise.INSTANCE)) {
            return block.invoke();
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final <T> T returnT(Boolean condition, T whenTrue, T whenFalse) {
        // Null and FALSE both select whenFalse.
        return !Intrinsics.areEqual(condition, Boolean.TRUE) ? whenFalse : whenTrue;
    }

    public static final <T> BooleanExt<T> yes(Boolean condition, Function0<? extends T> block) {
        return Intrinsics.areEqual(condition, Boolean.TRUE) ? new Success(block.invoke()) : OtherWise.INSTANCE;
    }
}
