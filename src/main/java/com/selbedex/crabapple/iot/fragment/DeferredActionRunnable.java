/*
 * Runs one of three deferred actions chosen by which, each reading first and second as different
 * types. Case 0 applies a SedentaryReminderFragment's pending change, case 1 takes a RouterInject
 * with a Context, and any other value passes a list to UteListenerManager.uterkif.
 */
package com.selbedex.crabapple.iot.fragment;

import a.TheRouterServiceProvideInjecter;

import android.content.Context;

import com.selbedex.crabapple.databinding.FragmentSedentaryReminderBinding;
import com.therouter.inject.RouterInject;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;

public final class DeferredActionRunnable implements Runnable {
    // which 决定执行哪一个动作
    public final int which;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes first, which, second in that order, unlike the field order; swapping
     * first and second breaks the casts in run.
     */
    public DeferredActionRunnable(Object first, int which, Object second) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int which = this.which;
        Object second = this.second;
        Object first = this.first;
        switch (which) {
            case 0:
                {
                    SedentaryReminderFragment fragment = (SedentaryReminderFragment) first;
                    SedentaryReminderFragment.PendingChange pending = (SedentaryReminderFragment.PendingChange) second;
                    // The switch state is read when the runnable runs, not when it is posted, so
                    // the change uses whatever the switch shows by then.
                    fragment.applyPendingChange(pending, ((FragmentSedentaryReminderBinding) fragment.getBinding()).switchAction.isChecked());
                    return;
                }
            case 1:
                {
                    RouterInject inject = (RouterInject) first;
                    Context context = (Context) second;
                    if (!TheRouterServiceProvideInjecter.asm) {
                        // dropped: R8-merged library lambda (TheRouter's provider scan into RouterInject), internals not public
                    }
                    return;
                }
            default:
                ((UteListenerManager) first).uterkif((List) second);
                return;
        }
    }
}
