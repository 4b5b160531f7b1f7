/*
 * Kotlin one-argument function that unboxes a Boolean switch value and passes it, with the fixed
 * argument 1, to the static ReminderManageFragment.onHealthWarningToggled, then returns Unit.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderManageSwitchLambda extends Lambda implements Function1 {
    public final ReminderManageFragment fragment;

    public ReminderManageSwitchLambda(ReminderManageFragment reminderManageFragment) {
        super(1);
        this.fragment = reminderManageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        ReminderManageFragment.onHealthWarningToggled(this.fragment, 1, booleanValue);
        return Unit.INSTANCE;
    }
}
