package com.selbedex.crabapple.iot.fragment;

public final class DoNotDisturbModeRunnable implements Runnable {
    public final int requestId;
    public final DoNotDisturbFragment doNotDisturbFragment;

    public DoNotDisturbModeRunnable(int i, DoNotDisturbFragment doNotDisturbFragment) {
        this.requestId = i;
        this.doNotDisturbFragment = doNotDisturbFragment;
    }

    @Override
    public final void run() {
        // A reply for an older requestId is ignored. The second argument is true only for the
        // SWITCH operation.
        if (this.requestId == this.doNotDisturbFragment.requestId) {
            this.doNotDisturbFragment.finishSwitch(this.requestId,
                    this.doNotDisturbFragment.operation == DoNotDisturbFragment.Operation.SWITCH, true);
        }
    }
}
