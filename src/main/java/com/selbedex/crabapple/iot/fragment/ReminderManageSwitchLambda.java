package com.selbedex.crabapple.iot.fragment;

public final class ReminderManageSwitchLambda extends ee.o_2 implements de.l_2 {
    public final ReminderManageFragment fragment;

    public ReminderManageSwitchLambda(ReminderManageFragment reminderManageFragment) {
        super(1);
        this.fragment = reminderManageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        // Always passes the fixed value 1 with the switch state; a null argument throws when
        // unboxed.
        ReminderManageFragment.onReminderSwitchChanged(this.fragment, 1, booleanValue);
        return pd.s_2.a;
    }
}
