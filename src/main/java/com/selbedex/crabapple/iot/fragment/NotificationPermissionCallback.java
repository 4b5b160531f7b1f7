/*
 * When notification permission is granted, starts the reminder provider and registers the phone
 * listener with the captured activity. A denial or a permanent denial does nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.FragmentActivity;

import app.ui.PermissionRequester;
import com.selbedex.crabapple.iot.notification.NotificationChannels;
import com.selbedex.crabapple.iot.notification.NotificationReminder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotificationPermissionCallback implements PermissionRequester.PermissionCallback {
    public final FragmentActivity activity;

    public NotificationPermissionCallback(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onPermanentDenied(ArrayList permissions) {
    }

    @Override
    public final void onDenied(ArrayList deniedPermissions) {
    }

    @Override
    public final void onGranted() {
        // The provider starts before the phone listener is registered.
        NotificationReminder.provider.start();
        FragmentActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationChannels.registerPhoneListener(context);
    }
}
