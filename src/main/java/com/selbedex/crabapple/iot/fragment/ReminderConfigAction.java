/*
 * Zero-argument Kotlin function that hides ReminderManageFragment's loading indicator and stores
 * the given MessageReminderConfig as the fragment's messageConfig, returning Unit.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.MessageReminderConfig;

public final class ReminderConfigAction
        extends Lambda implements Function0 {

    public final ReminderManageFragment fragment;

    public final MessageReminderConfig config;

    public ReminderConfigAction(ReminderManageFragment reminderManageFragment, MessageReminderConfig messageReminderConfig) {
        super(0);
        fragment = reminderManageFragment;
        config = messageReminderConfig;
    }

    @Override
    public final Object invoke() {
        ReminderManageFragment remindermanagefragment;
        remindermanagefragment = fragment;
        remindermanagefragment.hideLoading();
        // The config is only stored here and no view is updated from it, unlike the failure path,
        // which calls updateAppSwitch.
        remindermanagefragment.messageConfig = config;
        return Unit.INSTANCE;
    }
}
