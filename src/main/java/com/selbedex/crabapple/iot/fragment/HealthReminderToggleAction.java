/*
 * Kotlin one-argument callback bound to a reminder item. It unboxes the Boolean it receives and
 * passes it, with that item, to the fragment's onReminderToggled, then returns Unit. A non-Boolean
 * argument fails the cast.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HealthReminderToggleAction extends Lambda implements Function1 {
    public final HealthReminderFragment fragment;
    public final HealthReminderFragment.ReminderItem item;

    public HealthReminderToggleAction(HealthReminderFragment healthReminderFragment, HealthReminderFragment.ReminderItem reminderItem) {
        super(1);
        this.fragment = healthReminderFragment;
        this.item = reminderItem;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.fragment.onReminderToggled(this.item, booleanValue);
        return Unit.INSTANCE;
    }
}
