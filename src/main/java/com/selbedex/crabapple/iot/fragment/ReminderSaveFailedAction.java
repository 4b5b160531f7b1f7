/*
 * Runs after a reminder save fails. It resets the app adapter to the fragment's current
 * messageConfig, redraws the list and shows a retry toast.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;
import com.selbedex.crabapple.iot.model.MessageReminderConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderSaveFailedAction extends Lambda implements Function0 {
    public final ReminderManageFragment fragment;

    @Override
    public final Object invoke() {
        ReminderManageFragment fragment = this.fragment;
        AppNotificationAdapter adapter = fragment.appAdapter;
        // The adapter field is uninitialised if appAdapter is still null, and Kotlin's lateinit
        // check then throws UninitializedPropertyAccessException.
        if (adapter != null) {
            MessageReminderConfig config = fragment.messageConfig;

            // Resetting the config undoes toggles that were shown but never saved, and
            // notifyDataSetChanged redraws every row.
            adapter.config = config;

            adapter.notifyDataSetChanged();

            ToastUtils.show2(ToastUtils.INSTANCE, "保存失败，请重试");

            return Unit.INSTANCE;
        } else {

            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    public ReminderSaveFailedAction(ReminderManageFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
