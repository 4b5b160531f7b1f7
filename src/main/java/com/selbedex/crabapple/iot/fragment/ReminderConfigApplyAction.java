/*
 * A no-argument Kotlin function object that stores the captured config as the fragment's
 * messageConfig when invoked and returns Unit; nothing changes until invoke is called.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.selbedex.crabapple.iot.model.MessageReminderConfig;

public final class ReminderConfigApplyAction extends Lambda implements Function0 {
    public final ReminderManageFragment fragment;
    public final MessageReminderConfig config;

    public ReminderConfigApplyAction(ReminderManageFragment reminderManageFragment, MessageReminderConfig messageReminderConfig) {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
        this.fragment = reminderManageFragment;
        this.config = messageReminderConfig;
    }

    @Override
    public final Object invoke() {
        this.fragment.messageConfig = this.config;
        return Unit.INSTANCE;
    }
}
