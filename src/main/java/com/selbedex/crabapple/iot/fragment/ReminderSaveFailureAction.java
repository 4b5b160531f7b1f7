/*
 * Zero-argument Kotlin function that runs when saving a message-reminder config fails. It hides
 * ReminderManageFragment's loading indicator, restores the app switch and the MessageReminderCache
 * entry for the fragment's imei from the given config, and shows a toast asking the user to retry.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.MessageReminderConfig;

import com.selbedex.crabapple.iot.util.MessageReminderCache;
import app.ui.ToastUtils;

public final class ReminderSaveFailureAction
        extends Lambda implements Function0 {

    public final ReminderManageFragment fragment;

    public final MessageReminderConfig config;

    public ReminderSaveFailureAction(ReminderManageFragment reminderManageFragment, MessageReminderConfig messageReminderConfig) {
        super(0);
        fragment = reminderManageFragment;
        config = messageReminderConfig;
    }

    @Override
    public final Object invoke() {
        final ReminderManageFragment remindermanagefragment;
        remindermanagefragment = fragment;
        remindermanagefragment.hideLoading();
        final MessageReminderConfig messagereminderconfig = config;
        // Roll the switch and the stored setting back to the previous config.
        remindermanagefragment.updateAppSwitch(messagereminderconfig);
        // The cache is keyed by imei, so this overwrites whatever was stored for that device with
        // the given config.
        MessageReminderCache.saveConfig(remindermanagefragment.imei, messagereminderconfig);
        ToastUtils.show2(
                ToastUtils.INSTANCE,
                "保存失败，请重试");
        return Unit.INSTANCE;
    }
}
