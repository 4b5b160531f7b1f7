/*
 * Handles a do-not-disturb switch reply while the fragment is saving. A queued pendingOperation
 * takes priority: it is cleared and a DoNotDisturbModeRunnable with the current requestToken is
 * posted to the fragment's handler. Otherwise the operation's position chooses the outcome:
 * enableFlag true continues the switch, and false finishes it.
 */
package com.selbedex.crabapple.iot.fragment;

public final class DoNotDisturbSwitchRunnable implements Runnable {
    public final DoNotDisturbFragment doNotDisturbFragment;
    public final boolean enableFlag;

    public DoNotDisturbSwitchRunnable(DoNotDisturbFragment doNotDisturbFragment, boolean enableFlag) {
        this.doNotDisturbFragment = doNotDisturbFragment;
        this.enableFlag = enableFlag;
    }

    @Override
    public final void run() {
        DoNotDisturbFragment fragment = this.doNotDisturbFragment;
        // Outside a save the reply has no effect.
        if (fragment.saving) {
            DoNotDisturbFragment.Operation pending = fragment.pendingOperation;
            boolean posted;
            if (pending != null) {
                // Cleared before posting so the queued operation is sent only once. Only the token
                // and the fragment go into the posted runnable.
                fragment.pendingOperation = null;
                fragment.handler.post(new DoNotDisturbModeRunnable(fragment.requestToken, fragment));
                posted = true;
            } else {
                posted = false;
            }
            if (!posted) {
                DoNotDisturbFragment.Operation operation = fragment.operation;
                // Index from the compiler's enum switch table, -1 when no operation is set
                int index = operation == null ? -1
                        : operation.ordinal() + 1;
                // Ordinal 0 maps to 1 and ordinal 1 maps to 2. A null operation (-1) and later
                // constants do nothing.
                switch (index) {
                    case 1:
                        if (this.enableFlag) {
                            DoNotDisturbFragment.continueSwitch(fragment.requestToken, fragment);
                        } else {
                            // The first operation finishes with the second argument true, and the
                            // second operation finishes with it false.
                            fragment.finishSwitch(fragment.requestToken, true, false);
                        }
                        break;
                    case 2:
                        if (this.enableFlag) {
                            DoNotDisturbFragment.continueSwitch(fragment.requestToken, fragment);
                        } else {
                            fragment.finishSwitch(fragment.requestToken, false, false);
                        }
                        break;
                }
            }
        }
    }
}
