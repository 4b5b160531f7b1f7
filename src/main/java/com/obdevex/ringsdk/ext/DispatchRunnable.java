package com.obdevex.ringsdk.ext;

import com.brinobex.product.ext.MainHandlerKt;

import de.a_2;

/**
 * Defers a block to one of two runners. The mode is fixed at construction and read again on every
 * run.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final a_2 block;

    public DispatchRunnable(a_2 block, int mode) {
        this.mode = mode;
        this.block = block;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        a_2 block = this.block;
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
