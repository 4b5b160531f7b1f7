/*
 * Adapts a Kotlin no-argument block into a Runnable; run() hands the block to one of two runBlock
 * helpers, picked by the integer mode.
 */
package com.obdevex.ringsdk.ext;

import com.brinobex.product.ext.MainHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Function0<Unit> block;

    /**
     * Both fields are final, so the target helper is fixed at construction; neither argument is
     * null-checked.
     */
    public DispatchRunnable(Function0<Unit> block, int mode) {
        this.mode = mode;
        this.block = block;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Function0<Unit> block = this.block;
        // mode 0 hands the block to ThreadExtKt, any other mode to MainHandlerKt
        switch (mode) {
            case 0:
                ThreadExtKt.runBlock(block);
                return;
            default:
                MainHandlerKt.runBlock(block);
                return;
        }
    }
}
