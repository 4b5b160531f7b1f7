/*
 * Runnable whose type field picks the work done in run. It can save do-not-disturb settings from a
 * PendingSettings together with the switch's checked state, finish a do-not-disturb switch request
 * if its id is still current, or hand a list to a UteListenerManager. The two-argument constructor
 * builds the type-3 form from a request id.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;

/**
 * One runnable for four unrelated jobs. The type field chooses the casts of target and argument,
 * so both must match or run throws ClassCastException.
 */
public final class DoNotDisturbModeRunnable
        implements Runnable {

    public final int type;

    public final Object target;

    public final Object argument;

    public DoNotDisturbModeRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public DoNotDisturbModeRunnable(int requestId, DoNotDisturbFragment doNotDisturbFragment) {
        this(doNotDisturbFragment, 3, Integer.valueOf(requestId));
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                DoNotDisturbFragment fragment = (DoNotDisturbFragment) target;
                DoNotDisturbFragment.PendingSettings pending = (DoNotDisturbFragment.PendingSettings) argument;
                // The switch's checked state is read when run executes, not when the task is
                // created.
                fragment.saveSettings(
                        pending,
                        ((FragmentDoNotDisturbBinding) fragment.getBinding()).switchAction.isChecked());
            }
            case 3 -> {
                DoNotDisturbFragment doNotDisturbFragment = (DoNotDisturbFragment) target;
                int requestId = (Integer) argument;
                // A stale request is dropped: if requestToken has moved on since this task was
                // made, for example to 5 after a request with id 4, nothing happens.
                if (requestId == doNotDisturbFragment.requestToken) {
                    doNotDisturbFragment.finishSwitch(requestId,
                            doNotDisturbFragment.operation == DoNotDisturbFragment.Operation.SWITCH, true);
                }
            }
            case 1 -> { } // dropped: R8-merged library lambda (ExoPlayer's audio codec error event), internals not public
            // Every type other than 0, 1 and 3 lands here, so target must be a UteListenerManager
            // and argument a List.
            default -> ((UteListenerManager) target).uterkvoid((List) argument);
        }
    }
}
