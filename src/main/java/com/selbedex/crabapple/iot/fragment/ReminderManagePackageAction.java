/*
 * Handles turning message reminders on or off for one app package. It builds an updated message
 * config and asks the fragment to save it, with follow-up actions for success and failure.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.MessageReminderConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderManagePackageAction extends Lambda implements Function2 {
    public final ReminderManageFragment fragment;

    public ReminderManagePackageAction(ReminderManageFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String packageName = (String) o;
        boolean enabled = (Boolean) o1;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        ReminderManageFragment reminderManageFragment = this.fragment;
        // The boolean is stored as 1 or 0. The same withAppPackage result goes to both
        // saveMessageConfig and ReminderConfigApplyAction, so the config that is saved is the one
        // that is applied.
        MessageReminderConfig withAppPackage = reminderManageFragment.messageConfig.withAppPackage(packageName, enabled ? 1 : 0);
        reminderManageFragment.saveMessageConfig(withAppPackage, true,
                new ReminderConfigApplyAction(reminderManageFragment, withAppPackage),
                new ReminderSaveFailedAction(reminderManageFragment));
        return Unit.INSTANCE;
    }
}
