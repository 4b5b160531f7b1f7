package com.selbedex.crabapple.iot.fragment;

public final class HealthReminderToggleAction extends ee.o_2 implements de.l_2 {
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderItem item;

    public HealthReminderToggleAction(HealthReminderFragment healthReminderFragment, HealthReminderFragment.ReminderItem reminderItem) {
        super(1);
        this.fragment = healthReminderFragment;
        this.item = reminderItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the new switch state and must be a non-null Boolean; it applies to this
        // item only.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = HealthReminderFragment.TAG;
        this.fragment.setReminderEnabled(this.item, booleanValue);
        return pd.s_2.a;
    }
}
