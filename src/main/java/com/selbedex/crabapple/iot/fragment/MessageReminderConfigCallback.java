/*
 * Handles the reply to a message-reminder configuration request for the fragment's device, and
 * both outcomes first hide the loading indicator. A success is parsed, cached under the device's
 * imei and applied. A failure instead applies whatever config the cache holds for that imei.
 */
package com.selbedex.crabapple.iot.fragment;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.MessageReminderConfig;
import com.selbedex.crabapple.iot.util.MessageReminderCache;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MessageReminderConfigCallback implements ResultCallback<Object> {
    public final ReminderManageFragment fragment;

    public MessageReminderConfigCallback(ReminderManageFragment reminderManageFragment) {
        this.fragment = reminderManageFragment;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        ReminderManageFragment reminderManageFragment = this.fragment;
        reminderManageFragment.hideLoading();
        // Falls back to the config that onSuccess last saved for the same imei, so a failed
        // request still applies the previously fetched settings.
        reminderManageFragment.applyMessageConfig(MessageReminderCache.getConfig(reminderManageFragment.imei));
    }

    @Override
    public final void onSuccess(Object data) {
        Map<String, Object> map;
        ReminderManageFragment reminderManageFragment = this.fragment;
        reminderManageFragment.hideLoading();
        if (data instanceof Map) {
            // Anything other than a Map, including null, is handed to fromMap as null.
            map = (Map) data;
        } else {
            map = null;
        }
        MessageReminderConfig fromMap = MessageReminderConfig.Companion.fromMap(map);
        MessageReminderCache.saveConfig(reminderManageFragment.imei, fromMap);
        reminderManageFragment.applyMessageConfig(fromMap);
        fromMap.toString();
    }
}
