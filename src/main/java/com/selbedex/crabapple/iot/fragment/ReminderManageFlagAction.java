/*
 * Switch handler that passes a toggled on or off state to
 * ReminderManageFragment.onHealthWarningToggled with code 3.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderManageFlagAction extends Lambda implements Function1 {
    public final ReminderManageFragment fragment;

    public ReminderManageFlagAction(ReminderManageFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        boolean enabled = (Boolean) o;
        // ReminderManageSwitchAction makes the same call with 2, so the code number is the only
        // difference between them.
        ReminderManageFragment.onHealthWarningToggled(this.fragment, 3, enabled);
        return Unit.INSTANCE;
    }
}
