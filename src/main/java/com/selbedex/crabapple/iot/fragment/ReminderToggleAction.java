/*
 * Passes a health-warning switch change for one list position to ReminderManageFragment's static
 * toggle handler, along with the captured fragment and index.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderToggleAction extends Lambda implements Function1 {
    public final ReminderManageFragment fragment;
    public final int index;

    public ReminderToggleAction(ReminderManageFragment reminderManageFragment, int index) {
        super(1);
        this.fragment = reminderManageFragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a non-null Boolean, or the cast or the unboxing throws.
        boolean checked = ((Boolean) obj).booleanValue();
        ReminderManageFragment.onHealthWarningToggled(this.fragment, this.index, checked);
        return Unit.INSTANCE;
    }
}
