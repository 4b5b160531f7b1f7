/*
 * Runnable that requests the reminder permissions still missing, with a fixed rationale message
 * and a NotificationPermissionCallback bound to the activity, provided the fragment is still added
 * when it runs.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import app.ui.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

public final class ReminderPermissionRequestTask implements Runnable {
    public final FragmentActivity activity;
    public final ReminderManageFragment fragment;
    public final List missingPermissions;

    public ReminderPermissionRequestTask(ReminderManageFragment reminderManageFragment, FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.fragment = reminderManageFragment;
        this.activity = fragmentActivity;
        this.missingPermissions = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReminderManageFragment reminderManageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(reminderManageFragment, "this$0");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        List missingPermissions = this.missingPermissions;
        Intrinsics.checkNotNullParameter(missingPermissions, "$missingPermissions");
        // If the fragment was removed before this runs, no request is made and the task does
        // nothing.
        if (reminderManageFragment.isAdded()) {
            // The activity captured at construction, not the fragment, is used both for the
            // request and for the callback.
            PermissionRequester.requestPermissions(activity, missingPermissions, "来电提醒需要读取电话状态和通话记录权限，以便识别来电号码并显示联系人姓名。", new NotificationPermissionCallback(activity), true);
        }
    }
}
