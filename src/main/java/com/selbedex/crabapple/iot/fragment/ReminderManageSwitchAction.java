/*
 * Switch handler that passes a toggled on or off state to
 * ReminderManageFragment.onHealthWarningToggled with code 2.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderManageSwitchAction extends Lambda implements Function1 {
    public final ReminderManageFragment fragment;

    public ReminderManageSwitchAction(ReminderManageFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        boolean enabled = (Boolean) o;
        // ReminderManageFlagAction makes the same call with 3, so the code number is the only
        // difference between them.
        ReminderManageFragment.onHealthWarningToggled(this.fragment, 2, enabled);
        return Unit.INSTANCE;
    }
}
